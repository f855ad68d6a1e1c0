/*
 * Wires the views the login activity needs. bind looks up the WebView and the loading overlay by
 * id and stores them in the activity's fields, and unbind clears both fields again.
 */
package international.softec.saaed.ui.userMangement;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class OpenUAEPassActivity$$ViewBinder<T extends international.softec.saaed.ui.userMangement.OpenUAEPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id. The overlay
    // below is kept as a plain View with no cast.
    view = finder.findRequiredView(source, R.id.webPage, "field 'webView'");
    target.webView = finder.castView(view, R.id.webPage, "field 'webView'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.loadingLayout = null;
  }
}
