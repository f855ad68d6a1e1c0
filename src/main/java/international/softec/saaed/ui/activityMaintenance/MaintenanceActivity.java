/*
 * Shows the maintenance layout and, only when ConnectionCheck reports a connection, sets up its
 * toolbar: the title comes from the "TitleName" intent extra, the up arrow is shown, the intro
 * image is hidden, the inherited configureToolbar runs, and tapping the navigation icon closes the
 * screen.
 */
package international.softec.saaed.ui.activityMaintenance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class MaintenanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);


        // When isConnected returns false, onCreate returns with only the layout set, so the title,
        // action bar and navigation listener are never configured.
        if (!ConnectionCheck.isConnected(this)) {
            return;
        }
        setUpToolbar();
    }

    private void setUpToolbar(){
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView heading = findViewById(R.id.txtReportTitle);
        // An absent "TitleName" extra gives null, so the heading shows no text.
        heading.setText(getIntent().getStringExtra("TitleName"));
        setSupportActionBar(toolbar);
        // getSupportActionBar is only read after setSupportActionBar has installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro =toolbar.findViewById(R.id.imgIntro) ;
        imgIntro.setVisibility(View.GONE);

        configureToolbar();

        // The up arrow closes only this activity, returning to whatever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
