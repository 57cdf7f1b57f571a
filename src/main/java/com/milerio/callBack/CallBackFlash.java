package com.milerio.callBack;

/**
 * command arrives as hex text rather than a byte, so compare it with strings like "92".
 */
public interface CallBackFlash {
    /**
     * @param command 命令字（十六进制文本，如 "92"、"93"）
     * @param offset 已发送的字节数
     * @param status char  0 升级正常 / 1 SATRT / 2 不支持类型 / 3 空闲 / 4 不存在IO错误 / 5 FW文件名错误 / 6 序号乱 / 10 升级失败
     */
    void result(String command,int offset,byte status);
}
