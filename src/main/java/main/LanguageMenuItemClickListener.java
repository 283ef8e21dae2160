package main;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.telrenor.esp.R;
import com.telrenor.esp.ui.main.MainFragment;

/**
 * The language menu of the main screen: the choice is kept for the next start, and the app's texts
 * and the SDK's messages switch to it.
 */
public final class LanguageMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainFragment fragment;

    public LanguageMenuItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String language = item.getItemId() == R.id.language_ko ? "ko" : "en";
        fragment.getViewModel().preferenceManager.putValue("KEY_LANGUAGE", language);
        fragment.getViewModel().vpnRepository.getApi().setLanguage(language);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language));
        return true;
    }
}
