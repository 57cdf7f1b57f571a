package com.milerio.uhf.controller;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;

import java.net.Socket;
import java.util.Map;

/**
 * Operations on a 2.4G reader. Every method except connect and tcpServerConnect takes the
 * Reader2_4g those return, and they return null on failure. Query methods mostly return a raw Map
 * whose keys the implementation defines. Update methods report success as a boolean. Single-byte
 * parameters are sent as one byte, and Java bytes are signed. A setting of 200, as allowed for the
 * Weigand ranges and the 1-255 GPS cycles, must be passed as (byte) 200, which is -56. Do not
 * clamp it to 127.
 */
public interface Reader2_4gDao {

    /**
     * 连接阅读器
     *
     * @param ip       阅读器IP地址
     * @param portNo   阅读器端口号
     * @param callBack 数据回调
     * @return 连接成功返回Reader2_4g对象，失败为null
     */
    Reader2_4g connect(String ip, int portNo, CallBack.Dev2_4g callBack);

    /**
     * TCP连接阅读器
     *
     * @param client   阅读器连接的Socket对象
     * @param callBack 数据回调
     * @return 连接成功返回Reader2_4g对象，失败为null
     */
    Reader2_4g tcpServerConnect(Socket client, CallBack.Dev2_4g callBack);

    /**
     * 连接阅读器
     *
     * @param ip          阅读器IP地址
     * @param portNo      阅读器端口号
     * @param callBack    数据回调
     * @param protocol    帧格式：true为协议格式（V1），false为V2格式
     * @return 连接成功返回Reader2_4g对象，失败为null
     */
    Reader2_4g connect(String ip, int portNo, CallBack.Dev2_4g callBack, boolean protocol);

    /**
     * TCP连接服务器
     *
     * @param client      阅读器连接的Socket对象
     * @param callBack    数据回调
     * @param protocol    帧格式：true为协议格式（V1），false为V2格式
     * @return 连接成功返回Reader2_4g对象，失败为null
     */
    Reader2_4g tcpServerConnect(Socket client, CallBack.Dev2_4g callBack,boolean protocol);


    /**
     * 断开连接
     *
     * @param reader2_4g 当前连接阅读器
     * @return 成功或者失败
     */
    boolean disconnect(Reader2_4g reader2_4g);

    /**
     * 立即执行盘点命令，盘点结果处理在数据回调中，通过callBack监听数据返回
     *
     * @param reader2_4g
     * @return 启动成功或失败，数据监听在callBack
     */
    boolean beginInv(Reader2_4g reader2_4g);

    /**
     * 停止盘点
     *
     * @param reader2_4g
     * @return 停止成功或失败
     */
    boolean stopInv(Reader2_4g reader2_4g);

    /**
     * 重启
     * @param reader2_4g
     * @return 重启成功或失败
     */
    boolean reset(Reader2_4g reader2_4g);

    /**
     * 恢复出厂设置
     *
     * @param reader2_4g
     * @return 成功或失败
     */
    boolean factoryReset(Reader2_4g reader2_4g);

    /**
     * 查询固件版本号
     *
     * @param reader2_4g
     * @return 版本号
     */
    String queryVersion(Reader2_4g reader2_4g);

    /**
     * 查询主动上传模式读标签的状态
     *
     * @param reader2_4g
     * @return 成功或失败
     */
    boolean queryReadTagStatus(Reader2_4g reader2_4g);

    /**
     * 查询通信方式
     *
     * @param reader2_4g
     * @return
     */
    Map queryCommunicationType(Reader2_4g reader2_4g);

    /**
     * 修改通讯方式
     *
     * @param reader2_4g
     * @param type       0x01:TCP Client连接服务器 0x02:串口 0x08:TCP Server等待客户端连接
     * @return 成功或失败
     */
    boolean updateCommunicationType(Reader2_4g reader2_4g, byte type);

    /**
     * 查询串口波特率
     * 对应的连接方式为 “串口”
     *
     * @param reader2_4g
     * @return 返回串口波特率，需要根据实际需求来解析
     */
    Map querySerialPortBaudRate(Reader2_4g reader2_4g, int portType);

    /**
     * 修改波特率
     * 对应的连接方式为 “串口”
     *
     * @param reader2_4g
     * @param portType   portType 1 = USART1   是阅读器与PC或者主机的串口
     *                   portType 2 = USART2   阅读器与阅读器连接的串口，请谨慎修改
     * @param baudRate   0x00:9600 0x01:19200 0x02:38400 0x03:57600 0x04:115200
     *                   这里的波特率值是 “单字节” 类型的，同时生效的不仅包括修改的串口参数，还有当前连接非正常断开连接的串口缓存的参数。
     * @return 成功或失败
     */
    boolean updateSerialPortBaudRate(Reader2_4g reader2_4g, int portType, byte baudRate);

    /**
     * 查询韦根模式脉冲
     *
     * @param reader2_4g
     * @return 韦根模式脉冲
     */
    Map queryWeigenPulseWidth(Reader2_4g reader2_4g);

    /**
     * 修改韦根脉冲宽度
     * Data0、Data1设置为高电平（RW_DAT0、RW_DAT1）
     *
     * @param reader2_4g 当前连接阅读器
     * @param value      二级制数据 0000 1111     高 0000     低 1111   [1~15] :  20us~300us, 20us/step.      [16~255]:300us~2550us,  10us/step。
     * @return 成功或失败
     */
    boolean updateWeigenPulseWidth(Reader2_4g reader2_4g, byte value);

    /**
     * 查询韦根脉冲周期(脉冲间隔)
     *
     * @param reader2_4g 当前连接阅读器
     * @return 韦根脉冲周期
     */
    Map queryWeigenPulseCycle(Reader2_4g reader2_4g);


    /**
     * 修改韦根脉冲周期(脉冲间隔)
     *
     * @param reader2_4g 当前连接阅读器
     * @param value      韦根脉冲间隔[1~15] :  300us~2000us, 100us/step     [16~255]:2ms~256ms, 1ms/step
     * @return 成功或失败
     */
    boolean updateWeigenPulseCycle(Reader2_4g reader2_4g, byte value);

    /**
     * 查询韦根协议
     *
     * @param reader2_4g
     * @return 韦根协议
     */
    Map queryWeigenProtocol(Reader2_4g reader2_4g);


    /**
     * 修改韦根脉冲协议
     *
     * @param reader2_4g
     * @param value      韦根协议
     * @return 成功或失败
     */
    boolean updateWeigenProtocol(Reader2_4g reader2_4g, byte value);

    /**
     * 查询模块GPIO状态
     *
     * @param reader2_4g 当前连接阅读器
     * @return 当前IO状态
     */
    GPIO queryGPIO(Reader2_4g reader2_4g);

    /**
     * 设置模块GPIO输出
     *
     * @param reader2_4g 当前连接阅读器
     * @param gpio       0x00:关闭；0x01:开启
     * @return 成功或失败
     */
    boolean updateGPIO(Reader2_4g reader2_4g, GPIO gpio);

    /**
     * 查询工作模式
     *
     * @param reader2_4g 当前连接阅读器
     * @return 返回工作模式
     */
    Map queryWorkMode(Reader2_4g reader2_4g);


    /**
     * 修改工作模式
     *
     * @param reader2_4g 当前连接阅读器
     * @param workMode   工作模式
     *                   0x00  主动上传模式
     *                   0x01  应答模式
     *                   0x02  触发模式（看门狗间隔无标签时间）
     *                   0x03  触发模式（无标签时掉电休眠）
     * @return 成功或失败
     */
    boolean updateWorkMode(Reader2_4g reader2_4g, byte workMode);

    /**
     * 修改触发延时时间
     *
     * @param reader2_4g 当前连接阅读器
     * @return 成功或失败
     */
    boolean updateTriggerDelayTime(Reader2_4g reader2_4g, byte value);

    /**
     * 查询触发延时
     *
     * @param reader2_4g 当前连接阅读器
     * @return 触发延时时间
     */
    Map queryTriggerDelayTime(Reader2_4g reader2_4g);

    /**
     * 查询天线参数
     *
     * @param reader2_4g 当前连接阅读器
     * @return AntennaParamConfig数组
     */
    AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader2_4g);

    /**
     * 修改天线参数
     *
     * @param reader2_4g            当前连接阅读器
     * @param antennaParamConfigArr 天线参数
     * @return 成功或失败, 单个端口关闭时accessEpcMatch为0x00
     */
    boolean updateAntennaParamConfig(Reader2_4g reader2_4g, AntennaParamConfig[] antennaParamConfigArr);


    /**
     * 获取阅读器ID
     *
     * @param reader2_4g 当前连接阅读器
     * @return ID
     */
    String queryDeviceId(Reader2_4g reader2_4g);

    /**
     * 修改阅读器ID
     *
     * @param reader2_4g 当前连接阅读器
     * @param id         阅读器ID
     * @return 成功或失败
     */
    boolean updateDeviceId(Reader2_4g reader2_4g, int id);


    /**
     * 查询蜂鸣器配置
     *
     * @param reader2_4g 当前连接阅读器
     * @return 0x00:关闭蜂鸣器    0x01:打开蜂鸣器
     */
    Map queryBuzzer(Reader2_4g reader2_4g);


    /**
     * 修改蜂鸣器配置
     *
     * @param reader2_4g 当前连接阅读器
     * @param buzzer     0x00:关闭蜂鸣器    0x01:打开蜂鸣器
     * @return 成功或失败
     */
    boolean updateBuzzer(Reader2_4g reader2_4g, boolean buzzer);

    /**
     * 开启RFID天线载波信号
     *
     * @param reader2_4g 当前连接阅读器
     * @param antId      天线号(0,1,2,3,4,5,6,7)
     * @return 成功或失败
     */
    boolean startCarrier(Reader2_4g reader2_4g, byte antId);
    /**
     * 开启RFID天线载波信号
     *
     * @param reader2_4g 当前连接阅读器
     * @param ant1Status 天线1（true：开启，false：关闭)
     * @param ant2Status 天线2（true：开启，false：关闭)
     * @param ant3Status 天线3（true：开启，false：关闭)
     * @return 成功或失败
     */
    boolean startCarrier(Reader2_4g reader2_4g,boolean ant1Status,boolean ant2Status,boolean ant3Status);

    /**
     * 关闭RFID天线载波信号
     *
     * @param reader2_4g 当前连接阅读器
     * @return 成功或失败
     */
    boolean stopCarrier(Reader2_4g reader2_4g);


    /**
     * 查询阅读器设置的标签类型
     *
     * @param reader2_4g 当前连接阅读器
     * @return 标签类型：    6C、6B、HF
     */
    Map queryTagType(Reader2_4g reader2_4g);

    /**
     * 修改阅读器设置的标签类型
     *
     * @param reader2_4g 当前连接阅读器
     * @param tagType    0x00:6C协议、0x01: 6B协议
     * @return 成功或失败
     */
    boolean updateTagType(Reader2_4g reader2_4g, byte tagType);


    /**
     * 修改wifi配置
     *
     * @param reader2_4g 当前连接阅读器
     * @param ssid       wifi名称
     * @param password   wifi密码
     * @return 成功或失败
     */
    boolean updateWifiConfig(Reader2_4g reader2_4g, String ssid, String password);


    /**
     * 查询wifi配置
     *
     * @param reader2_4g 当前连接阅读器
     * @return wifi配置
     */
    Map queryWifiConfig(Reader2_4g reader2_4g);

    /**
     * 修改LED配置
     *
     * @param reader2_4g 当前连接阅读器
     * @param ledStatus  状态
     * @return 成功或失败
     */
    boolean updateLEDLamp(Reader2_4g reader2_4g, boolean ledStatus);

    /**
     * 查询LED配置
     *
     * @param reader2_4g 当前连接阅读器
     * @return 状态
     */
    Map queryLEDLamp(Reader2_4g reader2_4g);


    /**
     * 修改wifi搜索配置
     *
     * @param reader2_4g 当前连接阅读器
     * @param wifiSearch 状态
     * @return 状态
     */
    boolean updateWifiSearch(Reader2_4g reader2_4g, boolean wifiSearch);

    /**
     * 查询阅读器wifi查询状态
     *
     * @param reader2_4g 当前连接阅读器
     * @return 状态
     */
    Map queryWifiSearch(Reader2_4g reader2_4g);

    /**
     * 查询上传格式
     *
     * @param reader2_4g 当前连接阅读器
     * @return 状态
     */
    Map queryDataOutputFormat(Reader2_4g reader2_4g);
     /**
     * 修改上传格式
     *
     * @param reader2_4g 当前连接阅读器
     * @return 状态
     */
    boolean updateDataOutputFormat(Reader2_4g reader2_4g, boolean rssi, boolean epc, boolean readTimes, boolean tagNumeric);
    /**
     * 修改上传格式V2
     *
     * @param reader2_4g 当前连接阅读器
     * @param rssi 是否开启
     * @param epc 是否开启
     * @param tagNumeric 是否开启
     * @param tid 是否开启
     * @param userData 是否开启
     * @param readTimes 是否开启
     * @return 状态
     */
    boolean updateDataOutputFormatV2(Reader2_4g reader2_4g, boolean rssi, boolean epc, boolean tagNumeric, boolean tid, boolean userData, boolean readTimes);


    /**
     * 查询声音提示
     *
     * @param reader2_4g 当前连接阅读器
     * @return 状态
     */
    Map queryAlarmTone(Reader2_4g reader2_4g);

    /**
     * 修改声音提示
     *
     * @param reader2_4g
     * @param alarmTone
     * @return
     */
    boolean updateAlarmTone(Reader2_4g reader2_4g, byte alarmTone);

    /**
     * 修改wifi TCP Client配置
     * @param reader2_4g 当前连接阅读器
     * @param address
     * @param port
     * @return
     */
    boolean updateWifiTCPClient(Reader2_4g reader2_4g, String address, String port);


    /**
     * Reads back what updateWifiTCPClient sets.
     */
    Map queryWifiTCPClient(Reader2_4g reader2_4g);
    /**
     * 修改TCP客户端
     * @param reader2_4g 当前连接阅读器
     * @param address
     * @param port
     * @return
     */
    boolean updateTCPDestination(Reader2_4g reader2_4g,String address,String port,boolean doorStatus,boolean gpsPlus,boolean beatPlus);


    /**
     * Reads back what updateTCPDestination sets, including the door, GPS and heartbeat flags.
     */
    Map queryTCPDestination(Reader2_4g reader2_4g);
    /**
     * GPS信息输出
     * @param reader2_4g
     * @param collectionCycle 采集周期 1-255
     * @param transmissionCycle 传输周期 1-255
     * @return
     */
    boolean updateGPSInfoOutput(Reader2_4g reader2_4g,byte collectionCycle,byte transmissionCycle);


    /**
     * 信息输出
     * @param reader2_4g
     * @return
     */
    Map queryGPSInfoOutput(Reader2_4g reader2_4g);
    /**
     * 读取设备基本信息
     * @param reader2_4g
     * @return
     */
    DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g reader2_4g);
    /**
     * 读取http参数配置
     * @param reader2_4g
     * @return
     */
    Map queryHttpParamConfig(Reader2_4g reader2_4g);
    /**
     * 更新 http参数配置
     * @param reader2_4g
     * @param httpClientPath httpClient访问地址
     * @param httpHeader httpHeader设置
     * @param httpMod 默认0x00（POST）
     * @param sendData 发送数据内容: 0x00 仅标签数据; 0x01 标签数据和心跳数据
     * @return
     */
    boolean updateHttpParamConfig(Reader2_4g reader2_4g,String httpClientPath,String httpHeader,byte httpMod,byte sendData);


    /**
     * 双标签协同配置开启/关闭
     * @param reader2_4g
     * @param sw
     * @param ip
     * @param sound
     * @param relay
     * @param tcpPlus
     * @param readParamPlus
     * @return
     */
    boolean updateDoubleTagLampControllerStatus(Reader2_4g reader2_4g,boolean sw,byte[] ip,boolean sound,boolean relay,boolean tcpPlus,boolean readParamPlus);

    /**
     * 双标签协同配置参数,tcp相关
     * @param reader2_4g
     * @return
     */
    boolean updateDoubleTagAlarmHint(Reader2_4g reader2_4g,byte[] ip,boolean sound,boolean relay);

    /**
     * 双标签协同配置参数
     * @param reader2_4g
     * @return
     */
    Map queryDoubleTagAlarmHint(Reader2_4g reader2_4g,byte[] ip);
    /**
     * 双标签协同配置参数
     * @param reader2_4g
     * @return
     */
    boolean updateDoubleTagAlarmHintFrequency(Reader2_4g reader2_4g,byte[] ip,byte time);

    /**
     * 双标签协同配置参数
     * @param reader2_4g
     * @return
     */
    Map queryDoubleTagAlarmHintFrequency(Reader2_4g reader2_4g,byte[] ip);
    /**
     * 双标签协同配置发送读参数命令控制
     * @param reader2_4g
     * @return
     */
    boolean updateDoubleTagSupportAlarm(Reader2_4g reader2_4g,byte[] ip,boolean sound,boolean relay,boolean tcpPlus,boolean readParamPlus);
    /**
     * 双标签协同配置发送读参数命令控制
     * @param reader2_4g
     * @return
     */
    Map queryDoubleTagSupportAlarm(Reader2_4g reader2_4g,byte[] ip);

    /**
     * 双标签协同配置发送读参数命令控制
     * @param reader2_4g
     * @return
     */
    boolean updateDoubleTagAlarm(Reader2_4g reader2_4g,byte[] ip,boolean T20,boolean T50,boolean T70,boolean T90);
    /**
     * 双标签协同配置发送读参数命令控制
     * @param reader2_4g
     * @return
     */
    Map queryDoubleTagAlarm(Reader2_4g reader2_4g,byte[] ip);

    /**
     * 获取設備mac地址
     * @param reader2_4g
     * @return
     */
    Map queryDeviceInfiMac(Reader2_4g reader2_4g);

    /**
     * 独定向计数功能查询
     * @param reader2_4g
     * @return
     */
    Map queryAdjacentDiscriminantTime(Reader2_4g reader2_4g);

    /**
     * 独定向计数功能更新
     * @param reader2_4g
     * @param time
     * @return
     */
    boolean updateAdjacentDiscriminantTime(Reader2_4g reader2_4g,byte time);

    /**
     * 独定向计数
     * @param reader2_4g
     * @return
     */
    boolean updateSpecifiesTagsReadConfig(Reader2_4g reader2_4g,int time,byte[] epc);

    /**
     * 独定向计数，读数据
     * @param reader2_4g
     * @return
     */
    Map querySpecifiesTagsReadConfig(Reader2_4g reader2_4g);

    /**
     * 指定标签写数据
     * @param reader2_4g
     * @param noSave
     * @param accessEpcMatch
     * @param data
     * @return
     */
    boolean updateHighFrquencyWriteBlockData(Reader2_4g reader2_4g,boolean noSave,byte accessEpcMatch,byte[] data);

    /**
     * 指定标签读数据
     * @param reader2_4g
     * @param noSave
     * @param accessEpcMatch
     * @return
     */
    Map queryHighFrquencyReadBlockData(Reader2_4g reader2_4g,boolean noSave,byte accessEpcMatch);

    /**
     * 指定标签读数据
     * @param reader2_4g
     * @param noSave
     * @param accessEpcMatch
     * @return
     */
    boolean beginInvHighFrquencyBlockData(Reader2_4g reader2_4g,boolean noSave,byte accessEpcMatch);

    /**
     * 指定标签读数据命令停止
     * @param reader2_4g
     * @return
     */
    boolean stopInvHighFrquencyBlockData(Reader2_4g reader2_4g);

    /**
     * Takes no time argument. The time written is chosen by the implementation.
     */
    boolean updateCardReaderTime(Reader2_4g reader2_4g);

    /**
     * startAddr is a byte array and dataSize is a separate int. Together they select the region
     * read.
     */
    Map queryEPROM(Reader2_4g reader2_4g,byte[] startAddr,int dataSize);

    /**
     * Takes dataSize alongside epromData. Keep the two consistent when calling.
     */
    boolean updateEPROM(Reader2_4g reader2_4g,byte[] startAddr,int dataSize,byte[] epromData);


    /**
     * Network settings are read and written as a whole NetworkParamData object.
     */
    NetworkParamData queryNetworkParam(Reader2_4g reader2_4g);
    boolean updateNetworkParam(Reader2_4g reader2_4g,NetworkParamData networkParamData);

    /**
     * User data is exchanged as a String in both directions.
     */
    String queryUserData(Reader2_4g reader2_4g);
    boolean updateUserData(Reader2_4g reader2_4g, String userData);


    /**
     * Buzzer and lamp times are int here, unlike the byte setters elsewhere in this interface.
     */
    boolean updateBuzzerTime(Reader2_4g reader2_4g, int buzzerTime);

    boolean updateLampTime(Reader2_4g reader2_4g, int lampTime);
}
