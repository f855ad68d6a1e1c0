/*
 * Binds the views of a SubmittedFragment from a layout source and clears them again. bind looks up
 * each view by id with findRequiredView and casts it to the field's declared type with castView.
 * Three views also get debounced click listeners that call back into the fragment. unbind nulls
 * the same fields that bind set. The fragment is expected to call bind after inflating its layout
 * and unbind when it is destroyed.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import international.softec.saaed.R;
import international.softec.saaed.ui.customviews.TimelineView;

/**
 * T is bounded to SubmittedFragment so the binder can write the fragment's package-private view
 * fields and call its click methods directly.
 */
public class SubmittedFragment$$ViewBinder<T extends international.softec.saaed.ui.accident.SubmittedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each lookup overwrites it before the
        // listener, if any, is attached to the view just found.
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted description
        // is used in the error message. A layout missing any of these ids therefore stops binding
        // at that point, before later fields are set.
        view = finder.findRequiredView(source, R.id.imgStep1, "field 'imgStep1'");
        // castView checks the found view against the field's type, so an id bound to a different
        // widget class in the layout fails here instead of at first use.
        target.imgStep1 = finder.castView(view, R.id.imgStep1, "field 'imgStep1'");
        view = finder.findRequiredView(source, R.id.imgStep4, "field 'imgStep4'");
        target.imgStep4 = finder.castView(view, R.id.imgStep4, "field 'imgStep4'");
        view = finder.findRequiredView(source, R.id.imgStep3, "field 'imgStep3'");
        target.imgStep3 = finder.castView(view, R.id.imgStep3, "field 'imgStep3'");
        view = finder.findRequiredView(source, R.id.imgStep2, "field 'imgStep2'");
        target.imgStep2 = finder.castView(view, R.id.imgStep2, "field 'imgStep2'");
        // The description names both the field and the click method because this one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'back'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on back starts
        // the next screen only once. target is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.txtRequestNumber, "field 'txtRequestNumber'");
        target.txtRequestNumber = finder.castView(view, R.id.txtRequestNumber, "field 'txtRequestNumber'");
        view = finder.findRequiredView(source, R.id.txtRequestDate, "field 'txtRequestDate'");
        target.txtRequestDate = finder.castView(view, R.id.txtRequestDate, "field 'txtRequestDate'");
        view = finder.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txtMessage, "field 'txtMessage'");
        view = finder.findRequiredView(source, R.id.txtSubmittedTitle, "field 'txtSubmittedTitle'");
        target.txtSubmittedTitle = finder.castView(view, R.id.txtSubmittedTitle, "field 'txtSubmittedTitle'");
        view = finder.findRequiredView(source, R.id.laySuccess, "field 'laySuccess'");
        target.laySuccess = finder.castView(view, R.id.laySuccess, "field 'laySuccess'");
        view = finder.findRequiredView(source, R.id.txtResultMessage, "field 'txtResultMessage'");
        target.txtResultMessage = finder.castView(view, R.id.txtResultMessage, "field 'txtResultMessage'");
        view = finder.findRequiredView(source, R.id.txtApprovedTitle, "field 'txtApprovedTitle'");
        target.txtApprovedTitle = finder.castView(view, R.id.txtApprovedTitle, "field 'txtApprovedTitle'");
        view = finder.findRequiredView(source, R.id.txtCreatedTitle, "field 'txtCreatedTitle'");
        target.txtCreatedTitle = finder.castView(view, R.id.txtCreatedTitle, "field 'txtCreatedTitle'");
        view = finder.findRequiredView(source, R.id.txtChatNotification, "field 'txtChatNotification'");
        target.txtChatNotification = finder.castView(view, R.id.txtChatNotification, "field 'txtChatNotification'");
        // The chat button gets both its field and a click listener, in the same way as the back
        // button.
        view = finder.findRequiredView(source, R.id.btnChat, "field 'btnChat' and method 'openChatScreen'");
        target.btnChat = finder.castView(view, R.id.btnChat, "field 'btnChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openChatScreen();
            }
        });
        view = finder.findRequiredView(source, R.id.timeViewStart, "field 'timeViewStart'");
        target.timeViewStart = finder.castView(view, R.id.timeViewStart, "field 'timeViewStart'");
        view = finder.findRequiredView(source, R.id.timeViewMiddle, "field 'timeViewMiddle'");
        target.timeViewMiddle = finder.castView(view, R.id.timeViewMiddle, "field 'timeViewMiddle'");
        view = finder.findRequiredView(source, R.id.timeViewEnd, "field 'timeViewEnd'");
        target.timeViewEnd = finder.castView(view, R.id.timeViewEnd, "field 'timeViewEnd'");
        view = finder.findRequiredView(source, R.id.crdToolTip, "field 'crdToolTip'");
        target.crdToolTip = finder.castView(view, R.id.crdToolTip, "field 'crdToolTip'");
        view = finder.findRequiredView(source, R.id.layMain, "field 'layMain'");
        target.layMain = finder.castView(view, R.id.layMain, "field 'layMain'");
        // imgInfo has no field in the fragment, so only a listener is attached and unbind has
        // nothing to clear for it. The clicked view is passed through to showToolTip.
        view = finder.findRequiredView(source, R.id.imgInfo, "method 'showToolTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showToolTip(v);
            }
        });
    }

    /**
     * unbind clears each field that bind assigned. It does not remove the click listeners attached
     * in bind.
     */
    @Override 
    public void unbind(T target) {
        target.imgStep1 = null;
        target.imgStep4 = null;
        target.imgStep3 = null;
        target.imgStep2 = null;
        target.btnBack = null;
        target.btnSubmit = null;
        target.btnNext = null;
        target.txtRequestNumber = null;
        target.txtRequestDate = null;
        target.txtMessage = null;
        target.txtSubmittedTitle = null;
        target.laySuccess = null;
        target.txtResultMessage = null;
        target.txtApprovedTitle = null;
        target.txtCreatedTitle = null;
        target.txtChatNotification = null;
        target.btnChat = null;
        target.timeViewStart = null;
        target.timeViewMiddle = null;
        target.timeViewEnd = null;
        target.crdToolTip = null;
        target.layMain = null;
    }
}
