package networks.service.impl;

import java.io.IOException;
import java.net.Socket;

import networks.service.SocketService;

/**
 * Replaces the outside network helper library: a plain TCP client connection.
 */
public class SocketServiceImpl implements SocketService {

    @Override
    public Socket open(String host, int port) throws IOException {
        return new Socket(host, port);
    }
}
