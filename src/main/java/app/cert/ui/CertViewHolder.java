package app.cert.ui;

import app.databinding.BaseIconTextBinding;

import recycler.ItemHolder;

/**
 * One certificate row. It keeps the adapter so binding can use its context, flags and callback.
 */
public final class CertViewHolder extends ItemHolder {
    public final BaseIconTextBinding binding;
    public final CertAdapter adapter;

    public CertViewHolder(CertAdapter certAdapter, BaseIconTextBinding baseIconTextBinding) {
        super(baseIconTextBinding.a2);
        this.adapter = certAdapter;
        this.binding = baseIconTextBinding;
    }
}
