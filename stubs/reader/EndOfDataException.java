// Stand-in for Glide's image header Reader.EndOfFileException (package-private): the data ended
// before a value could be read.
package reader;

import java.io.IOException;

public final class EndOfDataException extends IOException {
    public EndOfDataException() {
    }
}
