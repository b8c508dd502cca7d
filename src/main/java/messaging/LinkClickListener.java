/*
 * Handles three kinds of click chosen by the action code: action 0 serves an in-app message
 * button, action 1 hides a rate button and requests an in-app review, and any other code closes a
 * confirm dialog on the main screen. Owner, payload and activity are untyped and cast in each
 * branch. A review Task is built either already failed, when the client has no service session, or
 * pending in the session's list until work posted to the session handler sets it; both paths end
 * in the same completion and failure listeners. Each exit from action 0 closes the message and
 * clears its callout and tour state.
 */
package messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Ads;
import androidx.core.content.ContextCompat;
import app.databinding.ContentBinding;
import app.spans.PayloadDialog;
import app.ixravan.game.MainScreen;
import app.ixravan.offline.ResultHandler;
import app.version.ComponentHandler;
import logging.DisplayLog;
import settings.SettingsHelper;
import app.ixravan.work.TaskHolder;

import playcore.PlayCoreLogger;
import playcore.PlayCoreSession;

import reviewerrors.ReviewErrors;

import callbacks.MessageClickRecorder;
import callbacks.MessageController;

import model.MessageAction;

import metrics.MetricTask;

import tasks.ThreadedTask;

import logging.DebugLog;

import text.MessageFormat;

import review.InAppReviewClient;
import review.ReviewException;
import review.ReviewTaskRunnable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import inapp.CompletionAction;

public final class LinkClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    /**
     * The third object, cast per branch: a ContentBinding in the default branch and the host
     * Activity in action 0; action 1 does not read it.
     */
    public final Object activity;
    public final int action;

    public LinkClickListener(final Object owner, final Object payload, final Object activity, final int action) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                IxravanApp.getGameStateValue().recordTap();
                ((PayloadDialog) this.payload).dismiss();
                final MainScreen owner = (MainScreen) this.owner;
                owner.confirmDialog = null;
                // After the dialog closes, a device with downloaded games gets adult content and
                // setConnectionType(true) and then inflates its screen; otherwise setupViews
                // builds the screen from the binding held in activity.
                if (IxravanApp.hasDownloadedGames()) {
                    IxravanApp.setAdultContent(true);
                    SettingsHelper.setConnectionType(true);
                    owner.inflateScreen();
                }
                else {
                    owner.setupViews((ContentBinding) this.activity);
                }
                return;
            }
            case 1: {
                IxravanApp.getGameStateValue().recordTap();
                Log.d("*#*#*GS", "Execute Rate Action");
                ((Button) this.payload).setVisibility(8);
                final Context applicationContext = ((Page_Ads) this.owner).getApplicationContext();
                final Context appContext = applicationContext.getApplicationContext();
                // Uses the application context's own application context when there is one and
                // falls back to the first otherwise.
                final Context context = appContext != null ? appContext : applicationContext;
                // The client is wrapped in a TaskHolder, which the completion handler receives
                // later, and is read back through its source field.
                final TaskHolder rater = new TaskHolder(new InAppReviewClient(context));
                final InAppReviewClient reviewClient = (InAppReviewClient) rater.source;
                InAppReviewClient.logger.log("requestInAppReview (%s)", reviewClient.packageName);
                Task forException;
                // With no session the request fails at once with a ReviewException of status code
                // -1, whose message is built from the ReviewErrors entries for -1, or uses empty
                // text when messages has no such entry.
                if (reviewClient.session == null) {
                    final PlayCoreLogger logger = InAppReviewClient.logger;
                    final Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
                    }
                    final HashMap messages = ReviewErrors.messages;
                    final String message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                            !messages.containsKey(-1) ? ""
                            : MessageFormat.format((String) messages.get(-1),
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                            (String) ReviewErrors.urls.get(-1), ")"));
                    forException = Tasks.forException(new ReviewException(new Status(-1, message, null)));
                }
                else {
                    final TaskCompletionSource<Object> taskCompletionSource = new TaskCompletionSource<Object>();
                    final PlayCoreSession session = reviewClient.session;
                    final ReviewTaskRunnable reviewTaskRunnable = new ReviewTaskRunnable(reviewClient, taskCompletionSource, taskCompletionSource, 0);
                    // The completion source is added to the pending list and given its completion
                    // handler inside one lock, so code that also holds session.lock sees both
                    // steps happen together.
                    synchronized (session.lock) {
                        session.pending.add(taskCompletionSource);
                        taskCompletionSource.getTask().addOnCompleteListener(new ResultHandler(1, session, taskCompletionSource));
                    }
                    synchronized (session.lock) {
                        // connectCount is incremented on every request; a previous value above
                        // zero only logs that the service is already connected, and the work below
                        // is posted either way.
                        if (session.connectCount.getAndIncrement() > 0) {
                            final PlayCoreLogger sessionLogger = session.logger;
                            final Object[] args = new Object[0];
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d("PlayCore", PlayCoreLogger.format(sessionLogger.tag, "Already connected to the service.", args));
                            }
                        }
                    }
                    // Posts a mode 1 runnable on the session handler that wraps the mode 0
                    // runnable built for this client and completion source; the returned task
                    // stays pending until something sets that source.
                    session.getHandler().post(new ReviewTaskRunnable(session, taskCompletionSource, reviewTaskRunnable, 1));
                    forException = taskCompletionSource.getTask();
                }
                // Both paths converge here: on completion a ResultHandler receives this listener
                // and the holder, and on failure ComponentHandler(12) runs, so an immediate
                // failure goes through the same handlers as a session result.
                forException.addOnCompleteListener(new ResultHandler(this, rater, 5, false)).addOnFailureListener(new ComponentHandler(12));
                return;
            }
            case 0: {
                final GameSettings gameSettings = (GameSettings) this.owner;
                final MessageAction messageAction = (MessageAction) this.payload;
                // Only a live tour state has the click reported; when tourState is null the
                // message still opens its URL and closes.
                if (gameSettings.tourState != null) {
                    DisplayLog.info("Calling callback for click action");
                    final MessageController messageController = (MessageController) gameSettings.tourState;
                    // When the rate limiter allows it, a message with no URL is completed as a
                    // click, while one with a URL records the click through a MessageClickRecorder
                    // task sent to the metrics endpoint, with metrics initialized first if needed.
                    // A refused click is only logged as unsupported.
                    if (messageController.rateLimiter.isAllowed()) {
                        if (messageAction.url == null) {
                            messageController.complete(CompletionAction.CLICK);
                        }
                        else {
                            DebugLog.verbose("Attempting to record: message click to metrics logger");
                            MetricTask task = new ThreadedTask(new MessageClickRecorder(messageController, messageAction), 1);
                            if (!messageController.metricsInitialized) {
                                messageController.initMetrics();
                            }
                            MessageController.sendMetric(task.execute(), messageController.metricsClient.endpoint);
                        }
                    }
                    else {
                        messageController.logUnsupported("message click to metrics logger");
                        new TaskCompletionSource<Object>().getTask();
                    }
                }
                // A null URL leaves nothing to open, so the message simply closes.
                final Uri parse = messageAction.url == null ? null : Uri.parse(messageAction.url);
                final Activity activity = (Activity)this.activity;
                if (parse == null) {
                    gameSettings.close(activity);
                    gameSettings.currentCallout = null;
                    gameSettings.tourState = null;
                    return;
                }
                Intent intent = null;
                // Web links open in a Chrome custom tab when the service is available
                if (parse != null) {
                    final String scheme = parse.getScheme();
                    // The scheme check ignores case, so HTTPS links qualify; schemes such as
                    // mailto skip the custom tab and use the plain view intent below. The custom
                    // tab is used only when the named browser package offers the custom tabs
                    // service.
                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        Intent intent2 = new Intent("android.support.customtabs.action.CustomTabsService");
                        intent2.setPackage("com.android.chrome");
                        final List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(intent2, 0);
                        if (services != null && !services.isEmpty()) {
                            Intent intent3 = new Intent("android.intent.action.VIEW");
                            // A fresh intent never has the session extra, so a null binder is
                            // always stored under that key, marking the intent as a custom tab
                            // request even without a session.
                            if (!intent3.hasExtra("android.support.customtabs.extra.SESSION")) {
                                final Bundle bundle = new Bundle();
                                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                                intent3.putExtras(bundle);
                            }
                            // Enables instant apps, sets the share state to 0 and starts the view
                            // intent for the link; the message then closes and the method returns
                            // before the fallback.
                            intent3.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            intent3.putExtras(new Bundle());
                            intent3.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                            intent3.addFlags(1073741824);
                            intent3.addFlags(268435456);
                            intent3.setData(parse);
                            ContextCompat.startActivity(activity, intent3, (Bundle)null);
                            gameSettings.close(activity);
                            gameSettings.currentCallout = null;
                            gameSettings.tourState = null;
                            return;
                        }
                    }
                }
                // Fallback for other schemes or when no custom tabs service is found: the intent
                // starts only when an activity resolves it, otherwise a warning is logged, and the
                // message closes in both cases.
                intent = new Intent("android.intent.action.VIEW", parse);
                final ResolveInfo resolveActivity = activity.getPackageManager().resolveActivity(intent, 0);
                intent.addFlags(1073741824);
                intent.addFlags(268435456);
                if (resolveActivity != null) {
                    activity.startActivity(intent);
                }
                else {
                    DisplayLog.warn("Device cannot resolve intent for: android.intent.action.VIEW");
                }
                gameSettings.close(activity);
                gameSettings.currentCallout = null;
                gameSettings.tourState = null;
                return;
            }
        }
    }
}
