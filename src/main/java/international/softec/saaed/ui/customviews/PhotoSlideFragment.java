/*
 * Shows one photo as a slide. The URL given to the constructor is loaded with Glide into the bound
 * image view, with a half-size thumbnail first and a placeholder while it loads. When no URL is
 * given, the not-available drawable is shown instead.
 */
package international.softec.saaed.ui.customviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import international.softec.saaed.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoSlideFragment extends Fragment {

    /**
     * Only the one-argument constructor sets this. An instance built through the empty constructor
     * keeps it null and shows the not-available image.
     */
    String photoUrl;

    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;

    public PhotoSlideFragment() {
    }

    public PhotoSlideFragment(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.slider_image, container, false);

        ButterKnife.bind(this, rootView);


        // A null or empty URL takes the else branch. Disk caching is off on both paths, so each
        // new view loads the image again.
        if(photoUrl!=null && !photoUrl.isEmpty())
            com.bumptech.glide.Glide.with(this).load(photoUrl)
                    .thumbnail(.5f).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.not_availableimg)
                    .into(imgPhoto);
        else
            com.bumptech.glide.Glide.with(this).load(R.drawable.not_availableimg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgPhoto);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
