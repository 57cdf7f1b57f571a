/*
 * Builds and sends reader command frames and reassembles reply bytes into frames, in two wire
 * formats plus an Xmode frame. V1 sends head 0xE0, receives head 0xE1, and uses one length byte
 * and an additive checksum. V2 uses head 0x43 0x4D, two length bytes and an XOR over sequence and
 * data. The excute methods send the shared dataPackage over the serial port when getSerialPort()
 * returns one, else the socket, wait through the inherited getCallBack methods, then pass the
 * result buffer to a Function. Incoming bytes pass one at a time through a state machine kept in
 * the inherited receiveParseData, so a frame may span several reads. Completed frames go to
 * decoding handlers that notify a CallBack.Dev2_4g, or are stored in receiveDataMap under their
 * flagD.
 */
package com.milerio.uhf.base;

import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.FunctionDouble;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.ParseData;
import com.milerio.bean.Reader2_4g;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.util.BitOperation;
import com.milerio.util.CRC16;
import com.milerio.util.DataConvert;
import com.milerio.util.GPSInfoTool;
import com.milerio.util.HighFrquencyUtil;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * One shared instance holds both the outgoing dataPackage and the parser state it inherits, so
 * callers go through instance() rather than the protected constructor.
 */
public class Parse2_4gData extends BasePackage {
  /**
   * Created lazily by instance(); that method is synchronized on the class, so concurrent first
   * calls still build only one object.
   */
  private static volatile Parse2_4gData instance;

  protected ParseData parseData = new ParseData();
  /**
   * Must be set before any excute method runs; they read it without a null check.
   */
  protected DataPackage dataPackage = null;

  private Reader2_4g reader;
  private CallBack.Dev2_4g callBack;

  private long startTime;
  private long endTime;

  public static boolean enabled = false;

  public Reader2_4g getReader() {
    return reader;
  }

  public void setReader(Reader2_4g reader) {
    this.reader = reader;
  }

  public CallBack.Dev2_4g getCallBack() {
    return callBack;
  }

  public void setCallBack(CallBack.Dev2_4g callBack) {
    this.callBack = callBack;
  }

  protected Parse2_4gData() {}

  public static synchronized Parse2_4gData instance() {
    if (instance == null) {
      synchronized (Parse2_4gData.class) {
        if (instance == null) {
          instance = new Parse2_4gData();
        }
      }
    }
    return instance;
  }

  /**
   * isProtocol() selects V1 framing through sendData when true and V2 through sendDataV2
   * otherwise. The wait for a reply runs only if the send reports success, but function.callback
   * always runs, so after a failed send it sees whatever resultBuffer and resultLength already
   * hold.
   */
  public Object excute(Function function) {
    DataPackage data = this.dataPackage;

    if (isProtocol()) {
      if (sendData(data.parseData, data.flagD, data.data, data.sizeOfData, data.dataLen)) {
        getCallBack(data.resultBuffer, data.resultLength, data.responseFlag, data.timeout);
      }
    } else {
      if (sendDataV2(data.parseData, data.flagD, data.data, data.sizeOfData, data.dataLen)) {
        getCallBack(data.resultBuffer, data.resultLength, data.responseFlag, data.timeout);
      }
    }

    return function.callback(data.resultBuffer, data.resultLength);
  }

  // head + flagF + reserved + data + CRC16 (high byte first)
  private byte[] buildXmodeFrame(ParseData parseData, byte[] data, int dataLen) {
    // Five bytes beyond the payload: three header bytes and two CRC bytes; e.g. dataLen 3 gives 8
    // bytes with the CRC at indexes 6 and 7.
    byte[] sendData = new byte[5 + dataLen];
    int i = 0;
    sendData[i++] = parseData.head[0];
    sendData[i++] = parseData.flagF;
    sendData[i++] = parseData.reserved[0];
    if (dataLen > 0) {
      for (int j = 0; i < sendData.length && j < dataLen; i++, j++) {
        sendData[i] = data[j];
      }
    }

    // The CRC covers the data array as passed, not the header; sendDataXmode passes exactly len
    // bytes, or a one-element array when len is 0 or less.
    int crc = CRC16.calc(data) & 0xffff;
    sendData[i++] = (byte) ((crc >> 8) & 0xff);
    sendData[i++] = (byte) ((crc) & 0xff);

    return sendData;
  }

  /**
   * Writes head, flagF and flagE into the given parseData, with flagE going into reserved[0], so
   * buildXmodeFrame can read them; then sends over the serial port if present, else the socket.
   */
  public boolean sendDataXmode(
      ParseData parseData, byte head, byte flagF, byte flagE, byte[] data, int sizeOfData, int len) {

    // head
    parseData.head[0] = head;
    parseData.flagF = flagF;
    parseData.reserved[0] = flagE;

    byte[] sendData = null;
    if (len > 0) {
      sendData = new byte[len];
      // Arrays.copyOf truncates data to len bytes, or pads with zeros when data is shorter.
      sendData = Arrays.copyOf(data, len);
    } else {
      sendData = new byte[1];
      sendData = Arrays.copyOf(sendData, 1);
    }

    sendData = buildXmodeFrame(parseData, sendData, len);

    boolean isSuccess = false;

    if (getSerialPort() != null) {
      isSuccess = comSendData(getSerialPort(), sendData);
    } else {
      isSuccess = socketSendData(getSocket(), sendData);
    }

    return isSuccess;
  }

  /**
   * Same send-then-wait order as excute, using the Xmode frame and getCallBackXmode; the callback
   * runs whether or not the send succeeded.
   */
  public Object excuteXmode(Function function) {
    DataPackage data = this.dataPackage;

    if (sendDataXmode(
        data.parseData, data.head, data.flagF, data.flagE, data.data, data.sizeOfData, data.dataLen)) {
      getCallBackXmode(data.resultBuffer, data.resultLength, data.responseFlag, data.timeout);
    }

    return function.callback(data.resultBuffer, data.resultLength);
  }

  /**
   * Sends one command and waits twice, for two replies, then hands both to callbackDouble. data
   * and data2 are the same package object, so both waits fill the same resultBuffer and
   * resultLength, and each copy starts at index 0 of that buffer. If the send fails, both tagData
   * entries stay null and tagAndBlockLen holds zeros.
   */
  public Object excuteDouble(FunctionDouble function) {
    DataPackage data = this.dataPackage;
    DataPackage data2 = this.dataPackage;

    IntBuffer tagAndBlockLen = IntBuffer.allocate(2);
    ByteBuffer[] tagData = new ByteBuffer[2];
    tagAndBlockLen.clear();

    if (isProtocol()) {
      if (sendData(data.parseData, data.flagD, data.data, data.sizeOfData, data.dataLen)) {
        getCallBack(data.resultBuffer, data.resultLength, data.responseFlag, data.timeout);

        // put the first tagLen to first pos in array.
        tagAndBlockLen.put(data.resultLength.get(0));
        // put advances the buffer position, so the first length lands at index 0 and the second at
        // index 1; get(0) and get(1) read by absolute index.
        tagData[0] = ByteBuffer.allocate(tagAndBlockLen.get(0));
        byte[] front_byteData_16 = Arrays.copyOf(data.resultBuffer.array(), tagAndBlockLen.get(0));
        tagData[0].put(front_byteData_16);

        getCallBack(data2.resultBuffer, data2.resultLength, data2.responseFlag, data2.timeout);

        // put the second tagLen to second pos in array.
        tagAndBlockLen.put(data2.resultLength.get(0));
        tagData[1] = ByteBuffer.allocate(tagAndBlockLen.get(1));
        byte[] back_byteData_16 = Arrays.copyOf(data.resultBuffer.array(), tagAndBlockLen.get(1));
        tagData[1].put(back_byteData_16);
      }
    } else {
      if (sendDataV2(data.parseData, data.flagD, data.data, data.sizeOfData, data.dataLen)) {
        getCallBack(data.resultBuffer, data.resultLength, data.responseFlag, data.timeout);

        // put the first tagLen to first pos in array.
        tagAndBlockLen.put(data.resultLength.get(0));
        tagData[0] = ByteBuffer.allocate(tagAndBlockLen.get(0));
        byte[] front_byteData_16 = Arrays.copyOf(data.resultBuffer.array(), tagAndBlockLen.get(0));
        tagData[0].put(front_byteData_16);

        getCallBack(data2.resultBuffer, data2.resultLength, data2.responseFlag, data2.timeout);

        // put the second tagLen to second pos in array.
        tagAndBlockLen.put(data2.resultLength.get(0));
        tagData[1] = ByteBuffer.allocate(tagAndBlockLen.get(1));
        byte[] back_byteData_16 = Arrays.copyOf(data.resultBuffer.array(), tagAndBlockLen.get(1));
        tagData[1].put(back_byteData_16);
      }
    }

    return function.callbackDouble(tagData, tagAndBlockLen);
  }

  private void printElapsedTime() {
    endTime = System.currentTimeMillis();
    // The difference goes through its decimal string to a double, so 1500 ms prints as 1500.0ms
    // and 1.5s.
    double duration = Double.parseDouble(Long.toString(endTime - startTime));
    System.out.println("Test Time" + duration + "ms，" + "current" + duration / 1000 + "s");
  }

  /**
   * On null recData nothing is parsed; if port_or_ip is not a valid IP address, it is taken as a
   * serial port name and serialPortException is raised with true.
   */
  public void parseBuffer(byte[] recData, String port_or_ip, CallBack.Dev2_4g callBack) {
    try {
      if (recData == null) {
        if (!Regex.isValidIP(port_or_ip)) {
          callBack.serialPortException(port_or_ip, true);
        }
        return;
      }

      // receiveParseData keeps the parser position between calls, so a V1 frame split across two
      // reads is completed by the later call.
      parseV1Stream(receiveParseData, recData, port_or_ip, callBack);
    } catch (Exception e) {
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
  }

  /**
   * Same null handling as parseBuffer, but feeds the V2 state machine; on an exception it resets
   * the positions so the next byte is tested as a frame head.
   */
  public void parseBufferV2(byte[] recData, String port_or_ip, CallBack.Dev2_4g callBack) {
    try {
      if (recData == null) {
        if (!Regex.isValidIP(port_or_ip)) {
          callBack.serialPortException(port_or_ip, true);
        }
        return;
      }

      parseV2Stream(receiveParseData, recData, port_or_ip, callBack);
    } catch (Exception e) {
      parseDataInital(receiveParseData);
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
  }

  /**
   * Two's complement of the byte sum over the first length bytes, so those bytes plus the result
   * add to 0 mod 256; e.g. 0x01 and 0x02 sum to 3 and give 0xFD.
   */
  protected static byte checkSum(byte[] bytes, int length) {
    byte sum = 0;
    for (int i = 0; i < length; i++) {
      sum += bytes[i];
    }
    return (byte) (~sum + 1);
  }

  /**
   * Resets only readPos and writePos; flagD, sequence, dataLength, rawBytes and intBuffer keep
   * their values, which lets the stream loops read them after resetting.
   */
  public void parseDataInital(ParseData parseData) {
    parseData.readPos = 0;
    parseData.writePos = 0;
  }

  /**
   * Same two's complement sum as checkSum. The loop stops at end - start, so with start 0, as
   * every caller here passes, it covers [0, end).
   */
  private byte calcChecksum(byte[] data, int start, int end) {
    byte checkSum = 0;
    for (int i = start; i < end - start; i++) {
      checkSum += data[i];
    }
    checkSum = (byte) ((~checkSum) + 1);
    return checkSum;
  }

  // XOR of the bytes in [start, end)
  private byte calcXorChecksum(byte[] data, int start, int end) {
    byte checkSum = 0;
    for (int i = start; i < end; i++) {
      checkSum = (byte) (checkSum ^ data[i]);
    }

    return checkSum;
  }

  /**
   * Builds a V1 frame with head 0xE0 and zero sequence bytes, then sends it. The length byte 4 +
   * len counts flagD, both sequence bytes, the data and the checksum, but not head or itself; e.g.
   * len 3 gives length 7 in a 9-byte frame.
   */
  public boolean sendData(
      ParseData parseData, byte flagD, byte[] data, int sizeOfData, int len) {

    // head
    parseData.head[0] = (byte) 0xe0;
    // flagD
    parseData.flagD = flagD;
    // packet len
    parseData.reserved[0] = (byte) (4 + len);

    parseData.sequence[0] = 0x00;
    parseData.sequence[1] = 0x00;

    byte[] sendData = null;
    if (len > 0) {
      sendData = new byte[len + 1];
      // Copies len + 1 bytes, zero-padding past the end of data; buildV1Frame reads only the first
      // len.
      sendData = Arrays.copyOf(data, len + 1);
    } else {
      sendData = new byte[1];
      sendData = Arrays.copyOf(sendData, 1);
    }

    sendData = buildV1Frame(parseData, sendData, len);

    boolean isSuccess = false;

    if (getSerialPort() != null) {
      isSuccess = comSendData(getSerialPort(), sendData);
    } else {
      isSuccess = socketSendData(getSocket(), sendData);
    }

    return isSuccess;
  }

  /**
   * V2 head is 0x43 0x4D and flagF is fixed at 0x02; reserved[0] = 2 + len counts the two sequence
   * bytes and the data.
   */
  public boolean sendDataV2(
      ParseData parseData, byte flagD, byte[] data, int sizeOfData, int len) {

    // head
    parseData.head[0] = (byte) 0x43;
    parseData.head[1] = (byte) 0x4D; // 67 77
    // flagD
    parseData.flagD = flagD;
    parseData.flagF = (byte) 0x02;
    // packet len
    parseData.reserved[0] = (byte) (2 + len);

    parseData.sequence[0] = 0x00;
    parseData.sequence[1] = 0x00;

    byte[] sendData = null;
    if (len > 0) {
      sendData = new byte[len + 1];
      sendData = Arrays.copyOf(data, len + 1);
    } else {
      sendData = new byte[1];
      sendData = Arrays.copyOf(sendData, 1);
    }

    sendData = buildV2Frame(parseData, sendData, len);

    boolean isSuccess = false;

    if (getSerialPort() != null) {
      isSuccess = comSendData(getSerialPort(), sendData);
    } else {
      isSuccess = socketSendData(getSocket(), sendData);
    }

    return isSuccess;
  }

  // head + len + flagD + sequence + data + checksum
  private byte[] buildV1Frame(ParseData parseData, byte[] sendData, int len) {
    // len + 6 bytes: five header bytes, the data and one checksum.
    byte[] frame = new byte[len + 6];
    int i = 0;
    frame[i++] = parseData.head[0];
    frame[i++] = parseData.reserved[0];
    frame[i++] = parseData.flagD;
    frame[i++] = parseData.sequence[0];
    frame[i++] = parseData.sequence[1];

    if (len > 0) {
      for (int j = 0; i < frame.length && j < len; i++, j++) {
        frame[i] = sendData[j];
      }
    }

    // After the loop i is len + 5, the last index; the checksum covers every byte before it, head
    // included.
    frame[i] = calcChecksum(frame, 0, frame.length - 1);

    return frame;
  }

  // head(2) + flagD + flagF + len(2) + sequence(2) + data + XOR checksum
  private byte[] buildV2Frame(ParseData parseData, byte[] sendData, int len) {
    // len + 9 bytes: eight header bytes, the data and one checksum.
    byte[] frame = new byte[len + 9];
    int i = 0;
    frame[i++] = parseData.head[0];
    frame[i++] = parseData.head[1];
    frame[i++] = parseData.flagD;
    frame[i++] = parseData.flagF;
    frame[i++] = parseData.reserved[0];
    frame[i++] = parseData.reserved[1];
    frame[i++] = parseData.sequence[0];
    frame[i++] = parseData.sequence[1];

    if (len > 0) {
      for (int j = 0; i < frame.length && j < len; i++, j++) {
        frame[i] = sendData[j];
      }
    }

    // The XOR starts at index 6, so head, flags and length are left out and only sequence and data
    // are covered, matching appendXorChecksum on receipt. E.g. len 3 gives a 12-byte frame whose
    // index 11 holds the XOR of indexes 6 to 10.
    frame[i] = calcXorChecksum(frame, 6, frame.length - 1);

    return frame;
  }

  /**
   * Rebuilds a V1 frame from the fields parseV1Byte stored plus the received data, recomputes the
   * expected checksum, stores it in flagE and returns it. The received head 0xE1 takes part in the
   * sum.
   */
  private byte appendChecksum(ParseData parseData, byte[] data, int len) {
    byte[] frame = new byte[len + 6];
    int i = 0;
    frame[i++] = parseData.head[0];
    frame[i++] = parseData.reserved[0];
    frame[i++] = parseData.flagD;
    frame[i++] = parseData.sequence[0];
    frame[i++] = parseData.sequence[1];

    if (len > 0) {
      for (int j = 0; i < frame.length && j < len; i++, j++) {
        frame[i] = data[j];
      }
    }

    parseData.flagE = calcChecksum(frame, 0, frame.length - 1); // final pos.
    frame[i] = parseData.flagE;

    return frame[i];
  }

  // XOR checksum over sequence + data
  private byte appendXorChecksum(ParseData parseData, byte[] data, int len) {
    // len + 3 bytes: two sequence bytes, the data, and a final slot left out of the XOR.
    byte[] frame = new byte[len + 3];
    int i = 0;
    frame[i++] = parseData.sequence[0];
    frame[i++] = parseData.sequence[1];

    if (len > 0) {
      for (int j = 0; i < frame.length && j < len; i++, j++) {
        frame[i] = data[j];
      }
    }

    parseData.flagE = calcXorChecksum(frame, 0, frame.length - 1); // final pos.
    frame[i] = parseData.flagE;

    return frame[i];
  }

  // head(2) + flagD + flagF + len(2) + sequence(2) + data + XOR checksum
  private boolean parseV2Byte(ParseData parseData, byte dat) {
    // Consumes one byte per call. readPos 0 to 7 walks the header; later bytes are data until
    // writePos reaches dataLength - 2, and the byte after that is the checksum. Returns true only
    // for the byte that completes a frame whose XOR matches.
    try {
      if (parseData.readPos < 8) {
        switch (parseData.readPos) {
          case 0:
            if (dat == 0x43) {
              parseData.head[0] = dat;
              parseData.readPos++;
            } else {
              parseDataInital(parseData);
            }
            break;
          case 1:
            if (dat == 0x4D) {
              parseData.head[1] = dat;
              parseData.readPos++;
            } else {
              // A wrong second byte resets to position 0 and is dropped, so in 0x43 0x43 0x4D the
              // second 0x43 is not taken as a new head.
              parseDataInital(parseData);
            }
            break;
          case 2:
            parseData.flagD = dat;
            parseData.readPos++;
            break;
          case 3:
            parseData.flagF = dat;
            parseData.readPos++;
            break;
          case 4:
            {
              int len = DataConvert.byteToInt(dat);
              // Byte 4 goes into reserved[1] and byte 5 into reserved[0] before bytesToIntAll
              // combines the pair. Unless flagD is 0x31 or 0x20, byte 4 must be 1 to 50 and byte 5
              // at most 50.
              if (parseData.flagD != 0x31
                  && parseData.flagD != 0x20
                  && (len < 1 || len > 50)) { // max 50byte
                parseDataInital(parseData);
                break;
              }

              parseData.reserved[1] = (byte) len; // len
              parseData.readPos++;
              // Clearing rawBytes makes case 5 allocate a fresh array for each frame, so the array
              // handed out for the previous frame is not overwritten.
              parseData.rawBytes = null;
              break;
            }
          case 5:
            {
              int len = DataConvert.byteToInt(dat);

              if (parseData.flagD != 0x31 && parseData.flagD != 0x20 && (len > 50)) { // max 50byte
                parseDataInital(parseData);
                break;
              }

              parseData.reserved[0] = (byte) len; // len
              int dataLength = DataConvert.bytesToIntAll(parseData.reserved);
              // The length counts the two sequence bytes, so it must be at least 2; exactly 2
              // means an empty data part and a zero-length rawBytes.
              if (dataLength < 2 || dataLength > Short.MAX_VALUE) { // 2: with sequence
                parseDataInital(parseData);
                break;
              }
              parseData.dataLength = (short) dataLength;

              if (parseData.rawBytes == null) {
                parseData.rawBytes = new byte[parseData.dataLength - 2]; // 2: with sequence
              }

              parseData.intBuffer.clear();
              parseData.intBuffer.put(parseData.dataLength);
              parseData.readPos++;
              break;
            }
          case 6:
            parseData.sequence[0] = dat;
            parseData.readPos++;

            break;
          case 7:
            parseData.sequence[1] = dat;
            parseData.readPos++;
            parseData.frameBuffer.clear();

            break;
          default:
            break;
        }
      }
      // data
      else {
        // Data bytes fill rawBytes until dataLength - 2 are stored; the next byte is compared with
        // the recomputed XOR.
        if (parseData.writePos < parseData.dataLength - 2) {
          if (parseData.rawBytes != null) {
            parseData.rawBytes[parseData.writePos] = dat;
          }
          parseData.writePos++;

        } else {
          byte[] data = Arrays.copyOf(parseData.rawBytes, parseData.rawBytes.length);

          if (data == null) {
            return false;
          }

          parseData.flagE = appendXorChecksum(parseData, data, data.length);

          // Positions reset either way; on success the frame stays in rawBytes, sequence and flagD
          // for the caller.
          if (parseData.flagE == dat) {
            parseDataInital(parseData);
            return true;
          } else {
            parseDataInital(parseData);
            return false;
          }
        }
      }
    } catch (Exception e) {
      // Any exception restarts the search for a head byte.
      parseDataInital(parseData);
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
    return false;
  }

  // head + len + flagD + sequence(2) + data + checksum
  private boolean parseV1Byte(ParseData parseData, byte dat) {
    // V1 counterpart with five header positions: head 0xE1, a length byte of 5 to 50, flagD and
    // two sequence bytes. Data goes into frameBuffer until length - 4 bytes are stored, e.g. 6 for
    // length 10, and the next byte is checked against appendChecksum.
    try {
      if (parseData.readPos < 5) {
        switch (parseData.readPos) {
          case 0:
            if (dat == (byte) 0xe1) {
              parseData.head[0] = dat;
              parseData.readPos++;
            } else {
              parseDataInital(parseData);
            }
            break;
          case 1:
            {
              int len = DataConvert.byteToInt(dat);

              if (len < 5 || len > 50) {
                parseDataInital(parseData);
                break;
              }

              parseData.reserved[0] = (byte) len;

              parseData.intBuffer.clear();
              // The length byte is kept in intBuffer for parseV1Stream; 5 to 50 fits a signed
              // byte, so widening to int keeps its value.
              parseData.intBuffer.put(dat);
              parseData.readPos++;
              break;
            }
          case 2:
            parseData.flagD = dat;
            parseData.readPos++;
            break;
          case 3:
            parseData.sequence[0] = dat;
            parseData.readPos++;
            break;
          case 4:
            parseData.sequence[1] = dat;
            parseData.readPos++;
            parseData.frameBuffer.clear();

            break;
          default:
            break;
        }
      }
      // data
      else {
        // reserved[0] holds the length byte, so reserved[0] - 4 is the data count, from 1 to 46.
        if (parseData.writePos < parseData.reserved[0] - 4) {
          parseData.frameBuffer.put(dat);
          parseData.writePos++;
        } else {

          byte[] data = Arrays.copyOf(parseData.frameBuffer.array(), parseData.reserved[0] - 4);

          parseData.flagE = appendChecksum(parseData, data, data.length);

          if (parseData.flagE == dat) {
            parseDataInital(parseData);
            return true;
          } else {
            parseDataInital(parseData);
            return false;
          }
        }
      }
    } catch (Exception e) {
      // Unlike parseV2Byte, an exception here leaves readPos and writePos as they were.
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
    return false;
  }

  /**
   * Decodes a V1 tag report. Byte 0 is a protocol type that must be 3 to 0x10 and byte 1 holds
   * flags. Each set flag adds its field in a fixed order (antenna, RSSI, alarm, four SN bytes),
   * and the EPC follows, running to dataLen. With no callback nothing is decoded.
   */
  private void handleV1Frame(
      byte[] frameBuffer, CallBack.Dev2_4g callBack, String port_or_ip, int deviceNo, int dataLen) {
    try {
      if (callBack == null) {
        return;
      }

      String dev = getDeviceId(deviceNo);
      String antPort = null;
      StringBuilder Rssi = new StringBuilder();
      String alarm = null;
      String tid = null;
      int ptr = 0;

      int protocolType = DataConvert.byteToInt(frameBuffer[ptr]);
      if (protocolType > 0x10 || protocolType < 0x03) {
        return;
      }

      ptr++;

      // ptr always points at the last byte read, so each field advances it before reading.
      boolean[] boolArray = BitOperation.byteToBooleans(frameBuffer[ptr]);

      // ANT NO
      if (boolArray[0]) {
        ptr++;
        antPort = String.valueOf(DataConvert.byteToInt(frameBuffer[ptr]));
      }

      // RSSI
      if (boolArray[1]) {
        ptr++;
        int rssi = DataConvert.byteToInt(frameBuffer[ptr]);
        if (rssi != 0) {
          // A nonzero RSSI byte is reported negated as text, e.g. 60 becomes "-60"; zero stays
          // "0", and an absent RSSI gives an empty string.
          Rssi.append("-");
        }
        Rssi.append(String.valueOf(rssi));
      }

      // alarm flag
      if (boolArray[2]) {
        ptr++;
        alarm = String.valueOf(DataConvert.byteToInt(frameBuffer[ptr]));
      }

      byte temp = 0;

      // SN FOUR BYTES
      if (boolArray[3]) {
        StringBuffer tid_buf = new StringBuffer();
        for (int j = 0; j < 4; j++) {
          ptr++;
          tid_buf.append(DataConvert.bytesToHexString(frameBuffer[ptr]));
          if (j == 3) {
            // The fourth SN byte is also reported as the temperature, read as a signed byte, so
            // 0xFF gives -1.
            temp = frameBuffer[ptr];
          }
        }
        tid = tid_buf.toString();
      }

      ptr++; // the rest of the frame is the EPC

      // E.g. with the antenna and RSSI flags set, bytes 2 and 3 hold them, ptr ends at 4, and
      // dataLen 10 yields a 6-byte EPC. A ptr past dataLen means the flags claim more bytes than
      // the frame holds, so nothing is reported.
      if (ptr > dataLen || dataLen > frameBuffer.length) {
        return;
      }

      byte[] epcBuffer = new byte[dataLen - ptr];
      System.arraycopy(frameBuffer, ptr, epcBuffer, 0, epcBuffer.length);
      String strEPC = DataConvert.bytesToHexString(epcBuffer);

      callBack.result(strEPC, antPort, dev, Rssi.toString(), alarm, tid, port_or_ip);
      callBack.result(strEPC, antPort, dev, Rssi.toString(), alarm, tid, port_or_ip, String.valueOf(temp));

      OutputDataInfo outputDataInfo = new OutputDataInfo();
      outputDataInfo.setAlarm(alarm);
      outputDataInfo.setAntennaNo(antPort);
      outputDataInfo.setCommunicationMode(port_or_ip);
      outputDataInfo.setDeviceNo(dev);
      outputDataInfo.setId(strEPC);
      outputDataInfo.setPrivateData(tid);
      outputDataInfo.setRssi(Rssi.toString());
      outputDataInfo.setTagType(protocolType);
      outputDataInfo.setTemperature(String.valueOf(temp));
      callBack.result(outputDataInfo);
    } catch (Exception e) {
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Left-pads with zeros to five characters, e.g. 42 becomes "00042"; a string longer than five
   * makes substring throw, which the calling handlers catch and log.
   */
  protected String getDeviceId(int deviceNo) {
    String dev = String.valueOf(deviceNo);
    StringBuilder strBuilder = new StringBuilder();
    int size = dev.length();
    if (size != 5) {
      strBuilder.append("00000".substring(0, 5 - size));
    }
    strBuilder.append(dev);

    return strBuilder.toString();
  }

  /**
   * Decodes a V2 tag report. Byte 0 is the protocol type (3 to 0x10), byte 1 the EPC length and
   * byte 2 the flags, with the EPC starting at byte 3. Optional fields follow the EPC in flag
   * order, index 7 down to 0: antenna, RSSI, two skipped bytes, one skipped byte, alarm, four SN
   * bytes, a four-byte time stamp and length-prefixed user data.
   */
  private void handleV2Frame(
      byte[] frameBuffer, CallBack.Dev2_4g callBack, String port_or_ip, int devNO, int dataLen) {
    try {
      if (callBack == null) {
        return;
      }

      String dev = getDeviceId(devNO);
      String antPort = null;
      StringBuilder Rssi = new StringBuilder();
      String alarm = null;
      String tid = null;
      String userData = null;
      int ptr = 0;
      int tempPtr = 0;

      int protocolType = DataConvert.byteToInt(frameBuffer[tempPtr++]);
      int epcNum = DataConvert.byteToInt(frameBuffer[tempPtr++]);

      if (protocolType > 0x10 || protocolType < 0x03) {
        return;
      }

      // The three leading bytes plus the whole EPC must be present.
      if (3 + epcNum > frameBuffer.length) {
        return;
      }

      ptr = tempPtr;

      boolean[] boolArray = BitOperation.byteToBooleansAsc(frameBuffer[ptr]);

      // ptr moves from the flag byte to the last EPC byte; e.g. epcNum 4 puts the EPC at 3 to 6,
      // ptr at 6, and an antenna byte, if present, at 7.
      ptr += epcNum;

      // ANT NO
      if (boolArray[7]) {
        ptr++;
        antPort = String.valueOf(DataConvert.byteToInt(frameBuffer[ptr]));
      }

      // RSSI
      if (boolArray[6]) {
        ptr++;
        int rssi = DataConvert.byteToInt(frameBuffer[ptr]);
        if (rssi != 0) {
          Rssi.append("-");
        }
        Rssi.append(String.valueOf(rssi));
      }

      // two bytes, skipped
      if (boolArray[5]) {
        ptr += 2;
      }

      // one byte, skipped
      if (boolArray[4]) {
        ptr++;
      }

      // alarm flag
      if (boolArray[3]) {
        ptr++;
        alarm = String.valueOf(DataConvert.byteToInt(frameBuffer[ptr]));
      }

      int temt = 0;

      // SN FOUR BYTES
      if (boolArray[2]) {
        StringBuffer tid_buf = new StringBuffer();
        for (int j = 0; j < 4; j++) {
          ptr++;
          tid_buf.append(DataConvert.bytesToHexString(frameBuffer[ptr]));
          if (j == 3) {
            // temt takes the signed value of the fourth SN byte as the temperature.
            temt = frameBuffer[ptr];
            if (temt > 127) {
              temt = 255 - temt;
              temt = -temt;
            }
          }
        }
        tid = tid_buf.toString();
      }

      Integer timeStamp = null;

      // time stamp
      if (boolArray[1]) {
        if (ptr + 4 > frameBuffer.length) {
          return;
        }

        byte[] timeStampBuffer = new byte[4];
        for (int i = 0; i < 4; i++) {
          ptr++;
          timeStampBuffer[i] = frameBuffer[ptr];
        }
        timeStamp = DataConvert.bytesToIntAll(timeStampBuffer);
      }

      if (boolArray[0]) {
        byte[] userDataBuffer;
        ptr++;

        if (ptr >= frameBuffer.length) {
          return;
        }

        int len = DataConvert.byteToInt(frameBuffer[ptr]);
        userDataBuffer = new byte[len];

        // len bytes must follow the length byte; e.g. a length byte at index 20 with len 4 needs
        // 25 bytes and copies indexes 21 to 24.
        if (ptr + len + 1 > frameBuffer.length) {
          return;
        }

        ptr++;
        System.arraycopy(frameBuffer, ptr, userDataBuffer, 0, len);
        userData = DataConvert.bytesToHexString(userDataBuffer);
      }

      // The EPC is copied last but always from byte 3, independent of ptr.
      byte[] epcBuffer = new byte[epcNum]; // data
      System.arraycopy(frameBuffer, 3, epcBuffer, 0, epcBuffer.length);
      String strEPC = DataConvert.bytesToHexString(epcBuffer);

      callBack.result(strEPC, antPort, dev, Rssi.toString(), alarm, tid, port_or_ip);
      callBack.result(strEPC, antPort, dev, Rssi.toString(), alarm, tid, port_or_ip, String.valueOf(temt));

      OutputDataInfo outputDataInfo = new OutputDataInfo();
      outputDataInfo.setAlarm(alarm);
      outputDataInfo.setAntennaNo(antPort);
      outputDataInfo.setCommunicationMode(port_or_ip);
      outputDataInfo.setDeviceNo(dev);
      outputDataInfo.setId(strEPC);
      outputDataInfo.setPrivateData(tid);
      outputDataInfo.setRssi(Rssi.toString());
      outputDataInfo.setTimeStamp(timeStamp);
      outputDataInfo.setTagType(protocolType);
      outputDataInfo.setTemperature(String.valueOf(temt));
      outputDataInfo.setUserData(userData);
      callBack.result(outputDataInfo);
    } catch (Exception e) {
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Feeds each byte to parseV1Byte and acts on each completed frame; it is synchronized on the
   * instance, so two V1 buffers cannot interleave into one parser state.
   */
  private synchronized void parseV1Stream(
      ParseData parseData, byte[] data, String port_or_ip, CallBack.Dev2_4g callBack) {
    try {
      for (int i = 0; i < data.length; i++) {
        if (parseV1Byte(parseData, data[i])) {

          // intBuffer holds the length byte, and minus 4 gives the data count; e.g. 10 copies 6
          // bytes from frameBuffer.
          int length = parseData.intBuffer.get(0);
          length -= 4;
          byte[] frameBuffer = Arrays.copyOf(parseData.frameBuffer.array(), length);
          // The sequence bytes carry the device number and are passed as [0], [1]; parseV2Stream
          // passes them in the reverse order.
          int dev = DataConvert.bytesToIntAll(parseData.sequence[0], parseData.sequence[1]);

          // Only positions reset, so flagD below still holds this frame's value.
          parseDataInital(parseData);

          // Only flagD 2 with more than one data byte is decoded as a tag report; every other
          // frame is stored in receiveDataMap under its flagD.
          if (parseData.flagD == 2 && length > 1) {
            handleV1Frame(frameBuffer, callBack, port_or_ip, dev, length);
          } else {
            ReceiveData receiveData =
                new ReceiveData(parseData.flagD, length, frameBuffer, port_or_ip);
            receiveDataMap.put(parseData.flagD, receiveData);
          }
        }
      }
    } catch (Exception e) {
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
  }

  /**
   * Runs the V2 stream parser on a caller-supplied ParseData instead of receiveParseData, so test
   * input leaves the live parser state untouched.
   */
  public void parseTestData(
      ParseData parseData, byte[] data, String port_or_ip, CallBack.Dev2_4g callBack) {
    parseV2Stream(parseData, data, port_or_ip, callBack);
  }

  /**
   * Xmode replies are not parsed: the whole buffer is stored as one ReceiveData under key 0x02,
   * with the same null handling as parseBuffer.
   */
  public void parseBufferXmode(byte[] recData, String ip_port, CallBack.Dev2_4g callBack) {
    try {
      if (recData == null) {
        if (!Regex.isValidIP(ip_port)) {
          callBack.serialPortException(ip_port, true);
        }
        return;
      }

      ReceiveData receiveData = new ReceiveData((byte) 0x02, recData.length, recData, ip_port);
      receiveDataMap.put((byte) 0x02, receiveData);
    } catch (Exception e) {
      parseDataInital(receiveParseData);
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
  }

  /**
   * Feeds each byte to parseV2Byte. frameBuffer is the frame's rawBytes array itself, not a copy;
   * it stays intact because parseV2Byte allocates a new array for the next frame.
   */
  private void parseV2Stream(
      ParseData parseData, byte[] data, String port_or_ip, CallBack.Dev2_4g callBack) {
    try {
      for (int i = 0; i < data.length; i++) {
        if (parseV2Byte(parseData, data[i])) {
          int length = parseData.dataLength;
          length -= 2; // minus the two sequence bytes
          byte[] frameBuffer = parseData.rawBytes;

          // Sequence bytes passed as [1], [0], the reverse of parseV1Stream.
          int dev = DataConvert.bytesToIntAll(parseData.sequence[1], parseData.sequence[0]);

          parseDataInital(parseData);

          // handled frames leave the switch; short ones fall through to the default
          switch (parseData.flagD) {
            // A frame with length 1 or less fails every later case's test too, since each needs
            // length > 1, and ends in default; e.g. a 1-byte 0x20 frame is stored in
            // receiveDataMap instead of being decoded as GPS.
            case (byte) 0x02:
              if (length > 1) {
                handleV2Frame(frameBuffer, callBack, port_or_ip, dev, length);
                break;
              }
            case (byte) 0x20:
              if (length > 1) {
                handleGpsData(port_or_ip, callBack, length, frameBuffer, dev);
                break;
              }
            case (byte) 0x64:
              if (length > 1) {
                handleHighFrequency(port_or_ip, callBack, length, frameBuffer, dev);
                break;
              }
            case (byte) 0x06:
              if (length > 1) {
                handleHeartBeat(port_or_ip, callBack, length, frameBuffer, dev);
                break;
              }
            default:
              ReceiveData receiveData =
                  new ReceiveData(
                      parseData.flagD, length, frameBuffer, port_or_ip, new Date());

              // Stored with the time of receipt, keyed by flagD.
              receiveDataMap.put(parseData.flagD, receiveData);
          }
        }
      }
    } catch (Exception e) {
      parseDataInital(parseData);
      LoggerUtil.error(Logger.getLogger(Parse2_4gData.class), e, e.getMessage());
      e.getStackTrace();
    }
  }

  private void handleHeartBeat(
      String port_or_ip, CallBack.Dev2_4g callBack, int length, byte[] frameBuffer, int dev) {
    // Byte 10 is the last one read, so more than 10 data bytes are needed; bytes 6 and 8 are not
    // read.
    if (length <= 0x0A) {
      return;
    }

    byte[] timeBuffer = Arrays.copyOf(frameBuffer, 4);
    String strTemp = DataConvert.bytesToHexString(timeBuffer);
    // Bytes 0 to 3 as hex digits parsed in base 16 give an unsigned 32-bit value, e.g. 00 00 01 00
    // gives 256.
    long timeStamp = Long.parseLong(strTemp, 16);

    StringBuilder strBuilder = new StringBuilder();
    strBuilder.append(DataConvert.byteToInt(frameBuffer[4]));
    strBuilder.append(".");
    // The software version is byte 4 followed by the high and low nibbles of byte 5; e.g. 1 and
    // 0x23 give "1.2.3".
    strBuilder.append(DataConvert.byteToInt(frameBuffer[5]) >> 4);
    strBuilder.append(".");
    strBuilder.append(frameBuffer[5] & 0x0f);
    String soft_version = strBuilder.toString();
    String hardwareVersion = String.valueOf(DataConvert.byteToInt(frameBuffer[7]));
    String dbm = String.valueOf(DataConvert.byteToInt(frameBuffer[9]));
    String areaCode = String.valueOf(DataConvert.byteToInt(frameBuffer[10]));

    callBack.heartBeat(
        String.format("%05d", dev),
        soft_version,
        hardwareVersion,
        dbm,
        areaCode,
        timeStamp,
        port_or_ip);
  }

  // stamp -->date.
  public String stampToDate(long lt) {
    String res;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // lt is in seconds; the output uses the JVM default time zone.
    Date date = new Date(lt * 1000);
    res = simpleDateFormat.format(date);
    return res;
  }

  private void handleGpsData(
      String port_or_ip, CallBack.Dev2_4g callBack, int length, byte[] frameBuffer, int dev) {
    // The whole frame array is decoded as comma-separated text with the platform default charset;
    // the first field selects the sentence type and GPSInfoTool reads the rest.
    String strTemp = new String(frameBuffer);
    String[] strTempArray = strTemp.split(",");
    GPS_DataInfo gpsDataInfo = new GPS_DataInfo();
    String strType = strTempArray[0];
    gpsDataInfo.setOriginalData(strTemp);
    gpsDataInfo.setDeviceNo(String.format("%05d", dev));
    gpsDataInfo.setType(GPSInfoTool.queryGPSDataType(strType));
    gpsDataInfo.setGPGGAType(GPSInfoTool.queryGPGGA(strTempArray));
    callBack.GPSInfo(gpsDataInfo);
  }

  // "E" -> true, "W" -> false, anything else -> null
  private Boolean parseDirectionChecked(String direction) {
    // Null and empty input both return null before the switch is reached.
    if (direction == null || direction.length() < 1) {
      return null;
    }
    switch (direction) {
      case "E":
        return true;
      case "W":
        return false;
      default:
        return null;
    }
  }

  private Boolean parseDirection(String direction) {
    // Same mapping without the guard; a null direction makes the string switch throw
    // NullPointerException.
    switch (direction) {
      case "E":
        return true;
      case "W":
        return false;
      default:
        return null;
    }
  }

  // 0x11: one block; 0x0301: all blocks except the key blocks
  private void handleHighFrequency(
      String port_or_ip, CallBack.Dev2_4g callBack, int length, byte[] frameBuffer, int dev) {
    // The layout is one leading byte followed by 16-byte blocks; lengths other than the two
    // handled produce no callback.
    byte[] temp;
    String strTemp;
    int offset = 0;

    switch (length) {
      case 0x11:
        {
          OutputDataHighFrquency highFrequency = new OutputDataHighFrquency();
          // A 17-byte frame: byte 0 is the block number and bytes 1 to 16 are its data.
          highFrequency.setBlock(DataConvert.byteToInt(frameBuffer[0]));
          highFrequency.setCommunicationMode(port_or_ip);
          highFrequency.setDeviceNo(String.format("%05d", dev));
          temp = new byte[16];
          System.arraycopy(frameBuffer, offset + 1, temp, 0, temp.length);
          strTemp = DataConvert.bytesToHexString(temp);
          highFrequency.setBlockData(strTemp);
          callBack.onlyHighFrquency(highFrequency);
          break;
        }

      case 0x0301:
        {
          OutputDataHighFrquency highFrequency;
          int blockVal = 0;
          // Blocks 0 to 62 are walked in order. Key blocks get no callback and use no data, so
          // blockVal counts only emitted blocks, and the k-th emitted block reads bytes 16k + 1 to
          // 16k + 16. A 769-byte frame holds 48 such blocks after its first byte.
          for (int i = 0; i <= 62; i++) {

            if (HighFrquencyUtil.isKeyBlock(i)) {
              continue;
            }

            highFrequency = new OutputDataHighFrquency();
            highFrequency.setBlock(i);
            highFrequency.setCommunicationMode(port_or_ip);
            highFrequency.setDeviceNo(String.format("%05d", dev));
            temp = new byte[16];
            System.arraycopy(frameBuffer, (blockVal) * 16 + 1, temp, 0, temp.length);
            blockVal++;
            String data_16 = DataConvert.bytesToHexString(temp);
            highFrequency.setBlockData(data_16);
            callBack.onlyHighFrquency(highFrequency);
          }
          break;
        }
    }
  }
}
