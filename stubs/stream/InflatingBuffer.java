// Stand-in for gRPC's GzipInflatingBuffer (internal): the inflater's input window, its CRC and
// count of consumed bytes, over a buffer of the bytes received so far.
package stream;

import java.util.zip.CRC32;

public class InflatingBuffer {
    public byte[] inflaterInput = new byte[512];
    public int inflaterInputStart;
    public int inflaterInputEnd;
    public final CRC32 crc = new CRC32();
    public int bytesConsumed;
    public final Source source = new Source();

    /** The received bytes not yet taken into the inflater's window. */
    public static class Source {
        public byte[] data = new byte[0];
        public int position;
        public int readableBytes;

        public int readUnsignedByte() {
            readableBytes--;
            return data[position++] & 255;
        }

        public void readBytes(int offset, byte[] dest, int length) {
            System.arraycopy(data, position, dest, offset, length);
            position += length;
            readableBytes -= length;
        }
    }
}
