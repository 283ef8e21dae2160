package com.telrenor.esp.ui.main

import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.DevicePortalBinding
import app.databinding.DevicePortalBindingImpl
import binding.BaseBindingFragment
import com.telrenor.esp.R

/**
 * The device portal tab: its form is bound to the main view model's portal fields.
 */
class DevicePortalFragment : BaseBindingFragment<DevicePortalBinding>(R.layout.fragment_device_portal) {
    val viewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View) {
        (binding as DevicePortalBindingImpl).setViewModel(viewModel)
    }
}
