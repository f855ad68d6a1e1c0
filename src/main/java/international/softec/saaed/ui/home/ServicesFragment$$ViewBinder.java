/*
 * Connects a ServicesFragment to the views of an inflated layout and later lets go of them. bind
 * looks up each required view by id in source, casts it to the target field's type and stores it
 * on the target. It also gives txtUpdateTCN a click listener that calls updateTCN, and unbind sets
 * every one of those fields back to null. bind must run before the fragment reads any of these
 * fields, and after unbind they are null again.
 */
package international.softec.saaed.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;
import international.softec.saaed.ui.customviews.WrappingGridView;

/**
 * Implements ButterKnife's ViewBinder contract, so ButterKnife.bind and ButterKnife.unbind on a
 * ServicesFragment reach these two methods. T may be any ServicesFragment subclass.
 */
public class ServicesFragment$$ViewBinder<T extends ServicesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // so a layout missing any of these ids stops binding instead of leaving a null field. The
        // single view variable is reused for every lookup.
        view = finder.findRequiredView(source, R.id.grdItems, "field 'grdItems'");
        target.grdItems = finder.castView(view, R.id.grdItems, "field 'grdItems'");
        view = finder.findRequiredView(source, R.id.imgTCN, "field 'imgTCN'");
        target.imgTCN = finder.castView(view, R.id.imgTCN, "field 'imgTCN'");
        view = finder.findRequiredView(source, R.id.layTCN, "field 'layTCN'");
        target.layTCN = finder.castView(view, R.id.layTCN, "field 'layTCN'");
        view = finder.findRequiredView(source, R.id.layAccident, "field 'layAccident'");
        target.layAccident = finder.castView(view, R.id.layAccident, "field 'layAccident'");
        view = finder.findRequiredView(source, R.id.layClaim, "field 'layClaim'");
        target.layClaim = finder.castView(view, R.id.layClaim, "field 'layClaim'");
        view = finder.findRequiredView(source, R.id.layRoadAssistance, "field 'layRoadAssistance'");
        target.layRoadAssistance = finder.castView(view, R.id.layRoadAssistance, "field 'layRoadAssistance'");
        view = finder.findRequiredView(source, R.id.imgClaim, "field 'imgClaim'");
        target.imgClaim = finder.castView(view, R.id.imgClaim, "field 'imgClaim'");
        // The id is imgRoadAssistance but the field it fills is imgRoadService, which is why the
        // description string names imgRoadService.
        view = finder.findRequiredView(source, R.id.imgRoadAssistance, "field 'imgRoadService'");
        target.imgRoadService = finder.castView(view, R.id.imgRoadAssistance, "field 'imgRoadService'");
        view = finder.findRequiredView(source, R.id.txtTCN, "field 'txtTCN'");
        target.txtTCN = finder.castView(view, R.id.txtTCN, "field 'txtTCN'");
        view = finder.findRequiredView(source, R.id.txtAccidentCount, "field 'txtAccidentCount'");
        target.txtAccidentCount = finder.castView(view, R.id.txtAccidentCount, "field 'txtAccidentCount'");
        view = finder.findRequiredView(source, R.id.txtClaimsCount, "field 'txtClaimsCount'");
        target.txtClaimsCount = finder.castView(view, R.id.txtClaimsCount, "field 'txtClaimsCount'");
        view = finder.findRequiredView(source, R.id.txtRoadServiceCount, "field 'txtRoadServiceCount'");
        target.txtRoadServiceCount = finder.castView(view, R.id.txtRoadServiceCount, "field 'txtRoadServiceCount'");
        view = finder.findRequiredView(source, R.id.txtUpdateTCNTitle, "field 'txtUpdateTCNTitle'");
        target.txtUpdateTCNTitle = finder.castView(view, R.id.txtUpdateTCNTitle, "field 'txtUpdateTCNTitle'");
        // The description also names updateTCN because this one view supplies both a field and a
        // click handler.
        view = finder.findRequiredView(source, R.id.txtUpdateTCN, "field 'txtUpdateTCN' and method 'updateTCN'");
        target.txtUpdateTCN = finder.castView(view, R.id.txtUpdateTCN, "field 'txtUpdateTCN'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after a click, so a fast double tap reaches updateTCN only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.updateTCN();
                    }
                });
        view = finder.findRequiredView(source, R.id.layEmptyTCN, "field 'layEmptyTCN'");
        // These three fields are declared as plain View, so the found view is stored without a
        // castView step.
        target.layEmptyTCN = view;
        view = finder.findRequiredView(source, R.id.layTCNData, "field 'layTCNData'");
        target.layTCNData = view;
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        target.loadingLayout = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the layout. Code that runs after
        // this point sees null, which is why the grdItems null check in the fragment's layout
        // listener is needed.
        target.grdItems = null;
        target.imgTCN = null;
        target.layTCN = null;
        target.layAccident = null;
        target.layClaim = null;
        target.layRoadAssistance = null;
        target.imgClaim = null;
        target.imgRoadService = null;
        target.txtTCN = null;
        target.txtAccidentCount = null;
        target.txtClaimsCount = null;
        target.txtRoadServiceCount = null;
        target.txtUpdateTCNTitle = null;
        target.txtUpdateTCN = null;
        target.layEmptyTCN = null;
        target.layTCNData = null;
        target.loadingLayout = null;
    }
}
