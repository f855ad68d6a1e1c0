/* Stands in for a config type of the ImagePicker fork (com.github.nguyenhoanglam:ImagePicker,
 * served by JitPack only, which this build cannot reach), renamed in this tree: the status-bar
 * content of the library's own gallery screens. The stand-in picker uses the system's gallery, so
 * it is a config value only. */
package unnamed;

public enum PickerTheme {
    LIGHT
}
