/*
 * Round-trips frames through an FSK audio modem. FskEncoder turns a framed payload into 16-bit PCM
 * after a preamble, silence is padded around it, and FskDecoder is fed that PCM in bufferSize
 * blocks as a recording would arrive before its result is taken. Cases cover several baud rates in
 * both decode modes, encoding from an offset, a bad checksum, a missing preamble or noise, and
 * input sizes the decoder refuses. The tests always call buildPreamble before encodeFrame, and
 * configure before pushing samples.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FskModemTest {
    private static final byte[] PAYLOAD = {0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB};

    private static FskCodeParams params(int baudRate) {
        FskCodeParams p = new FskCodeParams();
        // f1 is the baud rate and f0 twice it, so at 1200 baud the tones are 1200 and 2400 Hz, and
        // one bit lasts 44100 / 1200 = 36.75 samples.
        p.sampleRate = 44100;
        p.f1 = baudRate;
        p.f0 = 2 * baudRate;
        p.baudRate = baudRate;
        // Block length in bytes fed per push, so 4096 bytes is 2048 samples of 16 bits.
        p.bufferSize = 4096;
        return p;
    }

    /** A device frame: 'm', payload length (big endian), payload, XOR of all bytes before it. */
    private static byte[] frame(byte[] payload) {
        // For the 6-byte payload this gives 10 bytes with length bytes 0 and 6. The last byte
        // starts at zero and is XORed with bytes 0 through 8.
        byte[] f = new byte[payload.length + 4];
        f[0] = 'm';
        f[1] = (byte) (payload.length / 256);
        f[2] = (byte) (payload.length % 256);
        System.arraycopy(payload, 0, f, 3, payload.length);
        for (int i = 0; i < f.length - 1; i++) {
            f[f.length - 1] ^= f[i];
        }
        return f;
    }

    private static byte[] encode(FskCodeParams p, byte[] frame, boolean withPreamble) {
        FskEncoder encoder = new FskEncoder(p, false, 200);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // 2000 zero bytes (1000 silent samples) before and 4000 after place the frame between
        // quiet stretches.
        pcm.write(new byte[2000], 0, 2000);
        byte[] pre = encoder.buildPreamble();
        // The preamble is built even when it is not written, so the encoder gets the same calls in
        // both cases.
        if (withPreamble) {
            pcm.write(pre, 0, pre.length);
        }
        FskEncodeResult enc = encoder.encodeFrame(frame, 0, frame.length);
        pcm.write(enc.data, 0, enc.length);
        pcm.write(new byte[4000], 0, 4000);
        return pcm.toByteArray();
    }

    /** Feeds 16-bit PCM through a decoder block by block, as audio arrives. */
    private static DecodeResult decode(FskCodeParams p, String mode, byte[] pcm) {
        DecodeConfig config = new DecodeConfig();
        config.decodeMode = mode;
        FskDecoder decoder = new FskDecoder(config);
        decoder.configure(p);
        // Each block is pushed and then decoded at once. The last block may be shorter than
        // bufferSize, and the result is taken only after all blocks.
        for (int off = 0; off < pcm.length; off += p.bufferSize) {
            int n = Math.min(p.bufferSize, pcm.length - off);
            byte[] block = new byte[n];
            System.arraycopy(pcm, off, block, 0, n);
            decoder.pushSamples(block, n);
            decoder.decodeBuffer();
        }
        return decoder.takeResult();
    }

    @Test
    public void framesComeBackAtEachBaudRate() {
        for (int baud : new int[]{600, 1000, 1200, 2400, 3000}) {
            for (String mode : new String[]{"0", "1"}) {
                FskCodeParams p = params(baud);
                DecodeResult result = decode(p, mode, encode(p, frame(PAYLOAD), true));
                // Status 2 with data equal to the whole frame, header and checksum included, is
                // what each baud rate and mode must give.
                assertEquals(baud + " mode " + mode, 2, result.status);
                assertArrayEquals(frame(PAYLOAD), result.data);
            }
        }
    }

    @Test
    public void frameIsTakenFromItsOffset() {
        // The payload copied at offset 2 of a larger array must encode exactly as the bare
        // payload, for both values of head.
        byte[] padded = new byte[PAYLOAD.length + 2];
        System.arraycopy(PAYLOAD, 0, padded, 2, PAYLOAD.length);
        for (boolean head : new boolean[]{true, false}) {
            FskEncoder encoder = new FskEncoder(params(1200), head, 200);
            encoder.buildPreamble();
            assertArrayEquals(encoder.encodeFrame(PAYLOAD, 0, PAYLOAD.length).data,
                    encoder.encodeFrame(padded, 2, PAYLOAD.length).data);
        }
    }

    @Test
    public void badChecksumIsReportedWithoutData() {
        FskCodeParams p = params(1200);
        byte[] bad = frame(PAYLOAD);
        // Only the checksum byte is altered, so the decoder must report status 3 and return no
        // data.
        bad[bad.length - 1] ^= 0x55;
        DecodeResult result = decode(p, "0", encode(p, bad, true));
        assertEquals(3, result.status);
        assertNull(result.data);
    }

    @Test
    public void noiseOrMissingPreambleGiveNoResult() {
        FskCodeParams p = params(1200);
        // Without the preamble, or on seeded random noise, takeResult is expected to give null
        // rather than any status.
        assertNull(decode(p, "0", encode(p, frame(PAYLOAD), false)));
        byte[] noise = new byte[40000];
        new Random(7).nextBytes(noise);
        assertNull(decode(p, "0", noise));
    }

    @Test
    public void oddByteCountIsRefused() {
        FskCodeParams p = params(1200);
        FskDecoder decoder = new FskDecoder(new DecodeConfig() {{ decodeMode = "0"; }});
        decoder.configure(p);
        // 3 bytes is not a whole number of 16-bit samples, and bufferSize + 400 is more than one
        // block; the decoder must refuse both with false.
        assertEquals(false, decoder.pushSamples(new byte[3], 3));
        assertEquals(false, decoder.pushSamples(new byte[p.bufferSize + 400], p.bufferSize + 400));
    }
}
