package com.milerio.uhf.service.impl;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderDisDao;
import com.milerio.uhf.controller.impl.ReaderDisDaoImpl;
import com.milerio.uhf.controller.impl.ReaderDiscrete;
import com.milerio.uhf.service.ReaderDisService;
import com.milerio.util.DataConvert;
import com.milerio.util.Regex;

import java.net.Socket;
import java.util.Map;

/**
 * Thin service over ReaderDisDao that forwards each call to it. Input checks exist only in connect
 * and in the calls that take tag data or passwords. Every other method passes its arguments
 * through unchanged, so range limits for those values are left to the dao or the reader.
 */
public class ReaderDisServiceImpl implements ReaderDisService {
    /**
     * One dao instance per service object, created when the service is constructed. Every call on
     * this service goes through it.
     */
    ReaderDisDao disDao=new ReaderDisDaoImpl();
    /**
     * 连接服务器
     *
     * @param host
     * @param port
     * @param discrete
     * @return
     */
    @Override
    public ReaderDiscrete connect(String host, int port, CallBack.Discrete discrete) {
        // Host is rejected when null or shorter than 4 characters. For example "a.b" (3
        // characters) returns null without any connection attempt. Port is not checked here, so a
        // bad port reaches the dao as given.
        if(host!=null&&host.length()>=4){
            // The callback is handed to the dao together with host and port.
            return  disDao.connect(host,port,discrete);
        }
        // Null here means the host was refused before the dao was called. Callers must check for
        // null before using the returned reader.
        return null;
    }

    /**
     * 创建TcpServer监听客户端连接
     *
     * @param socket
     * @param discrete
     * @return
     */
    @Override
    public ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete discrete) {
        // No check on the socket here, unlike the host check in connect. The callback is handed to
        // the dao with it.
        return disDao.tcpServerConnect(socket, discrete);
    }

    /**
     * 断开服务器
     *
     * @param discrete
     * @return
     */
    @Override
    public boolean disconnect(ReaderDiscrete discrete) {
        return disDao.disconnect(discrete);
    }

    /**
     * 获取标签版本号
     *
     * @param discrete
     * @return
     */
    @Override
    public String version(ReaderDiscrete discrete) {
        return disDao.version(discrete);
    }

    /**
     * 连续实时盘存
     *
     * @param discrete
     * @return
     */
    @Override
    public boolean beginInv(ReaderDiscrete discrete) {
        return disDao.beginInv(discrete);
    }

    /**
     * 停止连续盘存
     *
     * @param discrete
     * @return
     */
    @Override
    public boolean stopInv(ReaderDiscrete discrete) {
        return disDao.stopInv(discrete);
    }

    /**
     * 单步数据
     *
     * @param discrete
     * @return
     */
    @Override
    public Map readSingleTag(ReaderDiscrete discrete) {
        // The map comes straight from the dao. Its keys and whether it can be null are set there,
        // not here.
        return disDao.readSingleTag(discrete);
    }

    /**
     * 读取标签数据
     *
     * @param discrete
     * @param membank
     * @param addr
     * @param len
     * @return
     */
    @Override
    public Map readTagData(ReaderDiscrete discrete, byte membank, byte addr, byte len) {
        return disDao.readTagData(discrete, membank, addr, len);
    }

    /**
     * 写入数据
     *
     * @param discrete
     * @param membank
     * @param addr
     * @param len
     * @param data
     * @return
     */
    @Override
    public boolean writeTagData(ReaderDiscrete discrete, byte membank, byte addr, byte len, byte[] data) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(data))){
            // Returns false without contacting the reader. So a false result can mean the data was
            // refused here or the write itself failed, and callers cannot tell which.
            return false;
        }
        // Membank, addr and len are forwarded as given. Nothing here checks that len matches the
        // length of data.
        return disDao.writeTagData(discrete, membank, addr, len, data);
    }

    /**
     * 锁标签
     *
     * @param discrete
     * @param lockmembank
     * @param password
     * @return
     */
    @Override
    public boolean lockTag(ReaderDiscrete discrete, byte lockmembank, byte[] password) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(password))){
            // Same early false as the writes: a refused password and a failed lock look alike to
            // the caller.
            return false;
        }
        // Lock bank value is forwarded unchecked. Only the password passes through the hex check.
        return disDao.lockTag(discrete, lockmembank, password);
    }

    /**
     * 蜂鸣器报警
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setBuzzer(ReaderDiscrete discrete, byte time) {
        return disDao.setBuzzer(discrete, time);
    }

    /**
     * 获取蜂鸣器状态
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getBuzzer(ReaderDiscrete discrete) {
        return disDao.getBuzzer(discrete);
    }

    /**
     * 销毁标签
     *
     * @param discrete
     * @param password
     * @return
     */
    @Override
    public boolean killTag(ReaderDiscrete discrete, byte[] password) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(password))){
            // Refused password returns false before the kill command is sent to the reader.
            return false;
        }
        return disDao.killTag(discrete, password);
    }

    /**
     * 快写epc
     *
     * @param discrete
     * @param addr
     * @param epc
     * @return
     */
    @Override
    public boolean fastWriteTag(ReaderDiscrete discrete, byte[] epc, byte addr) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(epc))){
            return false;
        }
        // EPC length must be a non-zero multiple of 4 bytes, up to 24. So only 4, 8, 12, 16, 20
        // and 24 bytes pass; 10 bytes or an empty array returns false. This runs after the hex
        // check, so both must pass before the dao is called.
        if(epc.length<1||epc.length>24||epc.length%4!=0){
            return false;
        }
        // Addr is forwarded unchecked. Only the EPC bytes are validated here.
        return disDao.fastWriteTag(discrete, epc, addr);
    }

    /**
     * 解锁标签
     *
     * @param discrete
     * @param unlockmembank
     * @param password
     * @return
     */
    @Override
    public boolean unlockTag(ReaderDiscrete discrete, byte unlockmembank, byte[] password) {
        // Password goes to the dao as given. Unlike lockTag, no hex check is made at this level.
        return disDao.unlockTag(discrete, unlockmembank, password);
    }

    /**
     * 标签初始化
     *
     * @param discrete
     * @return
     */
    @Override
    public boolean initializeTag(ReaderDiscrete discrete) {
        return disDao.initializeTag(discrete);
    }

    /**
     * 标签防伪认证
     *
     * @param discrete
     * @return
     */
    @Override
    public boolean tagAuther(ReaderDiscrete discrete) {
        return disDao.tagAuther(discrete);
    }

    /**
     * 获取认证密码
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getAutherPwd(ReaderDiscrete discrete) {
        return disDao.getAutherPwd(discrete);
    }

    /**
     * 设置认证密码
     *
     * @param discrete
     * @param password
     * @return
     */
    @Override
    public boolean setAutherPwd(ReaderDiscrete discrete, byte[] password) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(password))){
            // Refused password returns false, so the stored authentication password is not changed
            // by this call.
            return false;
        }
        return disDao.setAutherPwd(discrete, password);
    }

    /**
     * 设置继电器
     *
     * @param discrete
     * @param delayTime
     * @return
     */
    @Override
    public boolean setRelay(ReaderDiscrete discrete, byte delayTime) {
        return disDao.setRelay(discrete, delayTime);
    }

    /**
     * 写入多个字
     *
     * @param discrete
     * @param membank
     * @param addr
     * @param len
     * @param data
     * @return
     */
    @Override
    public boolean writeTagMultiWord(ReaderDiscrete discrete, byte membank, byte addr, byte len, byte[] data) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(data))){
            // Same hex check as writeTagData; membank, addr and len are forwarded unchecked.
            return false;
        }
        return disDao.writeTagMultiWord(discrete, membank, addr, len, data);
    }

    /**
     * 写入单个字
     *
     * @param discrete
     * @param membank
     * @param addr
     * @param len
     * @param pwd
     * @return
     */
    @Override
    public boolean writeTagSingleWord(ReaderDiscrete discrete, byte membank, byte addr, byte len, byte pwd) {
        //不是hex返回false
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(len))){
            // Both len and pwd must pass the hex check on their own. Either failing returns false
            // before the dao is called. Membank and addr are forwarded unchecked.
            return false;
        }
        if(!Regex.isHexCharacter(DataConvert.bytesToHexString(pwd))){
            return false;
        }
        return disDao.writeTagSingleWord(discrete, membank, addr, len, pwd);
    }

    /**
     * 查询epc和tid
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getEpcOrTid(ReaderDiscrete discrete) {
        return disDao.getEpcOrTid(discrete);
    }

    /**
     * 设置epc和tid
     *
     * @param discrete
     * @param val
     * @return
     */
    @Override
    public boolean setEpcOrTid(ReaderDiscrete discrete, byte val) {
        return disDao.setEpcOrTid(discrete,val);
    }

    /**
     * 获取USB输出格式
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getUsbOutputFormat(ReaderDiscrete discrete) {
        return disDao.getUsbOutputFormat(discrete);
    }

    /**
     * 设置USB输出格式
     *
     * @param discrete
     * @param val
     * @return
     */
    @Override
    public boolean setUsbOutputFormat(ReaderDiscrete discrete, byte val) {
        return disDao.setUsbOutputFormat(discrete, val);
    }

    /**
     * 是否设置继电气主动或被动模式
     *
     * @param discrete
     * @param bl
     * @return
     */
    @Override
    public boolean setRelayInitiativeOrPassivity(ReaderDiscrete discrete, boolean bl) {
        // Boolean flag is forwarded as given. The mapping to active or passive mode happens in the
        // dao.
        return disDao.setRelayInitiativeOrPassivity(discrete, bl);
    }

    /**
     * 设置继电器主动闭合时间
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setRelayInitiativeCloseTime(ReaderDiscrete discrete, byte time) {
        return disDao.setRelayInitiativeCloseTime(discrete, time);
    }

    /**
     * 设置设备编号
     *
     * @param discrete
     * @param val
     * @return
     */
    @Override
    public boolean setDeviceNo(ReaderDiscrete discrete, byte val) {
        return disDao.setDeviceNo(discrete,val);
    }

    /**
     * 获取设备编号
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getDeviceNo(ReaderDiscrete discrete) {
        return disDao.getDeviceNo(discrete);
    }

    /**
     * 设置功率
     *
     * @param discrete
     * @param val
     * @return
     */
    @Override
    public boolean setPower(ReaderDiscrete discrete, byte val) {
        return disDao.setPower(discrete,val);
    }

    /**
     * 获取功率
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getPower(ReaderDiscrete discrete) {
        return disDao.getPower(discrete);
    }

    /**
     * 设置工作模式
     *
     * @param discrete
     * @param val
     * @return
     */
    @Override
    public boolean setWorkMode(ReaderDiscrete discrete, byte val) {
        return disDao.setWorkMode(discrete,val);
    }

    /**
     * 获取工作模式
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getWorkMode(ReaderDiscrete discrete) {
        return disDao.getWorkMode(discrete);
    }

    /**
     * 设置盘点时间间隔
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setTimeInterval(ReaderDiscrete discrete, byte time) {
        return disDao.setTimeInterval(discrete,time);
    }

    /**
     * 获取盘点时间间隔
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getTimeInterval(ReaderDiscrete discrete) {
        return disDao.getTimeInterval(discrete);
    }

    /**
     * 设置触发延时
     *
     * @param discrete
     * @param val
     * @return
     */
    @Override
    public boolean setTriggerDelayTime(ReaderDiscrete discrete, byte val) {
        return disDao.setTriggerDelayTime(discrete,val);
    }

    /**
     * 获取触发延时
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getTriggerDelayTime(ReaderDiscrete discrete) {
        return disDao.getTriggerDelayTime(discrete);
    }

    /**
     * 设置触发开关
     *
     * @param discrete
     * @param pin
     * @return
     */
    @Override
    public boolean setTriggerSwitch(ReaderDiscrete discrete, byte pin) {
        return disDao.setTriggerSwitch(discrete,pin);
    }

    /**
     * 获取触发开关
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getTriggerSwitch(ReaderDiscrete discrete) {
        return disDao.getTriggerSwitch(discrete);
    }

    /**
     * 设置相邻通信判别时间
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setAdjacentDiscriminantTime(ReaderDiscrete discrete, byte time) {
        return disDao.setAdjacentDiscriminantTime(discrete,time);
    }

    /**
     * 获取相邻通信判别时间
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getAdjacentDiscriminantTime(ReaderDiscrete discrete) {
        return disDao.getAdjacentDiscriminantTime(discrete);
    }

    /**
     * 设置相邻通信判别开关
     *
     * @param discrete
     * @param bl
     * @return
     */
    @Override
    public boolean setAdjacentDiscriminantStatus(ReaderDiscrete discrete, boolean bl) {
        // Boolean switch is forwarded as given; the dao encodes it for the reader.
        return disDao.setAdjacentDiscriminantStatus(discrete, bl);
    }

    /**
     * 获取相邻通信判别开关
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getAdjacentDiscriminantStatus(ReaderDiscrete discrete) {
        return disDao.getAdjacentDiscriminantStatus(discrete);
    }

    /**
     * 获取盘存速度
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getTimeIntervalSpeed(ReaderDiscrete discrete) {
        return disDao.getTimeIntervalSpeed(discrete);
    }

    /**
     * 设置盘存速度
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setTimeIntervalSpeed(ReaderDiscrete discrete, byte time) {
        return disDao.setTimeIntervalSpeed(discrete,time);
    }

    /**
     * 设置输出方式
     *
     * @param discrete
     * @return
     */
    @Override
    public boolean setOutputMode(ReaderDiscrete discrete, byte time) {
        return disDao.setOutputMode(discrete,time);
    }

    /**
     * 获取输出方式
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getOutputMode(ReaderDiscrete discrete) {
        return disDao.getOutputMode(discrete);
    }

    /**
     * 设置波特率
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setBaudRate(ReaderDiscrete discrete, byte time) {
        return disDao.setBaudRate(discrete,time);
    }

    /**
     * 获取波特率
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getBaudRate(ReaderDiscrete discrete) {
        return disDao.getBaudRate(discrete);
    }

    /**
     * 设置韦根协议
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setWiegandProto(ReaderDiscrete discrete, byte time) {
        return disDao.setWiegandProto(discrete,time);
    }

    /**
     * 获取韦根协议
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getWiegandProto(ReaderDiscrete discrete) {
        return disDao.getWiegandProto(discrete);
    }

    /**
     * 设置Wiegand脉冲宽度
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setWiegandPulseWidth(ReaderDiscrete discrete, byte time) {
        return disDao.setWiegandPulseWidth(discrete,time);
    }

    /**
     * 获取Wiegand脉冲宽度
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getWiegandPulseWidth(ReaderDiscrete discrete) {
        return disDao.getWiegandPulseWidth(discrete);
    }

    /**
     * 设置Wiegand脉冲周期
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setWiegandPulseCycle(ReaderDiscrete discrete, byte time) {
        return disDao.setWiegandPulseCycle(discrete,time);
    }

    /**
     * 获取Wiegand脉冲周期
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getWiegandPulseCycle(ReaderDiscrete discrete) {
        return disDao.getWiegandPulseCycle(discrete);
    }

    /**
     * 设置Wiegand输出字节
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setWiegandValue(ReaderDiscrete discrete, byte time) {
        return disDao.setWiegandValue(discrete,time);
    }

    /**
     * 获取Wiegand输出字节
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getWiegandValue(ReaderDiscrete discrete) {
        return disDao.getWiegandValue(discrete);
    }

    /**
     * 自动跳天线
     *
     * @param discrete
     * @param on
     * @return
     */
    @Override
    public boolean setAntennaMode(ReaderDiscrete discrete, byte on) {
        return disDao.setAntennaMode(discrete,on);
    }

    /**
     * 获取跳天线模式
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getAntennaMode(ReaderDiscrete discrete) {
        return disDao.getAntennaMode(discrete);
    }

    /**
     * 选择天线
     *
     * @param discrete
     * @param on
     * @return
     */
    @Override
    public boolean setAntenna(ReaderDiscrete discrete, byte on) {
        return disDao.setAntenna(discrete,on);
    }

    /**
     * 获取天线号
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getAntenna(ReaderDiscrete discrete) {
        return disDao.getAntenna(discrete);
    }

    /**
     * 设置单标签或多标签识别
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setSingleOrMultiTag(ReaderDiscrete discrete, byte time) {
        return disDao.setSingleOrMultiTag(discrete,time);
    }

    /**
     * 获取单标签或多标签识别
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getSingleOrMultiTag(ReaderDiscrete discrete) {
        return disDao.getSingleOrMultiTag(discrete);
    }

    /**
     * 设置频段设置
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setFrequencyStandard(ReaderDiscrete discrete, byte time) {
        return disDao.setFrequencyStandard(discrete,time);
    }

    /**
     * 获取频段设置
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getFrequencyStandard(ReaderDiscrete discrete) {
        return disDao.getFrequencyStandard(discrete);
    }

    /**
     * 设置频点
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setFrequencyPoint(ReaderDiscrete discrete, byte[] time) {
        // Frequency point bytes are forwarded without hex or length checks.
        return disDao.setFrequencyPoint(discrete,time);
    }

    /**
     * 获取频点
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getFrequencyPoint(ReaderDiscrete discrete) {
        return disDao.getFrequencyPoint(discrete);
    }

    /**
     * 设置固定/跳跃频率工作
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setFixedOrHoppingFreq(ReaderDiscrete discrete, byte time) {
        return disDao.setFixedOrHoppingFreq(discrete,time);
    }

    /**
     * 获取固定/跳跃频率状态
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getFixedOrHoppingFreq(ReaderDiscrete discrete) {
        return disDao.getFixedOrHoppingFreq(discrete);
    }

    /**
     * 设置触发模式
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setTriggerMode(ReaderDiscrete discrete, boolean time) {
        // Takes a boolean here, while setWorkMode takes a byte. Each value is forwarded as given.
        return disDao.setTriggerMode(discrete,time);
    }

    /**
     * 获取读写器ID
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getReaderID(ReaderDiscrete discrete) {
        return disDao.getReaderID(discrete);
    }

    /**
     * 设置读写器ID
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setReaderID(ReaderDiscrete discrete, byte[] time) {
        // Reader ID bytes are forwarded without hex or length checks.
        return disDao.setReaderID(discrete,time);
    }

    /**
     * 获取设备编号V2
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getDeviceNoV2(ReaderDiscrete discrete) {
        return disDao.getDeviceNoV2(discrete);
    }

    /**
     * 设置设备编号V2
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setDeviceNoV2(ReaderDiscrete discrete, byte[] time) {
        // Device number bytes are forwarded without hex or length checks, unlike the password
        // setters above.
        return disDao.setDeviceNoV2(discrete,time);
    }

    /**
     * 设置非USB输出格式
     *
     * @param discrete
     * @param time
     * @return
     */
    @Override
    public boolean setNotUsbOutputFormat(ReaderDiscrete discrete, byte time) {
        return disDao.setNotUsbOutputFormat(discrete,time);
    }

    /**
     * 获取非USB输出格式
     *
     * @param discrete
     * @return
     */
    @Override
    public Map getNotUsbOutputFormat(ReaderDiscrete discrete) {
        return disDao.getNotUsbOutputFormat(discrete);
    }
}
