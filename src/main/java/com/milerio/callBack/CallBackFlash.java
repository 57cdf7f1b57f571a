package com.milerio.callBack;

public interface CallBackFlash {
    /**
     * @param flag char  0 升级正常 / 1 SATRT / 2 不支持类型 / 3 空闲 / 4 不存在IO错误 / 5 FW文件名错误 / 6 序号乱 /
     * @param port description
     * @param type type
     */
    void result(String port,int flag,byte type);
}
