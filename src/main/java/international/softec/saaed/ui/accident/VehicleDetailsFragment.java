/*
 * Keeps the accident request being built in mobileRequest, lists its vehicles, and round-trips
 * each vehicle through the add/edit form by request code. The request comes from the launching
 * intent, else from a locally saved draft found by request number, else a new empty one.
 * Submitting encodes newly added photo files as Base64 and hands the request to the presenter. The
 * presenter answers in onAccidentSubmitted, which clears the encoded data, records the next step
 * and closes this screen with result code 1. The other on-prefixed response callbacks are left
 * empty.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.MobileRequestImage;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.PreferenceStore;
import unnamed.RequestCodes;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.RequestStatusStorage;
import unnamed.RequestStep;

/**
 * Step two of the report: the vehicles of the request. Each vehicle is added or edited through
 * AddVehicleDetailsActivity; submitting sends the whole request and opens SubmittedActivity.
 */
public class VehicleDetailsFragment extends DashboardFragment implements AccidentView {

    ListView lstVehicles;
    View loadingLayout;
    View rootView;

    /**
     * Read back by VehicleDetailsActivity when the screen is left.
     */
    AccidentMobileRequest mobileRequest;
    /**
     * Created in onCreate and released in onDestroy; it calls back into this fragment for loading,
     * authorization and submit results.
     */
    RequestPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before onCreateView wires the submit button that uses it.
        presenter = new RequestPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vehicle_details, container, false);
        lstVehicles = rootView.findViewById(R.id.lstVehicles);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        // A null vehicle means a new entry; openVehicle then sends no "vehicleRequest" extra.
        rootView.findViewById(R.id.btnAddVehicle).setOnClickListener(v -> openVehicle(null));
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
        // List position maps one-to-one onto getMobileRequestVehicles(), because showVehicles
        // builds the rows in that list's order.
        lstVehicles.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                openVehicle(mobileRequest.getMobileRequestVehicles().get(position)));

        Intent intent = getActivity().getIntent();
        // The extras are read from the hosting activity's intent, not from fragment arguments.
        mobileRequest = Parcels.unwrap(intent.getParcelableExtra("MobileRequest"));
        // SubmittedFragment reopens a submitted request by its number only: it comes from the
        // local draft.
        if (mobileRequest == null) {
            // Any failure loading or parsing the draft is only logged, and the request then falls
            // through to a new empty one below.
            try {
                MobileAccidentRequest draft = new MobileAccidentRequest();
                // A missing "RequestNumber" extra gives 0.
                draft.setRequestNumber(intent.getLongExtra("RequestNumber", 0));
                draft.Load();
                // The draft keeps the request in serialized form, parsed back here with Gson.
                mobileRequest = new Gson().fromJson(draft.getRequestDTO(), AccidentMobileRequest.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (mobileRequest == null)
            mobileRequest = new AccidentMobileRequest();
        // The update flag is only ever switched on here, never off, so a loaded request already
        // marked as an update stays one.
        if (intent.getBooleanExtra("IsUpdate", false))
            mobileRequest.setUpdate(true);

        showVehicles();
        return rootView;
    }

    private void showVehicles() {
        List<String> items = new ArrayList<>();
        for (MobileRequestVehicle vehicle : mobileRequest.getMobileRequestVehicles()) {
            // A missing driver mobile shows as an empty string instead of the text "null" that
            // String.format would print.
            String mobile = vehicle.getDriverMobileNumber() == null ? "" : vehicle.getDriverMobileNumber();
            items.add(String.format(getString(R.string.vehicle_item_title), Integer.toString(vehicle.getVehicleSerial()), mobile));
        }
        // A new adapter on every call, so the list is fully rebuilt from mobileRequest each time.
        lstVehicles.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
    }

    /**
     * A null vehicle adds a new one. "faultyAdded" tells the form that another vehicle is already
     * the faulty one.
     */
    private void openVehicle(MobileRequestVehicle vehicle) {
        // The vehicle being edited is skipped by identity, and only role code 1 counts. Example: A
        // has role 1 and B has role 2; editing A gives false, while editing B or adding a new
        // vehicle gives true.
        boolean faultyAdded = false;
        for (MobileRequestVehicle other : mobileRequest.getMobileRequestVehicles()) {
            if (other != vehicle && other.getRoleCodeId() == 1)
                faultyAdded = true;
        }
        Intent intent = new Intent(getActivity(), AddVehicleDetailsActivity.class);
        // This is the highest serial recorded so far, kept current by onActivityResult.
        intent.putExtra("Serial", mobileRequest.getLastVehicleSerial());
        if (vehicle != null)
            intent.putExtra("vehicleRequest", Parcels.wrap(vehicle));
        intent.putExtra("Update", mobileRequest.isUpdate());
        intent.putExtra("faultyAdded", faultyAdded);
        intent.putExtra("AccidentType", mobileRequest.getIncidentTypeID());
        intent.putExtra("mobileNumber", mobileRequest.getPhoneNumber());
        // The result comes back in onActivityResult under ADD_VEHICLE_DETAILS.
        startActivityForResult(intent, RequestCodes.ADD_VEHICLE_DETAILS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER from a child screen is checked before the request code, and is passed
        // on to this activity's caller before finishing.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        } else if (requestCode == RequestCodes.ADD_VEHICLE_DETAILS && resultCode == Activity.RESULT_OK && data != null) {
            MobileRequestVehicle vehicle = Parcels.unwrap(data.getParcelableExtra("vehicle"));
            List<MobileRequestVehicle> vehicles = mobileRequest.getMobileRequestVehicles();
            boolean replaced = false;
            for (int i = 0; i < vehicles.size(); i++) {
                // The match is by serial, and the loop does not stop at the first hit, so every
                // entry with that serial is replaced. Example: serials [1,2] with 2 returned are
                // replaced in place; with 3 returned it is appended, giving [1,2,3].
                if (vehicles.get(i).getVehicleSerial() == vehicle.getVehicleSerial()) {
                    vehicles.set(i, vehicle);
                    replaced = true;
                }
            }
            if (!replaced)
                vehicles.add(vehicle);
            // lastVehicleSerial stays the running maximum. With last 2, a returned serial 3 raises
            // it to 3, while an edit of serial 1 leaves it unchanged.
            if (vehicle.getVehicleSerial() > mobileRequest.getLastVehicleSerial())
                mobileRequest.setLastVehicleSerial(vehicle.getVehicleSerial());
            // The flag is recomputed over the whole list after the change, so it drops back to
            // false when the faulty vehicle's role is changed away from 1.
            boolean faultyAdded = false;
            for (MobileRequestVehicle v : vehicles) {
                if (v.getRoleCodeId() == 1)
                    faultyAdded = true;
            }
            mobileRequest.setFaultyAdded(faultyAdded);
            showVehicles();
        }
    }

    /**
     * New photos travel as Base64; photos sent before are not sent again.
     */
    private void submit() {
        // At least one vehicle is required before anything is encoded or sent.
        if (mobileRequest.getMobileRequestVehicles().isEmpty()) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.vehicle_required_message), false);
            return;
        }
        // Connectivity is checked before any photo file is read.
        if (!hasConnection()) {
            showConnectionError();
            return;
        }
        try {
            // A listed file that no longer exists is skipped silently. Any error reading a file
            // aborts the whole submit with the generic error dialog, and the presenter is not
            // called.
            for (MobileRequestVehicle vehicle : mobileRequest.getMobileRequestVehicles()) {
                for (MobileRequestImage image : vehicle.getMobileRequestImages()) {
                    File file = new File(image.getImagePath());
                    if (image.isBlnAdded() && file.exists())
                        image.setImageBase64(Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
            return;
        }
        // The stored device code is attached on every submit, and the UI language code goes with
        // the request.
        mobileRequest.setDeviceCode(PreferenceStore.getString("DeviceCode", getActivity()));
        presenter.submitAccidentRequest(mobileRequest, getResources().getConfiguration().locale.getLanguage(), false);
    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {
        // Base64 payloads are cleared on success and failure alike, so encoded bytes do not stay
        // in the request. Only success marks images as no longer new and vehicles as submitted, so
        // a failed submit encodes the same photos again next time.
        for (MobileRequestVehicle vehicle : mobileRequest.getMobileRequestVehicles()) {
            for (MobileRequestImage image : vehicle.getMobileRequestImages()) {
                image.setImageBase64("");
                if (response.isSuccess())
                    image.setBlnAdded(false);
            }
            if (response.isSuccess())
                vehicle.setSubmitted(true);
        }
        if (!response.isSuccess()) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), response.getMessage(), false);
            return;
        }

        // The stored status under "AccidentRequestStatus" is saved with the request as StepThree.
        // If that save fails, the user sees the generic error and stays on this screen.
        RequestStatusDTO requestStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
        if (!((BaseActivity) getActivity()).saveRequestStep(mobileRequest, requestStatus, RequestStep.StepThree)) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.generic_error), false);
            return;
        }
        Intent intent = new Intent(getActivity(), SubmittedActivity.class);
        // SubmittedActivity receives the wrapped status and the incident type.
        intent.putExtra("RequestStatus", Parcels.wrap(requestStatus));
        intent.putExtra("AccidentType", mobileRequest.getIncidentTypeID());
        startActivity(intent);
        // Result code 1 closes the earlier steps of the report as well.
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        getActivity().finish();
    }

    public void showConnectionError() {
        // The snackbar is anchored on this fragment's root view, so it needs onCreateView to have
        // run.
        Snackbar.make(rootView, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the fragment, after the superclass teardown.
        presenter.onDestroy();
    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {
    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {
    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {
    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {
    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO response) {
    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {
    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {
    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {
    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {
    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {
    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {
    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {
    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO response) {
    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO response) {
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO response) {
    }
}
