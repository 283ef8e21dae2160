package app.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a screen does on back; kind selects the screen, owner is its activity.
 */
public final class BackPressAction implements Function1<OnBackPressedCallback, Unit> {
    public final int kind;
    public final Object owner;

    public BackPressAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke(OnBackPressedCallback callback) {
        switch (kind) {
            case 2:
                // Back in a centre: one step back from the public certificate picker, else the centre closes.
                ((com.telrenor.esp.ui.center.CenterActivity) owner).onBackRequested();
                break;
            case 3:
                // Back on the intro closes the app.
                ((FragmentActivity) owner).finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
