/*
 * A RecyclerView with just the code and XML-inflation constructors, adding no behaviour of its
 * own.
 */
package international.softec.saaed.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The active requests list.
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
