/*
 * Logs the result of a Google Play services task that subscribes one language's topic: success
 * logs the language, failure logs it as well.
 */
package topics;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs whether the subscription to the push topic of a language succeeded.
 */
public final class TopicSubscribeListener implements OnCompleteListener {
    public final String language;

    public TopicSubscribeListener(String language) {
        this.language = language;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("*#*#*TOPIC", "Subscribed to ixravan" + language);
        } else {
            // Passing getException as the throwable makes Log print the failure's stack trace
            // after the message.
            Log.d("*#*#*TOPIC", "Subscription to ixravan" + language + " failed", task.getException());
        }
    }
}
