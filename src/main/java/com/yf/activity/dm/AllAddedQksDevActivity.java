/*
 * Fetches every gateway the server reports, with its devices, and shows them as an expandable list
 * with one group per gateway. onResume and the throttled refresh button start GetDevListTask,
 * which downloads and parses the list off the main thread and sorts it by gateway uid. On success,
 * onPostExecute clears the lists, dispatchWLAlarmList groups the entries into _wlAlarmGwDevList
 * and saves gateways and devices to the local database, and refreshListView binds or refreshes the
 * adapter and expands every group. The adapter and both click paths index _wlAlarmGwDevList by
 * group and child position, so they always agree with what is drawn.
 */
package com.yf.activity.dm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wf.utils.T;
import com.wf.widget.NormalDialog;
import com.yf.activity.BaseActivity;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.common.WLAlarmGwDev;
import com.yf.domain.callSystem.common.WLAlarmGwList;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.event.DeleteOnlyOneDevEvent;
import com.yf.iaparam.AppConstant;
import com.yf.iaparam.RetTemplate;
import com.yf.qcsc.R;
import com.yf.util.DBManagerUtil;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.JacksonUtil;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.xutils.DbManager;

/**
 * 所有Dev设备列表界面
 */
public class AllAddedQksDevActivity extends BaseActivity {

    @FindView(R.id.expLisV_all_added_dev)
    private ExpandableListView expLisV_all_added_dev;

    /**
     * Created on the first successful load in refreshListView; later loads only call
     * notifyDataSetChanged on it.
     */
    private ExpandableListViewAdapter _listAdapter = null;

    /**
     * Loading dialog opened by the refresh button and closed in onPostExecute, by the handler
     * message and in onStop when finishing.
     */
    private NormalDialog _normlDialog = null;

    private DbManager _dbManager = null;

    /**
     * Flat copy of the server entries, appended in refreshListView and emptied by initList; the
     * adapter reads _wlAlarmGwDevList instead.
     */
    private ArrayList<WLAlarmGwDev> _wlAlarmGws = null;

    /**
     * Time in ms of the last accepted refresh tap, used to drop taps that come within 1000 ms of
     * it.
     */
    private long _currentClickTime = 0l;

    /**
     * One WLAlarmGwList per distinct gateway uid, holding that gateway and its devices; the
     * backing data of the adapter.
     */
    private ArrayList<WLAlarmGwList> _wlAlarmGwDevList = null;

    /**
     * Serves both title bar views, the left image and the right text, told apart by id.
     */
    private View.OnClickListener simpleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left: {
                    finish();
                    break;
                }
                case R.id.tv_right: {
                    // Example: a tap at 5000 ms is accepted, one at 5600 ms is ignored (600 is not
                    // over 1000), one at 6100 ms is accepted.
                    if (System.currentTimeMillis() - _currentClickTime > 1000) {
                        _currentClickTime = System.currentTimeMillis();
                        _normlDialog.showLoadingDialog2();
                        getDevDate();
                    }
                    break;
                }
            }
        }
    };

    /**
     * groupPosition picks the gateway and childPosition the device inside it, the same indices the
     * adapter used to draw the row. Returning true marks the click as handled.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            Intent intent = new Intent(AllAddedQksDevActivity.this, AddedDevActivity.class);

            intent.putExtra("device_type", WLAlarmDev.class.getSimpleName());
            intent.putExtra("simple_added_parent_alarm_dev_id", _wlAlarmGwDevList.get(groupPosition).getWlAlarmGw().getUid());
            intent.putExtra("gw_mac", _wlAlarmGwDevList.get(groupPosition).getWlAlarmGw().getMac());
            intent.putExtra("gw_role", _wlAlarmGwDevList.get(groupPosition)
                    .getWlAlarmDevList().get(childPosition).getGwRole());
            intent.putExtra("simple_added_dev_id", _wlAlarmGwDevList.get(groupPosition)
                    .getWlAlarmDevList().get(childPosition).getUid());
            startActivityForResult(intent, 1);
            return true;
        }
    };

    /**
     * Created on the activity's main thread, so handleMessage runs there and may touch the dialog;
     * message 0 comes from refreshListView.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
           if(msg.what == 0){
               _normlDialog.dismiss();
           }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_added_qks_dev);

        // initVariable runs first because the listeners and the task started in onResume use the
        // dialog, database and lists it creates.
        initVariable();
        initWidget();
        widgetEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from AddedDevActivity, so changes made there
        // appear without a manual refresh.
        getDevDate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed only when the activity is finishing; a plain stop leaves it to
        // onPostExecute.
        if (this.isFinishing())
            _normlDialog.dismiss();
    }

    private void getDevDate() {
        // Each call starts a new task; only the refresh button is throttled, resumes are not.
        new GetDevListTask().execute();
    }

    private void initVariable() {
        _normlDialog = new NormalDialog(this);
        // Same database instance that doInBackground drops the gateway table from and
        // dispatchWLAlarmList writes to.
        _dbManager = DBManagerUtil.getDBInstance();
        _wlAlarmGws = new ArrayList<>();
        _wlAlarmGwDevList = new ArrayList<>();
    }

    private void initWidget() {
        new TitleBuilderUtil(this, R.id.all_added_dev_title_bar)
                .setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(R.string.all_device))
                .setRightText(getResources().getString(R.string.refresh))
                .setRightOnclickListener(simpleClickListener)
                .setLeftOnclickListener(simpleClickListener);

        // The default arrows are removed; the ll_expand row in each group view expands and
        // collapses the group instead.
        expLisV_all_added_dev.setGroupIndicator(null);
        expLisV_all_added_dev.setChildIndicator(null);
    }

    private void widgetEvent() {
        expLisV_all_added_dev.setOnChildClickListener(childClickListener);
    }

    /**
     * 按网关将设备分开
     */
    private void dispatchWLAlarmList(List<WLAlarmGwDev> wlalarmDevs) {
        // Example: entries (gateway A, slave d1), (A, master d2), (B, no device) give group A with
        // [d2, d1] and group B with an empty list. The first device of a new group is added
        // whatever its role.
        for (WLAlarmGwDev wlAlarmGwDev : wlalarmDevs) {
            try {
                int gwRole = wlAlarmGwDev.getGwRole();
                WLAlarmGw wlAlarmGw = wlAlarmGwDev.getWlAlarmGw();
                WLAlarmDev wlAlarmDev = wlAlarmGwDev.getWlAlarmDev();

                // Stays null when no existing group has this gateway's uid, which selects the
                // branch that creates a group.
                ArrayList<WLAlarmDev> tWlAlarmDev = null;
                for (int i = 0; i < _wlAlarmGwDevList.size(); i++) {
                    WLAlarmGw alarmGw = _wlAlarmGwDevList.get(i).getWlAlarmGw();

                    if (wlAlarmGw.getUid().equals(alarmGw.getUid())) {
                        tWlAlarmDev = _wlAlarmGwDevList.get(i).getWlAlarmDevList();

                    }
                }

                if (tWlAlarmDev == null) {
                    WLAlarmGwList wlAlarmGwList = new WLAlarmGwList();
                    wlAlarmGwList.setWlAlarmGw(wlAlarmGw);

                    ArrayList<WLAlarmDev> alarmDevList = new ArrayList<>();
                    // A gateway with no device still gets a group, shown with no children.
                    if (wlAlarmDev != null) {
                        wlAlarmDev.setGwRole(gwRole);
                        alarmDevList.add(wlAlarmDev);
                    }
                    wlAlarmGwList.setWlAlarmDevList(alarmDevList);

                    _wlAlarmGwDevList.add(wlAlarmGwList);
                } else {
                    if (wlAlarmDev != null) {
                        wlAlarmDev.setGwRole(gwRole);

                        // Master devices go to the front so they list first; slaves keep arrival
                        // order behind them.
                        if (gwRole == AppConstant.GW_ROLE_MASTER) {
                            tWlAlarmDev.add(0, wlAlarmDev);
                        } else {
                            tWlAlarmDev.add(wlAlarmDev);
                        }
                    }
                }

                // saveOrUpdate keys on the entity, so a gateway listed once per device is written
                // several times but stored once.
                if (wlAlarmGw != null) {
                    _dbManager.saveOrUpdate(wlAlarmGw);
                }
                if (wlAlarmDev != null) {
                    _dbManager.saveOrUpdate(wlAlarmDev);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Run before each dispatch so a reload replaces the groups instead of appending to the old
     * ones.
     */
    private void initList() {
        if (_wlAlarmGws != null) {
            _wlAlarmGws.clear();
        }
        if (_wlAlarmGwDevList != null) {
            _wlAlarmGwDevList.clear();
        }
    }

    /**
     * Called from onPostExecute only with a non-null list. After binding, every group is expanded
     * and message 0 is posted to close the dialog 700 ms later.
     */
    private void refreshListView(ArrayList<WLAlarmGwDev> wlalarmDevs) {
        if (wlalarmDevs == null) {
            T.showShort(getApplicationContext(), R.string.err_net);
        } else {
            _wlAlarmGws.addAll(wlalarmDevs);

            if (_listAdapter == null) {
                _listAdapter = new ExpandableListViewAdapter();
                expLisV_all_added_dev.setAdapter(_listAdapter);
            } else {
                _listAdapter.notifyDataSetChanged();
            }


        }

        // Expands all groups so devices show without a tap on each gateway.
        for (int i = 0; i < _listAdapter.getGroupCount(); i++) {
            expLisV_all_added_dev.expandGroup(i);
        }
        handler.sendEmptyMessageDelayed(0,700);
    }

    /**
     * Returns the sorted list on success and null on any failure, which onPostExecute turns into
     * an error toast.
     */
    class GetDevListTask extends AsyncTask<Void, Void, ArrayList<WLAlarmGwDev>> {

        @Override
        protected ArrayList<WLAlarmGwDev> doInBackground(Void... params) {
            ArrayList<WLAlarmGwDev> ret = null;
            try {
                // The gateway table is emptied only once a list has arrived. dispatchWLAlarmList
                // then refills it with saveOrUpdate. After a failed or empty response the table
                // keeps the gateways of the last load.
                String content = ECSService2.getWLAlarmGw("", "true");

                // A null or blank response counts as a failure.
                if (EcsStringUtils.isNullorWhiteSpace(content)) {
                    ret = null;
                } else {
                    RetTemplate<List<WLAlarmGwDev>> ret2 =
                            JacksonUtil.getObjMapperInst().readValue(content, new TypeReference<RetTemplate<List<WLAlarmGwDev>>>() {
                            });
                    if (ret2 == null) {
                        ret = null;
                    } else {
                        String retCode = ret2.getRetCode();
                        // Any retCode other than "success", not only "fail", leaves ret null.
                        if ("fail".equals(retCode)) {
                            ret = null;
                        } else if ("success".equals(retCode)) {
                                // The cast holds because Jackson deserializes a List property into
                                // an ArrayList by default.
                                ret = (ArrayList<WLAlarmGwDev>) ret2.getRetValue();
                            // Orders entries by gateway uid with String.compareTo, so groups
                            // appear in lexicographic uid order; "A10" sorts before "A2".
                            Collections.sort(ret, new Comparator<WLAlarmGwDev>() {
                                @Override
                                public int compare(WLAlarmGwDev lhs, WLAlarmGwDev rhs) {
                                    String uid1 = lhs.getWlAlarmGw().getUid();
                                    String uid2 = rhs.getWlAlarmGw().getUid();

                                    return uid1.compareTo(uid2);
                                }
                            });
                            _dbManager.dropTable(WLAlarmGw.class);
                        }
                    }
                }
            } catch (Exception e) {
                // Network, parse and cast errors all end up as a null result.
                ret = null;
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(ArrayList<WLAlarmGwDev> result) {
            // On failure the lists are left untouched, so the last good data stays on screen.
            if (result != null){
                initList();
                dispatchWLAlarmList(result);
                refreshListView(result);
            }else{
                T.showShort(getApplicationContext(), R.string.err_obtain_data);
            }
            // Runs on both paths so the loading dialog never stays open after the task ends.
            _normlDialog.dismiss();
        }
    }

    /**
     * Reads _wlAlarmGwDevList directly, so it must be notified after that list changes.
     */
    class ExpandableListViewAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return _wlAlarmGwDevList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return _wlAlarmGwDevList.get(groupPosition).getWlAlarmDevList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return _wlAlarmGwDevList.get(groupPosition).getWlAlarmGw();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return _wlAlarmGwDevList.get(groupPosition).getWlAlarmDevList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; a group id means the group at that index for the current
            // data.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(AllAddedQksDevActivity.this);
            View qksView = inflater.inflate(R.layout.expandlist_group, null);

            CustomTextView tv_dev_name = (CustomTextView) qksView.findViewById(R.id.tv_dev_name);
            TextView tv_dev_custom = (TextView) qksView.findViewById(R.id.tv_dev_custom);
            TextView tv_state = (TextView) qksView.findViewById(R.id.tv_state);

            LinearLayout ll_setting = (LinearLayout) qksView.findViewById(R.id.ll_setting);
            LinearLayout ll_expand = (LinearLayout) qksView.findViewById(R.id.ll_expand);

            // Opens AddedDevActivity for the gateway itself, passing its uid and MAC with the
            // WLAlarmGw type.
            ll_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllAddedQksDevActivity.this, AddedDevActivity.class);

                    intent.putExtra("device_type", WLAlarmGw.class.getSimpleName());
                    intent.putExtra("gw_mac", _wlAlarmGwDevList.get(groupPosition)
                            .getWlAlarmGw().getMac());
                    intent.putExtra("simple_added_dev_id", _wlAlarmGwDevList.get(groupPosition)
                            .getWlAlarmGw().getUid());
                    startActivityForResult(intent, 1);
                }
            });

            ll_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // groupPosition is final so the listener keeps the position this view was
                    // built for.
                    if (expLisV_all_added_dev.isGroupExpanded(groupPosition)) {
                        expLisV_all_added_dev.collapseGroup(groupPosition);
                    } else {
                        expLisV_all_added_dev.expandGroup(groupPosition);
                    }
                }
            });

            WLAlarmGw wlAlarmGw = _wlAlarmGwDevList.get(groupPosition).getWlAlarmGw();
            tv_dev_name.setText(wlAlarmGw.getDevName());
            tv_dev_custom.setText(wlAlarmGw.getUid());

            int state = wlAlarmGw.getState();
            // A state of 1 shows online in the action bar colour; any other value shows offline in
            // gray.
            if (state == 1) {
                tv_state.setText(getResources().getString(R.string.online_state));
                tv_state.setTextColor(
                        getResources().getColor(R.color.actionbar_res_color));
            } else {
                tv_state.setText(
                        getResources().getString(R.string.offline_state));
                tv_state.setTextColor(
                        getResources().getColor(R.color.gray_title_qinkeshi));
            }

            return qksView;

        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(AllAddedQksDevActivity.this);
            View qksView = inflater.inflate(R.layout.expandlist_item, null);
            CustomTextView tv_dev_name = (CustomTextView) qksView.findViewById(R.id.tv_dev_name);
            TextView tv_dev_macId = (TextView) qksView.findViewById(R.id.tv_dev_macId);

            String roleStr = null;

            WLAlarmDev wlAlarmDev = _wlAlarmGwDevList.get(groupPosition)
                    .getWlAlarmDevList().get(childPosition);
            int gwRole = wlAlarmDev.getGwRole();

            // A role that is neither master nor slave leaves roleStr null and the name gets no
            // role suffix.
            switch (gwRole) {
                case AppConstant.GW_ROLE_MASTER: {
                    roleStr = getResources().getString(R.string.master);
                    break;
                }
                case AppConstant.GW_ROLE_SLAVE: {
                    roleStr = getResources().getString(R.string.slave);
                    break;
                }
            }

            String building = wlAlarmDev.getBuilding();
            String floor = wlAlarmDev.getFloor();
            String room = wlAlarmDev.getRoom();
            String place = wlAlarmDev.getPlace();
            // Non-blank location parts are joined with spaces before the name. Example: building
            // "B1", blank floor, room "301", null place and name "Bed 3" give "B1 301 Bed 3".
            StringBuilder strBuilder = new StringBuilder();

            if (!EcsStringUtils.isNullorWhiteSpace(building)) {
                strBuilder.append(building);
                strBuilder.append(" ");
            }

            if (!EcsStringUtils.isNullorWhiteSpace(floor)) {
                strBuilder.append(floor);
                strBuilder.append(" ");
            }

            if (!EcsStringUtils.isNullorWhiteSpace(room)) {
                strBuilder.append(room);
                strBuilder.append(" ");
            }

            if(!EcsStringUtils.isNullorWhiteSpace(place)){
                strBuilder.append(place);
                strBuilder.append(" ");
            }
            strBuilder.append(wlAlarmDev.getDevName());



            // With a role the text becomes, for example, "B1 301 Bed 3    (" + the master string +
            // ")".
            if (EcsStringUtils.isNullorWhiteSpace(roleStr)) {
                tv_dev_name.setText(strBuilder.toString());
            } else {
                tv_dev_name.setText(strBuilder.toString() + "    (" + roleStr +
                        ")");
            }

            tv_dev_macId.setText(wlAlarmDev.getUid());


            return qksView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

    }


    /**
     * Event-bus callback on the main thread: once a DeleteOnlyOneDevEvent is delivered this list
     * is closed.
     */
    public void onEventMainThread(DeleteOnlyOneDevEvent event) {
        finish();
    }
}
