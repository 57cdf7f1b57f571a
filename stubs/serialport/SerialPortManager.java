package serialport;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

/**
 * Replaces the outside serial-port helper library the SDK was built against.
 * Hands on to nrjavaserial (gnu.io): opens a port 8N1 and reads what is available.
 */
public class SerialPortManager {

    public static SerialPort open(String portName, int baudRate)
            throws SerialPortParameterFailure, NotASerialPort, NoSuchPort, PortInUse {
        CommPortIdentifier identifier;
        try {
            identifier = CommPortIdentifier.getPortIdentifier(portName);
        } catch (NoSuchPortException e) {
            throw new NoSuchPort(portName);
        }
        if (identifier.getPortType() != CommPortIdentifier.PORT_SERIAL) {
            throw new NotASerialPort(portName);
        }
        SerialPort serialPort;
        try {
            serialPort = identifier.open(SerialPortManager.class.getName(), 2000);
        } catch (PortInUseException e) {
            throw new PortInUse(portName);
        }
        try {
            serialPort.setSerialPortParams(baudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
        } catch (UnsupportedCommOperationException e) {
            serialPort.close();
            throw new SerialPortParameterFailure(portName + " " + baudRate);
        }
        return serialPort;
    }

    public static byte[] read(SerialPort serialPort) throws IOException {
        InputStream in = serialPort.getInputStream();
        int available = in.available();
        if (available <= 0) {
            return null;
        }
        byte[] bytes = new byte[available];
        return Arrays.copyOf(bytes, in.read(bytes));
    }
}
