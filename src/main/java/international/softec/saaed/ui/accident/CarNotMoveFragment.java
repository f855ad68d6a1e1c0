/*
 * Shows the car-not-moving layout with a home button that closes the host activity with
 * RESULT_FIRST_USER.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;

import unnamed.DashboardFragment;

public class CarNotMoveFragment extends DashboardFragment {

    View rootView;

    @OnClick(R.id.btnHome)
    void goToHome() {
        // Reports the same code as the host activity's back and up handling, so every exit looks
        // alike to the caller.
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        getActivity().finish();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_not_move, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
