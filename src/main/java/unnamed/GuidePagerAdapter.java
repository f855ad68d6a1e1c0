/*
 * Feeds a ViewPager one ImageView per drawable id, creating each page when the pager asks for it
 * and removing it when the pager lets it go. The ImageView returned by instantiateItem is also the
 * page key, which is why isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The guide's pages, one image per drawable id; no ids gives no pages.
 */
public class GuidePagerAdapter extends PagerAdapter {
    Context context;
    private final int[] pages;

    public GuidePagerAdapter(Context context, int[] pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages, so the pager shows nothing instead of failing.
        return pages == null ? 0 : pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(pages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView of instantiateItem; object is the ImageView returned there.
        container.removeView((View) object);
    }
}
