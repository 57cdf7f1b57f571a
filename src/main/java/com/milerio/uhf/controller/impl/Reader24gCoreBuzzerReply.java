/*
 * Turns a buzzer reply into a map with a single "buzzer" entry holding the reply byte as hex text.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

class Reader24gCoreBuzzerReply implements Function<Map, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreBuzzerReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(ByteBuffer data, IntBuffer dataLength) {
        HashMap buzzer = null;
        // Only a one-byte payload is accepted; any other length, including 0, returns null rather
        // than an empty map.
        if (dataLength.get(0) == 1) {
            buzzer = new HashMap();
            buzzer.put("buzzer", DataConvert.bytesToHexString(data.get(0)));
        }
        return buzzer;
    }
}
