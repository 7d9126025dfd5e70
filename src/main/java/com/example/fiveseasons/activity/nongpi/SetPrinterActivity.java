/*
 * Runs the printer settings screen: an on/off toggle for Bluetooth, discovery that lists only
 * imaging-class devices, and three text lines saved to and loaded from the server. init registers
 * a receiver for device-found and discovery-finished broadcasts, asks the system to enable
 * Bluetooth, then loads the saved lines. openPrinter and isSearch are shared flags. setOpen,
 * setClose and the toggle clicks write openPrinter. setViewStatus writes isSearch and the search
 * button label, and the receiver clears isSearch when discovery ends. onDestroy unregisters the
 * receiver that initView registered.
 */
package com.example.fiveseasons.activity.nongpi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.PrintAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.PrintBean;
import com.example.fiveseasons.entity.StallPrintSetInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 打印机设置
 */
public class SetPrinterActivity extends AppActivity {

    /**
     * Request code for the enable-Bluetooth intent; onActivityResult reacts only to results
     * carrying this code.
     */
    public static final int REQUEST_ENABLE_BT = 1;

    @BindView(R.id.printer_open_view)
    TextView openView;
    @BindView(R.id.printer_close_view)
    TextView closeView;
    @BindView(R.id.rv_view)
    ListView rvView;
    @BindView(R.id.row_desc_view1)
    EditText rowDescView1;
    @BindView(R.id.row_desc_view2)
    EditText rowDescView2;
    @BindView(R.id.row_desc_view3)
    EditText rowDescView3;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.search_btn)
    Button searchBtn;

    private BluetoothAdapter mBluetoothAdapter;
    private PrintAdapter mAdapter;
    private OptionsPickerView selectTypePicker;
    /**
     * Backs PrintAdapter; it is emptied on every search and by setClose, and filled by the
     * broadcast receiver.
     */
    private ArrayList<PrintBean> mDateList = new ArrayList<PrintBean>();
    private List<String> groupList = new ArrayList<String>();
    /**
     * Decides what the search button does: scan when true, ask to enable Bluetooth when false.
     */
    private boolean openPrinter = false;
    /**
     * True from the start of a scan until the discovery-finished broadcast; search taps are
     * ignored while it is set.
     */
    private boolean isSearch = false;


    @Override
    protected int getContentView() {
        return R.layout.activity_set_printer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTopBar();
        initView();
        initData();
        setListener();
        getStallPrintSet();
    }

    private void initView() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter);

        // getDefaultAdapter returns null on hardware without Bluetooth, which chechBluetooth tests
        // before using it.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        getIntent().getStringExtra("printContent");
        // The adapter keeps the same list reference, so later changes appear after
        // notifyDataSetChanged.
        mAdapter = new PrintAdapter(this, mDateList, "");
        rvView.setAdapter(mAdapter);

        openBluetooth();
        chechBluetooth();
    }

    /**
     * 设置topbar
     */
    private void initTopBar() {
        setTopTitle("打印机设置", true);
        setFinishBtn();
    }

    private void initData() {
        mDateList.clear();
    }

    private void setListener() {
        openView.setOnClickListener(onClickListener);
        closeView.setOnClickListener(onClickListener);
        submitBtn.setOnClickListener(onClickListener);
        searchBtn.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.printer_open_view:
                    openPrinter = true;
                    openBluetooth();
                    break;
                case R.id.printer_close_view:
                    openPrinter = false;
                    closeBluetooth();
                    setClose();
                    break;
                case R.id.search_btn:
                    if (isSearch)
                        return;
                    // When the printer is marked open a scan starts right away; otherwise an
                    // enable request is made, and a RESULT_OK answer later triggers the scan.
                    if (openPrinter)
                        searchDevices();
                    else
                        openBluetooth();
                    break;
                case R.id.submit_btn://保存
                    stallPrintSetsInsert();
                    break;
            }
        }
    };

    //接口：获取档口打印设置
    private void getStallPrintSet() {
        showDialog("");
        ContentApi.getPrinterSet(mContext, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    StallPrintSetInfo info = JSONObject.parseObject(data, StallPrintSetInfo.class);
                    // The texts are written only while rowDescView1 is non-null; the other two
                    // views are taken to be bound alongside it.
                    if (rowDescView1 != null) {
                        rowDescView1.setText(info.getResult().getMessage1());
                        rowDescView2.setText(info.getResult().getMessage2());
                        rowDescView3.setText(info.getResult().getMessage3());
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                // The loading dialog is closed here after a parsed response, and in onError.
                closeDialog();
                return null;
            }
        });
    }

    //接口：保存打印设置
    private void stallPrintSetsInsert() {
        // The three lines are sent exactly as typed, empty strings included.
        String rowDesc1 = rowDescView1.getText().toString();
        String rowDesc2 = rowDescView2.getText().toString();
        String rowDesc3 = rowDescView3.getText().toString();

        // No loading dialog is shown; success and failure are both reported with a short toast.
        ContentApi.printerSet(mContext, rowDesc1, rowDesc2, rowDesc3, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("保存成功");
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * brief 检查蓝牙是否打开，如果没有打开，则开启蓝牙功能 Bluetooth
     */
    private void chechBluetooth() {
        if (mBluetoothAdapter != null) {
            //10-1:首先判断设备是否支持蓝牙功能
            //10-2:如果设备支持蓝牙功能，判断设备的蓝牙功能是否开启，如果未开启，则开启蓝牙
            if (!mBluetoothAdapter.isEnabled()) {  //不可用
                //10-3:如果设备上的蓝牙功能未开启，则用开启蓝牙功能的意图进行开启
                final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 20);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                // The toggle is drawn as open right after the request, before the user answers; a
                // cancel then flips it back through onActivityResult.
                setOpen();
            } else {  //可用
                setClose();
                // Marks a search as running; searchDevices sets the same state again when it
                // starts discovery.
                setViewStatus(true);
                //进入页面时默认搜索
                searchDevices();
            }
        }
    }

    //关闭蓝牙
    private void closeBluetooth() {
        // Discovery is cancelled before the adapter is turned off.
        mBluetoothAdapter.cancelDiscovery();
        mBluetoothAdapter.disable();
    }

    //请求开启蓝牙
    private void openBluetooth() {
        // Opens the system prompt to enable Bluetooth; the answer arrives in onActivityResult
        // under REQUEST_ENABLE_BT.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 20);
        startActivityForResult(intent, REQUEST_ENABLE_BT);
    }

    /***
     * description:搜索蓝牙列表的方法
     */
    public void searchDevices() {
        // Old results are cleared and shown as gone before discovery starts; startDiscovery
        // returns at once, and devices then arrive through mReceiver.
        mDateList.clear();
        mAdapter.notifyDataSetChanged();
        mBluetoothAdapter.startDiscovery();
        setViewStatus(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * brief 开启蓝牙功能之后的反馈动作
     *
     * @param requestCode 请求的唯一标志码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当蓝牙功能被开启之后进行设备扫描
        if (resultCode == RESULT_OK && requestCode == REQUEST_ENABLE_BT) {
            setOpen();
            searchDevices();
        }
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_ENABLE_BT) {
            setClose();
        }
    }

    /**
     * true shows the in-progress label and blocks new searches; false restores the normal label
     * and allows them.
     */
    private void setViewStatus(boolean search) {
        if (search) {
            searchBtn.setText("搜索中..");
            isSearch = true;
        } else {
            searchBtn.setText("搜索");
            isSearch = false;
        }
    }

    private void setOpen() {
        openPrinter = true;
        // The open view gets the filled yellow background with white text and the close view the
        // inverse; setClose mirrors this and also empties the list.
        openView.setBackground(getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        closeView.setBackground(getResources().getDrawable(R.drawable.bg_white_10dp));
        openView.setTextColor(getResources().getColor(R.color.white));
        closeView.setTextColor(getResources().getColor(R.color.color_yellow));
    }

    private void setClose() {
        openPrinter = false;
        mDateList.clear();
        mAdapter.notifyDataSetChanged();
        closeView.setBackground(getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        openView.setBackground(getResources().getDrawable(R.drawable.bg_white_10dp));
        closeView.setTextColor(getResources().getColor(R.color.white));
        openView.setTextColor(getResources().getColor(R.color.color_yellow));
    }

    /**
     * description:搜索到蓝牙列表之后进行数据处理情况的广播接收方法，包括搜索所有设备和搜索已经配对设备
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到的广播类型
            String action = intent.getAction();
            //发现设备的广播
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //从intent中获取设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //判断是否配对过
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    addBluetoothDevice(device);
                } else {
                    //未配对的device
                    addBluetoothDevice(device);
                }

                //更新蓝牙设备列表
                mAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery ending resets the button, so the next search tap is accepted.
                setViewStatus(false);
            }
        }

        private void addBluetoothDevice(BluetoothDevice device) {
            // An entry with the same address is removed first, so a device reported again is
            // re-placed rather than listed twice.
            for (int i = 0; i < mDateList.size(); i++) {
                if (device.getAddress().equals(mDateList.get(i).getAddress())) {
                    mDateList.remove(i);
                }
            }
            // Address of the saved printer, read from shared preferences.
            String contentUrl = AppSharedPreferences.getInstance(mContext).getPrintAddress();
            // A bonded imaging-class device whose address matches the saved one goes to the top;
            // any other imaging-class device is appended; devices of other classes are never
            // listed.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED
                    && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING
                    && device.getAddress().equals(contentUrl)) {
                mDateList.add(0, new PrintBean(device));
            } else if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                mDateList.add(new PrintBean(device));
            }
        }
    };
}
