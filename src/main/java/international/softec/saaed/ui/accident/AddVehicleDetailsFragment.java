/*
 * Collects one vehicle's details for an accident report: whether it was at fault, its plate number
 * and the plate source, color, kind and class, the driver's license and mobile number, comments
 * and damage photos. onCreateView reads the vehicle and the mode flags from the launching
 * activity's intent, and the presenter's callbacks fill the picker adapters. Picking a source
 * loads colors, picking a color loads kinds and picking a kind loads classes. Each load clears the
 * choices below it unless an awaiting flag asks for a saved choice to be restored. Photos come
 * back through onActivityResult and are inserted before a trailing "plus" entry. addVehicle checks
 * the form, copies it into the vehicle and returns the vehicle to the calling activity as a
 * parcel.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassRequestDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeRequestDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.LicenseSourceDTO;
import international.softec.saaed.dtos.MobileRequestImage;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.PhotoObject;
import international.softec.saaed.dtos.PlateClass;
import international.softec.saaed.dtos.PlateColor;
import international.softec.saaed.dtos.PlateSource;
import international.softec.saaed.dtos.PlateType;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.cameraNew.CameraActivity;
import international.softec.saaed.ui.customviews.InCorSegmentedRadioGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import unnamed.PlateClassAdapter;
import unnamed.DialogUtils;
import unnamed.RequestCodes;
import unnamed.BaseActivity;
import unnamed.VehiclePhotoType;
import com.orhanobut.dialogplus.DialogPlus;
import unnamed.PlateSourceAdapter;
import unnamed.FileUtils;
import unnamed.AccidentView;
import unnamed.DashboardFragment;
import unnamed.LocaleHelper;
import com.orhanobut.dialogplus.ListHolder;
import unnamed.PlateTypeAdapter;
import unnamed.PhotoAdapter;
import com.orhanobut.dialogplus.ViewHolder;
import unnamed.RequestView;
import unnamed.RequestPresenter;
import unnamed.PlateColorAdapter;
import unnamed.RequestPresenterImpl;
import unnamed.LicenseSourceAdapter;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * The presenter reports through both interfaces. Only the plate, license, loading and
 * authorization callbacks do any work here, and the remaining callbacks are empty.
 */
public class AddVehicleDetailsFragment extends DashboardFragment implements RequestView, AccidentView {


    @Bind(R.id.rdFaulty)
    RadioButton rdFaulty;

    @Bind(R.id.rdNonFaulty)
    RadioButton rdNonFaulty;

    @Bind(R.id.swtFaulty)
    SwitchCompat swtFaulty;

    @Bind(R.id.recList)
    RecyclerView rViewList;

    @Bind(R.id.txtPlateSource)
    TextView txtPlateSource;

    @Bind(R.id.txtPlateColor)
    TextView txtPlateColor;

    @Bind(R.id.txtPlateKind)
    TextView txtPlateKind;

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.txtPlateClass)
    TextView txtPlateClass;


    @Bind(R.id.edtMobileNumber)
    EditText edtMobileNumber;

    @Bind(R.id.edtPlateNumber)
    EditText edtPlateNumber;

    @Bind(R.id.edtLicenseNumber)
    EditText edtLicenseNumber;

    @Bind(R.id.edtComments)
    EditText edtComments;

    @Bind(R.id.txtLicenseSource)
    TextView txtLicenseSource;

    @Bind(R.id.layMain)
    LinearLayout layMain;

    @Bind(R.id.layPlateSource)
    RelativeLayout layPlateSource;

    @Bind(R.id.layPlateColor)
    RelativeLayout layPlateColor;

    @Bind(R.id.layPlateKind)
    RelativeLayout layPlateKind;

    @Bind(R.id.layPlateClass)
    RelativeLayout layPlateClass;

    @Bind(R.id.layLicenseSource)
    RelativeLayout layLicenseSource;

    @Bind(R.id.btnDone)
    Button btnDone;

    @Bind(R.id.rdGroupFaulty)
    InCorSegmentedRadioGroup rdGroupFaulty;

    /**
     * The adapters are created once in onCreate. The plate color, kind and class adapters are
     * emptied with setItems(null) whenever the choice above them changes.
     */
    PhotoAdapter photoAdapter;
    PlateSourceAdapter plateSourceAdapter;
    PlateColorAdapter plateColorAdapter;
    PlateTypeAdapter plateTypeAdapter;
    PlateClassAdapter plateClassAdapter;
    LicenseSourceAdapter licenseSourceAdapter;
    RequestPresenter presenter;
    View rootView;
    /**
     * This is the parent passed to onCreateView. showConnectionError anchors its Snackbar to it.
     */
    View container;
    /**
     * These hold the current picker choices. addVehicle copies only the non-null ones into the
     * vehicle, so an unset choice leaves the vehicle's earlier id and text as they were.
     */
    PlateSource selectedPlateSource;
    PlateColor selectedPlateColor;
    PlateType selectedPlateType;
    PlateClass selectedPlateClass;
    LicenseSourceDTO selectedLicenseSource;
    MobileRequestVehicle vehicle;
    /**
     * Holds the paths shown by photoAdapter and ends with the "plus" entry added in onCreateView.
     * A size of 2 therefore means one real photo.
     */
    List<String> imagePaths;
    /**
     * Holds the vehicle's image paths as they were when loaded. addVehicle uses it to skip those
     * paths and append only new captures.
     */
    List<String> originalImagePaths;
    /**
     * Starts from the intent's "Serial" extra. A vehicle that has no serial yet gets this value
     * plus one.
     */
    int serialCounter;
    /**
     * onCreateView sets each of these flags when the vehicle has a saved id and the screen is not
     * in update mode. The next plate color, kind or class callback then clears its flag and
     * restores the saved choice, where it would otherwise reset the selections. The source flag is
     * read by onPlateColorLoaded, the color flag by onPlateTypeLoaded and the class flag by
     * onPlateClassLoaded.
     */
    boolean awaitingPlateSourceRestore = false;
    boolean awaitingPlateColorRestore  = false;
    boolean awaitingPlateClassRestore  = false;
    /**
     * Read from the "Update" extra. When true, the form is rebuilt from the stored ids and texts,
     * most inputs are locked, and no picker lists are loaded.
     */
    boolean updateMode      = false;


    /**
     * Read from the "faultyAdded" extra. addVehicle uses it to refuse a second new vehicle marked
     * as faulty.
     */
    boolean faultyAdded = false;

    public AddVehicleDetailsFragment() {
    }

    /**
     * Recurses down to the leaf views and toggles only those. The enabled and clickable state of
     * the ViewGroups themselves is never changed here.
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
        } else {
            view.setEnabled(enabled);
            view.setClickable(enabled);
        }
    }

    /**
     * Rebuilds the selection objects from the ids and texts stored in the vehicle, so the pickers
     * show saved values without a network load. A zero id means that field was never set, and its
     * selection stays null. Its only caller runs it in update mode.
     */
    private void restoreSavedSelections() {
        // In update mode every leaf under layMain is disabled, so the saved values cannot be
        // edited.
        setViewTreeEnabled(layMain, !updateMode);

        // The picker rows are RelativeLayouts that carry click handlers. setViewTreeEnabled skips
        // ViewGroups, so the click state of these rows has to be set directly.
        layLicenseSource.setClickable(!updateMode);
        layLicenseSource.setEnabled(!updateMode);
        layPlateSource.setClickable(!updateMode);
        layPlateSource.setEnabled(!updateMode);
        layPlateColor.setClickable(!updateMode);
        layPlateColor.setEnabled(!updateMode);
        layPlateKind.setClickable(!updateMode);
        layPlateKind.setEnabled(!updateMode);
        layPlateClass.setClickable(!updateMode);
        layPlateClass.setEnabled(!updateMode);
        // The done button follows the flag the other way round: it is enabled exactly when the
        // rest of the form is locked.
        btnDone.setClickable(updateMode);
        btnDone.setEnabled(updateMode);

        // For example, a stored plate source id of 5 with its text produces a PlateSource with id
        // 5 whose description is shown in txtPlateSource. The other four blocks below follow the
        // same pattern.
        if (vehicle.getPlateSourceId() != 0) {
            selectedPlateSource = new PlateSource();
            selectedPlateSource.setDescription(vehicle.getPlateSourceText());
            selectedPlateSource.setPlateSourceId(vehicle.getPlateSourceId());
            txtPlateSource.setText(selectedPlateSource.getDescription());
        }

        if (vehicle.getPlateColorId() != 0) {
            selectedPlateColor = new PlateColor();
            selectedPlateColor.setDescription(vehicle.getPlateColorText());
            selectedPlateColor.setItemRegistrationPlateColorId(vehicle.getPlateColorId());
            txtPlateColor.setText(selectedPlateColor.getDescription());
        }

        if (vehicle.getPlateTypeId() != 0) {
            selectedPlateType = new PlateType();
            selectedPlateType.setDescription(vehicle.getPlateTypeText());
            selectedPlateType.setItemRegistrationPlateKindId(vehicle.getPlateTypeId());
            txtPlateKind.setText(selectedPlateType.getDescription());
        }

        if (vehicle.getPlateClassId() != 0) {
            selectedPlateClass = new PlateClass();
            selectedPlateClass.setDescription(vehicle.getPlateClassText());
            selectedPlateClass.setItemRegistrationPlateCategoryId(vehicle.getPlateClassId());
            txtPlateClass.setText(selectedPlateClass.getDescription());
        }

        if (vehicle.getDriverLicenseSourceId() != 0) {
            selectedLicenseSource = new LicenseSourceDTO();
            selectedLicenseSource.setDriverLicenseSourceName(vehicle.getLicenseText());
            selectedLicenseSource.setDriverLicenseSourceID(vehicle.getDriverLicenseSourceId());
            txtLicenseSource.setText(selectedLicenseSource.getDriverLicenseSourceName());
        }
    }

    /**
     * The presenter calls several view callbacks that this screen does not use, and they are left
     * empty.
     */
    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO response) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO response) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO response) {

    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO response) {

    }

    @Override
    public void onMessageSent(SendMessageResponseDTO response) {

    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO response) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response) {

    }

    /**
     * Fills the license list and then clears the current choice. For a vehicle that already has a
     * serial and a saved license source, it selects the entry whose id matches. If no entry
     * matches, the choice stays null. A null data list leaves the adapter and the choice
     * unchanged.
     */
    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response) {
        if (response.getData() != null) {
            licenseSourceAdapter.setItems(response.getData());
            txtLicenseSource.setText("");
            selectedLicenseSource = null;
            if (vehicle.getVehicleSerial() > 0 && vehicle.getDriverLicenseSourceId() != 0) {
                for (LicenseSourceDTO ls: response.getData()) {
                    if (ls.getDriverLicenseSourceID() == vehicle.getDriverLicenseSourceId()) {
                        selectedLicenseSource = ls;
                        txtLicenseSource.setText(selectedLicenseSource.getDriverLicenseSourceName());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response) {

    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    /**
     * Checks the form and, if it passes, writes it into the vehicle and finishes the activity with
     * it. Each failed check shows a dialog and returns before anything is written. The one
     * exception is the mobile-number check, which runs after the role and plate number have
     * already been set; the serial is given after it.
     */
    @OnClick(R.id.btnDone)
    void addVehicle() {
        // One of the two role radio buttons has to be checked before anything else is checked.
        if (!rdFaulty.isChecked() && !rdNonFaulty.isChecked()) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.accident_faulty_message), false);
            return;
        }
        // Refuses a new vehicle (serial 0) marked as faulty when the intent says a faulty vehicle
        // was already added. Editing a vehicle that has a serial, and update mode, both skip this
        // check.
        if (!updateMode && rdFaulty.isChecked() && faultyAdded && vehicle.getVehicleSerial() == 0) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.accident_only_faculty_vehicle), false);
            return;
        }
        // Color, kind and class are required only once a source has been chosen. They are checked
        // in that order, so only the first missing one is reported. With no source chosen, all
        // plate pickers may stay empty.
        if (selectedPlateSource != null) {
            if (selectedPlateColor == null) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.accident_enter_plate_color), false);
                return;
            } else if (selectedPlateType == null) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.accident_enter_plate_kind), false);
                return;
            } else if (selectedPlateClass == null) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.accident_enter_plate_class), false);
                return;
            }
        }
        // The "plus" entry is always in the list, so a size below 2 means no photo. For example,
        // ["a.jpg", "plus"] passes the check.
        if (imagePaths.size() < 2) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.accident_photo_message), false);
            return;
        }

        // Role code 1 means faulty and 2 means not faulty. onCreateView reads code 1 back as
        // faulty and any other code as not faulty.
        if (rdFaulty.isChecked()){
            vehicle.setRoleCodeId(1);
        } else {
            vehicle.setRoleCodeId(2);
        }

        vehicle.setPlateNumber(edtPlateNumber.getText().toString());
        // An empty mobile field skips both the length check and the write, so any number already
        // on the vehicle is kept.
        if (edtMobileNumber.getText().toString() != null && !edtMobileNumber.getText().toString().isEmpty()) {

            // The length is counted in characters: "12345678" is rejected and "123456789" is
            // accepted.
            if (edtMobileNumber.getText().toString().length() < 9) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.mobile_number_length), false);
                return;
            }

            vehicle.setDriverMobileNumber(edtMobileNumber.getText().toString());

        }

        // With a "Serial" extra of 3, a new vehicle gets serial 4. A vehicle that already has a
        // serial keeps it.
        if (vehicle.getVehicleSerial() == 0) {
            serialCounter++;
            vehicle.setVehicleSerial(serialCounter);
        }

        if (selectedPlateSource != null) {
            vehicle.setPlateSourceId(selectedPlateSource.getPlateSourceId());
            vehicle.setPlateSourceText(selectedPlateSource.getDescription());
        }
        if (selectedPlateColor != null) {
            vehicle.setPlateColorId(selectedPlateColor.getItemRegistrationPlateColorId());
            vehicle.setPlateColorText(selectedPlateColor.getDescription());
        }
        if (selectedPlateType != null) {
            vehicle.setPlateTypeId(selectedPlateType.getItemRegistrationPlateKindId());
            vehicle.setPlateTypeText(selectedPlateType.getDescription());
        }
        if (selectedPlateClass != null) {
            vehicle.setPlateClassId(selectedPlateClass.getItemRegistrationPlateCategoryId());
            vehicle.setPlateClassText(selectedPlateClass.getDescription());
        }
        // An empty field stores 0, which onCreateView treats as no license. Text that is not all
        // digits, or a value above 2147483647, makes Integer.parseInt throw NumberFormatException.
        if (edtLicenseNumber.getText().toString() != null && !edtLicenseNumber.getText().toString().isEmpty()) {
            vehicle.setDriverLicenseNumber(Integer.parseInt(edtLicenseNumber.getText().toString()));
        } else {
            vehicle.setDriverLicenseNumber(0);
        }
        if (selectedLicenseSource != null) {
            vehicle.setDriverLicenseSourceId(selectedLicenseSource.getDriverLicenseSourceID());
            vehicle.setLicenseText(selectedLicenseSource.getDriverLicenseSourceName());
        }
        vehicle.setComment(edtComments.getText().toString());

        // Appends only the paths captured on this screen, flagged as added. For example, with
        // originals ["a"] and imagePaths ["b", "a", "plus"], only "b" is added.
        if (imagePaths.size() > 1) {
            for (String imagePath : imagePaths) {
                if (!imagePath.equalsIgnoreCase("plus") && !originalImagePaths.contains(imagePath)) {
                     MobileRequestImage image = new MobileRequestImage();
                     image.setImagePath(imagePath);
                     image.setBlnAdded(true);
                     vehicle.getMobileRequestImages().add(image);
                }
            }
        }

        // The calling activity reads the edited vehicle from the "vehicle" extra together with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("vehicle", Parcels.wrap(vehicle));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO response) {

    }

    @Override
    public void openPhotoSlider(PhotoObject photoObject, VehiclePhotoType vehiclePhotoType) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO response) {

    }

    /**
     * Fills the source list. For a vehicle with a serial and a saved source, it selects the
     * matching entry and leaves the lower levels to the restore loads started in onCreateView.
     */
    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO response) {
        if (response.getData() != null) {
            plateSourceAdapter.setItems(response.getData());
            if (vehicle.getVehicleSerial() > 0 && vehicle.getPlateSourceId() > 0) {
                for (PlateSource ps: response.getData()) {
                    if (ps.getPlateSourceId() == vehicle.getPlateSourceId()) {
                        selectedPlateSource = ps;
                        txtPlateSource.setText(selectedPlateSource.getDescription());
                        break;
                    }
                }
            } else {
                // In every other case the four plate choices are reset and the three dependent
                // adapters are emptied, so a color, kind or class from an earlier source cannot be
                // picked.
                txtPlateSource.setText("");
                txtPlateColor.setText("");
                selectedPlateSource = null;
                selectedPlateClass = null;
                selectedPlateColor = null;
                selectedPlateType = null;

                plateColorAdapter.setItems(null);
                plateClassAdapter.setItems(null);
                plateTypeAdapter.setItems(null);
            }
        }
    }

    /**
     * Two separate checks run one after the other, so a single result can go through both of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // openCamera passes the photo position as the request code. Any code other than
        // CAMERA_REQUEST that arrives with RESULT_OK is treated as a capture and inserted at that
        // index. This path needs a non-null data intent that carries an "image" extra.
        if (requestCode != RequestCodes.CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                LocaleHelper.updateLocale(getContext());
                capturedImagePath = data.getStringExtra("image");
                handleCapturedImage(requestCode);
            }
        }
        // A RESULT_FIRST_USER from a child activity, whatever its request code, is passed up to
        // the host activity and closes it as well.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        }
    }

    /**
     * Set from the camera result. handleCapturedImage replaces it with the copied path once the
     * temporary file has been deleted.
     */
    private String capturedImagePath;

    /**
     * Creates the presenter and all adapters once for the fragment's lifetime, before any view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RequestPresenterImpl(this);
        licenseSourceAdapter = new LicenseSourceAdapter(getActivity());
        plateSourceAdapter = new PlateSourceAdapter(getActivity());
        plateColorAdapter = new PlateColorAdapter(getActivity());
        plateTypeAdapter = new PlateTypeAdapter(getActivity());
        plateClassAdapter = new PlateClassAdapter(getActivity());
        photoAdapter = new PhotoAdapter(AddVehicleDetailsFragment.this, VehiclePhotoType.DamagesParts);
        // The lists are created here because onCreateView adds the vehicle's existing paths and
        // the "plus" entry to them.
        imagePaths = new ArrayList<>();
        originalImagePaths = new ArrayList<>();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated without being attached, and ButterKnife.bind has to run before
        // any @Bind field is used below.
        rootView = inflater.inflate(R.layout.fragment_add_vehicle_details, container, false);
        ButterKnife.bind(this, rootView);

        this.container = container;

        // Intent extras used: "Serial" (last serial used), "vehicleRequest" (a parcel-wrapped
        // vehicle, which may be absent), "Update" and "faultyAdded".
        serialCounter = getActivity().getIntent().getIntExtra("Serial", 0);
        vehicle = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("vehicleRequest"));
        updateMode = getActivity().getIntent().getBooleanExtra("Update", false);

        faultyAdded = getActivity().getIntent().getBooleanExtra("faultyAdded", false);

        if (vehicle == null) {
            vehicle = new MobileRequestVehicle();
        }

         // Update mode shows stored values without the network. Otherwise the source and license
         // lists are requested, and a Snackbar is shown when there is no network.
         if (updateMode) {
            restoreSavedSelections();
        } else {
             if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                 presenter.loadPlateSources(getResources().getConfiguration().locale.getLanguage());
                 presenter.loadLicenseSources(getResources().getConfiguration().locale.getLanguage());
             } else {
                 showConnectionError();
             }
         }

        // Existing vehicle: fill in its saved values and reload the dependent lists
        if (vehicle.getVehicleSerial() > 0) {
            // Role code 1 checks the faulty button, and any other value checks the non-faulty
            // button.
            if (vehicle.getRoleCodeId() == 1) {
                rdFaulty.setChecked(true);
            } else {
                rdNonFaulty.setChecked(true);
            }
            edtPlateNumber.setText(vehicle.getPlateNumber());

            // A license number of 0 means none, and the field is left blank.
            if (vehicle.getDriverLicenseNumber() > 0) {
                edtLicenseNumber.setText(Integer.toString(vehicle.getDriverLicenseNumber()));
            }
            edtMobileNumber.setText(vehicle.getDriverMobileNumber());
            edtComments.setText(vehicle.getComment());

            // Each saved path goes into both lists, so addVehicle can tell it apart from later
            // captures and does not add it again.
            if (vehicle.getMobileRequestImages().size() > 0) {
                for (MobileRequestImage image : vehicle.getMobileRequestImages()) {
                    imagePaths.add(image.getImagePath());
                    originalImagePaths.add(image.getImagePath());
                }
            }


            // Restores the plate chain outside update mode by loading each level's list with the
            // saved ids. Each flag is set before its request so the matching callback sees it.
            if (vehicle.getPlateSourceId() != 0 && !updateMode) {
                awaitingPlateSourceRestore = true;
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    presenter.loadPlateColors(getResources().getConfiguration().locale.getLanguage(), vehicle.getPlateSourceId());
                } else {
                    showConnectionError();
                }
            }

            if (vehicle.getPlateColorId() != 0 && !updateMode) {
                awaitingPlateColorRestore = true;
                // The kind request needs the saved color and source ids together with the current
                // language.
                GetPlateTypeRequestDTO requestDTO = new GetPlateTypeRequestDTO(vehicle.getPlateColorId(), vehicle.getPlateSourceId(), getResources().getConfiguration().locale.getLanguage());
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    presenter.loadPlateTypes(requestDTO);
                } else {
                    showConnectionError();
                }
            }

            if (vehicle.getPlateTypeId() != 0 && !updateMode) {
                awaitingPlateClassRestore = true;
                // The class request needs the saved color, source and kind ids.
                GetPlateClassRequestDTO requestDTO = new GetPlateClassRequestDTO(vehicle.getPlateColorId(), vehicle.getPlateSourceId(), getResources().getConfiguration().locale.getLanguage(), vehicle.getPlateTypeId());
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    presenter.loadPlateClasses(requestDTO);
                } else {
                    showConnectionError();
                }
            }

        }

        // The "plus" entry is added after any saved paths so that it stays last. Captures are
        // inserted at their position in front of it.
        imagePaths.add("plus");
        photoAdapter.setItems(imagePaths);

        // The photos are shown as one horizontal strip.
        rViewList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        rViewList.setLayoutManager(layoutManager);

        rViewList.setAdapter(photoAdapter);

        return rootView;
    }

    /**
     * Unbinding happens here and not in onDestroyView, so the bound fields stay set until the
     * fragment itself is destroyed. The lists are set to null after they are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
        imagePaths.clear();
        imagePaths = null;
        originalImagePaths.clear();
        originalImagePaths = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only request code 3 is handled. When permissions are returned and either of the first two
     * grants is denied, a toast is shown. Otherwise the camera opens at position 0. This branch
     * reads grantResults[1], so it expects at least two results. An empty permissions array also
     * opens the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            if (permissions.length > 0
                    && (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getActivity(), getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
            } else {
                openCamera(0);
            }
        }
    }

    /**
     * Fills the class list and then chooses between three cases: restore the saved class once,
     * select the only entry automatically, or clear the choice. For example, a response holding
     * one class selects it and shows its description.
     */
    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO response) {
        if (response.getData() != null) {
            plateClassAdapter.setItems(response.getData());
            if (awaitingPlateClassRestore && vehicle.getPlateClassId() != 0) {
                awaitingPlateClassRestore = false;

                for (PlateClass pc: response.getData()) {
                    if (pc.getItemRegistrationPlateCategoryId() == vehicle.getPlateClassId()) {
                        selectedPlateClass = pc;
                        txtPlateClass.setText(selectedPlateClass.getDescription());
                        break;
                    }
                }
            } else if (response.getData().size() == 1) {
                selectedPlateClass = response.getData().get(0);
                txtPlateClass.setText(selectedPlateClass.getDescription());
            } else {
                txtPlateClass.setText("");
                selectedPlateClass = null;
            }
        }
    }

    /**
     * Shows the current class list in an expanded dialog. Picking a row stores the item as the
     * choice and starts no further load.
     */
    @OnClick(R.id.layPlateClass)
    void showClass() {
        ListHolder holder = new ListHolder();
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setAdapter(plateClassAdapter)
                .setHeader(R.layout.dialogplus_header)
                .setExpanded(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The shown text comes from the row's tvName label, and the choice is the
                        // adapter item cast to its type.
                        String name = ((TextView) view.findViewById(R.id.tvName)).getText().toString();
                        txtPlateClass.setText(name);
                        selectedPlateClass = (PlateClass) item;
                        dialog.dismiss();
                    }
                })
                .create();
        TextView header = (TextView) dialog.findViewById(R.id.txtHeader);
        header.setText(getString(R.string.accident_plate_class));
        dialog.show();
    }

    /**
     * Shows the color list. Picking a color requests the kinds for that color and the chosen
     * source, so selectedPlateSource must already be set. onPlateTypeLoaded then clears kind and
     * class.
     */
    @OnClick(R.id.layPlateColor)
    void showColor() {
        ListHolder holder = new ListHolder();
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setAdapter(plateColorAdapter)
                .setHeader(R.layout.dialogplus_header)
                .setExpanded(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String name = ((TextView) view.findViewById(R.id.tvName)).getText().toString();
                        txtPlateColor.setText(name);
                        selectedPlateColor = (PlateColor) item;

                        GetPlateTypeRequestDTO requestDTO = new GetPlateTypeRequestDTO(selectedPlateColor.getItemRegistrationPlateColorId(), selectedPlateSource.getPlateSourceId(), getResources().getConfiguration().locale.getLanguage());
                        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                            presenter.loadPlateTypes(requestDTO);
                        } else {
                            showConnectionError();
                        }

                        dialog.dismiss();
                    }
                })
                .create();
        TextView header = (TextView) dialog.findViewById(R.id.txtHeader);
        header.setText(getString(R.string.accident_plate_color));
        dialog.show();
    }

    /**
     * Shows the kind list. Picking a kind requests the classes, so both a source and a color must
     * already be chosen.
     */
    @OnClick(R.id.layPlateKind)
    void showKind() {
        ListHolder holder = new ListHolder();
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setAdapter(plateTypeAdapter)
                .setHeader(R.layout.dialogplus_header)
                .setExpanded(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String name = ((TextView) view.findViewById(R.id.tvName)).getText().toString();
                        txtPlateKind.setText(name);
                        selectedPlateType = (PlateType) item;

                        GetPlateClassRequestDTO requestDTO = new GetPlateClassRequestDTO(selectedPlateColor.getItemRegistrationPlateColorId(), selectedPlateSource.getPlateSourceId(), getResources().getConfiguration().locale.getLanguage(), selectedPlateType.getItemRegistrationPlateKindId());
                        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                            presenter.loadPlateClasses(requestDTO);
                        } else {
                            showConnectionError();
                        }

                        dialog.dismiss();
                    }
                })
                .create();
        TextView header = (TextView) dialog.findViewById(R.id.txtHeader);
        header.setText(getString(R.string.accident_plate_kind));
        dialog.show();
    }

    /**
     * Shows the license-source list. Picking an entry stores it and triggers no other load.
     */
    @OnClick(R.id.layLicenseSource)
    void showLicenseSource() {
        ListHolder holder = new ListHolder();
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setAdapter(licenseSourceAdapter)
                .setHeader(R.layout.dialogplus_header)
                .setExpanded(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String name = ((TextView) view.findViewById(R.id.tvName)).getText().toString();
                        txtLicenseSource.setText(name);
                        selectedLicenseSource = (LicenseSourceDTO) item;
                        dialog.dismiss();
                    }
                })
                .create();
        TextView header = (TextView) dialog.findViewById(R.id.txtHeader);
        header.setText(getString(R.string.accident_license_source));
        dialog.show();
    }

    /**
     * Shows a centered info dialog that cannot be cancelled, so its OK button is the only way to
     * close it. The button is looked up after show.
     */
    @OnClick(R.id.imgInfo)
    void showMessage() {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.fragment_dialog_upload))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        dialog.show();
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the source list. Picking a source requests its colors, and onPlateColorLoaded then
     * clears color, kind and class.
     */
    @OnClick(R.id.layPlateSource)
    void showSources() {
        ListHolder holder = new ListHolder();
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(holder)
                .setAdapter(plateSourceAdapter)
                .setHeader(R.layout.dialogplus_header)
                .setExpanded(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String name = ((TextView) view.findViewById(R.id.tvName)).getText().toString();
                        txtPlateSource.setText(name);
                        selectedPlateSource = (PlateSource) item;
                        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                            presenter.loadPlateColors(getResources().getConfiguration().locale.getLanguage(), selectedPlateSource.getPlateSourceId());
                        } else {
                            showConnectionError();
                        }
                        dialog.dismiss();
                    }
                })
        .create();
        TextView header = (TextView) dialog.findViewById(R.id.txtHeader);
        header.setText(getString(R.string.accident_plate_source));
        dialog.show();
    }

    /**
     * Fills the color list. The first load after a saved source restores the saved color, and any
     * other load clears color, kind and class and empties their adapters.
     */
    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO response) {
        if (response.getData() != null) {
            plateColorAdapter.setItems(response.getData());
            if (awaitingPlateSourceRestore && vehicle.getPlateColorId() != 0) {
                awaitingPlateSourceRestore = false;

                for (PlateColor pc: response.getData()) {
                    if (pc.getItemRegistrationPlateColorId() == vehicle.getPlateColorId()) {
                        selectedPlateColor = pc;
                        txtPlateColor.setText(selectedPlateColor.getDescription());
                        break;
                    }
                }
            } else {
                txtPlateColor.setText("");
                txtPlateKind.setText("");
                txtPlateClass.setText("");
                selectedPlateClass = null;
                selectedPlateColor = null;
                selectedPlateType = null;

                plateClassAdapter.setItems(null);
                plateTypeAdapter.setItems(null);
            }
        }
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO response) {

    }

    /**
     * Fills the kind list. It restores the saved kind once, and otherwise clears kind and class
     * and empties the class adapter.
     */
    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO response) {
        if (response.getData() != null) {
            plateTypeAdapter.setItems(response.getData());
            if (awaitingPlateColorRestore && vehicle.getPlateTypeId() != 0) {
                awaitingPlateColorRestore = false;

                for (PlateType pt: response.getData()) {
                    if (pt.getItemRegistrationPlateKindId() == vehicle.getPlateTypeId()) {
                        selectedPlateType = pt;
                        txtPlateKind.setText(selectedPlateType.getDescription());
                        break;
                    }
                }
            } else {
                txtPlateKind.setText("");
                txtPlateClass.setText("");
                selectedPlateClass = null;
                selectedPlateType = null;
                plateClassAdapter.setItems(null);
            }
        }
    }

    /**
     * The position is used as the request code and comes back as the insert index. For example,
     * openCamera(0) puts the next photo at the front of the list.
     */
    void openCamera(int position) {


        Intent cameraIntent = new Intent(getActivity(), CameraActivity.class);
        startActivityForResult(cameraIntent, position);
    }

    /**
     * Copies the captured file using FileUtils.copyToAppStorage and inserts the copy's path at
     * requestCode. It then deletes the temporary capture and keeps the new path in the field. An
     * index beyond the list throws, and that exception is caught and only logged.
     */
    public void handleCapturedImage(int requestCode) {
        try {
            if (capturedImagePath != null) {
                String copiedImagePath = FileUtils.copyToAppStorage(this.capturedImagePath, this.getContext());

                // For example, inserting at 0 into ["a", "plus"] gives ["new", "a", "plus"].
                imagePaths.add(requestCode, copiedImagePath);
                photoAdapter.setItems(imagePaths);
                photoAdapter.notifyDataSetChanged();

                if (this.capturedImagePath != null) {
                    File file = new File(this.capturedImagePath);
                    if (file.exists()) {
                        file.delete();
                        this.capturedImagePath = copiedImagePath;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void requestPhotoPicker(int position, VehiclePhotoType photoType) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response) {

    }

    @Override
    public void showSelectPhotoDialog(int position, VehiclePhotoType photoType) {

    }

    /**
     * The Snackbar is anchored to the container from onCreateView and uses the host activity's
     * connection_error string.
     */
    public void showConnectionError() {
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }
}
