/*
 * Connects the claim details screen's fields to its inflated layout. bind finds each required view
 * by id, casts it to the field's type where needed and stores it on the target, and unbind sets
 * the same three fields back to null. bind must run after the layout is set.
 */
package international.softec.saaed.ui.claims;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class ClaimDetailsActivity$$ViewBinder<T extends ClaimDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webPage, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webPage, "field 'webView'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    // No cast is needed here because loadingLayout is a plain View.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.txtError, "field 'txtError'");
    target.txtError = (TextView) finder.castView(view, R.id.txtError, "field 'txtError'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.loadingLayout = null;
    target.txtError = null;
  }
}
