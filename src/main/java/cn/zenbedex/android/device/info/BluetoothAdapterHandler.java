/*
 * Exposes the device's default Bluetooth adapter through the InvokeHandler interface, so a generic
 * caller of invoke receives the adapter object.
 */
package cn.zenbedex.android.device.info;

import android.bluetooth.BluetoothAdapter;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class BluetoothAdapterHandler implements InvokeHandler{

    public BluetoothAdapterHandler(){}

    @Override
    public Object invoke(){
        return getBluetoothAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter(){
        // Returns null on devices without Bluetooth, so invoke can return null too.
        return BluetoothAdapter.getDefaultAdapter();
    }
}
