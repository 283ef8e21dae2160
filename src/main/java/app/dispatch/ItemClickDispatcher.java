package app.dispatch;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    public final int digit;
    public final Object delegate;
    public final Object extra;

    public ItemClickDispatcher(Object delegate, int option, Object extra) {
        this.digit = option;
        this.delegate = delegate;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView view, View child, int position, long id) {
        switch (digit) {
            case 0:
            {
                ListDialogParams spinner = (ListDialogParams) delegate;
                spinner.clickListener.onClick(((ListDialogController) extra).dialog, position);
                // Multi-choice lists keep the dialog open
                if (!spinner.singleChoice) {
                    ((ListDialogController) extra).dialog.dismissDialog();
                }
            }
            return;
            default: {
                androidx.appcompat.widget.s0_2 popup = (androidx.appcompat.widget.s0_2) delegate;
                popup.P1.setSelection(position);
                if (popup.P1.getOnItemClickListener() != null) {
                    AdapterView v = popup.P1;
                    v.performItemClick(child, position, popup.M1.getItemId(position));
                }
                popup.dismiss();
            }
        }
    }
}
