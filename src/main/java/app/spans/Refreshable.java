package app.spans;

/**
 * A single no-argument callback that implementers carry out on request.
 */
public interface Refreshable {

    void refresh();

}
