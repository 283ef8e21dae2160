package textinput;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * kind selects the action. 0 clicks n1.r1, and any other value requests a layout of o1.
 */
public final class TextInputRunnable implements Runnable {
    public final int kind;
    public final TextInputLayout layout;

    public TextInputRunnable(TextInputLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TextInputLayout layout = this.layout;
        switch (i) {
            case 0: {
                View view = layout.n1.r1;
                view.performClick();
                // Skips drawable state animations so the post-click state shows at once.
                view.jumpDrawablesToCurrentState();
                return;
            }
            default:
                layout.o1.requestLayout();
                return;
        }
    }
}
