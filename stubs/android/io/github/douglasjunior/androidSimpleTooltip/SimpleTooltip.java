/* Stands in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip of android-simple-
 * tooltip (com.github.douglasjunior:android-simple-tooltip, served by JitPack only, which this
 * build cannot reach): a PopupWindow with the text in a coloured box and (unless turned off) an
 * arrow pointing at the anchor view, above it for Gravity.TOP and below it otherwise. A touch
 * inside or outside closes it. */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final View anchor;
    private final boolean above;
    private final View content;
    private final PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        anchor = builder.anchorView;
        // Every gravity but TOP counts as below here, so Gravity.START, END and CENTER, which the
        // library uses to place the tooltip beside or over the anchor, all put it under the anchor
        // in this stub.
        above = builder.gravity == Gravity.TOP;

        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        int padding = (int) (8 * density);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable box = new GradientDrawable();
        box.setColor(builder.backgroundColor);
        box.setCornerRadius(4 * density);
        text.setBackground(box);

        // a triangle pointing at the anchor: down when the tooltip is above it, up when below
        Path path = new Path();
        if (above) {
            path.moveTo(0, 0);
            path.lineTo(2, 0);
            path.lineTo(1, 1);
        } else {
            path.moveTo(1, 0);
            path.lineTo(2, 1);
            path.lineTo(0, 1);
        }
        path.close();
        ShapeDrawable triangle = new ShapeDrawable(new PathShape(path, 2, 1));
        triangle.getPaint().setColor(builder.arrowColor);
        View arrow = new View(context);
        arrow.setBackground(triangle);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) (16 * density), (int) (8 * density));
        if (builder.showArrow && !above)
            layout.addView(arrow, arrowParams);
        layout.addView(text);
        if (builder.showArrow && above)
            layout.addView(arrow, arrowParams);
        content = layout;

        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        layout.setOnClickListener(v -> popup.dismiss());
    }

    public void show() {
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        content.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = Math.max(0, Math.min(screenWidth - width, location[0] + (anchor.getWidth() - width) / 2));
        int y = above ? location[1] - height : location[1] + anchor.getHeight();
        popup.setWidth(width);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private int arrowColor = Color.DKGRAY;
        private int gravity = Gravity.BOTTOM;
        private boolean showArrow = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * No arguments are checked here: an unset anchor view only fails later, in show(), with a
         * NullPointerException, unlike the library, whose build() throws IllegalArgumentException
         * when the anchor view is missing.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
