/* Stands in for com.nguyenhoanglam.imagepicker.model.CustomDrawable of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach):
 * the icons of the library's own gallery screens. The stand-in picker uses the system's gallery,
 * which shows its own icons, so nothing reads them. */
package com.nguyenhoanglam.imagepicker.model;

public class CustomDrawable {
    public CustomDrawable(int backIcon, int cameraIcon, int selectAllIcon, int unselectAllIcon,
                          int loadingImagePlaceholder, int imagePlaceholder) {
    }
}
