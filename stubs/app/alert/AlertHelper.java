// Stand-in for AppCompat's AlertController (restricted, its fields package-private): the button
// that was clicked, the handler and the dialog interface its button handler dismisses with.
package app.alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Button;

public class AlertHelper {
    public Button button;
    public Handler handler;
    public DialogInterface dialogInterface;
}
