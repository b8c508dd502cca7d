/*
 * A context element that is also a one-entry context. Its key is fixed at construction, and fold
 * applies the operation once to this element. Lookup, key removal and combining are handed to
 * static helpers in PurchaseDialogHelper.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

import app.ixravan.purchase.PurchaseDialogHelper;

public abstract class AbstractCoroutineContextElement implements Element2 {
	public final ElementKey key;

	public AbstractCoroutineContextElement(ElementKey key) {
		this.key = key;
	}

	@Override
	public final ElementKey getKey() {
		return this.key;
	}

	@Override
	public Element2 get(ElementKey key) {
		return PurchaseDialogHelper.getElementOrNull(this, key);
	}

	@Override
	public final Object fold(Object initial, Function2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	public CoroutineContext minusKey(ElementKey key) {
		return PurchaseDialogHelper.minusKey(this, key);
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return PurchaseDialogHelper.plusContext(this, context);
	}
}
