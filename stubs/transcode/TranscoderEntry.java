// Stand-in for Glide's TranscoderRegistry.Entry (private): one registered transcoder's source and
// target classes.
package transcode;

public final class TranscoderEntry {
    public Class fromClass;
    public Class toClass;
}
