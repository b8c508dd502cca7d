// Stand-in for the Facebook SDK's LoginClient.Request (shrunk to w2.l_2).
package w2;

public class l_2 {
}
