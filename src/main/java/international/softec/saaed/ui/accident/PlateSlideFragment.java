/*
 * Inflates the plate layout, binds its text views and decodes the vehicle from the "VehicleData"
 * JSON argument using Gson. The plate number is always written, while the source and color are
 * written only when they pass length checks; otherwise the layout's own text stays. The bindings
 * are released when the view is destroyed.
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

/**
 * Shows one vehicle's plate. The vehicle comes as JSON under "VehicleData" in the arguments, so it
 * is there again when the fragment is recreated.
 */
public class PlateSlideFragment extends Fragment {

    @Bind(R.id.txtPlateNo)
    TextView txtPlateNo;
    @Bind(R.id.txtEmirateTwo)
    TextView txtEmirateTwo;
    @Bind(R.id.txtPlateDescrptionColor)
    TextView txtPlateDescrptionColor;


    int pageIndex = 0;
    VehicleDataDTO vehicleData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.plate_image, container,
                false);

        ButterKnife.bind(this, view);
        // A Bundle without "VehicleData" gives Gson a null string, which yields a null vehicle
        // here, so the argument must be set.
        vehicleData = new Gson().fromJson(getArguments().getString("VehicleData"), VehicleDataDTO.class);

        txtPlateNo.setText(vehicleData.getPlateNumber());

        // The source is shown only when it is non-empty and at most 15 characters long. A
        // 20-character source leaves the field as the layout defines it.
        if (vehicleData.getPlateSource() != null && !vehicleData.getPlateSource().isEmpty() && vehicleData.getPlateSource().length() <= 15) {
            txtEmirateTwo.setText(vehicleData.getPlateSource());
        }

        // The color is shown only when it has one or two characters. For example, "12" is written,
        // while a three-character value such as "ABC" is skipped.
        if (vehicleData.getPlateColor() != null && !vehicleData.getPlateColor().isEmpty() && vehicleData.getPlateColor().length() <= 2) {
            txtPlateDescrptionColor.setText(vehicleData.getPlateColor());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, drops the view references when the view goes, since
        // the fragment instance can outlive it.
        ButterKnife.unbind(this);
    }


}
