package international.softec.saaed.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import international.softec.saaed.R;

/**
 * One step of a horizontal timeline: a marker in the middle and the line to the neighbouring
 * steps. Line type 0 is a middle step (line on both sides), 1 the first step (line towards the
 * next one only), 2 the last step (line from the previous one only). In RTL the first step is on
 * the right. Without a marker drawable (setMarker, or app:marker in the layout) a plain dot is
 * drawn.
 */
public class TimelineView extends View {
    private Drawable marker;
    private boolean rtl;
    private int lineType;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context) {
        // With null attrs the styled attributes are all defaults, so there is no marker and the
        // dot is drawn.
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.colorDisabled));
        // 2dp line, in pixels for this screen.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimelineView);
        marker = a.getDrawable(R.styleable.TimelineView_marker);
        // A TypedArray must be recycled once read.
        a.recycle();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setRTL(boolean rtl) {
        this.rtl = rtl;
        invalidate();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants a 24dp square unless the parent's spec says otherwise.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The marker is a square on the shorter side, centred, and the lines fill the spare width
        // on either side. E.g. 72×24: half is 12, and the left line runs from 0 to 24.
        int size = Math.min(width, height);
        float cx = width / 2f;
        float cy = height / 2f;
        float half = size / 2f;

        // The first step has no line before it, the last none after it
        boolean lineBefore = lineType != 1;
        boolean lineAfter = lineType != 2;
        // In RTL "before" is on the right. E.g. the first step in RTL draws only the left line. A
        // line type other than 1 or 2 draws both lines, like 0.
        boolean lineLeft = rtl ? lineAfter : lineBefore;
        boolean lineRight = rtl ? lineBefore : lineAfter;
        if (lineLeft) {
            canvas.drawLine(0, cy, cx - half, cy, linePaint);
        }
        if (lineRight) {
            canvas.drawLine(cx + half, cy, width, cy, linePaint);
        }

        if (marker != null) {
            marker.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
            marker.draw(canvas);
        } else {
            // The fallback dot fills the whole marker square and uses the line colour.
            canvas.drawCircle(cx, cy, half, linePaint);
        }
    }
}
