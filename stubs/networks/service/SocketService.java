package networks.service;

import java.io.IOException;
import java.net.Socket;

/**
 * Replaces the outside network helper library: opens a TCP client connection.
 */
public interface SocketService {

    Socket open(String host, int port) throws IOException;
}
