package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreHttpParamReply implements Function {
    final Reader2_4gCore core;

    Reader24gCoreHttpParamReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(ByteBuffer data, IntBuffer cmd) {
        return this.core.parseHttpParamConfig(data, cmd);
    }

    @Override
    public Object callback(Object data, Object cmd) {
        return callback((ByteBuffer) data, (IntBuffer) cmd);
    }
}
