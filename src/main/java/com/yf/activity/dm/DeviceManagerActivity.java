/*
 * Entry screen of device management: a four-column grid whose one item, the alarm gateway, opens
 * BluetoothActivity to set up a gateway. The title's left text opens a dialog that edits the
 * call-system IP and port, saves them to shared preferences and to MyApp's static fields; the
 * right text opens AllAddedQksDevActivity. The grid item and the right text are both blocked with
 * a toast while isNullorWhiteSpace reports that IP and port blank. The activity itself handles the
 * clicks of the title views and the dialog's save button, told apart by view id.
 */
package com.yf.activity.dm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wf.global.MyApp;
import com.wf.utils.T;
import com.yf.activity.BaseActivity;
import com.yf.activity.bluetooth.BluetoothActivity;
import com.yf.adapter.BaseRecyclerAdapter;
import com.yf.adapter.DeviceRecyclerAdapter;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.qcsc.R;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.SharedPreUtil;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.DividerGridItemDecoration;
import com.yf.view.FullyGridLayoutManager;

public class DeviceManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, kept to build the grid adapter.
     */
    private Context _context;

    @FindView(R.id.rv_intelli_gateway_dev)
    private RecyclerView rv_intelli_gateway_dev;

    @FindView(R.id.ll_recover)
    private LinearLayout ll_recover;


    /**
     * Parallel to intelliGatewayResIds: item i uses label i and icon i, so both arrays need the
     * same length. The label is read through MyApp.app when the activity object is built.
     */
    private String[] intelliGatewayDevices = {
            MyApp.app.getString(R.string.dev_alarm_gateway)
    };

    private int[] intelliGatewayResIds = new int[]{
            R.drawable.ic_dev_voip
    };

    /**
     * Point at the fields of the most recent dialog; they are null until showAlarmNameDialog first
     * runs, and btn_save reads them.
     */
    private EditText edit_ip; // IP
    private EditText edit_port; // 端口

    /**
     * Kept so a successful save can close the dialog.
     */
    private AlertDialog _saveIpAlertDialog;//保存ip 输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);

        _context = this;

        // The restore row is hidden on this screen.
        ll_recover.setVisibility(View.GONE);
        new TitleBuilderUtil(this).setLeftText(getResources().getString(R.string.config))
                .setMidTitle(getResources().getString(R.string.dev_management)).setTitleColor(Color.BLACK).setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(this)
                .setRightText(getResources().getString(R.string.added))
                .setRightOnclickListener(this);

        initIntelliGatewayDevRV();
    }

    private void initIntelliGatewayDevRV() {
        rv_intelli_gateway_dev.setHasFixedSize(true);
        // Four columns; with one item the grid shows a single cell.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL); // 设置 recyclerview 布局方式为纵向布局
        mLayoutManager.setSmoothScrollbarEnabled(true);
        rv_intelli_gateway_dev.setLayoutManager(mLayoutManager);
        rv_intelli_gateway_dev.addItemDecoration(new DividerGridItemDecoration(this));
        rv_intelli_gateway_dev.setItemAnimator(new DefaultItemAnimator());
        final DeviceRecyclerAdapter mRecyclerAdapter = new DeviceRecyclerAdapter(_context, intelliGatewayDevices, intelliGatewayResIds);
        rv_intelli_gateway_dev.setAdapter(mRecyclerAdapter);

        mRecyclerAdapter.setOnItemClickLitener(new BaseRecyclerAdapter.RecyclerViewOnItemClickLitener() {
                                                   @Override
                                                   public void onItemClick(View view, int position) {
                                                       // Both checks read MyApp's static IP and port, which
                                                       // a save in the dialog updates at once.
                                                       if (EcsStringUtils.isNullorWhiteSpace(MyApp.CALL_SYSTEM_IP_ADDRESS,
                                                               MyApp.CALL_SYSTEM_PORT)) {
                                                           T.showShort(getApplicationContext(), getResources().getString(R.string.error_no_ip));
                                                           return;
                                                       }

                                                       String deviceName = intelliGatewayDevices[position];

                                                       // Chooses the target by label text, not by position,
                                                       // so reordering the arrays keeps the gateway item
                                                       // working.
                                                       if (MyApp.app.getString(R.string.dev_alarm_gateway).equals(deviceName)) {// 报警网关
                                                           Intent intent = new Intent(DeviceManagerActivity.this,
                                                                   BluetoothActivity.class);
                                                           intent.putExtra("device_type",
                                                                   WLAlarmGw.class.getSimpleName());
                                                           startActivity(intent);
                                                       }
                                                   }

                                                   @Override
                                                   public void onItemLongClick(View view, int position) {

                                                   }
                                               }

        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left: {
                showAlarmNameDialog();
                break;
            }
            case R.id.tv_right: {
                if (EcsStringUtils.isNullorWhiteSpace(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT)) {
                    T.showShort(getApplicationContext(), getResources().getString(R.string.error_no_ip));
                    return;
                }
                startActivity(AllAddedQksDevActivity.class);
                break;
            }
            // Blank input only toasts and leaves the dialog open; valid input is written to
            // preferences and to the static fields.
            case R.id.btn_save: { // 保存ip、port
                String ip = edit_ip.getText().toString();
                String port = edit_port.getText().toString();
                if (EcsStringUtils.isNullorWhiteSpace(ip, port)) {
                    T.showShort(getApplicationContext(), getResources().getString(R.string.err_input_null));
                } else {
                    SharedPreUtil.getInstance(DeviceManagerActivity.this).putString("ip", ip);
                    SharedPreUtil.getInstance(DeviceManagerActivity.this).putString("port", port);
                    // Updating the static fields lets the guards and network calls use the new
                    // address without a restart.
                    MyApp.CALL_SYSTEM_IP_ADDRESS = ip;
                    MyApp.CALL_SYSTEM_PORT = port;
                    T.showShort(getApplicationContext(), getResources().getString(R.string.success));
                    _saveIpAlertDialog.dismiss();
                }
                break;
            }
        }
    }

    public void showAlarmNameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_ip, null);
        edit_ip = (EditText) view.findViewById(R.id.edit_ip);
        edit_port = (EditText) view.findViewById(R.id.edit_port);
        // Prefills the fields with the current address so the user edits rather than retypes it.
        edit_ip.setText(MyApp.CALL_SYSTEM_IP_ADDRESS);
        edit_port.setText(MyApp.CALL_SYSTEM_PORT);
        Button btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // Created without content; the view is attached after show, as the comment below notes.
        _saveIpAlertDialog = new AlertDialog.Builder(this).create();
        // 显示出来
        _saveIpAlertDialog.show();
        // 要放在show的后面
        _saveIpAlertDialog.setContentView(view);
        _saveIpAlertDialog.setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditTexts in this
        // dialog.
        _saveIpAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

}
