// Stand-in for AndroidX core's ContentInfoCompat (core 1.7 and later; the core that links here lacks
// it): it holds the wrapped platform content info.
package contentinfo;

public class ContentInfoWrapper {
    public final Object compat;

    public ContentInfoWrapper(Object compat) {
        this.compat = compat;
    }
}
