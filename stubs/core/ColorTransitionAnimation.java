// Stand-in for Firebase Analytics' consent source enum (internal there): where a consent setting
// came from, each with the character it is stored under.
package core;

public enum ColorTransitionAnimation {
    UNSET('0'),
    REMOTE_DEFAULT('1'),
    REMOTE_DELEGATION('2'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    CHILD_ACCOUNT('6'),
    TCF('7'),
    REMOTE_ENFORCED_DEFAULT('8'),
    FAILSAFE('9');

    public final char code;

    ColorTransitionAnimation(char code) {
        this.code = code;
    }
}
