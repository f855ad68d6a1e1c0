/*
 * Shows one PhotoObject in a full-screen dialog and lets the user replace or delete it.
 * onCreateView unwraps the photo from the "data" argument with Parceler and loads its image. The
 * take-photo layout starts CameraActivity, and an OK result from it is passed on as an update. The
 * delete layout asks for confirmation and then passes on a removal. Both outcomes call the target
 * fragment's onActivityResult with REQUEST_PHOTO_SLIDE and RESULT_OK, and the receiver tells them
 * apart by the "isUpdate" or "isRemove" extra. A target fragment must therefore be set before the
 * dialog is shown.
 */
package international.softec.saaed.ui.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.parceler.Parcels;

import international.softec.saaed.R;
import international.softec.saaed.dtos.PhotoObject;
import international.softec.saaed.ui.cameraNew.CameraActivity;

import unnamed.RequestCodes;
import unnamed.LocaleHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoSlideFragmentNew extends DialogFragment {


    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.layTakePhoto)
    LinearLayout layTakePhoto;
    @Bind(R.id.layDelete)
    LinearLayout layDelete;

    /**
     * Unwrapped in onCreateView and wrapped again into every result sent to the target.
     */
    PhotoObject photo;

    @OnClick(R.id.layTakePhoto)
    void takePhoto() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // Started from the fragment, so the camera's answer comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, RequestCodes.TAKE_PHOTO_REQUEST);
    }

    @OnClick(R.id.layDelete)
    void deleteImage() {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.app_name))
                .setContentText(getString(R.string.image_delete_message))
                .setConfirmText(getString(R.string.exit_yes))
                .setCancelText(getString(R.string.exit_no))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent i = new Intent();
                        i.putExtra("isRemove", true);
                        i.putExtra("data", Parcels.wrap(photo));
                        // Calls the target's method directly rather than through the framework, so
                        // it runs before this dialog is dismissed.
                        getTargetFragment().onActivityResult(RequestCodes.REQUEST_PHOTO_SLIDE, Activity.RESULT_OK, i);

                        sweetAlertDialog.dismissWithAnimation();
                        // Closes the confirmation alert with its animation first, then this
                        // dialog.
                        dismiss();
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Only the alert closes; the photo dialog stays open and nothing is sent.
                        sDialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result reaching this fragment is treated as a
        // new photo. Other result codes, such as backing out of the camera, leave the dialog open
        // and send nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Changes the held photo in place before it is wrapped, so the target receives it with
            // update mode on.
            photo.setUpdateMode(true);
            LocaleHelper.updateLocale(getContext());
            // The camera returns the new image in the "image" extra, and it is forwarded as
            // "newPhoto" next to the original photo.
            String newPhoto = data.getStringExtra("image");
            Intent intent = new Intent();
            intent.putExtra("isUpdate", true);
            intent.putExtra("newPhoto",newPhoto);
            intent.putExtra("data", Parcels.wrap(photo));
            getTargetFragment().onActivityResult(RequestCodes.REQUEST_PHOTO_SLIDE, Activity.RESULT_OK, intent);
            dismiss();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.slider_image_new, container, false);

        ButterKnife.bind(this, rootView);

        Bundle bundle = this.getArguments();
        // Needs an arguments bundle with a "data" parcelable. Without one, photo is null and the
        // next line throws.
        photo = Parcels.unwrap(bundle.getParcelable("data"));

        // A null or empty photo name shows the not-available drawable. Unlike PhotoSlideFragment,
        // the URL path here sets no placeholder.
        if (photo.getPhotoName() != null && !photo.getPhotoName().isEmpty())
            com.bumptech.glide.Glide.with(this).load(photo.getPhotoName())
                    .thumbnail(.5f).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgPhoto);
        else
            com.bumptech.glide.Glide.with(this).load(R.drawable.not_availableimg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgPhoto);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: it stretches the dialog window to fill the screen and centres
        // it.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown as an ordinary embedded fragment rather
        // than as a dialog, so there is no window to animate.
        if (getDialog() == null)
            return;

        // Sets the window's enter and exit animations from the DialogAnimation style.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    }
}
