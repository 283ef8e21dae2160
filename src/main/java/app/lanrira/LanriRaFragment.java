/*
 * Shows the VPN session details held in the MainViewModel's login data and acts on the one-shot
 * instructions it carries. onViewBound wires the data-binding layout and fills the server address
 * list. It builds bold label and value texts whose visibility follows the Policy flags. It then
 * shows a background notice dialog, opens a redirect URL and launches an external app with token
 * values parsed from the SSF JSON. The redirect URL and app execution info are blanked after use
 * so a rebind does not repeat them, and a lifecycle-scoped coroutine starts last. firstDialog is
 * shared by the notice and logout dialogs, and each dismisses the previous one before replacing
 * it.
 */
package app.lanrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import app.cert.ui.ActivityViewModelProducer;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Lazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.cert.ui.FragmentViewModelLazy;
import app.databinding.VpnInfoBaseBinding;
import app.databinding.VpnInfoBinding;
import app.dialog.NoticeDialogListener;
import app.dialog.NotifyDialog;
import app.pass.ActionClickListener;

import binding.BaseBindingFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import com.telrenor.esp.MessageDialogs;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrenor.esp.R;
import com.telrenor.esp.ssf.AREXToken;
import com.telrenor.esp.ssf.SSF;
import com.telrenor.esp.ssf.SSFAdapter;
import com.telrenor.esp.ui.main.MainViewModel;
import com.telrenor.sslvpnsdk.data.AccntValidInfo;
import com.telrenor.sslvpnsdk.data.AppExecInfo;
import com.telrenor.sslvpnsdk.data.LoginData;
import com.telrenor.sslvpnsdk.data.Policy;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Reflection;

import text.StringUtils;

public final class LanriRaFragment extends BaseBindingFragment {

    public static final int INITIAL_INDEX = 0;

    /**
     * Creates the MainViewModel lazily on the first getValue call; the three producers supply the
     * store, the creation extras and the factory, in the order createViewModelLazy takes them.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ActivityViewModelProducer(19, this),
            new FragmentViewModelLazy(this, 9),
            new ActivityViewModelProducer(20, this)
    );

    public LanriRaFragment() {
        super(R.layout.fragment_lanrira);
    }

    @Override
    public final void onViewBound(View view) {
        final VpnInfoBaseBinding binding = (VpnInfoBaseBinding) this.binding;

        // Calling getValue here forces the lazy delegate to create the view model before the
        // binding and the data reads below use it.
        getViewModel();

        // bind this fragment to the layout variable and rebind
        final VpnInfoBinding bindingImpl = (VpnInfoBinding) binding;
        bindingImpl.fragment = this;
        synchronized (bindingImpl) {
            // Setting bit 1 under the binding's lock marks the fragment variable as dirty, and
            // notifyPropertyChanged plus invalidateAll then schedule a rebind that re-evaluates
            // expressions using it.
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.invalidateAll();

        RecyclerView recyclerView=binding.recyclerView;
        // The divider uses the app's divider shape when that drawable resolves; if it does not,
        // the decoration keeps its default drawable.
        final DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        final Drawable drawable = ResourcesCompat.getDrawable(
                recyclerView.getResources(),
                R.drawable.shape_recyclerview_divider,
                null
        );
        if (drawable!=null) divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);

        // When login data is missing, the adapter gets a null array, which it reports as zero
        // items.
        final LoginData adapterData = getViewModel().loginData;
        final ServerAddrAdapter adapter = new ServerAddrAdapter(
                requireContext(),
                adapterData != null ? adapterData.getAddr_obj() : null
        );
        recyclerView.setAdapter(adapter);

        final LoginData loginData = getViewModel().loginData;
        if (loginData!=null) {
            final VpnInfoBaseBinding baseBinding=(VpnInfoBaseBinding)this.binding;
            //lease IP
            String label = getString(R.string.lease_ip);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            SpannableString spannableString = new SpannableString(label + "\n" + loginData.getLease_ip());
            // Only the label part is bold, from 0 to the label length exclusive; for example, an
            // 8-character label bolds indices 0 to 7 and leaves the newline and the IP plain.
            spannableString.setSpan(boldSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseBinding.vpnLeaseIp.setText(spannableString);
            final Policy policy = getViewModel().policy;
            // The view is shown only when a policy exists and its flag equals exactly 1; a null
            // policy or any other value hides it.
            baseBinding.vpnLeaseIp.setVisibility(
                    policy != null && policy.getShow_lease_ip_addr() == 1
                            ? View.VISIBLE : View.GONE
            );

            //server IP
            label = getString(R.string.server_ip);
            boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString = new SpannableString(label + "\n" + loginData.getServer_ip());
            spannableString.setSpan(boldSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseBinding.serverIpView.setText(spannableString);
            final Policy policy1 = getViewModel().policy;
            baseBinding.serverIpView.setVisibility(
                    policy1 != null && policy1.getShow_server_addr() == 1
                            ? View.VISIBLE : View.GONE
            );

            //period
            baseBinding.vpnValidPeriod.setVisibility(View.GONE);
            // The period view starts hidden. It becomes visible only when valid info exists, its
            // type is not 0, and both the start and end dates are non-blank. A type of 0, missing
            // info or a blank date keeps it hidden.
            if (
                    !(
                            loginData.getAccnt_valid_info()!=null &&
                            loginData.getAccnt_valid_info().getAccnt_valid_type() == 0
                    )
            ) {
                final AccntValidInfo validInfo = loginData.getAccnt_valid_info();
                final String startDate = validInfo != null ? validInfo.getAccnt_valid_start_dt() : null;
                if (startDate != null && !StringUtils.isBlank(startDate)) {
                    final String endDate = validInfo != null ? validInfo.getAccnt_valid_end_dt() : null;
                    if (endDate != null && !StringUtils.isBlank(endDate)) {
                        final Object[] date = {
                                validInfo != null ? validInfo.getAccnt_valid_start_dt() : null,
                                validInfo != null ? validInfo.getAccnt_valid_end_dt() : null
                        };
                        // Both dates fill the format arguments of vpn_valid_period, in
                        // start-then-end order.
                        final String validPeriod = requireContext().getResources().getString(R.string.vpn_valid_period, date);
                        baseBinding.vpnValidPeriod.setText(validPeriod);
                        baseBinding.vpnValidPeriod.setVisibility(View.VISIBLE);
                    }
                }
            }

            //btnUserInfoChange
            baseBinding.btnUserInfoChange.setVisibility(
                    loginData.getAuth1_usrinfo_vis() == 1 ? View.VISIBLE : View.GONE
            );

            // If any of the three info lines is visible, both containers show. If only the
            // user-info button is visible, the inner container becomes INVISIBLE and keeps its
            // space while the outer one stays for the button. If nothing is visible, the outer
            // container is removed from the layout.
            if (
                    baseBinding.vpnLeaseIp.getVisibility() == View.VISIBLE ||
                    baseBinding.serverIpView.getVisibility() == View.VISIBLE ||
                    baseBinding.vpnValidPeriod.getVisibility() == View.VISIBLE
            ) {
                baseBinding.infoInnerParent.setVisibility(View.VISIBLE);
                baseBinding.infoOuterParent.setVisibility(View.VISIBLE);
            } else if (baseBinding.btnUserInfoChange.getVisibility() != View.VISIBLE) {
                baseBinding.infoOuterParent.setVisibility(View.GONE);
            } else {
                baseBinding.infoInnerParent.setVisibility(View.INVISIBLE);
                baseBinding.infoOuterParent.setVisibility(View.VISIBLE);
            }

        }

        final LoginData loginData2 = getViewModel().loginData;
        if (loginData2!=null) {
            // A notice dialog opens when either the text or the background image is non-blank; any
            // dialog already held in firstDialog is dismissed first, so dialogs are replaced
            // rather than stacked.
            if (
                    !StringUtils.isBlank(loginData2.getBack_noti()) ||
                    !StringUtils.isBlank(loginData2.getBack_noti_bgimg())
            ) {
                final String back_noti = loginData2.getBack_noti();
                final String back_noti_bgimg = loginData2.getBack_noti_bgimg();
                if (firstDialog!=null) firstDialog.dismiss();
                // When the dialog invokes it, this listener blanks both notice fields on the
                // shared login data, so a later onViewBound skips the dialog.
                final NoticeDialogListener listener =
                        new ClearBackNotiListener(this);
                final NotifyDialog dialog = new NotifyDialog(
                        requireContext(),
                        back_noti,
                        back_noti_bgimg,
                        listener
                );
                dialog.dialog.show();
                firstDialog = dialog.dialog;
            }

            if (!StringUtils.isBlank(loginData2.getRedir_url())) {
                final String redir_url = loginData2.getRedir_url();
                // The redirect URL opens in its own task and is then blanked, so the next bind
                // does not open it again.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redir_url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                loginData2.setRedir_url("");
            }

            // The token stays null unless the SSF JSON parses to an AREXToken; because SSFAdapter
            // is registered for the whole SSF hierarchy, fromJson can return a subclass.
            AREXToken token = null;
            if (loginData2.getSsf()!=null) {
                final Gson gson;
                final GsonBuilder gsonBuilder = new GsonBuilder();
                gson = gsonBuilder.registerTypeHierarchyAdapter(
                        SSF.class,
                        new SSFAdapter()
                ).create();
                final SSF ssf = gson.fromJson(loginData2.getSsf(), SSF.class);
                if (ssf instanceof AREXToken) token = (AREXToken) ssf;
            }

            if (loginData2.getAppExecInfo()!=null) {
                final AppExecInfo info = loginData2.getAppExecInfo();
                // Token entries are handed to the launched app; with no token, the app is started
                // with nothing extra.
                final HashMap<String, String> arexTokenMap = token != null ? token.toMap() : null;
                final int execType = info.getExecType();
                if (execType == 0) {
                    // launch through the URL scheme, token entries appended as query parameters
                    final Context context = requireContext();
                    final String url = info.getUrlScheme() + "://" + info.getPackageName();
                    try {
                        final StringBuilder builder = new StringBuilder(url);
                        if (arexTokenMap != null && !arexTokenMap.isEmpty()) {
                            int index = 0;
                            final Iterator<String> iterator = arexTokenMap.keySet().iterator();
                            while (iterator.hasNext()) {
                                final String key = iterator.next();
                                // The first entry is prefixed with ? and later ones with &; for
                                // example, {a=1, b=2} gives "?a=1&b=2", with the order following
                                // HashMap iteration, which is not fixed.
                                builder.append(index == 0 ? "?" : "&");
                                builder.append(key + "=");
                                builder.append(arexTokenMap.get(key));
                                index++;
                            }
                        }
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(builder.toString()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any failure while building or starting the intent is logged and
                        // swallowed, so the fragment keeps running.
                        Log.e(TAG, MSG_URL_SCHEME);
                    }
                } else if (execType == 1) {
                    // launch by package name, token entries passed as extras
                    final Context context = requireContext();
                    // String.valueOf turns a null package name into the text "null", so only an
                    // empty string reaches the empty-name branch.
                    final String packageName = String.valueOf(info.getPackageName());
                    if (packageName.length() == 0) {
                        Log.d(TAG, MSG_EMPTY);
                    } else {
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable entry, and that case is only logged.
                        final Intent launchIntent =
                                context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent != null) {
                            if (arexTokenMap != null && !arexTokenMap.isEmpty()) {
                                for (String key : arexTokenMap.keySet()) {
                                    launchIntent.putExtra(key, arexTokenMap.get(key));
                                }
                            }
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        } else {
                            Log.d(TAG, MSG_NOT_FOUND);
                        }
                    }
                }

                // Exec info is cleared after every exec type, including values other than 0 and 1,
                // so each login data triggers at most one launch.
                loginData2.setAppExecInfo(null);
            }
        }

        // The coroutine runs in the view lifecycle scope, so it is cancelled with the view; it
        // starts only after all the synchronous setup above.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LanriRaCoroutine(this, null)
        );
    }

    public final MainViewModel getViewModel() {
        // Each call returns the single instance held by the lazy delegate.
        return (MainViewModel) viewModelDelegate.getValue();
    }

    public final void showLogoutDialog() {
        // Any open dialog is dismissed first. Without a context no confirm dialog is shown and
        // firstDialog becomes null. The confirm action goes to an ActionClickListener bound to
        // this fragment.
        if (firstDialog!=null) firstDialog.dismiss();
        final Context context = getContext();
        firstDialog = context!=null
                ? MessageDialogs.showConfirm(
                context,
                null,
                getString(R.string.logout_msg),
                null,
                new ActionClickListener(6, this),
                null,
                null,
                21
        )
                : null;

    }

    /**
     * These are the log tag and messages used by the app-launch branches in onViewBound.
     */
    private static final String TAG = "ContextExtension";

    private static final String MSG_EMPTY = "executeIntent() packageName empty";

    private static final String MSG_NOT_FOUND = "executeIntent() packageName not found";

    private static final String MSG_URL_SCHEME = "executeUrlScheme() NotFoundException";
}
