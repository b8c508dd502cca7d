package widgets;

/**
 * A step that checks whether what it waits for is ready, and acts or tries again later.
 */
public interface ActionCallback {

    void perform();

}
