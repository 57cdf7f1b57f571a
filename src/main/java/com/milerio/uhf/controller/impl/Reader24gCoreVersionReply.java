/*
 * Turns a version reply into text through Reader2_4gCore.parseVersionText.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreVersionReply implements Function<String, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreVersionReply(Reader2_4gCore core) {
        this.core = core;
    }

    public String callback(ByteBuffer data, IntBuffer dataLength) {
        // Only a 5-byte reply is parsed; any other length, including 0, returns null.
        if (dataLength.get(0) == 5) {
            return this.core.parseVersionText(data, dataLength);
        }
        return null;
    }
}
