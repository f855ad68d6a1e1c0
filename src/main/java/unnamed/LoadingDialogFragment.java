/*
 * Shows a loading dialog with no title. onCreate applies STYLE_NO_TITLE with the MyDialog theme
 * before the dialog is built, and onCreateView requests no title on the window again before
 * inflating loading_dialog as the content.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import international.softec.saaed.R;

public class LoadingDialogFragment extends DialogFragment {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, because setStyle affects the dialog only if it is called before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The feature must be requested before content is added to the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.loading_dialog, container, false);
    }

}
