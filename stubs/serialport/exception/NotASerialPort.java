package serialport.exception;

/**
 * Replaces the outside serial-port helper library: thrown by SerialPortManager.open.
 */
public class NotASerialPort extends Exception {

    public NotASerialPort(String message) {
        super(message);
    }
}
