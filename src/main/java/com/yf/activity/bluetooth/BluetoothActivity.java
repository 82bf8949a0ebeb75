/*
 * Scans for nearby Bluetooth LE devices, lists those whose names begin with "yfid", lets the user
 * pick one and forwards it to the gateway Bluetooth configuration screen. The BleWrapper created
 * in onCreate reports each scan hit through the callbacks object to handleFoundDevice, which posts
 * it to the UI thread. There DeviceListAdapter.addDevice inserts it into both its own list and the
 * activity's _BTDevList in the same sorted order, then posts a BluetoothDevNumEvent whose handler
 * shows the count. A row click stores the chosen name and MAC in fields that startNextActivity
 * later checks and parses. onResume restarts the scan with a fresh adapter each time the screen
 * returns, and onStop stops scanning, disconnects and empties the adapter; the "bt_type" extra
 * switches between the default mode and a mode 11 that hides part of the layout.
 */
package com.yf.activity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.spinkit.SpinKitView;
import com.spinkit.SpriteFactory;
import com.spinkit.Style;
import com.spinkit.sprite.Sprite;
import com.wf.widget.NormalDialog;
import com.yf.activity.BaseActivity;
import com.yf.activity.callSystem.device.GwBleConfigActivity;
import com.yf.activity.dm.AllAddedQksDevActivity;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.event.BleMsgEvent;
import com.yf.event.BluetoothDevNumEvent;
import com.yf.iaparam.AppConstant;
import com.yf.qcsc.R;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * 蓝牙连接模组界面
 */
public class BluetoothActivity extends BaseActivity{

    @FindView(R.id.listv_bluetooth)                     private ListView            listv_bluetooth;            //蓝牙设备列表
    @FindView(R.id.spin_kit)                            private SpinKitView         spin_kit;                   //动效
    @FindView(R.id.btn_bt_next_step_call)               private Button              btn_bt_next_step_call;      //下一步按钮
    @FindView(R.id.tv_bt_info)                          private TextView            tv_bt_info;                 //蓝牙名称
    @FindView(R.id.tv_bt_num)                           private TextView            tv_bt_num;                  //蓝牙设备数量
    @FindView(R.id.tv_bluetooth_title)                  private TextView            tv_bluetooth_title;         //标题
    @FindView(R.id.btn_bt_next_step_relay)              private Button              btn_bt_next_step_relay;     //转发器下一步按钮
    @FindView(R.id.ll_back)                             private LinearLayout        ll_back;                    //返回按钮  
    @FindView(R.id.tv_added_device)                     private TextView            tv_added_device;            //我的设备


    /**
     * Created once in configBle and reused afterwards; scanBLEDev starts its scan on each onResume
     * and onStop stops it.
     */
    private BleWrapper                                  _bleWrapper                 = null;                      //BleWrapper
    /**
     * Replaced by a new instance on every onResume; addDevice refreshes the list through this
     * field, so it must point at the adapter currently set on listv_bluetooth.
     */
    private BluetoothActivity.DeviceListAdapter         _BLEdevicesListAdapter      = null;                      //蓝牙设备列表ListAdapter
    private NormalDialog                                _dialog                     = null;
    /**
     * _BTName and _BTMac are set only by a row click and are not reset in onResume, which is why
     * startNextActivity also checks tv_bt_info, the text that onResume empties.
     */
    private String                                      _BTName                     = null;                      //蓝牙名称
    private String                                      _BTMac                      = null;                      //蓝牙设备mac
    private String                                      _devType                    = null;                      //设备类型
    /**
     * One event instance is reused for every count update; addDevice sets its count before each
     * post.
     */
    private BluetoothDevNumEvent                        _btDevNumEvent              = null;
    /**
     * Kept in the same order as the adapter's mDevices, so a clicked row position indexes the
     * matching device here; filled by addDevice and cleared in onResume.
     */
    private ArrayList<BluetoothDevice>                  _BTDevList                  = null;                      //存放蓝牙设备对象集合
    /**
     * Row view last highlighted by a click, kept so its background can be cleared when another row
     * is picked.
     */
    private View                                        _oldView                    = null;
    private int                                         _btType                     = AppConstant.BT_TYPE_DEFAULT; //蓝牙类型，11时隐藏标题、蓝牙信息和下一步按钮，默认为10
    /**
     * 初始化BleWrapper
     */
    private BleWrapperUiCallbacks.Null callbacks = new BleWrapperUiCallbacks.Null()
    {
        @Override
        public void uiDeviceFound(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // handleFoundDevice moves the list update onto the UI thread and filters the device by
            // name before it is added.
            handleFoundDevice(device);
        }

        @Override
        public void uiDeviceDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
            super.uiDeviceDisconnected(gatt, device);
            _bleWrapper.close();
        }
    };

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        setContentView(R.layout.activity_bluetooth);

        // Runs before the extras are read; if Bluetooth is off it only asks the user to enable it,
        // and the rest of onCreate still continues.
        configBle();                                                                                                   

        _devType       = this.getIntent().getStringExtra("device_type");                                               //获取设备类型

        // A missing extra falls back to BT_TYPE_DEFAULT, which leaves the layout as inflated.
        _btType        = this.getIntent().getIntExtra   ("bt_type", AppConstant.BT_TYPE_DEFAULT);                        //获取蓝牙类型，默认 10

        changeLayoutByBtType(_btType);

        // initWidget must run here, before onResume, because onResume calls clear on the
        // _BTDevList that initWidget creates.
        initWidget();                                                                                                  //初始化其他控件

        clickListener();                                                                                               //按钮点击事件监听器

        itemClickListener();
    }

    /**
     * onResume
     */
    @Override
    protected void onResume ( )
    {
        super.onResume ( );

        // Drops devices from the previous scan; scanBLEDev then makes a new adapter, so both lists
        // start empty together and click positions stay aligned.
        _BTDevList.clear();
        scanBLEDev(listv_bluetooth);                                                                                   //开启蓝牙扫描
        tv_bt_num.setText(R.string.no_device_found);                                                                   //扫描结果提示语恢复默认状态
        // Emptying the selection text makes startNextActivity refuse to proceed until a row is
        // clicked again, even though _BTMac still holds the old value.
        tv_bt_info.setText("");
    }

    /**
     * onStop
     */
    @Override
    public void onStop ( )
    {
        super.onStop ( );

        if ( _dialog != null )
            _dialog.dismiss();                                                                                          //关闭对话框

        if ( _bleWrapper != null )
        {
            // Scanning stops whenever the screen is no longer visible; onResume starts it again.
            _bleWrapper.stopScanning();                                                                               //关闭蓝牙扫描
            _bleWrapper.disconnect ( );                                                                               //断开蓝牙连接
        }

        // clearList empties the adapter's data without calling notifyDataSetChanged; the next
        // onResume replaces the adapter anyway.
        if ( _BLEdevicesListAdapter != null )
            _BLEdevicesListAdapter.clearList();                                                                         //清空蓝牙设备列表ListAdapter      
    }

    /**
     * 配置蓝牙
     */
    private void configBle()
    {
        // The callbacks object passed here is where scan results and disconnects come back to this
        // activity.
        _bleWrapper = new BleWrapper(this,callbacks);

        if (!_bleWrapper.isBtEnabled()) {
            // Bluetooth is not enabled :
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);                               // Prompt user to enable Bluetooth ...
            startActivityForResult(enableBtIntent, AppConstant.ENABLE_BT_REQUEST_ID);
        }
    }

    /**
     * 根据蓝牙设备类型修改界面
     */
    private void changeLayoutByBtType(int btType)
    {
        switch(btType){
        // In mode 11 the title, the selection text and the normal next button are hidden, and item
        // clicks highlight no row.
        case AppConstant.BT_TYPE_NEAR_FIELD_SCAN:
            tv_bluetooth_title.setVisibility(View.GONE);                                                               //标题栏
            tv_bt_info.setVisibility(View.GONE);                                                                       //显示用户选择的蓝牙名称布局
            btn_bt_next_step_call.setVisibility(View.GONE);                                                            //下一步按钮
            break;
        case AppConstant.BT_TYPE_DEFAULT: //default
            break;
        }    
    }

    private void initWidget()
    {
        _dialog             = new NormalDialog(this);
        _btDevNumEvent      = new BluetoothDevNumEvent();
        _BTDevList          = new ArrayList<BluetoothDevice>();
        // Picks the spinner animation by the constant at index 2 of Style's declaration order.
        Sprite foldingCube  = SpriteFactory.create(Style.values()[2]);
        spin_kit.setIndeterminateDrawable(foldingCube);
    }
    
    /**
     * 增加按钮点击事件监听
     */
    private void clickListener()
    {
        btn_bt_next_step_call   .setOnClickListener  ( clickListen );
        btn_bt_next_step_relay  .setOnClickListener  ( clickListen );
        ll_back                 .setOnClickListener  ( clickListen );
        tv_added_device         .setOnClickListener  ( clickListen );
    }

    /**
     * 按钮点击监听事件
     */
    private View.OnClickListener clickListen = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {
            switch ( v.getId() )
            {
            case R.id.btn_bt_next_step_call:                                                                           //普通蓝牙
                // Both next buttons share one path; only the isRelay flag passed on to the next
                // screen differs.
                startNextActivity(false);                                                                               //跳转到下一步界面
                break;
            case R.id.btn_bt_next_step_relay:                                                                           //蓝牙转发器
                startNextActivity(true);
                break;
            case R.id.ll_back:
                finish();                                                                                              //点击关闭当前界面
                break;          
            case R.id.tv_added_device:
                Intent intent = new Intent(BluetoothActivity.this, AllAddedQksDevActivity.class);
                startActivity(intent);
                break; 
            }
        }
    };

    /**
     * 给listView添加Item监听事件
     */
    private void itemClickListener()
    {
        listv_bluetooth.setOnItemClickListener(itemClickListen);
    }

    /**
     * Item点击事件监听
     */
    private AdapterView.OnItemClickListener itemClickListen = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position indexes _BTDevList, which relies on addDevice having placed devices
            // there in the same order as the adapter rows.
            final BluetoothDevice device = _BTDevList.get(position);
            // A device without a name gets the unknown_device string, so _BTName is never null
            // after a click.
            _BTName = device.getName() == null ? BluetoothActivity.this.getResources().getString(R.string.unknown_device) : ((BluetoothDevice) _BTDevList.get(position)).getName();                                                          //蓝牙名称
            _BTMac  = device.getAddress();                 
            // The text is set even in mode 11, where tv_bt_info is hidden, because
            // startNextActivity reads it to confirm that a row was chosen.
            tv_bt_info.setText(String.format("%s : %s", _BTName, _BTMac));

            if(_btType == AppConstant.BT_TYPE_DEFAULT){

                if(_oldView == null){
                    _oldView =  view;
                    view.setBackgroundResource(R.drawable.btn_style_no);                                                        //设置选中时的背景样式
                }else{                
                    // Clears the previous row's background before marking the new one; because
                    // rows are recycled, getView also re-derives highlights by comparing each
                    // row's MAC with _BTMac.
                    _oldView.setBackgroundColor(0);
                    view.setBackgroundResource(R.drawable.btn_style_no);
                }
                _oldView = view;
            }
        }
    };

    /**
     * 跳转到下一步界面
     * @param isRelay (true转发器进入 false普通网关进入)
     */
    private void startNextActivity(boolean isRelay) {
        // Both the device type extra and a clicked MAC are required; if either is blank, the same
        // no_device_selected hint is shown as for an empty selection.
        if ((EcsStringUtils.isNullorWhiteSpace(_devType) == false) && (EcsStringUtils.isNullorWhiteSpace(_BTMac) == false)) {

            // This checks the selection text, which is filled on item click and emptied on every
            // onResume.
            String tempMac = tv_bt_info.getText().toString().trim();

            if (EcsStringUtils.isNullorWhiteSpace(tempMac)) {

                com.wf.utils.T.showShort(getApplicationContext(), R.string.no_device_selected);
            } else {

                // The MAC loses its colons before being passed as bluetooth_mac, e.g.
                // AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
                String bleMac = _BTMac.trim().replace(":", "");

                String[] array     = {};    
                try{
                    // The device id is the piece after the first colon of the Bluetooth name: a
                    // name such as yfid:0012 splits into [yfid, 0012] and yields 0012, and any
                    // further pieces are ignored.
                    array = _BTName.split(":");
                }catch(Exception e){
                    e.printStackTrace();
                }

                String macTruncationPart = null;
                if (array.length > 1) {
                    macTruncationPart = array[1];
                }

                // A name without a colon, or with only spaces after it, gives no id and is
                // rejected with the unknow_device hint.
                if (EcsStringUtils.isNullorWhiteSpace(macTruncationPart)) {

                    com.wf.utils.T.showShort(getApplicationContext(), R.string.unknow_device);
                } else {
                    // Only the type equal to WLAlarmGw's simple class name leads anywhere; any
                    // other device_type passes every check and then does nothing.
                    if (WLAlarmGw.class.getSimpleName().equals(_devType)) {
                        // 网关
                        // 显示进入网关蓝牙配网界面
                        Intent intent_gw = new Intent(getApplicationContext(),
                                GwBleConfigActivity.class);
                        intent_gw.putExtra("bluetooth_mac", bleMac);
                        intent_gw.putExtra("device_type", _devType);
                        // Tells the configuration screen which of the two next buttons was
                        // pressed.
                        intent_gw.putExtra("isRelay", isRelay);
                        intent_gw.putExtra("device_id", macTruncationPart.trim());
                        startActivity(intent_gw);
                    }
                }
            }
        } else {
            com.wf.utils.T.showShort(getApplicationContext(), R.string.no_device_selected);
        }
    }
    
    /**
    * 扫描蓝牙设备
    */
    private void scanBLEDev(  ListView mListBleDev)
    {
        // initialize runs on every onResume, before scanning starts again.
        _bleWrapper.initialize ( );                                                                   // try to initialize Bluetooth adapter
        
        //Initialize device list container
        _BLEdevicesListAdapter = new DeviceListAdapter ( this );
        // A new adapter per scan means addDevice's duplicate check only sees devices found since
        // this resume.
        mListBleDev.setAdapter ( _BLEdevicesListAdapter );
        
        _bleWrapper.startScanning ( );
    }
    
    /**
     * 扫描发现回调
     * @param device
     */
    private void handleFoundDevice( BluetoothDevice device )
    {
        try
        {
           // adding to the UI have to happen in UI thread
           final BluetoothDevice fDevice = device;
           runOnUiThread ( new Runnable ( )
                {
                    @Override
                    public void run ( )
                    {
                        if ( fDevice != null )
                        {
                            // Devices with no name, or with a name not starting with yfid, are
                            // dropped, so every device this path hands to addDevice has a name.
                            if ( fDevice.getName ( ) != null && fDevice.getName ( ).startsWith ( "yfid" ) )
                            {
                                _BLEdevicesListAdapter.addDevice ( fDevice );          
                            }
                        }
                    }
                } );
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Keeps the visible list and, in parallel, the activity's _BTDevList; both get the same
     * insertion, so a row position means the same device in each.
     */
    public class DeviceListAdapter extends BaseAdapter
    {
        private ArrayList<BluetoothDevice> mDevices;
        private LayoutInflater mInflater;

        /**
         * Scratch fields for the sort passes in addDevice; addDevice is synchronized, so calls on
         * one adapter do not interleave while using them.
         */
        String prevName;
        String nextName;

        public DeviceListAdapter ( Activity c )
        {
            super();
            mDevices    = new ArrayList<BluetoothDevice>();
            mInflater   = c.getLayoutInflater();
        }

        /**
         * 添加蓝牙设备到列表
         * @param device
         */
        public synchronized void addDevice ( BluetoothDevice device )
        {
            // Duplicates are skipped via contains, which relies on BluetoothDevice.equals; a
            // repeated scan hit for a listed device changes nothing and posts no event.
            if ( mDevices.contains ( device ) == false )
            {                

                // Unnamed devices go to the end; named ones are inserted at the front and then
                // moved by a single bubble pass.
                if((device.getName() == null) || ("".equals(device.getName()))){

                    _BTDevList.add( _BTDevList.size(), device);

                }else{                
                    //追加新发现的蓝牙设备
                    _BTDevList.add( 0, device );

                    //把新设备按蓝牙名称降序移到合适位置
                    for(int i = 0; i < _BTDevList.size() - 1; i++){
                        // Worked example: with [yfid3, yfid1] and new yfid2 the list is [yfid2,
                        // yfid3, yfid1]; at i=0 yfid2 is less than yfid3 so they swap, at i=1
                        // yfid2 is not less than yfid1, leaving descending order [yfid3, yfid2,
                        // yfid1].
                        BluetoothDevice currDevice = (BluetoothDevice) _BTDevList.get(i);    //读取当前对象
                        prevName = currDevice.getName();                            //蓝牙名称

                        BluetoothDevice nextDevice = (BluetoothDevice) _BTDevList.get(i + 1);     //读取紧跟在当前对象后面的那个对象
                        nextName = nextDevice.getName();                            //蓝牙名称
                        if((nextName != null) && !"".equals(nextName)){
                            if (prevName.compareTo(nextName) < 0){                  //比较两个对象的蓝牙名称的字符序列大小,值小于0表示调换位置，否则不调换位置

                                Collections.swap(_BTDevList, i, i+1);               //如果相邻两个对象蓝牙名称字符序列比较的结果小于0,则调换两个对象的位置
                            }
                        }else{
                            // Stops at the first unnamed device so those stay at the tail;
                            // prevName is never null, since the element at 0 is the named new
                            // device and every later one was checked as named before the loop
                            // reached it.
                            break;
                        }
                    }
                }

                //追加新发现的蓝牙设备
                if((device.getName() == null) || "".equals(device.getName())){

                    // Same insertion as above but on mDevices, keeping the two lists aligned item
                    // for item.
                    mDevices.add( mDevices.size(), device );

                }else{

                    mDevices.add( 0, device );
                    //把新设备按蓝牙名称降序移到合适位置
                    for(int i = 0; i < mDevices.size() - 1; i++){
                        BluetoothDevice currDevice = mDevices.get(i);    //读取当前对象
                        prevName = currDevice.getName();                            //蓝牙名称
                        BluetoothDevice nextDevice = mDevices.get(i + 1);     //读取紧跟在当前对象后面的那个对象
                        nextName = nextDevice.getName();                            //蓝牙名称
                        if((nextName != null) && !"".equals(nextName)){

                            if (prevName.compareTo(nextName) < 0){                  //比较两个对象的蓝牙名称的字符序列大小,值小于0表示调换位置，否则不调换位置

                                Collections.swap(mDevices, i, i+1);                 //如果相邻两个对象蓝牙名称字符序列比较的结果小于0,则调换两个对象的位置
                            }
                        }else{
                            break;
                        }
                    }
                }

                //蓝牙设备列表有变化，通知事件的接收者
                _btDevNumEvent.setDevNum(mDevices.size());

                // Called through the activity's field, which scanBLEDev set to this adapter, so
                // this list is the one refreshed.
                _BLEdevicesListAdapter.notifyDataSetChanged();
                // The onEventMainThread(BluetoothDevNumEvent) method of this activity formats the
                // count into tv_bt_num.
                EventBus.getDefault().post(_btDevNumEvent);
            }
        }

        /**
         * 获取蓝牙设备
         * @param position
         * @return
         */
        public BluetoothDevice getDevice ( int position )
        {
            return mDevices.get ( position );
        }

        /**
         * 清除蓝牙列表数据  
         */
        public void clearList ( )
        {
            // Empties only mDevices; _BTDevList is emptied separately in onResume.
            mDevices.clear ( );
        }

        @Override
        public int getCount ( )
        {
            return mDevices.size();
        }

        @Override
        public Object getItem ( int i )
        {
            return getDevice ( i );
        }

        @Override
        public long getItemId ( int i )
        {
            // The row position doubles as the id.
            return i;
        }

        /**
         * 通知listView数据有变化，更改相关布局
         */
        @Override
        public View getView ( int i, View view, ViewGroup viewGroup )
        {
            BluetoothActivity.DeviceListAdapter.FieldReferences references  = null;

            // Only new rows are inflated and get their two TextViews cached in a FieldReferences
            // tag; recycled rows reuse the cached references.
            if ( view == null )
            {
                view                    = mInflater.inflate ( R.layout.activity_scanning_item, null ); 
                references              = new DeviceListAdapter.FieldReferences ( );
                references.deviceAddress= (TextView)view.findViewById(R.id.deviceAddress);
                references.deviceName   = (TextView)view.findViewById(R.id.deviceName);

                view.setTag(references);
            }
            else
            {
                references = (BluetoothActivity.DeviceListAdapter.FieldReferences)view.getTag ( ); 
            }

            BluetoothDevice device          = mDevices.get ( i );
            String deviceName               = device.getName();
            String deviceMacAddress         = device.getAddress();                           

            // Unnamed devices show a fixed English label here, while a click uses the
            // unknown_device string resource instead.
            if ( deviceName == null || deviceName.length() <= 0 )
                deviceName                  = "Unknown Device";

            references.deviceName.setText                                               ( deviceName );
            references.deviceAddress.setText                                            ( deviceMacAddress );
            // The background is recomputed for every bound row so a recycled view does not carry
            // another row's highlight; only the row whose MAC equals _BTMac is highlighted, and
            // only in the default mode.
            view.setBackgroundResource( _btType == AppConstant.BT_TYPE_DEFAULT && deviceMacAddress.equals(_BTMac) ? R.drawable.btn_style_no : 0 );
            return view;
        }

        /**
         * View holder stored as each row's tag so getView can skip findViewById on recycled rows.
         */
        private class FieldReferences
        {
            TextView deviceName;
            TextView deviceAddress;
        }
    }    

    /**
     * 更新扫描到的蓝牙数目
     * @param   event
     */
    public void onEventMainThread   ( BluetoothDevNumEvent event)
    {
        //提示用户发现的蓝牙设备数目
        tv_bt_num.setText(String.format(Locale.getDefault(), "%s%d%s", getResources().getString(R.string.discover), event.getDevNum(), getResources().getString(R.string.count_of_device)));
    }

    /**
     * 关闭当前页面
     * @param btCloseEvent
     */
    public void onEventMainThread(BleMsgEvent.BtCloseEvent btCloseEvent) {
        // Closes this screen whenever a BtCloseEvent is delivered.
        finish();
    }

}
