/* Stands in for a config type of the ImagePicker fork (com.github.nguyenhoanglam:ImagePicker,
 * served by JitPack only, which this build cannot reach), renamed in this tree: the way the
 * library's own gallery marks selected images. The stand-in picker uses the system's gallery, so
 * it is a config value only. */
package unnamed;

public enum PickerSort {
    NUMBER
}
