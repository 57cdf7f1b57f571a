/*
 * Frames outgoing reader commands with a length byte and a two's-complement checksum, sends them
 * over the serial port when one is set and over the socket otherwise, and decodes incoming bytes
 * in two stages. parseBuffer first feeds every byte to a command-response state machine that
 * stores each complete frame in receiveDataMap under its address byte. The bytes after the last
 * complete response then go, in turn, to three independent inventory parsers:
 * multi-tag/temperature, single-tag and fixed-length temperature frames, each reporting tags
 * through the CallBack.Discrete listener. Each parser keeps its position in its own ParseData, so
 * a frame split across two reads resumes on the next call, and every completed frame resets all
 * four parsers.
 */
package com.milerio.uhf.base;

import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.ParseData;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ParseDisData extends BasePackage {
    /**
     * The three ParseData objects hold the read position, write position and buffers for each
     * inventory frame format; they live as long as the singleton, so a partial frame continues
     * with the next parseBuffer call.
     */
    private ParseData singleData = new ParseData();
    private ParseData multipleData = new ParseData();
    private ParseData fixedData = new ParseData();
    /**
     * Set by the parser that completes a frame: parseSingle sets singleFrameFlag and clears
     * multipleFlag, parseMultipleOrTemperature does the reverse, and parseFixedLength clears both;
     * parseTagFrame reads multipleFlag to choose its layout.
     */
    public boolean singleFrameFlag = false;
    public boolean multipleFlag = false;
    public boolean fixedFlag = false;
    public boolean pendingFlag = false;
    /**
     * Request that excute sends; it starts null, so it must be assigned before excute is called or
     * the first field access throws.
     */
    protected DataPackage dataPackage = null;
    /**
     * volatile so the double-checked locking in instance() never publishes a partly constructed
     * object to another thread.
     */
    private static volatile ParseDisData sharedInstance;

    protected ParseDisData() {
    }

    /**
     * Lazily creates the shared parser; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static ParseDisData instance() {
        if (sharedInstance == null) {
            synchronized (ParseDisData.class) {
                if (sharedInstance == null)
                    sharedInstance = new ParseDisData();
            }
        }
        return sharedInstance;
    }

    /**
     * Sends the request held in dataPackage and, only when the send succeeded, fills its
     * resultBuffer and resultLength through getCallBack with the responseFlag and timeout. The
     * handler's callback runs in both cases, so after a failed send it gets the buffer as this
     * method left it, untouched.
     */
    public Object excute(Function hc) {
        DataPackage dc = dataPackage;
        if (sendData(dc.parseData, dc.flagD, dc.data, dc.sizeOfData, dc.dataLen)) {
            getCallBack(dc.resultBuffer, dc.resultLength, dc.responseFlag, dc.timeout);
        }
        return hc.callback(dc.resultBuffer, dc.resultLength);
    }

    /**
     * Builds a frame of 5 + dataLen bytes: head, length byte, address, type, the first dataLen
     * bytes of data, then a checksum over everything before it. Example with address 0x01, type
     * 0x00, data {0x10}: A0 04 01 00 10 then 0x4B, because those bytes sum to 0xB5 and its
     * negation mod 256 is 0x4B.
     */
    private byte[] buildFrame(ParseData pd, byte[] data, int dataLen) {
        byte[] frame = new byte[5 + dataLen];
        int index = 0;
        frame[index++] = pd.head[0];
        frame[index++] = pd.reserved[0];
        frame[index++] = pd.flagD;
        frame[index++] = pd.type;
        int dataIndex = 0;
        int startIndex = index;
        if (dataLen > 0) {
            // Copies at most dataLen bytes, so the extra zero byte sendData appends to data is not
            // written into the frame.
            while (startIndex < frame.length && dataIndex < dataLen) {
                frame[startIndex++] = data[dataIndex++];
            }
        }
        // startIndex now equals frame.length - 1, so the checksum fills the last slot and covers
        // every byte before it.
        frame[startIndex] = rangeChecksum(frame, 0, frame.length - 1);
        return frame;
    }

    /**
     * Computes the checksum a reader response must carry over head, length byte, address and data,
     * where feedReceiveByte passes the type byte plus payload as data. The array is sized 5 +
     * dataLen but only 3 + dataLen slots are filled before summing; the rest stay zero and add
     * nothing. The result is kept in pd.flagE and returned.
     */
    private byte writeFrameChecksum(ParseData pd, byte[] data, int dataLen) {
        byte[] frame = new byte[5 + dataLen];
        int index = 0;
        frame[index++] = pd.head[0];
        frame[index++] = pd.reserved[0];
        frame[index++] = pd.flagD;
        int dataIndex = 0;
        int startIndex = index;
        if (dataLen > 0) {
            while (startIndex < frame.length && dataIndex < dataLen) {
                frame[startIndex++] = data[dataIndex++];
            }
        }
        pd.flagE = rangeChecksum(frame, 0, frame.length - 1);
        frame[startIndex] = pd.flagE;
        return frame[startIndex];
    }

    /**
     * Fills pd's header fields, builds the frame and returns whatever the serial or socket send
     * reports. The length byte is 3 + dataLen because it counts the address, type, payload and
     * checksum that follow it, e.g. 7 for a 4-byte payload.
     */
    protected boolean sendData(ParseData pd, byte addr, byte[] opend, int flagD, int dataLen) {

        pd.head[0] = (byte) 0xA0;
        pd.flagD = addr;
        pd.reserved[0] = (byte) (3 + dataLen);
        pd.type = 0x00;

        byte[] parms = null;
        // opend is copied to dataLen + 1 bytes, zero-padded if shorter; with no payload a one-byte
        // zero array is passed instead, so buildFrame always gets a non-null array.
        if (dataLen > 0) {
            parms = new byte[dataLen + 1];
            parms = Arrays.copyOf(opend, dataLen + 1);
        }else{
            parms = Arrays.copyOf(new byte[1], 1);
        }

        byte[] buffer = buildFrame(pd, parms, dataLen);

        boolean flag = false;

        if (getSerialPort() != null) {
            flag = comSendData(getSerialPort(), buffer);
        } else {
            flag = socketSendData(getSocket(), buffer);
        }
        return flag;
    }

    /**
     * Returns the two's-complement negation of the byte sum, so adding it to the summed bytes
     * gives 0 mod 256. The loop ends at len - offset; every call here passes offset 0, so it sums
     * buffer[0] through buffer[len - 1].
     */
    private byte rangeChecksum(byte[] buffer, int offset, int len) {
        byte cs = 0;
        for (int i = offset; i < len - offset; i++) {
            cs = (byte) (cs + buffer[i]);
        }
        cs = (byte) (~cs + 1);
        return cs;
    }

    /**
     * Same negated byte sum as rangeChecksum over the first len bytes; e.g. bytes 0x01 0x02 give
     * 0xFD.
     */
    private static byte checksum(byte[] buffer, int len) {
        byte cs = 0;
        for (int i = 0; i < len; i++) {
            cs = (byte) (cs + buffer[i]);
        }
        cs = (byte) (~cs + 1);
        return cs;
    }

    //识别单标签
    protected boolean parseSingle(ParseData pd, byte data) {
        // Feeds one byte into the single-tag state machine and returns true when it completes a
        // valid frame: 0x00 head, type byte, 13 more bytes (12 EPC bytes and an antenna byte) and
        // a checksum over the type plus those 13. The length is fixed at 12 instead of being read
        // from the stream, and is recorded in intBuffer for dispatchSingle.
        try {
            if (pd.readPos < 2) {
                switch (pd.readPos) {
                    case 0:
                        if (data == 0x00) {
                            // A new head clears both buffers so an abandoned partial frame leaves
                            // nothing behind; writePos is not reset here and relies on an earlier
                            // resetParser.
                            pd.intBuffer.clear();
                            pd.frameBuffer.clear();
                            pd.head[0] = data;
                            pd.readPos++;
                        } else {
                            resetParser(pd);
                        }
                        break;
                    case 1:
                        pd.type = data;
                        pd.dataLength = (short) 0x0c;
                        pd.reserved[0] = 0x0c;
                        pd.intBuffer.put(0x0c);
                        pd.frameBuffer.put(data);
                        pd.readPos++;
                        break;

                }

            } else {
                // writePos counts bytes after the type; the first dataLength + 1 are stored and
                // the next one is taken as the checksum.
                if (pd.writePos < (pd.dataLength + 1)) {
                    pd.frameBuffer.put(data);
                    pd.writePos++;
                } else {
                    byte[] frameData = Arrays.copyOf(pd.frameBuffer.array(), pd.dataLength + 2);
                    pd.flagE = rangeChecksum(frameData, 0, frameData.length);
                    // On a mismatch the parser stays in this state and tests each following byte
                    // as the checksum; only a 0xFF byte abandons the frame.
                    if (pd.flagE == data) {
                        multipleFlag = false;
                        singleFrameFlag = true;
                        // resetParser only rewinds the positions, so frameBuffer and intBuffer
                        // still hold the completed frame when the caller reads them.
                        resetParser(pd);
                        return true;
                    } else if (data == (byte) 0xFF) {
                        resetParser(pd);
                    }
                }
            }
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.printStackTrace();

        }
        return false;
    }

    //解析标签返回的帧  识别多标签和温度标签
    protected boolean parseMultipleOrTemperature(ParseData pd, byte data) {

        // Feeds one byte into the multi-tag/temperature state machine: 0x00 head, type, a length
        // byte of at most 70, then length + 1 data bytes and a checksum over type, length and
        // data. An odd length marks a temperature frame through pd.frameLength = 1, an even one a
        // multi-tag frame; e.g. length 12 gives a 15-byte tag frame, length 15 an 18-byte
        // temperature frame.
        try {
            if (pd.readPos < 3) {
                switch (pd.readPos) {
                    case 0:
                        if (data == 0x00) {
                            pd.head[0] = data;
                            pd.readPos++;
                        } else {
                            resetParser(pd);
                        }
                        break;
                    case 1:
                        pd.type = data;
                        pd.readPos++;
                        pd.frameBuffer.clear();
                        pd.frameBuffer.put(data);
                        break;
                    case 2:
                        pd.frameLength = 0;
                        pd.dataLength = (short) DataConvert.byteToInt(data);
                        // Lengths above 70 drop the frame at once and the scan starts looking for
                        // a new 0x00 head.
                        if (pd.dataLength > 70) {
                            resetParser(pd);
                            break;
                        }
                        if (pd.dataLength % 2 != 0) {
                            pd.frameLength = 1;
                        }
                        pd.intBuffer.clear();
                        pd.reserved[0] = (byte) pd.dataLength;
                        pd.intBuffer.put(data);
                        pd.frameBuffer.put(data);
                        pd.readPos++;
                        pd.writePos = 0;
                        break;
                }
            } else {
                if (pd.writePos < (pd.dataLength + 1)) {
                    pd.frameBuffer.put(data);
                    pd.writePos++;
                } else {
                    byte[] frameData = Arrays.copyOf(pd.frameBuffer.array(), pd.dataLength + 3);
                    pd.flagE = checksum(frameData, frameData.length);
                    // Same recovery rule as parseSingle: a wrong checksum keeps the parser waiting
                    // on the next byte, and only 0xFF restarts the scan.
                    if (pd.flagE == data) {
                        multipleFlag = true;
                        singleFrameFlag = false;
                        resetParser(pd);
                        return true;
                    } else if (data == (byte) 0xFF) {
                        resetParser(pd);
                    }
                }
            }
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.printStackTrace();

        }
        return false;
    }

    //标签帧数据解析（单标签/多标签）
    private Map parseTagFrame(byte[] frameData) {
        // Decodes a tag frame whose first byte, the type byte, is reported as deviceId. With
        // multipleFlag set the layout is [type][len][len EPC bytes][antenna]; otherwise it is
        // [type][12 EPC bytes][antenna] plus one more byte, so the antenna is read one byte before
        // the end. E.g. a multi-tag frame with len 12 is 15 bytes, EPC at indices 2 to 13, antenna
        // at 14.
        Map<String, String> dataMap = new HashMap<String, String>();
        String deviceId = String.valueOf(DataConvert.byteToInt(frameData[0]));
        int index = 0;
        int len = 12;
        if (multipleFlag) {
            len = DataConvert.byteToInt(frameData[1]);
            index = 2;
        } else {
            index = 1;
        }
        byte[] bytes = new byte[len];
        System.arraycopy(frameData, index, bytes, 0, bytes.length);
        String pcAndEpc = DataConvert.bytesToHexString(bytes);
        String antId = null;
        if (multipleFlag) {
            antId = String.valueOf(DataConvert.byteToInt(frameData[frameData.length - 1]));
        } else {
            antId = String.valueOf(DataConvert.byteToInt(frameData[frameData.length - 2]));
        }
        dataMap.put("deviceId", deviceId);
        dataMap.put("EPC",pcAndEpc);
        dataMap.put("ant",antId);
        return dataMap;
    }

    /**
     * Runs every byte of buffer through parseMultipleOrTemperature and, for each completed frame,
     * decodes it as a tag or a temperature frame by the parity flag, then reports EPC, antenna,
     * device id, comId and, for temperature frames, the temperature string. Without a listener
     * nothing is parsed.
     */
    private void dispatchMultiple(ParseData pd, byte[] buffer, String comId, CallBack.Discrete discrete) {
        if (discrete == null) {
            return;
        }

        String temperatureSt = null;
        try {
            for (int i = 0; i < buffer.length; i++) {
                byte data = buffer[i];
                if (parseMultipleOrTemperature(pd, data)) {
                    multipleFlag = true;
                    // intBuffer[0] is the length byte; + 3 adds the type, length and antenna bytes
                    // to the copied frame.
                    int frameLength = pd.intBuffer.get(0);
                    byte[] frameData = Arrays.copyOf(pd.frameBuffer.array(), frameLength + 3);
                    if (pd.frameLength == 0) {
                        //多标签
                        Map<String, String> dataMap = parseTagFrame(frameData);
                        // A null EPC ends the whole scan, so later frames in this buffer are not
                        // reported.
                        if(dataMap.get("EPC") == null)
                        {
                            return;
                        }
                        discrete.result(dataMap.get("EPC"), dataMap.get("ant"), dataMap.get("deviceId"), comId, null);
                    } else {
                        //温度
                        Map<String, String> dataMap = parseTemperatureFrame(frameData);
                        if(dataMap.get("EPC") == null)
                        {
                            return;
                        }
                        discrete.result(dataMap.get("EPC"), dataMap.get("ant"), dataMap.get("deviceId"), comId, dataMap.get("temperature"));
                    }
                    // All four parsers restart after a frame, so a partial frame another parser
                    // had begun is dropped.
                    resetParser(commandParseData);
                    resetParser(this.singleData);
                    resetParser(multipleData);
                    resetParser(fixedData);
                    //跳过帧结束后的下一个字节
                    i++;
                }
            }
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.getStackTrace();
        }

    }

    //温度标签帧数据解析
    private Map parseTemperatureFrame(byte[] frameData) {
        // Decodes [type][len][rssi][temp integer][temp fraction][EPC][antenna], where the EPC
        // fills the length - 6 bytes in between. The temperature is both bytes as unsigned
        // decimals joined by a dot, with no zero-padding of the fraction: 0x19 and 0x05 give
        // "25.5", 0x19 and 0x32 give "25.50".
        Map<String, String> dataMap = new HashMap<String, String>();
        String deviceId =String.valueOf(DataConvert.byteToInt(frameData[0]));
        int index = frameData.length - 5 - 1;
        byte[] bytes = new byte[index];
        byte[] tempBuffers = new byte[2];
        String rssi = DataConvert.bytesToHexString(frameData[2]);
        System.arraycopy(frameData, 3, tempBuffers, 0, 2);
        StringBuffer tempBuffer = new StringBuffer();
        String pre = String.valueOf(DataConvert.byteToInt(tempBuffers[0]));
        String tail = String.valueOf(DataConvert.byteToInt(tempBuffers[1]));
        tempBuffer.append(pre);
        tempBuffer.append(".");
        tempBuffer.append(tail);
        System.arraycopy(frameData, 5, bytes, 0, index);
        String epc = DataConvert.bytesToHexString(bytes);
        String antId = String.valueOf(DataConvert.byteToInt(frameData[frameData.length - 1]));
        dataMap.put("deviceId", deviceId);
        dataMap.put("rssi",rssi);
        dataMap.put("temperature", tempBuffer.toString());
        dataMap.put("EPC",epc);
        dataMap.put("ant",antId);
        return dataMap;
    }

    //定长帧数据解析
    private Map parseFixedFrame(byte[] frameData) {
        // Decodes the fixed 18-byte layout [type][0x12][rssi][temp integer][temp fraction][12 EPC
        // bytes][antenna], building the temperature string as parseTemperatureFrame does.
        Map<String, String> dataMap = new HashMap<String, String>();
        String deviceId =String.valueOf(DataConvert.byteToInt(frameData[0]));
        int len = 12;
        byte[] tempBuffers = new byte[2];
        String rssi = DataConvert.bytesToHexString(frameData[2]);
        System.arraycopy(frameData, 3, tempBuffers, 0, 2);
        StringBuffer tempBuffer = new StringBuffer();
        String pre = String.valueOf(DataConvert.byteToInt(tempBuffers[0]));
        String tail = String.valueOf(DataConvert.byteToInt(tempBuffers[1]));
        tempBuffer.append(pre);
        tempBuffer.append(".");
        tempBuffer.append(tail);
        byte[] bytes = new byte[len];
        System.arraycopy(frameData, 5, bytes, 0, len);
        String epc = DataConvert.bytesToHexString(bytes);
        String antId = String.valueOf(DataConvert.byteToInt(frameData[frameData.length - 1]));
        dataMap.put("deviceId", deviceId);
        dataMap.put("rssi",rssi);
        dataMap.put("temperature", tempBuffer.toString());
        dataMap.put("EPC",epc);
        dataMap.put("ant",antId);
        return dataMap;
    }

    /**
     * Same loop as dispatchMultiple for fixed-length frames; the frame passed on is exactly the 18
     * buffered bytes, since intBuffer[0] holds the only accepted length, 0x12.
     */
    private void dispatchFixed(ParseData pd, byte[] buffer, String comId, CallBack.Discrete discrete) {
        if (discrete == null) {
            return;
        }

        String temperatureSt = null;
        try {
            for (int i = 0; i < buffer.length; i++) {
                byte data = buffer[i];
                if (parseFixedLength(pd, data)) {
                    fixedFlag = true;
                    int frameLength = pd.intBuffer.get(0);
                    Map<String, String> dataMap = parseFixedFrame(Arrays.copyOf(pd.frameBuffer.array(), frameLength));

                    // As in the other dispatchers, a null EPC stops the scan of the rest of
                    // buffer.
                    if(dataMap.get("EPC") == null)
                    {
                        return;
                    }

                    discrete.result(dataMap.get("EPC"),dataMap.get("ant"), dataMap.get("deviceId"), comId, dataMap.get("temperature"));
                    resetParser(commandParseData);
                    resetParser(this.singleData);
                    resetParser(multipleData);
                    resetParser(fixedData);
                    //跳过帧结束后的下一个字节
                    i++;
                }
            }
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.getStackTrace();
        }
    }

    //定长解析定义
    private boolean parseFixedLength(ParseData pd, byte data){
        // Feeds one byte into the fixed-length state machine: 0x00 head, type, a length byte that
        // must pass Regex.isDecNumber on its hex text and equal 0x12, then 16 data bytes and a
        // checksum over the 18 buffered bytes. Any other length byte restarts the search for a
        // head.
        try {
            if (pd.readPos < 3) {
                switch (pd.readPos) {
                    case 0:
                        if (data == 0x00) {
                            pd.head[0] = data;
                            pd.readPos++;
                        } else {
                            resetParser(pd);
                        }
                        break;
                    case 1:
                        pd.type = data;
                        pd.frameBuffer.clear();
                        pd.frameBuffer.put(data);
                        pd.readPos++;
                        break;
                    case 2:
                        if (Regex.isDecNumber(DataConvert.bytesToHexString(data))) {
                            int length = DataConvert.byteToInt(data);
                            if (length == 0x12) {
                                pd.reserved[0] = (byte) length;
                                pd.dataLength = (short) length;
                                pd.intBuffer.clear();
                                pd.intBuffer.put(data);
                                pd.frameBuffer.put(data);
                                pd.readPos++;
                                pd.writePos = 0;
                            } else {
                                resetParser(pd);
                            }

                        } else {
                            resetParser(pd);
                        }
                        break;
                }
            } else {
                // dataLength - 2 because the type and length bytes already count toward the 18
                // buffered bytes.
                if (pd.writePos < (pd.dataLength - 2)) {
                    pd.frameBuffer.put(data);
                    pd.writePos++;
                } else {
                    byte[] frameData = Arrays.copyOf(pd.frameBuffer.array(), pd.dataLength);
                    byte checkBytes = checksum(frameData, frameData.length);
                    // As in the other tag parsers, a mismatch waits for another candidate checksum
                    // unless the byte is 0xFF.
                    if (checkBytes == data) {
                        multipleFlag = false;
                        singleFrameFlag = false;
                        resetParser(pd);
                        return true;
                    }else if (data == (byte) 0xFF) {
                        resetParser(pd);
                    }
                }
            }
        }catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Runs every byte through parseSingle; parseSingle has just cleared multipleFlag, so
     * parseTagFrame reads each completed frame in its single-tag layout, and it is reported
     * without a temperature.
     */
    private void dispatchSingle(ParseData pd, byte[] buffer, String comId, CallBack.Discrete discrete) {
        if(discrete == null){
            return;
        }
        try {
            for(int i=0; i<buffer.length; i++){
                byte data = buffer[i];
                if (parseSingle(pd,data)) {
                    singleFrameFlag = true;
                    int frameLength = pd.intBuffer.get(0);
                    // frameLength is the fixed 12, so 15 bytes are copied: type, 12 EPC bytes,
                    // antenna and one further byte of the backing array.
                    byte[] frameData = Arrays.copyOf(pd.frameBuffer.array(), frameLength + 3);
                    Map<String, String> dataMap = parseTagFrame(frameData);
                    if(dataMap != null){
                        if(dataMap.get("EPC") == null)
                        {
                            return;
                        }
                        discrete.result(dataMap.get("EPC"), dataMap.get("ant"), dataMap.get("deviceId"), comId, null);
                    }
                    resetParser(commandParseData);
                    resetParser(this.singleData);
                    resetParser(multipleData);
                    resetParser(fixedData);
                    //跳过帧结束后的下一个字节
                    i++;
                }
            }
        }catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.getStackTrace();
        }
    }

    /**
     * Feeds one byte into the command-response state machine: head 0xE4 or 0xE0, a length byte L
     * of at most 70, address, type, L - 3 payload bytes, then a checksum over head, length,
     * address, type and payload from writeFrameChecksum. L counts everything after itself, as in
     * buildFrame, so L = 4 means one payload byte. Any checksum mismatch resets at once, unlike
     * the tag parsers.
     */
    private boolean feedReceiveByte(ParseData pd, byte data){
        try {
            if (pd.readPos < 4) {
                switch (pd.readPos) {
                    case 0:
                        // Other bytes leave readPos at 0, so noise before a head is skipped one
                        // byte at a time.
                        if (data == (byte) 0xE4 || data == (byte) 0xE0) {
                            pd.head[0] = data;
                            pd.readPos++;
                        } else {
                            pd.readPos = 0;
                        }
                        break;
                    case 1:
                        int length = DataConvert.byteToInt(data);
                        if (length > 70) {
                            resetParser(pd);
                        } else {
                            pd.reserved[0] = (byte) length;
                            pd.dataLength = (short) length;
                            pd.readPos++;
                            pd.intBuffer.clear();
                            pd.intBuffer.put(data);
                        }
                        break;
                    case 2:
                        pd.flagD = data;
                        pd.readPos++;
                        break;
                    case 3:
                        pd.type = data;
                        pd.readPos++;
                        pd.frameBuffer.clear();
                        pd.frameBuffer.put(data);
                        pd.writePos = 0;
                        break;
                }
            } else {
                // The buffer holds the type plus writePos payload bytes; after L - 3 payload bytes
                // the next byte is the checksum.
                if (pd.writePos < (pd.dataLength - 3)) {
                    pd.frameBuffer.put(data);
                    pd.writePos++;
                } else {
                    // L - 2 bytes is the type plus the payload, e.g. 2 bytes when L = 4.
                    byte[] ba = Arrays.copyOf(pd.frameBuffer.array(), pd.dataLength - 2);
                    byte cs = writeFrameChecksum(pd, ba, ba.length);
                    if (cs == data) {
                        resetParser(pd);
                        return true;
                    } else {
                        resetParser(pd);
                    }
                }
            }
        } catch (Exception e) {

            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Scans the whole buffer for command responses and stores each as a ReceiveData under its
     * address byte, so a later response from the same address replaces an earlier one. Returns the
     * index just after the last completed response, or 0 if none completed in this buffer.
     */
    private int feedReceiveBytes(ParseData pd, byte[] buffer){
        int fix = 0;
        try {
            for (int i = 0; i < buffer.length; i++) {
                byte data = buffer[i];
                if (feedReceiveByte(pd,data)) {
                    int index = pd.intBuffer.get(0);
                    // index is the length byte L; the stored frame is the L - 2 bytes of type and
                    // payload.
                    byte[] frameData = Arrays.copyOf(pd.frameBuffer.array(), index - 2);
                    ReceiveData rd = new ReceiveData(pd.flagD, index, frameData, getCommMode());
                    receiveDataMap.put(pd.flagD,rd);
                    fix = i + 1;
                    resetParser(commandParseData);
                    resetParser(this.singleData);
                    resetParser(multipleData);
                    resetParser(fixedData);
                }
            }
        }catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.getStackTrace();
        }
        return fix;
    }

    /**
     * Entry point for each read. A null buffer means the link failed, and when comId is not a
     * valid IP address it is reported to the listener as a serial port error. Otherwise command
     * responses are taken first and only bytes after the last complete one reach the inventory
     * parsers; e.g. a 20-byte read whose response ends at index 7 passes indices 8 to 19 on.
     */
    public void parseBuffer(byte[] readBuffer, String comId, CallBack.Discrete discrete) {
        try {
            if (readBuffer == null) {
                if (!Regex.isValidIP(comId)) {
                    discrete.serialPortException(comId, true);
                }
                return;
            }
            int fix = feedReceiveBytes(commandParseData, readBuffer);
            //接收命令数据
            if(fix == readBuffer.length){
                return;
            }
            
            byte[] tail = null;
            // When fix is 0 the tail is a full copy of the buffer.
            if(readBuffer.length > fix) {
                tail = new byte[readBuffer.length - fix];
                if (tail.length > 0) {
                    System.arraycopy(readBuffer,fix,tail,0, tail.length);
                    readBuffer = tail;
                }

            }

            //接收到盘点数据
            dispatchMultiple(multipleData,readBuffer, comId,discrete);
            dispatchSingle(singleData, readBuffer, comId, discrete);
            dispatchFixed(fixedData,readBuffer, comId,discrete);

        }catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ParseData.class), e, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rewinds only the read and write positions; the buffers, intBuffer and frameLength keep their
     * contents until the next frame overwrites them, which the dispatchers rely on when they read
     * a frame after its parser returns true.
     */
    private void resetParser(ParseData pd){
        pd.readPos = 0;
        pd.writePos = 0;
    }
}
