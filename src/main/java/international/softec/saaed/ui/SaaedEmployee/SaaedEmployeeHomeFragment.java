/*
 * Shows the employee home dashboard: a vertical list of menu tiles and the employee's stored name.
 * onCreateView inflates the layout, binds the annotated views and then builds the list, so the
 * views are bound before setupRecyclerView touches rViewList. A tap is matched to its item through
 * the adapter's list by position. Only the attendance tile acts, by asking the hosting activity,
 * as a HomeNavigator, to open attendance.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import international.softec.saaed.R;
import international.softec.saaed.ui.accident.AccidentFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DashboardListAdapter;
import unnamed.DashboardFragment;
import unnamed.DashboardItem;
import unnamed.DashboardItemType;
import unnamed.HomeNavigator;
import unnamed.ItemOffsetDecoration;
import unnamed.RequestStatusStorage;
import unnamed.WrappedAdapter;

public class SaaedEmployeeHomeFragment extends DashboardFragment {




    @Bind(R.id.rViewList)
    RecyclerView rViewList;

    @Bind(R.id.txtEmployeeName)
    TextView txtEmployeeName;


    private DashboardListAdapter<DashboardItem> itemAdapter;

    /**
     * Lays the list out vertically with an item_offset gap between items. It gives RecyclerView
     * the adapter inside a WrappedAdapter, and keeps itemAdapter in the field so the click handler
     * can read its items.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rViewList.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        rViewList.addItemDecoration(itemOffsetDecoration);
        itemAdapter = new DashboardListAdapter<>(getActivity(),createMenuItems());
        WrappedAdapter wrappedAdapter = new WrappedAdapter(itemAdapter, rViewList);
        rViewList.setAdapter(wrappedAdapter);
        rViewList.addOnItemTouchListener(new AccidentFragment.RecyclerItemTouchListener(getActivity().getBaseContext(), new AccidentFragment.RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes itemAdapter's list directly: with the single entry from
                // createMenuItems, position 0 is the attendance tile. Its type matches, so
                // openAttendance runs. The cast throws if the hosting activity is not a
                // HomeNavigator.
                if(itemAdapter.getItems().get(position).type == DashboardItemType.Attendance.getValue()){
                    ((HomeNavigator)getActivity()).openAttendance();
                }

            }
        }));

    }



    /**
     * Builds one entry from the attendance type value, its localized label and its icon.
     */
    private List<DashboardItem> createMenuItems() {
        List<DashboardItem> menuDTOS = new ArrayList<>();
        menuDTOS.add(new DashboardItem(DashboardItemType.Attendance.getValue(),getResources().getString(R.string.attendance_text), R.drawable.attendance));


        return menuDTOS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saaed_employee_home_fragment, container,false);
        ButterKnife.bind(this,view);
        setupRecyclerView();

        // The name is read from RequestStatusStorage under the key EmployeeUserName.
        txtEmployeeName.setText(RequestStatusStorage.getString("EmployeeUserName", getActivity()));


        return view;
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }





}
