// Stand-in for the Facebook SDK's FacebookException (shrunk to com.facebook.h).
package com.facebook;

public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }

    public h(String message, Throwable cause) {
        super(message, cause);
    }
}
