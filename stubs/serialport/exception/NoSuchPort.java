package serialport.exception;

/**
 * Replaces the outside serial-port helper library: thrown by SerialPortManager.open.
 */
public class NoSuchPort extends Exception {

    public NoSuchPort(String message) {
        super(message);
    }
}
