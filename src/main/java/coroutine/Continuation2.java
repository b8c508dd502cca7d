/*
 * Callback contract that exposes a context and receives a single result object.
 */
package coroutine;

public interface Continuation2 {
	CoroutineContext getContext();

	void resumeWith(Object result);
}
