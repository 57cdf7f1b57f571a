/*
 * Adapts Reader2_4gCore.parseWifiConfig to the Function callback interface, returning the map that
 * method builds from the reply.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreWifiConfigReply implements Function<Map, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreWifiConfigReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseWifiConfig(data, dataLength);
    }
}
