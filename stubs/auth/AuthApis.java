// Stand-in for Google sign-in's Auth API entry points (named AuthApis here).
package auth;

public final class AuthApis {
    /** The Google sign-in API key. */
    public static final Object SIGN_IN_API = new Object();
}
