/*
 * Thin static wrapper that inflates an Animator from an animator resource id through
 * AnimatorInflater.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;

public class AnimatorLoader {

    public static Animator loadAnimator(Context context, int id) {
        return AnimatorInflater.loadAnimator(context, id);
    }
}
