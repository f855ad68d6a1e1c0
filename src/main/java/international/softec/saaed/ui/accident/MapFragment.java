/*
 * Lets the user pin an accident location on a Google map and then submit the accident request that
 * the screen received through its activity's intent. A position can come from the fused location
 * client (the last known fix, then updates every 1000 ms), from the map's my-location button, or
 * from coordinates already in the request. Each time, placeMarker writes the position into the
 * request and redraws the single marker. Pressing Next starts a chain: a coordinate check, the
 * phone-state permission, a device code lookup or fetch, the accident submit, saving step one, and
 * then the next screen. The API client connects in onStart and disconnects in onStop, and
 * onConnected starts the location updates.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoRequestDTO;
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
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import java.util.Date;

import org.parceler.Parcels;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.PreferenceStore;
import unnamed.RequestCodes;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.RequestStatusType;
import unnamed.RequestStep;
import unnamed.StringUtils;

public class MapFragment extends DashboardFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AccidentView {
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.imgStep1)
    ImageView imgStep1;
    @Bind(R.id.imgStep2)
    ImageView imgStep2;
    @Bind(R.id.imgStep3)
    ImageView imgStep3;
    @Bind(R.id.imgStep4)
    ImageView imgStep4;
    @Bind(R.id.layChat)
    FrameLayout layChat;
    @Bind(R.id.txtChatNotification)
    TextView txtChatNotification;
    @Bind(R.id.layout_loading)
    View loadingLayout;

    /**
     * Last chosen position; placeMarker copies it into request, which is what the Next chain
     * sends.
     */
    LatLng latLng;
    /**
     * The accident request being edited, unwrapped from the activity intent in onCreateView and
     * replaced by the result of CheckInquiryActivity; the code treats a zero coordinate as not yet
     * set.
     */
    AccidentMobileRequest request;
    /**
     * Null until onMapReady runs; placeMarker and the permission handler check for that before
     * touching it.
     */
    private GoogleMap map;
    /**
     * container is the parent passed to onCreateView, kept as the Snackbar anchor for
     * showConnectionError.
     */
    View rootView, container;
    LocationRequest locationRequest;
    GoogleApiClient apiClient;
    Location location;
    /**
     * Only one marker is shown; placeMarker removes this one before adding the next.
     */
    Marker marker;
    RequestPresenter presenter;
    LocationManager locationManager;
    Fragment hostFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, then passes teardown to the presenter created in onCreate.
        ButterKnife.unbind(this);
        hostFragment = null;
        presenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.map_fragment, container, false);
        ButterKnife.bind(this, rootView);
        this.container = container;
        hostFragment = this;

        // The intent must carry the request under MobileRequest; nearly every method below reads
        // or writes it.
        request = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("MobileRequest"));

        // A failure while setting up the map is only printed; the screen goes on with map left
        // null, so positions then reach only the request.
        try{
            setupMap();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The request is built here, before onStart connects the API client, because onConnected
        // uses it to subscribe to updates.
        createLocationRequest();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The settings prompt appears only when both the GPS and the network provider are off; one
        // enabled provider is enough to skip it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            showLocationSettingsDialog();

        return rootView;
    }

    // Asks the user to turn on location services in the system settings
    private synchronized void showLocationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog is not cancelable, so the user must choose Ok, which opens the system
        // location settings, or Cancel, which just closes it.
        builder.setMessage(getString(R.string.location_message)).setCancelable(false)
                .setPositiveButton(getString(R.string.txtOk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.txtCancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Makes sure a device code is stored under DeviceCode before submitting. A stored code is used
     * as is. Otherwise the application's device id is stored as the code. If that is empty too, a
     * new code is requested from the server when online; when offline, a connection error is shown
     * and nothing is submitted.
     */
    private void checkDevice() {
        String deviceCode = PreferenceStore.getString("DeviceCode", getActivity());
        if (StringUtils.isNullOrEmpty(deviceCode)) {
            String deviceID = SaaedApplication.getDeviceId(getActivity());
            if (StringUtils.isNullOrEmpty(deviceID)) {
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    // Returns here; onNewDeviceCode stores the code and goes on to submitMobileRequest.
                    presenter.requestNewDeviceCode();
                    return;
                } else {
                    showConnectionError();
                    return;
                }
            }
            else
                PreferenceStore.putString("DeviceCode", deviceID, getActivity());
        }

        // Reached only when a code is now stored, either found or just copied from the device id.
        submitMobileRequest();
    }

    private void setupMap() {
        // The map is the child fragment with id map; getMapAsync sets map only in its callback, so
        // code running before that must expect null.
        SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.getUiSettings().setMapToolbarEnabled(false);

                // The my-location layer is turned on only when both fine and coarse permissions
                // are already held; otherwise onRequestPermissionsResult turns it on after a
                // grant.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    map.setMyLocationEnabled(true);

                map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() { // fired when the my-location button is clicked
                    @Override
                    public boolean onMyLocationButtonClick() {

                        // For an update of an existing request, the button moves only the camera
                        // and the pinned position stays. Returning false keeps the map's default
                        // action of centering on the user.
                        if(!request.isUpdate()){
                            if (map.getMyLocation() != null) {
                                latLng = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
                                placeMarker(false);
                            }
                        }

                        return false;
                    }
                });

                // Restores a saved position: a request with both coordinates non-zero, for example
                // 25.2 and 55.3, gets its marker and a zoom to 17 as soon as the map is ready.
                if(request != null && request.getLatitude() != 0 && request.getLongitude() != 0){
                    latLng = new LatLng(request.getLatitude(), request.getLongitude());
                    placeMarker(true);
                }
            }
        });
    }

    private void placeMarker(boolean moveToLocation) {
        // The request gets the position before the map check, so it always holds the latest
        // coordinates. With moveToLocation true the camera also zooms to 17; the my-location
        // button passes false, so it keeps the user's zoom.
        request.setLatitude(latLng.latitude);
        request.setLongitude(latLng.longitude);
        // A location can come before the map is ready: only the request takes it then, and
        // onMapReady places the marker from the request's coordinates.
        if (map == null)
            return;
        if (marker != null)
            marker.remove();
        MarkerOptions options = new MarkerOptions().position(latLng).title("");
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.accident_marker));
        marker = map.addMarker(options);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        if(moveToLocation)
            map.animateCamera(CameraUpdateFactory.zoomTo(17f));
    }

    private void submitMobileRequest() {
        // Reads the device code back from preferences, so the code must be stored first;
        // checkDevice and onNewDeviceCode call this only after that. The language sent is the
        // locale's language code, such as en.
        request.setDeviceCode(PreferenceStore.getString("DeviceCode", getActivity()));

        if (((BaseActivity) getActivity()).isNetworkAvailable())
            presenter.submitAccidentRequest(request, getResources().getConfiguration().locale.getLanguage(), true);
        else
            showConnectionError();
    }

    @OnClick(R.id.btnNext)
    void gotoAccidentType() {
        // Start of the Next chain: sends the request's current coordinates for checking, and a
        // request number of 0 is sent as null, so a new request carries no number.
        if (((BaseActivity) getActivity()).isNetworkAvailable())
            presenter.checkLatLng(new CheckLatLogInfoRequestDTO(request.getLatitude(), request.getLongitude(), getResources().getConfiguration().locale.getLanguage(), request.getRequestNumber() == 0 ? null : request.getRequestNumber()));
        else
            showConnectionError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_FIRST_USER is checked before the request code, so any child screen returning it
        // closes this activity with the same result. A CHECK_INQUIRY result with data replaces the
        // request with the one the inquiry screen returned; other results leave it as it is.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        } else if (requestCode == RequestCodes.CHECK_INQUIRY) {
            if (data != null) {
                request = Parcels.unwrap(data.getParcelableExtra("MobileRequest"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 is the location pair asked for in startLocationUpdates; code 2 is the
        // phone state asked for in onCheckLatLogInfo, and a grant there resumes the Next chain at
        // checkDevice.
        if (requestCode == 1) {
            // Received permission result for the location permissions.
            // Check that both location permissions have been granted
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Retrying now finds the permission and subscribes, unless the request already has
                // a position.
                startLocationUpdates();
                if (map != null)
                    map.setMyLocationEnabled(true);
            } else {
                Toast.makeText(getActivity(), getString(R.string.permission_message), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            // Received permission result for read phone state.
            // Check if the permission has been granted
            if (permissions.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getString(R.string.permission_message), Toast.LENGTH_LONG).show();
            } else {
                // An empty permissions array also reaches this branch and continues the chain.
                checkDevice();
            }
        }
    }

    /**
     * No action is taken when the client fails to connect or is suspended.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each connect from onStart lands here, so this runs again after every stop and start.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every non-null fix replaces the position and zooms to 17.
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            placeMarker(true);
        }
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Asks for high-accuracy fixes every 1000 ms, and no faster than that.
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void startLocationUpdates() {
        // Runs only while the request has no position: if either coordinate is non-zero it returns
        // at once, so latitude 25.2 with longitude 0 counts as set. After a first fix has been
        // placed, a later reconnect therefore does not subscribe again.
        if(request.getLatitude() != 0 || request.getLongitude() != 0)
            return;

        // Permission is asked for only when both fine and coarse are missing; the answer comes
        // back in onRequestPermissionsResult under code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing. Request permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }

        if(request.getLongitude() == 0 || request.getLatitude() == 0) {
            // The last known fix gives an immediate marker. It can be null, and then the marker
            // waits for the first update.
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                placeMarker(true);
            }
        }

        // Updates are delivered to onLocationChanged on this fragment.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void showLoading() {
        // hideLoading sets the overlay to GONE rather than INVISIBLE, so it takes no space while
        // hidden.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client is built once per fragment instance and connected in onStart; it needs the
        // activity, which is attached by the time onCreate runs.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // The presenter is given this fragment as its AccidentView.
        presenter = new RequestPresenterImpl(this);
    }

    public void showConnectionError() {
        // Anchored on the container saved in onCreateView, so it only works after the view has
        // been created.
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO response) {
        // Stores the server-issued code and resumes at submitMobileRequest; on failure nothing is
        // shown and the chain stops there.
        if (response.isSuccess()) {
            PreferenceStore.putString("DeviceCode", response.getData(), getActivity());
            submitMobileRequest();
        }
    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO response) {

    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {
        // On success the server's request number goes into the request, and a status record with
        // Initial and the current time is saved as step one. If saving fails, a generic error is
        // shown and no next screen opens.
        if (response.isSuccess()) {
            request.setRequestNumber(response.getData());

            RequestStatusDTO statusDTO = new RequestStatusDTO();
            statusDTO.setRequestNumber(response.getData());
            statusDTO.setRequestStatus(RequestStatusType.Initial);
            statusDTO.setRequestDate(new Date());

            if(!((BaseActivity) getActivity()).saveRequestStep(request, statusDTO, RequestStep.StepOne)){
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.generic_error), false);
                return;
            }

            // Shared requests go straight to vehicle details, carrying the request with its
            // serial, update, faulty, phone and type values. Others go to CheckInquiryActivity,
            // whose returned request onActivityResult picks up.
            if (getActivity().getIntent().getBooleanExtra("IsShared", false)) {
                Intent intent = new Intent(getContext(), AddVehicleDetailsActivity.class);
                intent.putExtra("IsShared", getActivity().getIntent().getBooleanExtra("IsShared", false));
                intent.putExtra("MobileRequest", Parcels.wrap(request));
                intent.putExtra("Serial", request.getLastVehicleSerial());
                intent.putExtra("Update", request.isUpdate());
                intent.putExtra("faultyAdded", request.isFaultyAdded());
                intent.putExtra("mobileNumber", request.getPhoneNumber());
                intent.putExtra("AccidentType", request.getIncidentTypeID());
                startActivityForResult(intent, RequestCodes.ADD_VEHICLE_DETAILS);
            } else {
                Intent intent = new Intent(getActivity(), CheckInquiryActivity.class);
                intent.putExtra("MobileRequest", Parcels.wrap(request));
                startActivityForResult(intent, RequestCodes.CHECK_INQUIRY);
            }

        } else {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), response.getMessage(), false);
        }
    }

    @Override
    public void onStart() {
        // Paired with onStop, so the client is connected only between start and stop.
        apiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        apiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {
        // A passed check still needs READ_PHONE_STATE before the device code step; without it the
        // chain pauses and resumes through request code 2. A failed check shows the server message
        // and stops.
        if (response.isSuccess()) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                return;
            }

            checkDevice();
        } else {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), response.getMessage(), false);
        }
    }

    /**
     * This and the remaining AccidentView callbacks have empty bodies, so this screen ignores
     * those response kinds.
     */
    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {
    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {
    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {
    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {
    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {
    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {
    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {
    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO response) {
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO response) {
    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {
    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {
    }
}
