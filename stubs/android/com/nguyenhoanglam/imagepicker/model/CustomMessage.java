/* Stands in for com.nguyenhoanglam.imagepicker.model.CustomMessage of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach):
 * the texts of the library's own gallery screens. The stand-in picker uses the system's gallery,
 * which shows its own texts, so nothing reads them. */
package com.nguyenhoanglam.imagepicker.model;

public class CustomMessage {
    public CustomMessage(String reachLimitSize, String cameraError, String noCamera, String noImage,
                         String noPhotoAccessPermission, String noCameraPermission) {
    }
}
