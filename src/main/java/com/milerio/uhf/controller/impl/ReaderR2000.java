/*
 * Drives a UHF reader over either a TCP socket or a serial port. Each command method stores a
 * command byte and optional payload in the inherited dataPackage field, then passes excute a reply
 * handler that turns the response buffer and its length into a boolean, string, map or object.
 * connect picks the transport from commType, opens it, records a comm-mode string and restarts a
 * reader loop (IOManager) on an executor. Unsolicited incoming bytes flow from that loop through
 * ioManagerListener to parseTagInfo and the optional IO listener. Every command assigns the shared
 * dataPackage immediately before calling excute, so that pair of steps must stay together.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.ConnectListener;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.FrequencyPoint;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.ParseR2000Data;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import networks.service.SocketService;
import networks.service.impl.SocketServiceImpl;

import org.apache.log4j.Logger;

import serialport.SerialPortManager;
import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

public class ReaderR2000 extends ParseR2000Data {
    /**
     * Opens the TCP connection in connectNetwork; sockets passed to tcpServerConnect do not use
     * it.
     */
    private SocketService socketService = new SocketServiceImpl();


    /**
     * Receives serial-port error notices and parsed tag data; onNewData drops all incoming data
     * while it is null.
     */
    CallBack.R2000 callBack;


    /**
     * Runs the IOManager reader loop; created in startIo and shut down and cleared in stopIo.
     */
    private ExecutorService ioExecutor = null;

    /**
     * Receives a copy of every received chunk and the text of reader-loop errors; only one
     * listener is held at a time.
     */
    TopDataIOListener ioListener = null;
    ConnectListener connectListener = null;

    public ReaderR2000() {
    }

    public void setCallBack(CallBack.R2000 callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces any previously registered listener rather than adding to it.
     */
    public void RegIOListener(TopDataIOListener listener) {
        ioListener = listener;
    }

    public void UnRegIOListener() {
        ioListener = null;
    }

    public void RegConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Bridge between the reader loop and this class; handed to each new IOManager in startIo.
     */
    private final IOManager.Listener ioManagerListener = new IOManager.Listener() {
        @Override
        public void onRunError(Exception e) {
            // Only a serial-port failure is reported through callBack, with false as the flag; a
            // socket failure reaches only the IO listener.
            if (getSerialPort() != null) {
                callBack.serialPortException(getCommMode(), false);
            }
            // The error is delivered as the bytes of its toString text, with the length argument
            // equal to that byte count.
            if (ioListener != null)
                ioListener.OnIOCallBack(e.toString().getBytes().length, e.toString().getBytes());
        }

        @Override
        public void onNewData(byte[] data) {
            // Without a callback the chunk is discarded before parsing, so the IO listener does
            // not see it either.
            if (callBack == null)
                return;
            parseTagInfo(data);
            if (ioListener != null)
                ioListener.OnIOCallBack(data.length, data);
        }
    };

    /**
     * Succeeds only when the reply is exactly one byte long and that byte is 0x00. For example,
     * length 1 with byte 0x00 gives true, length 2 gives false, and length 1 with byte 0x10 gives
     * false.
     */
    final boolean checkResponse(ByteBuffer rspBufStream, IntBuffer rspBufLenStream) {
        if (rspBufLenStream.get(0) != 0x01 || rspBufStream.get(0) != 0x00)
            return false;
        return true;
    }

    /**
     * h is a host name or serial port name, and p is a TCP port or a baud rate, depending on the
     * transport. If setHost rejects h, nothing is opened.
     */
    protected boolean connect(String h, int p, CallBack.R2000 callBack) {
        if (!setHost(h)) return false;
        // Sets the static LoggerUtil.disabled flag, which affects the whole process, not only this
        // reader.
        LoggerUtil.disabled = true;
        boolean r = false;
        // Any commType other than the two cases leaves r false, so connect reports failure.
        switch (commType) {
            case Network:
                r = connectNetwork(h, p, callBack);
                break;
            case SerialPort:
                r = connectSerial(h, p, callBack);
                break;

        }

        // run() is called directly, so the version query runs on the calling thread before connect
        // returns, and only after a successful connect.
        if (r) new ReaderR2000VersionTask(this).run();
        return r;
    }

    private boolean connectNetwork(String h, int p, CallBack.R2000 callBack) {
        try {
            // Port 0 selects the default 20058.
            p = p == 0 ? 20058 : p;
            setSocket(socketService.open(h, p));
            // attachReader overwrites this comm mode with the socket's resolved IP address, so a
            // host name given here does not remain as the comm mode.
            setCommMode(h);
            return attachReader(callBack);
        } catch (IOException e) {
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), e, e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adopts a socket that is already connected. Unlike connect, it skips setHost and the version
     * query and catches every Exception, returning false.
     */
    protected boolean tcpServerConnect(final Socket socket, CallBack.R2000 callBack) {
        try {
            setSocket(socket);
            LoggerUtil.disabled = true;
            return attachReader(callBack);
        } catch (Exception e) {
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), e, e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Connection success is judged by whether an IOManager exists after restartIo, because startIo
     * leaves it null when the input stream cannot be obtained.
     */
    private boolean attachReader(CallBack.R2000 callBack) {
        if (getSocket() != null) {
            this.callBack = callBack;
            setCommMode(String.valueOf(getSocket().getInetAddress().getHostAddress()));
            restartIo();
            return getmSerialInputOutputManager() != null;
        } else return false;
    }


    /**
     * Each open failure is logged and falls through to the null check below rather than being
     * rethrown. A baud rate of 0 selects 115200.
     */
    private boolean connectSerial(String portName, int baudRate, CallBack.R2000 callBack) {

        try {
            setSerialPort(SerialPortManager.open(portName, baudRate == 0 ? 115200 : baudRate));
        } catch (SerialPortParameterFailure serialPortParameterFailure) {
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), serialPortParameterFailure, serialPortParameterFailure.getMessage());
            serialPortParameterFailure.printStackTrace();
        } catch (NotASerialPort notASerialPort) {
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), notASerialPort, notASerialPort.getMessage());
            notASerialPort.printStackTrace();
        } catch (NoSuchPort noSuchPort) {
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), noSuchPort, noSuchPort.getMessage());
            noSuchPort.printStackTrace();
        } catch (PortInUse portInUse) {
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), portInUse, portInUse.getMessage());
            portInUse.printStackTrace();
        }

        if (getSerialPort() == null)
            return false;
        this.callBack = callBack;
        setCommMode(portName);
        restartIo();

        return getmSerialInputOutputManager() != null;
    }

    /**
     * Stopping first ensures that only one reader loop consumes the stream after a reconnect.
     */
    private void restartIo() {
        stopIo();
        startIo();
    }

    /**
     * Does nothing when no IOManager exists; when one does, it is stopped and cleared even if
     * there is no executor to shut down.
     */
    private void stopIo() {
        if (getmSerialInputOutputManager() != null) {
            getmSerialInputOutputManager().stop();
            setmSerialInputOutputManager(null);
            if (ioExecutor == null)
                return;
            // shutdown() does not interrupt running tasks; the stop() call above is what asks the
            // reader loop to end.
            ioExecutor.shutdown();
            ioExecutor = null;
        }
    }

    /**
     * When both are set, the serial port is preferred over the socket.
     */
    private void startIo() {

        try {
            InputStream inStream = null;
            if (getSerialPort() != null) inStream = getSerialPort().getInputStream();
            else {
                // With no transport open, it returns without creating an IOManager, so callers
                // that check getmSerialInputOutputManager report failure.
                if (getSocket() == null)
                    return;
                inStream = getSocket().getInputStream();
            }
            setmSerialInputOutputManager(new IOManager(getCommMode(), inStream, ioManagerListener));

        } catch (IOException e) {
            // After an IOException no executor is created and the manager stays null, because
            // stopIo ran first in restartIo.
            e.printStackTrace();
            return;
        }

        // The pool has five threads, but only the single reader task is submitted.
        ioExecutor = Executors.newFixedThreadPool(5);
        ioExecutor.submit(getmSerialInputOutputManager());
    }


    /**
     * Stops the reader loop, waits 20 ms, then closes both transports whichever one was used; it
     * returns true in every case.
     */
    protected boolean disconnect() {
        stopIo();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt during the pause is only logged, and the close steps still run.
            LoggerUtil.error(Logger.getLogger(ReaderR2000.class), e, e.getMessage());
            e.printStackTrace();
        }
        closeSerialPort();
        closeNetwork();
        return true;
    }

    protected String version() {
        // Query with no payload; ReaderR2000VersionReply decodes the reply into the returned
        // string.
        dataPackage = new DataPackage((byte) 0x31);
        return (String) excute(new ReaderR2000VersionReply(this));
    }


    //单次盘存
    protected boolean invOnce() {
        // No payload; the result is whatever ReaderR2000CheckReply decides about the reply.
        dataPackage = new DataPackage((byte) 0x25);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    //连续盘存
    protected boolean beginInv() {
        dataPackage = new DataPackage((byte) 0x2A);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    /**
     * Sends command 0x2B with no payload and returns the check result.
     */
    protected boolean stopInv() {
        dataPackage = new DataPackage((byte) 0x2B);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    /**
     * The V2 inventory commands mirror the three above, with each code being the older one plus
     * 0xC0 (0x25 becomes 0xE5, 0x2A becomes 0xEA, 0x2B becomes 0xEB).
     */
    protected boolean invOnceV2() {
        dataPackage = new DataPackage((byte) 0xE5);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected boolean beginInvV2() {

        dataPackage = new DataPackage((byte) 0xEA);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected boolean stopInvV2() {
        dataPackage = new DataPackage((byte) 0xEB);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected String readTagData(byte btMemBank,
                                 byte btWordAddress, byte btWordCount,
                                 byte[] accessPassword) {
        // Rejects any word count of zero or below. Because byte is signed, counts from 128 to 255
        // are also rejected: (byte)0x80 is -128, and -256 is less than 1.
        if ((btWordCount * 2) < 1) {
            return null;
        }
        // The payload is 7 bytes: memory bank, word address, word count, then a 4-byte access
        // password.
        byte[] readCmdData = new byte[7];
        readCmdData[0] = btMemBank;
        readCmdData[1] = btWordAddress;
        readCmdData[2] = btWordCount;
        // accessPassword must hold at least 4 bytes or arraycopy throws IndexOutOfBoundsException;
        // any further bytes are ignored.
        System.arraycopy(accessPassword, 0, readCmdData, 3, 4);

        dataPackage = new DataPackage((byte) 0x26, readCmdData);

        return (String) excute(new Function() {
            @Override
            public Object callback(Object rspBuf, Object rspBufLen) {
                ByteBuffer rspBufStream = (ByteBuffer) rspBuf;
                IntBuffer rspBufLenStream = (IntBuffer) rspBufLen;
                // A reply starting with 0x80 falls through to the final return null.
                if (rspBufStream.get(0) == (byte) 0x80) {//错误

                } else {
                    // Hex-encodes the whole reply, up to the length given in rspBufLen, by
                    // concatenating DataConvert.bytesToHexString for each byte in order.
                    int iLen = rspBufLenStream.get(0);
                    // Copies from the start of the backing array, whatever the buffer's position
                    // is.
                    byte[] outData = Arrays.copyOf(rspBufStream.array(), iLen);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < iLen; i++) {
                        sb.append(DataConvert.bytesToHexString(outData[i]));
                    }
                    return sb.toString();
                }
                return null;
            }


        });
    }

    protected boolean writeTagData(int btMemBank,
                                   int btWordAddress, int btWordCount,
                                   String data,
                                   byte[] accessPassword) {


        // Layout is bank, address, count, a 4-byte password at offsets 3 to 6, then the data from
        // offset 7. For example, a count of 2 gives 3 + 4 + 4 = 11 bytes, with the data at 7 to
        // 10.
        byte[] uii = new byte[3 + btWordCount * 2 + 4];

        // The int arguments are cut to their low 8 bits; for example, 300 becomes 44.
        uii[0] = (byte) btMemBank;
        uii[1] = (byte) btWordAddress;
        uii[2] = (byte) btWordCount;

        System.arraycopy(accessPassword, 0, uii, 3, 4);


        byte temp;
        // data is a hex string with two characters per byte, and a trailing odd character is
        // ignored. It must supply at least btWordCount * 2 bytes (4 hex characters per word) or
        // the arraycopy below throws; for example, a count of 2 needs "11223344".
        byte tempData[] = new byte[data.length() / 2];
        for (int i = 0, pos = 0; i < tempData.length; i++, pos += 2) {
            // Parsed as base 16 and then narrowed, so "FF" gives 255, which becomes (byte) -1.
            temp = (byte) Integer.parseInt(data.substring(pos, pos + 2), 16);
            tempData[i] = temp;
        }
        // Data bytes beyond btWordCount * 2 are dropped.
        System.arraycopy(tempData, 0, uii, 7, btWordCount * 2);

        dataPackage = new DataPackage((byte) 0x27, uii);

        return (boolean) excute(new Function() {

            @Override
            public Object callback(Object rspBufStream, Object rspBufLenStream) {
                return checkResponse((ByteBuffer) rspBufStream, (IntBuffer) rspBufLenStream);
            }
        });
    }

    protected Map getGPIO() {
        dataPackage = new DataPackage((byte) 0x38);

        return (Map) excute(new Function() {
            @Override
            public Object callback(Object rspBuf, Object rspBufLen) {
                ByteBuffer rspBufStream = (ByteBuffer) rspBuf;
                IntBuffer rspBufLenStream = (IntBuffer) rspBufLen;
                // Only replies of 2 or 4 bytes are accepted, and only the first two bytes are
                // read. Any other length yields null.
                if (rspBufLenStream.get(0) == 0x04 || rspBufLenStream.get(0) == 0x02) {

                    Map<String, Object> rtnMap = new HashMap<>();
                    byte[] outPutData = Arrays.copyOf(rspBufStream.array(), rspBufLenStream.get(0));
                    int level1 = DataConvert.byteToInt(outPutData[0]);
                    int level2 = DataConvert.byteToInt(outPutData[1]);
                    // A level is true only when the byte equals 1; 0 or any other value gives
                    // false.
                    rtnMap.put("input1", level1 == 1);
                    rtnMap.put("input2", level2 == 1);
                    return rtnMap;
                }
                return null;
            }


        });
    }

    protected boolean setGPIO(byte btGPIOIndex, byte btGPIOLevel) {

        byte[] data = new byte[2];
        // Any index up to 2 passes except 0, so negative byte values are sent as well; 3 and above
        // return false without sending anything.
        if (btGPIOIndex <= 2) {
            if (btGPIOIndex == 0)
                return false;
            data[0] = btGPIOIndex;
            data[1] = btGPIOLevel;
            dataPackage = new DataPackage((byte) 0x39, data);
            return (boolean) excute(new Function() {


                @Override
                public Object callback(Object rspBufStream, Object rspBufLenStream) {
                    return checkResponse((ByteBuffer) rspBufStream, (IntBuffer) rspBufLenStream);
                }

            });
        }
        return false;
    }

    protected Map getAntennaStatus() {
        // Query with no payload.
        dataPackage = new DataPackage((byte) 0x94, 10000);
        return (Map) excute(new Function() {
            @Override
            public Object callback(Object rspBuf, Object rspBufLen) {
                ByteBuffer rspBufStream = (ByteBuffer) rspBuf;
                IntBuffer rspBufLenStream = (IntBuffer) rspBufLen;
                if (rspBufStream.get(0) == (byte) 0x80) {//错误

                } else {
                    byte[] outPutData = Arrays.copyOf(rspBufStream.array(), rspBufLenStream.get(0));
                    // The first reply byte is the antenna count, and counts below 4 yield null.
                    // For example, the reply 04 01 00 01 01 gives Channel=4, Ant1=1, Ant2=0,
                    // Ant3=1, Ant4=1, with each value stored as a boxed Byte.
                    int antCount = DataConvert.byteToInt(outPutData[0]);
                    if (antCount < 0x04) {
                        return null;
                    }
                    Map<String, Object> rtnMap = new HashMap<>();
                    rtnMap.put("Channel", outPutData[0]);
                    for (int i = 0; i < antCount; i++) {
                        rtnMap.put("Ant" + (i + 1), outPutData[i + 1]);
                    }
                    return rtnMap;
                }
                return null;
            }
        });
    }

    /**
     * The password must be non-empty, the bank must be 0 to 3 and the lock type 0 to 4; otherwise
     * false is returned with nothing sent.
     */
    protected boolean lockTag(byte lockMemBank,
                              byte lockType, byte[] accessPassword) {

        if (accessPassword.length < 1) {
            return false;
        }

        if (lockMemBank < 0 || lockMemBank > 3) {
            return false;
        }

        if (lockType < 0 || lockType > 4) {
            return false;
        }

        byte[] lockCmddata = new byte[6];
        lockCmddata[0] = lockMemBank;
        lockCmddata[1] = lockType;
        // The password fills offsets 2 to 5. A password shorter than 4 bytes leaves the tail as
        // zero (2 bytes leaves offsets 4 and 5 at 0), and one longer than 4 makes arraycopy throw.
        System.arraycopy(accessPassword, 0, lockCmddata, 2, accessPassword.length);
        dataPackage = new DataPackage((byte) 0x2D, lockCmddata);
        return (boolean) excute(new Function() {


            @Override
            public Object callback(Object rspBufStream, Object rspBufLenStream) {
                return checkResponse((ByteBuffer) rspBufStream, (IntBuffer) rspBufLenStream);
            }
        });
    }

    protected boolean killTag(byte[] accessPassword, byte[] killPassword) {
        // The kill password comes first and the access password second; each must have at least 4
        // bytes, and only the first 4 of each are used.
        byte[] pwd = new byte[8];
        System.arraycopy(killPassword, 0, pwd, 0, 4);
        System.arraycopy(accessPassword, 0, pwd, 4, 4);

        dataPackage = new DataPackage((byte) 0x2E, pwd);
        return (boolean) excute(new Function() {


            @Override
            public Object callback(Object rspBufStream, Object rspBufLenStream) {
                return checkResponse((ByteBuffer) rspBufStream, (IntBuffer) rspBufLenStream);
            }
        });
    }

    protected boolean setDeviceConfig(byte[] data) {
        byte[] setCfgData = new byte[20];// configuration block is a fixed 20 bytes
        // data must have at least 20 bytes or arraycopy throws; extra bytes are ignored.
        System.arraycopy(data, 0, setCfgData, 0, setCfgData.length);
        dataPackage = new DataPackage((byte) 0x40, setCfgData);
        return (boolean) excute(new Function() {

            @Override
            public Object callback(Object rspBufStream, Object rspBufLenStream) {
                return checkResponse((ByteBuffer) rspBufStream, (IntBuffer) rspBufLenStream);
            }
        });
    }

    protected String getDeviceNo() {
        dataPackage = new DataPackage((byte) 0x62);
        return (String) excute(new ReaderR2000DeviceNoReply(this));
    }

    protected boolean setDeviceNo(int deviceNo) {
        byte[] temp = new byte[2];
        // Out-of-range numbers return false before anything is sent.
        if (deviceNo < 0 || deviceNo > 65535) return false;
        // Written big-endian in two bytes; for example, 4660 (0x1234) becomes 0x12, 0x34.
        temp[0] = (byte) (deviceNo >> 8);
        temp[1] = (byte) (deviceNo);
        dataPackage = new DataPackage((byte) 0x63, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected Map getBuzzer() {
        dataPackage = new DataPackage((byte) 0x1D);
        return (Map) excute(new ReaderR2000BuzzerReply(this));
    }

    protected boolean setBuzzer(byte setBuz) {
        byte[] temp = new byte[1];
        temp[0] = (byte) setBuz;
        dataPackage = new DataPackage((byte) 0x1E, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }


    protected boolean setWorkMode(int workType) {
        byte[] temp = new byte[1];
        // Only the low byte of workType is sent, so 256 would go out as 0.
        temp[0] = (byte) workType;
        dataPackage = new DataPackage((byte) 0x5A, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected Map getWorkMode() {
        dataPackage = new DataPackage((byte) 0x59);
        return (Map) excute(new ReaderR2000WorkModeReply(this));
    }

    protected Map getTriggerModeDelayTime() {
        dataPackage = new DataPackage((byte) 0x5B);
        return (Map) excute(new ReaderR2000DelayTimeReply(this));
    }

    protected boolean setTriggerModeDelayTime(byte setTriModeDelTime) {
        byte[] temp = new byte[1];
        temp[0] = setTriModeDelTime;
        dataPackage = new DataPackage((byte) 0x5C, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected boolean setTriggerModeAlertTime(byte setTriModeAlerTime) {
        byte[] temp = new byte[1];
        temp[0] = setTriModeAlerTime;
        dataPackage = new DataPackage((byte) 0x51, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected Map getAdjacentDiscriminant() {
        dataPackage = new DataPackage((byte) 0x1A);
        return (Map) excute(new ReaderR2000AdjacentDiscriminantReply(this));
    }

    protected boolean setAdjacentDiscriminant(byte time_s) {
        byte[] temp = new byte[2];
        // The first byte is an enable flag derived from time_s. For example, 5 gives {1, 5} and 0
        // gives {0, 0}. Because byte is signed, (byte) 200 is -56 and gives {0, -56}.
        temp[0] = (time_s > 0 ? (byte) 1 : 0);
        temp[1] = time_s;
        dataPackage = new DataPackage((byte) 0x1B, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }


    protected Map getOutputMode() {
        dataPackage = new DataPackage((byte) 0x70);
        return (Map) excute(new ReaderR2000OutputModeReply(this));
    }


    protected boolean setOutputMode(byte setOutMod) {
        byte[] temp = new byte[1];
        temp[0] = setOutMod;
        dataPackage = new DataPackage((byte) 0x71, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }


    /**
     * Sends 0xE2 with a single zero byte and returns the raw reply bytes that getAntennaParam
     * decodes.
     */
    private byte[] queryAntennaData() {
        byte[] temp = new byte[]{0};
        dataPackage = new DataPackage((byte) 0xE2, temp);
        return (byte[]) excute(new ReaderR2000AntennaDataReply(this));

    }

    protected boolean setAntenna(AntStruct antenStruct) {
        byte[] temp = new byte[36];
        // The inherited setAntAllChannel builds the whole payload; a null result returns false
        // without sending.
        byte[] setAntennaData = setAntAllChannel(antenStruct);
        if (setAntennaData == null)
            return false;
        dataPackage = new DataPackage((byte) 0xE3, (byte) 0xE3, setAntennaData, 5000);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected FrequencyPoint getFrequency() {
        byte[] data = new byte[1];
        data[0] = 1;
        // Sent with no payload; ReaderR2000FrequencyReply builds the returned FrequencyPoint.
        dataPackage = new DataPackage((byte) 0x92);
        return (FrequencyPoint) excute(new ReaderR2000FrequencyReply(this));
    }


    protected boolean setFrequency(int freqOpt, double freqValue, boolean[] freqList) {
        // freqList is checked for every option, so a null list is rejected even when freqOpt is
        // not 5.
        if (freqOpt < 0 || freqOpt > 6) return false;
        if (freqList == null || freqList.length > 50) return false;//自定义频率长度不能超过50个

        // The payload is the option byte followed by 7 bytes. For options other than 5 and 6,
        // those 7 bytes stay zero.
        byte[] temp = new byte[8];
        temp[0] = (byte) freqOpt;
        if (freqOpt == 5) { //定义跳频点
            // The inherited filter turns the boolean list into a hopping mask, and its first 7
            // bytes are copied, so it must return at least 7.
            byte[] freqListByte = frequencyHoppingFilter(freqList);
            System.arraycopy(freqListByte, 0, temp, 1, 7);
        } else if (freqOpt == 6) {  //固定频率
            if (freqValue > 1000) return false;
            // Scaled by 1000 and truncated to an int; for example, 915.25 becomes 915250, and
            // three bytes from frequencyFixed are copied into offsets 1 to 3.
            int freqOnceValue = (int) (freqValue * 1000);
            System.arraycopy(frequencyFixed(freqOnceValue), 0, temp, 1, 3);
        }

        dataPackage = new DataPackage((byte) 0x91, temp);

        return (boolean) excute(new ReaderR2000CheckReply(this));
    }


    protected Map getInvPatternConfig() {
        byte[] temp = new byte[1];
        // Sends 0x9A with a single zero byte.
        dataPackage = new DataPackage((byte) 0x9A, temp);
        return (Map) excute(new ReaderR2000InvPatternConfigReply(this));
    }

    /**
     * The four parameters are sent as given, in order, with no range checks.
     */
    protected boolean setInvPatternConfig(byte param1, byte param2, byte param3, byte param4) {
        byte[] temp = new byte[4];
        temp[0] = param1;
        temp[1] = param2;
        temp[2] = param3;
        temp[3] = param4;
        dataPackage = new DataPackage((byte) 0x9B, temp);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected Map getInvOutPutData() {
        byte[] temp = new byte[1];
        dataPackage = new DataPackage((byte) 0xE8, temp);
        return (Map) excute(new ReaderR2000InvOutPutDataReply(this));
    }

    protected boolean setInvOutPutData(byte param1, byte param2, byte param3, byte param4) {
        // Only the first four of the 16 bytes receive parameters; the rest stay zero.
        byte[] temp = new byte[16];
        temp[0] = param1;
        temp[1] = param2;
        temp[2] = param3;
        temp[3] = param4;
        // After the parameters are placed, BitOperation.bytesToByte is applied to the whole array
        // and its result replaces temp[0], so param1 survives only through that result.
        temp[0] = BitOperation.bytesToByte(temp);

        dataPackage = new DataPackage((byte) 0xE9, temp, 0x01);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected boolean factoryDataReset() {
        byte[] data = new byte[1];
        // Sends 0x9C with a single zero byte.
        dataPackage = new DataPackage((byte) 0x9C, data);
        return (boolean) excute(new ReaderR2000CheckReply(this));
    }

    protected AntStruct getAntennaParam() {


        //获取参数
        if (getChannel() < 1) {
            version();
        }

        if (getChannel() < 1) {
            return null;
        }
        AntStruct antParmaStruct = new AntStruct(getChannel());
        // A failed antenna query yields null before any decoding.
        byte[] outData = queryAntennaData();
        if (outData == null) {
            return null;
        }
        // AntStruct's state decides which inherited decoder is used: 4 selects the four-channel
        // layout, and anything else selects the 32-channel layout.
        if (antParmaStruct.state == 4) {
            return antenna4Channel(outData, getChannel());
        } else
            return antenna32Channel(outData, getChannel());
    }

    private void parseTagInfo(byte[] data) {
        // Parsing goes through the ParseR2000Data.instance() singleton rather than this object,
        // passing along the current comm mode and callback.
        ParseR2000Data.instance().parseBuffer(data, getCommMode(), callBack);
    }
}
