/*
 * Shows a dialog with no title that lets the user leave a module's guide and optionally stop it
 * appearing again. onCreateView inflates the layout, binds the views, reads the module from the
 * "module" argument and loads the in and out animations. onStart plays the in animation on the
 * root view. Both buttons dismiss the dialog and finish the hosting activity. Before that, the
 * confirm button stores a per-module flag in RequestStatusStorage if the checkbox is ticked.
 */
package international.softec.saaed.ui.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.OptAnimationLoader;

import international.softec.saaed.R;

import unnamed.RequestCodes;
import unnamed.GuideModule;
import unnamed.RequestStatusStorage;

public class GuideDisableDialog extends DialogFragment {
    @Bind(R.id.cancel_button)
    Button cancel_button;
    @Bind(R.id.confirm_button)
    Button confirm_button;
    @Bind(R.id.chkNotShow)
    CheckBox chkNotShow;
    /**
     * Set from the "module" argument in onCreateView. ClickOk switches on it, so it must be set
     * before the confirm button can be pressed.
     */
    GuideModule module;

    private AnimationSet inAnimation;
    private AnimationSet outAnimation;
    /**
     * Kept so that onStart can animate the root view. It is null until onCreateView has run.
     */
    View dialogView;


    @OnClick(R.id.cancel_button)
    public void ClickCancel(View v) {
        // Nothing is stored on cancel, so the guide will show again next time. The whole activity
        // closes, not just the dialog.
        dismiss();
        getActivity().finish();
    }

    @OnClick(R.id.confirm_button)
    public void ClickOk(View v) {
        // Stores the flag for the guide of the current module when "do not show again" is ticked
        if (chkNotShow.isChecked()) {
            // A module value with no case below stores nothing, even when the box is ticked.
            switch (module) {

                case renewVehicleRegistration:
                    RequestStatusStorage.putBoolean(RequestCodes.RENEW_REGISTRATION_GUIDE, true, getActivity());
                    break;
                case buyInsurance:
                    RequestStatusStorage.putBoolean(RequestCodes.BUY_INSURANCE_GUIDE, true, getActivity());
                    break;
                case payTrafficFines:
                    RequestStatusStorage.putBoolean(RequestCodes.PAY_FINES_GUIDE, true, getActivity());
                    break;
                case registration:
                    RequestStatusStorage.putBoolean(RequestCodes.REGISTRATION_GUIDE, true, getActivity());
                    break;
                case accident:
                    RequestStatusStorage.putBoolean(RequestCodes.ACCIDENT_GUIDE, true, getActivity());
                    break;
            }
        }
        // Runs whether or not the box was ticked, so confirming always closes both the dialog and
        // the activity.
        dismiss();
        getActivity().finish();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which happens
        // after onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_disable_dialog, container, false);
        dialogView=rootView;
        ButterKnife.bind(this, dialogView);

        // This throws if the arguments bundle is missing, if it has no "module" entry, or if the
        // name matches no GuideModule constant. The dialog therefore cannot open without a valid
        // name, such as the one GuideFragment.Skip passes.
        module = GuideModule.valueOf(getArguments().getString("module"));

        // The casts assume both anim resources are animation sets.
        inAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in_dialog);
        outAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out_dialog);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, so the in animation replays when the
        // user returns to it.
        dialogView.startAnimation(inAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreateView.
        ButterKnife.unbind(this);
    }


}
