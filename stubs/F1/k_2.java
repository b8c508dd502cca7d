// Stand-in for the OkHttp framed protocol's Settings inside gRPC (shrunk to F1.k_2): b=the values
// by id, c(id)=whether the id holds a value.
package F1;

public final class k_2 {
    public final int[] b = new int[10];

    public boolean c(int id) {
        return this.b[id] != 0;
    }
}
