package com.telrenor.esp.ui.center;

import flows.FlowFactory;

import appcore.AppModule;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bumptech.glide.d_2;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;

import lazyinit.LazyValue;

import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.flow.c_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.l_2;

import app.center.CertItemCollector;
import app.center.CertItemSource;
import app.center.CertListCollector;
import app.center.CertListSource;
import app.center.CertLoader;
import app.center.CertMonitorCollector;
import app.center.CenterEventHandler;
import app.center.CheckedDataUpdate;
import app.center.LocalSocketListener;

import app.pass.PreferenceStore;

import checks.ArgumentChecksKt;

/**
 * State shared by the OTP, certificate and FIDO center screens. Each fragment writes its own
 * title, icon and icon visibility into it.
 */
public final class CenterViewModel extends AndroidViewModel {

    public final CenterEventHandler stateController;
    public final LazyValue modelProvider;

    public final h_2 mutableCertEvents;

    public final c_2 certEvents;

    public final h_2 mutableFidoEvents;
    public final c_2 fidoEvents;
    public int pendingCount;

    public final h_2 mutableOtpEvents;

    public final c_2 otpEvents;

    public final h_2 mutableLoginEvents;

    public final c_2 loginEvents;

    public final h_2 mutableErrorEvents;

    public final c_2 errorEvents;

    /**
     * When true, CertSelectFragment hides its refresh icon.
     */
    public boolean hasNoCert;
    public String userInput;

    public final l_2 titleText;

    public final l_2 subtitleText;

    public final l_2 titleResId;

    public final l_2 iconResId;

    public final l_2 isIconVisible;
    public final l_2[] otpDigits;

    public final l_2 isLoading;
    public ArrayList certList;
    public final l_2 lastMessage;
    public String pendingCertName;
    public int retryCount;
    public int selectedIndex;

    public String selectedCertName;

    public final l_2 isProcessing;

    public CenterViewModel(final Application application, PreferenceStore preferenceStore) {
        super(application);
        this.stateController = new CenterEventHandler(this);

        ArgumentChecksKt.checkNotNullParameter("preferenceManager", preferenceStore);
        this.modelProvider = new LazyValue(new LocalSocketListener(this, 0, preferenceStore));

        this.mutableCertEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.certEvents = new c_2(this.mutableCertEvents);

        this.mutableFidoEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.fidoEvents = new c_2(this.mutableFidoEvents);

        this.mutableOtpEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.otpEvents = new c_2(this.mutableOtpEvents);

        this.mutableLoginEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.loginEvents = new c_2(this.mutableLoginEvents);

        this.mutableErrorEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.errorEvents = new c_2(this.mutableErrorEvents);

        // Text state starts as empty strings rather than null.
        this.userInput = "";
        this.titleText = AppModule.stateOf("");
        this.subtitleText = AppModule.stateOf("");
        // These are defaults only. Each center fragment overwrites the title and icon when its
        // view is created.
        this.titleResId = AppModule.stateOf(R.string.telrenor_otp_center);
        this.iconResId = AppModule.stateOf(R.drawable.ic_menu);
        this.isIconVisible = AppModule.stateOf(Boolean.FALSE);
        // One state per OTP digit; getOtpCode joins them in this order.
        this.otpDigits = new l_2[]{AppModule.stateOf(""), AppModule.stateOf(""), AppModule.stateOf(""), AppModule.stateOf("")};
        this.isLoading = AppModule.stateOf(Boolean.FALSE);
        this.selectedCertName = "";
        this.isProcessing = AppModule.stateOf(Boolean.FALSE);
        this.lastMessage = AppModule.stateOf("");
        this.pendingCertName = "";
        this.certList = new ArrayList();
    }

    /**
     * getClass() throws NullPointerException on a null view model before any work is launched.
     */
    public static final void access$loadCerts(final CenterViewModel centerViewModel, final CheckedDataUpdate checkedDataUpdate) {
        centerViewModel.getClass();
        d_2.A(AppModule.scopeOf(centerViewModel), null, new CertMonitorCollector(centerViewModel, checkedDataUpdate, null), 3);
    }

    /**
     * getClass() serves only as the same null check as in access$loadCerts.
     */
    public static final void access$submitLogin(final CenterViewModel centerViewModel, final CertItemSource centerUiEvent) {
        centerViewModel.getClass();
        d_2.A(AppModule.scopeOf(centerViewModel), kotlinx.coroutines.internal.l_2.a, new CertItemCollector(centerViewModel, centerUiEvent, null), 2);
    }


    /**
     * Joins the digit states in array order and lowercases with Locale.ROOT so the device locale
     * cannot change letters. Digits "1", "A", "" and "3" give "1a3", so empty digits shorten the
     * code.
     */
    public final String getOtpCode() {
        final StringBuffer stringBuffer = new StringBuffer();
        for (final l_2 digit : this.otpDigits) {
            stringBuffer.append((String) digit.getValue());
        }
        final String string = stringBuffer.toString();
        ArgumentChecksKt.checkNotNullExpressionValue("stringBuffer.toString()", string);
        final String lowerCase = string.toLowerCase(Locale.ROOT);
        ArgumentChecksKt.checkNotNullExpressionValue("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCase);
        return lowerCase;
    }

    /**
     * When z is true the callback is notified first, and then the flag goes to the API matching
     * loadState. Any other loadState gets only that notification, and nothing at all when z is
     * false.
     */
    public final void loginForced(boolean z) {
        final CertLoader loginModule = this.getLoginModule();

        if (z) {
            loginModule.callback.notifyLoginState(true);
        }

        // 1: OTP center, 2: certificate center, 3: FIDO center
        final int loadState = loginModule.loadState;
        if (loadState != 1) {
            if (loadState != 2) {
                if (loadState == 3) {
                    ((FIDOCenterAPI) loginModule.fidoApi.get()).fidoCenterLoginForced(z);
                }
            } else {
                (loginModule.getCertApi()).certCenterLoginForced(z);
            }
        } else {
            ((OTPCenterAPI) loginModule.otpApi.get()).otpCenterLoginForced(z);
        }
    }

    public final void processAction(CertListSource actionRequest) {
        d_2.A(AppModule.scopeOf(this), kotlinx.coroutines.internal.l_2.a, new CertListCollector(this, actionRequest, null), 2);
    }

    public final CertLoader getLoginModule() {
        return (CertLoader) this.modelProvider.get();
    }
}
