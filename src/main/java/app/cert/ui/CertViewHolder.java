/*
 * Holds a row's binding together with the adapter that created it, so binding code can reach the
 * adapter's context, selectable flag and callback.
 */
package app.cert.ui;

import app.databinding.BaseIconTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CertViewHolder extends RecyclerView.ViewHolder {
    public final BaseIconTextBinding binding;
    public final CertAdapter adapter;

    public CertViewHolder(CertAdapter adapter, BaseIconTextBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
