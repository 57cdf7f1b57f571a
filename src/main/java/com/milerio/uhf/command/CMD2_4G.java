/*
 * Holds the one-byte command and parameter codes of the 2.4G reader protocol as static constants,
 * each named by the comment above it. The class has no state and no methods, and callers read the
 * fields directly. Values above 0x7F are cast to byte and so are negative in Java: (byte) 0xfd is
 * -3 and (byte) 0x91 is -111. A byte compared against an unsigned value read from a stream must
 * therefore be widened with & 0xFF first, as (byte) 0xfd & 0xFF gives 253.
 */
package com.milerio.uhf.command;

/**
 * Many codes share one value, so the byte alone does not tell which entry is meant. cmd2_4gCode04
 * and cmd2_4gCode09 are both 0x05. cmd2_4gCode12 to cmd2_4gCode15 repeat as cmd2_4gCode37 to
 * cmd2_4gCode40 (0x10 to 0x13), and cmd2_4gCode18 to cmd2_4gCode26 repeat as cmd2_4gCode41 to
 * cmd2_4gCode49 (0x14 to 0x1c). 0x40 appears as cmd2_4gCode28, cmd2_4gCode57 and cmd2_4gCode58,
 * and 0x20 as cmd2_4gCode32, cmd2_4gCode50 and cmd2_4gCode71. Names sharing a value cannot both be
 * case labels of one switch.
 */
public class CMD2_4G {

    /**
     * 读写命令
     */
    public static final byte cmd2_4gCode01 = (byte) 0xfd;
    /**
     * 停止盘存
     */
    public static final byte cmd2_4gCode02 = (byte) 0xE0;
    /**
     * 读取盘存
     */
    public static final byte cmd2_4gCode03 = (byte) 0xE1;
    /**
     * 读取EPC和TID
     */
    public static final byte cmd2_4gCode04 = 0x05;
    /**
     * 单步盘存
     */
    public static final byte cmd2_4gCode05 = 0x01;
    /**
     * 读固定标签
     */
    public static final byte cmd2_4gCode06 = 0x02;
    /**
     * 标签写入
     */
    public static final byte cmd2_4gCode07 = 0x03;
    /**
     * 读取选定标签
     */
    public static final byte cmd2_4gCode08 = 0x04;
    /**
     * 读取盘存
     */
    public static final byte cmd2_4gCode09 = 0x05;
    /**
     * 写选定标签
     */
    public static final byte cmd2_4gCode10 = 0x06;
    /**
     * 锁定选定标签
     */
    public static final byte cmd2_4gCode11 = 0x09;
    /**
     * 复位标签
     */
    public static final byte cmd2_4gCode12 = 0x10;
    /**
     * 永久锁定选定标签
     */
    public static final byte cmd2_4gCode13 = 0x11;
    /**
     * 快写选定标签
     */
    public static final byte cmd2_4gCode14 = 0x12;
    /**
     * 锁定选定标签
     */
    public static final byte cmd2_4gCode15 = 0x13;
    /**
     * 修改用户区域地址
     */
    public static final byte cmd2_4gCode16 = 0x34;
    /**
     * 区块擦除
     */
    public static final byte cmd2_4gCode17 = 0x35;
    /**
     * 休眠标签
     */
    public static final byte cmd2_4gCode18 = 0x14;
    /**
     * 唤醒指定标签
     */
    public static final byte cmd2_4gCode19 = 0x15;
    /**
     * 唤醒模块上所有休眠的标签
     */
    public static final byte cmd2_4gCode20 = 0x16;
    /**
     * 擦除EPC/TID区域的标签数据ID=EPC/TID
     */
    public static final byte cmd2_4gCode21 = 0x17;
    /**
     * 修改用户区域地址
     */
    public static final byte cmd2_4gCode22 = 0x18;
    /**
     * 修改Access password
     */
    public static final byte cmd2_4gCode23 = 0x19;
    /**
     * 修改Kill password
     */
    public static final byte cmd2_4gCode24 = 0x1a;
    /**
     * 锁定EPC区域
     */
    public static final byte cmd2_4gCode25 = 0x1b;
    /**
     * 锁定用户区域
     */
    public static final byte cmd2_4gCode26 = 0x1c;
    /**
     * 锁定 KILL password
     */
    public static final byte cmd2_4gCode27 = 0x1d;
    /**
     * 锁定 Access password
     */
    public static final byte cmd2_4gCode28 = 0x40;
    /**
     * 激活/休眠 Select Action
     */
    public static final byte cmd2_4gCode29 = 0x41;
    /**
     * 激活/休眠永久锁定
     */
    public static final byte cmd2_4gCode30 = 0x42;
    /**
     * 销毁标签
     */
    public static final byte cmd2_4gCode31 = 0x43;
    /**
     * 修改自动盘存时间
     */
    public static final byte cmd2_4gCode32 = 0x20;
    /**
     * 修改天线滴答时间
     */
    public static final byte cmd2_4gCode33 = 0x21;
    /**
     * 修改省电模式
     */
    public static final byte cmd2_4gCode34 = 0x30;
    /**
     * 修改关闭无源模式的触发电平
     */
    public static final byte cmd2_4gCode35 = 0x31;
    /**
     * 修改电池类型
     */
    public static final byte cmd2_4gCode36 = 0x32;
    /**
     * 通讯方式
     */
    public static final byte cmd2_4gCode37 = 0x10;
    /**
     * 串口波特率
     */
    public static final byte cmd2_4gCode38 = 0x11;
    /**
     * 韦根脉冲宽度
     */
    public static final byte cmd2_4gCode39 = 0x12;
    /**
     * 韦根脉冲间隔
     */
    public static final byte cmd2_4gCode40 = 0x13;
    /**
     * 韦根协议
     */
    public static final byte cmd2_4gCode41 = 0x14;
    /**
     * 协议字节序
     */
    public static final byte cmd2_4gCode42 = 0x15;
    /**
     * GPI功能
     */
    public static final byte cmd2_4gCode43 = 0x16;
    /**
     * GPO功能
     */
    public static final byte cmd2_4gCode44 = 0x17;

    /**
     * GPI/O功能
     */
    public static final byte cmd2_4gCode45 = 0x18;
    /**
     * 查询GPI/O输入状态
     */
    public static final byte cmd2_4gCode46 = 0x19;

    /**
     * 工作模式
     */
    public static final byte cmd2_4gCode47 = 0x1a;
    /**
     * 触发延时设置
     */
    public static final byte cmd2_4gCode48 = 0x1b;
    /**
     * 天线参数
     */
    public static final byte cmd2_4gCode49 = 0x1c;

    /**
     * ID号
     */
    public static final byte cmd2_4gCode50 = 0x20;
    /**
     * 蜂鸣器
     */
    public static final byte cmd2_4gCode51 = 0x25;

    /**
     * 开启RFID天线载波信号
     */
    public static final byte cmd2_4gCode52 = 0x30;
    /**
     * 关闭RFID天线载波信
     */
    public static final byte cmd2_4gCode53 = 0x31;
    /**
     * 标签类型设置标签类型配置
     */
    public static final byte cmd2_4gCode54 = 0x34;
    /**
     * WiFi账号密码配置
     */
    public static final byte cmd2_4gCode55 = 0x38;
    /**
     * WiFi工作模式
     */
    public static final byte cmd2_4gCode56 = 0x3C;
    /**
     * WiFi SSID配置
     */
    public static final byte cmd2_4gCode57 = 0x40;
    /**
     * LED灯控制
     */
    public static final byte cmd2_4gCode58 = 0x40;
    /**
     * WiFi工作模式
     */
    public static final byte cmd2_4gCode59 = 0X4A;
    /**
     * 设置WiFi功能
     */
    public static final byte cmd2_4gCode60 = 0X4C;
    /**
     * 标签数据上传格式控制
     */
    public static final byte cmd2_4gCode61 = 0X54;
    /**
     * TCP客户端数据上传监测附加信息
     */
    public static final byte cmd2_4gCode62 = 0X55;
    /**
     * TCP客户端remoer IP和port现在设定
     */
    public static final byte cmd2_4gCode63 = 0X56;
    /**
     * TCP客户端心跳设定
     */
    public static final byte cmd2_4gCode64 = 0X57;
    /**
     * WiFi AP频率设定
     */
    public static final byte cmd2_4gCode65 = 0X68;
    /**
     * flash_check
     */
    public static final byte cmd2_4gCode66 = (byte) 0x91;
    /**
     * flash_write_cmd
     */
    public static final byte cmd2_4gCode67 = (byte) 0x92;
    /**
     * mcu_reset_cmd
     */
    public static final byte cmd2_4gCode68 = (byte) 0x93;
    /**
     * 解码器声音
     */
    public static final byte cmd2_4gCode69 = 0x1F;
    /**
     * 解码器声音
     */
    public static final byte cmd2_4gCode70 = 0x1E;
    /**
     * 读取GPS信息输出
     */
    public static final byte cmd2_4gCode71 = 0x20;
    /**
     * 读取GPS信息输出
     */
    public static final byte cmd2_4gCode72 = 0x21;

    /**
     * 读取基本信息
     */
    public static final byte cmd2_4gCode73 = 0x22;
    /**
     * 读取http参数配置
     */
    public static final byte cmd2_4gCode74 = 0x23;

    /**
     * 挂载U盘
     */
    public static final byte cmd2_4gCode75 = 0x07;

    /**
     * 自定义转工作模式
     */
    public static final byte cmd2_4gCode76 = 0x33;

    /**
     * 双标签协同配置开启/关闭
     */
    public static final byte cmd2_4gCode77 = 0x50;

    /**
     * 双标签协同配置参数
     */
    public static final byte cmd2_4gCode78 = 0x51;

    /**
     * 双标签协同配置参数
     */
    public static final byte cmd2_4gCode79 = 0x2d;

    /**
     * 双标签协同配置参数
     */
    public static final byte cmd2_4gCode80 = 0x2e;
    /**
     * 读取F9100-Nbiot 支持的频点
     */
    public static final byte cmd2_4gCode81 = 0x1a;
    /**
     * 配置F9100-Nbiot 支持的频点
     */
    public static final byte cmd2_4gCode82 = 0x1b;
    /**
     * 写HF参数
     */
    public static final byte cmd2_4gCode83 = 0x60;
    /**
     * 写HF参数
     */
    public static final byte cmd2_4gCode84 = 0x61;
    /**
     * 写HF参数
     */
    public static final byte cmd2_4gCode85 = 0x62;
    /**
     * 写HF参数
     */
    public static final byte cmd2_4gCode86 = 0x63;
    /**
     * hf灯控板
     */
    public static final byte cmd2_4gCode87 = 0x64;

}
