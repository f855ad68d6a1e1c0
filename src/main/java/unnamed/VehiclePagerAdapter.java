/*
 * Pages through a fixed list of vehicle fragments supplied by the caller, returning the fragment
 * at each position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import international.softec.saaed.ui.accident.VehicleSlideFragment;

import java.util.List;

/**
 * One page per vehicle of the request summary.
 */
public class VehiclePagerAdapter extends FragmentStatePagerAdapter {
    private final List<VehicleSlideFragment> fragments;

    public VehiclePagerAdapter(FragmentManager fm, List<VehicleSlideFragment> fragments) {
        // With this behaviour only the page on screen is resumed; the neighbouring pages the pager
        // keeps stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
