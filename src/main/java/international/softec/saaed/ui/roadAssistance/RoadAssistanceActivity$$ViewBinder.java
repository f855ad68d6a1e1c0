/*
 * Connects the activity's three view fields to their layout views by id, and clears them again on
 * unbind.
 */
package international.softec.saaed.ui.roadAssistance;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

/**
 * Binding fails at bind time through findRequiredView if any of the three ids is missing from the
 * source layout.
 */
public class RoadAssistanceActivity$$ViewBinder<T extends RoadAssistanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks that the found view is a WebView; the quoted field name only appears in
        // error messages.
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webPage, "field 'webView'"), R.id.webPage, "field 'webView'");
        target.loadingLayout = (View) finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        target.txtError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtError, "field 'txtError'"), R.id.txtError, "field 'txtError'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's views, so any later read of them sees null.
        target.webView = null;
        target.loadingLayout = null;
        target.txtError = null;
    }
}
