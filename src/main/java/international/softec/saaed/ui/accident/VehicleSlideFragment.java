package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import international.softec.saaed.R;
import international.softec.saaed.dtos.VehicleDataDTO;

/**
 * One pager slide showing one vehicle's role and driver phone number.
 */
public class VehicleSlideFragment extends Fragment {

    @Bind(R.id.txtRole)
    TextView txtRole;
    @Bind(R.id.txtMobileNumber)
    TextView txtMobileNumber;

    int position = 0;

    VehicleDataDTO vehicleData;

    /**
     * The no-argument constructor is needed when the fragment is recreated. After such a
     * recreation, vehicleData is null.
     */
    public VehicleSlideFragment() {

    }

    public VehicleSlideFragment(VehicleDataDTO vehicleData) {
        this.vehicleData = vehicleData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_slider, container, false);
        ButterKnife.bind(this, view);

        // A null or empty value leaves the text from the layout in place.
        if (vehicleData.getDriverPhoneNumber() != null && !vehicleData.getDriverPhoneNumber().isEmpty())
            txtMobileNumber.setText(vehicleData.getDriverPhoneNumber());

        if (vehicleData.getVehicleRole() != null && !vehicleData.getVehicleRole().isEmpty())
            txtRole.setText(vehicleData.getVehicleRole());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
