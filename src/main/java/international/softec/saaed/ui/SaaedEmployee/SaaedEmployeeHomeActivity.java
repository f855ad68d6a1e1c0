/*
 * Shows the employee home fragment in the shared host layout and answers its navigation callbacks:
 * the attendance request opens the time sheet screen, while dashboard item clicks are ignored.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.content.Intent;
import android.os.Bundle;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.DashboardAction;
import unnamed.HomeNavigator;

/**
 * The employee's home: hosts SaaedEmployeeHomeFragment, whose Attendance item opens the time sheet.
 */
public class SaaedEmployeeHomeActivity extends BaseActivity implements HomeNavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is added only on a fresh start.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SaaedEmployeeHomeFragment()).commit();
    }

    @Override
    public void openAttendance() {
        startActivity(new Intent(this, SaaedEmployeeMyTimeSheetActivity.class));
    }

    @Override
    public void onDashboardItemClicked(DashboardAction action) {
    }
}
