/*
 * Element type that ContextFolder moves outermost when combining contexts.
 */
package coroutine;

public interface ContinuationInterceptor extends Element2 {
	int DEFAULT_KEY = 0;
}
