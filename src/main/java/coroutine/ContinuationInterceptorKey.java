/*
 * Single shared key under which interceptor elements are stored and found.
 */
package coroutine;

public final class ContinuationInterceptorKey implements ElementKey {
	public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}
