// Stand-in for Glide's EngineJobListener (package-private): told when an engine job completes or
// is cancelled. The code calls none of its methods.
package engine;

public interface JobListener {
}
