package com.milerio.callBack;

import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;

/**
 * Holds only the listener interfaces. None of them has default methods, so an implementer must
 * provide every method.
 */
public class CallBack {

    /**
     * 非接触阅读器接口
     */
    public interface R2000{
        /**
         * 结果上传
         *
         * @param code  编码
         * @param host  读头
         * @param len   长度
         * @param data  数据
         * @param antNo 天线号
         */
        void readData(String code, String host, String len, String data,String antNo,String userData);

        /**
         * 关闭端口，或者出现异常
         */
        void serialPortException(String port, boolean working);

        /**
         * 一次单次
         */
        void onceReadTagEnd(boolean isEnd);

        /**
         * 0x0102 设置地址\读取设备编号 以心跳的方式上报
         *
         * @param devAddr
         * @param devType
         * @param version
         */
        void heartBeat(String devAddr, String devType, String version);

        void GPSInfo(GPS_DataInfo gpsDataInfo);

        /**
         * 扩展输出内容返回信号
         * @param  singal  true 输入有信号   false 输入无信号
         */
        void infraredTrigger(boolean singal,String deviceNo,String type,String ioNo);
    }

    /**
     * 单个阅读器接口
     */
    public interface Discrete{
        /**
         * 结果上传
         *
         * @param   code
         * @param   len  高低频请忽略 传空值
         * @param   com  comm描述  485 or USB or 232
         */
        void result(String code,String len,String com,String rssi,String temperature);

        /**
         * 串口异常或者关闭
         */
        void serialPortException(String port,boolean working);
    }

    /**
     * 两合一（hf+lf or hf + 2.4Ghz）阅读器接口
     */
    public interface Dev2_4g {
        /**
         * Both string-based result overloads are deprecated. result(OutputDataInfo) carries the
         * same fields plus temperature, time stamp, tag type and user data.
         */
        @Deprecated
        /**
         * 协议1 结果上传
         * @param   Id  标签编号
         */
        void result(String Id,String antennaNo,String deviceNo,String rssi,String alarm,String privateData,String communicationMode);

        /**
         * Both deprecated overloads take only Strings, so the argument count alone (seven or
         * eight) picks which one is called.
         */
        @Deprecated
        /**
         * 协议2 结果上传
         * @param   codeId  标签编号
         */
        void result(String codeId,String antenNo,String lable,String len,String senSet,String privateData,String communicationMode,String state);

        /**
         * 串口关闭及异常回调
         * @param   port  设备描述
         */
        void serialPortException(String port,boolean working);

        /**
         * 整体结果上传
         * @param   dataInfo  输出内容
         */
        void result(OutputDataInfo dataInfo);


        /**
         * 整体结果上传 协议4 高频
         * @param   dataInfoHf  高频输出内容
         */
        void onlyHighFrquency(OutputDataHighFrquency dataInfoHf);

        /**
         * 心跳上传
         */
        void heartBeat(String deviceNo,String softwareVersion,String hardwareVersion,String dbm,String areaCode,long timeStamp,String commMode);

        /**
         * Same signature as R2000.GPSInfo, so a class implementing both interfaces satisfies both
         * with one method.
         */
        void GPSInfo(GPS_DataInfo gpsDataInfo);
    }
}
