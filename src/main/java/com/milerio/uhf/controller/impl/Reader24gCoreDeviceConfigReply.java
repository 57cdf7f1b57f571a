/*
 * Adapts Reader2_4gCore.parseDeviceConfigInfo to the Function callback interface, so the reply
 * buffer and its length come back as a DeviceConfigInfo object.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreDeviceConfigReply implements Function<DeviceConfigInfo, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreDeviceConfigReply(Reader2_4gCore core) {
        this.core = core;
    }

    public DeviceConfigInfo callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseDeviceConfigInfo(data, dataLength);
    }
}
