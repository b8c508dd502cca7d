// Stand-in for Firebase Crashlytics' HttpResponse (shrunk to h5.a_2): status code and body.
package h5;

public class a_2 {
    public int a;
    public String b;
}
