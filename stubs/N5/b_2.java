// Stand-in for a Firebase class handed to a handler's constructor (shrunk to N5.b_2); no member is used.
package N5;

public class b_2 {
}
