// Stand-in for the library point type that AppCallbacks' mode-20 constructor takes for its viewport
// start and end (named Bounds here); the code only null-checks it.
package geometry;

public final class Bounds {
}
