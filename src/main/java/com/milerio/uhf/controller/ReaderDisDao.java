/*
 * Declares the operations on a discrete reader. Each operation takes the ReaderDiscrete that
 * connect or tcpServerConnect returned. Setters return a success flag. Queries mostly return a raw
 * Map whose keys the interface does not fix, so callers depend on the implementation's keys. The
 * interface names the concrete ReaderDiscrete from the impl package as its handle type.
 */
package com.milerio.uhf.controller;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

public interface ReaderDisDao {


    /**
     * 连接阅读器
     * @param ip 阅读器IP地址
     * @param portNo 阅读器端口号
     * @param callBack 数据回调
     * @return  连接成功返回ReaderDiscrete对象，失败为null
     */
    ReaderDiscrete connect(String ip , int portNo, CallBack.Discrete callBack);


    /**
     * TCP连接阅读器
     * @param client  阅读器连接的Socket对象
     * @param callBack  数据回调
     * @return  连接成功返回ReaderDiscrete对象，失败为null
     */
    ReaderDiscrete tcpServerConnect(Socket client, CallBack.Discrete callBack);


    /**
     * 断开连接
     * @param reader2_4g
     * @return
     */
    boolean disconnect(ReaderDiscrete reader2_4g);


    /**
     * Returns the version as a String, unlike the Map that most other queries return.
     */
    String version(ReaderDiscrete discrete);

    /**
     * 立即执行盘点命令，盘点结果处理在数据回调中，通过callBack监听数据返回
     *
     * @param discrete 当前连接阅读器
     * @return 启动成功或失败，数据监听在callBack
     */
    boolean beginInv(ReaderDiscrete discrete);


    /**
     * 停止盘点
     *
     * @param discrete
     * @return 停止成功或失败
     */
    boolean stopInv(ReaderDiscrete discrete);

    /**
     * Takes only the reader, with no tag or memory arguments.
     */
    Map readSingleTag(ReaderDiscrete discrete);

    /**
     * Arguments come in the order sa, la, mb, while writeTagData takes mb first. All three are
     * plain bytes, so a swapped order still compiles and sends the wrong value in each slot.
     */
    Map readTagData(ReaderDiscrete discrete,byte sa,byte la,byte mb);


    /**
     * The order here is mb, sa, la, then the data bytes. It matches writeTagMultiWord and
     * writeTagSingleWord but not readTagData.
     */
    boolean writeTagData(ReaderDiscrete discrete,byte mb,byte sa,byte la,byte[] data);

    boolean lockTag(ReaderDiscrete discrete,byte lockModel,byte[] lockParam);

    boolean setBuzzer(ReaderDiscrete discrete,byte status);

    Map getBuzzer(ReaderDiscrete discrete);


    /**
     * The kill password is passed as raw bytes, as are the passwords of unlockTag and
     * setAutherPwd.
     */
    boolean killTag(ReaderDiscrete discrete,byte[] killPwd);

    boolean fastWriteTag(ReaderDiscrete discrete,byte[] writeData,byte mb);

    boolean unlockTag(ReaderDiscrete discrete,byte ul,byte[] upPwd);

    boolean initializeTag(ReaderDiscrete discrete);

    boolean tagAuther(ReaderDiscrete discrete);

    Map getAutherPwd(ReaderDiscrete discrete);

    boolean setAutherPwd(ReaderDiscrete discrete,byte[] autherPwd);

    boolean setRelay(ReaderDiscrete discrete,byte status);

    /**
     * Same argument order as writeTagData. writeTagSingleWord below differs only by taking one
     * byte instead of an array.
     */
    boolean writeTagMultiWord(ReaderDiscrete discrete,byte mb,byte sa,byte la,byte[] writeData);

    boolean writeTagSingleWord(ReaderDiscrete discrete,byte mb,byte sa,byte la,byte wData);

    Map getEpcOrTid(ReaderDiscrete discrete);

    boolean setEpcOrTid(ReaderDiscrete discrete,byte eot);

    Map getUsbOutputFormat(ReaderDiscrete discrete);

    boolean setUsbOutputFormat(ReaderDiscrete discrete,byte uot);

    /**
     * Takes a boolean. Like setRelay and setRelayInitiativeCloseTime, it has no getter in this
     * interface.
     */
    boolean setRelayInitiativeOrPassivity(ReaderDiscrete discrete,boolean rop);

    boolean setRelayInitiativeCloseTime(ReaderDiscrete discrete,byte rc);

    /**
     * Takes a single byte, while setDeviceNoV2 takes a byte array. getDeviceNo and getDeviceNoV2
     * are the matching queries.
     */
    boolean setDeviceNo(ReaderDiscrete discrete,byte deviceAddr);

    Map getDeviceNo(ReaderDiscrete discrete);

    boolean setPower(ReaderDiscrete discrete,byte power);

    Map getPower(ReaderDiscrete discrete);

    boolean setWorkMode(ReaderDiscrete discrete,byte wm);

    Map getWorkMode(ReaderDiscrete discrete);

    boolean setTimeInterval(ReaderDiscrete discrete,byte ti);

    Map getTimeInterval(ReaderDiscrete discrete);

    Map getTimeIntervalSpeed(ReaderDiscrete discrete);

    boolean setTimeIntervalSpeed(ReaderDiscrete discrete,byte tis);

    boolean setTriggerDelayTime(ReaderDiscrete discrete,byte tdt);

    Map getTriggerDelayTime(ReaderDiscrete discrete);

    boolean setTriggerSwitch(ReaderDiscrete discrete,byte tsw);

    Map getTriggerSwitch(ReaderDiscrete discrete);

    boolean setAdjacentDiscriminantTime(ReaderDiscrete discrete,byte adt);

    Map getAdjacentDiscriminantTime(ReaderDiscrete discrete);

    boolean setAdjacentDiscriminantStatus(ReaderDiscrete discrete,boolean ads);

    Map getAdjacentDiscriminantStatus(ReaderDiscrete discrete);

    boolean setOutputMode(ReaderDiscrete discrete,byte om);

    Map getOutputMode(ReaderDiscrete discrete);

    boolean setBaudRate(ReaderDiscrete discrete,byte br);

    Map getBaudRate(ReaderDiscrete discrete);

    boolean setWiegandProto(ReaderDiscrete discrete,byte wp);

    Map getWiegandProto(ReaderDiscrete discrete);

    boolean setWiegandPulseWidth(ReaderDiscrete discrete,byte wpw);

    Map getWiegandPulseWidth(ReaderDiscrete discrete);

    boolean setWiegandPulseCycle(ReaderDiscrete discrete,byte wpc);

    Map getWiegandPulseCycle(ReaderDiscrete discrete);

    boolean setWiegandValue(ReaderDiscrete discrete,byte wpv);

    Map getWiegandValue(ReaderDiscrete discrete);

    boolean setAntennaMode(ReaderDiscrete discrete,byte am);

    Map getAntennaMode(ReaderDiscrete discrete);

    boolean setAntenna(ReaderDiscrete discrete,byte selectAnt);

    Map getAntenna(ReaderDiscrete discrete);

    boolean setSingleOrMultiTag(ReaderDiscrete discrete,byte smt);

    Map getSingleOrMultiTag(ReaderDiscrete discrete);

    boolean setFrequencyStandard(ReaderDiscrete discrete,byte fs);

    Map getFrequencyStandard(ReaderDiscrete discrete);

    /**
     * Frequency points are passed as a byte array, unlike the single byte of setFrequencyStandard.
     */
    boolean setFrequencyPoint(ReaderDiscrete discrete,byte[] fp);

    Map getFrequencyPoint(ReaderDiscrete discrete);

    boolean setFixedOrHoppingFreq(ReaderDiscrete discrete,byte fohf);

    Map getFixedOrHoppingFreq(ReaderDiscrete discrete);

    /**
     * A boolean switch with no matching getter. setTriggerSwitch and getTriggerSwitch are a
     * separate pair that takes a byte.
     */
    boolean setTriggerMode(ReaderDiscrete discrete,boolean needTrigger);

    boolean setReaderID(ReaderDiscrete discrete,byte[] id);

    Map getReaderID(ReaderDiscrete discrete);

    Map getDeviceNoV2(ReaderDiscrete discrete);
    boolean setDeviceNoV2(ReaderDiscrete discrete,byte[] deviceNo);

    /**
     * Counterparts of getUsbOutputFormat and setUsbOutputFormat, with the same single-byte
     * argument.
     */
    Map getNotUsbOutputFormat(ReaderDiscrete discrete);
    boolean setNotUsbOutputFormat(ReaderDiscrete discrete,byte uot);

}
