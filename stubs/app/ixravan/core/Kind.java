// Stand-in for an unidentified shrunk library enum: SwitchMapHolder's switch map indexes its four
// constants by ordinal, and nothing else names it.
package app.ixravan.core;

public enum Kind {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
