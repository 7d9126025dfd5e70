package com.example.fiveseasons.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.example.fiveseasons.entity.PrintInfo;

/**
 * Prints an order receipt on the printer chosen in SetPrinterActivity (the paired device whose
 * address is saved under print_address); type is the number of copies.
 */
public class PrintUtils {

    private final Context mContext;
    private final PrintInfo mInfo;
    private final ThermalPrintUtils.PrintInter mPrintInter;

    public PrintUtils(Context context, PrintInfo info, ThermalPrintUtils.PrintInter printInter) {
        mContext = context;
        mInfo = info;
        mPrintInter = printInter;
    }

    public void print() {
        String address = AppSharedPreferences.getInstance(mContext).getPrintAddress();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = null;
        if (adapter != null && adapter.isEnabled() && !TextUtils.isEmpty(address)) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (address.equals(device.getAddress())) {
                    printer = device;
                }
            }
        }
        if (printer == null) {
            Utils.shortToast("请先在打印机设置中连接打印机");
            return;
        }
        ThermalPrintUtils.send(printer, receipt(), mPrintInter);
    }

    private byte[] receipt() {
        String rule = "--------------------------------";
        ThermalPrintUtils p = new ThermalPrintUtils();
        for (int copy = 0; copy < Math.max(1, mInfo.getType()); copy++) {
            p.init().align(1).size(0x11).line(text(mInfo.getShopName())).size(0)
                    .line("档口号：" + text(mInfo.getDkNum())).align(0).line(rule)
                    .line("客户：" + text(mInfo.getNickname()))
                    .line("电话：" + text(mInfo.getPhone()))
                    .line("单号：" + text(mInfo.getOrder_sn()))
                    .line("时间：" + text(mInfo.getCreate_time())).line(rule);
            for (PrintInfo.GoodsBean goods : mInfo.getGoods()) {
                p.line(text(goods.getGoods_name()) + text(goods.getDescript()) + "  " + text(goods.getNum()) + text(goods.getUnit()));
            }
            p.line(rule).line("备注：" + text(mInfo.getRemark()));
            for (String message : new String[]{mInfo.getMessage1(), mInfo.getMessage2(), mInfo.getMessage3()}) {
                if (!TextUtils.isEmpty(message)) {
                    p.line(message);
                }
            }
            p.cut();
        }
        return p.toBytes();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
