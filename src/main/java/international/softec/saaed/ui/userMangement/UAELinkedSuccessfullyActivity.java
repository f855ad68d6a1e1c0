/*
 * Fills the UAE PASS user name into the uae_linked_message format and shows it; Continue opens
 * HomeActivity and closes this screen.
 */
package international.softec.saaed.ui.userMangement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import international.softec.saaed.R;
import international.softec.saaed.ui.home.HomeActivity;

import unnamed.BaseActivity;

/**
 * Confirms that the UAE PASS identity of "UAEPASSUserName" now has its Saaed account; Continue goes
 * back home.
 */
public class UAELinkedSuccessfullyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uae_linked_successfully);
        String userName = getIntent().getStringExtra("UAEPASSUserName");
        ((TextView) findViewById(R.id.txtMessage)).setText(String.format(getString(R.string.uae_linked_message), userName == null ? "" : userName));
        findViewById(R.id.btnContinue).setOnClickListener(v -> {
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP removes the screens above HomeActivity when it is already in the task,
            // instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }
}
