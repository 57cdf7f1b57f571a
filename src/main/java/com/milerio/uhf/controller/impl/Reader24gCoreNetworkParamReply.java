/*
 * Adapts Reader2_4gCore.parseNetworkParam to the Function callback interface, so the reply buffer
 * and its length come back as a NetworkParamData object.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.bean.NetworkParamData;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreNetworkParamReply implements Function<NetworkParamData, ByteBuffer, IntBuffer>
{
    final Reader2_4gCore core;

    Reader24gCoreNetworkParamReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public NetworkParamData callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseNetworkParam(data, dataLength);
    }
}
