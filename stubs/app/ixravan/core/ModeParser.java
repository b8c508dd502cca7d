// Stand-in for the parser of Firebase Analytics measurement's consent state from its one-char form
// (internal). Only UNINITIALIZED is known here, so every char reads as it.
package app.ixravan.core;

public final class ModeParser {
    public static ModeEnum fromChar(char c) {
        return ModeEnum.UNINITIALIZED;
    }
}
