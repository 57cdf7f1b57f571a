package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for an R2000 UHF reader (the device is not here). Reads the frames ReaderR2000 sends,
 * {@code 43 4D cmd flag lenLo lenHi payload xor(payload)}, and answers each with the same command: a set command
 * stores its payload for the matching get, tag memory is kept per bank, and inventory reports the tags.
 * Usage: {@code java standin.R2000StandIn [PORT]}
 */
public class R2000StandIn extends StandIn {
    //set command -> the get command that answers with what it stored
    private static final Map<Integer, Integer> SET_TO_GET = Map.of(0x63, 0x62, 0x1E, 0x1D, 0x5A, 0x59, 0x5C, 0x5B,
            0x1B, 0x1A, 0x71, 0x70, 0xE3, 0xE2, 0x91, 0x92, 0x9B, 0x9A, 0xE9, 0xE8);
    private final Map<Integer, byte[]> store = new ConcurrentHashMap<>();
    private final byte[][] memory = new byte[4][64];
    private volatile boolean inventory;
    //commands answered with the error byte 0x80
    public final Set<Integer> failing = ConcurrentHashMap.newKeySet();
    //the version text; its last two digits are the antenna channel count
    public volatile String version = "CM-R2000-V1.0-04";

    public R2000StandIn(int port) throws IOException {
        super(port);
        factoryReset();
    }

    public static void main(String[] args) throws Exception {
        R2000StandIn standIn = new R2000StandIn(port(args));
        standIn.tags.add(new byte[]{(byte) 0xE2, 0, 0, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x12, 0x34, 0x56, 0x78});
        serveForever(standIn);
    }

    private void factoryReset() {
        store.put(0x62, new byte[]{0, 1});
        store.put(0x1D, new byte[]{1});
        store.put(0x59, new byte[]{0});
        store.put(0x5B, new byte[]{0});
        store.put(0x1A, new byte[]{0, 0});
        store.put(0x70, new byte[]{0});
        store.put(0xE2, new byte[36]);
        store.put(0x92, new byte[8]);
        store.put(0x9A, new byte[]{1, 4, 0, 0});
        store.put(0xE8, new byte[]{(byte) 0xF0});
        store.put(0x38, new byte[]{0, 0});
    }

    public static byte[] frame(int cmd, int flag, byte[] payload) {
        byte[] frame = new byte[7 + payload.length];
        frame[0] = 0x43;
        frame[1] = 0x4D;
        frame[2] = (byte) cmd;
        frame[3] = (byte) flag;
        frame[4] = (byte) payload.length;
        frame[5] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 6, payload.length);
        for (byte b : payload) {
            frame[frame.length - 1] ^= b;
        }
        return frame;
    }

    public void send(int cmd, int flag, byte[] payload) {
        send(frame(cmd, flag, payload));
    }

    private static void send(OutputStream out, int cmd, int flag, byte[] payload) {
        write(out, frame(cmd, flag, payload));
    }

    @Override
    protected void read(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            if (in.readUnsignedByte() != 0x43 || in.readUnsignedByte() != 0x4D) {
                continue;
            }
            int cmd = in.readUnsignedByte();
            in.readUnsignedByte();
            byte[] payload = new byte[in.readUnsignedByte() | in.readUnsignedByte() << 8];
            in.readFully(payload);
            if (in.readByte() == frame(cmd, 0, payload)[6 + payload.length]) {
                answer(cmd, payload, out);
            }
        }
    }

    private void answer(int cmd, byte[] p, OutputStream out) {
        record(cmd, p);
        if (silent.contains(cmd)) {
            return;
        }
        if (failing.contains(cmd)) {
            send(out, cmd, 0, new byte[]{(byte) 0x80});
            return;
        }
        Integer get = SET_TO_GET.get(cmd);
        if (get != null) {
            store.put(get, p);
        }
        byte[] ok = {0};
        switch (cmd) {
            case 0x31:
                send(out, cmd, 0, version.getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x94:
                int channels = Math.max(Integer.parseInt(version.substring(version.length() - 2)), 4);
                byte[] status = new byte[channels + 1];
                Arrays.fill(status, (byte) 1);
                status[0] = (byte) channels;
                send(out, cmd, 0, status);
                break;
            case 0x26:
                send(out, cmd, 0, Arrays.copyOfRange(memory[p[0]], p[1] * 2, (p[1] + p[2]) * 2));
                break;
            case 0x27:
                System.arraycopy(p, 7, memory[p[0]], p[1] * 2, p[2] * 2);
                send(out, cmd, 0, ok);
                break;
            case 0x39:
                store.get(0x38)[p[0] - 1] = p[1];
                send(out, cmd, 0, ok);
                break;
            case 0x9C:
                factoryReset();
                send(out, cmd, 0, ok);
                break;
            case 0xE5:
                send(out, cmd, 0, ok);
                reportTags(out, cmd);
                send(out, cmd, 2, ok);
                break;
            case 0xEA:
                send(out, cmd, 0, ok);
                inventory = true;
                start(() -> {
                    while (inventory) {
                        reportTags(out, cmd);
                        sleep(100);
                    }
                });
                break;
            case 0xEB:
                inventory = false;
                send(out, cmd, 0, ok);
                break;
            default:
                send(out, cmd, 0, get == null && store.containsKey(cmd) ? store.get(cmd) : ok);
        }
    }

    //[epcLen][flags][EPC][antenna][rssi][device number hi, lo][direction], the fields chosen by the flags (0xE9)
    private void reportTags(OutputStream out, int cmd) {
        int flags = store.get(0xE8)[0];
        for (int i = 0; i < tags.size(); i++) {
            byte[] epc = tags.get(i);
            byte[] deviceNo = store.get(0x62);
            byte[] report = new byte[epc.length + 7];
            report[0] = (byte) epc.length;
            report[1] = (byte) flags;
            System.arraycopy(epc, 0, report, 2, epc.length);
            int at = 2 + epc.length;
            // Antenna (list position plus one), RSSI (200 minus the position) and direction
            // (always 1) are fixed values here, whereas a real reader reports the antenna and
            // signal strength it measured for each read.
            byte[][] fields = {{(byte) (i + 1)}, {(byte) (200 - i)}, deviceNo, {1}};
            for (int f = 0; f < 4; f++) {
                if ((flags & 0x80 >> f) != 0) {
                    System.arraycopy(fields[f], 0, report, at, fields[f].length);
                    at += fields[f].length;
                }
            }
            send(out, cmd, 0, Arrays.copyOf(report, at));
        }
    }
}
