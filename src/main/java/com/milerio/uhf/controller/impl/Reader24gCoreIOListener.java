/*
 * Receives IOManager events for a Reader2_4gCore. New bytes go to the core's dispatchBuffer and
 * are then echoed to the optional dataIOListener. Run errors raise serialPortException only while
 * a serial port is open, and their text is also echoed as bytes.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.uhf.base.IOManager;

class Reader24gCoreIOListener implements IOManager.Listener {
    final Reader2_4gCore core;

    Reader24gCoreIOListener(Reader2_4gCore core) {
        this.core = core;
    }

    @Override
    public void onRunError(Exception e) {
        if (this.core.getSerialPort() != null) {
            this.core.getCallBack().serialPortException(this.core.getCommMode(), false);
        }
        if (this.core.dataIOListener != null) {
            this.core.dataIOListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
        }
    }

    @Override
    public void onNewData(byte[] data) {
        // While no callback is registered, incoming data is dropped entirely, including the echo
        // to dataIOListener.
        if (this.core.getCallBack() == null) {
            return;
        }
        this.core.dispatchBuffer(data);
        if (this.core.dataIOListener != null) {
            this.core.dataIOListener.OnIOCallBack(data.length, data);
        }
    }
}
