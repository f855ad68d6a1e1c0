/*
 * Shows the driver's phone number and the vehicle's role for one vehicle inside the summary pager.
 * The vehicle is stored as Gson JSON in the fragment's arguments, and the arguments are decoded
 * each time the view is created. Views are bound in onCreateView and unbound in onDestroyView.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import international.softec.saaed.R;
import international.softec.saaed.dtos.VehicleDataDTO;

public class VehicleSlideFragment extends Fragment {

    @Bind(R.id.txtRole)
    TextView txtRole;
    @Bind(R.id.txtMobileNumber)
    TextView txtMobileNumber;

    int position = 0;

    /**
     * Filled from the arguments in onCreateView, not by the constructor.
     */
    VehicleDataDTO vehicleData;

    /**
     * The no-argument constructor is needed when the fragment is recreated. The vehicle then
     * comes back from the arguments the other constructor set.
     */
    public VehicleSlideFragment() {

    }

    /**
     * Storing the vehicle as JSON in the arguments lets it survive recreation through the
     * no-argument constructor.
     */
    public VehicleSlideFragment(VehicleDataDTO vehicleData) {
        Bundle arguments = new Bundle();
        arguments.putString("VehicleData", new Gson().toJson(vehicleData));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_slider, container, false);
        ButterKnife.bind(this, view);
        // Decoded on every view creation, so a recreated view shows the same vehicle.
        vehicleData = new Gson().fromJson(getArguments().getString("VehicleData"), VehicleDataDTO.class);

        // A null or empty phone number or role leaves the layout's default text in place.
        if (vehicleData.getDriverPhoneNumber() != null && !vehicleData.getDriverPhoneNumber().isEmpty())
            txtMobileNumber.setText(vehicleData.getDriverPhoneNumber());

        if (vehicleData.getVehicleRole() != null && !vehicleData.getVehicleRole().isEmpty())
            txtRole.setText(vehicleData.getVehicleRole());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here rather than in onDestroy fits a view that can be destroyed while the
        // fragment instance lives on.
        ButterKnife.unbind(this);
    }
}
