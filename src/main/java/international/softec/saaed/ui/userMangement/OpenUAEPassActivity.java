/*
 * Runs a login inside a WebView and reports the outcome to the calling activity through setResult.
 * onCreate sets up the WebView and loads the home page. shouldOverrideUrlLoading inspects each
 * navigation: it hands the digital ID request to an external app with this app's callback URLs
 * swapped in, and it finishes with an access code or an error once the authentication address is
 * reached. A later intent from the external app arrives through onNewIntent. That either resumes
 * the WebView at the saved success URL or finishes with a failure result.
 */
package international.softec.saaed.ui.userMangement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;

import java.util.Set;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.LoadingView;
import unnamed.ConnectionCheck;
import unnamed.StringUtils;
import unnamed.UrlHelper;

/**
 * Shows the UAE Pass login page and returns the access code or error to the caller.
 */
public class OpenUAEPassActivity extends BaseActivity implements LoadingView{

	/**
	 * A navigation URL containing this prefix goes to the external app instead of the WebView.
	 * Outside production it is rewritten to the staging prefix below.
	 */
	String uaePassUrl = "uaepass://digitalid";
	String uaePassStgUrl = "uaepassstg://digitalid";
	/**
	 * Both are read from the intercepted request before its query is rewritten. successUrl is
	 * loaded again when the external app reports success.
	 */
	String successUrl;
	String failureUrl;

	@Bind(R.id.webPage)
	WebView webView;
	
	@Bind(R.id.layout_loading)
	View loadingLayout;

	/**
	 * Uri is immutable, so callers get a new Uri and the given one is left unchanged.
	 */
	static Uri replaceQueryParameter(Uri uri, String targetParameterName,
                                             String targetParameterNewValue) {
		return buildQueryWithReplacement(uri, targetParameterName, targetParameterNewValue);
	}
	private void handleResultIntent(Intent intentResult) {
		if (intentResult != null && intentResult.getData() != null) {
			// The scheme match is case-sensitive, and other intents are ignored with no result
			// set. A URI containing "success" in any letter case resumes the WebView. Any other
			// URI ends the activity with IsUAEPassSuccessfulLogin false.
			if ("SaaedMobileApp".equals(intentResult.getData().getScheme())) {
				if (intentResult.getData().toString().toLowerCase().contains("success"))
					loadPage(successUrl, false);
				else {
					Intent intent = new Intent();
					intent.putExtra("IsUAEPassSuccessfulLogin", false);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
	}
	/**
	 * setLoader is false when resuming after the external app, so the overlay is shown only for
	 * the first page.
	 */
	private void loadPage(String url, boolean setLoader) {
		try {
			if(!isNetworkAvailable()) {
				showConnectionError();
				return;
			}
			if(setLoader)
			showLoading();
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure to load is reported in a dialog and the activity stays open.
			DialogUtils.showMessageDialog(OpenUAEPassActivity.this, null, getString(R.string.app_name), getString(R.string.generic_error), false);
		}

	}
	/**
	 * Rebuilds the query from scratch, writing each parameter name once with its first value or
	 * the replacement. For example, a=1&successurl=x&a=2 with successurl replaced by y gives a=1
	 * and successurl=y, dropping the second a. A target name missing from the query is not added.
	 */
	private static Uri buildQueryWithReplacement(Uri uri, String targetParameterName,
												 String targetParameterNewValue) {
		Set<String> queryParameterNames = uri.getQueryParameterNames();
		Uri.Builder builder = uri.buildUpon().clearQuery();
		for (String queryParameterName : queryParameterNames) {
			String value;
			if (queryParameterName.equals(targetParameterName)) {
				value = targetParameterNewValue;
			}
			else {
				value = uri.getQueryParameter(queryParameterName);
			}
			builder.appendQueryParameter(queryParameterName, value);
		}
		return builder.build();
	}
	private void setupToolbar() {
		final Toolbar toolbar = findViewById(R.id.common_toolbar);
		TextView txtReportTitle = findViewById(R.id.txtReportTitle);
		txtReportTitle.setText(getString(R.string.title_activity_login));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
		imgIntro.setVisibility(View.GONE);
		configureToolbar();
		// No result is set here, so the caller receives RESULT_CANCELED.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void showConnectionError() {
		Snackbar.make(webView, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();

	}

	@Override
	public void hideLoading() {
		// Guarded because unbind sets this field to null.
		if(loadingLayout!=null)
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void showLoading() {
		if(loadingLayout!=null)
			loadingLayout.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_u_a_e_pass);

		ButterKnife.bind(this);
		// When offline, onCreate stops here. The toolbar is not set up, the WebView is not
		// configured and no page is loaded.
		if(!ConnectionCheck.isConnected(this)) return;
		setupToolbar();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hiding the overlay on both finish and error keeps it from staying visible after
				// a failed page.
				hideLoading();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				hideLoading();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView  view,String url) {
				// The query may carry the access code, so it is left out of the log
				System.out.println("=========================url "+Uri.parse(url).buildUpon().clearQuery().build());
				// The WebView keeps loading the page whenever this returns false, including after
				// a finish() call; the UAE Pass hand-off returns true.
				if(url.contains(uaePassUrl)){
					// Hand the request to the UAE Pass app, with this app's own callback URLs
					if (!AppConfig.isProduction)
					url = url.replace(uaePassUrl, uaePassStgUrl);
					Uri uri=Uri.parse(url);
					successUrl= uri.getQueryParameter("successurl");
					failureUrl= uri.getQueryParameter("failureurl");
					// The external app receives the URLs from UrlHelper in place of the page's
					// own, which were saved just above.
					uri = replaceQueryParameter(uri, "successurl", UrlHelper.getSuccessUrl(OpenUAEPassActivity.this));
					uri = replaceQueryParameter(uri, "failureurl", UrlHelper.getFailureUrl(OpenUAEPassActivity.this));
					Intent intent = new Intent(Intent.ACTION_VIEW , uri);
					startActivity(intent);
					webView.loadUrl("");
					return true;
				}else{
					// At the authentication address, an error parameter takes priority over a
					// code. If neither is present, no result is set and navigation continues.
					if (url.startsWith("https://login.example/authenticationlive"))
					{
						Uri uri=Uri.parse(url);
						Intent intent = new Intent();
						String errorParam= uri.getQueryParameter("error");
						webView.loadUrl("");
						if(!StringUtils.isNullOrEmpty(errorParam)){
							intent.putExtra("UAEPASSError", errorParam);
							setResult(Activity.RESULT_OK, intent);
							finish();
							return false;
						}
						String authCode= uri.getQueryParameter("code");
						if(!StringUtils.isNullOrEmpty(authCode)) {
							intent.putExtra("UAEPassAccessCode", authCode);
							intent.putExtra("IsUAEPassSuccessfulLogin", true);
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					}
				}
				return false;
			}
		});
		loadPage(UrlHelper.getHomeUrl(this), true);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cache, history and all cookies are cleared so the next login does not reuse this
		// session's state. The removal callback ignores its value.
		if(webView!=null) {
			webView.clearCache(true);
			webView.clearHistory();
		}
		CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
			@Override
			public void onReceiveValue(Boolean value) {

			}
		});
		CookieManager.getInstance().flush();

		// Unbinding comes last because it nulls webView, which the cleanup above still uses.
		ButterKnife.unbind(this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this running activity is checked as a possible answer from the
		// external app.
		handleResultIntent(intent);
	}
}
