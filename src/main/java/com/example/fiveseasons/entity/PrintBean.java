package com.example.fiveseasons.entity;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth printer found by the scan in SetPrinterActivity.
 */
public class PrintBean {

    private BluetoothDevice device;

    public PrintBean(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
