// Stand-in for the Facebook SDK's job that writes the hashed user data (as JSON) to its
// preferences: it writes nothing here.
package events;

public final class UserDataWriter implements Runnable {
    public final String json;

    public UserDataWriter(String json) {
        this.json = json;
    }

    @Override
    public void run() {
    }
}
