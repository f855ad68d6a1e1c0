package unnamed;

/**
 * Request codes, limits and keys shared by the screens. The request codes are distinct, between
 * 121 and 138, clear of the literal codes the screens use (photo positions 0-20, 100, 108,
 * 1000-1002, 2000) and of the 16-bit limit fragments put on request codes.
 */
public final class RequestCodes {

    // Activity and fragment request codes
    public static final int ACCIDENT_TYPE = 121;
    /**
     * The codes run from 121 up to 138 in name order. A new code must stay below 1000 to keep
     * clear of the photo codes, and below 65536 to fit a fragment's request code.
     */
    public static final int ADD_VEHICLE_DETAILS = 122;
    public static final int CALL_TRIBLE_NINE = 123;
    public static final int CAMERA_REQUEST = 124;
    public static final int CAR_NOT_MOVE = 125;
    public static final int CHECK_INQUIRY = 126;
    public static final int COUNTRY = 127;
    public static final int MAP_REQUEST = 128;
    public static final int PARTICIPATE = 129;
    public static final int REQUEST_ACCIDENT_SUBMITTED = 130;
    public static final int REQUEST_CALL_PERMISSION = 131;
    public static final int REQUEST_PHOTO_SLIDE = 132;
    public static final int REQUEST_STATUS = 133;
    public static final int REQUEST_VEHICLE_DETAILS = 134;
    public static final int RESEND_VERIFICATION_CODE = 135;
    public static final int SMS_REQUEST = 136;
    public static final int TAKE_PHOTO_REQUEST = 137;
    public static final int VERIFICATION = 138;

    // Six fixed damage slots come first, so the damage grid holds more than six photos.
    public static final int MAX_DAMAGED_PARTS = 10;
    public static final int MAX_PROPERTY_PHOTOS = 6;
    // Longest time-sheet filter range, in days
    public static final int MAX_RANGE_DAYS = 31;
    // Connect and read timeout of the report download, in milliseconds
    public static final int TIMEOUT_MS = 30000;
    // Wait before the verification code can be sent again, in milliseconds
    public static final long RESEND_DELAY = 60000L;

    // Notification channel of the polling service
    public static final String CHANNEL_ID = "SaaedChannel";
    /**
     * This is the name users see for CHANNEL_ID in the system notification settings.
     */
    public static final String CHANNEL_NAME = "Saaed";

    // Keys of the "do not show this guide again" flags (RequestStatusStorage)
    public static final String ACCIDENT_GUIDE = "ACCIDENT_GUIDE";
    public static final String BUY_INSURANCE_GUIDE = "BUY_INSURANCE_GUIDE";
    public static final String PAY_FINES_GUIDE = "PAY_FINES_GUIDE";
    public static final String REGISTRATION_GUIDE = "REGISTRATION_GUIDE";
    public static final String RENEW_REGISTRATION_GUIDE = "RENEW_REGISTRATION_GUIDE";

    /**
     * This class only holds constants and is never instantiated.
     */
    private RequestCodes() {
    }
}
