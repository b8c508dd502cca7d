/*
 * Unchecked wrapper that keeps an exception from non-Glide code as its cause, under a fixed
 * message.
 */
package app.cache.data;

public final class ForeignException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public ForeignException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
