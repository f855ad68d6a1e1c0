/*
 * Connects the check-inquiry fragment's layout to its code. bind looks up each required view by id
 * in source, stores four of them in the target's fields, and attaches click listeners that call
 * the fragment's flow methods; unbind clears those four fields. rdMoveYes both fills a field and
 * gets a listener, so its lookup description names both. The DebouncingOnClickListener base runs
 * doClick for each accepted click, and the fragment methods it calls expect bind to have filled
 * the fields first.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

/**
 * T is bounded by CheckInquiryFragment so bind can write its package-private fields and call its
 * package-private click methods directly from the same package.
 */
public class CheckInquiryFragment$$ViewBinder<T extends CheckInquiryFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.crdMove, "field 'crdMove'");
    target.crdMove = finder.castView(view, R.id.crdMove, "field 'crdMove'");
    view = finder.findRequiredView(source, R.id.crdDamagedProperties, "field 'crdDamagedProperties'");
    target.crdDamagedProperties = finder.castView(view, R.id.crdDamagedProperties, "field 'crdDamagedProperties'");
    view = finder.findRequiredView(source, R.id.rdMoveYes, "field 'rdMoveYes' and method 'showThirdQuestion'");
    target.rdMoveYes = finder.castView(view, R.id.rdMoveYes, "field 'rdMoveYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showThirdQuestion();
      }
    });
    // loadingLayout is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    // The next five radio buttons only get listeners; no field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rdDamageYes, "method 'submitDamage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.submitDamage();
      }
    });
    view = finder.findRequiredView(source, R.id.rdDamageNo, "method 'showMoveCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showMoveCard();
      }
    });
    view = finder.findRequiredView(source, R.id.rdMoveNo, "method 'showMoveMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showMoveMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.rdInquiryYes, "method 'goToCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goToCall();
      }
    });
    view = finder.findRequiredView(source, R.id.rdInquiryNo, "method 'showMoveQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showMoveQuestion();
      }
    });
  }

  /**
   * Clears only the four fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.crdMove = null;
    target.crdDamagedProperties = null;
    target.rdMoveYes = null;
    target.loadingLayout = null;
  }
}
