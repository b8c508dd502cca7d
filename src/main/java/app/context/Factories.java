/*
 * Holds one shared ServiceFactory, created when this class is first initialized.
 */
package app.context;

public abstract class Factories {
    public static final ServiceFactory factory = new ServiceFactory();
}
