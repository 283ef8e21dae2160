/*
 * Binds a one-time-code screen's two buttons, text input, message text and progress view to a view
 * model and a fragment. Three state flows of the view model are registered under ids 0 to 2, and
 * each change sets one dirty bit through onFieldChange. setViewModel adds 0x10 and invalidateAll
 * sets 0x20. executeBindings takes and clears these bits under the lock and refreshes only the
 * views whose mask they hit. Clicks reach onClick, which either copies the stored key to the
 * clipboard or checks the entered code against one computed from that key.
 */
package app.databinding

import android.app.AlertDialog
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.BindingCallback
import app.center.CertLoader
import app.center.ShowDialog
import app.listener.TextChangeListener
import text.StringUtils
import com.elvatra.CkCrypt2
import com.elvatra.CkPrng
import com.telrenor.esp.generated.callback.OnClickListener
import com.telrenor.esp.R
import com.telrenor.esp.ui.center.CenterViewModel
import com.telrenor.esp.ui.center.otp.GoogleOtpFragment
import com.telrenor.sslvpnsdk.api.OTPCenterAPI

/**
 * Views come from fixed indices of the array filled by mapBindings, with index 0 as the root
 * layout. The companion's table places the two guideline ids at 6 and 7.
 */
class GoogleOtpBindingImpl private constructor(
    view:  View,
    bindings: Array<Any?>
) : GoogleOtpBinding(
    null, view, bindings[1] as android.widget.Button,
    bindings[4] as android.widget.Button, bindings[3] as android.widget.EditText, bindings[5] as android.widget.TextView,
    bindings[2] as android.view.View
), BindingCallback {
    /**
     * The initial value is replaced by invalidateAll in the second init before any binding pass reads it.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val codeTextListener = TextChangeListener(16, this)
    constructor(view: View) : this(
        view,
        mapBindings(null, view, 8, null, viewsWithIds))

    init {
        // Tags on the bound views are cleared, then the binding itself is stored as the root
        // view's tag under R.id.dataBinding.
        this.positiveButton.setTag(null)
        this.negativeButton.setTag(null)
        this.codeInput.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.messageText.setTag(null)
        this.progressView.setTag(null)
        view.setTag(R.id.dataBinding, this)
    }

    companion object {
        @JvmField
        val viewsWithIds: SparseIntArray =
            SparseIntArray().apply {
                this.put(R.id.gl_google_left, 6)
                this.put(R.id.gl_google_right, 7)
            }
    }

    @JvmField
    val copyClickListener: OnClickListener = OnClickListener(1,1, this)
    @JvmField
    val verifyClickListener: OnClickListener = OnClickListener(2,1, this)

    /**
     * This block comes after the listener fields, so they are assigned before invalidateAll asks for the first
     * pass.
     */
    init {
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var lastMessageValue: String? = null
        var processingVisible = false
        var negativeButtonLabel: String? = null
        var messageTextValue: String? = null
        val viewModel = this.mViewModel
        val processingValue: Boolean
        // 0x37 is the union of the three masks below. Each mask combines 0x20 and 0x10 with one
        // flow bit (0x1, 0x2 or 0x4), so a full rebind or a new view model refreshes every value,
        // while a single flow change refreshes only its own.
        if ((dirtyFlags and 0x37L) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                var viewModelIsProcessing: kotlinx.coroutines.flow.MutableStateFlow<*>? = null
                // With no view model, the flow stays null, the registration receives null, and
                // safeUnbox turns the missing value into false.
                viewModel?.isNewGoogleOtpKey.let { viewModelIsProcessing = it }
                // Id 0 here matches the 0 branch in onFieldChange, which sets bit 0x1.
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 0, viewModelIsProcessing)
                val viewModelIsProcessingGetValue = safeUnbox(viewModelIsProcessing?.value as Boolean?)
                processingVisible = viewModelIsProcessingGetValue
                if ((dirtyFlags and 0x31L) != 0L) {
                    if (processingVisible) {
                        dirtyFlags = dirtyFlags or 0x80L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                }
                // This becomes negativeButton's label: registration while isNewGoogleOtpKey is true,
                // verify otherwise.
                negativeButtonLabel =
                    if (processingVisible)
                        this.negativeButton.getResources().getString(R.string.registration)
                    else
                        this.negativeButton.getResources().getString(R.string.verify)
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                var viewModelIsProcessing: kotlinx.coroutines.flow.MutableStateFlow<*>? = null
                viewModel?.isNewGoogleOtpKey.let { viewModelIsProcessing = it }
                // Registration 1 watches the same isNewGoogleOtpKey flow as id 0. Its changes
                // arrive at onFieldChange as id 1 and set 0x2 instead of 0x1.
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 1, viewModelIsProcessing)
                processingValue = safeUnbox(viewModelIsProcessing?.value as Boolean?)
                if ((dirtyFlags and 0x32L) != 0L) {
                    if (processingValue) {
                        dirtyFlags = dirtyFlags or 0x200L
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                // Text for messageText, chosen by the same isNewGoogleOtpKey value.
                messageTextValue =
                    if (processingValue)
                        this.messageText.getResources().getString(R.string.otp_register_msg)
                    else
                        this.messageText.getResources().getString(R.string.otp_verify_msg)

                // processingVisible is overwritten here, so on a pass that hits 0x32, the
                // visibility of positiveButton and progressView follows this value.
                processingVisible = processingValue
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                var viewModelLastMessage: kotlinx.coroutines.flow.MutableStateFlow<*>? = null
                viewModel?.googleOtpCode.let { viewModelLastMessage = it }
                com.telrenor.esp.DataBindings.updateStateFlowRegistration(this, 2, viewModelLastMessage)
                // The nullable cast lets a missing view model or flow leave the input text null.
                lastMessageValue = viewModelLastMessage?.value as String?
            }
        }
        // Only invalidateAll sets 0x20, so listeners are attached only on a full rebind, not on each data
        // change.
        if ((dirtyFlags and 0x20L) != 0L) {
            this.positiveButton.setOnClickListener(this.copyClickListener)
            this.negativeButton.setOnClickListener(this.verifyClickListener)
            com.telrenor.esp.DataBindings.setTextWatcher(
                this.codeInput,
                codeTextListener
            )
        }
        // For example, a change on flow id 1 sets only 0x2. That bit matches 0x37 and 0x32 but not
        // 0x31 or 0x34, so only the two visibilities and messageText are rewritten.
        if ((dirtyFlags and 0x32L) != 0L) {
            this.positiveButton.setVisibility(if (processingVisible) View.VISIBLE else View.GONE)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.messageText,
                messageTextValue
            )
            this.progressView.setVisibility(if (processingVisible) View.VISIBLE else View.GONE)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.negativeButton,
                negativeButtonLabel
            )
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.codeInput,
                lastMessageValue
            )
        }
    }

    /**
     * Any remaining bit counts as pending, including the -1 set at construction.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This is plain assignment rather than or, because 0x20 alone selects every mask in
            // executeBindings, so earlier bits need not be kept.
            this.dirtyFlags = 32L
        }
        this.requestRebind()
    }

    override fun setViewModel(viewModel: CenterViewModel?) {
        this.mViewModel = viewModel
        val lastFlag: Long
        synchronized(this) {
            lastFlag = this.dirtyFlags
            // 0x10 is part of every mask, so the next pass re-reads all three flows from the new
            // view model and moves each registration onto them.
            this.dirtyFlags = lastFlag or 0x10L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * An unknown id returns false. The fragment is stored without a dirty bit, since only onClick
     * reads it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The screen and its view model are the variables.
        when (variableId) {
            com.telrenor.esp.BR.fragment -> this.mFragment = variable as GoogleOtpFragment?
            com.telrenor.esp.BR.viewModel -> setViewModel(variable as CenterViewModel?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            // These ids match the registrations made in executeBindings. Any other id is ignored
            // and returns false.
            0 -> return onChangeViewModelIsProcessing(fieldId)
            1 -> return onChangeViewModelRegistered(fieldId)
            2 -> return onChangeViewModelOtp(fieldId)
        }
        return false
    }
    private fun onChangeViewModelIsProcessing(fieldId: Int): Boolean {
        when(fieldId) {
            // Only a fieldId equal to FIELD sets bit 0x1 and returns true. Any other fieldId
            // leaves the flags alone.
            FIELD -> return true.also {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x1L
                }
            }
        }
        return false;
    }
    /**
     * Same pattern as onChangeViewModelIsProcessing, with bit 0x2 here and 0x4 in
     * onChangeViewModelOtp.
     */
    fun onChangeViewModelRegistered(fieldId: Int): Boolean {
        when(fieldId) {
            FIELD -> return true.also {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x2L
                }
            }
        }
        return false;
    }
    fun onChangeViewModelOtp(fieldId: Int): Boolean {
        when(fieldId) {
            FIELD -> return true.also {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x4L
                }
            }
        }
        return false;
    }
    /**
     * Ids 1 and 2 are the first arguments given to copyClickListener and verifyClickListener.
     */
    override fun onClick(callbackId: Int) {
        when(callbackId) {
            // Copies the view model's googleOtpKey as plain text labelled otpSerial. The message
            // dialog is kept on the fragment, or null is kept when the fragment has no context.
            1 -> {
                val fragment: GoogleOtpFragment? = this.mFragment
                if (fragment != null) {
                    val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val dataText = (fragment.viewModel.value as CenterViewModel).googleOtpKey
                    val clipData = ClipData.newPlainText("otpSerial", dataText)
                    clipboard.setPrimaryClip(clipData)
                    val context = fragment.getContext()

                    val alertDialog: AlertDialog? =  if (context != null)  com.telrenor.esp.MessageDialogs.showMessage(context, fragment.getString(R.string.otp_copy_msg)) else null;
                    fragment.firstDialog = alertDialog
                }
                return
            }
            2 -> {
                // Without a view model, a click on the verify button does nothing.
                val viewModel = this.mViewModel
                if (viewModel != null) {
                    val serial = viewModel.googleOtpKey
                    val otpFlow = viewModel.googleOtpCode
                    val otp = otpFlow.value as String
                    // The entered code must match the TOTP generated from the serial.
                    if (StringUtils.isEqual(CkCrypt2().totp(serial, "base32", "0", "", 30, 6, -1, "sha1"), otp)) {
                        val processingFlow = viewModel.isNewGoogleOtpKey
                        // With isNewGoogleOtpKey true, a correct code sends the current serial for
                        // registration.
                        if (processingFlow.value as Boolean) {
                            val registeredSerial = viewModel.googleOtpKey
                            val certLoader: CertLoader = viewModel.getLoginModule()
                            // Login state is notified before the registration call is made with
                            // the serial read just above.
                            certLoader.callback.notifyLoginState(true)
                            (certLoader.otpApi.value as OTPCenterAPI).otpRegistration(registeredSerial)
                        } else {
                            // A correct code in verify mode clears the input, switches the flow to
                            // registration mode and replaces googleOtpKey with a new random key
                            // from CkPrng. The flow switch then relabels negativeButton and swaps
                            // the message through flow ids 0 and 1.
                            otpFlow.value = ""
                            processingFlow.value = true
                            viewModel.googleOtpKey = CkPrng().genRandom(20, "base32")
                        }
                    } else {
                        // A wrong code leaves all flows unchanged and hands the exact_google_otp
                        // string to the view model's processAction as a ShowDialog.
                        val message = viewModel.getApplication<Application>().getString(R.string.exact_google_otp)
                        viewModel.processAction(ShowDialog(message))
                    }
                }
            }
        }
    }

}
/**
 * Only a fieldId equal to this value makes the onChange methods set their dirty bit.
 */
private const val FIELD = 0
