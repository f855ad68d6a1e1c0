/*
 * Lets the user pick one of four accident types from a grid and add a comment, as step two of an
 * accident report held in an AccidentMobileRequest. The request arrives in the host activity's
 * intent extra and is filled into the grid and comment box; grid taps then update it. The next
 * button saves it as step two and hands it to VehicleDetailsActivity, and the form is refilled
 * when that screen returns an edited copy. A local broadcast receiver passes status notifications
 * to updateUI, which shows the status once the request is closed.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.DashBoradOption;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import unnamed.AccidentTypeAdapter;
import unnamed.AccidentTypeItem;
import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.NotificationReceiver;
import unnamed.RequestCodes;
import unnamed.RequestStatusListener;
import unnamed.RequestStatusStorage;
import unnamed.RequestStep;

public class AccidentTypeFragment extends DashboardFragment implements RequestStatusListener {

    View rootView;

    @Bind(R.id.btnNext)
    Button btnNext;

    @Bind(R.id.imgStep2)
    ImageView imgStep2;

    @Bind(R.id.imgStep3)
    ImageView imgStep3;

    @Bind(R.id.imgStep4)
    ImageView imgStep4;

    @Bind(R.id.edtComments)
    EditText edtComments;

    @Bind(R.id.layMain)
    LinearLayout layMain;

    @Bind(R.id.grid_view)
    GridView grid_view;

    /**
     * Shared state of the flow. It is read from the activity intent in onCreateView, replaced by
     * the copy VehicleDetailsActivity returns, and written by grid taps and the next button.
     */
    AccidentMobileRequest mobileRequest;

    private AccidentTypeAdapter adapter;

    /**
     * Created with this fragment as its listener. It is registered in onCreateView and
     * unregistered in onDestroy.
     */
    NotificationReceiver notificationReceiver = new NotificationReceiver(this);

    @OnClick(R.id.btnNext)
    void gotoVehicleDetails() {
        // The comment is copied into the request before saving, so the saved step and the request
        // passed on both hold the latest text.
        mobileRequest.setDescription(edtComments.getText().toString());
        // The stored status is read under the fixed key for accident requests and handed to
        // saveRequestStep together with the request and the step.
        RequestStatusDTO requestStatusDTO = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
        boolean success = ((BaseActivity) getActivity()).saveRequestStep(mobileRequest, requestStatusDTO, RequestStep.StepTwo);
        // On a failed save the user sees a generic error and stays on this screen; the request
        // keeps the copied comment.
        if (!success) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.generic_error), false);
            return;
        }
        Intent intent = new Intent(getActivity(), VehicleDetailsActivity.class);
        // The request travels as a Parceler wrapper under the same extra key onCreateView reads,
        // and the request code lets onActivityResult match the reply.
        intent.putExtra("MobileRequest", Parcels.wrap(mobileRequest));
        startActivityForResult(intent, RequestCodes.REQUEST_VEHICLE_DETAILS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER is checked before the request code. It closes this screen with the
        // same result whichever screen sent it, so the close-out signal passes further back.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        } else if (requestCode == RequestCodes.REQUEST_VEHICLE_DETAILS && resultCode == Activity.RESULT_OK) {
            // The returned request replaces the local one, which keeps any edits made on the
            // vehicle screen; fillFromRequest then redraws from it.
            mobileRequest = Parcels.unwrap(data.getParcelableExtra("MobileRequest"));
            fillFromRequest();

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_accident_type, container, false);
        // Binding must follow inflation and come before any use of the bound fields below.
        ButterKnife.bind(this, rootView);

        // Parcels.unwrap reverses the wrapping done under the same key by the screen that started
        // this activity.
        mobileRequest = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("MobileRequest"));

        imgStep2.setImageResource(R.drawable.step2_active);

        // The cast holds because buildAccidentTypes builds an ArrayList.
        adapter = new AccidentTypeAdapter(getContext(), (ArrayList<AccidentTypeItem>) buildAccidentTypes());
        if (grid_view != null) {
            grid_view.setAdapter(adapter);
        }

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOptionSelected((GridView) parent, view, position, id);
            }
        });


        // Status notifications arrive only while this fragment exists; the matching unregister is
        // in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, new IntentFilter("softec.evg.action.NOTIFICATION"));


        // Runs after the adapter is set, because markSelected looks items up in it.
        fillFromRequest();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Full status responses are ignored on this screen.
     */
    @Override
    public void updateUI(GetRequestStatusResponseDTO response) {

    }

    @Override
    public void updateUI(String messageBody, RequestStatusDTO status) {
        // Only a closed request changes the screen; all other notifications are dropped.
        if (status.isClosed())
            showRequestStatus(status);
    }

    /**
     * Keeps exactly one item selected: every flag is cleared, then the tapped item is marked and
     * the grid redrawn. The stored ID is position plus one, so tapping the third cell (index 2)
     * stores 3.
     */
    public void onOptionSelected(GridView view, View v, int index, long id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            AccidentTypeItem item = adapter.getItem(i);
            item.selected = false;
        }
        AccidentTypeItem item = adapter.getItem(index);
        item.selected = true;
        adapter.notifyDataSetChanged();

        // incident type IDs start at 1
        mobileRequest.setIncidentTypeID(index + 1);

    }

    /**
     * Returns early when no request is held, leaving the form blank.
     */
    private void fillFromRequest() {
        if (mobileRequest == null)
            return;

        edtComments.setText(mobileRequest.getDescription());
        markSelected(mobileRequest.getIncidentTypeID());
    }

    /**
     * Order matters. A position in this list plus one is the stored incident type ID, as both
     * onOptionSelected and markSelected assume. Inserting or reordering items changes what
     * existing IDs mean.
     */
    private List<AccidentTypeItem> buildAccidentTypes() {
        List<AccidentTypeItem> list = new ArrayList<>();
        AccidentTypeItem item = new AccidentTypeItem(new DashBoradOption(getResources().getString(R.string.accident_type_accidents), R.drawable.accident_vehicles));
        list.add(item);
        item = new AccidentTypeItem(new DashBoradOption(getResources().getString(R.string.accident_type_hit_object), R.drawable.accident_object));
        list.add(item);
        item = new AccidentTypeItem(new DashBoradOption(getResources().getString(R.string.accident_type_kown_accident), R.drawable.accident_unkown));
        list.add(item);
        item = new AccidentTypeItem(new DashBoradOption(getResources().getString(R.string.accident_type_hit_accident), R.drawable.accident_run));
        list.add(item);

        return list;
    }

    /**
     * Maps an ID back to its list position, so ID 1 selects position 0. An ID of 0 or one above 4
     * (e.g. NotMove, set by an earlier submit on the inquiry screen) marks nothing. The adapter is
     * not notified here, so the mark shows on the next redraw.
     */
    private void markSelected(int incidentTypeID) {
        if (incidentTypeID < 1 || incidentTypeID > adapter.getCount())
            return;
        AccidentTypeItem item = adapter.getItem(incidentTypeID - 1);
        item.selected = true;
    }

}
