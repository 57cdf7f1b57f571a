/*
 * Gathers the one-byte codes of the R2000 reader protocol as constants. cmdR2000Code01 to
 * cmdR2000Code04 are the fields their comments call packet number, command identifier, message
 * length and protocol type, and the rest are command or parameter codes. Several values repeat
 * under different names, for example cmdR2000Code06 and cmdR2000Code07 are both 0x10. A byte that
 * matches one of them therefore matches all of its namesakes.
 */
package com.milerio.uhf.command;

public final class CMDR2000 {

    /**
     * 命令包编号
     */
    public static final byte cmdR2000Code01 = 0x43;

    /**
     * 定向协议命令标识
     */
    public static final byte cmdR2000Code02 = 0x4D;

    /**
     * 消息长度
     */
    public static final byte cmdR2000Code03 = 0x1B;

    /**
     * 参数1	 协议类型
     */
    public static final byte cmdR2000Code04 = 0x06;

    /**
     * 单步盘存
     */
    public static final byte cmdR2000Code05 = 0x24;
    /**
     * 配置WG26发射状态
     */
    public static final byte cmdR2000Code06 = 0x10;
    /**
     * 前抢	后抢
     */
    public static final byte cmdR2000Code07 = 0x10;
    /**
     * ID号
     */
    public static final byte cmdR2000Code08 = 0x26;
    /**
     * Select Param
     */
    public static final byte cmdR2000Code09 = 0X27;
    /**
     * Q Value
     */
    public static final byte cmdR2000Code10 = 0X25;
    /**
     * Target值
     */
    public static final byte cmdR2000Code11 = 0x2A;
    /**
     * Action值
     */
    public static final byte cmdR2000Code12 = 0X2B;
    /**
     * Match Rep值
     */
    public static final byte cmdR2000Code13 = 0X2D;
    /**
     * MemBank
     */
    public static final byte cmdR2000Code14 = 0X2E;
    /**
     * MemBank
     */
    public static final byte cmdR2000Code15 = 0X31;
    /**
     * PC
     */
    public static final byte cmdR2000Code16 = (byte) 0xe2;
    /**
     * TagDissappearTime
     */
    public static final byte cmdR2000Code17 = 0X32;
    /**
     * EPC
     */
    public static final byte cmdR2000Code18 = (byte) 0xe3;
    /**
     * Ab sub Session
     */
    public static final byte cmdR2000Code19 = 0X33;
    /**
     * Unique flag
     */
    public static final byte cmdR2000Code20 = 0X38;
    /**
     * Unique flag
     */
    public static final byte cmdR2000Code21 = 0X39;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code22 = 0X68;
    /**
     * Query Param 向多个标签发送同一个命令，所以立即返回动作执行结果，不需要标签回复
     */
    public static final byte cmdR2000Code23 = 0X66;
    /**
     * Select Param
     */
    public static final byte cmdR2000Code24 = 0X1A;
    /**
     * Select Param
     */
    public static final byte cmdR2000Code25 = 0X60;
    /**
     * Select Param
     */
    public static final byte cmdR2000Code26 = 0X62;
    /**
     * Select Param
     */
    public static final byte cmdR2000Code27 = 0X63;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code28 = 0X1C;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code29 = 0X40;
    /**
     * Select Param
     */
    public static final byte cmdR2000Code30 = 0X3F;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code31 = 0X1D;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code32 = 0X1E;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code33 = 0X01;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code34 = 0X00;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code35 = 0X3A;
    /**
     * Query Param
     */
    public static final byte cmdR2000Code36 = 0X3B;

    /**
     * 0x34 is 52 and fits a byte, so here and in the next three codes (0x35 to 0x37) the cast does
     * not change the value.
     */
    public static final byte cmdR2000Code37 = (byte) 0x34;

    public static final byte cmdR2000Code38 = (byte) 0x35;

    public static final byte cmdR2000Code39 = (byte) 0x36;

    public static final byte cmdR2000Code40 = (byte) 0x37;
    /**
     * 独定向计数
     */
    public static final byte cmdR2000Code41 = (byte) 0x3C;
    /**
     * 独定向计数
     */
    public static final byte cmdR2000Code42 = (byte) 0x3D;

    /**
     * 0x3E, between cmdR2000Code42 (0x3D) and cmdR2000Code44 (0x3F). cmdR2000Code44 shares its
     * 0x3F with cmdR2000Code30.
     */
    public static final byte cmdR2000Code43 = (byte) 0x3E;
    /**
     * 独定向计数
     */
    public static final byte cmdR2000Code44 = 0x3F;
    /**
     * 连续亮时间（1秒）
     */
    public static final byte cmdR2000Code45 = (byte) 0x40;

    /**
     * 读取机型系统版本信息
     */
    public static final byte cmdR2000Code46 = 0x12;


    /**
     * 0x16, 0x18 and 0x19 over this and the next two codes are 22, 24 and 25, all positive.
     */
    public static final byte cmdR2000Code47 = (byte) 0x16;

    public static final byte cmdR2000Code48 = (byte) 0x18;

    public static final byte cmdR2000Code49 = (byte) 0x19;

    /**
     * 0x1a, the same value as cmdR2000Code24.
     */
    public static final byte cmdR2000Code50 = (byte) 0x1a;

    /**
     * 0x1b, the same value as cmdR2000Code03, the message-length field.
     */
    public static final byte cmdR2000Code51 = (byte) 0x1b;

    /**
     * 0x59 to 0x5C over this and the next three codes are 89 to 92.
     */
    public static final byte cmdR2000Code52 = (byte) 0x59;

    public static final byte cmdR2000Code53 = (byte) 0x5A;

    public static final byte cmdR2000Code54 = (byte) 0x5B;

    public static final byte cmdR2000Code55 = (byte) 0x5C;

    public static final byte cmdR2000Code56 = (byte) 0x70;

    public static final byte cmdR2000Code57 = (byte) 0x71;

    public static final byte cmdR2000Code58 = (byte) 0x51;
    byte cmdR2000Code59 = 0x00;

    byte cmdR2000Code60 = 0x01;

    byte cmdR2000Code61 = 0x02;

    byte cmdR2000Code62 = 0x03;

    /**
     * 读组选参数
     */
    public static final byte cmdR2000Code63 = (byte) 0xe5;

    /**
     * (byte) 0xea is -22 and the next code, 0xeb, is -21, so unsigned input must be compared as
     * value & 0xFF.
     */
    public static final byte cmdR2000Code64 = (byte) 0xea;

    public static final byte cmdR2000Code65 = (byte) 0xeb;

    /**
     * 0x9a to 0x9c over this and the next two codes are -102 to -100 as Java bytes.
     */
    public static final byte cmdR2000Code66 = (byte) 0x9a;

    public static final byte cmdR2000Code67 = (byte) 0x9b;

    public static final byte cmdR2000Code68 = (byte) 0x9c;

    /**
     * 0x8b and 0x8c are -117 and -116 as Java bytes.
     */
    public static final byte cmdR2000Code69 = (byte) 0x8b;

    public static final byte cmdR2000Code70 = (byte) 0x8c;

    /**
     * 0xe8 and 0xe9 are -24 and -23; cmdR2000Code63 (0xe5) above is -27.
     */
    public static final byte cmdR2000Code71 = (byte) 0xe8;

    public static final byte cmdR2000Code72 = (byte) 0xe9;

    /**
     * 0x94 (-108) comes ahead of 0x92 and 0x93 (-110 and -109) in this list, so field order does
     * not follow value order.
     */
    public static final byte cmdR2000Code73 = (byte) 0x94;

    public static final byte cmdR2000Code74 = (byte) 0x92;

    public static final byte cmdR2000Code75 = (byte) 0x93;

    /**
     * 0x2c fits a byte without a cast and stays positive at 44.
     */
    public static final byte cmdR2000Code76 = 0x2c;

    /**
     * (byte) 0xf1 is -15.
     */
    public static final byte cmdR2000Code77 = (byte) 0xf1;

}
