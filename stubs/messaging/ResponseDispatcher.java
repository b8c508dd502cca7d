// Stand-in for Google Analytics measurement's network callback (internal there): told whether an
// upload succeeded, its status, error and body.
package messaging;

public interface ResponseDispatcher {
    void dispatch(boolean done, int status, Throwable error, byte[] body);
}
