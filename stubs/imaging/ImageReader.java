// Stand-in for Glide's package-private ImageReader (decode, orientation and type of an image
// source), with the attach(Event) call that the shrinker merged into the same interface.
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

import events.Event;

public interface ImageReader {
    void attach(Event event);

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void release();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
