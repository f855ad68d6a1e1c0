/*
 * Hosts the guide fragment in the shared container layout, passing the launching intent's extras
 * on unchanged as its arguments.
 */
package international.softec.saaed.ui.customviews;

import android.os.Bundle;

import international.softec.saaed.R;

import unnamed.BaseActivity;

/**
 * Hosts GuideFragment; the intent extras ("module", "IntroData") become its arguments.
 */
public class AccidentGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a fresh start; after recreation the fragment manager restores the fragment with
        // its arguments.
        if (savedInstanceState == null) {
            GuideFragment fragment = new GuideFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
