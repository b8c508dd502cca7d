// Stand-in for AndroidX loader's LoaderInfo as the load-complete listener: the result is set at
// once on the main thread or posted from another.
package listener;

public interface GameListener {
    void setResult(Object result);

    void postResult(Object result);
}
