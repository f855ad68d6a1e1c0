/*
 * Binds MapFragment's view fields to the views in its inflated layout by resource id, and sends
 * clicks on the Next button to gotoAccidentType. bind looks up each id in the given source, casts
 * the view to the field's type and assigns it. unbind clears the same eight fields, and
 * MapFragment calls it from onDestroy so the fragment stops referencing its views.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes binding fail at once
    // instead of leaving a null field to be hit later.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'gotoAccidentType'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoAccidentType();
      }
    });
    target.imgStep3 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep3, "field 'imgStep3'"), R.id.imgStep3, "field 'imgStep3'");
    target.imgStep2 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep2, "field 'imgStep2'"), R.id.imgStep2, "field 'imgStep2'");
    target.imgStep1 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep1, "field 'imgStep1'"), R.id.imgStep1, "field 'imgStep1'");
    target.imgStep4 = finder.castView((View) finder.findRequiredView(source, R.id.imgStep4, "field 'imgStep4'"), R.id.imgStep4, "field 'imgStep4'");
    target.layChat = finder.castView((View) finder.findRequiredView(source, R.id.layChat, "field 'layChat'"), R.id.layChat, "field 'layChat'");
    target.txtChatNotification = finder.castView((View) finder.findRequiredView(source, R.id.txtChatNotification, "field 'txtChatNotification'"), R.id.txtChatNotification, "field 'txtChatNotification'");
    // The loading overlay is kept as a plain View, so unlike the other fields it needs no cast.
    target.loadingLayout = (View) finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.btnNext = null;
    target.imgStep3 = null;
    target.imgStep2 = null;
    target.imgStep1 = null;
    target.imgStep4 = null;
    target.layChat = null;
    target.txtChatNotification = null;
    target.loadingLayout = null;
  }
}
