// Stands in for ExoPlayer's ParsableBitArray: a big-endian bit reader over a byte array.
package bitstream;

public final class ParsableBitArray {
    private byte[] data = new byte[0];
    private int limitBytes;
    private int bitPosition;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limitBytes = limit;
        this.bitPosition = 0;
    }

    public void skipBits(int numBits) {
        if (bitPosition + numBits > limitBytes * 8) {
            throw new IllegalStateException("skip past limit");
        }
        bitPosition += numBits;
    }

    /** Reads up to 32 bits; 32 bits come back as the int with the same bit pattern. */
    public int readBits(int numBits) {
        if (bitPosition + numBits > limitBytes * 8) {
            throw new IllegalStateException("read past limit");
        }
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
