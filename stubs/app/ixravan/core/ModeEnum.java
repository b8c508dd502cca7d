// Stand-in for Firebase Analytics measurement's consent state (internal): only the state the code
// names.
package app.ixravan.core;

public enum ModeEnum {
    UNINITIALIZED
}
