package unnamed;

/**
 * The modules that have a guide; passed by name in the "module" extra, so the names are fixed.
 */
public enum GuideModule {
    /**
     * The constant's exact spelling is what travels in the extra, so renaming breaks senders.
     */
    renewVehicleRegistration,
    buyInsurance,
    payTrafficFines,
    registration,
    accident
}
