/*
 * Lists scanned Bluetooth printers. Each row is labelled as the current printer, paired or
 * unpaired, by comparing its address with the saved print address and checking its bond state. A
 * tap starts pairing when needed, saves the address under Constant.PRINT_ADDRESS and redraws the
 * list so the labels move. The list is held by reference, so items the owner adds show after
 * notifyDataSetChanged.
 */
package com.example.fiveseasons.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.PrintBean;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.Constant;
import com.example.fiveseasons.utils.Utils;

import java.util.ArrayList;

/**
 * Printers found by the scan. Tapping one pairs it if needed and saves it as the receipt printer.
 */
public class PrintAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<PrintBean> mList;

    /**
     * printContent is accepted but not stored.
     */
    public PrintAdapter(Context context, ArrayList<PrintBean> list, String printContent) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused, and only a missing row is inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_printer, parent, false);
        }
        final BluetoothDevice device = mList.get(position).getDevice();
        // The saved address is read again on every bind, so a change made by a tap shows on the
        // next redraw.
        AppSharedPreferences prefs = AppSharedPreferences.getInstance(mContext);
        ((TextView) view.findViewById(R.id.name_view)).setText(device.getName());
        ((TextView) view.findViewById(R.id.address_view)).setText(device.getAddress());
        ((TextView) view.findViewById(R.id.state_view)).setText(device.getAddress().equals(prefs.getPrintAddress()) ? "当前打印机"
                : device.getBondState() == BluetoothDevice.BOND_BONDED ? "已配对" : "未配对");
        // The listener is replaced on each bind, so a recycled row always acts on the device it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createBond returning true only means pairing has started, so the address below
                // is saved while the bond may still be in progress; false stops here without
                // saving.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && !device.createBond()) {
                    Utils.shortToast("配对失败");
                    return;
                }
                AppSharedPreferences.getInstance(mContext).set(Constant.PRINT_ADDRESS, device.getAddress());
                Utils.shortToast("已设为打印机");
                // Redrawing moves the "当前打印机" label to this row and off the previous printer.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
