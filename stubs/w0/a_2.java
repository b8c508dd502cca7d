// Stand-in for androidx.profileinstaller's result Runnable (writer, type, data): R8 merged it into
// the app, whose writer handles the result on the executor.
package w0;

import java.io.Serializable;

public final class a_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Serializable c;

    public a_2(Object writer, int type, Serializable data) {
        this.a = writer;
        this.b = type;
        this.c = data;
    }

    @Override
    public void run() {
    }
}
