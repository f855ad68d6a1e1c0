/*
 * Binds the views of a SummaryFragment layout to its fields and wires two click handlers to its
 * methods. bind looks up each id under source through the finder and casts it to the field's type;
 * the quoted description names the field or method in the error raised when a required view is
 * missing. unbind clears the same fields so the fragment stops holding its views.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;
import international.softec.saaed.ui.customviews.WrapContentViewPager;

public class SummaryFragment$$ViewBinder<T extends SummaryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pgPlates = finder.castView(finder.findRequiredView(source, R.id.pgPlates, "field 'pgPlates'"), R.id.pgPlates, "field 'pgPlates'");
        target.loadingLayout = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        target.txtReportNumber = finder.castView(finder.findRequiredView(source, R.id.txtReportNumber, "field 'txtReportNumber'"), R.id.txtReportNumber, "field 'txtReportNumber'");
        target.txtRequestNumber = finder.castView(finder.findRequiredView(source, R.id.txtRequestNumber, "field 'txtRequestNumber'"), R.id.txtRequestNumber, "field 'txtRequestNumber'");
        target.txtEmirates = finder.castView(finder.findRequiredView(source, R.id.txtEmirates, "field 'txtEmirates'"), R.id.txtEmirates, "field 'txtEmirates'");
        target.txtArea = finder.castView(finder.findRequiredView(source, R.id.txtArea, "field 'txtArea'"), R.id.txtArea, "field 'txtArea'");
        target.txtAddress = finder.castView(finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'"), R.id.txtAddress, "field 'txtAddress'");
        target.txtMobileNumber = finder.castView(finder.findRequiredView(source, R.id.txtMobileNumber, "field 'txtMobileNumber'"), R.id.txtMobileNumber, "field 'txtMobileNumber'");
        target.txtDescription = finder.castView(finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'"), R.id.txtDescription, "field 'txtDescription'");
        // One local is reused for the two views that also need a click listener, since the
        // listener must be attached to the found view.
        View view;
        // layNext is both a field and a click target, so the view is kept here instead of being
        // found twice.
        view = finder.findRequiredView(source, R.id.layNext, "field 'layNext' and method 'nextImage'");
        target.layNext = finder.castView(view, R.id.layNext, "field 'layNext'");
        // The debouncing listener collapses rapid repeated taps, so a double tap moves the pager
        // by one page, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextImage();
            }
        });
        target.imgNext = finder.castView(finder.findRequiredView(source, R.id.imgNext, "field 'imgNext'"), R.id.imgNext, "field 'imgNext'");
        target.txtStatus = finder.castView(finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'");
        // btnOk has no field, only a click handler, which is why unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.btnOk, "method 'closeForm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeForm();
            }
        });
    }

    /**
     * Only the fields are nulled here; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.pgPlates = null;
        target.loadingLayout = null;
        target.txtReportNumber = null;
        target.txtRequestNumber = null;
        target.txtEmirates = null;
        target.txtArea = null;
        target.txtAddress = null;
        target.txtMobileNumber = null;
        target.txtDescription = null;
        target.layNext = null;
        target.imgNext = null;
        target.txtStatus = null;
    }
}
