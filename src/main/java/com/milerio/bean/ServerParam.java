package com.milerio.bean;

import java.nio.ByteBuffer;

/**
 * Scratch layout of a device parameter frame, built from public fixed-size ByteBuffers and single
 * bytes. Each buffer is allocated once per instance, zero-filled, with position 0 and limit at
 * capacity.
 */
public class ServerParam {
    /**
     * Callers share position state: writing past a buffer's capacity throws
     * BufferOverflowException, and a buffer must be flipped or rewound before its contents are
     * read back.
     */
    public ByteBuffer headerBuffer = ByteBuffer.allocate(2);
    public byte typeByte;
    public ByteBuffer ipBuffer = ByteBuffer.allocate(4);
    public ByteBuffer netMaskBuffer = ByteBuffer.allocate(4);
    public ByteBuffer gateWayBuffer = ByteBuffer.allocate(4);
    public ByteBuffer destIpBuffer = ByteBuffer.allocate(4);
    public ByteBuffer portBuffer = ByteBuffer.allocate(2);
    public ByteBuffer destPortBuffer = ByteBuffer.allocate(2);
    public byte modeByte;
    public ByteBuffer nameBuffer = ByteBuffer.allocate(10);
    public ByteBuffer macBuffer = ByteBuffer.allocate(6);
    public byte baudrateIndex;
    public ByteBuffer devNameBuffer = ByteBuffer.allocate(10);
    public byte parity;
    public byte flagO;
    public ByteBuffer codeBuffer = ByteBuffer.allocate(2);
    public byte flagQ;
    public byte flagR;
    public byte flagS;
    public byte flagT;
    public byte ipMode;
    public byte flagV;
    public byte flagW;
    public byte dataBits;
    public byte flagY;
    public byte flagZ;
    public ByteBuffer stampBuffer = ByteBuffer.allocate(4);
    public ByteBuffer destNameBuffer = ByteBuffer.allocate(30);
    public byte flagC;
    public byte flagD;
    public ByteBuffer sizeBuffer = ByteBuffer.allocate(2);
    public byte flagF;
    public byte flagG;
    public byte flagH;
    public byte flagI;
    public byte flagJ;
    public ByteBuffer valueBuffer = ByteBuffer.allocate(4);
    public byte flagL;
    public byte flagM;
    public byte flagN2;
    public byte flagO2;
    public ByteBuffer tailBuffer = ByteBuffer.allocate(2);
    /**
     * payloadBuffer is the largest buffer here at 52 bytes; reusing an instance without calling
     * clear() leaves the position where the last write stopped.
     */
    public ByteBuffer payloadBuffer = ByteBuffer.allocate(52);
}
