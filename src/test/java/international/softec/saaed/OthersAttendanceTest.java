/*
 * Robolectric tests of the employee side: login through EmployeeLoginActivity, opened with a
 * launcher intent, then the time-sheet screen and its date filter. employeeLogin fills in the
 * username and password and clicks login. filter opens the filter dialog, sets both dates through
 * pick, and applies them. Server work is asynchronous, so each test uses TestSupport.await until
 * the login activity finishes or the row count changes, and only then checks dates, rows or the
 * error message.
 */
package international.softec.saaed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import international.softec.saaed.ui.SaaedEmployee.EmployeeLoginActivity;
import international.softec.saaed.ui.SaaedEmployee.SaaedEmployeeHomeActivity;
import international.softec.saaed.ui.SaaedEmployee.SaaedEmployeeMyTimeSheetActivity;
import standin.StandInServer;

import static international.softec.saaed.OthersSteps.launcher;
import static international.softec.saaed.OthersSteps.message;
import static international.softec.saaed.OthersSteps.touch;
import static international.softec.saaed.TestSupport.await;
import static international.softec.saaed.TestSupport.freshApp;
import static international.softec.saaed.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Issue 10, job 5: the employee logs in through the employee launcher entry, opens Attendance and
 * filters the time sheet by date.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersAttendanceTest {

    /**
     * setup() takes the activity through create, start and resume, and launcher(...) supplies the
     * intent the launcher entry would send.
     */
    private static ActivityController<EmployeeLoginActivity> openEmployeeLogin() {
        return Robolectric.buildActivity(EmployeeLoginActivity.class, launcher(EmployeeLoginActivity.class)).setup();
    }

    /**
     * Returns the activity so a caller can await isFinishing, which is how a successful login
     * shows itself.
     */
    private static EmployeeLoginActivity employeeLogin(String password) {
        return employeeLogin(openEmployeeLogin().get(), password);
    }

    /**
     * This overload takes an existing activity, so a test can create the screen while offline and
     * log in only after the connection is back.
     */
    private static EmployeeLoginActivity employeeLogin(EmployeeLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(StandInServer.EMPLOYEE_USERNAME);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Opens the filter, picks the two dates in its date pickers and applies them. */
    private static void filter(SaaedEmployeeMyTimeSheetActivity sheet, Date from, Date to) {
        sheet.findViewById(R.id.imgFilter).performClick();
        // Idling lets the fragment transaction started by the click commit, so the lookup by tag
        // can find the dialog fragment.
        ShadowLooper.idleMainLooper();
        Dialog filter = ((DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        pick(filter, R.id.layStartDate, from);
        pick(filter, R.id.layEndtDate, to);
        // Idling before the filter click lets the date-picker callbacks finish, so both chosen
        // dates are in place when the filter is applied. Idling after it runs the work the click
        // posted.
        ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.btnFilter).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pick(Dialog filter, int field, Date date) {
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per main-loop pass
        filter.findViewById(field).performClick();
        // The click on the field has just opened this picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // updateDate takes a zero-based month, as Calendar.MONTH is, so the value passes straight
        // through. A date in March gives 2.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the chosen date back to the filter field, as a real user's OK
        // would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Date daysAgo(int days) {
        // 86_400_000 is the number of milliseconds in a day. The long literal makes the product
        // long, so daysAgo(7) subtracts 604,800,000 ms with no int overflow.
        return new Date(System.currentTimeMillis() - days * 86_400_000L);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeLogsInAndFiltersTheTimeSheetOfAttendance() {
        freshApp();
        EmployeeLoginActivity login = employeeLogin(StandInServer.EMPLOYEE_PASSWORD);
        await(login::isFinishing);
        SaaedEmployeeHomeActivity home = next(login, SaaedEmployeeHomeActivity.class);
        touch(home.findViewById(R.id.rViewList), 0);
        SaaedEmployeeMyTimeSheetActivity sheet = next(home, SaaedEmployeeMyTimeSheetActivity.class);
        RecyclerView rows = sheet.findViewById(R.id.rViewList);
        // With no filter the sheet shows today only, and the server returns one row for it.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The expected text uses the same dd-MM-yyyy pattern as the From and To labels, in the
        // default locale and time zone.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today, text(sheet, R.id.txtFrom));
        assertEquals(today, text(sheet, R.id.txtTo));

        filter(sheet, daysAgo(7), new Date());
        // The counts of 1 for today alone and 8 for seven days back through today fit one row per
        // day, with both ends counted.
        await(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(daysAgo(7)), text(sheet, R.id.txtFrom));
    }

    @Test
    public void wrongPasswordAndBadRangesAreRefused() {
        freshApp();
        EmployeeLoginActivity login = employeeLogin("wrong");
        // A refused login shows a dialog instead of finishing the activity. message() reads that
        // dialog's text.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The username or password is incorrect", message());
        assertFalse(login.isFinishing());

        login = employeeLogin(StandInServer.EMPLOYEE_PASSWORD);
        await(login::isFinishing);
        // Built with no intent: after the login above, the screen depends only on the stored login
        // state.
        SaaedEmployeeMyTimeSheetActivity sheet = Robolectric.buildActivity(SaaedEmployeeMyTimeSheetActivity.class).setup().get();
        RecyclerView rows = sheet.findViewById(R.id.rViewList);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // A start date after the end date shows timesheet_startdate_message, and a 40-day span
        // shows timesheet_rangedate_message. The count stays at 1, so neither refused filter
        // changed the list.
        filter(sheet, new Date(), daysAgo(1));
        assertEquals(sheet.getString(R.string.timesheet_startdate_message), message());
        filter(sheet, daysAgo(40), new Date());
        assertEquals(sheet.getString(R.string.timesheet_rangedate_message), message());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void screensOpenedOfflineWorkOnceTheConnectionIsBack() {
        freshApp();
        // The connection is off only while each screen is created and is back on before any
        // action. This checks that the later login and filter still reach the server.
        OthersSteps.online(false);
        ActivityController<EmployeeLoginActivity> login = openEmployeeLogin();
        OthersSteps.online(true);
        employeeLogin(login.get(), StandInServer.EMPLOYEE_PASSWORD);
        await(login.get()::isFinishing);
        // The login activity's lifecycle is ended before the time-sheet part begins.
        login.pause().stop().destroy();

        OthersSteps.online(false);
        ActivityController<SaaedEmployeeMyTimeSheetActivity> sheet = Robolectric.buildActivity(SaaedEmployeeMyTimeSheetActivity.class).setup();
        OthersSteps.online(true);
        filter(sheet.get(), daysAgo(7), new Date());
        RecyclerView rows = sheet.get().findViewById(R.id.rViewList);
        // The adapter may still be null on a screen created offline, so the wait checks for null
        // first.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
        sheet.pause().stop().destroy();
    }
}
