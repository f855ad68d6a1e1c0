package international.softec.saaed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.pedant.SweetAlert.SweetAlertDialog;
import international.softec.saaed.ui.userMangement.LoginActivity;
import standin.StandInServer;

import static international.softec.saaed.TestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the Others* tests share: logging in, tapping list rows, reading dialogs and pages. */
final class OthersSteps {

    /**
     * Holds only static steps; never instantiated.
     */
    private OthersSteps() {
    }

    /** The intent of the manifest's launcher entry for that activity (it must have one). */
    static Intent launcher(Class<? extends Activity> type) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launch, 0))
            if (entry.activityInfo.name.equals(type.getName())) return launch.setClassName(app, type.getName());
        // Reached when the manifest gives the class no launcher entry.
        throw new AssertionError("no launcher entry for " + type.getSimpleName());
    }

    /** Logs in on the screen as the seeded driver who holds a traffic file (TCN). */
    static void logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.edtEmail)).setText(StandInServer.USER_EMAIL);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(StandInServer.USER_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        // Login counts as done once the screen finishes, not when the click returns.
        await(login::isFinishing);
    }

    static void logIn() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** The row at that position, laid out on screen. */
    static View row(RecyclerView list, int position) {
        // Without measuring and laying out, the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null. Scrolling first brings a far position
        // into the laid-out 1080×1920 area.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position is past the adapter's end.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Static, so it outlives a single test.
     */
    private static NetworkInfo network;

    /** Takes the device off the network, or brings back the network it had. */
    static void online(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // online(true) restores what the last online(false) saved, which is null before any call.
        // A second online(false) in a row saves null, because the network is already gone.
        if (!online) network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /**
     * Static and only ever grows, so taps stay a second apart across tests too.
     */
    private static long tapTime;

    /** A finger tap on a row (a second apart, never a double tap), for lists that listen to touches. */
    static void touch(RecyclerView list, int position) {
        View v = row(list, position);
        float x = v.getX() + v.getWidth() / 2f, y = v.getY() + v.getHeight() / 2f;
        tapTime += 1000;
        // Down and up at the row's centre, 20 ms apart: a single short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(tapTime, tapTime, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(tapTime, tapTime + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of the message dialog on screen. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // Message dialogs are SweetAlertDialogs; any other latest dialog throws
        // ClassCastException.
        return ((SweetAlertDialog) dialog).getContentText();
    }

    /** A page as the WebView would get it: status and body, redirects not followed. */
    static String[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Leaves 3xx answers as they are, so their status and Location can be checked.
        c.setInstanceFollowRedirects(false);
        int status = c.getResponseCode();
        // Below 400 the body is the input stream. At 400 and above, getInputStream throws, so the
        // error stream is read; if that is null, the body is empty.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        // A missing Location header becomes the text "null".
        return new String[]{String.valueOf(status), body, String.valueOf(c.getHeaderField("Location"))};
    }
}
