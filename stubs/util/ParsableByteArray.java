// Stands in for ExoPlayer's ParsableByteArray: a big-endian reader over a byte array (data, position,
// limit).
package util;

public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    private int limit;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public int readUnsignedByte() {
        check(1);
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        check(2);
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    public long readUnsignedInt() {
        check(4);
        long value = (data[position] & 0xFFL) << 24 | (data[position + 1] & 0xFFL) << 16
                | (data[position + 2] & 0xFFL) << 8 | (data[position + 3] & 0xFFL);
        position += 4;
        return value;
    }

    private void setPosition(int newPosition) {
        if (newPosition < 0 || newPosition > limit) {
            throw new IllegalArgumentException("position " + newPosition + " outside 0.." + limit);
        }
        position = newPosition;
    }

    /**
     * Here a read past limit throws. ExoPlayer's own readUnsigned methods check only the array's
     * length, so there the bytes between limit and the array's end can still be read.
     */
    private void check(int bytes) {
        if (position + bytes > limit) {
            throw new ArrayIndexOutOfBoundsException("read past limit " + limit);
        }
    }
}
