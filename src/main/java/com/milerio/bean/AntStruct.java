/*
 * Holds per-antenna enable flags, dwell times and powers in arrays sized from the channel count.
 */
package com.milerio.bean;

/**
 * 天线参数（R2000）
 */
public class AntStruct {
    //天线使能 0/1，每个天线一个
    public byte[] enable;
    //驻留时间(ms)
    public int[] dwellTime;
    //功率(dBm)
    public int[] power;
    //天线通道数
    public int state;

    public AntStruct(int channelCount) {
        state = channelCount;
        enable = new byte[channelCount];
        // These two arrays always have at least 4 slots, e.g. channelCount 2 gives enable length 2
        // but length 4 here.
        dwellTime = new int[Math.max(channelCount, 4)];
        power = new int[Math.max(channelCount, 4)];
    }
}
