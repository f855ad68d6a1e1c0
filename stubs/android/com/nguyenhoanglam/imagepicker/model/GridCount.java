/* Stands in for com.nguyenhoanglam.imagepicker.model.GridCount of the ImagePicker fork
 * (com.github.nguyenhoanglam:ImagePicker, served by JitPack only, which this build cannot reach):
 * the column counts of the library's own gallery grid. The stand-in picker uses the system's
 * gallery, which has no such setting, so nothing reads them. */
package com.nguyenhoanglam.imagepicker.model;

public class GridCount {
    public GridCount(int portrait, int landscape) {
    }
}
