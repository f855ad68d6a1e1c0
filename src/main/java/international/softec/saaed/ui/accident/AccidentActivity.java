/*
 * Hosts AccidentFragment under a toolbar and lets the user switch the app between English and
 * Arabic. Each language path ends by finishing the activity and starting its own intent again, so
 * a fresh instance loads in the new locale. changeLanguage toggles directly. The language image
 * and the settings menu item open SettingsActivity with request code 2, and the activity restarts
 * on any result with that code.
 */
package international.softec.saaed.ui.accident;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;
import international.softec.saaed.ui.settings.SettingsActivity;

import unnamed.BaseActivity;
import unnamed.LocaleHelper;
import unnamed.ConnectionCheck;

public class AccidentActivity extends BaseActivity {


    @Bind(R.id.txtLanguage)
    TextView txtLanguage;

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        // The label offers the other language: with en stored it shows the Arabic setting text,
        // otherwise the English one.
        if(LocaleHelper.getLanguage(this).equalsIgnoreCase("en")){
            txtLanguage.setText(getString(R.string.setting_arabic));
        }
        else {
            txtLanguage.setText(getString(R.string.setting_english));
        }

    }

    private void showAccidentFragment() {
        AccidentFragment accidentFragment = new AccidentFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.layCommonActivity, accidentFragment).commit();
    }

    @OnClick(R.id.layLanguage)
    void changeLanguage(){

        if(LocaleHelper.getLanguage(this).equalsIgnoreCase("en")){
            LocaleHelper.setLanguage("ar",this);
        }
        else{
            LocaleHelper.setLanguage("en",this);
        }
        // Finishing and then starting the same intent rebuilds the screen, so strings and layout
        // load in the language just set.
        finish();
        startActivity(getIntent());
    }

    @OnClick(R.id.imgLanguage)
    void clickLanguage(){
        Intent settings = new Intent(getBaseContext(), SettingsActivity.class);
        startActivityForResult(settings,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so leaving settings by back also restarts the screen.
        if(requestCode==2){
            finish();
            startActivity(getIntent());
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        // Without a connection, the toolbar and fragment are never set up.
        if(!ConnectionCheck.isConnected(this)){
            return;
        }
        setupToolbar(getResources().getString(R.string.report_title));
        showAccidentFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_setting) {
            Intent settings = new Intent(getBaseContext(), SettingsActivity.class);
            startActivityForResult(settings,2);
        } else if (id == android.R.id.home) {
            // The up button setupToolbar enabled closes the dashboard, as back does.
            finish();
        }


        // Returns true for every item, including ids that neither branch handles.
        return true;
    }

}
