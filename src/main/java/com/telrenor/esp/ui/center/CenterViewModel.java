/*
 * Holds the state the center screens share: title, subtitle, icon and visibility flows that each
 * fragment sets for itself, five event streams, four OTP digit flows, the certificate list and a
 * lazily built CertLoader. Each event stream is kept as a mutable shared flow for emitting and
 * exposed read-only through asSharedFlow. loadCerts, submitLogin and processAction each launch a
 * collector object in viewModelScope, so that work is cancelled when the model is cleared.
 * loginForced sends its flag to the API that the loader's center type selects.
 */
package com.telrenor.esp.ui.center;

import flows.FlowFactory;

import kotlinx.coroutines.flow.StateFlowKt;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.api.FIDOCenterAPI;
import com.telrenor.sslvpnsdk.api.OTPCenterAPI;

import lazyinit.LazyValue;

import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;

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

public final class CenterViewModel extends AndroidViewModel {

    public final CenterEventHandler eventHandler;
    /**
     * LocalSocketListener, given this model, 0 and the preference store, builds the CertLoader on
     * the first getLoginModule call rather than in the constructor.
     */
    public final LazyValue loginModuleLazy;

    /**
     * Each event pair shares one flow: code here emits into the mutable side, and screens collect
     * the read-only side.
     */
    public final MutableSharedFlow mutableCertEvents;

    public final SharedFlow certEvents;

    public final MutableSharedFlow mutableFidoEvents;
    public final SharedFlow fidoEvents;
    public int otpSubType;

    public final MutableSharedFlow mutableOtpEvents;

    public final SharedFlow otpEvents;

    public final MutableSharedFlow mutableLoginEvents;

    public final SharedFlow loginEvents;

    public final MutableSharedFlow mutableErrorEvents;

    public final SharedFlow errorEvents;

    /**
     * When true, CertSelectFragment leaves its refresh icon hidden.
     */
    public boolean forLogin;
    public String screenSize;

    public final MutableStateFlow titleText;

    public final MutableStateFlow subtitleText;

    public final MutableStateFlow titleResId;

    public final MutableStateFlow iconResId;

    public final MutableStateFlow isIconVisible;
    /**
     * Four string flows, one per OTP input part; getOtpCode joins them in array order.
     */
    public final MutableStateFlow[] otpDigits;

    public final MutableStateFlow isNewOtpKey;
    /**
     * CertStatusFragment.showCertDialog scans this list for an in-use certificate of the chosen
     * type.
     */
    public ArrayList certList;
    public final MutableStateFlow googleOtpCode;
    public String fidoQrImage;
    public int pubCertUse;
    public int privCertUse;

    public String googleOtpKey;

    public final MutableStateFlow isNewGoogleOtpKey;

    public CenterViewModel(final Application application, PreferenceStore preferenceStore) {
        super(application);
        this.eventHandler = new CenterEventHandler(this);

        ArgumentChecksKt.checkNotNullParameter("preferenceManager", preferenceStore);
        this.loginModuleLazy = new LazyValue(new LocalSocketListener(this, 0, preferenceStore));

        this.mutableCertEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.certEvents = FlowKt.asSharedFlow(this.mutableCertEvents);

        this.mutableFidoEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.fidoEvents = FlowKt.asSharedFlow(this.mutableFidoEvents);

        this.mutableOtpEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.otpEvents = FlowKt.asSharedFlow(this.mutableOtpEvents);

        this.mutableLoginEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.loginEvents = FlowKt.asSharedFlow(this.mutableLoginEvents);

        this.mutableErrorEvents = FlowFactory.createSharedFlow(0, 0, 7);
        this.errorEvents = FlowKt.asSharedFlow(this.mutableErrorEvents);

        this.screenSize = "";
        this.titleText = StateFlowKt.MutableStateFlow("");
        this.subtitleText = StateFlowKt.MutableStateFlow("");
        // Start-up title and icon. CertSelectFragment and CertStatusFragment each overwrite the
        // title, icon and icon visibility in onViewCreated.
        this.titleResId = StateFlowKt.MutableStateFlow(R.string.telrenor_otp_center);
        this.iconResId = StateFlowKt.MutableStateFlow(R.drawable.ic_menu);
        this.isIconVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.otpDigits = new MutableStateFlow[]{StateFlowKt.MutableStateFlow(""), StateFlowKt.MutableStateFlow(""), StateFlowKt.MutableStateFlow(""), StateFlowKt.MutableStateFlow("")};
        this.isNewOtpKey = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.googleOtpKey = "";
        this.isNewGoogleOtpKey = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.googleOtpCode = StateFlowKt.MutableStateFlow("");
        this.fidoQrImage = "";
        this.certList = new ArrayList();
    }

    public static final void loadCerts(final CenterViewModel centerViewModel, final CheckedDataUpdate checkedDataUpdate) {
        // getClass() throws on a null model before anything launches. Passing no dispatcher leaves
        // CertMonitorCollector on viewModelScope's own dispatcher, while submitLogin and
        // processAction name Dispatchers.Main.
        centerViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(centerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertMonitorCollector(centerViewModel, checkedDataUpdate));
    }

    /**
     * getClass() serves only as the same null check as in loadCerts.
     */
    public static final void submitLogin(final CenterViewModel centerViewModel, final CertItemSource event) {
        centerViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(centerViewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CertItemCollector(centerViewModel, event));
    }


    /**
     * Lowercases with Locale.ROOT so the device language cannot change letters. For example, parts
     * "AB", "12", "cd" and "" give "ab12cd", since an empty part adds nothing.
     */
    public final String getOtpCode() {
        final StringBuffer stringBuffer = new StringBuffer();
        for (final MutableStateFlow digit : this.otpDigits) {
            stringBuffer.append((String) digit.getValue());
        }
        final String string = stringBuffer.toString();
        ArgumentChecksKt.checkNotNullExpressionValue("stringBuffer.toString()", string);
        final String lowerCase = string.toLowerCase(Locale.ROOT);
        ArgumentChecksKt.checkNotNullExpressionValue("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCase);
        return lowerCase;
    }

    /**
     * When forced is true the callback is notified first, and then the flag goes to the API matching
     * centerType. Any other centerType gets only that notification, and nothing at all when forced is
     * false.
     */
    public final void loginForced(boolean forced) {
        // The first call here builds the CertLoader through loginModuleLazy.
        final CertLoader loginModule = this.getLoginModule();

        if (forced) {
            loginModule.callback.notifyLoginState(true);
        }

        // 1: OTP center, 2: certificate center, 3: FIDO center
        final int centerType = loginModule.centerType;
        if (centerType != 1) {
            if (centerType != 2) {
                if (centerType == 3) {
                    ((FIDOCenterAPI) loginModule.fidoApi.getValue()).fidoCenterLoginForced(forced);
                }
            } else {
                (loginModule.getCertApi()).certCenterLoginForced(forced);
            }
        } else {
            ((OTPCenterAPI) loginModule.otpApi.getValue()).otpCenterLoginForced(forced);
        }
    }

    /**
     * Runs CertListCollector with this request on the main dispatcher inside viewModelScope.
     */
    public final void processAction(CertListSource actionRequest) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CertListCollector(this, actionRequest));
    }

    /**
     * Reads loginModuleLazy and casts its value to CertLoader; loginForced reaches the center APIs
     * through it.
     */
    public final CertLoader getLoginModule() {
        return (CertLoader) this.loginModuleLazy.get();
    }
}
