/*
 * Holds the two fold operations on coroutine contexts, picked by kind. One builds a display string
 * from the elements, and the other merges each element into an accumulated context.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ContextFolder extends Lambda implements Function2 {
	public static final ContextFolder stringFolder = new ContextFolder(2, 0);
	public static final ContextFolder contextFolder = new ContextFolder(2, 1);
	public final int kind;

	public ContextFolder(int arity, int kind) {
		super(arity);
		this.kind = kind;
	}

	// kind 0 joins elements into a comma-separated string, any other kind adds an element to a context
	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.kind) {
			case 0: {
				String acc = (String) p1;
				Element2 element = (Element2) p2;
				return acc.length() == 0 ? element.toString() : acc + ", " + element;
			}
			default: {
				CoroutineContext coroutineContext = (CoroutineContext) p1;
				Element2 element = (Element2) p2;
				// Dropping any element with the same key first means the new element replaces it
				// rather than sitting beside it.
				CoroutineContext minusKey = coroutineContext.minusKey(element.getKey());
				if (minusKey == EmptyContext.INSTANCE) {
					return element;
				}
				// An interceptor found in the remainder is pulled out and put outermost. For
				// example, a remainder holding only an interceptor gives interceptor, then
				// element.
				ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(ContinuationInterceptorKey.INSTANCE);
				if (interceptor == null) {
					return new CombinedContext(element, minusKey);
				}
				CoroutineContext minusKey2 = minusKey.minusKey(ContinuationInterceptorKey.INSTANCE);
				if (minusKey2 == EmptyContext.INSTANCE) {
					return new CombinedContext(interceptor, element);
				}
				return new CombinedContext(interceptor, new CombinedContext(element, minusKey2));
			}
		}
	}
}
