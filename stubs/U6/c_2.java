// Stand-in for PerfMark's Tag (shrunk to U6.c_2).
package U6;

public final class c_2 {
}
