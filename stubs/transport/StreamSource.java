// Stand-in for gRPC's StreamListener.MessageProducer (next) together with the transport's in-use
// callback (transportInUse), which the code implements under invented names.
package transport;

import java.io.InputStream;

public interface StreamSource {
    InputStream next();

    void closeStream(boolean inUse);
}
