// Stand-in for the shrunk SDK pair that ResultsHolder's provider hands out (a decode helper and
// its loader); it only keeps the two parts.
package binding;

public final class ControllerBinding {
    public final Object controller;
    public final Object helper;

    public ControllerBinding(Object controller, Object helper) {
        this.controller = controller;
        this.helper = helper;
    }
}
