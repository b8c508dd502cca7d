// Stand-in for Kotlin's CoroutineContext.Key, as the tree's own copy of the coroutine context
// (package coroutine) names it: a marker that elements are looked up by.
package coroutine;

public interface ElementKey {
}
