/*
 * Shows one claim's web page, taken from the "MotoriLink" intent extra, in a WebView and lets that
 * page dial numbers, pick files and ask for location. onCreate binds the views, configures the
 * WebView and installs two clients: one hides the loading layout when a page finishes and routes
 * links, the other answers geolocation and file-chooser requests. A file chooser runs as an
 * activity started with request code 100. Its pending callback waits in filePathCallback until
 * onActivityResult hands the chosen URIs back to the page.
 */
package international.softec.saaed.ui.claims;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ClaimDetailsView;
import unnamed.ConnectionCheck;

public class ClaimDetailsActivity extends BaseActivity implements ClaimDetailsView {

    @Bind(R.id.webPage)
    WebView webView;

    @Bind(R.id.layout_loading)
    View loadingLayout;
    @Bind(R.id.txtError)
    TextView txtError;

    /**
     * Callback of the page's open file chooser, set in onShowFileChooser and cleared once
     * answered; at most one is pending at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.report_claim));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showConnectionError() {
        Snackbar.make(txtError, getString(R.string.connection_error), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result of the file chooser opened by the web page
        if (requestCode == 100) {

            // The callback is absent if the chooser failed to start or was already answered, so a
            // result then has nothing to deliver.
            if (filePathCallback == null) {
                return;
            }

            // parseResult yields null when the chooser was cancelled or returned nothing, which
            // tells the page no file was chosen; clearing the field afterwards stops a later
            // result from reusing a spent callback.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_details);
        ButterKnife.bind(this);
        // Without a connection the screen stays blank: the toolbar, WebView clients and page load
        // are all skipped.
        if (!ConnectionCheck.isConnected(this)) return;
        setupToolbar();

        //Configure the webview
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript and DOM storage let the claim page run its scripts; wide viewport with
        // overview mode fits the page to the screen width.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);

        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }
        //Add the hide & show of the loading
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The null check covers a page finishing after onDestroy has unbound the views.
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Clears the WebView's cache, disk files included, whenever a resource fails to
                // load; the null check guards against calls after unbinding.
                if (webView != null) {
                    webView.clearCache(true);
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in instead of loading in the
                // WebView; with no dialer app a toast is shown.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ClaimDetailsActivity.this, getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // The URL is loaded here, so returning true keeps the WebView from loading it
                    // again.
                    view.loadUrl(url);
                    return true;
                }
                // Any other scheme also returns true, so the WebView neither loads it nor hands it
                // to another app.
                return true;
            }
        });
        webView.setWebChromeClient(new FileChooserChromeClient());
        //request for location permission
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is requested only when neither fine nor coarse location is held; holding
        // either one skips the request.
        int permissionCheckCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED
                && permissionCheckCoarse != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1002);
        }
        String motoriLink = getIntent().getStringExtra("MotoriLink");
        if (!isWebUrl(motoriLink)) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(motoriLink);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private boolean isClaimOrigin(String origin) {
        String motoriLink = getIntent().getStringExtra("MotoriLink");
        if (origin == null || !isWebUrl(motoriLink)) {
            return false;
        }
        Uri link = Uri.parse(motoriLink);
        Uri requested = Uri.parse(origin);
        return link.getScheme().equalsIgnoreCase(requested.getScheme())
                && link.getHost() != null
                && link.getHost().equalsIgnoreCase(requested.getHost())
                && link.getPort() == requested.getPort();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, which is why the WebView callbacks above check them
        // for null.
        ButterKnife.unbind(this);
    }

    class FileChooserChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to the claim page's own origin and denies any other; the false third
            // argument means the decision is not retained, so later requests prompt again.
            callback.invoke(origin, isClaimOrigin(origin), false);
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A new chooser while one is pending answers the old callback with null first, so the
            // earlier request is closed rather than left waiting.
            if (ClaimDetailsActivity.this.filePathCallback != null) {
                ClaimDetailsActivity.this.filePathCallback.onReceiveValue(null);
                ClaimDetailsActivity.this.filePathCallback = null;
            }

            ClaimDetailsActivity.this.filePathCallback = filePathCallback;

            // createIntent builds a content-picking intent from the page's accepted types and
            // options.
            Intent intent = fileChooserParams.createIntent();

            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                // Returning false after dropping the callback tells the WebView that this callback
                // will not be invoked.
                ClaimDetailsActivity.this.filePathCallback = null;
                Toast.makeText(ClaimDetailsActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }

            // Returning true promises the WebView that filePathCallback will be answered, which
            // onActivityResult does for request code 100.
            return true;
        }
    }
}
