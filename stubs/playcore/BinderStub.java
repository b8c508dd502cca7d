// Stand-in for Play Core's base of its binder callback stubs: a Binder that is its own interface.
package playcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
