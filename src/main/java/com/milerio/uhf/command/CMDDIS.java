/*
 * Lists the one-byte command codes of the discrete reader protocol as static constants.
 * cmdDisCode01 to cmdDisCode04 are the fields whose comments name them packet number, LSB, MSB and
 * length. LSB and MSB are both 0xFF, so taken as a low then a high byte they make 0xFFFF, which is
 * 65535. Codes from 0x80 up carry a (byte) cast and are negative in Java; for example, (byte) 0xA0
 * is -96. Unsigned input therefore needs & 0xFF before it is compared with them.
 */
package com.milerio.uhf.command;

/**
 * Several values repeat under different names. cmdDisCode15 and cmdDisCode47 are both 0x80, and
 * cmdDisCode16 and cmdDisCode48 are both 0x81. cmdDisCode11 and cmdDisCode54 are both 0x65,
 * cmdDisCode20 and cmdDisCode55 are both 0x64, and cmdDisCode19 and cmdDisCode56 are both 0x63.
 * cmdDisCode37 and cmdDisCode67 are both 0xC7. A received byte equal to one of these matches both
 * names, and the two names of a pair cannot share one switch.
 */
public class CMDDIS {

    /**
     * 命令包编号
     */
    public static final byte cmdDisCode01 = 0x01;
    /**
     * LSB
     */
    public static final byte cmdDisCode02 = (byte) 0xFF;
    /**
     * MSB
     */
    public static final byte cmdDisCode03 = (byte) 0xFF;
    /**
     * 长度
     */
    public static final byte cmdDisCode04 = 0x04;
    /**
     * 盘存
     */
    public static final byte cmdDisCode05 = 0x0B;
    /**
     * 读单个标签
     */
    public static final byte cmdDisCode06 = (byte) 0xA0;
    /**
     * 读标签数据
     */
    public static final byte cmdDisCode07 = (byte) 0xE0;
    /**
     * 写标签数据
     */
    public static final byte cmdDisCode08 = (byte) 0xE4;
    /**
     * 获取打开蜂鸣器
     */
    public static final byte cmdDisCode09 = 0x6A;
    /**
     * 配置 USB/RS232 输出格式
     */
    public static final byte cmdDisCode10 = 0x60;
    /**
     * 获取配置 USB/RS232 输出格式
     */
    public static final byte cmdDisCode11 = 0x65;
    /**
     * 标签杀死
     */
    public static final byte cmdDisCode12 = (byte) 0xA8;
    /**
     * 快速写标签EAS标签
     */
    public static final byte cmdDisCode13 = (byte) 0x82;
    /**
     * 单个标签锁定
     */
    public static final byte cmdDisCode14 = 0x61;
    /**
     * 获取继电器
     */
    public static final byte cmdDisCode15 = (byte) 0x80;
    /**
     * 设置继电器
     */
    public static final byte cmdDisCode16 = (byte) 0x81;
    /**
     * 标签解锁
     */
    public static final byte cmdDisCode17 = (byte) 0xA5;
    /**
     * 标签初始化
     */
    public static final byte cmdDisCode18 = 0x62;
    /**
     * 鉴权标签
     */
    public static final byte cmdDisCode19 = 0x63;
    /**
     * 获取标签鉴权密码
     */
    public static final byte cmdDisCode20 = 0x64;
    /**
     * 设置标签鉴权密码
     */
    public static final byte cmdDisCode21 = (byte) 0xAB;
    /**
     * 继电器吸合时间
     */
    public static final byte cmdDisCode22 = (byte) 0x9C;
    /**
     * 获取他蜂鸣器开关
     */
    public static final byte cmdDisCode23 = (byte) 0xAA;
    /**
     * 获取 EPC 或 TID 码
     */
    public static final byte cmdDisCode24 = (byte)0x99;
    /**
     * 获取 USB COM 输出格式
     */
    public static final byte cmdDisCode25 = (byte)0xB0;
    /**
     * 写标签EPC
     */
    public static final byte cmdDisCode26 = (byte)0xC5;
    /**
     * 继电器工作方式
     */
    public static final byte cmdDisCode27 = (byte)0xA6;
    /**
     * 工作方式
     */
    public static final byte cmdDisCode28 = (byte)0x86;
    /**
     * 蜂鸣器延时时间
     */
    public static final byte cmdDisCode29 = (byte)0xA9;
    /**
     * 设置继电器时间
     */
    public static final byte cmdDisCode30 = (byte)0x50;
    /**
     * 延时时间
     */
    public static final byte cmdDisCode31 = (byte)0xB1;
    /**
     * 标签区域数据快速写（不校验）
     */
    public static final byte cmdDisCode32 = (byte)0x9B;
    /**
     * 快速写标签EAS标签
     */
    public static final byte cmdDisCode33 = (byte)0x9A;
    /**
     * 快速写标签EPC
     */
    public static final byte cmdDisCode34 = (byte)0xCD;
    /**
     * 快速标签多区域数据（不校验）
     */
    public static final byte cmdDisCode35 = (byte)0xC4;
    /**
     * 快速写标签EPC和USE多区域数据（不校验）
     */
    public static final byte cmdDisCode36 = (byte)0xCF;
    /**
     * 快速单个CMD多区域数据（不校验）
     */
    public static final byte cmdDisCode37 = (byte)0xC7;
    /**
     * 获取设备Buffer区标签数量
     */
    public static final byte cmdDisCode38 = (byte)0xBA;
    /**
     * 配置 盘存频率/添加天线1模式
     */
    public static final byte cmdDisCode39 = (byte)0x72;
    /**
     * 配置跳频设置/优先设置单/多标签工作模式
     */
    public static final byte cmdDisCode40 = (byte)0x73;
    /**
     * 添加频点
     */
    public static final byte cmdDisCode41 = (byte)0xF0;
    /**
     * 添加天线2/添加标签并设置单/多标签盘存模式
     */
    public static final byte cmdDisCode42 = (byte)0x74;
    /**
     * 配置天线3或天线端口 PIN脚设置
     */
    public static final byte cmdDisCode43 = (byte)0x75;
    /**
     * 获取添加天线状态
     */
    public static final byte cmdDisCode44 = (byte)0xb4;
    /**
     * 配置天线端口设置
     */
    public static final byte cmdDisCode45 = (byte)0x7A;

    /**
     * Carries no description. Its value 0x7B is one above cmdDisCode45's 0x7A and fits a byte
     * without the cast, so it stays positive at 123.
     */
    public static final byte cmdDisCode46 = (byte)0x7B;
    /**
     * 查询天线排序状态
     */
    public static final byte cmdDisCode47 = (byte) 0x80;
    /**
     * 设置天线排序状态
     */
    public static final byte cmdDisCode48 = (byte) 0x81;
    /**
     * 获取相邻判别时间
     */
    public static final byte cmdDisCode49 = (byte) 0x84;
    /**
     * 设置相邻判别时间
     */
    public static final byte cmdDisCode50 = (byte) 0x85;
    /**
     * 设置蓝牙使能
     */
    public static final byte cmdDisCode51 = (byte) 0x89;
    /**
     * 获取蓝牙使能
     */
    public static final byte cmdDisCode52 = (byte) 0x8a;
    /**
     * 输出方式
     */
    public static final byte cmdDisCode53 = (byte) 0x87;
    /**
     * 初始化 Weigand trigger
     */
    public static final byte cmdDisCode54 = 0x65;
    /**
     * 读取外卡 VID 和 PID
     */
    public static final byte cmdDisCode55 = 0x64;
    /**
     * 读取内卡 VID 和 PID
     */
    public static final byte cmdDisCode56 = 0x63;
    /**
     * 主动关闭继电器
     */
    public static final byte cmdDisCode57 = (byte) 0x90;
    /**
     * Led闪烁
     */
    public static final byte cmdDisCode58 = (byte) 0x8F;
    /**
     * 获取Wegiand输出数据长度
     */
    public static final byte cmdDisCode59 = (byte) 0x92;
    /**
     * 获取Wegiand PluseWidth脉冲宽度
     */
    public static final byte cmdDisCode60 = (byte) 0x93;
    /**
     * 设置Wegiand PluseWidth脉冲宽度
     */
    public static final byte cmdDisCode61 = (byte) 0x94;
    /**
     * 获取Wegiand PluseWidth脉冲间隔
     */
    public static final byte cmdDisCode62 = (byte) 0x95;
    /**
     * 设置Wegiand PluseWidth脉冲间隔
     */
    public static final byte cmdDisCode63 = (byte) 0x96;
    /**
     * 设置Wegiand输出数据长度
     */
    public static final byte cmdDisCode64 = (byte) 0x97;
    /**
     * 扫描二维码使能
     */
    public static final byte cmdDisCode65 = (byte) 0x98;
    /**
     * 获取锁定标签
     */
    public static final byte cmdDisCode66 = 0x34;
    /**
     * 读取dsp版本
     */
    public static final byte cmdDisCode67 = (byte) 0xc7;
    /**
     * 使能外部trigger
     */
    public static final byte cmdDisCode68 = (byte) 0xc6;
    /**
     * 配置RFID 射频功率
     */
    public static final byte cmdDisCode69 = 0x70;
    /**
     * 配置RFID 射频功率
     */
    public static final byte cmdDisCode70 = 0x71;
    /**
     * 获取dsp类型
     */
    public static final byte cmdDisCode71 = (byte) 0xc8;
}
