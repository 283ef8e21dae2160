package com.bumptech.glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.internal.ThemeEnforcement;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class d_2 {
    private d_2() {
    }

    // kotlinx.coroutines launch(scope, context, block); mask bit 1 leaves the context empty
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job A(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    // Material ThemeEnforcement.obtainStyledAttributes: a view's attributes, its theme checked first
    public static TypedArray D(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, defStyleRes);
    }

    // data binding TextViewBindingAdapter.setText
    public static void R(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    // data binding TextViewBindingAdapter.setTextWatcher with only the inverse listener
    public static void S(TextView view, InverseBindingListener listener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener);
    }

    // data binding TextViewBindingAdapter.getTextString
    public static String v(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    // kotlin ResultKt.throwOnFailure: rethrows the failure a coroutine was resumed with
    public static void W(Object result) {
        ResultKt.throwOnFailure(result);
    }

    // data binding updateStateFlowRegistration
    public static boolean Z(ViewDataBinding binding, int localFieldId, Flow flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }
}
