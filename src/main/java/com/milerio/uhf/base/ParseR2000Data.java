/*
 * Builds command frames for a reader and decodes the bytes the reader sends back. Outgoing
 * requests go through sendData, which fills the header fields of a ParseData and passes the frame
 * from getSendCMD to the serial port or the socket. excute pairs such a send with a wait and hands
 * the result to a Function. Incoming bytes go through parseBuffer, which feeds them one at a time
 * to the trandPackageV2 state machine kept in parseData. Each frame that passes its checksum is
 * routed by command byte to tag, GPS, heartbeat or infrared callbacks, or stored in
 * receiveDataMap. The other methods convert antenna, frequency and area settings between AntStruct
 * or boolean arrays and frame byte layouts, and setVersion picks which antenna layout applies.
 */
package com.milerio.uhf.base;

import com.milerio.bean.AntStruct;
import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.ParseData;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.GPSInfoTool;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ParseR2000Data extends BasePackage {
    /**
     * Antenna count that setAntAllChannel dispatches on; it stays -1 until setVersion parses a
     * version, and while it is -1 that method returns null.
     */
    private int channel = -1;
    /**
     * Request that excute sends; it must be set before excute is called, because excute reads its
     * fields without a null check.
     */
    protected DataPackage dataPackage = null;
    private long startTime,endTime;

    public int getChannel() {
        return channel;
    }

    protected void setChannel(int channel) {
        this.channel = channel;
    }

    public void setVersion(String versionNoStr){
        // Only the last two characters are read, and a string shorter than two characters makes
        // substring throw. Example: "V1.32" gives channel 32; "V1.05" gives 5, which the next
        // check raises to 4. A suffix that fails Regex.isDecNumber leaves channel unchanged.
        String versionStr = versionNoStr.substring(versionNoStr.length() - 2, versionNoStr.length());
        if(Regex.isDecNumber(versionStr)){
            setChannel(Integer.parseInt(versionStr));
            if (getChannel() < 7) setChannel(4);
        }
    }

    /**
     * Waits for a reply only if the send succeeded, but fun.callback runs in both cases with
     * whatever resultBuffer and resultLength hold at that point.
     */
    public Object excute(Function fun) {
        DataPackage data = dataPackage;
        if (sendData(data.parseData, data.flagD, data.data, data.sizeOfData, data.dataLen)){
            getCallBack(data.resultBuffer, data.resultLength, data.responseFlag, data.timeout);
        }
        return fun.callback(data.resultBuffer, data.resultLength);
    }

    private void printTestTime(){
        // Prints the milliseconds elapsed since startTime, and the same value in seconds.
        endTime = System.currentTimeMillis();
        double diff = Double.parseDouble(Long.toString(endTime - startTime));
        System.out.println("Test Time"+diff+"ms，current"+diff/1000+"s");
    }

    protected ParseR2000Data(){}
    private static volatile ParseR2000Data sInstance = null;
    /**
     * Creates the shared instance on first use; the volatile field and the second null check
     * inside the lock ensure concurrent first calls create only one object.
     */
    public static ParseR2000Data instance() {
        if (sInstance == null) {
            synchronized (ParseR2000Data.class) {
                if (sInstance == null) {
                    sInstance = new ParseR2000Data();
                }
            }
        }
        return sInstance;
    }

    // Frame: 'C', 'M', command, flag, length low, length high, payload, XOR checksum of the payload
    protected byte[] getSendCMD(ParseData packageData,byte[] payload,int payloadLength){
        // Six header bytes, then the payload, then one checksum byte: payloadLength 3 gives a
        // 10-byte frame with the checksum at index 9.
        byte[] data = new byte[7 + payloadLength];
        int numberOfDataPackages = 0;
        data[numberOfDataPackages] = packageData.head[0];
        ++numberOfDataPackages;
        data[numberOfDataPackages] = packageData.head[1];
        ++numberOfDataPackages;
        data[numberOfDataPackages] = packageData.flagD;
        ++numberOfDataPackages;
        data[numberOfDataPackages] = packageData.flagF;
        ++numberOfDataPackages;
        data[numberOfDataPackages] = packageData.reserved[0];
        ++numberOfDataPackages;
        data[numberOfDataPackages] = packageData.reserved[1];
        ++numberOfDataPackages;
        if (payloadLength > 0) {
            // Copies only payloadLength bytes, so any extra trailing bytes in payload, such as the
            // flagE byte sendData appends, do not appear in the frame.
            for (int j = 0; numberOfDataPackages < data.length && j < payloadLength; ++j, ++numberOfDataPackages) {
                data[numberOfDataPackages] = payload[j];
            }
        }
        // The XOR covers indexes 6 through 5 + payloadLength, which is the payload alone; with no
        // payload the checksum is 0x00, written at index 6.
        data[numberOfDataPackages] = computeXorRange(data, 6, payloadLength);
        return data;
    }

    /**
     * Overwrites the head, flagD, flagF and reserved fields of packageData before building the
     * frame from them.
     */
    protected boolean sendData(ParseData packageData,byte command,byte[] params,int option,int length){
        packageData.head[0] = (byte) 0x43;
        packageData.head[1] = (byte) 0x4D;
        packageData.flagD = command;
        packageData.flagF = 0x00;
        // The length is written low byte first: 300 gives 0x2C, then 0x01. Lengths above 65535
        // lose their top bits.
        packageData.reserved[0] = (byte) length;
        packageData.reserved[1] = (byte) (length / 256);
        byte[] temp;
        if (length > 0) {
            // temp holds params followed by flagE in its last slot; if params is shorter than
            // length, copyOf pads it with zeros.
            temp = Arrays.copyOf(params, length + 1);
        } else {
            temp = new byte[1];
        }
        temp[length] = packageData.flagE;
        byte[] sendCMD = getSendCMD(packageData, temp, length);
        // The serial port takes priority; the socket is used only when getSerialPort returns null.
        return (getSerialPort() != null) ?
                comSendData(getSerialPort(), sendCMD) :
                socketSendData(getSocket(), sendCMD);
    }

    /**
     * Takes one received byte per call and returns true only on the byte that completes a frame
     * whose checksum matches. readPos tracks the header position (0 to 5) and writePos the payload
     * position; both live in packageData between calls. The lock on this serialises concurrent
     * calls on the same instance.
     */
    protected boolean trandPackageV2(ParseData packageData, byte responseData) {
        synchronized (this) {
            try {
                if (packageData.readPos < 6) {
                    switch (packageData.readPos) {
                        case 0:
                            // Any byte other than 'C' restarts the search for a frame.
                            if (responseData == (byte) 0x43) {
                                ++packageData.readPos;
                            } else {
                                resetParseState(packageData);
                            }
                            return false;
                        case 1:
                            if (responseData == (byte) 0x4D) {
                                ++packageData.readPos;
                            } else {
                                // A byte other than 'M' after 'C' drops back to waiting for 'C';
                                // that byte is not itself checked as a new 'C'.
                                packageData.readPos = 0;
                            }
                            return false;
                        case 2:
                            packageData.flagD = responseData;
                            ++packageData.readPos;
                            return false;
                        case 3:
                            packageData.flagF = responseData;
                            ++packageData.readPos;
                            return false;
                        case 4:
                            int low = DataConvert.byteToInt(responseData);
                            // Frames that declare more than 80 payload bytes are rejected, which
                            // also bounds how much is written into frameBuffer.
                            if (low > 80) {
                                resetParseState(packageData);
                                return false;
                            } else {
                                packageData.reserved[0] = (byte) low;
                                packageData.dataLength = (short) low;
                                packageData.intBuffer.clear();
                                // The low length byte is kept in intBuffer because the checksum
                                // step later reads the payload count from intBuffer.get(0).
                                packageData.intBuffer.put(responseData);
                                ++packageData.readPos;
                                return false;
                            }
                        case 5:
                            int high = DataConvert.byteToInt(responseData);
                            // Only a zero high length byte is accepted, so a valid payload is 0 to
                            // 80 bytes long.
                            if (high == 0) {
                                packageData.reserved[1] = (byte) high;
                                ++packageData.readPos;
                                packageData.writePos = 0;
                                packageData.frameBuffer.clear();
                                return false;
                            } else {
                                resetParseState(packageData);
                                return false;
                            }
                        default:
                            return false;
                    }
                } else {
                    // Collects exactly dataLength payload bytes, and the next byte is treated as
                    // the checksum. With length 0, the byte right after the header is the checksum
                    // and must be 0x00.
                    if (packageData.writePos < packageData.dataLength) {
                        packageData.frameBuffer.put(responseData);
                        ++packageData.writePos;
                        return false;
                    } else {
                        byte[] receiveBuf = Arrays.copyOf(packageData.frameBuffer.array(), packageData.dataLength);
                        if (receiveBuf == null) {
                            return false;
                        } else {
                            // Recomputes the XOR over the payload and stores it in flagE, then
                            // compares it with the received checksum byte.
                            packageData.flagE = computeXorChecksum(receiveBuf, packageData.intBuffer.get(0));
                            if (packageData.flagE == responseData) {
                                // Parse state is reset on both match and mismatch, but frameBuffer
                                // and reserved[0] keep the payload, so parseBuffer can read it
                                // after a true return.
                                resetParseState(packageData);
                                return true;
                            } else {
                                resetParseState(packageData);
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    /**
     * XOR of the first count bytes; a count of 0 gives 0x00.
     */
    private byte computeXorChecksum(byte[] data, int count) {
        byte z = 0x00;
        for (int i = 0; i < count; ++i) {
            z ^= data[i];
        }
        return z;
    }

    /**
     * XOR of count bytes starting at offset; used when building outgoing frames.
     */
    private static byte computeXorRange(byte[] data, int offset, int count) {
        byte xor = 0x00;
        for (int at = offset; at < offset + count; at++) {
            xor ^= data[at];
        }
        return xor;
    }

    /**
     * Reports one tag read through callBack.readData. Payloads of one byte or less, and payloads
     * that parseTagInfo rejects, produce no callback.
     */
    private void reportTagData(int length, byte[] receiveBuf, Map<String, String> parmeters, String readerCode,CallBack.R2000 callBack) {
        if (null == callBack)
            return;
        if (length > 1) {
            Map<String, String> tagInfo = parseTagInfo(receiveBuf);
            if (tagInfo == null)
                return;
            String epc = tagInfo.get("EPC");
            callBack.readData(epc,tagInfo.get("RSSI"),tagInfo.get("ANT"),tagInfo.get("DeviceNo"),tagInfo.get("Direction"), readerCode);
            LoggerUtil.info(Logger.getLogger(""), new Object[]{epc});
        }
    }

    private void reportTagSimple(int length, byte[] receiveBuf, Map<String, String> parmeters,CallBack.R2000 callBack) {
        if (null == callBack)
            return;
        if (length > 1) {
            Map<String, String> tagInfo = buildTagInfo(receiveBuf);
        }
    }

    /**
     * Layout: byte 0 is the EPC length, byte 1 is a flag byte, and the EPC starts at index 2.
     * After it come optional fields in a fixed order: antenna (1 byte), RSSI (1), device number
     * (2, high byte first), direction (1). Example: an EPC length of 12 with the antenna and RSSI
     * flags set needs 16 bytes, with the antenna at index 14 and RSSI at 15. Fields that are
     * absent stay empty strings.
     */
    private Map<String, String> parseTagInfo(byte[] receiveBuf) {
        Map<String, String> parmeters = new HashMap<String, String>();
        Map<String, String> info = new HashMap<String, String>();
        byte[] buf = new byte[5];
        String ant = "";
        String rssi = "";
        String deviceNo = "";
        String direction = "";
        if (receiveBuf == null || receiveBuf.length < 2) return null;
        System.arraycopy(receiveBuf, 0, buf, 0, 1);
        int epcLen = DataConvert.byteToInt(buf[0]);
        System.arraycopy(receiveBuf, 1, buf, 0, 1);
        boolean[] flag = BitOperation.byteToBooleans(buf[0]);
        int extraLen = (flag[0] ? 1 : 0) + (flag[1] ? 1 : 0) + (flag[2] ? 2 : 0) + (flag[3] ? 1 : 0);
        // Checks that the declared EPC length and all flagged fields fit in the buffer before
        // anything is read.
        if (epcLen + 2 + extraLen > receiveBuf.length) return null;
        int index = 0;
        if (flag[0]) {
            System.arraycopy(receiveBuf, epcLen + 2 + index, buf, 0, 1);
            ant = String.valueOf(DataConvert.byteToInt(buf[0]));
            ++index;
        }
        if (flag[1]) {
            System.arraycopy(receiveBuf, epcLen + 2 + index, buf, 1, 1);
            rssi = String.valueOf(DataConvert.byteToInt(buf[1]));
            ++index;
        }
        if (flag[2]) {
            System.arraycopy(receiveBuf, epcLen + 2 + index, buf, 2, 2);
            // The two bytes combine high byte first: 0x01, 0x02 gives "258".
            deviceNo = String.valueOf(DataConvert.byteToInt(buf[2]) << 8 | DataConvert.byteToInt(buf[3]));
            index += 2;
        }
        if (flag[3]) {
            System.arraycopy(receiveBuf, epcLen + 2 + index, buf, 4, 1);
            direction = String.valueOf(DataConvert.byteToInt(buf[4]));
            ++index;
        }
        byte[] epcBuf = new byte[epcLen];
        System.arraycopy(receiveBuf, 2, epcBuf, 0, epcLen);
        String epc = DataConvert.bytesToHexString(epcBuf);
        // An odd EPC length returns null, so reportTagData skips that read.
        if (epcLen % 2 != 0) return null;
        info.put("EPC", epc);
        info.put("ANT", ant);
        info.put("RSSI", rssi);
        info.put("DeviceNo", deviceNo);
        info.put("Direction", direction);
        info.put("communicationMode",getCommMode());
        return info;
    }

    private Map<String, String> buildTagInfo(byte[] receiveBuf) {
        Map<String, String> info = null;
        // Inputs of 10 bytes or fewer return null.
        if(receiveBuf.length>10){
            info = new HashMap<String, String>();
            // The antenna comes from the last two characters of the hex string, parsed as hex and
            // shifted to count from one: a last byte of 0x03 gives ANT "4".
            int ant = Integer.parseInt(DataConvert.bytesToHexString(receiveBuf).substring(DataConvert.bytesToHexString(receiveBuf).length()-2,DataConvert.bytesToHexString(receiveBuf).length()),16);
            // The EPC is the first 12 bytes; an 11-byte input gets one zero byte appended by
            // copyOf.
            String epc = DataConvert.bytesToHexString(Arrays.copyOf(receiveBuf,12));
            info.put("EPC",epc);
            info.put("ANT",String.valueOf(ant+1));
            info.put("communicationMode",getCommMode());
        }
        return info;
    }

    /**
     * Picks the byte layout from channel: 4 uses per-antenna values, 8 and 16 use setAnt16, and 32
     * uses setAnt32. Any other value, including the initial -1, returns null.
     */
    protected byte[] setAntAllChannel(AntStruct structData) {
        if(channel == 4){
            return buildAnt4Bytes(structData);
        }else if(channel == 32){
            return setAnt32(structData);
        }else if(channel == 8 || channel == 16){
            return setAnt16(structData);
        }else {
            return null;
        }
    }

    /**
     * The 36-byte buffer holds four enable bytes followed by eight 4-byte values: four dwell
     * times, then four powers. structData must have at least four entries in each array.
     */
    private byte[] buildAnt4Bytes(AntStruct structData){
        ByteBuffer output = ByteBuffer.allocate(36);
        byte[] ant = new byte[4];
        for (int i = 0; i < ant.length; i++) {
            ant[i] = structData.enable[i];
        }
        output.put(ant);
        byte[] dwell = new byte[4];
        for (int j = 0; j < dwell.length; j++) {
            // The preallocated dwell array is replaced on each pass by the converted value.
            dwell = DataConvert.intToByteArray(structData.dwellTime[j]);
            output.put(dwell);
        }
        byte[] power = new byte[4];
        for (int k = 0; k < power.length; k++) {
            power = DataConvert.intToByteArray(structData.power[k]);
            output.put(power);
        }
        return output.array();
    }

    /**
     * Expands freData bytes 1 to 7 (byte 0 is skipped) into a list of flags, reading each byte's
     * booleans from last to first. The count check stops at 50, so byte 7 adds only 2 flags. This
     * matches the 50-flag, 7-byte layout that frequencyHoppingFilter packs.
     */
    public List frequencyPoint(byte[] freData){
        List<Boolean> freList = new ArrayList<Boolean>();
        int count = 0;
        for (int i = 0; i < 7; i++) {
            boolean[] boolArr = BitOperation.byteToBooleans(freData[i+1]);
            for (int j = boolArr.length-1; j >= 0; j--) {
                if(count!=50){
                    freList.add(boolArr[j]);
                    count++;
                }
            }
        }
        return freList;
    }

    /**
     * Reads bytes 1 to 3 as an unsigned big-endian 24-bit value and divides it by 1000: 0x0D,
     * 0xF6, 0x38 is 915000, which gives 915.0.
     */
    public double frequencyFixed(byte[] freData){
        double frequency = 0;
        int[] frequencyArr = new int[3];
        for (int i = 0; i < frequencyArr.length; i++) {
            frequencyArr[i] = DataConvert.byteToInt(freData[i+1]);
        }
        frequency = ((double) frequencyArr[0]*256*256+frequencyArr[1]*256+frequencyArr[2])/1000;
        return frequency;
    }

    /**
     * Splits the value into three big-endian bytes, matching the byte[] overload before its
     * division by 1000: 915000 gives 0x0D, 0xF6, 0x38.
     */
    protected byte[] frequencyFixed(int mhz){
        byte[] freBytes = new byte[3];
        freBytes[0] = (byte) (mhz >> 16);
        freBytes[1] = (byte) ((mhz >> 8) % 256);
        freBytes[2] = (byte) (mhz % 256);
        return freBytes;
    }

    /**
     * Pads the input to 50 flags with false, then packs them into 7 bytes; the last byte comes
     * from flags 48 and 49 only. More than 50 input flags throw.
     */
    protected byte[] frequencyHoppingFilter(boolean[] data){
        boolean[] dataByte = new boolean[50];
        for (int i = 0; i < data.length; i++) {
            dataByte[i] = data[i];
        }
        byte[] froBoolAll = new byte[7];
        froBoolAll[0] = BitOperation.booleansReversalToByte(dataByte,0,8);
        froBoolAll[1] = BitOperation.booleansReversalToByte(dataByte,8,16);
        froBoolAll[2] = BitOperation.booleansReversalToByte(dataByte,16,24);
        froBoolAll[3] = BitOperation.booleansReversalToByte(dataByte,24,32);
        froBoolAll[4] = BitOperation.booleansReversalToByte(dataByte,32,40);
        froBoolAll[5] = BitOperation.booleansReversalToByte(dataByte,40,48);
        froBoolAll[6] = BitOperation.booleansReversalToByte(dataByte,48,50);
        return froBoolAll;
    }

    /**
     * Accepts only when p + l fits within the limit for selector a: 4 for 0, 8 for 1, 6 for 2 and
     * 32 for 3; any other selector fails. Example: a = 1, p = 2, l = 6 passes, while l = 7 fails.
     * The arguments are signed bytes, so negative values lower the sum.
     */
    protected boolean filterOperationAreaData(byte a,byte p,byte l){
        if(a == 0){
            if((p+l) > 4){
                return false;
            }
        }else if(a == 1){
            if((p+l) > 8){
                return false;
            }
        }else if(a == 2){
            if((p+l) > 6){
                return false;
            }
        } else if(a == 3){
            if((p+l) > 32){
                return false;
            }
        }else{
            return false;
        }
        return true;
    }

    /**
     * Fills 8 bytes with ant[b] down to ant[a], then ant[d] down to ant[c]; the two ranges must
     * span 8 entries in total to fill the result.
     */
    public byte[] reverse32Ant(byte[] ant,int a,int b,int c,int d){
        byte[] temp = new byte[8];
        int count = 0;
        for (int i = b; i >= a; i--) {
            temp[count] = ant[i];
            count++;
        }
        for (int i = d; i >= c; i--) {
            temp[count] = ant[i];
            count++;
        }
        return temp;
    }

    /**
     * Byte i of the enable field is packed from antennas 19+4i down to 16+4i, then 3+4i down to
     * 4i. Only the first dwell time and the first power times 10 are sent, each repeated four
     * times, for 4 + 16 + 16 bytes.
     */
    public byte[] setAnt32(AntStruct structData){
        ByteBuffer output = ByteBuffer.allocate(36);
        byte[] ant = new byte[4];
        byte[] ant1 = reverse32Ant(structData.enable, 16, 19, 0, 3);
        byte[] ant2 = reverse32Ant(structData.enable, 20, 23, 4, 7);
        byte[] ant3 = reverse32Ant(structData.enable, 24, 27, 8, 11);
        byte[] ant4 = reverse32Ant(structData.enable, 28, 31, 12, 15);
        ant[0] = BitOperation.bytesToByte(ant1);
        ant[1] = BitOperation.bytesToByte(ant2);
        ant[2] = BitOperation.bytesToByte(ant3);
        ant[3] = BitOperation.bytesToByte(ant4);
        byte[] dwellByte = new byte[4];
        dwellByte = DataConvert.intToByteArray(structData.dwellTime[0]);
        byte[] powerBytes = new byte[4];
        // Power is sent scaled by 10: 30 goes out as 300, and antenna32Channel divides by 10 when
        // reading it back.
        powerBytes = DataConvert.intToByteArray(structData.power[0]*10);
        output.put(ant);
        // The loop bound is powerBytes.length, so each group repeats once per byte of the
        // converted value.
        for (int i = 0; i < powerBytes.length; i++) {
            output.put(dwellByte);
        }
        for (int j = 0; j < powerBytes.length; j++) {
            output.put(powerBytes);
        }
        return output.array();
    }

    /**
     * Reads bit j of byte i as antenna 4i+j, from the low nibbles of the first 4 bytes (or 2 bytes
     * when channelCount is 8). Above 16 channels, bit j+4 becomes antenna 16+4i+j. Example: with
     * 32 channels, a byte 0 of 0x21 enables antennas 0 and 17.
     */
    public AntStruct antenna32Channel(byte[] data, int channelCount){
        AntStruct temp = new AntStruct(channelCount);
        int max = 4;
        if(channelCount == 8) max = 2;
        for (int i = 0; i < max; i++) {
            int antByte = DataConvert.byteToInt(data[i]);
            for (int j = 0; j < 4; j++) {
                temp.enable[i*4+j] = (byte) ((antByte & (0x01 << j)) >> j);
            }
        }

        byte[] dwellByte = new byte[4];
        // Only the copy at offset 16 supplies the dwell time, and only the copy at offset 32
        // supplies power, divided by 10; data must be at least 36 bytes long.
        System.arraycopy(data,16,dwellByte,0,4);
        temp.dwellTime[0] = DataConvert.bytesToInt(dwellByte, 0);

        byte[] powerByte = new byte[4];
        System.arraycopy(data,32,powerByte,0,4);
        temp.power[0] = DataConvert.bytesToInt(powerByte, 0)/10;

        if(channelCount <= 16) return temp;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                int antByte = DataConvert.byteToInt(data[i]);
                temp.enable[i*4+j+16] = (byte) ((antByte & (0x01 << (j + 4)))>> (j+4));
            }
        }
        return temp;
    }

    /**
     * Returns 8 entries with the first four left zero and ant[b] down to ant[a] in the last four,
     * so b - a must be 3.
     */
    public byte[] reverse16Ant(byte[] ant,int a,int b){
        byte[] temp = new byte[8];
        int count = 4;
        for (int i = b; i >= a; i--) {
            temp[count] = ant[i];
            count++;
        }
        return temp;
    }

    /**
     * Packs antennas 0-7 into the first two bytes, and antennas 8-15 into bytes 2 and 3 only when
     * state is 0x10; otherwise those two bytes stay zero. Dwell and power times 10 follow, each
     * repeated four times as in setAnt32.
     */
    public byte[] setAnt16(AntStruct structData){
        ByteBuffer output = ByteBuffer.allocate(36);
        byte[] antX4 = new byte[4];
        byte[] ant1 = reverse16Ant(structData.enable, 0, 3);
        byte[] ant2 = reverse16Ant(structData.enable, 4, 7);
        antX4[0] = BitOperation.bytesToByte(ant1);
        antX4[1] = BitOperation.bytesToByte(ant2);

        if(structData.state == 0x10){
            byte[] ant3 = reverse16Ant(structData.enable, 8, 11);
            byte[] ant4 = reverse16Ant(structData.enable, 12, 15);
            antX4[2] = BitOperation.bytesToByte(ant3);
            antX4[3] = BitOperation.bytesToByte(ant4);
        }

        byte[] dwellByte = new byte[4];
        dwellByte = DataConvert.intToByteArray(structData.dwellTime[0]);
        byte[] powerBytes = new byte[4];
        powerBytes = DataConvert.intToByteArray(structData.power[0]*10);
        output.put(antX4);
        for (int i = 0; i < powerBytes.length; i++) {
            output.put(dwellByte);
        }
        for (int j = 0; j < powerBytes.length; j++) {
            output.put(powerBytes);
        }
        return output.array();
    }

    /**
     * Reads the four enable bytes as they are, then dwell times at offsets 4, 8, 12 and 16 and
     * powers at 20, 24, 28 and 32. Unlike the 32-channel decoder, it does not divide power by 10.
     */
    public AntStruct antenna4Channel(byte[] data, int channelCount){
        AntStruct temp = new AntStruct(channelCount);
        for (int i = 0; i < 4; i++) {
            int antByte = DataConvert.byteToInt(data[i]);
            temp.enable[i] = (byte) antByte;
        }

        byte[] dwellByte = new byte[4];
        for (int i = 0; i < dwellByte.length; i++) {
            System.arraycopy(data,4+i*4,dwellByte,0,4);
            temp.dwellTime[i] = DataConvert.bytesToInt(dwellByte, 0);
        }

        byte[] powerByte = new byte[4];
        for (int i = 0; i < powerByte.length; i++) {
            System.arraycopy(data,4+(4+i)*4,powerByte,0,4);
            temp.power[i] = DataConvert.bytesToInt(powerByte, 0);
        }
        return temp;
    }

    /**
     * Returns the state machine to waiting for the first header byte; the contents of frameBuffer
     * are left in place.
     */
    private void resetParseState(ParseData packageData)
    {
        packageData.readPos = 0;
        packageData.writePos = 0;
    }

    /**
     * The payload starts with a device number, high byte first, followed by comma-separated text
     * whose first field gives the sentence type. Example: 0x01, 0x02 becomes device "00258".
     * callBack must be non-null here, unlike in reportTagData.
     */
    private void handleGpsData(String readerCode, CallBack.R2000 callBack, int length, byte[] data){
        int deviceNo = DataConvert.byteToInt(data[0]) << 8 | DataConvert.byteToInt(data[1]);
        byte[] receiveBuf = new byte[data.length - 2];
        System.arraycopy(data, 2, receiveBuf, 0, receiveBuf.length);
        // The bytes are decoded with the platform default charset.
        String str = new String(receiveBuf);
        String[] gpsInfo = str.split(",");
        GPS_DataInfo gpsDataInfo = new GPS_DataInfo();
        String gpsType = gpsInfo[0];
        gpsDataInfo.setOriginalData(str);
        gpsDataInfo.setDeviceNo(String.format("%05d", deviceNo));
        gpsDataInfo.setType(GPSInfoTool.queryGPSDataType(gpsType));
        gpsDataInfo.setGPGGAType(GPSInfoTool.queryGPGGA(gpsInfo));
        callBack.GPSInfo(gpsDataInfo);
    }

    /**
     * Frames may span several calls, because parse state lives in parseData; a single call may
     * also complete several frames.
     */
    public void parseBuffer(byte[] data, String readerCode, CallBack.R2000 callBack) {
        try {
            // A null buffer triggers serialPortException only when readerCode is not a valid IP
            // address; otherwise the method just returns.
            if (null == data) {
                if(!Regex.isValidIP(readerCode)){
                    callBack.serialPortException(readerCode,true);
                }
                return;
            }
            Map<String, String> p = null;
            for (int m = 0; m < data.length; m++) {
                if (trandPackageV2(parseData,data[m])) {
                    // The payload length comes from the low length byte, which the header check
                    // capped at 80.
                    int len = DataConvert.byteToInt(parseData.reserved[0]);
                    byte[] receiveBuf = Arrays.copyOf(parseData.frameBuffer.array(), len);
                    switch (parseData.flagD) {
                        case 0x10:
                            handleHeartBeat(len, receiveBuf, readerCode, callBack);
                            break;
                        case 0x2C:
                            handleInfraredSerial(len, receiveBuf, readerCode, callBack);
                            break;
                        case (byte) 0xF1:
                            if (len > 1) {
                                handleGpsData(readerCode, callBack, len, receiveBuf);
                            }
                            break;
                        case (byte) 0xE5:
                        case (byte) 0xEA:
                            // One-byte replies to these commands are also stored in receiveDataMap
                            // under their command byte, before the checks below run.
                            if(len == 1){
                                receiveDataMap.put(parseData.flagD, new ReceiveData(parseData.flagD, len, receiveBuf, readerCode));
                            }

                            // A 7-byte 0xEA frame is an infrared trigger event, not a tag read.
                            if(parseData.flagD == (byte)0xEA && len == 7){
                                handleInfraredTrigger(len, receiveBuf, readerCode, callBack);
                                break;
                            }

                            // A one-byte 0xE5 frame with flag 0x02 marks the end of a single read
                            // round.
                            if (parseData.flagD == (byte)0xE5 && parseData.flagF ==(byte) 0x02 && len == 1) {
                                callBack.onceReadTagEnd(true);
                                break;
                            }

                            // All remaining frames go to tag reporting, which ignores payloads
                            // shorter than two bytes.
                            reportTagData(len, receiveBuf, p, readerCode, callBack);
                            break;
                        default:
                            // Commands without a route are stored under their command byte for
                            // other code to read.
                            receiveDataMap.put(parseData.flagD, new ReceiveData(parseData.flagD, len, receiveBuf, readerCode));
                            break;
                    }
                }
            }
        }catch (Exception ex) {
            // Exceptions from callbacks or malformed payloads are printed and stop processing of
            // the rest of this buffer; parse state stays where it was.
            ex.printStackTrace();
        }
    }

    /**
     * Payload: device type, battery, a trigger flag (1 means triggered), two identifier bytes and
     * two temperature bytes; the identifier and temperature are passed on as hex strings.
     */
    private void handleInfraredTrigger(int len, byte[] receiveBuf, String readerCode, CallBack.R2000 callBack) {
        if(len!=7)return;
        byte[] mac = new byte[2];
        byte[] temperature = new byte[2];
        byte deviceType = receiveBuf[0];
        byte battery = receiveBuf[1];
        boolean trigger = (receiveBuf[2]==1)?true:false;
        System.arraycopy(receiveBuf, 3, mac, 0, 2);
        System.arraycopy(receiveBuf, 5, temperature, 0, 2);
        String INTDeviceNo = DataConvert.bytesToHexString(mac);
        callBack.infraredTrigger(trigger, DataConvert.bytesToHexString(temperature), INTDeviceNo, readerCode);
    }

    /**
     * Payload: a signal flag (0x01 means true) and two bytes turned into a number formatted to
     * five digits; the whole payload is also passed on as hex.
     */
    private void handleInfraredSerial(int len, byte[] receiveBuf, String readerCode, CallBack.R2000 callBack) {
        if(len!=3)return;
        boolean isSignal = false;
        byte[] soundIntensity = new byte[2];
        if(receiveBuf[0] == 0x01){
            isSignal = true;
        }
        soundIntensity[0] = receiveBuf[1];
        soundIntensity[1] = receiveBuf[2];
        int intNumber = DataConvert.bytesToIntAll(soundIntensity);
        String INTDeviceNo = String.format("%05d",intNumber);
        callBack.infraredTrigger(isSignal, DataConvert.bytesToHexString(receiveBuf), INTDeviceNo, readerCode);
    }

    /**
     * Three bytes carry a two-byte device identifier and a reader number; one byte carries only
     * the reader number, and the device identifier is passed as null. Other lengths are ignored.
     */
    private void handleHeartBeat(int len, byte[] receiveBuf, String readerCode, CallBack.R2000 callBack) {
        if(len == 3){
            byte[] mac = Arrays.copyOf(receiveBuf, 2);
            byte groupNumberB = receiveBuf[2];
            String readerNo = DataConvert.bytesToHexString(groupNumberB);
            String INTDeviceNo = DataConvert.bytesToHexString(mac);
            callBack.heartBeat(readerNo, INTDeviceNo, readerCode);
        }else if (len == 1){
            byte groupNumberB = receiveBuf[0];
            callBack.heartBeat(DataConvert.bytesToHexString(groupNumberB),null,readerCode);
        }
    }
}
