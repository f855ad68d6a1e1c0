/*
 * Full-screen host for CameraFragment: it hides the action bar, sets the container layout, and
 * adds the fragment only when a connection is available.
 */
package international.softec.saaed.ui.cameraNew;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import international.softec.saaed.R;

import unnamed.ConnectionCheck;

public class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden before the layout is set, so the camera uses the whole screen.
        if(getSupportActionBar() != null)
            getSupportActionBar().hide();
        setContentView(R.layout.squarecamera__activity_camera);

        // When isConnected returns false the layout is shown but no camera fragment is added.
        if (!ConnectionCheck.isConnected(this)) {
            return;
        }

        // After a recreation the fragment manager restores the existing fragment, so adding one
        // here again would put a second camera fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CameraFragment.newInstance(), CameraFragment.TAG)
                    .commit();

        }
    }



}
