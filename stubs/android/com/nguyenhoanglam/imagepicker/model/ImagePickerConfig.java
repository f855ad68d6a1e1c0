/* Stands in for com.nguyenhoanglam.imagepicker.model.ImagePickerConfig of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach):
 * what unnamed.ImagePicker.start is asked for. The stand-in picker uses the system's gallery, so
 * it reads only the selection mode and limit and the photo slot (position) the images are for; the
 * rest configures the library's own screens. */
package com.nguyenhoanglam.imagepicker.model;

import java.util.ArrayList;

import unnamed.PickerFolder;
import unnamed.PickerSort;
import unnamed.PickerTheme;

public class ImagePickerConfig {
    public final boolean isSingleSelectMode;
    public final int limitSize;
    public final int position;

    public ImagePickerConfig(boolean isCameraMode, boolean isSingleSelectMode, boolean isFolderMode, boolean isShowCamera,
                             boolean isAlwaysShowDoneButton, boolean isSelectAllEnabled, boolean isUnselectAllEnabled,
                             boolean isImageTransitionEnabled, PickerTheme statusBarContent, PickerSort indicatorType,
                             int limitSize, GridCount folderGridCount, GridCount imageGridCount, String doneButtonTitle,
                             String snackBarButtonTitle, String folderTitle, String imageTitle, PickerFolder rootDirectory,
                             String subDirectory, ArrayList<Image> selectedImages, CustomColor customColor,
                             CustomMessage customMessage, CustomDrawable customDrawable, int position) {
        this.isSingleSelectMode = isSingleSelectMode;
        this.limitSize = limitSize;
        this.position = position;
    }
}
