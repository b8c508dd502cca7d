// Stand-in for the stream opener that Glide's FileLoader.StreamFactory builds (an anonymous
// FileLoader.FileOpener): opens a file as an InputStream.
package loaders;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class LoaderSource implements FileLoader.FileOpener {
    public final int kind;

    public LoaderSource(int kind) {
        this.kind = kind;
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void close(Object stream) throws IOException {
        ((InputStream) stream).close();
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
