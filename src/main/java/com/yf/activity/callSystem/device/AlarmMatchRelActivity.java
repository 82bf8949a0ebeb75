/*
 * Pairs alarm devices with a gateway over Bluetooth LE and manages the saved gateway-to-alarm
 * relations. onCreate connects to the MAC passed in the intent, with a 10 s timer that leads to a
 * reconnect dialog if no connection arrives, and once services are found it stores the write and
 * notify characteristics. A role button writes a study-mode command and waits up to 5 s for a
 * notification carrying the alarm's id, which opens a success dialog and then a naming dialog
 * whose save goes to the server, the local database and the relation table. GetDevListTask loads
 * the list from the server and reruns after each save or delete, and a delete also sends a clear
 * frame to the device. The Handler, the dialogs and the shared _wlAlarmGwDevs list link the
 * background tasks to the UI thread.
 */
package com.yf.activity.callSystem.device;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wf.utils.T;
import com.wf.widget.NormalDialog;
import com.yf.activity.BaseActivity;
import com.yf.activity.bluetooth.BleWrapper;
import com.yf.activity.bluetooth.BleWrapperUiCallbacks;
import com.yf.adapter.AlarmMatchAdapter;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.common.WLAlarmGwDev;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.domain.callSystem.relation.WLAlarmGwDevRel;
import com.yf.event.FinishBleActivityEvent;
import com.yf.iaparam.AppConstant;
import com.yf.iaparam.RetTemplate;
import com.yf.qcsc.R;
import com.yf.util.ByteUtils;
import com.yf.util.DBManagerUtil;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.JacksonUtil;
import com.yf.util.QksProUtils;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.CustomDialog;
import com.yf.view.PullRefreshLayout.PullRefreshLayout;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 呼叫系统:烟感警报，手动报警 关联管理
 * */
public class AlarmMatchRelActivity extends BaseActivity {

    /**
     * Handler message for a study attempt that got no answering notification within
     * BLE_CALL_STUDY_TIMEOUT.
     */
    private final static int MSG_TIMEOUT = 0;
    private final static int MSG_BLE_CONNECT_TIMEOUT = 2;//蓝牙连接超时
    private static final int BLE_CONNECT_TIMEOUT = 10 * 1000;//连接蓝牙超时时间
    /**
     * How long a study attempt waits for the alarm's id notification before the handler turns
     * study mode off again.
     */
    private final static int BLE_CALL_STUDY_TIMEOUT = 5 * 1000;

    @FindView(R.id.btn_match_master)
    private Button btn_match_master;


    @FindView(R.id.btn_match_slave)
    private Button btn_match_slave;

    @FindView(R.id.btn_handled)
    private Button btn_handled;

    @FindView(R.id.list_match_alarm)
    private ListView list_match_alarm;


    @FindView(R.id.cp_refresh_layout)
    private PullRefreshLayout cp_refresh_layout;

    private AlarmMatchAdapter _adapter;


    private CustomDialog _isExit;

    /**
     * Id decoded from the latest study notification; SaveWLAlarmInfoTask later sends it as
     * params[0] when the name is saved.
     */
    private String _alarmDevId = null;

    private boolean _isStudying = false;

    private NormalDialog _dialog;

    /**
     * Shared between the background tasks and the adapter; GetDevListTask refills it on the UI
     * thread and saveGwDevRel removes entries through runOnUiThread.
     */
    private ArrayList<WLAlarmGwDev> _wlAlarmGwDevs = new ArrayList<WLAlarmGwDev>();

    private DbManager _dbManager;
    private NormalDialog _normalDialog;


    private EditText edit_alarm_name;

    private EditText edit_alarm_building;

    private EditText edit_alarm_floor;

    private EditText edit_alarm_room;

    private EditText edit_alarm_place;

    /**
     * Gateway id from the intent; used both to fetch the list and as the gateway side of a newly
     * inserted relation.
     */
    private String _devId;

    /**
     * Role picked by the last pressed match button (1, 2 or 3); it is written into the study
     * command and stored with the relation on save.
     */
    private byte _gwRoleCode;

    private AlertDialog _matchSuccessAlertDialog;

    private AlertDialog _saveAlarmNameAlertDialog;

    /**
     * One-byte buffer reused for the length prefix of the clear-alarm frame.
     */
    private byte[] alarmDevIdLen = new byte[1];

    /**
     * Set in uiAvailableServices; until then setStudyMode and UpdateGwDevRelTask have no
     * characteristic to write to.
     */
    private BluetoothGattCharacteristic _BTGattCharacteristicWrite = null;

    private BleWrapper _bleWrapper;
    private String _btMac;
    /**
     * Set only by the connect-timeout message and reset only in connectBle, so it decides whether
     * the next disconnect offers the reconnect dialog.
     */
    private boolean _isConnectTimeout = false;

    private CustomDialog reconnectBleDialog;
    private NormalDialog _loadingDialog;



    /**
     * If Bluetooth is off, the connection is put off until onActivityResult; otherwise connectBle
     * runs at once.
     */
    private void configBle() {
        _bleWrapper = new BleWrapper(this, callbacks);
        if (!_bleWrapper.isBtEnabled()) {
            Intent enableAdapterIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableAdapterIntent, AppConstant.ENABLE_BT_REQUEST_ID);
        } else {
            connectBle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // connectBle runs for any result of the enable request, whether or not the user turned
        // Bluetooth on.
        if (requestCode == AppConstant.ENABLE_BT_REQUEST_ID) {
            connectBle();
        }
    }

    /**
     * Shows the loading dialog and, only when a MAC was passed in, arms the 10 s timeout before
     * connecting; the dialog is dismissed once uiAvailableServices finishes.
     */
    private void connectBle() {
        _bleWrapper.initialize();
        _loadingDialog.showLoadingDialog2();
        if (!EcsStringUtils.isNullorWhiteSpace(_btMac)) {
            _isConnectTimeout = false;
            // Example: connect starts at t=0; if uiDeviceConnected has not removed this message by
            // t=10000 ms, the handler marks the timeout and disconnects.
            handler.sendEmptyMessageDelayed(MSG_BLE_CONNECT_TIMEOUT, BLE_CONNECT_TIMEOUT);
            _bleWrapper.connect(EcsStringUtils.getRealMacByMacStr(_btMac));
        }
    }

    /**
     * BLE callbacks; every UI work in them is posted with runOnUiThread.
     */
    private BleWrapperUiCallbacks callbacks = new BleWrapperUiCallbacks.Null() {

        @Override
        public void uiDeviceConnected(BluetoothGatt gatt, BluetoothDevice device) {
            super.uiDeviceConnected(gatt, device);
            // A connection in time cancels the pending timeout so the handler never forces a
            // disconnect.
            handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
        }

        @Override
        public void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
            super.uiDeviceDisconnected(gatt, device);
            handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
            // The wrapper is closed on every disconnect, so a retry through connectBle has to
            // initialize it again, which connectBle does.
            _bleWrapper.close();
            // Only a disconnect that follows the timeout message offers a reconnect; other
            // disconnects close silently.
            if(_isConnectTimeout){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showReconnectBle();
                    }
                });
            }
        }

        // Receives study answers: only a notification on CALL_MATCH_NOTIFY_UUID that is exactly 6
        // bytes long and starts with byte 67 is handled, all others are ignored.
        @Override
        public void uiNewValueForCharacteristic(BluetoothGatt gatt,
                                                BluetoothDevice device,
                                                BluetoothGattService service,
                                                BluetoothGattCharacteristic ch,
                                                String strValue,
                                                int intValue,
                                                byte[] rawValue,
                                                String timestamp) {
            String uuid = ch.getUuid().toString();
            if (AppConstant.CALL_MATCH_NOTIFY_UUID.equalsIgnoreCase(uuid) &&
                    rawValue.length == 6 && rawValue[0] == (byte) 67) {
                // The id comes from the bytes ByteUtils.getSubBytes returns for offset 2,
                // converted by bytes2CallDevId.
                byte[] subBytes = ByteUtils.getSubBytes(rawValue, 2);
                _alarmDevId = ByteUtils.bytes2CallDevId(subBytes);
                // A blank id still ends the attempt below, but it shows no dialog and leaves the 5
                // s timeout armed, so the timeout toast follows later.
                if (!EcsStringUtils.isNullorWhiteSpace(_alarmDevId)) {
                    _isStudying = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMatchAlarmSuccessDialog(_alarmDevId);
                        }
                    });
                    // Cancelling the timeout keeps a success from also being reported as
                    // study_fail.
                    handler.removeMessages(MSG_TIMEOUT);
                }
                // Study mode is switched off after any matching notification, valid id or not.
                _dialog.dismiss();
                setStudyMode(AppConstant.STUDY_MODE_DISABLE);
            }
        }

        // Scans every service whose UUID is SERVICE_UUID, stores the write characteristic and
        // turns on notifications for the match characteristic.
        @Override
        public void uiAvailableServices(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services) {
            super.uiAvailableServices(gatt, device, services);
            // Counts matching characteristics; the connection counts as usable only at exactly 2,
            // one write and one notify.
            int hitCounter = 0;
            try {
                for (BluetoothGattService service : services) {
                    if (AppConstant.SERVICE_UUID.equalsIgnoreCase(service.getUuid().toString())) {
                        List<BluetoothGattCharacteristic> chars = service.getCharacteristics();
                        for (BluetoothGattCharacteristic ch : chars) {
                            String uuid = ch.getUuid().toString();
                            if (AppConstant.WRITE_READ_UUID.equalsIgnoreCase(uuid)) {
                                _BTGattCharacteristicWrite = ch;
                                hitCounter++;
                            }
                            if (AppConstant.CALL_MATCH_NOTIFY_UUID.equalsIgnoreCase(uuid)) {
                                _bleWrapper.setNotificationForCharacteristic(ch, true);
                                hitCounter++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int finalHitCounter = hitCounter;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: both characteristics found gives 2 and a success toast; finding
                    // only the write one gives 1, a failure toast and a disconnect.
                    if (finalHitCounter == 2) {//成功连接蓝牙
                        T.showShort(getApplicationContext(), R.string.success_connect_ble);
                    } else { //未成功连接蓝牙
                        T.showShort(getApplicationContext(), R.string.fail_obtain_ble_service);
                        _bleWrapper.disconnect();
                    }
                    _loadingDialog.dismiss();
                }
            });
        }
    };


    /**
     * Serves the role buttons, the title's back arrow and the buttons inside the success and
     * naming dialogs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_match_master:
                    // Each role button stores its code before sendStudyCmd, which copies it into
                    // the command.
                    _gwRoleCode = 1;
                    sendStudyCmd();
                    break;
                case R.id.btn_match_slave:
                    _gwRoleCode = 2;
                    sendStudyCmd();
                    break;
                case R.id.btn_handled:
                    _gwRoleCode = 3;
                    sendStudyCmd();
                    break;
                case R.id.btn_set_name:
                    _matchSuccessAlertDialog.dismiss();
                    showAlarmNameDialog();
                    break;
                case R.id.iv_left:
                    finish();
                    break;
                // Reads the EditTexts that showAlarmNameDialog assigned, so this case works only
                // after that dialog was built.
                case R.id.btn_save:
                    _loadingDialog.showLoadingDialog2();
                    String nickName = edit_alarm_name.getText().toString();
                    String building = edit_alarm_building.getText().toString();
                    String floors = edit_alarm_floor.getText().toString();
                    String room = edit_alarm_room.getText().toString();
                    String position = edit_alarm_place.getText().toString();
                    // A blank name stops the save and closes the loading dialog at once, since no
                    // task will close it.
                    if (EcsStringUtils.isNullorWhiteSpace(nickName)) {
                        T.showShort(getApplicationContext(), getResources().getString(R.string.err_no_input));
                        _loadingDialog.dismiss();
                    } else {
                        // Argument order must match SaveWLAlarmInfoTask's params: id, name,
                        // building, floor, room, position.
                        new SaveWLAlarmInfoTask().execute(_alarmDevId, nickName, building, floors, room, position);
                    }
                    // The naming dialog closes whether or not the name was accepted.
                    _saveAlarmNameAlertDialog.dismiss();
                    break;
                // Shown for an alarm already in the list; dismissing fires the dialog's listener,
                // which turns study mode off.
                case R.id.btn_repeat_caller:
                    _matchSuccessAlertDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Delete button of a list row; asks for confirmation before removing the relation.
     */
    private AlarmMatchAdapter.Callback callback = new AlarmMatchAdapter.Callback() {
        @Override
        public void clearClick(View v) {
            // The row position is read from the view tag, so the adapter has to tag the button
            // with its Integer position.
            final int position = (int) v.getTag();
            _isExit = new CustomDialog.Builder(AlarmMatchRelActivity.this).getDialog();
            _isExit.setTitle(getResources().getString(R.string.clear_match));
            _isExit.setMessage(getResources().getString(R.string.clear_match_info));
            _isExit.setPositiveButton(getResources().getString(R.string.OK), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WLAlarmGwDev wlAlarmGwDev = _wlAlarmGwDevs.get(position);
                    WLAlarmGw wlAlarmGw = wlAlarmGwDev.getWlAlarmGw();
                    WLAlarmDev wlAlarmDev = wlAlarmGwDev.getWlAlarmDev();
                    if (wlAlarmGw != null && wlAlarmDev != null) {
                        _loadingDialog.showLoadingDialog2();
                        // Task arguments are gateway uid, alarm uid and the command saveGwDevRel
                        // runs.
                        new UpdateGwDevRelTask().execute(wlAlarmGw.getUid(), wlAlarmDev.getUid(), "delete");
                    }
                    _isExit.dismiss();
                }
            });
            _isExit.setNegativeButton(getResources().getString(R.string.Cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _isExit.dismiss();
                }
            });
            _isExit.getNegativeButton().setTextColor(getResources().getColor(R.color.actionbar_res_color));
            _isExit.show();
        }
    };

    /**
     * Created while the activity is constructed, so messages are handled on the main thread and
     * may touch the UI directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Study timed out: turn study mode off on the device, report failure and close the
                // study dialog.
                case MSG_TIMEOUT:
                    _isStudying = false;
                    setStudyMode(AppConstant.STUDY_MODE_DISABLE);
                    T.showShort(getApplicationContext(), R.string.study_fail);
                    _dialog.dismiss();
                    break;
                // Marks the timeout before disconnecting so uiDeviceDisconnected knows to offer a
                // reconnect.
                case MSG_BLE_CONNECT_TIMEOUT:
                    _isConnectTimeout = true;
                    _bleWrapper.disconnect();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_match);
        _devId = getIntent().getStringExtra("device_id");
        _btMac = getIntent().getStringExtra("bluetooth_mac");
        // Must exist before configBle, since connectBle shows it right away when Bluetooth is
        // already on.
        _loadingDialog = new NormalDialog(this);
        configBle();
        initWidget();
        initVariable();
        widgetEvent();
    }

    /**
     * 发送学习指令
     */
    private void sendStudyCmd() {
        // Writes the role into index 1 of the shared AppConstant array, so the byte stays there
        // for any later user of that array.
        AppConstant.STUDY_MODE_ENABLE[1] = _gwRoleCode;
        setStudyMode(AppConstant.STUDY_MODE_ENABLE);
        _isStudying = true;
        // Example: pressed at t=0, an answer has until t=5000 ms before MSG_TIMEOUT reports
        // failure.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, BLE_CALL_STUDY_TIMEOUT);
        _dialog.showMatchAlarmLoadingDialog();
    }

    private void initWidget() {
        new TitleBuilderUtil(this, R.id.add_device_title_bar).setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(R.string.match_calling_device))
                .setTitleColor(+Color.BLACK).setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(clickListener);
        cp_refresh_layout.setRefreshStyle(3);
        cp_refresh_layout.setDurations(700, 0);
        // Pull-to-refresh reloads the list; GetDevListTask replaces the shared list's contents.
        cp_refresh_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetDevListTask().execute();
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Creates the study dialog and database handle used by the callbacks and tasks, then starts
     * the first list load.
     */
    private void initVariable() {
        _normalDialog = new NormalDialog(this);
        _dbManager = DBManagerUtil.getDBInstance();
        _dialog = new NormalDialog(this);
        new GetDevListTask().execute();
    }

    /**
     * Sends a study-mode frame: the given mode bytes followed by the bytes of the command string;
     * when not connected nothing is written and nothing is reported.
     */
    private void setStudyMode(byte[] uuids) {
        if (_bleWrapper.isConnected()) {
            if (!_bleWrapper.isConnected()) {
                T.showShort(getApplicationContext(), R.string.disconnect_ble);
                return;
            }
            // Example: the enable array with role 2 at index 1 is sent first, then the command
            // text, in one write.
            byte[] cfg = ByteUtils.getMergeBytes(uuids, "cfg_learn_433id_mode".getBytes());
            _bleWrapper.writeDataToCharacteristic(_BTGattCharacteristicWrite, cfg);
        }
    }

    private void widgetEvent() {
        btn_match_master.setOnClickListener(clickListener);
        btn_match_slave.setOnClickListener(clickListener);
        btn_handled.setOnClickListener(clickListener);
    }

    /**
     * 更新网关与设备的关联
     */
    private class UpdateGwDevRelTask extends AsyncTask<String, Void, String> {
        /**
         * Sends a clear frame to the device when connected, then updates the relation through
         * saveGwDevRel; any exception returns "-999".
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                if(_bleWrapper.isConnected()){
                    if (!_bleWrapper.isConnected()) {
                        T.showShort(getApplicationContext(), R.string.disconnect_ble);
                    }
                    byte[] devIdBytes = ByteUtils.callerId2Bytes(params[1]);
                    // A length above 127 wraps to a negative byte and one above 255 loses its high
                    // bits, so the prefix is correct only for ids up to 255 bytes.
                    AlarmMatchRelActivity.this.alarmDevIdLen[0] = (byte) devIdBytes.length;
                    // Example: a 4-byte id gives CLEAR_ALARM_DEV, then 0x04, then the 4 id bytes.
                    byte[] cfg = ByteUtils.getMergeBytes(AppConstant.CLEAR_ALARM_DEV, alarmDevIdLen, devIdBytes);
                    _bleWrapper.writeDataToCharacteristic(_BTGattCharacteristicWrite, cfg);
                }
                // The server and local delete runs even when no BLE clear was sent.
                return saveGwDevRel(params[0], params[1], params[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "-999";
        }

        /**
         * Reports the result, then reloads the list, which brings it back in line with the server
         * after the delete.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(_adapter != null){
                _adapter.notifyDataSetChanged();
            }
            QksProUtils.showResultToast(getApplicationContext(), result);
            new GetDevListTask().execute();
            _loadingDialog.dismiss();
        }
    }

    /**
     * 加载设备列表信息
     */
    private class GetDevListTask extends AsyncTask<Void, Void, ArrayList<WLAlarmGwDev>> {
        @Override
        protected ArrayList<WLAlarmGwDev> doInBackground(Void... voids) {
            try {
                // The adapter is bound to _wlAlarmGwDevs, so the entries are collected here and
                // moved into it on the UI thread.
                ArrayList<WLAlarmGwDev> wlAlarmGwDevs = new ArrayList<WLAlarmGwDev>();
                // The second argument "true" is passed as the service expects; the gateway is the
                // one from the intent.
                String s = ECSService2.getWLAlarmGw(_devId, "true");
                if (EcsStringUtils.isNullorWhiteSpace(s)) {
                    return null;
                }
                RetTemplate<List<WLAlarmGwDev>> retTemplate = JacksonUtil.getObjMapperInst().readValue(s, new TypeReference<RetTemplate<List<WLAlarmGwDev>>>() {
                });
                if (retTemplate == null) {
                    return null;
                }
                String retCode = retTemplate.getRetCode();
                List<WLAlarmGwDev> retValue = retTemplate.getRetValue();
                // "fail", an unknown code or a parsing error all yield null, which the UI turns
                // into an empty list.
                if ("fail".equals(retCode)) {
                    return null;
                } else if ("success".equals(retCode)) {
                    for (int i = 0; i < retValue.size(); i++) {
                        WLAlarmGw wlAlarmGw = retValue.get(i).getWlAlarmGw();
                        WLAlarmDev wlAlarmDev = retValue.get(i).getWlAlarmDev();
                        // Rows missing either side are dropped, so later code may call
                        // getWlAlarmGw and getWlAlarmDev on list entries without null checks.
                        if (wlAlarmGw != null && wlAlarmDev != null) {
                            wlAlarmGwDevs.add(retValue.get(i));
                        }
                    }
                    return wlAlarmGwDevs;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(ArrayList<WLAlarmGwDev> wlAlarmGwDevs) {
            // The adapter always shows _wlAlarmGwDevs, created once on the first load and only
            // notified afterwards. A failed fetch leaves the list empty.
            _wlAlarmGwDevs.clear();
            if (wlAlarmGwDevs != null) {
                _wlAlarmGwDevs.addAll(wlAlarmGwDevs);
            }
            // The adapter is made once on the first load; after that the same list instance is
            // only refilled and notified.
            if (_adapter == null) {
                _adapter = new AlarmMatchAdapter(AlarmMatchRelActivity.this, _wlAlarmGwDevs, callback);
                list_match_alarm.setAdapter(_adapter);
            } else {
                _adapter.notifyDataSetChanged();
            }
            _loadingDialog.dismiss();
        }
    }
    /**
     * 根据网关和设备uid在本地保存相应的关联，或在服务器和本地移除
     */
    private String saveGwDevRel(String wlGwUid, String wlAlarmDevUid, String command) {
        // "insert" saves the relation only locally; "delete" asks the server first and then
        // removes the local row and the list entry; any other command does nothing and returns
        // "0".
        try {
            if ("insert".equals(command)) {
                // The role stored is whatever _gwRoleCode holds when the save runs, which is the
                // last role button pressed.
                WLAlarmGwDevRel wlAlarmGwDevRel = new WLAlarmGwDevRel(wlGwUid, wlAlarmDevUid, _gwRoleCode);
                _dbManager.saveOrUpdate(wlAlarmGwDevRel);
            } else if ("delete".equals(command)) {
                // The relation is removed on the server and locally, then from the list.
                String result = ECSService2.updateGwDevRel(wlGwUid, wlAlarmDevUid, 3, "default", "delete");
                // A blank reply is not parsed and returns null, which the caller's toast treats as
                // a failure.
                RetTemplate retTemplate = EcsStringUtils.isNullorWhiteSpace(result) ? null : RetTemplate.jacksonToRetTemplate(result);
                if (retTemplate == null) {
                    return null;
                }
                // On failure the server's value is returned as the message and nothing local is
                // deleted.
                if ("fail".equals(retTemplate.getRetCode())) {
                    return (String) retTemplate.getRetValue();
                }
                // The local row's id joins both uids with an underscore, e.g. gateway "g1" and
                // alarm "d9" give "g1_d9".
                _dbManager.deleteById(WLAlarmGwDevRel.class, wlGwUid + "_" + wlAlarmDevUid);
                // Stops at the first matching pair; at most one entry is queued for removal.
                for (int i = 0; i < _wlAlarmGwDevs.size(); i++) {
                    WLAlarmGw wlAlarmGw = _wlAlarmGwDevs.get(i).getWlAlarmGw();
                    WLAlarmDev wlAlarmDev = _wlAlarmGwDevs.get(i).getWlAlarmDev();
                    if (wlAlarmGw != null && wlAlarmDev != null) {
                        if (wlAlarmGw.getUid().equals(wlGwUid) && wlAlarmDev.getUid().equals(wlAlarmDevUid)) {
                            // The adapter's list changes on the UI thread.
                            final WLAlarmGwDev removed = _wlAlarmGwDevs.get(i);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    _wlAlarmGwDevs.remove(removed);
                                }
                            });
                            // The removal happens later on the UI thread, so the list may still
                            // hold the entry when this returns.
                            return "0";
                        }
                    }
                }
            }
            // Also reached when the server reported success but no list entry matched.
            return "0";
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "-999";
    }

    /**
     * 保存警报器信息
     */
    private class SaveWLAlarmInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the alarm id from the study notification; the class's simple name
                // and "insert" tell the server what to create.
                String s = ECSService2.updateWLAlarmGw(params[0], params[1], params[2], params[3], params[4], params[5], WLAlarmDev.class.getSimpleName(), "insert");
                if (EcsStringUtils.isNullorWhiteSpace(s)) {
                    return null;
                }
                RetTemplate retTemplate = RetTemplate.jacksonToRetTemplate(s);
                if (retTemplate == null) {
                    return null;
                }
                String retCode = retTemplate.getRetCode();
                Object retValue = retTemplate.getRetValue();
                // The server's failure value is handed back so the toast can show it.
                if ("fail".equals(retCode)) {
                    return (String) retValue;
                } else if ("success".equals(retCode)) {
                    String wlAlarmDev = saveWLAlarmDev(s);
                    if ("0".equals(wlAlarmDev)) {
                        // The relation links the intent's gateway to the new alarm with the
                        // current role.
                        return saveGwDevRel(_devId, params[0], "insert");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On success the list reload closes the loading dialog; on any other result it is
            // closed here.
            if("0".equals(result)){
                new GetDevListTask().execute();
            }else {//失败，隐藏加载
                _loadingDialog.dismiss();
            }
            QksProUtils.showResultToast(getApplicationContext(), result);
        }
    }

    //保存警报器信息
    private String saveWLAlarmDev(String result) throws Exception {
        // Parses the same reply again, typed as WLAlarmDev; a parse error gives null, so the
        // caller skips the relation save.
        RetTemplate<WLAlarmDev> retTemplate = null;
        try {
            retTemplate = JacksonUtil.getObjMapperInst().readValue(result, new TypeReference<RetTemplate<WLAlarmDev>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (retTemplate == null) {
            return null;
        }
        WLAlarmDev retValue = retTemplate.getRetValue();

        // A success reply without an alarm still returns "0", so the relation is saved with
        // nothing stored for the alarm itself.
        if (retValue != null) {
            _dbManager.saveOrUpdate(retValue);
        }
        return "0";
    }

    /**
     * 弹出对话框，显示匹配成功的警报器的信息
     */
    public void showMatchAlarmSuccessDialog(String alarmId) {
        // Builds a custom success view; its buttons route through clickListener.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_match_alarm_success, null);
        TextView tv_alarm_id = (TextView) view.findViewById(R.id.tv_alarm_id);
        Button btn_set_name = (Button) view.findViewById(R.id.btn_set_name);
        Button btn_repeat_caller = (Button) view.findViewById(R.id.btn_repeat_caller);
        btn_set_name.setOnClickListener(clickListener);
        btn_repeat_caller.setOnClickListener(clickListener);
        // A blank id is shown as AppConstant.STR_NULL rather than as an empty field.
        if (EcsStringUtils.isNullorWhiteSpace(alarmId)) {
            alarmId = AppConstant.STR_NULL;
        }
        // An id already in the list swaps the set-name button for the repeat button, so a paired
        // alarm is not named again.
        for (int i = 0; i < _wlAlarmGwDevs.size(); i++) {
            if (_wlAlarmGwDevs.get(i).getWlAlarmDev().getUid().equals(alarmId)) {
                btn_set_name.setVisibility(View.GONE);
                btn_repeat_caller.setVisibility(View.VISIBLE);
            }
        }
        tv_alarm_id.setText(alarmId);
        // AlertDialog sets up its own layout when first shown, so the custom view is set after
        // show() to replace it.
        _matchSuccessAlertDialog = new AlertDialog.Builder(this).create();
        _matchSuccessAlertDialog.show();
        _matchSuccessAlertDialog.setContentView(view);
        _matchSuccessAlertDialog.setCanceledOnTouchOutside(false);
        // Every way of closing this dialog sends the study-mode disable frame again.
        _matchSuccessAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setStudyMode(AppConstant.STUDY_MODE_DISABLE);
            }
        });
    }

    /**
     * 弹出对话框，设置警报器名字
     */
    public void showAlarmNameDialog() {
        // Assigns the EditText fields that the btn_save case reads, so a new dialog replaces the
        // references each time.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_alarm_set_name, null);
        edit_alarm_name = (EditText) view.findViewById(R.id.edit_alarm_name);
        edit_alarm_building = (EditText) view.findViewById(R.id.edit_alarm_building);
        edit_alarm_floor = (EditText) view.findViewById(R.id.edit_alarm_floor);
        edit_alarm_room = (EditText) view.findViewById(R.id.edit_alarm_room);
        edit_alarm_place = (EditText) view.findViewById(R.id.edit_alarm_place);
        Button btn_save = (Button) view.findViewById(R.id.btn_save);
        RadioButton radioButton_main_device = (RadioButton) view.findViewById(R.id.radioButton_main_device);
        RadioButton radioButton_child_device = (RadioButton) view.findViewById(R.id.radioButton_child_device);
        // Role 1 or 2 preselects the matching radio button; role 3 leaves both unchecked.
        switch (_gwRoleCode) {
            case 1:
                radioButton_main_device.setChecked(true);
                break;
            case 2:
                radioButton_child_device.setChecked(true);
                break;
        }
        btn_save.setOnClickListener(clickListener);
        _saveAlarmNameAlertDialog = new AlertDialog.Builder(this).create();
        _saveAlarmNameAlertDialog.show();
        _saveAlarmNameAlertDialog.setContentView(view);
        _saveAlarmNameAlertDialog.setCanceledOnTouchOutside(false);
        // Clearing this flag lets the soft keyboard open for the EditTexts inside the AlertDialog.
        _saveAlarmNameAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(isFinishing()){
            // Removing both pending messages keeps the timeouts from acting after the activity has
            // gone.
            handler.removeMessages(MSG_BLE_CONNECT_TIMEOUT);
            handler.removeMessages(MSG_TIMEOUT);
            _dialog.dismiss();
            if(_normalDialog != null){
                _normalDialog.dismiss();
            }
            if(_matchSuccessAlertDialog != null){
                _matchSuccessAlertDialog.dismiss();
            }
            if(_saveAlarmNameAlertDialog != null){
                _saveAlarmNameAlertDialog.dismiss();
            }
            if(_bleWrapper != null){
                _bleWrapper.disconnect();
            }
            if(reconnectBleDialog != null){
                reconnectBleDialog.dismiss();
            }
            if(_loadingDialog != null){
                _loadingDialog.dismiss();
            }
        }
    }

    private void showReconnectBle(){
        // A new dialog is built only when none is showing, so repeated timeouts do not stack
        // dialogs.
        if(reconnectBleDialog == null || !reconnectBleDialog.isShowing()){
            reconnectBleDialog = new CustomDialog.Builder(AlarmMatchRelActivity.this).getDialog();
            reconnectBleDialog.setTitle(getResources().getString(R.string.connect_ble));
            reconnectBleDialog.setMessage(getResources().getString(R.string.reconnect_ble));
            reconnectBleDialog.setPositiveButton(getResources().getString(R.string.OK), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying rearms the 10 s timeout and resets the timeout flag inside
                    // connectBle.
                    connectBle();
                    reconnectBleDialog.dismiss();
                }
            });
            reconnectBleDialog.setNegativeButton(getResources().getString(R.string.Cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reconnectBleDialog.dismiss();
                    // Cancel posts FinishBleActivityEvent; onEventMainThread finishes this
                    // activity when the event reaches it.
                    EventBus.getDefault().post(new FinishBleActivityEvent());
                }
            });
            reconnectBleDialog.getNegativeButton().setTextColor(getResources().getColor(R.color.actionbar_res_color));
            reconnectBleDialog.show();
        }
    }

    /**
     * EventBus calls this on the main thread for a FinishBleActivityEvent and the activity
     * finishes, which runs the onStop cleanup.
     */
    public void onEventMainThread(FinishBleActivityEvent event){
        finish();
    }

}
