/*
 * Turns a one-byte reply into a map with a single boolean "wifiSearch" entry.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

class Reader24gCoreWifiSearchReply implements Function<Map, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreWifiSearchReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(ByteBuffer data, IntBuffer dataLength) {
        HashMap wifi = null;
        // Other lengths return null. For a one-byte reply, value 1 stores false and any other
        // value, such as 0 or 2, stores true.
        if (dataLength.get(0) == 1) {
            wifi = new HashMap();
            wifi.put("wifiSearch", DataConvert.byteToInt(data.get(0)) != 1);
        }
        return wifi;
    }
}
