package unnamed;

import android.content.Context;

import international.softec.saaed.dtos.SelectPhotoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera/gallery choices of the vehicle details screen. The screen builds it but asks for the
 * source through SelectPhotoFragmentDialog, so it is never shown.
 */
public class PhotoSourceDialog {
    Context context;
    private List<SelectPhotoDTO> items = new ArrayList<>();

    public PhotoSourceDialog(Context context) {
        this.context = context;
    }

    public void setItems(List<SelectPhotoDTO> items) {
        // Only stores the list; nothing is shown or refreshed here.
        this.items = items;
    }
}
