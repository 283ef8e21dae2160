package app.databinding;

/**
 * Wraps a layout with two radio buttons and no bound data. executeBindings only clears the flags, and onFieldChange reports
 * every field change as unhandled.
 */
public final class AuthTypeBinding extends RadioBindingBase {
    public static final android.util.SparseIntArray VIEW_ID_MAP = new android.util.SparseIntArray();
    static {
        VIEW_ID_MAP.put(com.telrenor.esp.R.id.radio_group, 1);
        VIEW_ID_MAP.put(com.telrenor.esp.R.id.radio_auth_2nd, 2);
        VIEW_ID_MAP.put(com.telrenor.esp.R.id.radio_auth_3rd, 3);
    }
    public long dirtyFlags = -1L;

    public AuthTypeBinding(@androidx.annotation.NonNull android.view.View root) {
        // 4 is the view array size, indices 0 to 3, matching the highest map entry.
        this(root, mapBindings(null, root, 4, null, VIEW_ID_MAP));
    }

    private AuthTypeBinding(android.view.View root, Object[] bindings) {
        super(null, root, (android.widget.RadioButton) bindings[2], (android.widget.RadioButton) bindings[3]);
        android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.telrenor.esp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 keeps hasPendingBindings returning true until the first executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
