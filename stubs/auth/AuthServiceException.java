// Stand-in for Firebase Auth's FirebaseAuthException (named AuthServiceException here).
package auth;

public class AuthServiceException extends Exception {
    public AuthServiceException(String message) {
        super(message);
    }
}
