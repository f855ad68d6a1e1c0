/* Stands in for com.nguyenhoanglam.imagepicker.model.CustomColor of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach):
 * the colours of the library's own gallery screens. The stand-in picker uses the system's gallery,
 * which takes no colours, so nothing reads them. */
package com.nguyenhoanglam.imagepicker.model;

public class CustomColor {
    public CustomColor(String background, String statusBar, String toolbar, String toolbarTitle, String toolbarIcon,
                       String doneButtonTitle, String snackBarBackground, String snackBarMessage, String snackBarButtonTitle,
                       String loadingIndicator, String selectedImageIndicator) {
    }
}
