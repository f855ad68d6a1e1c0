package unnamed;

import android.content.Context;

import international.softec.saaed.SaaedApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the photos of a request.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the file into the app's storage folder under a new time-stamped name (never one in
     * use, such as the source's own) and returns the new path. Throws when the file cannot be read
     * or written.
     */
    public static String copyToAppStorage(String path, Context context) throws IOException {
        // createTempFile adds a random part to the time-stamp prefix, so two copies in the same
        // millisecond still get different names.
        File target = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", new File(SaaedApplication.ensureStorageDir()));
        InputStream in = new FileInputStream(path);
        try {
            // The nested try blocks close the output first and then the input, even when the copy
            // throws.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // A copy that fails partway leaves the partly written target file in place.
        return target.getAbsolutePath();
    }
}
