package androidx.activity;

public final class u_2 extends G7.h implements F7.a_2 {
    public final int y;

    public u_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.y = kind;
    }

    @Override // F7.a_2
    public final Object invoke() {
        // Both values of y do the same thing: run updateEnabledCallbacks on receiver b and return
        // s7.i.a.
        switch (y) {
            case 0:
                ((OnBackPressedDispatcher) this.b).updateEnabledCallbacks();
                return s7.i.a;
            default:
                ((OnBackPressedDispatcher) this.b).updateEnabledCallbacks();
                return s7.i.a;
        }
    }
}
