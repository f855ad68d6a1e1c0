/*
 * Collects one vehicle's accident details: its role, whether the driver has a license, the
 * driver's mobile number, and photos grouped as documents, damaged parts, damaged properties and
 * site location. onCreate builds fixed photo slots and adapters. onCreateView then reads the
 * vehicle and flags from the activity intent and fills the slots from any saved images. Photo
 * actions run from the adapters through showSelectPhotoDialog, the camera or gallery, and into
 * updatePhoto. addVehicle validates the form and turns new photo paths into vehicle images, then
 * either returns the vehicle to the calling activity or, for a shared request, submits the whole
 * request through the presenter once a device code exists. photoType must be set before any photo
 * result arrives, because updatePhoto and onActivityResult both switch on it.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.nguyenhoanglam.imagepicker.model.CustomColor;
import com.nguyenhoanglam.imagepicker.model.CustomDrawable;
import com.nguyenhoanglam.imagepicker.model.CustomMessage;
import com.nguyenhoanglam.imagepicker.model.GridCount;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.AccidentTypeEnum;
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
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.MobileRequestImage;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.PhotoObject;
import international.softec.saaed.dtos.PhotoSourceEnum;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.SelectPhotoDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.ValidationDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.cameraNew.CameraActivity;
import international.softec.saaed.ui.customviews.ExpandedGridView;
import international.softec.saaed.ui.customviews.InCorSegmentedRadioGroup;
import international.softec.saaed.ui.customviews.PhotoSlideFragmentNew;
import international.softec.saaed.ui.validation.ValidationFragmentDialog;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

import unnamed.DialogUtils;
import unnamed.RequestCodes;
import unnamed.BaseActivity;
import unnamed.VehiclePhotoType;
import unnamed.PictureType;
import unnamed.FileUtils;
import unnamed.AccidentView;
import unnamed.PhotoGridAdapter;
import unnamed.PreferenceStore;
import unnamed.DashboardFragment;
import unnamed.DocumentPhotoAdapter;
import unnamed.PickerFolder;
import unnamed.PickerTheme;
import unnamed.PickerSort;
import unnamed.ImagePicker;
import unnamed.ImagePickerFactory;
import unnamed.LocaleHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import unnamed.PhotoSourceDialog;
import unnamed.RequestStep;
import unnamed.RequestStatusStorage;
import unnamed.NotificationReceiver;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.RequestPresenter;
import unnamed.RequestStatusListener;
import unnamed.RequestPresenterImpl;
import unnamed.RequestView;

/**
 * Serves as the presenter's view, as the host the photo adapters call back into, and as the
 * listener given to the connectivity receiver. Several callbacks from these interfaces have empty
 * bodies, because this screen reacts only to device codes, submission results, loading state,
 * closed request status and photo actions.
 */
public class VehicleDetailsNewFragment extends DashboardFragment implements RequestView, AccidentView, RequestStatusListener {


    /**
     * When the vehicle is saved, the three role buttons map to role code 1 for faulty, 2 for
     * non-faulty and 0 otherwise. onCreateView maps a restored code back the same way, and any
     * code other than 1 or 2 checks Unknown.
     */
    @Bind(R.id.rdFaulty)
    RadioButton rdFaulty;
    @Bind(R.id.rdNonFaulty)
    RadioButton rdNonFaulty;
    @Bind(R.id.rdUnknown)
    RadioButton rdUnknown;
    /**
     * Checking this button marks document slots 2 and 3 (driving license front and back) as not
     * required and empties them, through the group listener set in onCreateView.
     */
    @Bind(R.id.rdNotHavingLicense)
    RadioButton rdNotHavingLicense;
    @Bind(R.id.rdHavingLicense)
    RadioButton rdHavingLicense;
    @Bind(R.id.grdDocuments)
    ExpandedGridView grdDocuments;
    @Bind(R.id.grdDamagedParts)
    ExpandedGridView grdDamagedParts;
    @Bind(R.id.grdDamagedProperties)
    ExpandedGridView grdDamagedProperties;

    @Bind(R.id.grdLocation)
    ExpandedGridView grdLocation;

    @Bind(R.id.layMain)
    LinearLayout layMain;
    /**
     * The role and mobile number areas are the two view trees disabled when an already submitted
     * vehicle is opened for update.
     */
    @Bind(R.id.layVehicleRole)
    RelativeLayout layVehicleRole;

    @Bind(R.id.layMobileNumber)
    LinearLayout layMobileNumber;

    /**
     * Labelled as submit for a shared request and as done otherwise; disableEditingIfLocked leaves
     * it enabled.
     */
    @Bind(R.id.btnNext)
    Button btnNext;


    @Bind(R.id.edtMobileNumber)
    EditText edtMobileNumber;

    @Bind(R.id.rdGroupFaulty)
    InCorSegmentedRadioGroup rdGroupFaulty;

    @Bind(R.id.rdGroupNotHavingLicense)
    InCorSegmentedRadioGroup rdGroupNotHavingLicense;


    /**
     * Its margins change with the accident type in updateLayoutMargins.
     */
    @Bind(R.id.crdDone)
    CardView crdDone;

    @Bind(R.id.layDriverLicense)
    RelativeLayout layDriverLicense;
    /**
     * Damaged property photos are copied into the vehicle only while this switch is on.
     * onCreateView turns it on when a restored vehicle has at least one property image.
     */
    @Bind(R.id.swtProperties)
    Switch swtProperties;

    @Bind(R.id.crdDamagedProperties)
    CardView crdDamagedProperties;
    /**
     * Shown only for the unknown and hit-and-run accident types. Its visibility also decides
     * whether site location photos are saved into the vehicle.
     */
    @Bind(R.id.crdSiteLocation)
    CardView crdSiteLocation;

    /**
     * The vehicle being edited, unwrapped from the vehicleRequest extra, or a new empty one when
     * that is null. addVehicle writes the form into it before it is returned or submitted.
     */
    MobileRequestVehicle vehicle;

    /**
     * Toggled by the presenter through showLoading and hideLoading.
     */
    @Bind(R.id.layout_loading)
    View loadingLayout;

    View rootView;
    /**
     * Filled only on the shared path, from the MobileRequest extra. Submission, its failure
     * handling and navigation then read it; on the non-shared path it stays null.
     */
    AccidentMobileRequest accidentRequest;
    RequestPresenter presenter;
    /**
     * The container passed to onCreateView, used as the Snackbar anchor for connection errors.
     */
    View parentView;
    /**
     * Read from the AccidentType extra with 1 as fallback; updateLayoutMargins compares it with
     * the unknown and hit-and-run enum values.
     */
    int accidentType = 1;




    /**
     * Remembers which slot a photo is for across a permission request, so
     * onRequestPermissionsResult can open the camera or picker for the same slot.
     */
    private int photoPosition;


    /**
     * Cleared before each gallery pick and passed to the picker config, then replaced by the list
     * the picker returns.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();


    /**
     * Base serial taken from the Serial extra. A new vehicle (serial 0) gets this value plus one,
     * so an extra of 2 gives the vehicle serial 3.
     */
    int vehicleSerial;

    PhotoGridAdapter damagedPartsAdapter;

    PhotoGridAdapter damagedPropertiesAdapter;

    PhotoGridAdapter siteLocationAdapter;

    DocumentPhotoAdapter documentsAdapter;

    /**
     * Four fixed slots in this order: vehicle license front and back, then driving license front
     * and back. The license listener and the restore code index them by position.
     */
    List<PhotoObject> documentPhotos;
    /**
     * Slots 0 to 5 are fixed: plate, front, back, left, right and first damage. Later entries are
     * extra damage photos of type None, followed, while under the limit, by a trailing tile named
     * plus. An empty name marks an unfilled fixed slot.
     */
    List<PhotoObject> damagedPartPhotos;
    /**
     * The property and site location lists start as either a single empty slot, or as restored
     * photos followed by a plus tile while under MAX_PROPERTY_PHOTOS.
     */
    List<PhotoObject> damagedPropertyPhotos;

    List<PhotoObject> siteLocationPhotos;
    /**
     * Source path of the photo about to be stored. The camera result, the gallery save and the
     * slider update set it just before updatePhoto reads it. After a new photo's source file is
     * deleted, it holds the stored name instead.
     */
    private String photoPath;


    /**
     * Paths already present in the vehicle's image list. addVehicle skips any slot whose path is
     * listed here, so pressing next twice does not add an image twice.
     */
    List<String> savedImagePaths;
    /**
     * Comes from the Update extra. Together with a positive serial and a submitted vehicle, it
     * locks the role and mobile fields.
     */
    boolean isUpdate = false;

    /**
     * From the faultyAdded extra: another vehicle of the request is already faulty. Choosing
     * faulty here then becomes a validation error unless this vehicle is already submitted.
     */
    boolean isFaultyAdded = false;

    /**
     * List of deleted images from {@link #savedImagePaths}
     */
    List<String> imagePaths;
    /**
     * The photo section that the pending action belongs to. requestPhotoPicker, openPhotoSlider
     * and showSelectPhotoDialog set it, and updatePhoto and the slider result switch on it, so it
     * must be set before any photo result comes back.
     */
    VehiclePhotoType photoType;

    /**
     * Created with this fragment as listener; registered in onCreate and unregistered in
     * onDestroy.
     */
    NotificationReceiver connectivityReceiver = new NotificationReceiver(this);

    /**
     * Built during field initialization, before onCreate. The context is therefore supplied
     * lazily, through a function that calls getContext when the picker needs it. The result
     * callback stores the chosen images and saves each one into its slot.
     */
    private ImagePicker imagePicker = ImagePickerFactory.create(this, new Function0<Context>() {
        @Override
        public Context invoke() {
            return getContext();
        }
    }, new Function1<ArrayList<Image>, Unit>() {
        @Override
        public Unit invoke(final ArrayList<Image> images) {
            selectedImages = images;
            if (images != null && images.size() != 0) {
                try {
                    // One failing image stops the rest of the batch, because the exception escapes
                    // forEach; it is logged and the error message shown.
                    selectedImages.forEach(image -> saveImage(image));
                } catch (Exception e) {

                    e.printStackTrace();
                    DialogUtils.showMessageDialog(getActivity(), null,
                            getString(R.string.app_name),
                            getString(R.string.error_message), false);
                }
            }
            return null;
        }

        // Opens the image's content URI, decodes it and writes it as a JPEG at quality 80 to a new
        // timestamped file. It then sets photoPath and calls updatePhoto with the slot position
        // carried by the image. A URI that cannot be opened is rethrown unchecked and ends the
        // batch in invoke. A write failure is only logged, and that image is skipped.
        private void saveImage(Image image) {

            InputStream input = null;
            try {
                input = getActivity().getContentResolver().openInputStream(image.getUri());
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }

            Bitmap bitmap = BitmapFactory.decodeStream(input);
            String imagePath = createNewImagePath();
            FileOutputStream fos = null;
            try {
                // The input is closed once decoding is done, before the output file is opened.
                input.close();
                fos = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
                photoPath = imagePath;
                // isNew is true, so updatePhoto deletes this temporary file after copying it into
                // app storage.
                updatePhoto(image.getPosition(), true);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    });


    /**
     * Builds a two-entry source list, with id 1 for camera and 2 for gallery, and stores a dialog
     * holding it in photoSourceDialog.
     */
    private void showPhotoSourceDialog() {
        List<SelectPhotoDTO> lstPhotoItems = new ArrayList<>();

        SelectPhotoDTO camera = new SelectPhotoDTO(1, getString(R.string.camera_title));
        SelectPhotoDTO gallery = new SelectPhotoDTO(2, getString(R.string.gallery_title));
        lstPhotoItems.add(camera);
        lstPhotoItems.add(gallery);
        photoSourceDialog = new PhotoSourceDialog(getActivity());
        photoSourceDialog.setItems(lstPhotoItems);
    }

    PhotoSourceDialog photoSourceDialog;

    /**
     * Shows the site location hint above the tapped icon; the arrow is drawn only when the default
     * locale is right-to-left.
     */
    @OnClick(R.id.imgLocationToolTip)
    void showToolTip(View view) {
        new SimpleTooltip.Builder(getActivity())
                .textColor(getResources().getColor(R.color.colorSavedCQuotationDetailsHeader))
                .anchorView(view)
                .showArrow(SaaedApplication.isDefaultLocaleRtl())
                .arrowColor(getResources().getColor(R.color.colorBuyInsurance))
                .backgroundColor(getResources().getColor(R.color.colorBuyInsurance))
                .text(getString(R.string.site_location_tooltip))
                .gravity(Gravity.TOP)
                .build()
                .show();
    }

    /**
     * For unknown and hit-and-run accidents the site location card is shown, the done card gets no
     * margins and the next button a top margin of 10. For other types the card is hidden, the done
     * card gets a top margin of 5, and the button gets 10 above and 5 below. setMargins takes
     * pixels, and requestLayout applies each change. Any exception, such as layout params that are
     * not margin params, shows the generic error.
     */
    private void updateLayoutMargins() {
        try {
            if (accidentType == AccidentTypeEnum.Unkown.getValue() ||
                    accidentType == AccidentTypeEnum.HitAndRun.getValue()) {
                crdSiteLocation.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) crdDone.getLayoutParams()).setMargins(0, 0, 0, 0);
                crdDone.requestLayout();
                ((ViewGroup.MarginLayoutParams) btnNext.getLayoutParams()).setMargins(0, 10, 0, 0);
                btnNext.requestLayout();

            } else {
                crdSiteLocation.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) crdDone.getLayoutParams()).setMargins(0, 5, 0, 0);
                crdDone.requestLayout();
                ((ViewGroup.MarginLayoutParams) btnNext.getLayoutParams()).setMargins(0, 10, 0, 5);
                btnNext.requestLayout();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.app_name),
                    getString(R.string.error_message), false);
        }
    }

    /**
     * Works in two phases. First it collects every validation failure and shows them together.
     * Only when there are none does it assign the serial and role, delete replaced and removed
     * image files, turn filled photo slots into new vehicle images and hand the vehicle on. The
     * license flag and mobile number are written during validation, so they change even when
     * validation fails.
     */
    @OnClick(R.id.btnNext)
    void addVehicle() {


        List<String> lstGeneralMessages = new ArrayList<>();
        if (!rdFaulty.isChecked() && !rdNonFaulty.isChecked() && !rdUnknown.isChecked()) {
            lstGeneralMessages.add(getString(R.string.accident_faulty_message));
        }


        if (!rdHavingLicense.isChecked() && !rdNotHavingLicense.isChecked()) {
            lstGeneralMessages.add(getString(R.string.accident_having_licens_message));
        }
        // Only one vehicle in a request may be faulty. When another vehicle is already faulty,
        // choosing faulty here is rejected unless this vehicle was already submitted.
        if(rdFaulty.isChecked() && isFaultyAdded && !vehicle.isSubmitted())
        {
            lstGeneralMessages.add(getString(R.string.accident_only_faculty_vehicle));
        }

        if (rdNotHavingLicense.isChecked()) {
            vehicle.setNotHavingDriverLicense(true);
        } else {
            vehicle.setNotHavingDriverLicense(false);
        }


        // Only the length is checked, with 8 as the minimum. Seven digits add the length message,
        // while an empty field adds the required message instead.
        if (!(StringUtils.isNullOrEmpty(edtMobileNumber.getText().toString()))) {
            if (!(edtMobileNumber.getText().toString().length() >= 8)) {
                lstGeneralMessages.add(getString(R.string.mobile_number_length));

            }
            vehicle.setDriverMobileNumber(edtMobileNumber.getText().toString());
        } else {
            lstGeneralMessages.add(getString(R.string.mobile_number_message));

        }

        // Adds the document message at most once, at the first required slot without a photo.
        // Slots 2 and 3 are skipped when the driver has no license, because the listener marks
        // them not required.
        Iterator<PhotoObject> documentPhotoObject = documentPhotos.iterator();
        while (documentPhotoObject.hasNext()) {
            PhotoObject document = documentPhotoObject.next();
            if (!document.isNotRequired() && StringUtils.isNullOrEmpty(document.getPhotoName())) {
                lstGeneralMessages.add(getString(R.string.document_pictures_message));
                break;
            }
        }


        // This flag turns true only when a filled photo of a type other than
        // VehiclePlate is found. The loop stops at the first such photo. A plate error can
        // therefore be added once, because slot 0 (the plate) is visited first.
        boolean hasDamagePhoto = false;
        Iterator<PhotoObject> damagedPhotoObject = damagedPartPhotos.iterator();
        while (damagedPhotoObject.hasNext()) {
            PhotoObject part = damagedPhotoObject.next();
            if ((part.getPhotoName().equalsIgnoreCase("plus") || part.getPhotoName().equalsIgnoreCase("")) &&
                    part.getPictureType() == PictureType.VehiclePlate) {
                lstGeneralMessages.add(getString(R.string.accident_vehicle_plate_message));

            }
            if (!part.getPhotoName().equalsIgnoreCase("plus") && !part.getPhotoName().equalsIgnoreCase("")
                    && part.getPictureType() != PictureType.VehiclePlate) {
                hasDamagePhoto = true;
                break;
            }
        }

        // For example, with only the plate filled no slot qualifies, so the photo message is added
        // even though the plate check passed.
        if (!hasDamagePhoto) {
            lstGeneralMessages.add(getString(R.string.accident_photo_message));

        }


        // All messages go into one ValidationDTO so the dialog lists every problem at once.
        // Returning here leaves files and the image list untouched.
        if (lstGeneralMessages.size() > 0) {
            List<ValidationDTO> lstValidations = new ArrayList<>();
            ValidationDTO validationDTO = new ValidationDTO();
            validationDTO.setLstDetails(lstGeneralMessages);
            lstValidations.add(validationDTO);
            showValidationErrors(lstValidations);
            return;
        }


        // Serial 0 marks a vehicle not yet added; an existing vehicle keeps its serial.
        if (vehicle.getVehicleSerial() == 0) {
            vehicle.setVehicleSerial(++vehicleSerial);
        }


        if (rdFaulty.isChecked()) {
            vehicle.setRoleCodeId(1);
        } else if (rdNonFaulty.isChecked()) {
            vehicle.setRoleCodeId(2);
        } else {
            vehicle.setRoleCodeId(0);
        }

        if (!(edtMobileNumber.getText().toString() == null || edtMobileNumber.getText().toString().isEmpty())) {
            vehicle.setDriverMobileNumber(edtMobileNumber.getText().toString());
        }

        // Files replaced through the slider in update mode are deleted only now, when the vehicle
        // is saved.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (final String imagePath : imagePaths) {
                File file = new File(imagePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // Images the slider marked as deleted are removed through the iterator, which allows
        // removal while looping. For each one, the file is deleted, its path leaves
        // savedImagePaths and its id goes into the vehicle's deleted list.
        if (vehicle.getMobileRequestImages().size() > 0) {
            Iterator<MobileRequestImage> imagesInterator = vehicle.getMobileRequestImages().iterator();
            while (imagesInterator.hasNext()) {
                MobileRequestImage image = imagesInterator.next();
                if (image.isMarkAsDeleted()) {
                    File file = new File(image.getImagePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    if (savedImagePaths != null && savedImagePaths.size() > 0 && savedImagePaths.contains(image.getImagePath())) {
                        savedImagePaths.remove(image.getImagePath());
                    }
                    vehicle.getLstDeletedImages().add(image.getId());
                    imagesInterator.remove();
                }
            }
        }


        // Each filled document slot whose path is not yet saved becomes a new image flagged as
        // added, so submission will encode it. The path is recorded at once, so a later call skips
        // it.
        Iterator<PhotoObject> documentIterator = documentPhotos.iterator();

        MobileRequestImage image = null;
        while (documentIterator.hasNext()) {
            PhotoObject part = documentIterator.next();
            if (!part.getPhotoName().equalsIgnoreCase("plus") && !part.getPhotoName().equalsIgnoreCase("") &&
                    !savedImagePaths.contains(part.getPhotoName())) {
                image = new MobileRequestImage();
                image.setImagePath(part.getPhotoName());
                image.setBlnAdded(true);

                if (part.getPictureType() != PictureType.VehiclePlate) {
                    image.setDocument(true);
                }

                image.setEnmPhotoType(VehiclePhotoType.Documents);
                image.setPictureType(part.getPictureType());
                vehicle.getMobileRequestImages().add(image);
                savedImagePaths.add(part.getPhotoName());
                image = null;
            }
        }


        // Damaged part images keep their slot's picture type, which is how slot 5 stays the first
        // damage and the extras stay None.
        Iterator<PhotoObject> damagedPartsIterator = damagedPartPhotos.iterator();
        image = null;
        while (damagedPartsIterator.hasNext()) {
            PhotoObject part = damagedPartsIterator.next();
            if (!part.getPhotoName().equalsIgnoreCase("plus") && !part.getPhotoName().equalsIgnoreCase("") &&
                    !savedImagePaths.contains(part.getPhotoName())) {
                image = new MobileRequestImage();
                image.setImagePath(part.getPhotoName());
                image.setBlnAdded(true);
                image.setEnmPhotoType(VehiclePhotoType.DamagesParts);
                image.setPictureType(part.getPictureType());
                image.setDocument(false);
                vehicle.getMobileRequestImages().add(image);
                savedImagePaths.add(part.getPhotoName());
                image = null;
            }
        }


        // More than one item is required because the list holds a single empty slot when no
        // property photo was taken. Property images get no picture type set.
        if (swtProperties.isChecked() && damagedPropertyPhotos.size() > 1) {
            Iterator<PhotoObject> damagedPropertiesIterator = damagedPropertyPhotos.iterator();
            image = null;
            while (damagedPropertiesIterator.hasNext()) {
                PhotoObject part = damagedPropertiesIterator.next();
                if (!part.getPhotoName().equalsIgnoreCase("plus") &&
                        !savedImagePaths.contains(part.getPhotoName())) {
                    image = new MobileRequestImage();
                    image.setImagePath(part.getPhotoName());
                    image.setBlnAdded(true);
                    image.setEnmPhotoType(VehiclePhotoType.DamagedProperty);
                    image.setDocument(false);
                    vehicle.getMobileRequestImages().add(image);
                    savedImagePaths.add(part.getPhotoName());
                    image = null;
                }
            }
        }


        // Site photos are saved only while the card is visible, that is for unknown and
        // hit-and-run accidents, and under the same more-than-one-item rule.
        if (crdSiteLocation.getVisibility() == View.VISIBLE && siteLocationPhotos.size() > 1) {
            Iterator<PhotoObject> siteLocationsIterator = siteLocationPhotos.iterator();
            image = null;
            while (siteLocationsIterator.hasNext()) {
                PhotoObject part = siteLocationsIterator.next();
                if (!part.getPhotoName().equalsIgnoreCase("plus") &&
                        !savedImagePaths.contains(part.getPhotoName())) {
                    image = new MobileRequestImage();
                    image.setImagePath(part.getPhotoName());
                    image.setBlnAdded(true);
                    image.setEnmPhotoType(VehiclePhotoType.SiteLocation);
                    image.setDocument(false);
                    vehicle.getMobileRequestImages().add(image);
                    savedImagePaths.add(part.getPhotoName());
                }
            }
        }


        submitOrReturnResult();


    }

    /**
     * Recurses through child views and changes only the leaves. A group such as a radio group
     * keeps its own state, while every button or field inside it is disabled or enabled.
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setViewTreeEnabled(child, enabled);
            }
        } else {
            view.setEnabled(enabled);
            view.setClickable(enabled);
        }
    }

    /**
     * For a shared request, the request is unwrapped from the intent and this vehicle is appended
     * to it. It is submitted once the phone state permission is held. Otherwise the vehicle goes
     * into the vehicle extra of an OK result, and the activity finishes so the caller can store
     * it. Any exception shows the generic error.
     */
    private void submitOrReturnResult() {
        try {


            if (getActivity().getIntent().getBooleanExtra("IsShared", false)) {
                accidentRequest = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("MobileRequest"));
                accidentRequest.getMobileRequestVehicles().add(vehicle);


                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 2 is handled in onRequestPermissionsResult, which calls
                    // checkDeviceCodeAndSubmit when the permission is granted.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                } else {
                    checkDeviceCodeAndSubmit();
                }


            } else {
                Intent vehicleDetailIntent = new Intent();
                vehicleDetailIntent.putExtra("vehicle", Parcels.wrap(vehicle));
                getActivity().setResult(Activity.RESULT_OK, vehicleDetailIntent);
                getActivity().finish();

            }
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.app_name),
                    getString(R.string.error_message), false);
        }
    }

    /**
     * Uses a stored device code if one exists. Otherwise it tries the device id, and only as a
     * last resort asks the server; the server path resumes in onNewDeviceCode.
     */
    private void checkDeviceCodeAndSubmit() {
        if (StringUtils.isNullOrEmpty(PreferenceStore.getString("DeviceCode", getActivity()))) {
            String deviceCode = SaaedApplication.getDeviceId(getActivity());
            if (!StringUtils.isNullOrEmpty(deviceCode)) {
                PreferenceStore.putString("DeviceCode", deviceCode, getActivity());
                submitRequest();
            } else {
                if (hasConnection()) {
                    presenter.requestNewDeviceCode();
                } else {
                    showConnectionError();
                }
            }
        } else {
            submitRequest();
        }
    }

    /**
     * Called only when isUpdate is true. The role and mobile areas are disabled, while the next
     * button stays enabled and clickable and the properties switch stays usable.
     */
    private void disableEditingIfLocked() {


        setViewTreeEnabled(layVehicleRole, !isUpdate);
        setViewTreeEnabled(layMobileNumber, !isUpdate);
        btnNext.setClickable(isUpdate);
        btnNext.setEnabled(isUpdate);
        swtProperties.setEnabled(true);
    }

    /**
     * Answer to requestNewDeviceCode. A successful code is stored and submission continues; on
     * failure this method does nothing.
     */
    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO deviceCodeResponseDTO) {
        if (deviceCodeResponseDTO.isSuccess()) {
            String deviceCode = deviceCodeResponseDTO.getData();
            PreferenceStore.putString("DeviceCode", deviceCode, getActivity());
            submitRequest();
        }
    }

    /**
     * Stores the device code on the request and asks for confirmation. On confirm, it embeds every
     * newly added image of every vehicle as base64 and sends the request with the current
     * language; cancel just closes the dialog. The embedded data is cleared again in
     * onAccidentSubmitted or navigateToSubmitted.
     */
    private void submitRequest() {
        accidentRequest.setDeviceCode(PreferenceStore.getString("DeviceCode", getActivity()));
        SweetAlertDialog sDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getString(R.string.app_name))
                .setContentText(getString(R.string.accident_submit_shared_request_message))
                .setConfirmText(getString(R.string.guide_ok))
                .setCancelText(getString(R.string.guide_cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();


                        if (accidentRequest.getMobileRequestVehicles().size() > 0) {
                            for (MobileRequestVehicle selectedVehicle : accidentRequest.getMobileRequestVehicles()) {
                                if (selectedVehicle.getMobileRequestImages().size() > 0) {
                                    Iterator<MobileRequestImage> selectedVehicleImages = selectedVehicle.getMobileRequestImages().iterator();
                                    while (selectedVehicleImages.hasNext()) {
                                        MobileRequestImage tempImage = selectedVehicleImages.next();
                                        File file = new File(tempImage.getImagePath());
                                        // Only images still on disk and flagged as added are
                                        // encoded; images not flagged as added are sent without
                                        // data.
                                        if (file.exists() && tempImage.isBlnAdded()) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), null);
                                            tempImage.setImageBase64(encodeBase64(bitmap));
                                        }


                                    }

                                }


                            }
                        }
                        if (hasConnection()) {
                            presenter.submitAccidentRequest(accidentRequest, getResources().getConfiguration().locale.getLanguage(), false);
                        } else {
                            showConnectionError();
                        }

                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.cancel();
                    }
                })
                .show();

    }

    /**
     * This and several presenter callbacks below are empty because this screen does not use those
     * results.
     */
    @Override
    public void updateUI(final GetRequestStatusResponseDTO responseDTO) {

    }

    /**
     * Only a closed request status is acted on; showRequestStatus comes from the base fragment.
     */
    @Override
    public void updateUI(final String applicationId, final RequestStatusDTO requestStatusDTO) {
        if (requestStatusDTO.isClosed()) {
            showRequestStatus(requestStatusDTO);
        }
    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO dto) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO dto) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO dto) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO messagesResponseDTO) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO dto) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO dto) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO dto) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO dto) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO dto) {

    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO dto) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO dto) {


    }

    @Override
    public void onMessageSent(SendMessageResponseDTO dto) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO dto) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO dto) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO dto) {

    }

    /**
     * On success, the request moves to the submitted screen. On failure, the server message is
     * shown and each image's base64 data is emptied and stamped with its vehicle's serial. A new
     * attempt therefore encodes the images again from disk.
     */
    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO dto) {
        if (dto.isSuccess()) {
            navigateToSubmitted();
        } else {
            DialogUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.app_name), dto.getMessage(), false);

            if (accidentRequest.getMobileRequestVehicles().size() > 0) {
                for (MobileRequestVehicle selectedVehicle : accidentRequest.getMobileRequestVehicles()) {
                    if (selectedVehicle.getMobileRequestImages().size() > 0) {
                        Iterator<MobileRequestImage> selectedVehicleImages = selectedVehicle.getMobileRequestImages().iterator();
                        while (selectedVehicleImages.hasNext()) {
                            MobileRequestImage tempImage = selectedVehicleImages.next();
                            tempImage.setImageBase64("");
                            tempImage.setVehicleSerial(selectedVehicle.getVehicleSerial());
                        }

                    }

                }
            }
        }
    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO dto) {

    }

    /**
     * Drops vehicles whose serial is 0 and clears the encoded data and added flag of the other
     * vehicles' images. It then saves the request as step three with the stored status. If saving
     * fails, a generic error is shown and the screen stays open; otherwise the submitted screen
     * opens with the status and accident type. With an empty vehicle list it does nothing.
     */
    private void navigateToSubmitted() {

        try {
            if (accidentRequest.getMobileRequestVehicles().size() > 0) {
                Iterator<MobileRequestVehicle> vehicleIterator = accidentRequest.getMobileRequestVehicles().iterator();
                while (vehicleIterator.hasNext()) {
                    MobileRequestVehicle selectedVehicle = vehicleIterator.next();
                    if (selectedVehicle.getVehicleSerial() == 0) {
                        vehicleIterator.remove();
                    } else {
                        if (selectedVehicle.getMobileRequestImages().size() > 0) {
                            selectedVehicle.getMobileRequestImages().forEach(mobileRequestImage -> clearImageData(mobileRequestImage));
                        }

                    }
                }
                Intent intent = new Intent(getContext(), SubmittedActivity.class);
                RequestStatusDTO requestStatusDTO = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
                if (!((BaseActivity) getActivity()).saveRequestStep(accidentRequest, requestStatusDTO, RequestStep.StepThree)) {
                    DialogUtils.showMessageDialog(getActivity(), null,
                            getString(R.string.app_name),
                            getString(R.string.generic_error), false);
                    return;
                }
                intent.putExtra("RequestStatus", Parcels.wrap(requestStatusDTO));

                intent.putExtra("AccidentType", accidentRequest.getIncidentTypeID());
                finishWithResult(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.app_name),
                    getString(R.string.error_message), false);
        }
    }

    /**
     * Clearing the added flag keeps submitRequest from encoding this image again.
     */
    private static void clearImageData(MobileRequestImage mobileRequestImage) {
        mobileRequestImage.setImageBase64("");
        mobileRequestImage.setBlnAdded(false);
    }

    /**
     * Sets RESULT_FIRST_USER, the code onActivityResult passes up when a child returns it. It then
     * finishes the host activity and starts the submitted screen from this fragment.
     */
    private void finishWithResult(Intent intent) {
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        getActivity().finish();
        startActivityForResult(intent, RequestCodes.REQUEST_ACCIDENT_SUBMITTED);
    }

    /**
     * Passes the messages to the validation dialog as a wrapped parcel under ValidationObject and
     * shows it through the child fragment manager. If showing it fails, the generic error appears
     * instead.
     */
    private void showValidationErrors(List<ValidationDTO> validations) {
        try {
            FragmentManager fm = getChildFragmentManager();
            ValidationFragmentDialog validationDialog = new ValidationFragmentDialog();
            validationDialog.setCancelable(true);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ValidationObject", Parcels.wrap(validations));
            validationDialog.setArguments(bundle);
            validationDialog.show(fm, "");
        } catch (Exception ex) {

            DialogUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.app_name),
                    getString(R.string.error_message), false);
        }
    }


    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Anchored to the container captured in onCreateView.
     */
    public void showConnectionError() {
        Snackbar.make(parentView, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null,
                getString(R.string.app_name),
                getString(R.string.authorization_message), false);
    }

    /**
     * Records the section first. The slider's result arrives in onActivityResult under
     * REQUEST_PHOTO_SLIDE, because this fragment is its target, and is applied to the matching
     * list.
     */
    @Override
    public void openPhotoSlider(PhotoObject photo, VehiclePhotoType photoType) {
        this.photoType = photoType;
        FragmentManager fm = getFragmentManager();
        PhotoSlideFragmentNew photoSlideFragmentDialog = new PhotoSlideFragmentNew();
        photoSlideFragmentDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
        photoSlideFragmentDialog.setTargetFragment(this, RequestCodes.REQUEST_PHOTO_SLIDE);
        photoSlideFragmentDialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", Parcels.wrap(photo));
        photoSlideFragmentDialog.setArguments(bundle);
        photoSlideFragmentDialog.show(fm, "");
    }

    /**
     * Copies photoPath into app storage and puts the stored name into the slot at position in the
     * current section. Document and damage slots keep their picture type; property and site slots
     * get None. If the old slot was in update mode, its path goes to replaceImagePath. A new photo
     * appends a plus tile while under the maximum. For example, filling the single empty property
     * slot gives [photo, plus] when MAX_PROPERTY_PHOTOS exceeds 1. Exceptions are only logged.
     */
    public void updatePhoto(int position, boolean isNew) {
        try {
            if (photoPath != null) {
                String photoName = FileUtils.copyToAppStorage(photoPath, getContext());
                PhotoObject photoObject = null;
                switch (photoType) {
                    case Documents:
                        photoObject = documentPhotos.get(position);
                        if (photoObject.isUpdateMode()) {
                            replaceImagePath(photoObject.getPhotoName(), photoName);
                        }
                        documentPhotos.remove(position);
                        documentPhotos.add(position, new PhotoObject(photoName, false, photoObject.getPictureType()));
                        documentsAdapter.setItems(documentPhotos);
                        documentsAdapter.notifyDataSetChanged();
                        break;
                    case DamagesParts:
                        photoObject = damagedPartPhotos.get(position);
                        if (photoObject.isUpdateMode()) {
                            replaceImagePath(photoObject.getPhotoName(), photoName);
                        }
                        damagedPartPhotos.remove(position);
                        damagedPartPhotos.add(position, new PhotoObject(photoName, false, photoObject.getPictureType()));

                        // For damaged parts, the plus tile is added only after filling slot 5 or a
                        // later None slot, never after filling slots 0 to 4.
                        if (!photoObject.isUpdateMode() && (photoObject.getPictureType() == PictureType.FirstDamage || photoObject.getPictureType() == PictureType.None) &&
                                damagedPartPhotos.size() < RequestCodes.MAX_DAMAGED_PARTS) {
                            damagedPartPhotos.add(new PhotoObject("plus", false, PictureType.None));
                        }
                        damagedPartsAdapter.setItems(damagedPartPhotos);
                        damagedPartsAdapter.notifyDataSetChanged();
                        break;
                    case DamagedProperty:
                        photoObject = damagedPropertyPhotos.get(position);
                        if (photoObject.isUpdateMode()) {
                            replaceImagePath(photoObject.getPhotoName(), photoName);
                        }
                        damagedPropertyPhotos.remove(position);
                        damagedPropertyPhotos.add(position, new PhotoObject(photoName, false, PictureType.None));

                        if (!photoObject.isUpdateMode() &&
                                damagedPropertyPhotos.size() < RequestCodes.MAX_PROPERTY_PHOTOS) {
                            damagedPropertyPhotos.add(new PhotoObject("plus", false, PictureType.None));
                        }
                        damagedPropertiesAdapter.setItems(damagedPropertyPhotos);
                        damagedPropertiesAdapter.notifyDataSetChanged();
                        break;
                    case SiteLocation:
                        photoObject = siteLocationPhotos.get(position);
                        if (photoObject.isUpdateMode()) {
                            replaceImagePath(photoObject.getPhotoName(), photoName);
                        }
                        siteLocationPhotos.remove(position);
                        siteLocationPhotos.add(position, new PhotoObject(photoName, false, PictureType.None));

                        if (!photoObject.isUpdateMode() &&
                                siteLocationPhotos.size() < RequestCodes.MAX_PROPERTY_PHOTOS) {
                            siteLocationPhotos.add(new PhotoObject("plus", false, PictureType.None));
                        }
                        siteLocationAdapter.setItems(siteLocationPhotos);
                        siteLocationAdapter.notifyDataSetChanged();
                        break;
                }
                // Every caller passes isNew as true. The source file (camera output, gallery copy
                // or slider result) is therefore deleted once copied, and photoPath then holds the
                // stored name.
                if (photoPath != null && isNew) {
                    File loadedFile = new File(photoPath);
                    if (loadedFile.exists()) {
                        loadedFile.delete();
                        photoPath = photoName;
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the old path so addVehicle deletes its file on save. It points the first vehicle
     * image with that path, compared ignoring case, at the new file and flags it as added so it is
     * uploaded again. It also swaps the entry in savedImagePaths in place, so the slot is not
     * treated as a new image.
     */
    private void replaceImagePath(String oldPath, String newPath) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.add(oldPath);
        if (vehicle != null && vehicle.getMobileRequestImages().size() > 0) {
            Iterator<MobileRequestImage> iterator = vehicle.getMobileRequestImages().iterator();
            while (iterator.hasNext()) {
                MobileRequestImage image = iterator.next();
                if (image.getImagePath().equalsIgnoreCase(oldPath)) {
                    image.setImagePath(newPath);
                    image.setBlnAdded(true);
                    break;
                }
            }
        }
        if (savedImagePaths != null && savedImagePaths.size() > 0 && savedImagePaths.contains(oldPath)) {
            int oldPosition = savedImagePaths.indexOf(oldPath);
            savedImagePaths.set(oldPosition, newPath);
        }
    }

    /**
     * Only flags the first matching image; deleting the file and removing it from the list happen
     * in addVehicle.
     */
    public void markImageAsDeleted(String imagePath) {
        if (vehicle != null && vehicle.getMobileRequestImages().size() > 0) {
            Iterator<MobileRequestImage> iterator = vehicle.getMobileRequestImages().iterator();
            while (iterator.hasNext()) {
                MobileRequestImage image = iterator.next();
                if (image.getImagePath().equalsIgnoreCase(imagePath)) {
                    image.setMarkAsDeleted(true);
                    return;
                }
            }
        }
    }

    /**
     * Stores the section and slot, then opens the camera at once if permissions are held. From
     * Android 13 (TIRAMISU) it needs the camera and READ_MEDIA_IMAGES permissions; below that,
     * camera and WRITE_EXTERNAL_STORAGE. Otherwise it asks for both under request code 3, and
     * onRequestPermissionsResult resumes with the stored slot.
     */
    @Override
    public void requestPhotoPicker(int position, VehiclePhotoType photoType) {
        this.photoType = photoType;
        this.photoPosition = position;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, (Manifest.permission.READ_MEDIA_IMAGES)}, 3);
            } else {
                startCamera(position);
            }
        } else {
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, (Manifest.permission.WRITE_EXTERNAL_STORAGE)}, 3);
            } else {
                startCamera(position);
            }
        }
    }


    /**
     * Clears the previous selection and starts the gallery picker with custom icons, messages and
     * colors. The slot position is passed in the config. The picked images come back through the
     * imagePicker callback, which saves each one into its slot.
     */
    void openImagePicker(int position) {
        photoPosition = position;
        selectedImages.clear();

        CustomDrawable drawable = new CustomDrawable(
                R.drawable.baseline_arrow_back_24,
                R.drawable.camera_close3,
                R.drawable.ic_select_all,
                R.drawable.ic_unselect_all,
                R.drawable.img_loading_placeholder,
                R.drawable.img_loading_placeholder
        );
        CustomMessage message = new CustomMessage(
                getString(R.string.imagepicker_msg_selection_limit),
                getString(R.string.imagepicker_error_camera),
                getString(R.string.imagepicker_error_no_camera),
                getString(R.string.imagepicker_msg_no_image),
                getString(R.string.imagepicker_msg_no_photo_access_permission),
                getString(R.string.imagepicker_msg_no_camera_permission)
        );
        CustomColor color = new CustomColor(
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorPrimary),
                getResources().getString(R.color.colorPrimary),
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorWhite),
                getResources().getString(R.color.colorWhite),
                "#1976D2"
        );
        ImagePickerConfig config = new ImagePickerConfig(false,
                true,
                true,
                false,
                true,
                true,
                true,
                true,
                PickerTheme.LIGHT,
                PickerSort.NUMBER,
                1,
                new GridCount(2, 4),
                new GridCount(3, 5),
                getString(R.string.imagepicker_action_done),
                getString(R.string.imagepicker_action_ok),
                getString(R.string.select_photo_title),
                getString(R.string.tab_photo_title),
                PickerFolder.DCIM,
                "VehiclePhotos",
                selectedImages,
                color,
                message,
                drawable,
                position
        );
        imagePicker.start(config);
    }

    /**
     * Opens the camera-or-gallery choice with the slot in PhotoPosition. The dialog's result
     * returns to onActivityResult under request code 2000, because this fragment is its target.
     */
    @Override
    public void showSelectPhotoDialog(int position, VehiclePhotoType photoType) {
        try {
            this.photoType = photoType;
            FragmentManager fm = getChildFragmentManager();
            SelectPhotoFragmentDialog selectPhotoDialog = new SelectPhotoFragmentDialog();
            selectPhotoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
            selectPhotoDialog.setCancelable(true);
            selectPhotoDialog.setTargetFragment(this, 2000);
            Bundle bundle = new Bundle();
            bundle.putInt("PhotoPosition", position);
            selectPhotoDialog.setArguments(bundle);
            selectPhotoDialog.show(getFragmentManager(), "");
        } catch (Exception ex) {
            DialogUtils.showMessageDialog(getActivity(), null,
                    getString(R.string.app_name),
                    getString(R.string.error_message), false);
            ex.printStackTrace();
        }
    }

    /**
     * Launches the camera with the slot position as request code, so the result lands in the final
     * OK branch of onActivityResult and is applied to that slot. A position equal to 1000, 2000 or
     * one of the named request codes would be routed elsewhere. The stored camera path is reset
     * first.
     */
    void startCamera(int position) {

        ((BaseActivity) getActivity()).setPhotoPathForCamera("");
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        startActivityForResult(intent, position);
    }

    private static String createNewImagePath() {
        return buildImagePath();
    }

    /**
     * Names the file after the current time in milliseconds, inside the app's storage directory.
     */
    private static String buildImagePath() {
        return SaaedApplication.ensureStorageDir() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Uploads use quality 60, lower than the 80 used when a gallery image is saved.
     */
    public byte[] compressBitmap(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        return stream.toByteArray();
    }

    /**
     * NO_WRAP leaves out line breaks, giving one continuous string.
     */
    private String encodeBase64(Bitmap bitmap) {
        return Base64.encodeToString(compressBitmap(bitmap), Base64.NO_WRAP);
    }

    /**
     * Routes by request code: the photo slider, the camera-or-gallery dialog (2000), a few codes
     * that are ignored, and finally any OK result. That last case is treated as a camera result
     * for the slot equal to the request code. Whatever the branch, RESULT_FIRST_USER then closes
     * the host activity with the same code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RequestCodes.REQUEST_PHOTO_SLIDE) {
            // The slider branch reads data without a null check, so the slider must always return
            // an intent.
            boolean isRemove = data.getBooleanExtra("isRemove", false);
            boolean isPhotoUpdate = data.getBooleanExtra("isUpdate", false);
            PhotoObject photoObject = Parcels.unwrap(data.getParcelableExtra("data"));
            String updatedPhoto = data.getStringExtra("newPhoto");
            // Removal flags the vehicle image for deletion on save and empties the slot name, then
            // restores the list layout for that section.
            if (isRemove && photoObject != null) {
                markImageAsDeleted(photoObject.getPhotoName());
                photoObject.setPhotoName("");
                switch (photoType) {
                    case Documents:

                        documentsAdapter.notifyDataSetChanged();
                        break;
                    case DamagesParts:
                        // Removing the last item turns it back into a plus tile. Removing slot 5
                        // either drops a trailing plus at index 6, or removes slot 5 so the next
                        // extra moves up. That extra becomes the first damage, and its vehicle
                        // image is retyped with an insert statement queued for after a successful
                        // submit. For example, in [fixed 0-5, extra, plus] slot 5 goes and the
                        // extra becomes slot 5. Extras between 6 and the last are removed and a
                        // plus is ensured.
                        if (photoObject.getPosition() == (damagedPartsAdapter.getItems().size() - 1)) {
                            photoObject.setPhotoName("plus");
                            photoObject.setPictureType(PictureType.None);

                        } else if (photoObject.getPosition() == 5) {
                            if (damagedPartPhotos.get(6).getPhotoName().equalsIgnoreCase("plus")) {
                                damagedPartPhotos.remove(6);

                            } else {

                                damagedPartPhotos.remove(5);
                                damagedPartPhotos.get(5).setPictureType(PictureType.FirstDamage);
                                if (!damagedPartPhotos.get(6).getPhotoName().equalsIgnoreCase("plus"))
                                    damagedPartPhotos.add(new PhotoObject("plus", false, PictureType.None));

                                if (vehicle != null && vehicle.getMobileRequestImages() != null && vehicle.getMobileRequestImages().size() > 0) {
                                    for (int i = 0; i < vehicle.getMobileRequestImages().size(); i++) {
                                        if (vehicle.getMobileRequestImages().get(i).getImagePath().equalsIgnoreCase(damagedPartPhotos.get(5).getPhotoName())) {
                                            vehicle.getMobileRequestImages().get(i).setPictureType(PictureType.FirstDamage);

                                            vehicle.getLstRequestedQueriesAfterSuccess().add(vehicle.getMobileRequestImages().get(i).GetInsertStatment());

                                        }
                                    }
                                }

                            }

                        } else if (photoObject.getPosition() >= 6 && photoObject.getPosition() < damagedPartsAdapter.getItems().size() - 1) {
                            damagedPartsAdapter.getItems().remove(photoObject.getPosition());

                            Iterator<PhotoObject> damagedPartsIterator = damagedPartPhotos.iterator();
                            boolean isPlusAdded = false;
                            while (damagedPartsIterator.hasNext()) {
                                final PhotoObject temp = damagedPartsIterator.next();
                                if (temp.getPhotoName().equalsIgnoreCase("plus")) {
                                    isPlusAdded = true;
                                    break;
                                }
                            }
                            if (!isPlusAdded)
                                damagedPartPhotos.add(new PhotoObject("plus", false, PictureType.None));

                        }
                        damagedPartsAdapter.setItems(damagedPartPhotos);
                        damagedPartsAdapter.notifyDataSetChanged();
                        break;
                    case SiteLocation:
                        // With exactly two items (one photo and the plus), the plus at index 1 is
                        // removed. Otherwise the item at the photo's position goes, and a plus
                        // tile is appended if none is left. Damaged properties below follow the
                        // same rule.
                        if (!(siteLocationAdapter.getItems().size() == 2)) {
                            siteLocationAdapter.getItems().remove(photoObject.getPosition());

                            Iterator<PhotoObject> siteLocationItems = siteLocationPhotos.iterator();
                            boolean isPlusAdded = false;
                            while (siteLocationItems.hasNext()) {
                                final PhotoObject temp = siteLocationItems.next();
                                if (temp.getPhotoName().equalsIgnoreCase("plus")) {
                                    isPlusAdded = true;
                                    break;
                                }
                            }
                            if (!isPlusAdded)
                                siteLocationPhotos.add(new PhotoObject("plus", false, PictureType.None));
                        } else siteLocationAdapter.getItems().remove(1);
                        siteLocationAdapter.notifyDataSetChanged();


                        break;

                    case DamagedProperty:
                        if (!(damagedPropertiesAdapter.getItems().size() == 2)) {
                            damagedPropertiesAdapter.getItems().remove(photoObject.getPosition());

                            Iterator<PhotoObject> damagedPropertyItems = damagedPropertyPhotos.iterator();
                            boolean isPlusAdded = false;
                            while (damagedPropertyItems.hasNext()) {
                                final PhotoObject temp = damagedPropertyItems.next();
                                if (temp.getPhotoName().equalsIgnoreCase("plus")) {
                                    isPlusAdded = true;
                                    break;
                                }
                            }
                            if (!isPlusAdded)
                                damagedPropertyPhotos.add(new PhotoObject("plus", false, PictureType.None));
                        } else damagedPropertiesAdapter.getItems().remove(1);
                        damagedPropertiesAdapter.notifyDataSetChanged();
                        break;
                }
            } else if (isPhotoUpdate) {
                if (updatedPhoto != null && !updatedPhoto.isEmpty()) {
                    photoPath = updatedPhoto;
                    updatePhoto(photoObject.getPosition(), true);
                }
            }

        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {

            Bundle bundle = data.getExtras();
            // Defaults to source 1 and slot 0 when the extras are missing. The camera choice goes
            // through the permission check first.
            int photoSource = bundle.getInt("PhotoSource", 1);
            int position = bundle.getInt("PhotoPosition", 0);
            if (photoSource == PhotoSourceEnum.Camera.getValue()) {
                requestPhotoPicker(position, photoType);
            } else {

                try {
                    openImagePicker(position);

                } catch (Exception ex) {
                    DialogUtils.showMessageDialog(getActivity(), null,
                            getString(R.string.app_name),
                            getString(R.string.error_message), false);
                    ex.printStackTrace();

                }
            }

        } else if ((requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null)) {
        } else if (requestCode == RequestCodes.REQUEST_ACCIDENT_SUBMITTED) {

        } else if (requestCode == RequestCodes.REQUEST_PHOTO_SLIDE) {

        } else if (resultCode == Activity.RESULT_OK) {

            // Camera result: the request code is the photo position
            LocaleHelper.updateLocale(getContext());
            // The camera's saved file path comes from the image extra; data must be present here.
            photoPath = data.getStringExtra("image");
            updatePhoto(requestCode, true);


        }
        // RESULT_FIRST_USER returned by any child closes this activity with the same code, so the
        // signal travels up the chain of screens.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        }

    }

    /**
     * Creates the presenter and registers the connectivity receiver for a local broadcast action.
     * It then builds the adapters and empty lists before any view exists and fills the fixed
     * slots. The slot order set here is relied on by index elsewhere.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RequestPresenterImpl(this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(connectivityReceiver, new IntentFilter("softec.evg.action.NOTIFICATION"));
        documentsAdapter = new DocumentPhotoAdapter(this, VehiclePhotoType.Documents);
        damagedPartsAdapter = new PhotoGridAdapter(this, VehiclePhotoType.DamagesParts);
        damagedPropertiesAdapter = new PhotoGridAdapter(this, VehiclePhotoType.DamagedProperty);
        siteLocationAdapter = new PhotoGridAdapter(this, VehiclePhotoType.SiteLocation);
        documentPhotos = new ArrayList<>();
        damagedPartPhotos = new ArrayList<>();
        damagedPropertyPhotos = new ArrayList<>();
        siteLocationPhotos = new ArrayList<>();
        savedImagePaths = new ArrayList<>();


        // Indexes 0 to 3 become vehicle license front and back, then driving license front and
        // back.
        for (int i = 0; i < 4; i++) {
            PictureType pictureType = PictureType.None;
            switch (i) {
                case 0:
                    pictureType = PictureType.FrontVehicleLicense;
                    break;
                case 1:
                    pictureType = PictureType.BackVehicleLicense;
                    break;
                case 2:
                    pictureType = PictureType.FrontDriving;
                    break;

                case 3:
                    pictureType = PictureType.BackDriving;
                    break;
            }

            documentPhotos.add(new PhotoObject("", false, pictureType));
        }


        // Index 0 is the plate and index 5 the first damage. The plate and photo checks in
        // addVehicle and the slider removal logic depend on these positions.
        for (int i = 0; i < 6; i++) {

            PictureType pictureType = PictureType.None;
            switch (i) {
                case 0:
                    pictureType = PictureType.VehiclePlate;
                    break;

                case 1:
                    pictureType = PictureType.FrontSide;
                    break;
                case 2:
                    pictureType = PictureType.BackSide;
                    break;
                case 3:
                    pictureType = PictureType.LeftSide;
                    break;
                case 4:
                    pictureType = PictureType.RightSide;
                    break;
                case 5:
                    pictureType = PictureType.FirstDamage;
                    break;
            }

            damagedPartPhotos.add(new PhotoObject("", false, pictureType));
        }


        showPhotoSourceDialog();
    }

    @Override
    public void onResume() {
        // Lets the host activity refresh its own state each time the screen returns.
        super.onResume();

        ((BaseActivity) getActivity()).refreshOnResume();
    }

    /**
     * Reads the vehicle and flags from the activity intent and installs the license listener. It
     * locks editing for a submitted vehicle, restores a saved vehicle into the form and slots,
     * adds plus tiles and binds the adapters. Binding comes first because every later step touches
     * bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_vehicle_details_new, container, false);
        ButterKnife.bind(this, rootView);
        parentView = container;
        // Extras read here are Serial, vehicleRequest, Update, faultyAdded, AccidentType and
        // mobileNumber; IsShared is read later for the button label.
        vehicleSerial = getActivity().getIntent().getIntExtra("Serial", 0);
        vehicle = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("vehicleRequest"));
        isUpdate = getActivity().getIntent().getBooleanExtra("Update", false);
        isFaultyAdded = getActivity().getIntent().getBooleanExtra("faultyAdded", false);

        accidentType = getActivity().getIntent().getIntExtra("AccidentType", 1);
        // A restored vehicle's own mobile number, when set, overrides this value further down.
        edtMobileNumber.setText(getActivity().getIntent().getStringExtra("mobileNumber"));
        rdGroupNotHavingLicense.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdNotHavingLicense) {
                    // Indexing the items by position relies on the four document slots built in
                    // onCreate.
                    documentsAdapter.getItems().get(2).setNotRequired(true);
                    documentsAdapter.getItems().get(3).setNotRequired(true);

                    documentsAdapter.getItems().get(2).setPhotoName("");
                    documentsAdapter.getItems().get(3).setPhotoName("");

                } else {
                    documentsAdapter.getItems().get(2).setNotRequired(false);
                    documentsAdapter.getItems().get(3).setNotRequired(false);
                }
                documentsAdapter.notifyDataSetChanged();
            }
        });

        if (vehicle == null)
            vehicle = new MobileRequestVehicle();
        // Locks only a vehicle that is being updated, already has a serial and was already
        // submitted.
        if (isUpdate && vehicle.getVehicleSerial() > 0 && vehicle.isSubmitted()) {
            disableEditingIfLocked();
        }
        documentsAdapter.setItems(documentPhotos);
        grdDocuments.setAdapter(documentsAdapter);
        grdDocuments.setExpanded(true);
        // A positive serial means the vehicle was added before, so its role, license choice,
        // photos and mobile number are restored.
        if (vehicle.getVehicleSerial() > 0) {
            if (vehicle.getRoleCodeId() == 1)
                rdFaulty.setChecked(true);
            else if (vehicle.getRoleCodeId() == 2)
                rdNonFaulty.setChecked(true);
            else rdUnknown.setChecked(true);
            if (vehicle.isNotHavingDriverLicense()) {
                rdNotHavingLicense.setChecked(true);
                rdHavingLicense.setChecked(false);
            } else {
                rdNotHavingLicense.setChecked(false);
                rdHavingLicense.setChecked(true);
            }
            if (vehicle.getMobileRequestImages().size() > 0) {
                boolean isFirstDamagedProperty = true;
                // Each saved image goes to the slot matching its picture type. Damage images of
                // type None, and all property and site images, are appended. The first property
                // image turns the switch on. Every path is recorded in savedImagePaths so
                // addVehicle does not add it again.
                for (MobileRequestImage image : vehicle.getMobileRequestImages()) {
                    switch (image.getEnmPhotoType()) {
                        case Documents:
                            image.setDocument(true);
                            switch (image.getPictureType()) {
                                case FrontVehicleLicense:
                                    documentPhotos.get(0).setPhotoName(image.getImagePath());
                                    break;
                                case BackVehicleLicense:
                                    documentPhotos.get(1).setPhotoName(image.getImagePath());
                                    break;
                                case FrontDriving:
                                    documentPhotos.get(2).setPhotoName(image.getImagePath());
                                    break;
                                case BackDriving:
                                    documentPhotos.get(3).setPhotoName(image.getImagePath());
                                    break;
                            }
                            break;
                        case DamagesParts:
                            switch (image.getPictureType()) {
                                case VehiclePlate:
                                    damagedPartPhotos.get(0).setPhotoName(image.getImagePath());
                                    break;
                                case FrontSide:
                                    damagedPartPhotos.get(1).setPhotoName(image.getImagePath());
                                    break;
                                case BackSide:
                                    damagedPartPhotos.get(2).setPhotoName(image.getImagePath());
                                    break;
                                case LeftSide:
                                    damagedPartPhotos.get(3).setPhotoName(image.getImagePath());
                                    break;
                                case RightSide:
                                    damagedPartPhotos.get(4).setPhotoName(image.getImagePath());
                                    break;
                                case FirstDamage:
                                    damagedPartPhotos.get(5).setPhotoName(image.getImagePath());
                                    break;
                                case None:
                                    damagedPartPhotos.add(new PhotoObject(image.getImagePath(), false, PictureType.None));
                                    break;
                            }
                            break;

                        case DamagedProperty:
                            damagedPropertyPhotos.add(new PhotoObject(image.getImagePath(), false, PictureType.None));
                            if (isFirstDamagedProperty) {
                                swtProperties.setChecked(true);
                                isFirstDamagedProperty = false;
                            }
                            break;

                        case SiteLocation:
                            siteLocationPhotos.add(new PhotoObject(image.getImagePath(), false, PictureType.None));
                            break;

                    }
                    savedImagePaths.add(image.getImagePath());
                }
            }
            if (vehicle.getDriverMobileNumber() != null)
                edtMobileNumber.setText(vehicle.getDriverMobileNumber());
        }
        // A plus tile follows the fixed slots only once slot 5 holds a photo. For example, a
        // restored vehicle with a first damage and one extra has seven items, and gets a plus as
        // the eighth if seven is below MAX_DAMAGED_PARTS.
        if (damagedPartPhotos.size() < RequestCodes.MAX_DAMAGED_PARTS) {
            if (!damagedPartPhotos.get(5).getPhotoName().equalsIgnoreCase(""))
                damagedPartPhotos.add(new PhotoObject("plus", false, PictureType.None));
        }
        // Without photos, the property and site lists start as one empty slot. With photos, they
        // get a plus tile while under MAX_PROPERTY_PHOTOS.
        if (damagedPropertyPhotos.size() == 0) {
            damagedPropertyPhotos.add(new PhotoObject("", false, PictureType.None));
        } else if (damagedPropertyPhotos.size() < RequestCodes.MAX_PROPERTY_PHOTOS) {
            damagedPropertyPhotos.add(new PhotoObject("plus", false, PictureType.None));
        }
        if (siteLocationPhotos.size() == 0) {
            siteLocationPhotos.add(new PhotoObject("", false, PictureType.None));
        } else if (siteLocationPhotos.size() < RequestCodes.MAX_PROPERTY_PHOTOS) {
            siteLocationPhotos.add(new PhotoObject("plus", false, PictureType.None));
        }
        damagedPartsAdapter.setItems(damagedPartPhotos);
        grdDamagedParts.setAdapter(damagedPartsAdapter);
        grdDamagedParts.setExpanded(true);
        damagedPropertiesAdapter.setItems(damagedPropertyPhotos);
        grdDamagedProperties.setAdapter(damagedPropertiesAdapter);
        grdDamagedProperties.setExpanded(true);
        siteLocationAdapter.setItems(siteLocationPhotos);
        grdLocation.setAdapter(siteLocationAdapter);
        grdLocation.setExpanded(true);
        // Depends on accidentType, which is read from the intent above.
        updateLayoutMargins();
        if (getActivity().getIntent().getBooleanExtra("IsShared", false)) {
            btnNext.setText(getString(R.string.accident_submit));
        } else {
            btnNext.setText(getString(R.string.report_done));
        }


        return rootView;
    }

    /**
     * Unbinds the views, empties and drops the damaged-part and path lists, releases the presenter
     * and unregisters the receiver added in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        damagedPartPhotos.clear();
        damagedPartPhotos = null;
        savedImagePaths.clear();
        savedImagePaths = null;
        if (imagePaths != null) {
            imagePaths.clear();
            imagePaths = null;
        }
        presenter.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Code 3 (camera plus media or storage) opens the camera for the stored slot when the result
     * arrays are empty or both entries are granted. Code 5 opens the gallery picker. Code 2 (phone
     * state) continues the shared submission. A refusal shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // Both grants are read by index, matching the two-permission request made in
            // requestPhotoPicker.
            if (permissions.length <= 0 || (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startCamera(photoPosition);
            } else {
                Toast.makeText(getActivity(), getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 5) {
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker(photoPosition);
            } else {
                Toast.makeText(getActivity(), getString(R.string.storage_permission_message), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            if (permissions.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkDeviceCodeAndSubmit();
            } else {
                Toast.makeText(getActivity(), getString(R.string.permission_message), Toast.LENGTH_LONG).show();
            }
        }
    }


}
