package unnamed;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import international.softec.saaed.R;

/**
 * The app's message dialogs (SweetAlert).
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a message with an OK button. A null onConfirm just closes the dialog; with
     * finishOnOk the activity is finished as well. The title may be null.
     */
    public static void showMessageDialog(final Activity activity, SweetAlertDialog.OnSweetClickListener onConfirm,
                                         String title, String message, final boolean finishOnOk) {
        // Shown immediately, so the activity must be running and this must run on the main thread.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        // The text comes from resources, so it follows the activity's language.
        dialog.setConfirmText(activity.getString(R.string.txtOk));
        // A caller's listener replaces the default one entirely. It must dismiss the dialog
        // itself, and finishOnOk then has no effect.
        if (onConfirm != null) {
            dialog.setConfirmClickListener(onConfirm);
        } else {
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    if (finishOnOk) {
                        activity.finish();
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Asks whether to leave the screen; yes finishes the activity, no only closes the dialog.
     */
    public static void showExitConfirmation(final Activity activity, String message) {
        // Must be called on the main thread while the activity is running.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(activity.getString(R.string.app_name));
        dialog.setContentText(message);
        dialog.setConfirmText(activity.getString(R.string.exit_yes));
        dialog.setCancelText(activity.getString(R.string.exit_no));
        dialog.showCancelButton(true);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                activity.finish();
            }
        });
        dialog.show();
    }
}
