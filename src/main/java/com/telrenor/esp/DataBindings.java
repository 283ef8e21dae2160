package com.telrenor.esp;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.Flow;

/** The data-binding calls that the app's bindings make. */
public final class DataBindings {
    private DataBindings() {
    }

    // TextViewBindingAdapter.setTextWatcher with only the inverse listener
    public static void setTextWatcher(TextView view, InverseBindingListener listener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener);
    }

    // ViewDataBindingKtx.updateStateFlowRegistration: the binding observes the flow under localFieldId
    public static boolean updateStateFlowRegistration(ViewDataBinding binding, int localFieldId, Flow flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }
}
