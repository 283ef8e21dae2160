package com.telrenor.esp.ui.main

import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.MainFragmentBinding2
import app.databinding.MainLoginBinding
import binding.BaseBindingFragment
import com.telrenor.esp.R

/**
 * The device portal tab: its form is bound to the main view model's portal fields.
 */
class DevicePortalFragment : BaseBindingFragment<MainFragmentBinding2>(R.layout.fragment_device_portal) {
    val viewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View) {
        (binding as MainLoginBinding).setViewModel(viewModel)
    }
}
