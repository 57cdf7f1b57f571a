package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for a "Discrete" reader (the device is not here). Reads the frames ReaderDiscrete sends,
 * {@code A0 len cmd 00 payload cs}, and answers {@code E0|E4 len cmd 00 ... cs} (cs makes the frame sum to 0):
 * status answers, one-byte parameters (0x60/0x61) and multi-byte parameters (0x62/0x63) kept as set, tag memory,
 * and tag reports {@code 00 dev 0C epc ant cs FF} while continuous inventory runs.
 * Usage: {@code java standin.DiscreteStandIn [PORT]}
 */
public class DiscreteStandIn extends StandIn {
    private final Map<Integer, Integer> params = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> multiParams = new ConcurrentHashMap<>();
    private final byte[][] memory = new byte[4][64];
    private volatile boolean inventory;
    //commands answered with a failure status
    public final Set<Integer> failing = ConcurrentHashMap.newKeySet();

    public DiscreteStandIn(int port) throws IOException {
        super(port);
        params.put(0x63, 1);
        params.put(0x8A, 1);
    }

    public static void main(String[] args) throws Exception {
        DiscreteStandIn standIn = new DiscreteStandIn(port(args));
        standIn.tags.add(new byte[]{0x30, 0x08, 0x33, (byte) 0xB2, (byte) 0xDD, (byte) 0xD9, 1, 0x40, 0x35, 5, 0x11, 0x22});
        serveForever(standIn);
    }

    //frame bytes followed by the checksum that makes them sum to 0
    private static byte[] withChecksum(int... bytes) {
        return sumToZero(Arrays.copyOf(bytes(bytes), bytes.length + 1));
    }

    private static void answer(OutputStream out, int head, int cmd, byte[] payload) {
        int[] frame = new int[3 + payload.length];
        frame[0] = head;
        frame[1] = payload.length + 2;
        frame[2] = cmd;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = payload[i];
        }
        write(out, withChecksum(frame));
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Override
    protected void read(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            if (in.readUnsignedByte() != 0xA0) {
                continue;
            }
            byte[] rest = readSummed(in, 0xA0);
            if (rest != null && rest.length >= 3) {
                answer(rest[0] & 0xFF, Arrays.copyOfRange(rest, 2, rest.length - 1), out);
            }
        }
    }

    private void answer(int cmd, byte[] p, OutputStream out) {
        record(cmd, p);
        if (silent.contains(cmd)) {
            return;
        }
        byte[] status = bytes(0, failing.contains(cmd) ? 1 : 0);
        switch (cmd) {
            case 0x6A:
                answer(out, 0xE0, cmd, bytes(0, 1, 2));
                return;
            case 0x61:
                answer(out, 0xE0, cmd, bytes(0, 0, p[1], params.getOrDefault(p[1] & 0xFF, 0)));
                return;
            case 0x63:
                byte[] value = Arrays.copyOf(multiParams.getOrDefault(p[2] & 0xFF, new byte[0]), p[0]);
                byte[] reply = Arrays.copyOf(bytes(0, p[0], 0, p[2]), 4 + p[0]);
                System.arraycopy(value, 0, reply, 4, p[0]);
                answer(out, 0xE0, cmd, reply);
                return;
            case 0x80:
                byte[] data = Arrays.copyOf(bytes(0, p[0], p[1], p[2]), 4 + p[2] * 2);
                System.arraycopy(memory[p[0]], p[1] * 2, data, 4, p[2] * 2);
                answer(out, 0xE0, cmd, data);
                return;
            case 0x82:
                if (tags.isEmpty()) {
                    answer(out, 0xE4, cmd, bytes(0, 5));
                } else {
                    byte[] tag = Arrays.copyOf(bytes(params.get(0x63), params.get(0x8A)), 2 + tags.get(0).length);
                    System.arraycopy(tags.get(0), 0, tag, 2, tags.get(0).length);
                    answer(out, 0xE0, cmd, tag);
                }
                return;
            case 0x60:
                params.put(p[1] & 0xFF, p[2] & 0xFF);
                break;
            case 0x62:
                multiParams.put(p[2] & 0xFF, Arrays.copyOfRange(p, 3, 3 + p[0]));
                break;
            case 0x9B:
                multiParams.put(0xBA, p);
                break;
            case 0xB0:
                params.put(0xC5, p[0] & 0xFF);
                break;
            case 0xAB:
                System.arraycopy(p, 3, memory[p[0]], p[1] * 2, p[2] * 2);
                break;
            case 0x81:
                System.arraycopy(p, 4, memory[p[1]], p[2] * 2, 2);
                break;
            case 0x9C:
                tags.set(0, Arrays.copyOfRange(p, 1, 1 + p[0] * 2));
                break;
            case 0x65:
                inventory = true;
                start(() -> {
                    // Continuous inventory here repeats every tag in the list every 100 ms until
                    // 0xA8 clears the flag, whereas a real reader reports only the tags it
                    // actually reads in the field.
                    while (inventory) {
                        reportTags(out);
                        sleep(100);
                    }
                });
                break;
            case 0xA8:
                inventory = false;
                break;
            default:
        }
        answer(out, 0xE4, cmd, status);
    }

    //00 dev len epc ant cs, then one pad byte FF
    private void reportTags(OutputStream out) {
        for (byte[] epc : tags) {
            int[] report = new int[4 + epc.length];
            report[1] = params.get(0x63);
            report[2] = epc.length;
            for (int i = 0; i < epc.length; i++) {
                report[3 + i] = epc[i];
            }
            report[3 + epc.length] = params.get(0x8A);
            byte[] frame = Arrays.copyOf(withChecksum(report), report.length + 2);
            frame[frame.length - 1] = (byte) 0xFF;
            write(out, frame);
        }
    }
}
