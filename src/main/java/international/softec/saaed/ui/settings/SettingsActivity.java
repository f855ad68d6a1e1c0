/*
 * Checks the radio button of the stored language, then saves whichever language the user picks and
 * finishes with RESULT_OK.
 */
package international.softec.saaed.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.LocaleHelper;

/**
 * Chooses the app language. A new choice is saved and the screen closes, so the caller restarts in
 * that language.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupToolbar();

        // The starting check is set before the listener is attached, so marking the current choice
        // does not save it and close the screen.
        String language = LocaleHelper.getLanguage(this);
        // Only "ar" and "ur" (in any case) get their own button; every other stored value shows as
        // English.
        int checkedId = language.equalsIgnoreCase("ar") ? R.id.rdArabic : (language.equalsIgnoreCase("ur") ? R.id.rdUrdu : R.id.rdEnglish);
        ((RadioButton) findViewById(checkedId)).setChecked(true);
        ((RadioGroup) findViewById(R.id.rdGroupLanguage)).setOnCheckedChangeListener((group, id) -> {
            // Button ids map back to "ar", "ur" or "en"; any id other than the Arabic and Urdu
            // buttons saves English.
            LocaleHelper.setLanguage(id == R.id.rdArabic ? "ar" : (id == R.id.rdUrdu ? "ur" : "en"), this);
            // RESULT_OK tells the caller a language was chosen, while the toolbar's back arrow
            // finishes without setting a result.
            setResult(RESULT_OK);
            finish();
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.settings_title));
        configureToolbar();
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
