/*
 * A context entry that also acts as a context, identified by its key.
 */
package coroutine;

public interface Element2 extends CoroutineContext {
	ElementKey getKey();
}
