package com.milerio.uhf.service.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderR2000Dao;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.controller.impl.ReaderR2000DaoImpl;
import com.milerio.uhf.service.ReaderR2000Service;

import java.net.Socket;
import java.util.Map;

/**
 * Pass-through service over ReaderR2000Dao with no input checks of its own. Unlike the discrete
 * service, even connect forwards host and port unchecked. Any validation happens in the dao.
 */
public class ReaderR2000ServiceImpl implements ReaderR2000Service {
    /**
     * One dao instance per service object, created at construction and used by every method.
     */
    ReaderR2000Dao r2000Dao=new ReaderR2000DaoImpl();
    /**
     * 连接服务器
     *
     * @param host
     * @param port
     * @param r2000
     * @return
     */
    @Override
    public ReaderR2000 connect(String host, int port, CallBack.R2000 r2000) {
        // Host is not checked for null or length here. Whatever the dao returns, including null,
        // reaches the caller unchanged.
        return r2000Dao.connect(host,port,r2000);
    }

    /**
     * 创建TcpServer监听客户端连接
     *
     * @param socket
     * @param discrete
     * @return
     */
    @Override
    public ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 discrete) {
        // The parameter named discrete is the R2000 callback and is handed to the dao with the
        // socket.
        return r2000Dao.tcpServerConnect(socket, discrete);
    }

    /**
     * 断开服务器
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean disconnect(ReaderR2000 r2000) {
        return r2000Dao.disconnect(r2000);
    }

    /**
     * 获取固件版本号
     *
     * @param r2000
     * @return
     */
    @Override
    public String version(ReaderR2000 r2000) {
        return r2000Dao.version(r2000);
    }

    /**
     * 读一次数据
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean invOnce(ReaderR2000 r2000) {
        return r2000Dao.invOnce(r2000);
    }

    /**
     * 连续读模式开始
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean beginInv(ReaderR2000 r2000) {
        return r2000Dao.beginInv(r2000);
    }

    /**
     * 停止连续读
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean stopInv(ReaderR2000 r2000) {
        return r2000Dao.stopInv(r2000);
    }

    /**
     * 读阅读器天线
     *
     * @param r2000
     * @return
     */
    @Override
    public AntStruct getAntenna(ReaderR2000 r2000) {
        return r2000Dao.getAntenna(r2000);
    }

    /**
     * 设置读写器天线
     *
     * @param r2000
     * @param antStruct
     * @return
     */
    @Override
    public boolean setAntenna(ReaderR2000 r2000, AntStruct antStruct) {
        return r2000Dao.setAntenna(r2000, antStruct);
    }

    /**
     * 写标签内容
     *
     * @param r2000
     * @param areaid
     * @param offset
     * @param len
     * @param wordaddr
     * @param data
     * @return
     */
    @Override
    public boolean writeTagData(ReaderR2000 r2000, int areaid, int offset, int len, String wordaddr, byte[] data) {
        // Takes int areaid, offset and len with a String wordaddr. readTagData and lockTag take
        // bytes and a byte[] wordaddr instead, so callers must convert differently for writes.
        return r2000Dao.writeTagData(r2000, areaid, offset, len, wordaddr, data);
    }

    /**
     * 读取指定地址的字段
     *
     * @param r2000
     * @param areaid
     * @param offset
     * @param len
     * @param wordaddr
     * @return
     */
    @Override
    public String readTagData(ReaderR2000 r2000, byte areaid, byte offset, byte len, byte[] wordaddr) {
        return r2000Dao.readTagData(r2000, areaid, offset, len, wordaddr);
    }

    /**
     * 标签上锁或解锁
     *
     * @param r2000
     * @param areaid
     * @param lockid
     * @param wordaddr
     * @return
     */
    @Override
    public boolean lockTag(ReaderR2000 r2000, byte areaid, byte lockid, byte[] wordaddr) {
        // One call covers both locking and unlocking; lockid selects which, and it is forwarded
        // unchecked.
        return r2000Dao.lockTag(r2000, areaid, lockid, wordaddr);
    }

    /**
     * 读取蜂鸣器状态
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getBuzzer(ReaderR2000 r2000) {
        return r2000Dao.getBuzzer(r2000);
    }

    /**
     * 设置读写器蜂鸣器
     *
     * @param r2000
     * @param onoff
     * @return
     */
    @Override
    public boolean setBuzzer(ReaderR2000 r2000, byte onoff) {
        return r2000Dao.setBuzzer(r2000, onoff);
    }

    /**
     * 设置触发模式/应答模式
     *
     * @param r2000
     * @param value
     * @return
     */
    @Override
    public boolean setWorkMode(ReaderR2000 r2000, int value) {
        // Takes an int, unlike most setters here, which take a byte. It is forwarded without a
        // range check.
        return r2000Dao.setWorkMode(r2000, value);
    }

    /**
     * 读取触发模式/应答模式状态
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getWorkMode(ReaderR2000 r2000) {
        return r2000Dao.getWorkMode(r2000);
    }

    /**
     * 设置阅读器触发模式后工作时间
     *
     * @param r2000
     * @param onoff
     * @return
     */
    @Override
    public boolean setTriggerModeDelayTime(ReaderR2000 r2000, byte onoff) {
        return r2000Dao.setTriggerModeDelayTime(r2000, onoff);
    }

    /**
     * 获取阅读器触发模式后工作时间
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getTriggerModeDelayTime(ReaderR2000 r2000) {
        return r2000Dao.getTriggerModeDelayTime(r2000);
    }

    /**
     * 获取读写器机号
     *
     * @param r2000
     * @return
     */
    @Override
    public String getDeviceNo(ReaderR2000 r2000) {
        // Returns a String, while setDeviceNo takes an int. Callers convert between the two
        // themselves.
        return r2000Dao.getDeviceNo(r2000);
    }

    /**
     * 设置读写器机号
     *
     * @param r2000
     * @param onoff
     * @return
     */
    @Override
    public boolean setDeviceNo(ReaderR2000 r2000, int onoff) {
        return r2000Dao.setDeviceNo(r2000, onoff);
    }

    /**
     * 销毁标签
     *
     * @param r2000
     * @param accessPassword
     * @param epcData
     * @return
     */
    @Override
    public boolean killTag(ReaderR2000 r2000, byte[] accessPassword, byte[] epcData) {
        // Both password and EPC bytes are forwarded without the hex check used by the discrete
        // service's killTag.
        return r2000Dao.killTag(r2000, accessPassword, epcData);
    }

    /**
     * 设置继电器输出状态
     *
     * @param r2000
     * @param btAryData
     * @return
     */
    @Override
    public boolean setOutputMode(ReaderR2000 r2000, byte btAryData) {
        return r2000Dao.setOutputMode(r2000, btAryData);
    }

    /**
     * 获取继电器输出状态
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getOutputMode(ReaderR2000 r2000) {
        return r2000Dao.getOutputMode(r2000);
    }

    /**
     * 获取相邻频道查询时间
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getAdjacentDiscriminant(ReaderR2000 r2000) {
        return r2000Dao.getAdjacentDiscriminant(r2000);
    }

    /**
     * 设置相邻频道查询时间
     *
     * @param r2000
     * @param value
     * @return
     */
    @Override
    public boolean setAdjacentDiscriminant(ReaderR2000 r2000, byte value) {
        return r2000Dao.setAdjacentDiscriminant(r2000, value);
    }

    /**
     * 获取IO状态
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getGPIO(ReaderR2000 r2000) {
        return r2000Dao.getGPIO(r2000);
    }

    /**
     * 设置IO状态
     *
     * @param r2000
     * @param addr
     * @param value
     * @return
     */
    @Override
    public boolean setGPIO(ReaderR2000 r2000, byte addr, byte value) {
        return r2000Dao.setGPIO(r2000, addr, value);
    }

    /**
     * 读一次数据 V2
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean invOnceV2(ReaderR2000 r2000) {
        return r2000Dao.invOnceV2(r2000);
    }

    /**
     * 连续读模式开始V2
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean beginInvV2(ReaderR2000 r2000) {
        return r2000Dao.beginInvV2(r2000);
    }

    /**
     * 停止读模式V2
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean stopInvV2(ReaderR2000 r2000) {
        return r2000Dao.stopInvV2(r2000);
    }

    /**
     * 读取存储匹配配置信息
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getInvPatternConfig(ReaderR2000 r2000) {
        return r2000Dao.getInvPatternConfig(r2000);
    }

    /**
     * 设置存储匹配配置信息
     *
     * @param r2000
     * @param btAryData
     * @param btAryData1
     * @param btAryData2
     * @param btAryData3
     * @return
     */
    @Override
    public boolean setInvPatternConfig(ReaderR2000 r2000, byte btAryData, byte btAryData1, byte btAryData2, byte btAryData3) {
        return r2000Dao.setInvPatternConfig(r2000, btAryData, btAryData1, btAryData2, btAryData3);
    }

    /**
     * 工厂恢复
     *
     * @param r2000
     * @return
     */
    @Override
    public boolean factoryDataReset(ReaderR2000 r2000) {
        // Forwarded without any confirmation step. Each call sends the reset request through the
        // dao.
        return r2000Dao.factoryDataReset(r2000);
    }

    /**
     * 获取盘点的输出信息
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getInvOutPutData(ReaderR2000 r2000) {
        return r2000Dao.getInvOutPutData(r2000);
    }

    /**
     * 设置盘点的输出信息
     *
     * @param r2000
     * @param btAryData
     * @param btAryData1
     * @param btAryData2
     * @param btAryData3
     * @return
     */
    @Override
    public boolean setInvOutPutData(ReaderR2000 r2000, byte btAryData, byte btAryData1, byte btAryData2, byte btAryData3) {
        return r2000Dao.setInvOutPutData(r2000, btAryData, btAryData1, btAryData2, btAryData3);
    }

    /**
     * 获取天线工作状态
     *
     * @param r2000
     * @return
     */
    @Override
    public Map getAntennaStatus(ReaderR2000 r2000) {
        return r2000Dao.getAntennaStatus(r2000);
    }

    /**
     * 读取频率参数
     *
     * @param r2000
     * @return
     */
    @Override
    public FrequencyPoint getFrequency(ReaderR2000 r2000) {
        return r2000Dao.getFrequency(r2000);
    }

    /**
     * 设置频率参数
     *
     * @param r2000
     * @param band
     * @param startFre
     * @param range
     * @return
     */
    @Override
    public boolean setFrequency(ReaderR2000 r2000, int band, double startFre, boolean[] range) {
        // Range array is forwarded as given. Its length is not checked here against the band or
        // start frequency.
        return r2000Dao.setFrequency(r2000, band, startFre, range);
    }

    /**
     * 设置触发模式报警时间
     *
     * @param r2000
     * @param ant
     * @return
     */
    @Override
    public boolean setTriggerModeAlertTime(ReaderR2000 r2000, byte ant) {
        return r2000Dao.setTriggerModeAlertTime(r2000, ant);
    }
}
