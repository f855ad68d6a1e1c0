/*
 * Drives a logged-in driver's reports and claims screens under Robolectric against StandInServer.
 * Each test resets the app with freshApp, logs in, builds the screen and waits with await for the
 * server's answer to appear, then follows a tap to the next activity through next. Pages that the
 * details screens would show are fetched directly with fetch. Links taken from those pages are
 * handed to the screen's WebViewClient to check what it intercepts. The PDF test installs
 * MediaStoreDownloads just before the download, so the app's MediaStore write lands as a real file
 * that can be listed and read back.
 */
package international.softec.saaed;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import international.softec.saaed.ui.claims.ClaimDetailsActivity;
import international.softec.saaed.ui.claims.ClaimsActivity;
import international.softec.saaed.ui.myreports.MyReportsActivity;
import international.softec.saaed.ui.myreports.ReportDetailsActivity;
import standin.StandInServer;

import static international.softec.saaed.OthersSteps.fetch;
import static international.softec.saaed.OthersSteps.logIn;
import static international.softec.saaed.OthersSteps.online;
import static international.softec.saaed.OthersSteps.row;
import static international.softec.saaed.TestSupport.await;
import static international.softec.saaed.TestSupport.freshApp;
import static international.softec.saaed.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, jobs 1 and 2: the driver's accident reports with their page and PDF, and the claims
 * with their Motori page.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersReportsTest {

    /**
     * Stands in for Android's media provider, which Robolectric lacks: a MediaStore.Downloads row
     * is written to a file of that name in the public Downloads folder, as on a device.
     */
    public static class MediaStoreDownloads extends ContentProvider {
        /**
         * Counts inserts so that each returned uri gets its own id: 1 for the first insert, 2 for
         * the second. The count is held per provider instance.
         */
        private int rows;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The app later opens this same uri for output, so the stream supplier below must be
            // registered under exactly this id.
            Uri row = ContentUris.withAppendedId(uri, ++rows);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    values.getAsString(MediaStore.Downloads.DISPLAY_NAME));
            // Creates the Downloads folder on the first insert; without it, opening the
            // FileOutputStream would fail when the app writes.
            file.getParentFile().mkdirs();
            // Robolectric's resolver returns this supplier's stream when the app opens the row for
            // writing, so the file is created or truncated at that moment, not at insert.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    // The supplier cannot throw a checked exception, so a failure to open the file
                    // is rethrown unchecked and surfaces in the app's write call.
                    throw new UncheckedIOException(e);
                }
            });
            return row;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as loaded. The other operations are not reached by these tests,
            // so they answer null or zero rows.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Returns the first href in the page whose value contains text, with &amp; turned back into &
     * as a browser would do before following it. For example, href="/x/GeneratePDF?a=1&amp;b=2"
     * gives /x/GeneratePDF?a=1&b=2. text goes into the regex unquoted, so it must hold no regex
     * metacharacters; "GeneratePDF" and "tel:" hold none. When nothing matches, the assertion
     * fails with the whole page as its message.
     */
    private static String link(String page, String text) {
        Matcher m = Pattern.compile("href=\"([^\"]*" + text + "[^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    @Test
    public void myReportsOpenTheReportPageWhosePdfLinkDownloadsIntoDownloads() throws Exception {
        freshApp();
        logIn();
        MyReportsActivity reports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
        // The list loads asynchronously. The count turning to 2 shows the server's reports have
        // arrived, so a row exists before the tap below.
        await(() -> "2".contentEquals(((TextView) reports.findViewById(R.id.txtAccidentCount)).getText()));
        assertEquals(StandInServer.TCN, ((TextView) reports.findViewById(R.id.txtTCN)).getText().toString());

        // row lays the list out on a 1080x1920 frame so that position 0 has a view holder to
        // click.
        row(reports.findViewById(R.id.rViewList), 0).performClick();
        ReportDetailsActivity details = next(reports, ReportDetailsActivity.class);
        // the user refuses the storage permission the screen asks for: it says what it needs
        shadowOf(details).getNextStartedActivity();
        // Answers with the request code the screen itself used, so its handler treats this as the
        // reply to its own request; the denial must produce the permission toast.
        details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(details.getString(R.string.permission_message), ShadowToast.getTextOfLatestToast());
        WebView web = details.findViewById(R.id.webPage);
        // fetch returns status, body and Location, without following redirects.
        String[] page = fetch(shadowOf(web).getLastLoadedUrl());
        assertEquals("200", page[0]);
        assertTrue(page[1], page[1].contains("Accident report " + StandInServer.REPORT_NUMBER));

        // Registered under MediaStore.AUTHORITY only now, after the page checks and before the PDF
        // link is followed, because the download writes through that authority.
        Robolectric.setupContentProvider(MediaStoreDownloads.class, MediaStore.AUTHORITY);
        // as on a device, Download/ lies in the external storage root that FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        // Passing the PDF link to shouldOverrideUrlLoading must return true, meaning the client
        // handles the URL itself instead of letting the WebView load it.
        String pdf = link(page[1], "GeneratePDF");
        assertEquals(true, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        // The download finishes asynchronously. Waiting for the viewer intent comes before
        // inspecting Downloads, so the folder is not read too early.
        await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file was inserted. Its name must be Report_ plus 14 digits, and its bytes
        // must begin with the %PDF header, so the server's PDF itself was written.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("Report_\\d{14}\\.pdf"));
        assertTrue(new String(Files.readAllBytes(saved[0].toPath())).startsWith("%PDF"));
    }

    @Test
    public void aReportNumberSearchOpensItsPageAndAnUnknownNumberIsRefused() {
        freshApp();
        logIn();
        MyReportsActivity reports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
        EditText search = reports.findViewById(R.id.edtSearch);
        search.setText("1999000000");
        reports.findViewById(R.id.imgSearch).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No report found with this number", OthersSteps.message());

        search.setText(StandInServer.EXPIRED_REPORT_NUMBER);
        // Drains the main looper's pending tasks left over from the first search before the second
        // tap.
        ShadowLooper.idleMainLooper();
        reports.findViewById(R.id.imgSearch).performClick();
        await(() -> shadowOf(reports).peekNextStartedActivity() != null);
        String link = shadowOf(reports).getNextStartedActivity().getStringExtra("ReportLink");
        assertTrue(link, link.contains("reportNumber=" + StandInServer.EXPIRED_REPORT_NUMBER));
    }

    @Test
    public void reportsAndClaimsOpenedOfflineSearchAndCloseOnceTheConnectionReturns() {
        freshApp();
        logIn();
        // online(false) remembers the active network and clears it, so both screens start without
        // a connection.
        online(false);
        ActivityController<MyReportsActivity> reports = Robolectric.buildActivity(MyReportsActivity.class).setup();
        ActivityController<ClaimsActivity> claims = Robolectric.buildActivity(ClaimsActivity.class).setup();
        // message reads the latest dialog. The claims screen was built last, so the dialog shown
        // is its error.
        assertEquals(claims.get().getString(R.string.connection_error), OthersSteps.message());
        // Restores the remembered network, so the search below reaches the server.
        online(true);
        ((EditText) reports.get().findViewById(R.id.edtSearch)).setText(StandInServer.REPORT_NUMBER);
        reports.get().findViewById(R.id.imgSearch).performClick();
        await(() -> shadowOf(reports.get()).peekNextStartedActivity() != null);
        String link = shadowOf(reports.get()).getNextStartedActivity().getStringExtra("ReportLink");
        assertTrue(link, link.contains("reportNumber=" + StandInServer.REPORT_NUMBER));
        reports.destroy();
        claims.destroy();
    }

    @Test
    public void claimsOpenTheMotoriPageWhosePhoneLinkDials() throws Exception {
        freshApp();
        logIn();
        ClaimsActivity claims = Robolectric.buildActivity(ClaimsActivity.class).setup().get();
        RecyclerView list = claims.findViewById(R.id.rViewList);
        // Waits until the adapter holds the server's two claims, so row 0 exists.
        await(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).performClick();
        ClaimDetailsActivity details = next(claims, ClaimDetailsActivity.class);
        WebView web = details.findViewById(R.id.webPage);
        String[] page = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(page[1], page[1].contains("Claim " + StandInServer.CLAIM_NUMBER));

        String tel = link(page[1], "tel:");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tel));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());
        // a phone without a dialer says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tel));
        assertEquals(details.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }
}
