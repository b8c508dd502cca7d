// Stand-in for Firebase's events Subscriber (shrunk to v5.c_2).
package v5;

public interface c_2 {
}
