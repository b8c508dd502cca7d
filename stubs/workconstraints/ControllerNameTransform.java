// Stand-in for WorkManager 2.9's lambda that names a constraint controller by its class's simple
// name when the constrained controllers are logged.
package workconstraints;

import kotlin.jvm.functions.Function1;

public final class ControllerNameTransform implements Function1<Object, CharSequence> {
    public static final ControllerNameTransform instance = new ControllerNameTransform();

    @Override
    public CharSequence invoke(Object controller) {
        return controller.getClass().getSimpleName();
    }
}
