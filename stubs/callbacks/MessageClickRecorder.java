// Stand-in for Firebase In-App Messaging's click-logging action (named MessageClickRecorder here);
// it records nothing.
package callbacks;

import model.MessageAction;

public class MessageClickRecorder implements Runnable {
    public MessageClickRecorder(MessageController controller, MessageAction action) {
    }

    @Override
    public void run() {
    }
}
