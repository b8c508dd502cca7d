package coroutine;

import functions.Operation;

/**
 * A keyed collection of elements. get returns null when no element has the key.
 */
public interface CoroutineContext {
	Object fold(Object acc, Operation operation);

	Element2 get(ElementKey key);

	CoroutineContext minusKey(ElementKey key);

	CoroutineContext plus(CoroutineContext context);
}
