// Stand-in for Firebase Analytics measurement's trigger registration (internal): a trigger whose
// registration failed and waits in the registrar's pending list.
package app.ixravan.core;

public class Trigger {
}
