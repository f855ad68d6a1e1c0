/* Stands in for com.nguyenhoanglam.imagepicker.model.Image of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach):
 * one chosen gallery image and the photo slot (position) it was chosen for. */
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;

public class Image {
    private final Uri uri;
    private final int position;

    public Image(Uri uri, int position) {
        this.uri = uri;
        this.position = position;
    }

    public Uri getUri() {
        return uri;
    }

    public int getPosition() {
        return position;
    }
}
