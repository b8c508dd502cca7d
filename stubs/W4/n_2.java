// Stand-in for a Firebase Auth exception built from a message (shrunk to W4.n_2); callers treat it
// as an AuthServiceException.
package W4;

import auth.AuthServiceException;

public class n_2 extends AuthServiceException {
    public n_2(String message) {
        super(message);
    }
}
