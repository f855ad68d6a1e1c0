/*
 * Shows the road-assistance web portal in a WebView and links it to the dialer, other apps,
 * downloads and location. onCreate binds the views and stops early when offline. Otherwise it
 * configures the WebView clients and calls loadPage, which opens either a link passed as the
 * "data" extra or a token URL built from the stored user id, language, user type and time. Clicked
 * links pass through shouldOverrideUrlLoading, which dials them, hands them off, reloads, closes
 * the screen or loads them in place. Downloads go to DownloadManager, and the completion broadcast
 * opens the file. The toolbar arrow, the back key and the back dispatcher all share
 * goBackOrFinish, and onDestroy unregisters the receiver and wipes the WebView's cache, history
 * and cookies.
 */
package international.softec.saaed.ui.roadAssistance;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import international.softec.saaed.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.BaseActivity;

import unnamed.PreferenceStore;
import unnamed.ConnectionCheck;
import unnamed.EncodingUtils;
import unnamed.StringUtils;

public class RoadAssistanceActivity extends BaseActivity {


    /**
     * The three view fields are filled by the generated binder during ButterKnife.bind and set
     * back to null by unbind, which is why later code checks some of them for null.
     */
    @Bind(R.id.webPage)
    WebView webView;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    @Bind(R.id.txtError)
    TextView txtError;

    /**
     * Opens the file of a finished download; it is registered in onCreate for
     * ACTION_DOWNLOAD_COMPLETE and unregistered in onDestroy.
     */
    BroadcastReceiver downloadReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    loadingLayout.setVisibility(View.GONE);
                    long downloadId = 0;
                    // The id is read only for the completion action, which is the only action the
                    // registered filter admits.
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                        downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    }
                    loadingLayout.setVisibility(View.GONE);
                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = manager.getUriForDownloadedFile(downloadId);
                    // The viewer intent is always typed as PDF, whatever mime type the download
                    // had.
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(uri, "application/pdf");
                    pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        startActivity(pdfIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(RoadAssistanceActivity.this, getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();

                    }
                }
            };
    /**
     * Name guessed for the most recent download, written by the download listener.
     */
    String fileName;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only forwards to the
     * superclass.
     */
    final int  permissionRequestCode=2000;
    /**
     * Collects each required permission found denied, so all of them are sent in one request.
     */
    private List<String> pendingPermissions= new ArrayList<>();
    private List<String> requiredPermissions;
    /**
     * Enabled from creation and registered with the back dispatcher in onCreate, so system back
     * runs goBackOrFinish.
     */
    OnBackPressedCallback backPressedCallback= new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            goBackOrFinish();
        }
    };

    {
        // From API 33 (TIRAMISU) image-read access is requested in place of
        // WRITE_EXTERNAL_STORAGE; both location permissions are requested on every version.
        requiredPermissions= new ArrayList<String>() {{
            add(Manifest.permission.ACCESS_COARSE_LOCATION);
            add(Manifest.permission.ACCESS_FINE_LOCATION);
            add(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }};
    }
    /**
     * Returns true when nothing is missing. Otherwise it asks for all missing permissions in one
     * system dialog and returns false at once, before the user answers, so the outcome arrives
     * later through onRequestPermissionsResult.
     */
    private boolean requestMissingPermissions() {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                pendingPermissions.add(permission);
            }
        }
        if (!pendingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this,
                    pendingPermissions.toArray(new String[0]),
                    permissionRequestCode);
            return false;
        } else {
            // Permissions are already granted
            return  true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_assistance);
        ButterKnife.bind(this);
        // When offline, the layout stays but the toolbar setup, back callback, receiver, WebView
        // setup and page load are all skipped.
        if(!ConnectionCheck.isConnected(this)){
            return;
        }
        setupToolbar();
        getOnBackPressedDispatcher().addCallback(this,backPressedCallback);
        // RECEIVER_EXPORTED lets the system DownloadManager's broadcast reach this receiver.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        // JavaScript and DOM storage are enabled for the portal; overview mode with a wide
        // viewport fits the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner shown by loadPage or by a download once any page finishes.
                if (loadingLayout != null)
                    loadingLayout.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            // Returns true in every branch, so the WebView never loads a URL on its own; only http
            // and https links are loaded, and those through view.loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("=================url====================="+url);
                // tel: links open the dialer with the number filled in, rather than placing the
                // call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(RoadAssistanceActivity.this, getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
                    }
                }  else {
                    // Links containing api.whatsapp.com are handed to an outside app via
                    // ACTION_VIEW. If starting that app throws, control falls through and the link
                    // loads inside the WebView.
                    if (url.toLowerCase().contains("api.whatsapp.com")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (url.toLowerCase().contains("sessionexpired")) {
                        // Build a fresh token and load the start page again
                        loadPage();
                        return true;

                    } else if (url.toLowerCase().contains("ratingredirect")) {
                        // A ratingredirect URL closes the screen instead of being shown.
                        finish();
                        return true;

                    } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        return true;
                    }

                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to the portal's own origin, and the grant is not
                // remembered.
                callback.invoke(origin, isPortalOrigin(origin), false);
            }
        });
        // Hands each WebView download to the system DownloadManager, copying the WebView's cookies
        // and user agent so the server sees the same session.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                try {

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading File...");
                    // The title and the saved file name come from the same guess on the URL,
                    // Content-Disposition and mime type, so they match.
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    // The file is saved in the public Downloads folder; the spinner stays up until
                    // downloadReceiver hides it.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    loadingLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    loadingLayout.setVisibility(View.GONE);
                }


            }
        });
     // The page load does not wait for requestMissingPermissions, whose boolean result is not used
     // here.
     loadPage();
        requestMissingPermissions();
    }
    /**
     * Shared by the toolbar arrow, the back key and the back callback. The URL checks are
     * case-insensitive substring matches on the current URL, and with no web history the activity
     * finishes.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
           // The summary and catalogue pages close the screen instead of going back
           if ((!webView.getUrl().toLowerCase().contains("request-summary".toLowerCase()))&&
           (!webView.getUrl().toLowerCase().contains("catalouge".toLowerCase()))) {
               webView.goBack();
           } else {
               finish();
           }
        } else {
            finish();
        }
    }

    /**
     * An origin matches only when its scheme, host and port equal those of the portal that
     * loadPage opens: the "data" link when one is given, else the app's server.
     */
    private boolean isPortalOrigin(String origin) {
        // Repeats loadPage's choice of start URL, so the check follows whichever portal was
        // opened.
        String data = getIntent().getStringExtra("data");
        Uri portal = Uri.parse(StringUtils.isNullOrEmpty(data) ? AppConfig.baseUrl : data);
        // A null origin, or a portal URL without a scheme or host, denies location.
        if (origin == null || portal.getScheme() == null || portal.getHost() == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        // Uri.getPort returns -1 when no port is written, so an origin that spells out port 443
        // does not match a portal URL that omits it.
        return portal.getScheme().equalsIgnoreCase(requested.getScheme())
                && portal.getHost().equalsIgnoreCase(requested.getHost())
                && portal.getPort() == requested.getPort();
    }

    /**
     * Chooses the start URL and loads it with the spinner shown. It runs in onCreate and again
     * whenever the portal redirects to a sessionexpired URL, building a new timestamp each time.
     */
    private void loadPage() {
        String url = null;
        try {
            String requestId = getIntent().getStringExtra("requestId");
            String guestId = getIntent().getStringExtra("guestId");
            long userId= PreferenceStore.getLong("UserId",this);
            // A user counts as mobile-user only when there is no guestId and the stored UserId is
            // not 0. For example, UserId 42 with no guestId gives mobile-user, while UserId 0
            // gives guest-mobile-user.
            String userType= "guest-mobile-user";
            if(guestId==null && userId !=0){
                userType= "mobile-user";
            }
            String userData="";
            // A non-empty "data" extra is loaded as it is, and the token, lang and requestId are
            // then skipped.
            if (getIntent()!=null && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("data"))) {
                url = getIntent().getStringExtra("data");
            } else if (guestId != null) {
                // Fields are joined with &: id, language, type, a 14-digit yyyyMMddHHmmss time
                // formatted with the English locale, and for guests the guestId, e.g.
                // 42&en&guest-mobile-user&<time>&g7.
                userData = userId + "&" + getResources().getConfiguration().locale.getLanguage() + "&" +
                userType+ "&" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date())+"&"+guestId;


            } else {
                userData = userId + "&" + getResources().getConfiguration().locale.getLanguage() + "&" +
                        userType + "&" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());


            }

            if (url == null) {
                try {
                    String encodedData = EncodingUtils.encode(userData);
                    // The encoded token is URL-encoded in UTF-8 so that any reserved characters in
                    // it stay one query value.
                    url = AppConfig.baseUrl + "RoadAssist/auth?token=" + URLEncoder.encode(encodedData, "UTF-8") + "&lang=" + getResources().getConfiguration().locale.getLanguage();
                    if (requestId != null) {
                        url = url + "&requestId=" + requestId;
                    }
                } catch (UnsupportedEncodingException e) {
                    // Java requires UTF-8 support, so this branch is not expected to run.
                    throw new RuntimeException(e);
                }

            }
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.VISIBLE);
            if (webView != null)
                webView.loadUrl(url);

        } catch (Exception ex) {
            // Any failure while building or loading the URL only hides the spinner.
            loadingLayout.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }
    /**
     * Sets the title, shows the up arrow, hides the intro image and routes the arrow through
     * goBackOrFinish, so the arrow behaves like the back key.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.report_road_assistance));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro=toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If onCreate returned early while offline, the receiver was never registered;
        // unregisterReceiver then throws and the catch absorbs it.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (webView != null) {
            // removeAllCookies acts on the process-wide CookieManager, so every WebView in the app
            // loses its cookies; flush then writes the removal to storage.
            webView.setDownloadListener(null);
            webView.clearCache(true);
            webView.clearHistory();
        }
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {

            }
        });
        CookieManager.getInstance().flush();
        // Unbinding comes last, because it nulls the view fields used above.
        ButterKnife.unbind(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key here sends it to goBackOrFinish; other keys go to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
