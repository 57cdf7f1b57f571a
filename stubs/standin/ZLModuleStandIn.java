package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for ZL serial-to-Ethernet modules on a UDP port (the devices are not here). Each module holds its
 * 170-byte parameter frame. A search ({@code 5A 4C 00 ...}) is answered with one {@code 5A 4C 01} frame per module,
 * sent to the searcher; a write-back ({@code 5A 4C 02 ...}) replaces the parameters of the module whose MAC it carries.
 * Usage: {@code java standin.ZLModuleStandIn [PORT [MODULES]]}; the library is pointed at it with
 * {@code -Dcom.milerio.zldm.address=127.0.0.1 -Dcom.milerio.zldm.port=PORT}.
 */
public class ZLModuleStandIn implements Closeable {
    private final DatagramSocket socket;
    //the parameter frames, one per module
    public final List<byte[]> modules = new CopyOnWriteArrayList<>();

    public ZLModuleStandIn(int port, int count) throws IOException {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        for (int n = 1; n <= count; n++) {
            modules.add(module(n));
        }
        StandIn.start(this::serve);
    }

    public static void main(String[] args) throws Exception {
        ZLModuleStandIn standIn = new ZLModuleStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 1092,
                args.length > 1 ? Integer.parseInt(args[1]) : 2);
        System.out.println("ZLModuleStandIn listening on udp 127.0.0.1:" + standIn.socket.getLocalPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    //IP 192.168.1.10n, mask 255.255.255.0, gateway .1, destination .2, port 4196, destination port 600n,
    //work mode 1, MAC 0014970F000n, baud rate index 6, name READER000n, parity 0, IP mode 0, data bits index 3
    private static byte[] module(int n) {
        ByteBuffer frame = ByteBuffer.allocate(170);
        frame.put(new byte[]{0x5A, 0x4C, 1, (byte) 192, (byte) 168, 1, (byte) (100 + n), (byte) 255, (byte) 255,
                (byte) 255, 0, (byte) 192, (byte) 168, 1, 1, (byte) 192, (byte) 168, 1, 2});
        frame.putShort((short) 4196).putShort((short) (6000 + n)).put((byte) 1);
        frame.position(34);
        frame.put(new byte[]{0, 0x14, (byte) 0x97, 0x0F, 0, (byte) n, 6});
        frame.put(("READER000" + n).getBytes(StandardCharsets.US_ASCII));
        frame.put(62, (byte) 3);
        return frame.array();
    }

    private void serve() throws IOException {
        byte[] buffer = new byte[2048];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            if (packet.getLength() < 170 || buffer[0] != 0x5A || buffer[1] != 0x4C) {
                continue;
            }
            for (byte[] module : modules) {
                if (buffer[2] == 0) {
                    socket.send(new DatagramPacket(module, module.length, packet.getSocketAddress()));
                } else if (buffer[2] == 2 && Arrays.equals(module, 34, 40, buffer, 34, 40)) {
                    System.arraycopy(buffer, 3, module, 3, 167);
                }
            }
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
