/*
 * Turns a progress-visibility flag into a ShowProgress event and passes it to the held model's
 * loginWithSession method.
 */
package app.main;

import com.telrenor.esp.ui.main.MainViewModel;

public final class ProgressController {
    public final MainViewModel model;

    public ProgressController(MainViewModel model) {
        this.model = model;
    }

    public final void setProgress(boolean visible) {
        this.model.loginWithSession(new ShowProgress(visible));
    }
}
