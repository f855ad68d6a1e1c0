/* Stands in for the picker registration of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach),
 * renamed in this tree: makes the fragment's ImagePicker. */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImagePickerFactory {
    private ImagePickerFactory() {
    }

    /**
     * Call it while the fragment is being created (e.g. from a field initializer): it registers an
     * activity result. The context is what the library opened its own screens with; the system
     * picker needs none.
     */
    public static ImagePicker create(Fragment fragment, Function0<Context> context, Function1<ArrayList<Image>, Unit> callback) {
        return new ImagePicker(fragment, callback);
    }
}
