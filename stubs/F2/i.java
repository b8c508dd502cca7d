// Stand-in for Google datatransport's TransportContext (shrunk to F2.i): backend name, extras and priority.
package F2;

public class i {
    public final String a;
    public final byte[] b;
    public final C2.d_2 c;

    public i(String backendName, byte[] extras, C2.d_2 priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }
}
