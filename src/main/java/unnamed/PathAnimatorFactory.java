/*
 * Builds an ObjectAnimator that moves a target's PointF property along the points of a Path.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class PathAnimatorFactory {

    static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> position, Path path) {
        // The null converter makes the animator set the PointF property directly from positions on
        // the path.
        return ObjectAnimator.ofObject(target, position, null, path);
    }
}
