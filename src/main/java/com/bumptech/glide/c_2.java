package com.bumptech.glide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.google.android.material.internal.ViewUtils;
import com.telrenor.esp.R;
import com.telrenor.esp.ui.center.CenterViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import app.dialog.SvgImagesKt;
import app.pass.PreferenceStore;

// also the base type of the request kinds (remote.DataSource)
public class c_2 {
    protected c_2() {
    }

    // the app's copy of the named file (getAppFile)
    public static File A(Context context, String name) {
        return SvgImagesKt.getAppFile(context, name);
    }

    // a message box with one OK button, shown at once
    public static AlertDialog d0(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    // a message box with the text t and one OK button, shown at once
    public static AlertDialog e0(Context context, String t, DialogInterface.OnClickListener okListener) {
        return f0(context, null, t, null, okListener, null, null, 5);
    }

    // a message box with a confirm and a cancel button, shown at once; mask bit 0: no title, bit 2: the confirm text is OK
    public static AlertDialog f0(Context context, String title, String message, String positiveText,
            DialogInterface.OnClickListener positiveListener, String negativeText,
            DialogInterface.OnClickListener negativeListener, int mask) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if ((mask & 1) == 0 && title != null) {
            builder.setTitle(title);
        }
        if ((mask & 4) != 0 || positiveText == null) {
            positiveText = context.getString(android.R.string.ok);
        }
        return builder.setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).show();
    }

    // androidx NavUtils.getParentActivityIntent: the parent named in the manifest, or null
    public static Intent G(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        return NavUtils.getParentActivityIntent(context, componentName);
    }

    // a progress dialog that only the code closes, shown at once
    public static Dialog g0(Context activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    // the last value of the progression start..end by step (kotlin ProgressionUtilKt)
    public static int I(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    // fragment createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ViewModelLazy l(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    // density-independent pixels to pixels (Material ViewUtils.dpToPx)
    public static float n(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    // draws an SVG file into the view (setSvgImageFromFile)
    public static void O(ImageView view, File file, PreserveAspectRatio ratio, ImageView.ScaleType scaleType) {
        SvgImagesKt.setSvgImageFromFile(view, file, ratio, scaleType);
    }

    // navigation Navigation.findNavController(activity, R.id.container): the centre's graph
    public static NavController s(Activity activity) {
        return Navigation.findNavController(activity, R.id.container);
    }

    // the view-model factory of the centre's activity: its view model gets the app's preference store
    public static ViewModelProvider.Factory v(ComponentActivity activity, ViewModelProvider.Factory defaultFactory) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                if (modelClass == CenterViewModel.class) {
                    return modelClass.cast(new CenterViewModel(activity.getApplication(), new PreferenceStore(activity)));
                }
                return defaultFactory.create(modelClass, extras);
            }
        };
    }

    // the whole text of an asset, read as UTF-8
    public static String w(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // the application context of a view model (AndroidViewModel.getApplication)
    public static Context x(AndroidViewModel viewModel) {
        return viewModel.getApplication();
    }
}
