/*
 * Shows the stored user name and TCN value on the profile tab, and turns the bottom row into a
 * logout or login action depending on whether a UserId is stored. Logging out clears the stored
 * session keys after confirmation and tells the host activity, cast to LoginStateListener, to
 * reset its login tab. Logging in starts LoginActivity. A TcnUpdateReceiver built with this
 * fragment listens on the local broadcast manager for the TCN-updated action while the fragment
 * exists, and onProfileUpdated re-reads the stored values into the views.
 */
package international.softec.saaed.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.ui.userMangement.LoginActivity;
import international.softec.saaed.ui.userMangement.TCNFragmentDialog;

import unnamed.DialogUtils;
import unnamed.PreferenceStore;
import unnamed.DashboardFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LoginStateListener;
import unnamed.TcnUpdateReceiver;
import unnamed.ProfileView;

public class ProfileFragment extends DashboardFragment implements ProfileView {


    @Bind(R.id.profile_email_txt)
    TextView profile_email_txt;

    @Bind(R.id.profile_tcn_txt)
    TextView profile_tcn_txt;

    @Bind(R.id.txtLogout)
    TextView txtLogout;

    @Bind(R.id.imgLogout)
    ImageView imgLogout;

    /**
     * Stays non-null from the first onCreateView until the fragment is destroyed.
     */
    TcnUpdateReceiver tcnReceiver;

    @Bind(R.id.imgEditTCN)
    ImageView imgEditTCN;


    private void updateProfileViews() {
        // When UserId is 0 the texts are cleared, and the logout row is relabelled as login with
        // the profile icon.
        if (PreferenceStore.getLong("UserId", getActivity()) != 0) {
            profile_email_txt.setText(PreferenceStore.getString("UserName", getActivity()));
            profile_tcn_txt.setText(PreferenceStore.getString("tcn", getContext()));
            txtLogout.setText(getString(R.string.logout_text));
            imgLogout.setImageResource(R.drawable.logout);
        } else {
            profile_email_txt.setText("");
            profile_tcn_txt.setText("");
            txtLogout.setText(getString(R.string.title_activity_login));
            imgLogout.setImageResource(R.drawable.profile);

        }
    }

    /**
     * ProfileView callback that only re-reads the stored profile values.
     */
    @Override
    public void onProfileUpdated() {
        updateProfileViews();
    }

    @OnClick(R.id.profile_logout_lyt)
    public void logout() {
        // Signed-in users get a confirmation dialog, and only its confirm button ends the session.
        // Signed-out users are sent to LoginActivity instead.
        if (PreferenceStore.getLong("UserId", getActivity()) != 0) {

            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.app_name))
                    .setContentText(getString(R.string.logout_message))
                    .setConfirmText(getString(R.string.exit_yes))
                    .setCancelText(getString(R.string.exit_no))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Removes the five stored session keys and blanks the application's
                            // saved access token before the views are refreshed from the store.
                            PreferenceStore.remove("UserId", getActivity());
                            PreferenceStore.remove("UserName", getActivity());
                            PreferenceStore.remove("tcn", getActivity());
                            PreferenceStore.remove("IsUAEPASSLogedIn", getActivity());
                            PreferenceStore.remove("AccessToken", getActivity());

                            SaaedApplication.saveAccessToken("", getActivity());
                            updateProfileViews();

                            ((LoginStateListener) getActivity()).resetLoginTab();
                        }
                    })
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Started through the activity, so the result with request code 11 goes to the
            // activity's onActivityResult, not to this fragment.
            getActivity().startActivityForResult(intent, 11);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        // onCreateView can run again for the same instance when its view is recreated. The null
        // check keeps this from registering a second receiver that onDestroy would never
        // unregister.
        if (tcnReceiver == null) {
            tcnReceiver = new TcnUpdateReceiver(this);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tcnReceiver, new IntentFilter("softec.saaed.action.TCNUPDATED"));
        }

        updateProfileViews();
        // When the stored IsUAEPASSLogedIn flag is true, the edit icon is hidden, so updateTCN
        // cannot be triggered from this screen.
        if (PreferenceStore.getBoolean("IsUAEPASSLogedIn", getActivity())) {
            imgEditTCN.setVisibility(View.GONE);
        } else {
            imgEditTCN.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the single registration in onCreateView. It uses getActivity, which is still
        // attached during onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tcnReceiver);
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        updateProfileViews();
    }

    @OnClick(R.id.imgEditTCN)
    void updateTCN() {
        try {
            // The dialog goes through the child fragment manager, so it belongs to this fragment.
            // It cannot be dismissed with back or outside taps, which leaves closing to the dialog
            // itself. A failure to show it is logged and reported with a generic error dialog.
            FragmentManager fm = getChildFragmentManager();
            DialogFragment dialogFragment = new TCNFragmentDialog();
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
            dialogFragment.setCancelable(false);
            dialogFragment.show(fm, "");

        } catch (Exception err) {
            err.printStackTrace();
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                    getString(R.string.generic_error), false);
        }
    }
}
