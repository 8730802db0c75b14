package metadata.scte35;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.ByteBuffer;

import metadata.MetadataInputBuffer;

/** A splice section's private command is read with its 33-bit pts adjustment; a length past the data gives no entry. */
public class Scte35DecoderTest {

    @Test
    public void privateCommandsAreReadAndOverlongOnesDropped() {
        Metadata metadata = decode(section(0x180000010L, 10, new byte[]{0, 0, 0, 42, 1, 2, 3, 4, 5, 6}));
        PrivateCommand command = (PrivateCommand) metadata.entries[0];
        assertEquals(42, command.identifier);
        assertEquals(0x180000010L, command.ptsAdjustment);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, command.commandBytes);

        assertEquals(0, decode(section(0, 40, new byte[]{0, 0, 0, 42, 1})).entries.length);
    }

    private static Metadata decode(byte[] section) {
        return new Scte35Decoder().decode(new MetadataInputBuffer(), ByteBuffer.wrap(section));
    }

    /** 39 header bits, the 33-bit pts adjustment, 20 bits, the 12-bit command length and the command type 255. */
    private static byte[] section(long ptsAdjustment, int commandLength, byte[] command) {
        BigInteger header = BigInteger.valueOf(ptsAdjustment).shiftLeft(40)
                .or(BigInteger.valueOf(commandLength).shiftLeft(8)).or(BigInteger.valueOf(255));
        byte[] bytes = new byte[14 + command.length];
        byte[] value = header.toByteArray();
        System.arraycopy(value, Math.max(0, value.length - 14), bytes, 14 - Math.min(14, value.length), Math.min(14, value.length));
        System.arraycopy(command, 0, bytes, 14, command.length);
        return bytes;
    }
}
