/*
 * Function0 bound to an OnBackPressedDispatcher receiver that calls its updateEnabledCallbacks
 * when invoked and returns s7.i.a.
 */
package androidx.activity;

public final class u_2 extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public final int y;

    public u_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.y = kind;
    }

    @Override // Function0
    public final Object invoke() {
        // y only picks a branch; both branches make the same call, so every kind value behaves
        // alike.
        switch (y) {
            case 0:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                return s7.i.a;
            default:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                return s7.i.a;
        }
    }
}
