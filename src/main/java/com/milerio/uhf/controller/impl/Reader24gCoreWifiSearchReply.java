package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

class Reader24gCoreWifiSearchReply implements Function {
    final Reader2_4gCore core;

    Reader24gCoreWifiSearchReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(ByteBuffer data, IntBuffer cmd) {
        HashMap wifi = null;
        if (cmd.get(0) == 1) {
            wifi = new HashMap();
            wifi.put("wifiSearch", DataConvert.byteToInt(data.get(0)) != 1);
        }
        return wifi;
    }

    @Override
    public Object callback(Object data, Object cmd) {
        return callback((ByteBuffer) data, (IntBuffer) cmd);
    }
}
