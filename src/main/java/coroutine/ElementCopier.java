/*
 * Fold operation that flattens a context into an array. It shares a mutable index with the caller
 * so that successive calls fill consecutive slots.
 */
package coroutine;

import core.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ElementCopier extends Lambda implements Function2 {
	public final CoroutineContext[] target;
	public final Ref.IntRef index;

	public ElementCopier(CoroutineContext[] target, Ref.IntRef index) {
		super(2);
		this.target = target;
		this.index = index;
	}

	// stores each element at the next position of the target array
	@Override
	public final Object invoke(Object anonymous, Object element) {
		Element2 contextElement = (Element2) element;
		// The post-increment takes the current slot and then advances the shared counter, so the
		// array must have room for every element.
		int position = this.index.element++;
		this.target[position] = contextElement;
		return Unit.INSTANCE;
	}
}
