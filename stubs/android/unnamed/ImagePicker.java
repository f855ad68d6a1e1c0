/* Stands in for the picker launcher of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach),
 * renamed in this tree: lets the user choose images from the device's gallery through the system's
 * content picker (ACTION_GET_CONTENT for "image/*") and hands the chosen ones to the callback as
 * Image entries carrying the requested position. */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImagePicker {
    private final ActivityResultLauncher<String> launcher;
    private ImagePickerConfig config;

    ImagePicker(Fragment fragment, Function1<ArrayList<Image>, Unit> callback) {
        launcher = fragment.registerForActivityResult(new ActivityResultContracts.GetMultipleContents() {
            @Override
            public Intent createIntent(Context context, String input) {
                return super.createIntent(context, input).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !config.isSingleSelectMode);
            }
        }, uris -> {
            // Picks past the limit are dropped without a word. The library's own gallery stops
            // selecting at the limit and shows its reachLimitSize message instead.
            int limit = config.isSingleSelectMode ? 1 : config.limitSize;
            ArrayList<Image> images = new ArrayList<>();
            for (Uri uri : uris.subList(0, Math.min(limit, uris.size())))
                images.add(new Image(uri, config.position));
            callback.invoke(images);
        });
    }

    public void start(ImagePickerConfig config) {
        this.config = config;
        launcher.launch("image/*");
    }
}
