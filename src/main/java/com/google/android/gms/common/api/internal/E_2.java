package com.google.android.gms.common.api.internal;

import app.ixravan.listeners.MultiTaskHandler;
import app.net.MainThreadAction;

/**
 * The app's holder of one object for a later step, told apart by kind: 4 hands a card's click
 * listener to the end of its turn animation, 5 hands a settings Editor to its filter callbacks,
 * and 2 is posted to the main thread when a challenge's results are not there yet, which is told
 * the same way as an unreadable reply.
 */
public final class E_2 implements MainThreadAction {
	public final int kind;
	public final Object b;

	public E_2(Object b, int kind) {
		this.kind = kind;
		this.b = b;
	}

	@Override
	public void execute() {
		new MultiTaskHandler(this.b, 6).execute();
	}
}
