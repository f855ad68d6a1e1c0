/*
 * Interpolates between two Matrix values for property animation by blending each of the nine
 * entries linearly. It reuses its own arrays and result Matrix on every call, so each evaluate
 * overwrites the Matrix returned before.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final Matrix result = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startMatrix, Matrix endMatrix) {
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);

        // endValues is overwritten in place with the blended values, which setValues then copies
        // into result.
        for (int i = 0; i < endValues.length; i++) {
            // Linear per entry, for example start 0, end 10, fraction 0.25 gives 2.5.
            endValues[i] = ((endValues[i] - startValues[i]) * fraction) + startValues[i];
        }

        result.setValues(endValues);
        return result;
    }

}
