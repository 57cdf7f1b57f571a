package serialport.exception;

/**
 * Replaces the outside serial-port helper library: thrown by SerialPortManager.open.
 */
public class PortInUse extends Exception {

    public PortInUse(String message) {
        super(message);
    }
}
