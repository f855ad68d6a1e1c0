/*
 * Exercises the app's local data layer under Robolectric: the schema made at application start,
 * saving, loading and deleting a MobileAccidentRequest row, an all-or-nothing list of statements,
 * vehicles loaded with their images, ordering of list items without a date, parcelling an accident
 * request, and clearing the signed-in user at start. Before each test, reflection nulls the static
 * instance fields of DatabaseManager and DatabaseHelper, and the application's onCreate runs
 * again. The helpers request and load build a row with fixed values and read one back by its
 * request number.
 */
package international.softec.saaed;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import international.softec.saaed.DatabaseConnection.DatabaseManager;
import international.softec.saaed.DatabaseConnection.StatusAccessor;
import international.softec.saaed.dtos.AccidentDetailsDTO;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.GeneralFilter;
import international.softec.saaed.dtos.MessageDTO;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.MobileRequestImage;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.MyRequest;
import international.softec.saaed.dtos.SaveQuery;
import international.softec.saaed.dtos.VehicleDTO;
import international.softec.saaed.dtos.VehicleImageDTO;
import unnamed.ObjectStatus;
import unnamed.PictureType;
import unnamed.PreferenceStore;
import unnamed.RequestStatusType;
import unnamed.RequestStep;
import unnamed.VehiclePhotoType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The data layer of issue 2: application start, the local request table and parcelling.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * The database singletons are process-wide, but Robolectric starts a new application in a new
     * data directory for every test within one JVM: drop them and start the application again.
     */
    @Before
    public void startWithFreshDatabase() throws Exception {
        dropDatabaseSingletons();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * Nulls the static field named instance in both classes. setAccessible lets reflection write
     * it even when it is not public. DatabaseHelper is named only by a string, so renaming that
     * class or either field fails here at run time, with ClassNotFoundException or
     * NoSuchFieldException, not at compile time.
     */
    private static void dropDatabaseSingletons() throws Exception {
        for (String name : new String[]{DatabaseManager.class.getName(), "international.softec.saaed.DatabaseConnection.DatabaseHelper"}) {
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void applicationStartCreatesTheDatabaseAndTheRequestTableRoundTrips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SaaedApplication);
        List<String> tables = new ArrayList<>();
        // Reads sqlite_master straight from the file, read-only, without the app's own database
        // classes. containsAll lets the schema hold further tables, and the list is the failure
        // message.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Saaed.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("MobileAccidentRequest", "AccidentRequest", "Vehicle", "VehicleImages")));

        // The apostrophe in the JSON checks that a single quote survives the SQL of the save and
        // the load unchanged.
        MobileAccidentRequest saved = request(7001, "{\"PhoneNumber\":\"it's\"}");
        saved.Save();
        MobileAccidentRequest loaded = load(7001);
        // A row found by Load leaves the object Old, read here through StatusAccessor.
        assertEquals(ObjectStatus.Old, StatusAccessor.getObjectStatus(loaded));
        assertEquals(saved.getRequestDTO(), loaded.getRequestDTO());
        // Dates are compared as millisecond values, so the stored form must keep the full time.
        assertEquals(saved.getRequestDate().getTime(), loaded.getRequestDate().getTime());
        assertEquals(RequestStatusType.NewRequest.getValue(), loaded.getRequestStatus());
        // The step is stored as its value and must map back to StepTwo through
        // RequestStep.valueOf.
        assertEquals(RequestStep.StepTwo, RequestStep.valueOf(loaded.getRequestStep()));

        // After Delete, a load of the same number finds no row: the object stays New and its DTO
        // null, which is how load shows a missing row.
        loaded.Delete();
        MobileAccidentRequest gone = load(7001);
        assertEquals(ObjectStatus.New, StatusAccessor.getObjectStatus(gone));
        assertNull(gone.getRequestDTO());

        // DatabaseOperations.executeDmlList: a failing statement rolls the whole list back
        SaveQuery query = new SaveQuery();
        // A valid insert for 7002 followed by an insert into a table that does not exist. The list
        // is mutable because it is wrapped in an ArrayList.
        query.setLstQueries(new ArrayList<>(Arrays.asList(request(7002, "{}").GetInsertStatment(), "INSERT INTO NoSuchTable VALUES (1);")));
        // Any Exception passes, so the test fixes only that the failure reaches the caller, not
        // its type.
        assertThrows(Exception.class, query::SaveTransaction);
        // Finding no row for 7002 shows the first insert was undone along with the failing one.
        assertEquals(ObjectStatus.New, StatusAccessor.getObjectStatus(load(7002)));
    }

    @Test
    public void aFirstCreationThatFailsIsNotRecordedSoTheNextStartCreatesTheSchema() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the singletons and deletes the file this test's own start just made, so the next
        // onCreate meets a database built only by the lines below.
        dropDatabaseSingletons();
        app.deleteDatabase("Saaed.db");
        // Creates the file by hand with a one-column VehicleImages table, without setting a
        // version.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Saaed.db"), null)) {
            db.execSQL("CREATE TABLE VehicleImages (Id INTEGER PRIMARY KEY)"); // clashes with the schema
        }
        // Creating the schema fails on the existing table, and onCreate passes that on as a
        // RuntimeException.
        assertThrows(RuntimeException.class, app::onCreate);

        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Saaed.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Version 0 shows the failed creation was not recorded; if it had been, the next start
            // would treat the schema as made.
            assertEquals(0, db.getVersion());
            // Dropping the clashing table lets the next start create the whole schema.
            db.execSQL("DROP TABLE VehicleImages");
        }
        // There is no assertion: only an exception from this onCreate or from saving into
        // VehicleImages fails the test.
        app.onCreate();
        VehicleImageDTO image = new VehicleImageDTO();
        image.setImagePath("/photos/front.jpg");
        image.Save();
    }

    @Test
    public void vehiclesOfARequestLoadOnceEachWithTheirImagesOrNone() throws Exception {
        // Two vehicles of request 7005 with serials 1 and 2. Both images below belong to serial 1,
        // so serial 2 must come back with an empty list.
        for (int serial = 1; serial <= 2; serial++) {
            VehicleDTO vehicle = new VehicleDTO();
            vehicle.setRequestNumber(7005);
            vehicle.setVehicleSerial(serial);
            vehicle.Save();
        }
        for (String path : new String[]{"/photos/front.jpg", "/photos/plate.jpg"}) {
            VehicleImageDTO image = new VehicleImageDTO();
            image.setRequestNumber(7005);
            image.setVehicleSerial(1);
            image.setImagePath(path);
            image.Save();
        }
        GeneralFilter filter = new GeneralFilter();
        filter.getRequestNumber().setValue(7005L);
        List<VehicleDTO> vehicles = new VehicleDTO().GetList(filter);
        assertEquals(2, vehicles.size());
        // The test does not rely on the order GetList returns, so the vehicle with serial 1 is
        // picked by its serial.
        VehicleDTO first = vehicles.get(0).getVehicleSerial() == 1 ? vehicles.get(0) : vehicles.get(1);
        List<String> paths = new ArrayList<>();
        for (VehicleImageDTO image : first.getLstVehicleImageDTOS()) paths.add(image.getImagePath());
        // Sorting the paths removes image order from the check. Expecting exactly two paths
        // catches an image loaded twice.
        Collections.sort(paths);
        assertEquals(Arrays.asList("/photos/front.jpg", "/photos/plate.jpg"), paths);
        // The other vehicle's list must be empty, not null, since isEmpty is called on it.
        assertTrue((first == vehicles.get(0) ? vehicles.get(1) : vehicles.get(0)).getLstVehicleImageDTOS().isEmpty());
    }

    /** My requests, chat and claims sort these lists; an item without a date sorts first either way. */
    @Test
    public void listsSortAnItemWithoutADateTheSameWhateverOrderTheyArriveIn() {
        // Each type's dated item gets a value in its own form: text with date and minutes,
        // ISO-style date-time text, and a Date.
        MyRequest request = new MyRequest(), undatedRequest = new MyRequest();
        request.setCreateDate("2024-03-03 14:05");
        assertSortsFirst(undatedRequest, request);
        MessageDTO message = new MessageDTO(), untimedMessage = new MessageDTO();
        message.setMessageTime("2024-03-03T14:05:09");
        assertSortsFirst(untimedMessage, message);
        AccidentDetailsDTO accident = new AccidentDetailsDTO(), undatedAccident = new AccidentDetailsDTO();
        accident.setAccidentDate(new Date(1700000000000L));
        assertSortsFirst(undatedAccident, accident);
    }

    /**
     * Sorts the pair in both arrival orders and expects the undated item first each time, so
     * compareTo must rank a missing date below any date on either side. Collections.sort can
     * reorder the fixed-size lists from Arrays.asList in place.
     */
    private static <T extends Comparable<T>> void assertSortsFirst(T undated, T dated) {
        for (List<T> list : Arrays.asList(Arrays.asList(undated, dated), Arrays.asList(dated, undated))) {
            Collections.sort(list);
            assertEquals(Arrays.asList(undated, dated), list);
        }
    }

    @Test
    public void accidentRequestWithVehicleAndImageSurvivesParcel() {
        MobileRequestImage image = new MobileRequestImage();
        image.setImagePath("/photos/front.jpg");
        image.setEnmPhotoType(VehiclePhotoType.DamagesParts);
        image.setPictureType(PictureType.FirstDamage);
        MobileRequestVehicle vehicle = new MobileRequestVehicle();
        vehicle.setPlateNumber("12345");
        vehicle.setVehicleSerial(1);
        vehicle.getMobileRequestImages().add(image);
        AccidentMobileRequest request = new AccidentMobileRequest();
        request.setRequestNumber(7004);
        request.setPhoneNumber("0501234567");
        request.getMobileRequestVehicles().add(vehicle);

        Parcel parcel = Parcel.obtain();
        // Writing the Parcels.wrap result into a real Parcel, rewinding to position 0 and reading
        // it back runs the full write and read path, not just the wrapper.
        parcel.writeParcelable(Parcels.wrap(request), 0);
        parcel.setDataPosition(0);
        // The loader of AccidentMobileRequest is used to find the Parcelable class while reading.
        Parcelable read = parcel.readParcelable(AccidentMobileRequest.class.getClassLoader());
        parcel.recycle();
        AccidentMobileRequest copy = Parcels.unwrap(read);

        assertEquals(7004, copy.getRequestNumber());
        assertEquals("0501234567", copy.getPhoneNumber());
        // RequestStatus is never set above, so Initial must be its default and must survive the
        // parcel.
        assertEquals(RequestStatusType.Initial, copy.getRequestStatus());
        // The vehicle and its image come through the nested lists, with both of the image's enum
        // fields.
        MobileRequestVehicle vehicleCopy = copy.getMobileRequestVehicles().get(0);
        assertEquals("12345", vehicleCopy.getPlateNumber());
        MobileRequestImage imageCopy = vehicleCopy.getMobileRequestImages().get(0);
        assertEquals("/photos/front.jpg", imageCopy.getImagePath());
        assertEquals(VehiclePhotoType.DamagesParts, imageCopy.getEnmPhotoType());
        assertEquals(PictureType.FirstDamage, imageCopy.getPictureType());
    }

    @Test
    public void applicationStartRemovesTheSignedInUserWrittenThroughPreferenceStore() {
        SaaedApplication app = (SaaedApplication) RuntimeEnvironment.getApplication();
        // UserId is written as a long but read as the text "42", so getString must turn a stored
        // long into text.
        PreferenceStore.putLong("UserId", 42L, app);
        PreferenceStore.putString("AccessToken", "token", app);
        assertEquals("42", PreferenceStore.getString("UserId", app));

        // A second start must remove both keys, after which getString gives null for each.
        app.onCreate();

        assertNull(PreferenceStore.getString("UserId", app));
        assertNull(PreferenceStore.getString("AccessToken", app));
    }

    /**
     * An unsaved request with the given number and JSON, a fixed date, status NewRequest and step
     * StepTwo, which are the values the first test checks after loading.
     */
    private static MobileAccidentRequest request(long number, String json) {
        MobileAccidentRequest request = new MobileAccidentRequest();
        request.setRequestNumber(number);
        request.setRequestDate(new Date(1700000000000L));
        request.setRequestStatus(RequestStatusType.NewRequest.getValue());
        request.setRequestStep(RequestStep.StepTwo.getValue());
        request.setRequestDTO(json);
        return request;
    }

    /**
     * Only the number is set; Load fills the rest from the row with that number, or leaves the
     * object New with a null DTO when there is none.
     */
    private static MobileAccidentRequest load(long number) throws Exception {
        MobileAccidentRequest request = new MobileAccidentRequest();
        request.setRequestNumber(number);
        request.Load();
        return request;
    }
}
