/*
 * Keyed collection of context elements that can be folded, searched, shrunk by key and combined.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
	Object fold(Object acc, Function2 operation);

	Element2 get(ElementKey key);

	CoroutineContext minusKey(ElementKey key);

	CoroutineContext plus(CoroutineContext context);
}
