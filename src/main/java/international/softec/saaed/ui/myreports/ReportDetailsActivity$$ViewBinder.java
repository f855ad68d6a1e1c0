/*
 * Connects ReportDetailsActivity to its layout. bind looks up the web view and the loading overlay
 * by id, failing with the quoted description if either is missing, and unbind sets both fields
 * back to null.
 */
package international.softec.saaed.ui.myreports;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class ReportDetailsActivity$$ViewBinder<T extends international.softec.saaed.ui.myreports.ReportDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webPage, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webPage, "field 'webView'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.loadingLayout = null;
  }
}
