package standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the reader stand-ins (the devices themselves are not here): a TCP server on loopback, or an outgoing
 * connection to a caller's server socket. Each connection's bytes go to the device's frame reader, which answers on
 * that connection; what the device sends by itself goes to every open connection. Serial runs reach it through
 * {@code socat pty,raw,echo=0,link=/dev/ttyS90,ignoreeof TCP:127.0.0.1:PORT}.
 */
public abstract class StandIn implements Closeable {
    private final ServerSocket server;
    private final List<Socket> connections = new CopyOnWriteArrayList<>();
    //commands left unanswered
    public final Set<Integer> silent = ConcurrentHashMap.newKeySet();
    //the last payload received, by command
    public final Map<Integer, byte[]> requests = new ConcurrentHashMap<>();
    //every command received, in order
    public final List<Integer> commands = new CopyOnWriteArrayList<>();
    //EPCs of the tags in the field, reported during inventory; a single read finds the first
    public final List<byte[]> tags = new CopyOnWriteArrayList<>();

    protected StandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        start(() -> {
            while (true) {
                serve(server.accept());
            }
        });
    }

    public int getPort() {
        return server.getLocalPort();
    }

    //connects to a caller's server socket, as a reader set up as a TCP client does
    public void connectTo(int port) throws IOException {
        serve(new Socket(InetAddress.getLoopbackAddress(), port));
    }

    private void serve(Socket socket) {
        connections.add(socket);
        start(() -> {
            try (Socket s = socket) {
                read(new DataInputStream(s.getInputStream()), s.getOutputStream());
            } finally {
                connections.remove(socket);
            }
        });
    }

    //reads the caller's frames until the connection ends, and answers them on out
    protected abstract void read(DataInputStream in, OutputStream out) throws IOException;

    protected void record(int cmd, byte[] payload) {
        requests.put(cmd, payload);
        commands.add(cmd);
    }

    //sets the last byte so that all bytes of the frame sum to 0, the checksum of the Discrete and E0/E1 frames
    public static byte[] sumToZero(byte[] frame) {
        frame[frame.length - 1] = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            frame[frame.length - 1] -= frame[i];
        }
        return frame;
    }

    //reads the length byte after a head byte and that many bytes: the body, or null unless all of them sum to 0
    protected static byte[] readSummed(DataInputStream in, int head) throws IOException {
        int length = in.readUnsignedByte();
        byte[] body = new byte[length];
        in.readFully(body);
        int sum = head + length;
        for (byte b : body) {
            sum += b;
        }
        return (sum & 0xFF) == 0 ? body : null;
    }

    protected static void write(OutputStream out, byte[] bytes) {
        synchronized (out) {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                //connection closed
            }
        }
    }

    //sends to every open connection
    public void send(byte[] bytes) {
        for (Socket socket : connections) {
            try {
                write(socket.getOutputStream(), bytes);
            } catch (IOException e) {
                connections.remove(socket);
            }
        }
    }

    protected interface Task {
        void run() throws Exception;
    }

    protected static void start(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                //connection or server closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static int port(String[] args) {
        return args.length > 0 ? Integer.parseInt(args[0]) : 0;
    }

    protected static void serveForever(StandIn standIn) throws InterruptedException {
        System.out.println(standIn.getClass().getSimpleName() + " listening on 127.0.0.1:" + standIn.getPort());
        Thread.currentThread().join();
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket socket : connections) {
            socket.close();
        }
    }
}
