package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes camera and gallery images scaled down by a power of two so that they are no larger than
 * needed for the requested size.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeFromBytes(byte[] jpeg, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
    }

    public static Bitmap decodeFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // Largest power of two that keeps both sides at least the requested size
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000x3000 image asked for at 1000x750 gives 4. The halves 2000x1500 stay at
        // least the target at 1 and 2, but not at 4. It decodes to 1000x750. An image already
        // within the size keeps 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
