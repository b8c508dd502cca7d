// Stand-in for Glide's image header Reader (DefaultImageHeaderParser.Reader, package-private),
// as implemented over a ByteBuffer.
package reader;

public interface FileSource {
    short readUnsignedByte() throws EndOfDataException;

    int readUnsignedShort() throws EndOfDataException;

    long skip(long n);
}
