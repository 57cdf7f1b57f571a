/*
 * Adapts Reader2_4gCore.parseAntennaParams to the Function callback interface, so a command's
 * reply buffer and length become an AntennaParamConfig array without extra logic here.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreAntennaParamReply implements Function<AntennaParamConfig[], ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreAntennaParamReply(Reader2_4gCore core) {
        this.core = core;
    }

    public AntennaParamConfig[] callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseAntennaParams(data, dataLength);
    }
}
