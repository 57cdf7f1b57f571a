/*
 * Adapts Reader2_4gCore.parseGpio to the Function callback interface, so the reply buffer and its
 * length come back as a GPIO object.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.bean.GPIO;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreGpioReply implements Function<GPIO, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreGpioReply(Reader2_4gCore core) {
        this.core = core;
    }

    public GPIO callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseGpio(data, dataLength);
    }
}
