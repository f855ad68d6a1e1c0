/*
 * Displays a web page in a WebView that has JavaScript and DOM storage turned on, loading the URL
 * passed in the "data" extra. The toolbar shows the patrol tracking title, and its back arrow
 * closes the screen. TrackingCodeActivity starts this screen with the link the server returned.
 */
package international.softec.saaed.ui.patroltracking;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.StringUtils;

/**
 * Shows the patrol tracking page whose URL comes in the "data" extra.
 */
public class PatrolTrackingActivity extends BaseActivity {

    WebView webPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setupToolbar();
        webPage = findViewById(R.id.webPage);
        webPage.getSettings().setJavaScriptEnabled(true);
        webPage.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links and redirects loading inside this WebView instead of
        // handing them to an external browser.
        webPage.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("data");
        // With no URL the WebView stays blank.
        if (!StringUtils.isNullOrEmpty(url))
            webPage.loadUrl(url);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.patrol_tracking));
        configureToolbar();
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
