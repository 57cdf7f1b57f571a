/*
 * Receives bytes from one serial port and hands them to the frame parser for the reader model,
 * together with that model's callback. A constructor stores the port, the model and one callback.
 * gnu.io then calls serialEvent, which reads what the port holds through SerialPortManager and
 * passes it to dispatchBuffer. dispatchBuffer picks ParseR2000Data, ParseDisData or Parse2_4gData
 * by deviceType and fetches the parser through instance() on every call.
 */
package com.milerio.uhf.base;

import com.milerio.bean.DeviceType;
import com.milerio.callBack.CallBack;
import com.milerio.util.DataConvert;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import serialport.SerialPortManager;

public class SerialListener implements SerialPortEventListener {

    private DeviceType deviceType;

    public SerialPort port;

    /**
     * Hidden so that a listener cannot exist without a port and a model.
     */
    private SerialListener() {
    }

    private CallBack.R2000 r2000Callback;
    private CallBack.Discrete discreteCallback;
    private CallBack.Dev2_4g dev2_4gCallback;

    /**
     * Only the callback of the matching constructor is set and the other two stay null, so
     * deviceType must name the same model or the chosen parser receives a null callback.
     */
    public SerialListener(CallBack.Discrete discreteCallback, SerialPort serialPort, DeviceType deviceType) {
        this.port = serialPort;
        this.deviceType = deviceType;
        this.discreteCallback = discreteCallback;

    }

    public SerialListener(CallBack.Dev2_4g dev2_4gCallback, SerialPort serialPort, DeviceType deviceType) {
        this.port = serialPort;
        this.deviceType = deviceType;
        this.dev2_4gCallback = dev2_4gCallback;

    }

    public SerialListener(CallBack.R2000 r2000Callback, SerialPort serialPort, DeviceType deviceType) {
        this.port = serialPort;
        this.deviceType = deviceType;
        this.r2000Callback = r2000Callback;

    }


    @Override
    public void serialEvent(SerialPortEvent event) {
        try {
            // Strips the "//./" device-path prefix, so "//./COM3" is passed on as "COM3".
            String portName = port.getName().replace("//./", "");
            byte[] bytes = null;
            // Every listed event type, whether data or line status, is handled the same way: the
            // port is read once and whatever comes back is dispatched.
            switch (event.getEventType()) {
                case SerialPortEvent.DATA_AVAILABLE:
                case SerialPortEvent.BI:
                case SerialPortEvent.OE:
                case SerialPortEvent.FE:
                case SerialPortEvent.PE:
                case SerialPortEvent.CD:
                case SerialPortEvent.CTS:
                case SerialPortEvent.DSR:
                case SerialPortEvent.RI:
                case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                    bytes = SerialPortManager.read(port);
                    Thread.sleep(5);
                    // A null read ends the event without dispatching or logging.
                    if (bytes == null) {
                        return;
                    } else {
                        dispatchBuffer(bytes, portName);
                    }
                    System.out.println("Recv "+DataConvert.bytesToHexString(bytes)+" "+port);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this listener, so two events on it cannot feed the parser at once. A null
     * deviceType throws NullPointerException at the switch, which serialEvent catches and prints.
     * A type other than these three does nothing.
     */
    private synchronized void dispatchBuffer(byte[] buffer, String port) {

        switch (deviceType) {
            case R2000:
                ParseR2000Data.instance().parseBuffer(buffer, port, r2000Callback);
                break;
            case Discrete:
                ParseDisData.instance().parseBuffer(buffer, port, discreteCallback);
                break;
            case Dev2Point4G:
                Parse2_4gData.instance().parseBuffer(buffer, port, dev2_4gCallback);
                break;
        }
    }
}
