/*
 * Lets code outside this package read and set an entity's New/Old status, which decides whether
 * Save inserts or updates.
 */
package international.softec.saaed.DatabaseConnection;

import unnamed.ObjectStatus;

public class StatusAccessor {

    public static ObjectStatus getObjectStatus(DatabaseEntity databaseEntity) {
        return databaseEntity.mObjectStatus;
    }

    public static void setObjectStatus(DatabaseEntity databaseEntity, ObjectStatus objectStatus) {
        databaseEntity.mObjectStatus = objectStatus;
    }
}
