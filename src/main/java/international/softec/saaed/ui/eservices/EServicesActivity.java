/*
 * Shows a web page loaded from the configured base URL, with the UI language as a query parameter,
 * inside the app's shared toolbar. The toolbar's up arrow finishes the activity. JavaScript and
 * DOM storage are enabled for the page.
 */
package international.softec.saaed.ui.eservices;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;

/**
 * The e-services hub: the server's page of e-service links, in the UI language.
 */
public class EServicesActivity extends BaseActivity {

    WebView webPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setupToolbar();
        webPage = findViewById(R.id.webPage);
        webPage.getSettings().setJavaScriptEnabled(true);
        webPage.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webPage.setWebViewClient(new WebViewClient());
        // For example, an Arabic UI appends "EServices/Index?lang=ar" to the base URL.
        webPage.loadUrl(AppConfig.baseUrl + "EServices/Index?lang=" + getResources().getConfiguration().locale.getLanguage());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The shared toolbar's intro icon is hidden on this screen.
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.report_eservice));
        configureToolbar();
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
