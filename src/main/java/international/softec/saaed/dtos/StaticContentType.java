package international.softec.saaed.dtos;

/**
 * The enum Static content type.
 */
public enum StaticContentType {
    /**
     * Privacy policy static content type.
     */
    PrivacyPolicy,
    /**
     * Information static content type.
     */
    Information
}
