/*
 * Wires RequestInquiryFragment's views from a root view. bind looks up the web page, search box
 * and loading layout by id and stores them in the fragment's fields, then sends search icon taps
 * to searchOnReport. unbind clears only the three fields, so the click listener stays on the icon
 * view.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class RequestInquiryFragment$$ViewBinder<T extends RequestInquiryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.webPage, "field 'webView'");
    target.webView = finder.castView(view, R.id.webPage, "field 'webView'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'searchOnReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchOnReport();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.edtSearch = null;
    target.loadingLayout = null;
  }
}
