/*
 * Displays a report link in a WebView and turns one kind of link inside that page into a PDF
 * download. onCreate binds the views, configures the WebView, loads the URL passed under the
 * ReportLink extra, and asks for the storage or media permission that suits the running Android
 * version. When the page navigates to the PDF generation URL, a PdfDownloadTask fetches the file
 * in the background and writes it to the shared Downloads folder. On completion the task tries to
 * open the saved file in an external PDF viewer. The task is kept in downloadTask so onDestroy can
 * cancel it.
 */
package international.softec.saaed.ui.myreports;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DialogUtils;
import unnamed.RequestCodes;
import unnamed.BaseActivity;
import unnamed.ReportDetailsView;
import unnamed.ConnectionCheck;
import unnamed.StringUtils;

public class ReportDetailsActivity extends BaseActivity implements ReportDetailsView {

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.webPage)
    WebView webView;

    /**
     * Holds the most recent download only; a second tap replaces the reference, so only the newest
     * task can be cancelled from onDestroy.
     */
    PdfDownloadTask downloadTask;

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ImageView imageView = toolbar.findViewById(R.id.imgIntro);
        imageView.setVisibility(View.GONE);
        TextView txtViewScreenTitle = findViewById(R.id.txtReportTitle);
        txtViewScreenTitle.setText(getString(R.string.report_inquiry_saaed));
        configureToolbar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showConnectionError() {
        Snackbar.make(webView, getString(R.string.connection_error), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void hideLoading() {
        // These calls tolerate a null loadingLayout, which is the state after onDestroy has
        // unbound the views.
        if(loadingLayout != null) loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if(loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);
        ButterKnife.bind(this);

        if (!ConnectionCheck.isConnected(this)) return;

        setupToolbar(getResources().getString(R.string.report_inquiry));

        // JavaScript and DOM storage are enabled for the report page. The wide viewport with
        // overview mode fits the page width to the screen, and built-in zoom lets the user enlarge
        // it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only the PDF generation link starts a download; the WebView loads every other URL
                // itself, but not this one.
                if (url.contains("Report/WebForms/GeneratePDF")) {
                    if (!isNetworkAvailable()) {
                        showConnectionError();
                        return true;
                    } else {
                        downloadTask = new PdfDownloadTask();
                        downloadTask.execute(url);
                        return true;
                    }
                }
                return false;
            }

        });
        webView.loadUrl(getIntent().getStringExtra("ReportLink"));
        // From Android 13 the request is for READ_MEDIA_IMAGES, while earlier versions ask for
        // WRITE_EXTERNAL_STORAGE. Both use request code 5, and the page is already loading
        // whatever the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 5);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(false) does not interrupt a running download, but a cancelled task skips
        // onPostExecute, so no dialog or viewer is started after the screen is gone.
        if (downloadTask != null) {
            downloadTask.cancel(false);
            downloadTask = null;
        }
    }

    /**
     * Downloads the PDF at the given URL off the main thread. It returns the file path it built,
     * or null on any failure, and the loading overlay is shown before the work and hidden after
     * it.
     */
    class PdfDownloadTask extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            OutputStream outputStream;
            try {
                URL url = new URL(params[0]);
                // The name carries a 14-digit timestamp (four-digit year, then month, day, hour,
                // minute and second), so downloads made in different seconds get distinct names.
                // Locale.ENGLISH keeps the digits ASCII whatever the device language.
                String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
                String fileName = "Report_" + stamp + ".pdf";
                // Only the branch for versions before Android 11 writes to this path directly; the
                // other branch writes through MediaStore under the same file name.
                String filepdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;

                URLConnection connection = url.openConnection();
                // TIMEOUT_MS bounds both connecting and each read. A timeout throws, and the task
                // then returns null.
                connection.setConnectTimeout(RequestCodes.TIMEOUT_MS);
                connection.setReadTimeout(RequestCodes.TIMEOUT_MS);

                // The cast holds for http and https URLs; any other scheme throws
                // ClassCastException, which the catch turns into a null result.
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setRequestMethod("GET");

                // Data is copied in chunks of up to 1024 bytes; for example, a 2500-byte PDF could
                // arrive as reads of 1024, 1024 and 452 bytes before the end of the stream.
                byte[] buffer = new byte[1024];
                int bufferLength;
                InputStream inputStream = httpConnection.getInputStream();

                // From Android 11 on the file goes into Downloads through MediaStore
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    BufferedInputStream in = new BufferedInputStream(inputStream);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);

                    File path = new File(Environment.DIRECTORY_DOWNLOADS);
                    if (!path.exists()) {
                        path.mkdir();
                    }

                    // RELATIVE_PATH puts the entry in the Downloads collection. If insert returns
                    // null, nothing is written, but the input stream is still closed below.
                    values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                    if (uri != null) {
                        outputStream = getContentResolver().openOutputStream(uri);

                        if (outputStream != null) {
                            BufferedOutputStream stream = new BufferedOutputStream(outputStream);
                            while ((bufferLength = in.read(buffer)) != -1) {
                                stream.write(buffer, 0, bufferLength);
                                stream.flush();
                            }
                            stream.close();

                        }
                    }
                    in.close();
                } else {
                    FileOutputStream fileOutput = new FileOutputStream(filepdf);
                    // This loop stops on a read of 0 as well as at the end of the stream, which is
                    // signalled by -1.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                    fileOutput.flush();
                    fileOutput.close();
                    inputStream.close();
                }

                return filepdf;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String file) {
            hideLoading();
            // A null or empty path shows the generic error dialog; a path to a file that does not
            // exist ends with only the overlay hidden.
            if (StringUtils.isNullOrEmpty(file)) {
                DialogUtils.showMessageDialog(ReportDetailsActivity.this,
                        null,
                        getString(R.string.app_name),
                        getString(R.string.generic_error), false);
            } else {
                File pdfFile = new File(file);
                if (pdfFile.exists()) {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);

                    Context context = getApplicationContext();
                    // The content URI comes from a FileProvider registered under the package name
                    // plus ".provider", and its path configuration must cover the Downloads
                    // directory or this call throws.
                    Uri pdfUri = FileProvider.getUriForFile(
                            context,
                            context.getApplicationContext()
                                    .getPackageName() + ".provider", pdfFile);

                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pdfIntent.setDataAndType(pdfUri, "application/pdf");
                    pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // If no installed app can show a PDF, the user sees a short toast instead of a
                    // crash.
                    try {
                        startActivity(pdfIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(ReportDetailsActivity.this,
                                getString(R.string.activity_not_found),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 5 is the storage request made in onCreate.
            case 5:
                // grantResults[0] is read only when the permissions array is non-empty. A denial
                // shows a long toast, and a grant needs no action here.
                if (permissions.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this,
                                getString(R.string.permission_message),
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
