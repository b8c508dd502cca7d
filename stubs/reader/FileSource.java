// Stand-in for Glide's image header Reader (DefaultImageHeaderParser.Reader, package-private),
// as implemented over a ByteBuffer or an InputStream (ApiCallbackHandler).
package reader;

import java.io.IOException;

public interface FileSource {
    short readUnsignedByte() throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long n) throws IOException;
}
