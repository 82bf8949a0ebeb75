/*
 * Shows one locally stored wireless alarm gateway or alarm device, picked by the "device_type" and
 * "simple_added_dev_id" extras, in a one-row list, and lets the user rename it, delete it, open
 * Wi-Fi setup or alarm matching for a gateway, or change an alarm device's master/slave role.
 * getDeviceListFromLocalDB fills the shared _devList and posts RefreshAdapterEvent, whose handler
 * builds or refreshes the adapter over that same list. Rename and delete run server calls in
 * AsyncTasks, then update the local database and _devList. A role change first connects over BLE
 * with a timeout, opens the role dialog once connected, writes a frame, and applies the new role
 * when a success reply arrives as a notification or BluetoothReadEvent.
 */
package com.yf.activity.dm;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wf.global.MyApp;
import com.wf.utils.T;
import com.wf.widget.NormalDialog;
import com.yf.activity.BaseActivity;
import com.yf.activity.bluetooth.BleWrapper;
import com.yf.activity.bluetooth.BleWrapperUiCallbacks;
import com.yf.activity.callSystem.device.AlarmMatchRelActivity;
import com.yf.activity.callSystem.device.GwBleConfigActivity;
import com.yf.adapter.BaseRecyclerAdapter;
import com.yf.common.DeviceManager;
import com.yf.common.ECSService2;
import com.yf.domain.Device;
import com.yf.domain.DeviceInfo;
import com.yf.domain.callSystem.device.BaseWLAlarmDevice;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.event.BluetoothReadEvent;
import com.yf.event.DeleteOnlyOneDevEvent;
import com.yf.event.DeviceOptionsEvent;
import com.yf.event.FinishEvent;
import com.yf.event.OperDevEvent;
import com.yf.event.RefreshAdapterEvent;
import com.yf.iaparam.AppConstant;
import com.yf.iaparam.RetTemplate;
import com.yf.qcsc.R;
import com.yf.util.ByteUtils;
import com.yf.util.DBManagerUtil;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.QksProUtils;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.CustomDialog;
import com.yf.view.CustomTextView;
import com.yf.view.PullRefreshLayout.PullRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Most fields are shared state between the list, the option dialog, the BLE callbacks and the
 * AsyncTasks, so a value set in one place, such as _optPos or _deleteDevId, is read later by
 * another.
 */
public class AddedDevActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The what-code of the single delayed message the handler acts on: closing a BLE connection
     * that has not completed in time.
     */
    private static final int MSG_BLE_CONNECT_TIMEOUT = 1;
    /**
     * Delay in milliseconds before a pending connection is abandoned, so 10000 gives the gateway
     * 10 seconds to connect.
     */
    private static final int BLE_CONNECT_TIMEOUT = 10000;
    /**
     * Built in initWidget from the device type and given to the option dialog in onBindViewHolder,
     * so a click position in ops_item_listener indexes this same array.
     */
    private String[] STR_OPTIONS;
    @FindView(R.id.rv_added_dev)
    private RecyclerView rv_added_dev;
    @FindView(R.id.refresh_layout)
    private PullRefreshLayout refresh_layout;
    /**
     * Created lazily by the first RefreshAdapterEvent and afterwards only notified, because it
     * holds the same list object as _devList.
     */
    private AddedDeviceRecyclerAdapter _adapter;
    /**
     * ops_item_listener picks an action by comparing the clicked label with these strings, so the
     * four labels must stay distinct or the first matching branch runs.
     */
    private String OPT_MODIFY_DEV_NAME = MyApp.app.getString(R.string.modify_device_name);
    private String OPT_WIFI_SETTING = MyApp.app.getString(R.string.configure_wireless);
    private String OPT_MATCH_ALARM = MyApp.app.getString(R.string.match_calling_device);
    private String OPT_UPDATE_GW_ROLE = MyApp.app.getString(R.string.update_master_slave);
    /**
     * Holds at most one record, since getDeviceListFromLocalDB adds a single lookup result; it is
     * created as an ArrayList so the cast in the RefreshAdapterEvent handler succeeds.
     */
    private List<? extends BaseWLAlarmDevice> _devList = new ArrayList<>();
    private DbManager _dbManager;
    private BleWrapper _bleWrapper = null;
    private NormalDialog _selectDialog = null;
    private NormalDialog _loadingDialog = null;
    /**
     * Simple class name of WLAlarmGw or WLAlarmDev, compared throughout to choose the table, the
     * options and the dialog layout.
     */
    private String _devType;
    private String _operation;
    /**
     * Index of the row whose edit icon was pressed last; the option listener reads it to find the
     * device to rename, configure or match.
     */
    private int _optPos;
    /**
     * Set when the user confirms a delete; DeleteDeviceTask uses it for the gateway relation and
     * the DeviceOptionsEvent handler uses it for the local DeviceInfo cleanup.
     */
    private String _deleteDevId = null;
    /**
     * Id from the intent; it selects the record to load, is the target of the role-change write,
     * and is the uid matched when renamed values are copied into _devList.
     */
    private String _devId = null;
    /**
     * Parent gateway id; when an alarm device is deleted it is sent to saveGwDevRel so the server
     * also drops the gateway relation.
     */
    private String _deleteGwId = null;
    /**
     * When true, a successful delete event finishes the screen instead of reloading it, and the
     * "no added device" toast is suppressed.
     */
    private boolean _isOnlyOneDev = false;
    /**
     * Cleared when Wi-Fi setup or alarm matching is launched and set again in onResume, so
     * BluetoothReadEvent results are toasted only while this screen is in front.
     */
    private boolean _isShowToast = true;
    /**
     * Set when a role write is sent and cleared once a success reply has been applied, so replies
     * that do not belong to a role change leave the role as it is.
     */
    private boolean _isShowByGwRoleChange = false;
    /**
     * Table class chosen in getDeviceListFromLocalDB; DeleteDeviceTask queries it, so the list
     * must have been loaded before a delete runs.
     */
    private Class<? extends BaseWLAlarmDevice> cls = null;
    /**
     * A one-byte array so it can be merged directly as the last byte of the BLE frame; the role
     * dialog overwrites it with the chosen role before each write.
     */
    private byte[] gwRoleCode = {AppConstant.GW_ROLE_HANDLED};
    /**
     * Raw gateway address from the intent; connectBle converts it with ByteUtils.bytes2Mac before
     * handing it to BleWrapper.
     */
    private byte[] _gwMac;
    private String gwMac;
    /**
     * Current role of the alarm device: the list shows 1 as master and 2 as slave, the role dialog
     * preselects from it, and a successful write replaces it.
     */
    private int _gwRole;
    /**
     * Length prefix for the id inside the BLE frame; the length is cast to a byte, so only its low
     * eight bits are kept.
     */
    private byte[] alarmDevIdLen = new byte[1];
    /**
     * Write characteristic found during service discovery; it stays null until uiAvailableServices
     * has run for a connection.
     */
    private BluetoothGattCharacteristic _BTGattCharacteristicWrite = null;
    private AlertDialog _saveDevNameDialog;
    /**
     * Filled by showAlarmNameDialog and read by updateGwName and updateDevName; for a gateway only
     * edit_alarm_name is reassigned, and the location fields keep any earlier value.
     */
    private EditText edit_alarm_name, edit_alarm_building, edit_alarm_floor, edit_alarm_room, edit_alarm_place;
    private AlertDialog _changeRoleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog is created before the type check, and the list is loaded last,
        // because loading posts RefreshAdapterEvent, whose handler needs rv_added_dev and the
        // options built in initWidget.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_dev);
        _dbManager = DBManagerUtil.getDBInstance();
        Intent intent = getIntent();
        _devType = intent.getStringExtra("device_type");
        _operation = intent.getStringExtra("device_opt");
        _deleteGwId = intent.getStringExtra("simple_added_parent_alarm_dev_id");
        _devId = intent.getStringExtra("simple_added_dev_id");
        _gwMac = intent.getByteArrayExtra("gw_mac");
        _gwRole = intent.getIntExtra("gw_role", AppConstant.GW_ROLE_HANDLED);
        _loadingDialog = new NormalDialog(this);
        // Without a device type no table or options can be chosen, so the screen closes before BLE
        // or widgets are set up.
        if (EcsStringUtils.isNullorWhiteSpace(_devType)) {
            T.showShort(getApplicationContext(), R.string.err_params);
            this.finish();
            return;
        }
        configBle();
        initWidget();
        getDeviceListFromLocalDB();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _isShowing = true;
        // Coming back from Wi-Fi setup or alarm matching turns reply toasts back on.
        _isShowToast = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        _isShowing = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Teardown runs only when the activity is really finishing, so a stop caused by another
        // screen on top keeps the BLE link and dialogs; removing the timeout keeps the handler
        // from touching the wrapper afterwards.
        if (isFinishing()) {
            handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
            if (_bleWrapper != null) {
                _bleWrapper.disconnect();
            }
            if (_loadingDialog != null) {
                _loadingDialog.dismiss();
            }
            if (_saveDevNameDialog != null) {
                _saveDevNameDialog.dismiss();
            }
            if (_changeRoleDialog != null) {
                _changeRoleDialog.dismiss();
            }
        }
    }

    /**
     * Created once in initWidget and reposted after each successful delete event.
     */
    private OperDevEvent operDevEvent = null;

    private void initWidget() {
        operDevEvent = new OperDevEvent();

        TitleBuilderUtil titleBuilderUtil = new TitleBuilderUtil(this, R.id.dev_title_bar);
        titleBuilderUtil.setLeftImageView(R.drawable.b_left)
                .setMidTitle(DeviceManager.getCNDevType(_devType))
                .setTitleColor(Color.BLACK)
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(this)
                .setRightImageView(R.drawable.img_home)
                .setRightOnclickListener(this);

        _selectDialog = new NormalDialog(this);
        // A gateway gets rename, Wi-Fi and matching options; every other type gets rename and role
        // change.
        if (WLAlarmGw.class.getSimpleName().equals(_devType)) {
            STR_OPTIONS = new String[]{OPT_MODIFY_DEV_NAME, OPT_WIFI_SETTING, OPT_MATCH_ALARM};
        } else {
            STR_OPTIONS = new String[]{OPT_MODIFY_DEV_NAME, OPT_UPDATE_GW_ROLE};
        }
        rv_added_dev.setHasFixedSize(true);
        // A grid with a span of 1 lays the items out as a single column.
        rv_added_dev.setLayoutManager(new GridLayoutManager(this, 1));
        rv_added_dev.setItemAnimator(new DefaultItemAnimator());
        //刷新布局
        refresh_layout.setRefreshStyle(3);
        refresh_layout.setDurations(1000, 0);
        // Pulling down reloads only from the local database; nothing on this path asks the server.
        refresh_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDeviceListFromLocalDB();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //配置蓝牙
    private void configBle() {
        // The wrapper is created whether or not Bluetooth is on; if it is off, the system enable
        // prompt is started with ENABLE_BT_REQUEST_ID.
        _bleWrapper = new BleWrapper(this, callbacks);
        if (!_bleWrapper.isBtEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            // 获取蓝牙开启时的返回结果
            startActivityForResult(enableBtIntent, AppConstant.ENABLE_BT_REQUEST_ID);
        }
    }

    //连接蓝牙
    private void connectBle() {
        // The wrapper is initialized before every connect; the loading dialog shown here is
        // dismissed by the timeout, by service discovery, or at once when the address string is
        // empty.
        _bleWrapper.initialize();
        _loadingDialog.showLoadingDialog2();
        String hexBleMac = ByteUtils.bytes2Mac(_gwMac).toUpperCase();
        if (!EcsStringUtils.isNullorWhiteSpace(hexBleMac)) {
            _isConnectTimeout = false;
            //连接超时处理
            handler.sendEmptyMessageDelayed(MSG_BLE_CONNECT_TIMEOUT, BLE_CONNECT_TIMEOUT);
            _bleWrapper.connect(hexBleMac.toUpperCase());
        } else {
            _loadingDialog.dismiss();
        }
    }

    private boolean _isShowing = true;
    private boolean _isConnectTimeout = false;
    /**
     * Built as a field while the activity is constructed on the main thread, so timeout handling
     * runs on the UI thread, where the dialog may be dismissed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BLE_CONNECT_TIMEOUT:
                    //连接超时
                    _bleWrapper.close();
                    _loadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Only four callbacks are overridden; the Null base supplies the rest, and work that touches
     * views is posted with runOnUiThread.
     */
    private BleWrapperUiCallbacks.Null callbacks = new BleWrapperUiCallbacks.Null() {

        @Override
        public void uiDeviceConnected(BluetoothGatt gatt, final BluetoothDevice device) {
            super.uiDeviceConnected(gatt, device);
            // Reaching the connected state cancels the pending timeout before the role dialog
            // opens.
            handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog opens as soon as the link is up while service discovery
                    // continues, and SetMasterSlaveTask later writes to the characteristic that
                    // discovery stores.
                    showChangeGwRole();
                }
            });
        }

        @Override
        public void uiDeviceDisconnected(BluetoothGatt gatt, final BluetoothDevice device) {
            super.uiDeviceDisconnected(gatt, device);
            // A disconnect also cancels the timeout so that close does not run a second time from
            // the handler.
            handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
            _bleWrapper.close();
            if (_isConnectTimeout) {
                T.showShort(getApplicationContext(), "蓝牙连接失败");
            }
        }

        @Override
        public void uiAvailableServices(BluetoothGatt gatt,
                                        BluetoothDevice device, List<BluetoothGattService> services) {
            super.uiAvailableServices(gatt, device, services);
            // Counts the write and notify characteristics found under SERVICE_UUID; only a total
            // of 2 counts as success, so finding the write one without the notify one gives 1, a
            // failure toast and a disconnect.
            int hitCounter = 0;
            //service 0000fff0: 写特征 0000fff1, 通知特征 0000fff4
            for (BluetoothGattService s : services) {
                String servUUID = s.getUuid().toString();
                if (AppConstant.SERVICE_UUID.equalsIgnoreCase(servUUID)) {
                    _bleWrapper.getCharacteristicsForService(s);
                    for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                        String characteristicUUIDString = c.getUuid().toString();
                        if (AppConstant.WRITE_READ_UUID.equalsIgnoreCase(characteristicUUIDString)) {
                            _BTGattCharacteristicWrite = c;
                            hitCounter++;
                        }
                        if (AppConstant.NOTIFY_UUID.equalsIgnoreCase(characteristicUUIDString)) {
                            // Turning on notifications is what lets the gateway's reply reach
                            // uiNewValueForCharacteristic.
                            _bleWrapper.setNotificationForCharacteristic(c, true);
                            hitCounter++;
                        }
                    }
                }
            }
            final int finalHitCounter = hitCounter;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _loadingDialog.dismiss();
                    if (finalHitCounter == 2) {
                        T.showShort(getApplicationContext(), R.string.success_connect_ble);
                    } else {
                        T.showShort(getApplicationContext(), R.string.fail_obtain_ble_service);
                        _bleWrapper.disconnect();
                    }
                    _loadingDialog.dismiss();
                }
            });


        }

        @Override
        public void uiNewValueForCharacteristic(BluetoothGatt gatt,
                                                BluetoothDevice device, BluetoothGattService service,
                                                BluetoothGattCharacteristic ch, String strValue,
                                                int intValue, byte[] rawValue, String timestamp) {
            // The reply arrives on a Bluetooth thread; the list, toast and dialog belong to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //接收到发送设置0主机角色0
                    if (AppConstant.NOTIFY_UUID.equalsIgnoreCase(ch.getUuid().toString())) {
                        if (rawValue.length == 1) {
                            // A success reply during a role change copies the written role into
                            // the matching WLAlarmDev and into _gwRole, then refreshes the list so
                            // the master or slave label updates.
                            if (rawValue[0] == 0 && _isShowByGwRoleChange) {
                                for (int i = 0; i < _devList.size(); i++) {
                                    // The cast is reached only when the screen shows alarm
                                    // devices, so a gateway record is never cast to WLAlarmDev.
                                    if (WLAlarmDev.class.getSimpleName().equals(_devType)) {
                                        WLAlarmDev alarmDev = (WLAlarmDev) _devList.get(i);
                                        if (alarmDev != null && alarmDev.getUid().equals(_devId)) {
                                            alarmDev.setGwRole(gwRoleCode[0]);
                                            _gwRole = gwRoleCode[0];
                                        }
                                    }
                                }
                                EventBus.getDefault().post(new RefreshAdapterEvent());
                                _isShowByGwRoleChange = false;
                            }
                            T.showShort(getApplicationContext(), rawValue[0] == 0x00 ? getResources().getString(R.string.success) : getResources().getString(R.string.failed));
                        }
                        _loadingDialog.dismiss();
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        // The right icon closes nothing itself; it posts a FinishEvent asking listening screens to
        // return home.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_GO_BACK_HOME));
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener ops_item_listener
            = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> item, View view,
                                int position, long i) {
            // position indexes the same STR_OPTIONS array that onBindViewHolder gave the dialog as
            // its list data.
            String opsStr = STR_OPTIONS[position];
            MyApp._addDevType = 4;

            if (OPT_MODIFY_DEV_NAME.equals(opsStr)) {
                //修改设备名称
                showAlarmNameDialog(_devList.get(_optPos), _devType);
                _selectDialog.dismiss();
            } else if (OPT_WIFI_SETTING.equals(opsStr)) {
                if (WLAlarmGw.class.getSimpleName().equals(_devType)) {
                    //Wi-Fi配置
                    String hexBleMac = ByteUtils.bytes2Mac(_devList.get(_optPos).getMac()).toUpperCase();
                    Intent back_intent = new Intent(AddedDevActivity.this, GwBleConfigActivity.class);
                    back_intent.putExtra("device_type", _devType);
                    back_intent.putExtra("device_id", _devId);
                    back_intent.putExtra("bluetooth_mac", hexBleMac);
                    back_intent.putExtra("isParseMac", false);
                    startActivity(back_intent);
                    // Reply toasts are muted while the launched screen is in front and come back
                    // in onResume.
                    _isShowToast = false;
                } else {
                    T.showShort(getApplicationContext(), R.string.no_configure);
                }
                _selectDialog.dismiss();
            } else if (OPT_MATCH_ALARM.equals(opsStr)) {
                //并联报警设备
                String hexBleMac = ByteUtils.bytes2Mac(_devList.get(_optPos).getMac()).toUpperCase();
                Intent back_intent = new Intent(AddedDevActivity.this, AlarmMatchRelActivity.class);
                back_intent.putExtra("device_type", _devType);
                back_intent.putExtra("device_id", _devList.get(_optPos).getUid());
                back_intent.putExtra("bluetooth_mac", hexBleMac);
                startActivity(back_intent);
                _isShowToast = false;
                _selectDialog.dismiss();
            } else if (OPT_UPDATE_GW_ROLE.equals(opsStr)) {
                //修改网关主从角色
                connectBle();
                _selectDialog.dismiss();
            }
        }
    };

    /**
     * Runs on the UI thread: it clears the list the adapter holds, loads at most one record whose
     * uid equals _devId, and posts a refresh even when nothing was found or a DbException left the
     * list empty.
     */
    private void getDeviceListFromLocalDB() {

        try {
            _devList.clear();
            // tempList is raw because _devList has a wildcard element type, so no typed element
            // can be added to it directly.
            List tempList = new ArrayList<>();
            if (WLAlarmGw.class.getSimpleName().equals(_devType)) {
                cls = WLAlarmGw.class;
                WLAlarmGw gw = _dbManager.selector(WLAlarmGw.class)
                        .where("uid", "=", _devId).findFirst();
                if (gw != null) {
                    tempList.add(gw);
                }
            } else if (WLAlarmDev.class.getSimpleName().equals(_devType)) {
                cls = WLAlarmDev.class;
                WLAlarmDev dev = _dbManager.selector(WLAlarmDev.class)
                        .where("uid", "=", _devId).findFirst();
                if (dev != null) {
                    tempList.add(dev);
                }
            }
            _devList.addAll(tempList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new RefreshAdapterEvent());
    }

    /**
     * Asks the server to update the gateway-device relation; it returns null when there is no
     * response or it cannot be parsed, the server's value when the code is "fail", and "0" for any
     * other code.
     */
    private String saveGwDevRel(String gwId, String devId, String opt) {
        String result = ECSService2.updateGwDevRel(gwId, devId, 3, "default", opt);
        if (EcsStringUtils.isNullorWhiteSpace(result)) {
            return null;
        }
        RetTemplate resultTemp = RetTemplate.jacksonToRetTemplate(result);
        if (resultTemp == null) {
            return null;
        }
        String code = resultTemp.getRetCode();
        Object value = resultTemp.getRetValue();
        if ("fail".equals(code)) {
            return (String) value;
        }
        return "0";
    }

    /**
     * Holds the same list object as _devList and reads the activity's _devType, _gwRole and
     * STR_OPTIONS while binding.
     */
    class AddedDeviceRecyclerAdapter extends BaseRecyclerAdapter {
        private Context _context;
        private ArrayList<BaseWLAlarmDevice> devList;

        public AddedDeviceRecyclerAdapter(Context context, ArrayList<BaseWLAlarmDevice> devList) {
            super();
            _context = context;
            this.devList = devList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(_context).inflate(R.layout.dev_rv_list_item, parent, false);
            RecyclerView.ViewHolder viewHolder = new DeviceViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            final DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            // Sections are hidden first on every bind because view holders are reused.
            hideWidget(viewHolder);
            BaseWLAlarmDevice alarmDev = devList.get(position);
            String building = alarmDev.getBuilding();
            String floor = alarmDev.getFloor();
            String room = alarmDev.getRoom();
            String place = alarmDev.getPlace();

            // Each non-blank part of the address is followed by a space and then the name is
            // added; building "A", blank floor, room "101", null place and name "Bell" give "A 101
            // Bell".
            StringBuilder addressStr = new StringBuilder();
            if (!EcsStringUtils.isNullorWhiteSpace(building)) {
                addressStr.append(building).append(" ");
            }
            if (!EcsStringUtils.isNullorWhiteSpace(floor)) {
                addressStr.append(floor).append(" ");
            }
            if (!EcsStringUtils.isNullorWhiteSpace(room)) {
                addressStr.append(room).append(" ");
            }
            if (!EcsStringUtils.isNullorWhiteSpace(place)) {
                addressStr.append(place).append(" ");
            }
            StringBuilder devName = addressStr.append(alarmDev.getDevName());
            String gwRole = null;
            // The role label comes from the activity's _gwRole, not from the item, and only for
            // alarm devices; values other than 1 and 2 show no label.
            if (alarmDev instanceof WLAlarmDev) {
                switch (_gwRole) {
                    case 1:
                        gwRole = getResources().getString(R.string.master);
                        break;
                    case 2:
                        gwRole = getResources().getString(R.string.slave);
                        break;
                }
            }
            final String uid = alarmDev.getUid();
            viewHolder.tv_dev_name.setText(devName.toString());
            if (EcsStringUtils.isNullorWhiteSpace(gwRole)) {
                viewHolder.tv_dev_type.setText(DeviceManager.getCNDevType(_devType));
            } else {
                // The role text is placed directly before the type name with no separator.
                viewHolder.tv_dev_type.setText(String.format("%s%s", gwRole, DeviceManager.getCNDevType(_devType)));
            }
            viewHolder.tv_dev_id.setText(uid);
            viewHolder.tv_dev_mac.setText(ByteUtils.bytes2Len12Mac(alarmDev.getMac()));

            // 修改设备名称
            viewHolder.imgV_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bound position is stored for the option listener, which reads it after
                    // the user picks an option.
                    _optPos = position;
                    _selectDialog.setListData(STR_OPTIONS);
                    _selectDialog.setOnItemClickListener(ops_item_listener);
                    _selectDialog.showSelectorDialog();
                }
            });
            // 删除设备记录
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CustomDialog deleteDevDialog = new CustomDialog.Builder(AddedDevActivity.this).getDialog();
                    deleteDevDialog.setTitle(getResources().getString(R.string.del_equip));
                    deleteDevDialog.setMessage(getResources().getString(R.string.sure_delete_device));
                    deleteDevDialog.setPositiveButton(getResources().getString(R.string.OK), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stored before the task starts because DeleteDeviceTask reads the
                            // field for the gateway relation and the DeviceOptionsEvent handler
                            // reads it for local cleanup.
                            _deleteDevId = uid;
                            deleteDevDialog.dismiss();
                            _loadingDialog.showLoadingDialog2();
                            new DeleteDeviceTask().execute(_deleteDevId);
                        }
                    });
                    deleteDevDialog.setNegativeButton(getResources().getString(R.string.Cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDevDialog.dismiss();
                        }
                    });
                    deleteDevDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return devList.size();
        }

        /**
         * Gateways keep their MAC row visible while alarm devices hide it too; in
         * "device_opt_select" mode the delete control is hidden and a click hint is shown instead.
         */
        private void hideWidget(DeviceViewHolder viewHolder) {
            if (WLAlarmGw.class.getSimpleName().equals(_devType)) {
                viewHolder.ll_dev_environment.setVisibility(View.GONE);
                viewHolder.ll_attached_gateway_name.setVisibility(View.GONE);
                viewHolder.ll_attached_cp_name.setVisibility(View.GONE);
            } else if (WLAlarmDev.class.getSimpleName().equals(_devType)) {
                viewHolder.ll_dev_environment.setVisibility(View.GONE);
                viewHolder.ll_attached_gateway_name.setVisibility(View.GONE);
                viewHolder.ll_dev_mac.setVisibility(View.GONE);
                viewHolder.ll_attached_cp_name.setVisibility(View.GONE);
            }
            if (!EcsStringUtils.isNullorWhiteSpace(_operation)) {
                if ("device_opt_select".equals(_operation)) {
                    viewHolder.ll_del.setVisibility(View.GONE);
                    viewHolder.ll_click_tips.setVisibility(View.VISIBLE);
                }
            }
        }

        class DeviceViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_dev_type, ll_dev_environment, ll_dev_id, ll_dev_mac, ll_del,
                    ll_attached_gateway_name, ll_attached_cp_name, ll_click_tips;
            CustomTextView tv_dev_name;
            TextView tv_dev_type, tv_dev_id, tv_dev_mac,
                    tv_attached_gateway_name, tv_attached_cp_name, tv_dev_environment, tv_bind_status;
            ImageView iv_del, imgV_edit;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                ll_dev_type = (LinearLayout) itemView.findViewById(R.id.ll_dev_type);
                ll_dev_environment = (LinearLayout) itemView.findViewById(R.id.ll_dev_environment);
                ll_dev_id = (LinearLayout) itemView.findViewById(R.id.ll_dev_id);
                ll_dev_mac = (LinearLayout) itemView.findViewById(R.id.ll_dev_mac);
                ll_attached_gateway_name = (LinearLayout) itemView.findViewById(R.id.ll_attached_gateway_name);
                ll_attached_cp_name = (LinearLayout) itemView.findViewById(R.id.ll_attached_cp_name);
                ll_del = (LinearLayout) itemView.findViewById(R.id.ll_del);
                ll_click_tips = (LinearLayout) itemView.findViewById(R.id.ll_click_tips);
                tv_dev_name = (CustomTextView) itemView.findViewById(R.id.tv_dev_name);
                tv_dev_type = (TextView) itemView.findViewById(R.id.tv_dev_type);
                tv_dev_environment = (TextView) itemView.findViewById(R.id.tv_dev_environment);
                tv_dev_id = (TextView) itemView.findViewById(R.id.tv_dev_id);
                tv_dev_mac = (TextView) itemView.findViewById(R.id.tv_dev_mac);
                tv_attached_gateway_name = (TextView) itemView.findViewById(R.id.tv_attached_gateway_name);
                tv_attached_cp_name = (TextView) itemView.findViewById(R.id.tv_attached_cp_name);
                tv_bind_status = (TextView) itemView.findViewById(R.id.tv_bind_status);
                iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
                imgV_edit = (ImageView) itemView.findViewById(R.id.imgV_edit);
            }
        }
    }

    public void onEventMainThread(DeviceOptionsEvent event) {
        // The dialog wrapper may not yet have built its inner dialog, so it is checked before
        // isShowing.
        if (_loadingDialog.dialog != null) {
            if (_loadingDialog.isShowing()) {
                _loadingDialog.dismiss();
            }
        }
        int code = event.getOpt();
        // By what each branch does, 21 is treated as a successful delete, 20 as a failed delete,
        // 31 as a successful master change and 30 as a failed one.
        if (code == 21) {
            if (_deleteDevId != null) {
                // Local DeviceInfo rows for the deleted id are removed off the UI thread while the
                // toast and events continue.
                new DeleteDevFromLocalTask().execute(_deleteDevId);
            }
            T.showShort(getApplicationContext(), R.string.delete_success);
            EventBus.getDefault().post(operDevEvent);
            if (_isOnlyOneDev) {
                finish();
                if (MyApp._isOnlyOneDev) {
                    EventBus.getDefault().post(new DeleteOnlyOneDevEvent());
                }
            } else {
                getDeviceListFromLocalDB();
            }
        } else if (code == 20) {
            T.showShort(getApplicationContext(), R.string.fail_delete);
        } else if (code == 31) {
            // The success toast and reload are skipped when the type is one of these four Device
            // classes.
            if (!Device.NursingBed.class.getSimpleName().equals(_devType)
                    && !Device.IAQT.class.getSimpleName().equals(_devType)
                    && !Device.Hamnatodynamometer.class.getSimpleName().equals(_devType)
                    && !Device.BLEScale.class.getSimpleName().equals(_devType)) {
                T.showShort(getApplicationContext(), R.string.success_change_host);
                //修改主机角色后重新刷新列表
                getDeviceListFromLocalDB();
            }
        } else if (code == 30) {
            T.showShort(getApplicationContext(), R.string.fail_change_host);
        }
    }

    public void onEventMainThread(RefreshAdapterEvent event) {
        if (_adapter == null) {
            // The cast holds because _devList was created as an ArrayList, and the adapter keeps
            // that same object, so later clears and additions show after notifyDataSetChanged.
            _adapter = new AddedDeviceRecyclerAdapter(this, (ArrayList<BaseWLAlarmDevice>) _devList);
            rv_added_dev.setAdapter(_adapter);
            _adapter.setOnItemClickLitener(new BaseRecyclerAdapter.RecyclerViewOnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        } else {
            _adapter.notifyDataSetChanged();
        }
        //获取网络状态，如果存在网络才进行判断
        if (getNetState(this) != 0) {
            if (_devList == null) {
                T.showShort(getApplicationContext(), R.string.err_obtain_data);
            } else if (_devList.size() == 0
                    && !_isOnlyOneDev
                    ) {
                T.showShort(getApplicationContext(), R.string.no_added_device);
            }
        }
    }

    /**
     * Runs in the background: when connected it sends GW_CALLER_MASTER_SLAVE_CODE, one length
     * byte, the id bytes and one role byte; an id that becomes 4 bytes is sent with a length byte
     * of 4, and the reply comes back as a notification.
     */
    private class SetMasterSlaveTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            if (_bleWrapper.isConnected()) {
                //添加相关逻辑检测蓝牙连接状态
                if (!_bleWrapper.isConnected()) {
                    T.showShort(getApplicationContext(), R.string.disconnect_ble);
                }
                // The id is the one from the intent, passed as params[0] by the role dialog.
                byte[] alarmDevIdByte = ByteUtils.callerId2Bytes(params[0]);
                alarmDevIdLen[0] = (byte) alarmDevIdByte.length;
                byte[] writeData = ByteUtils.getMergeBytes(AppConstant.GW_CALLER_MASTER_SLAVE_CODE
                        , alarmDevIdLen, alarmDevIdByte, gwRoleCode);
                _bleWrapper.writeDataToCharacteristic(_BTGattCharacteristicWrite, writeData);
            } else {
                // The failure toast is posted to the UI thread because this branch runs on the
                // task's worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(getApplicationContext(), R.string.fail_connect_ble);
                    }
                });
                if (!_bleWrapper.isBtEnabled()) {
                    //确保蓝牙打开
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // 获取蓝牙开启时的返回结果
                    startActivityForResult(enableBtIntent, AppConstant.ENABLE_BT_REQUEST_ID);
                }
            }
            return null;
        }
    }

    /**
     * Deletes on the server first, passing empty fields and "delete", then, for an alarm device,
     * drops the gateway relation, then removes the local record and the list entry; "0" means
     * every step succeeded.
     */
    private class DeleteDeviceTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... param) {
            try {
                String result = ECSService2.updateWLAlarmGw(param[0], "", "", "", ""
                        , "", _devType, "delete");
                // No response, an unparsable response, or a code other than "fail" or "success"
                // all end in null, which onPostExecute reports as a network or operation fault.
                if (EcsStringUtils.isNullorWhiteSpace(result)) {
                    return null;
                }
                RetTemplate resultTemp = RetTemplate.jacksonToRetTemplate(result);
                if (resultTemp == null) {
                    return null;
                }
                String code = resultTemp.getRetCode();
                Object msg = resultTemp.getRetValue();
                if ("fail".equals(code)) {
                    return (String) msg;
                }
                if ("success".equals(code)) {

                    //报警设备，需同步到报警网关和设备相关关系
                    if (WLAlarmDev.class.getSimpleName().equals(_devType)) {
                        // If the relation removal fails, its result is returned and the local
                        // record is kept, so the local table stays in step with the server.
                        String str = saveGwDevRel(_deleteGwId, _deleteDevId, "delete");
                        if (!"0".equals(str)) {
                            return str;
                        }
                    }
                    // cls comes from the last list load; the record is removed by the uid sent to
                    // the server.
                    BaseWLAlarmDevice alarmDev = _dbManager.selector(cls)
                            .where("uid", "=", param[0]).findFirst();
                    if (alarmDev != null) {
                        _dbManager.delete(alarmDev);
                    }
                    // Removes only the first match, then stops, so indexes do not shift mid-loop. The
                    // adapter's list changes on the UI thread, before onPostExecute runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < _devList.size(); i++) {
                                if (param[0].equals(_devList.get(i).getUid())) {
                                    _devList.remove(i);
                                    break;
                                }
                            }
                        }
                    });
                    return "0";
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            if (EcsStringUtils.isNullorWhiteSpace(str)) {
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.net_error_operator_fault));
            } else if ("-1000".equals(str)) {
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.error_db_action));
            } else if ("0".equals(str)) {
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.delete_success));
                // With the single record loaded, a successful delete usually empties the list,
                // which closes the screen instead of refreshing it.
                if (_devList.size() > 0) {
                    EventBus.getDefault().post(new RefreshAdapterEvent());
                } else if (_devList.size() == 0) {
                    finish();
                }
            } else {
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.fail_delete));
            }
            _loadingDialog.dismiss();
        }
    }

    /**
     * Builds the role dialog shown after a BLE connection; Sure maps the checked radio button to a
     * role code and, if none is checked, resets the code, shows an error and sends nothing.
     */
    public void showChangeGwRole() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View changeRoleView = inflater.inflate(R.layout.dialog_change_role, null);
        final RadioGroup radioGroup = (RadioGroup) changeRoleView.findViewById(R.id.radioGroup);
        final RadioButton rb_main_dev = (RadioButton) changeRoleView.findViewById(R.id.radioButton_main_device);
        final RadioButton rb_child_dev = (RadioButton) changeRoleView.findViewById(R.id.radioButton_child_device);
        Button btn_sure = (Button) changeRoleView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                switch (checkedRadioButtonId) {
                    case R.id.radioButton_child_device:
                        gwRoleCode[0] = AppConstant.GW_ROLE_SLAVE;
                        break;
                    case R.id.radioButton_main_device:
                        gwRoleCode[0] = AppConstant.GW_ROLE_MASTER;
                        break;
                    default:
                        gwRoleCode[0] = AppConstant.GW_ROLE_HANDLED;
                        String err = getResources().getString(R.string.err_not_choose_master_slave);
                        T.showShort(getApplicationContext(), err);
                        return;
                }
                _loadingDialog.showLoadingDialog2();
                _isShowByGwRoleChange = true;
                // The flag is set before the write so that the reply, by either path, knows a role
                // change is pending.
                new SetMasterSlaveTask().execute(_devId);
            }
        });
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        // Preselects the current role; any other _gwRole value leaves both buttons unchecked, so
        // Sure then reports that no role was chosen.
        switch (_gwRole) {
            case AppConstant.GW_ROLE_MASTER:
                rb_main_dev.setChecked(true);
                break;
            case AppConstant.GW_ROLE_SLAVE:
                rb_child_dev.setChecked(true);
                break;
        }

        _changeRoleDialog = new AlertDialog.Builder(this).create();
        _changeRoleDialog.show();
        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown; setting it afterwards replaces that layout with the custom view.
        _changeRoleDialog.setContentView(changeRoleView);
        _changeRoleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any dismissal, whether by touching outside or after a reply, disconnects BLE, so
                // the link lasts only while this dialog is open.
                _bleWrapper.disconnect();
            }
        });
        _changeRoleDialog.setCanceledOnTouchOutside(true);
        // AlertDialog can block the soft keyboard for custom content; clearing this flag lets
        // input fields in the view receive it.
        _changeRoleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            }
        }
    };

    /**
     * The gateway layout edits only the name, while the device layout also edits building, floor,
     * room and place with its role row hidden; the fields are stored so the Save handler's update
     * methods can read them.
     */
    public void showAlarmNameDialog(final BaseWLAlarmDevice baseWLAlarmDevice, final String devType) {
        final boolean isGwType = WLAlarmGw.class.getSimpleName().equals(devType);
        LayoutInflater inflater = LayoutInflater.from(this);
        View devNameView;
        if (isGwType) {
            devNameView = inflater.inflate(R.layout.dialog_alarm_gw_set_name, null);
        } else {
            devNameView = inflater.inflate(R.layout.dialog_alarm_set_name, null);
            LinearLayout ll_gw_role = (LinearLayout) devNameView.findViewById(R.id.ll_gw_role);
            ll_gw_role.setVisibility(View.GONE);
        }
        //更新报警设备名称
        edit_alarm_name = (EditText) devNameView.findViewById(R.id.edit_alarm_name);
        if (isGwType) {
            edit_alarm_name.setText(baseWLAlarmDevice.getDevName());
        } else {
            edit_alarm_building = (EditText) devNameView.findViewById(R.id.edit_alarm_building);
            edit_alarm_floor = (EditText) devNameView.findViewById(R.id.edit_alarm_floor);
            edit_alarm_room = (EditText) devNameView.findViewById(R.id.edit_alarm_room);
            edit_alarm_place = (EditText) devNameView.findViewById(R.id.edit_alarm_place);
            edit_alarm_building.setText(baseWLAlarmDevice.getBuilding());
            edit_alarm_floor.setText(baseWLAlarmDevice.getFloor());
            edit_alarm_room.setText(baseWLAlarmDevice.getRoom());
            edit_alarm_place.setText(baseWLAlarmDevice.getPlace());
        }
        final Button btn_save = (Button) devNameView.findViewById(R.id.btn_save);
        edit_alarm_name.setText(baseWLAlarmDevice.getDevName());
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGwType) {
                    // The update method runs before the spinner is shown and this dialog is
                    // dismissed; the save task dismisses the spinner when it finishes.
                    updateGwName(baseWLAlarmDevice);
                } else {
                    updateDevName(baseWLAlarmDevice);
                }
                _loadingDialog.showLoadingDialog2();
                _saveDevNameDialog.dismiss();
            }
        });

        _saveDevNameDialog = new AlertDialog.Builder(this).create();
        _saveDevNameDialog.show();
        _saveDevNameDialog.setContentView(devNameView);
        _saveDevNameDialog.setCanceledOnTouchOutside(true);
        _saveDevNameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Only the name is required; the four location arguments are sent as empty strings.
     */
    private void updateGwName(BaseWLAlarmDevice baseWLAlarmDevice) {
        String gwName = edit_alarm_name.getText().toString();
        if (EcsStringUtils.isNullorWhiteSpace(gwName)) {
            T.showShort(getApplicationContext(), getResources().getString(R.string.err_no_input));
            _loadingDialog.dismiss();
        } else {
            new SaveWLAlarmGwNameTask().execute(baseWLAlarmDevice.getUid(), gwName, "", "", "", "");
        }
    }

    /**
     * Only the name must be non-blank; location fields may be empty and are sent as typed.
     */
    private void updateDevName(BaseWLAlarmDevice baseWLAlarmDevice) {
        String devName = edit_alarm_name.getText().toString();
        String building = edit_alarm_building.getText().toString();
        String floor = edit_alarm_floor.getText().toString();
        String room = edit_alarm_room.getText().toString();
        String place = edit_alarm_place.getText().toString();
        if (EcsStringUtils.isNullorWhiteSpace(devName)) {
            T.showShort(getApplicationContext(), getResources().getString(R.string.err_no_input));
            _loadingDialog.dismiss();
        } else {
            new SaveWLAlarmGwNameTask().execute(baseWLAlarmDevice.getUid(), devName, building, floor, room, place);
        }
    }

    /**
     * Parameters are uid, name, building, floor, room and place in that order; the server is
     * updated first, then the local row, then matching items in _devList.
     */
    private class SaveWLAlarmGwNameTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... param) {
            try {
                String result = ECSService2.updateWLAlarmGw(param[0], param[1], param[2], param[3],
                        param[4], param[5], _devType, "update");
                if (EcsStringUtils.isNullorWhiteSpace(result)) {
                    return null;
                }
                RetTemplate retTemp = RetTemplate.jacksonToRetTemplate(result);
                if (retTemp == null) {
                    return null;
                }

                String code = retTemp.getRetCode();
                Object msg = retTemp.getRetValue();
                if ("fail".equals(code)) {
                    return (String) msg;
                }
                if ("success".equals(code)) {
                    if (WLAlarmGw.class.getSimpleName().equals(_devType)) {
                        WLAlarmGw gw = _dbManager.selector(WLAlarmGw.class)
                                .where("uid", "=", param[0]).findFirst();
                        if (gw == null) {
                            // "-999" marks a server update whose local record could not be found,
                            // and it is handed to QksProUtils like any other result.
                            return "-999";
                        }
                        gw.setDevName(param[1]);
                        _dbManager.saveOrUpdate(gw);
                    } else if (WLAlarmDev.class.getSimpleName().equals(_devType)) {
                        WLAlarmDev dev = _dbManager.selector(WLAlarmDev.class)
                                .where("uid", "=", param[0]).findFirst();
                        if (dev == null) {
                            return "-999";
                        }
                        dev.setDevName(param[1]);
                        dev.setBuilding(param[2]);
                        dev.setFloor(param[3]);
                        dev.setRoom(param[4]);
                        dev.setPlace(param[5]);
                        _dbManager.saveOrUpdate(dev);
                    }
                    //修改成功后, 刷新UI
                    for (int i = 0; i < _devList.size(); i++) {
                        // Items are matched by the intent's _devId rather than param[0]; both name
                        // the same record while the single loaded device is shown.
                        if (_devId.equals(_devList.get(i).getUid())) {
                            _devList.get(i).setDevName(param[1]);
                            _devList.get(i).setBuilding(param[2]);
                            _devList.get(i).setFloor(param[3]);
                            _devList.get(i).setRoom(param[4]);
                            _devList.get(i).setPlace(param[5]);
                        }
                    }
                    return "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // The list is refreshed only on success, but the result toast is shown for every
            // outcome, including null.
            if ("0".equals(str)) {
                EventBus.getDefault().post(new RefreshAdapterEvent());
            }
            QksProUtils.showResultToast(getApplicationContext(), str);
            _loadingDialog.dismiss();
        }
    }

    public void onEventMainThread(BluetoothReadEvent event) {
        _loadingDialog.dismiss();
        String value = "";
        // "0" is handled as success and "1" as failure; any other value leaves the toast text
        // empty apart from the time line.
        if (event.getValue().equals("0")) {
            value = getResources().getString(R.string.success);
            //接收到发送设置0主机角色0
            if (_isShowByGwRoleChange) {
                for (int i = 0; i < _devList.size(); i++) {
                    if (WLAlarmDev.class.getSimpleName().equals(_devType)) {
                        WLAlarmDev alarmDev = (WLAlarmDev) _devList.get(i);
                        if (alarmDev != null && alarmDev.getUid().equals(_devId)) {
                            alarmDev.setGwRole(gwRoleCode[0]);
                            _gwRole = gwRoleCode[0];
                        }
                    }
                }
                EventBus.getDefault().post(new RefreshAdapterEvent());
                _isShowByGwRoleChange = false;
                if (_bleWrapper != null) {
                    _bleWrapper.disconnect();
                    T.showShort(getApplicationContext(), "关闭蓝牙");
                }
            }
        } else if (event.getValue().equals("1")) {
            value = getResources().getString(R.string.failed);
        }
        // The time in the toast is the timestamp carried by the event.
        if (_isShowToast) {
            T.showShort(getApplicationContext(), value + "\n"
                    + getResources().getString(R.string.modify_time) + ":"
                    + event.getTimesTamp());
        }
        // Dismissing the role dialog fires its listener, which disconnects as well; the explicit
        // disconnect and close below also cover the case where no dialog was shown.
        if (_changeRoleDialog != null) {
            _changeRoleDialog.dismiss();
        }
        if (_bleWrapper != null) {
            _bleWrapper.disconnect();
            _bleWrapper.close();
        }
    }

    /**
     * Deletes every DeviceInfo row whose devId equals the given id; a database error is only
     * logged and nothing is reported back.
     */
    class DeleteDevFromLocalTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... str) {
            try {
                DBManagerUtil.getDBInstance().delete(DeviceInfo.class,
                        WhereBuilder.b("devId", "=", str[0]));
            } catch (DbException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
