/*
 * Singleton context with no elements: lookup yields null, removal returns itself, and fold returns
 * the initial value. Combining returns the other context, so this is the identity for plus.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
	public static final EmptyContext INSTANCE = new EmptyContext();
	private static final long serialVersionUID = 0;

	@Override
	public final int hashCode() {
		// A constant hash fits equality by identity of the one instance.
		return 0;
	}

	// keeps a single instance after deserialization
	private final Object readResolve() {
		return INSTANCE;
	}

	@Override
	public final Element2 get(ElementKey key) {
		return null;
	}

	@Override
	public final Object fold(Object initial, Function2 operation) {
		return initial;
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return context;
	}

	@Override
	public final CoroutineContext minusKey(ElementKey key) {
		return this;
	}

	@Override
	public final String toString() {
		return "EmptyCoroutineContext";
	}
}
