package serialport.exception;

/**
 * Replaces the outside serial-port helper library: thrown by SerialPortManager.open.
 */
public class SerialPortParameterFailure extends Exception {

    public SerialPortParameterFailure(String message) {
        super(message);
    }
}
