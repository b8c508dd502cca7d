// Stand-in for Google datatransport's Priority (shrunk to C2.d_2).
package C2;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
