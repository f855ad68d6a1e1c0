package international.softec.saaed.DatabaseConnection;

import unnamed.ExtraEnum;

/**
 * Lets code outside DatabaseEntity read and change the new or old status that decides insert
 * versus update.
 */
public class StatusAccessor {

    public static ExtraEnum getObjectStatus(DatabaseEntity databaseEntity) {
        return databaseEntity.mObjectStatus;
    }

    public static void setObjectStatus(DatabaseEntity databaseEntity, ExtraEnum objectStatus) {
        databaseEntity.mObjectStatus = objectStatus;
    }
}
