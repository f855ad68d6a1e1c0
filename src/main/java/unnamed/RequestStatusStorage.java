/*
 * Stores request statuses as JSON strings under caller-chosen keys. Plain boolean, long and string
 * values pass straight through to PreferenceStore, so every key shares one namespace with it.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import international.softec.saaed.dtos.RequestStatusDTO;

/**
 * Saved state of the current accident request (its RequestStatusDTO as JSON, last message id...)
 * and other flags; the same preferences file as PreferenceStore.
 */
public final class RequestStatusStorage {

    /**
     * The format governs any Date field of the status. It has no milliseconds or zone, so a stored
     * Date comes back truncated to whole seconds.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    /**
     * Only static members; no instances.
     */
    private RequestStatusStorage() {
    }

    /**
     * Absent gives null.
     */
    public static RequestStatusDTO getRequestStatus(String key, Context context) {
        String json = PreferenceStore.preferences(context).getString(key, null);
        return json == null ? null : gson.fromJson(json, RequestStatusDTO.class);
    }

    public static void putRequestStatus(String key, RequestStatusDTO status, Context context) {
        // Storing a null status writes the JSON text null, which getRequestStatus reads back as a
        // null status, the same as for an absent key.
        PreferenceStore.putString(key, gson.toJson(status), context);
    }

    public static boolean getBoolean(String key, Context context) {
        return PreferenceStore.getBoolean(key, context);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        PreferenceStore.putBoolean(key, value, context);
    }

    public static long getLong(String key, Context context) {
        return PreferenceStore.getLong(key, context);
    }

    public static void putLong(String key, long value, Context context) {
        PreferenceStore.putLong(key, value, context);
    }

    public static String getString(String key, Context context) {
        return PreferenceStore.getString(key, context);
    }

    public static void saveString(String key, String value, Context context) {
        PreferenceStore.putString(key, value, context);
    }

    public static void remove(String key, Context context) {
        PreferenceStore.remove(key, context);
    }
}
