/*
 * Pairs a fragment with a kind code that click listeners check before they cast the fragment.
 */
package app.cert.ui;

import binding.BaseBindingFragment;

public final class CertFragmentRef implements CertItemCallback {
    /**
     * CertSelectClickListener casts the fragment to CertSelectFragment when this is 0.
     * CertActionClickListener casts it to CertStatusFragment for any other value.
     */
    public final int kind;
    public final BaseBindingFragment fragment;

    public CertFragmentRef(BaseBindingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
