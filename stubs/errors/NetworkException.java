// Stand-in for Firebase's FirebaseNetworkException (firebase-common, not a library of the build):
// a failure caused by the network.
package errors;

public class NetworkException extends Exception {
}
