/*
 * Hosts a swipeable guide. onCreateView inflates the layout and binds the views. It then builds a
 * GuidePagerAdapter from the "IntroData" layout array in the arguments and ties the circle
 * indicator to the pager. Next moves one page forward. Skip opens GuideDisableDialog for the
 * current module, or finishes the activity at once when no module was given.
 */
package international.softec.saaed.ui.customviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;

import unnamed.GuideModule;
import unnamed.GuidePagerAdapter;
import unnamed.DashboardFragment;

public class GuideFragment extends DashboardFragment {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.pagerIndicator)
    CirclePageIndicator pagerIndicator;
    @Bind(R.id.txtNext)
    TextView txtNext;
    @Bind(R.id.txtSkip)
    TextView txtSkip;


    View rootView;

    /**
     * Null unless the arguments carry a "module" string. Skip branches on it.
     */
    GuideModule module;


    @OnClick(R.id.txtNext)
    protected void Next(View view) {
        // ViewPager clamps the index to the last page, so Next does nothing once the user is on
        // it.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    @OnClick(R.id.txtSkip)
    protected void Skip(View view) {

        if (module != null) {
            GuideDisableDialog disableDialog = new GuideDisableDialog();
            Bundle args = new Bundle();
            // Passed by name because GuideDisableDialog rebuilds the module with valueOf.
            args.putString("module", module.name());
            disableDialog.setArguments(args);
            disableDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.alert_dialog);
            disableDialog.show(getFragmentManager(), "MyDialog");
        } else
            getActivity().finish();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_guide, container, false);

        ButterKnife.bind(this, rootView);

        // Stays null when there are no arguments or no "IntroData" entry, and is handed to the
        // adapter as it is.
        int[] layout = null;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            layout = bundle.getIntArray("IntroData");
            if (bundle.getString("module") != null) {
                // The null check keeps valueOf from throwing when no module is passed. An unknown
                // name would still throw.
                module = GuideModule.valueOf(bundle.getString("module"));
            }
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter(getActivity(), layout);
        pager.setAdapter(adapter);
        pagerIndicator.setViewPager(pager);


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
