/*
 * Draws a row of page dots for a ViewPager, sizing itself to fit them and redrawing when the pager
 * selects a new page. setViewPager must be called to attach it; until then, or while the pager has
 * no adapter, the count is 0 and nothing is drawn.
 */
package international.softec.saaed.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import international.softec.saaed.R;

/**
 * One dot per page of a ViewPager, the current page's dot filled with the primary colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int currentPage;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 4 dp in pixels; density 2 gives 8 px.
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(getResources().getColor(R.color.colorDisabled));
        selectedPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page, so the first draw matches it without waiting for a
        // page change.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one cell is reserved even with no pages. Example: 5 pages at radius 8 px give
        // 160 px plus padding; the height is one cell.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(1, getPageCount()) * radius * 4);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The dots are centred, each in a cell of four radii
        float cell = radius * 4;
        // This is the first dot's centre: half the leftover width plus half a cell. With width 200
        // and five 32 px cells it is 20+16 = 36, so the centres are 36, 68, 100, 132 and 164.
        float left = (getWidth() - count * cell) / 2 + cell / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * cell, cy, radius, i == currentPage ? selectedPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection triggers a redraw; scroll offsets are ignored, so the filled dot jumps
        // rather than slides.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
