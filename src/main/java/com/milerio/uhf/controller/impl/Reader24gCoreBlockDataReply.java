/*
 * Adapts Reader2_4gCore.parseBlockData to the Function callback interface, returning whatever map
 * that method builds from the reply buffer.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreBlockDataReply implements Function<Map, ByteBuffer, IntBuffer>
{
    final Reader2_4gCore core;

    Reader24gCoreBlockDataReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseBlockData(data, dataLength);
    }
}
