package coroutine;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
	private static final long serialVersionUID = 0;
	public final CoroutineContext[] elements;

	public SerializedContext(CoroutineContext[] elements) {
		this.elements = elements;
	}

	// rebuilds the context by adding each stored element to an empty one
	private final Object readResolve() {
		// An empty array gives EmptyContext.INSTANCE.
		CoroutineContext result = EmptyContext.INSTANCE;
		CoroutineContext[] contexts = this.elements;
		int length = contexts.length;
		for (int i = 0; i < length; i++) {
			result = result.plus(contexts[i]);
		}
		return result;
	}
}
