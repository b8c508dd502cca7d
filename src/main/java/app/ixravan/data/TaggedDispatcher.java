/*
 * Bundles many unrelated callbacks into one class: a Glide stream encoder, FragmentManager
 * IntentSender result routing, analytics event batching, measurement session timing, a Room
 * lookup, a UPC-A barcode wrapper, a Recaptcha continuation, challenge-save network callbacks and
 * main-thread UI steps. The constructor chosen by the caller fixes the kind and the target. The
 * target is the only state shared across calls, and each method casts it to the type it needs. A
 * method called on an instance whose target has another type fails with ClassCastException. The
 * kind tag itself is read only by the int constructor, execute and toString.
 */
package app.ixravan.data;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import exporter.ExportFragment;

import com.bumptech.glide.load.model.ModelCache;

import defaults.SharedDefault;

import com.bumptech.glide.manager.RequestManagerFragment;

import app.ixravan.core.SettingsWriter;
import app.ixravan.core.SessionTracker;
import core.MeasurementHost;

import app.ixravan.work.ApiCallbackHandler;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.RequestHelper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.F_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.I_2;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Dialog_Quiz;
import app.ixravan.ixravan.activities.Page_Game;
import app.ixravan.ixravan.activities.Page_Main;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;

import appevents.AppTokenKey;
import appevents.EventBatch;
import appevents.LoggedEvent;
import appevents.PendingEvents;

import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.LayoutReadyListener;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.SpeechProgressListener;
import app.ixravan.listeners.GameEndDialogActions;
import app.ixravan.listeners.BoardLoader;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.JsonResponseCallback;
import app.net.MainThreadAction;

import app.version.ComponentHandler;
import app.ixravan.billing.PurchaseListener;
import app.ixravan.handlers.CompositeHandler;
import app.ixravan.offline.OfflineGameHelper;
import app.ixravan.shared.TypedHolder;
import app.ixravan.signin.SignInPrefsManager;
import app.ixravan.util.StringUtils;

import analytics.AnalyticsBridge;
import app.game.GameCatalog;
import kotlin.jvm.internal.Intrinsics;
import safety.SafeGuard;
import androidx.room.util.CursorUtil;
import logging.DebugLog;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.GameState;
import com.google.zxing.common.BitMatrix;
import messaging.AnalyticsSubscription;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import recaptcha.RecaptchaTokenStep;
import subscribing.Listener;
import analytics.Analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fragmentstore.FragmentRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import attribution.AttributionInfo;
import attribution.BillingSupport;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public class TaggedDispatcher implements OnCompleteListener, Listener, Encoder, Continuation, ActivityResultCallback, FlowableOnSubscribe, BackgroundTask, MainThreadAction, JsonResponseCallback, PurchaseListener {
   /**
    * Branch selector for execute and toString, and for the default target built by the int
    * constructor; every other method ignores it.
    */
   public final int kind;
   /**
    * Public and mutable so a caller can fill it in after the flag constructor leaves it null, as
    * subscribe does with its ResultsHolder.
    */
   public Object target;

   /**
    * This constructor leaves target null, so the caller must assign it, as subscribe
    * does.
    */
   public TaggedDispatcher(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * Kind 19 yields the HashMap that countEntries, getOrCreateEntry and flushRequests cast the
    * target to. Any kind not listed, such as 0 or 7, falls to the default.
    */
   public TaggedDispatcher(int kind) {
      this.kind = kind;
      // the kind decides which default target is created
      switch(kind) {
         case 6:
            this.target = new ModelCache(500L);
            return;
         case 9:
            this.target = SharedDefault.instance;
            return;
         case 12:
            this.target = new ArrayList<>();
            return;
         case 19:
            this.target = new HashMap<>();
            return;
         default:
            // This default ExportFragment is the target type that encodeUpcA casts to.
            this.target = new ExportFragment(0);
            return;
      }
   }

   /**
    * Stores the given object as is and creates no default, so kind here is only a tag for execute
    * and toString.
    */
   public TaggedDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The null check throws before the target is assigned, so a kind 8 instance never holds a null
    * activity.
    */
   public TaggedDispatcher(Activity activity) {
      this.kind = 8;
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.target = activity;
   }

   /**
    * Kind 8, before the activity's onCreate: the splash screen of Android 11 and older
    * (SplashScreen.Impl.install). The theme named by the current theme's postSplashScreenTheme
    * attribute, when the app declares one, becomes the activity's theme.
    */
   public void setUp() {
      Activity activity = (Activity)this.target;
      // getIdentifier returns 0 when the app declares no such attribute, and the 0 test then skips
      // the theme lookup.
      int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
      TypedValue value = new TypedValue();
      // With resolveRefs true, references are followed to their end. A resourceId of 0 means the
      // value is not a resource, so the theme is left unchanged.
      if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
         activity.setTheme(value.resourceId);
      }
   }

   public TaggedDispatcher(LocalDatabase database) {
      this.kind = 0;
      this.target = database;
      new PropertyDao(database, 13);
   }

   /**
    * Copies the builder's list into a fixed array, which toString for kind 10 reads as alternating
    * name and value entries.
    */
   public TaggedDispatcher(O6.e builder) {
      this.kind = 10;
      ArrayList entries = builder.a;
      this.target = (String[])entries.toArray(new String[entries.size()]);
   }

   /**
    * checkNotNull throws NullPointerException on a null client. Kind 13 instances serve
    * checkAppInForeground, updateSession and startSession.
    */
   public TaggedDispatcher(SessionTracker client) {
      this.kind = 13;
      Preconditions.checkNotNull(client);
      this.target = client;
   }

   /**
    * Copies the input stream into the file through a 64 KiB buffer borrowed from the ArrayPool
    * target. It returns true only when end of stream is reached without an IOException, and false
    * on any read or write failure.
    */
   @Override
   public boolean encode(Object data, File file, Options options) {
      InputStream input = (InputStream)data;
      Class bufferType = byte[].class;
      ArrayPool pool = (ArrayPool)this.target;
      byte[] buffer = (byte[])pool.get(65536, bufferType);
      boolean success = false;
      OutputStream output = null;

      try {
         output = new FileOutputStream(file);

         while(true) {
            int read = input.read(buffer);
            if (read == -1) {
               // Closes on the success path. The close in finally then acts on an already closed
               // FileOutputStream, which has no effect.
               output.close();
               success = true;
               break;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
         // this tag.
         if (Log.isLoggable("StreamEncoder", 3)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         if (output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
         }

         // The buffer goes back to the pool whether or not the copy succeeded, so a failed encode
         // does not drain the pool.
         pool.put(buffer);
      }

      return success;
   }

   /**
    * Merges every key's event list from the pending set into this object's map of batches. It
    * locks the same monitor as getOrCreateEntry and countEntries. A null argument returns without
    * doing anything.
    */
   public synchronized void flushRequests(PendingEvents events) {
      if (events != null) {
         Set keys;
         if (!SafeGuard.isDisabled(events)) {
            try {
               keys = events.eventsByKey.keySet();
            } catch (Throwable e) {
               SafeGuard.handleThrowable(events, e);
               keys = null;
            }
         } else {
            keys = null;
         }

         // Each key passes through getOrCreateEntry, so a key first seen here gets a new batch
         // with attribution and an anonymous id.
         for (AppTokenKey key : (Set<AppTokenKey>)keys) {
            EventBatch batch = this.getOrCreateEntry(key);
            List list;
            if (!SafeGuard.isDisabled(events)) {
               try {
                  list = (List)events.eventsByKey.get(key);
               } catch (Throwable e) {
                  SafeGuard.handleThrowable(events, e);
                  list = null;
               }
            } else {
               list = null;
            }

            // Events are appended in list order.
            for (LoggedEvent event : (List<LoggedEvent>)list) {
               batch.addEvent(event);
            }
         }
      }

   }

   /**
    * Takes the oldest pending IntentSender launch record from the manager's queue, finds the
    * fragment by its who string, and passes it the stored request code together with the result
    * code and data. With an empty queue or an unknown fragment, only a warning is logged and the
    * result is dropped.
    */
   @Override
   public void onActivityResult(Object result) {
      androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
      I_2 manager = (I_2)this.target;
      // pollFirst removes the record even when delivery fails, so each result consumes exactly one
      // queued launch, in launch order.
      F_2 info = (F_2)manager.C.pollFirst();
      if (info == null) {
         StringBuilder message = new StringBuilder("No IntentSenders were started for ");
         message.append(this);
         Log.w("FragmentManager", message.toString());
      } else {
         FragmentRegistry registry = manager.c;
         String who = info.a;
         Fragment fragment = registry.findByWho(who);
         if (fragment == null) {
            StringBuilder message = new StringBuilder("Intent Sender result delivered for unknown Fragment ");
            message.append(who);
            Log.w("FragmentManager", message.toString());
         } else {
            int resultCode = activityResult.getResultCode();
            fragment.onActivityResult(info.b, resultCode, activityResult.getData());
         }
      }
   }

   public void logAppOpenEvent(Bundle bundle) {
      ((AnalyticsBridge)this.target).logEvent(bundle, "clx", "_ae");
   }

   /**
    * Builds the saved game state for "animals", fetches its text from the server in the app's
    * language, copies in the name and hints, and stores the serialized state in saved-game
    * preferences before opening Page_Game as a first game.
    */
   @Override
   public void runTask() {
      MenuBaseActivity activity = (MenuBaseActivity)this.target;

      try {
         GameState state = GameState.parse((String)GameCatalog.catalog.get("animals"), "###");
         JSONObject request = new JSONObject();
         request.put("gameLabel", "animals");
         request.put("gameLang", IxravanApp.getStringRes(2131886114));
         JSONObject response = ApiClient.getJson("/free/games/gametext", request);
         // getBoolean throws JSONException when "success" is missing or not boolean, which sends
         // control to the catch. Its value is not otherwise used.
         response.getBoolean("success");
         GameInfo info = GameInfo.parseJson(response.getJSONObject("result"));
         state.gameName = info.gameName;
         state.gameHints = info.gameHints;
         SharedPreferences.Editor editor = IxravanApp.getSavedGamePrefs().edit();
         // Serialized with the same "###" separator used to parse the catalog entry above.
         editor.putString("app.ixravan.ixravan.deeplink_gameparam", state.serialize("###"));
         editor.apply();
         Intent intent = new Intent(activity, Page_Game.class);
         Bundle extras = new Bundle();
         extras.putInt("app.ixravan.ixravan.play_firstgame", 1);
         extras.putString("app.ixravan.ixravan.play_deeplinkid", "animals");
         intent.putExtras(extras);
         activity.startActivity(intent);
         // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation lock on the
         // launching activity.
         activity.setRequestedOrientation(-1);
      } catch (IOException | JSONException e) {
         // A network or parse failure shows the regular content instead of launching the deeplink
         // game, on the main thread (this runs on the network thread).
         activity.runOnUiThread(activity::loadContent);
      }
   }

   /**
    * Connects the Flowable emitter to the bridge's "fiam" listener. A kind 4 ResultsHolder is
    * built with the flag constructor, its null target is set to the emitter, and the handle
    * returned by registerListener is kept on the owner.
    */
   @Override
   public void subscribe(FlowableEmitter emitter) {
      DebugLog.debug("Subscribing to analytics events.");
      AnalyticsSubscription owner = (AnalyticsSubscription)this.target;
      AnalyticsBridge bridge = owner.bridge;
      ResultsHolder holder = new ResultsHolder(4, false);
      holder.target = emitter;
      owner.listenerHandle = bridge.registerListener("fiam", holder);
   }

   /**
    * On a network failure while saving a challenge, the follow-up is posted as a kind 21
    * ComponentHandler so that it runs on the main thread.
    */
   @Override
   public void onError2() {
      Log.d("*#*#*GAME", "Saving challenge - network failure");
      BackgroundThreads.postToMain(new ComponentHandler(this, 21));
   }

   /**
    * Returns the first row matching the code as a KeyValue, or null when no row matches. A null
    * code binds SQL NULL, and "= NULL" matches no row, so the result is null.
    */
   public KeyValue findBackgroundByCode(String code) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from backgrounds where backgroundCode = ?", 1);
      if (code == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, code);
      }

      RoomDatabase database = (RoomDatabase)this.target;
      // Room throws here if called on the main thread, before any query runs.
      database.assertNotMainThread();
      KeyValue result = null;
      Cursor cursor = database.query(statement, null);

      try {
         // Throws IllegalArgumentException if the table lacks either column, and the finally block
         // still releases the cursor and statement.
         int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundCode");
         int base64Index = CursorUtil.getColumnIndexOrThrow(cursor, "base64Code");
         if (cursor.moveToFirst()) {
            String backgroundCode = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
            String base64Code = cursor.isNull(base64Index) ? null : cursor.getString(base64Index);
            result = new KeyValue();
            result.key = backgroundCode;
            result.value = base64Code;
         }
      } finally {
         cursor.close();
         statement.release();
      }

      return result;
   }

   /**
    * The saved log and analytics entries are written before parsing, so they appear even when the
    * body is malformed. A valid body posts a kind 5 CompositeHandler with the challengeId to the
    * main thread. A JSONException posts a kind 26 TypedHolder instead.
    */
   @Override
   public void onResponse(JSONObject jsonObject) {
      Log.d("*#*#*GAME", "Challenge Saved");
      Analytics.log(7, "Challenge", "Challenge saved");

      try {
         jsonObject.getBoolean("success");
         String challengeId = jsonObject.getJSONObject("result").getString("challengeId");
         Log.d("*#*#*GAME", "Saved as " + challengeId);
         BackgroundThreads.postToMain(new CompositeHandler(5, this, challengeId));
      } catch (JSONException e) {
         BackgroundThreads.postToMain(new TypedHolder(this, 26));
      }

   }

   /**
    * Accepts only format 15 and throws IllegalArgumentException for any other. For example,
    * "03600029145" becomes "003600029145" before it is passed to the target's encode with format 8
    * and the same hints.
    */
   public BitMatrix encodeUpcA(String contents, int format, EnumMap hints) {
      if (format != 15) {
         throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(StringUtils.formatName(format)));
      } else {
         // UPC-A is encoded as the 13-digit format with a leading zero
         String padded = "0".concat(String.valueOf(contents));
         return ((ExportFragment)this.target).encode(padded, 8, hints);
      }
   }

   /**
    * Sums the pending event counts of all batches, locking this object and then each batch in
    * turn. A disabled or throwing batch counts as 0, and an empty map gives 0. For example,
    * batches holding 3 and 2 events give 5. inFlight lists are not counted.
    */
   public synchronized int countEntries() {
      int total = 0;

      for (EventBatch batch : (Collection<EventBatch>)((HashMap)this.target).values()) {
         int size;
         synchronized(batch) {
            if (!SafeGuard.isDisabled(batch)) {
               try {
                  size = batch.events.size();
               } catch (Throwable e) {
                  SafeGuard.handleThrowable(batch, e);
                  size = 0;
               }
            } else {
               size = 0;
            }
         }

         total += size;
      }

      return total;
   }

   /**
    * On a miss, builds a batch with empty events and inFlight lists, the attribution fetched for
    * the shared context, and the anonymous device id.
    */
   public synchronized EventBatch getOrCreateEntry(AppTokenKey key) {
      EventBatch batch = (EventBatch)((HashMap)this.target).get(key);
      if (batch == null) {
         HashSet behaviors = com.facebook.m_2.a;
         // Initialization runs before the context is read and used for the attribution lookup.
         BillingSupport.ensureInitialized();
         Context context = com.facebook.m_2.h;
         AttributionInfo attribution = BillingSupport.fetchAttribution(context);
         String anonymousId = ResultsHolder.getAnonymousAppDeviceGuid(context);
         batch = new EventBatch();
         batch.events = new ArrayList();
         batch.inFlight = new ArrayList();
         batch.attribution = attribution;
         batch.anonymousId = anonymousId;
      }

      ((HashMap)this.target).put(key, batch);
      return batch;
   }

   /**
    * One TypedValue is reused for every lookup, so each resolution overwrites the last. The theme
    * change depends only on the attribute that applyTheme resolves.
    */
   public void applyThemeAttributes() {
      TypedValue value = new TypedValue();
      Resources.Theme theme = ((Activity)this.target).getTheme();
      theme.resolveAttribute(2130969889, value, true);
      if (theme.resolveAttribute(2130969887, value, true)) {
         theme.getDrawable(value.resourceId);
      }

      theme.resolveAttribute(2130969627, value, true);
      this.applyTheme(theme, value);
   }

   /**
    * Sets the activity theme only when the attribute resolves to a nonzero resource id, following
    * the same rule as setUp.
    */
   public void applyTheme(Resources.Theme theme, TypedValue value) {
      if (theme.resolveAttribute(2130969531, value, true) && value.resourceId != 0) {
         ((Activity)this.target).setTheme(value.resourceId);
      }

   }

   /**
    * Counts down once for every completed task, whether it succeeded or failed, so a thread
    * waiting on the latch is released either way.
    */
   @Override
   public void onComplete(Task task) {
      ((CountDownLatch)this.target).countDown();
   }

   /**
    * Like onError2, but for a missing network, using a kind 25 ApiCallbackHandler.
    */
   @Override
   public void onNoNetwork() {
      Log.d("*#*#*GAME", "Saving challenge - missing network");
      BackgroundThreads.postToMain(new ApiCallbackHandler(this, 25));
   }

   /**
    * Clears the pending launch and rebuilds the game activity. onPurchaseDismissed does the same,
    * so the screen is rebuilt whatever the purchase outcome.
    */
   @Override
   public void onPurchaseSucceeded() {
      GameEndDialogActions actions = (GameEndDialogActions)this.target;
      Page_Game game = actions.game;
      game.launchPending = false;
      game.recreate();
   }

   /**
    * Acts only when the session has expired. It always marks a session as pending, and importance
    * 100 (IMPORTANCE_FOREGROUND) starts one at once. Otherwise the pending flag stays set and the
    * next updateSession starts the session.
    */
   public void checkAppInForeground() {
      SessionTracker tracker = (SessionTracker)this.target;
      tracker.checkOnWorkerThread();
      SettingsWriter settings = tracker.settings();
      if (settings.isSessionExpired(System.currentTimeMillis())) {
         tracker.settings().sessionPending.setFlag(true);
         ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
         ActivityManager.getMyMemoryState(info);
         if (info.importance == 100) {
            tracker.logger().info.log("Detected application was in foreground");
            this.startSession(System.currentTimeMillis());
         }
      }

   }

   /**
    * Runs a UI step chosen by kind. Any kind not listed reaches the default, which casts the
    * target to OfflineGameHelper.
    */
   @Override
   public void execute() {
      switch(this.kind) {
         case 22:
            // Shows a text message and the footer, and hides the progress box and both buttons.
            // Here 8 is View.GONE.
            BoardLoader panel = (BoardLoader)this.target;
            ((TextView)((View)panel.rootView).findViewById(2131363883)).setText(IxravanApp.getStringRes(2131886934));
            ((FrameLayout)panel.progressBox).setVisibility(8);
            ((LinearLayout)panel.footerBox).setVisibility(View.VISIBLE);
            ((Button)panel.leftButton).setVisibility(8);
            ((Button)panel.rightButton).setVisibility(8);
            break;
         case 23:
            // Shows the four counters, saves progress with false, and then starts the quiz. The
            // layout listener is attached after startQuiz, so it runs on the next layout pass of
            // that view group.
            RequestHelper helper = (RequestHelper)this.target;
            Dialog_Quiz quiz = (Dialog_Quiz)helper.body;
            quiz.questionCounter.setVisibility(View.VISIBLE);
            quiz.correctCounter.setVisibility(View.VISIBLE);
            quiz.wrongCounter.setVisibility(View.VISIBLE);
            quiz.timerText.setVisibility(View.VISIBLE);
            Dialog_Quiz.saveProgress((Dialog_Quiz)helper.body, false);
            quiz = (Dialog_Quiz)helper.body;
            quiz.startQuiz();
            ViewGroup group = (ViewGroup)quiz.findViewById(2131364387);
            group.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(quiz, group, 0));
            break;
         // Simulates a tap on the button held as the ResultsHolder's own target.
         case 24:
            ((Button)((ResultsHolder)this.target).target).performClick();
            break;
         // Restores the idle state: the primary button and status text are shown, and the
         // secondary button and progress layout are hidden.
         case 26:
            ((SpeechProgressListener)this.target).primaryButton.setVisibility(View.VISIBLE);
            ((SpeechProgressListener)this.target).secondaryButton.setVisibility(View.GONE);
            ((SpeechProgressListener)this.target).progressLayout.setVisibility(View.GONE);
            ((SpeechProgressListener)this.target).statusText.setVisibility(View.VISIBLE);
            break;
         // Hides one button on the Page_Main held by the SignInPrefsManager.
         case 28:
            ((Button)((Page_Main)((SignInPrefsManager)this.target).target).findViewById(2131362318)).setVisibility(View.GONE);
            break;
         default:
            DialogHost.showMessageDialog(IxravanApp.getStringRes(2131886744), IxravanApp.getStringRes(2131886743), null, null);
            ((Page_Multi)((OfflineGameHelper)this.target).tertiary).cancelChallenge();
      }

   }

   @Override
   public void onPurchaseDismissed() {
      GameEndDialogActions actions = (GameEndDialogActions)this.target;
      Page_Game game = actions.game;
      game.launchPending = false;
      game.recreate();
   }

   /**
    * Continues the task chain in both cases. A successful task passes its token string, and a
    * failed one is logged and continues with "NO_RECAPTCHA". checkNotNull throws if a failed task
    * carries no exception.
    */
   @Override
   public Object then(Task task) {
      boolean successful = task.isSuccessful();
      RecaptchaTokenStep step = (RecaptchaTokenStep)this.target;
      if (successful) {
         return step.continueWithToken((String)task.getResult());
      } else {
         Exception exception = task.getException();
         Preconditions.checkNotNull(exception);
         StringBuilder message = new StringBuilder("Failed to get Recaptcha token, error - ");
         message.append(exception.getMessage());
         message.append("\n\n Failing open with a fake token.");
         Log.e("RecaptchaCallWrapper", message.toString());
         return step.continueWithToken("NO_RECAPTCHA");
      }
   }

   @Override
   public String toString() {
      switch(this.kind) {
         case 10:
            StringBuilder builder = new StringBuilder();
            String[] entries = (String[])this.target;
            // With an odd length the last entry is skipped. For example, 5 entries give 2 pairs,
            // and ["a","1","b","2"] prints "a: 1\nb: 2\n".
            int pairs = entries.length / 2;

            for(int pair = 0; pair < pairs; ++pair) {
               int index = pair * 2;
               builder.append(index >= 0 && index < entries.length ? entries[index] : null);
               builder.append(": ");
               ++index;
               builder.append(index >= 0 && index < entries.length ? entries[index] : null);
               builder.append("\n");
            }

            return builder.toString();
         case 11:
            // Kind 11 appends the wrapped RequestManagerFragment to the default text.
            return super.toString() + "{fragment=" + (RequestManagerFragment)this.target + "}";
         default:
            return super.toString();
      }
   }

   /**
    * The expiry check runs before the new activity time is stored. An expired session is reset and
    * marked pending. A pending flag, whether just set or left by checkAppInForeground, then starts
    * a new session at the same time.
    */
   public void updateSession(long time, boolean flag) {
      SessionTracker tracker = (SessionTracker)this.target;
      tracker.checkOnWorkerThread();
      tracker.prepare();

      if (tracker.settings().isSessionExpired(time)) {
         tracker.settings().sessionPending.setFlag(true);
         tracker.host.sessionManager().resetSession();
      }

      tracker.settings().lastActivityTime.setValue(time);
      if (tracker.settings().sessionPending.getFlag()) {
         this.startSession(time);
      }

   }

   /**
    * Does nothing while the host is disabled. The session id is the time in whole seconds, so 5000
    * ms gives 5. It is stored as "_sid", logged with the "_s" event, and clears the pending flag.
    */
   public void startSession(long time) {
      SessionTracker tracker = (SessionTracker)this.target;
      tracker.checkOnWorkerThread();
      MeasurementHost services = tracker.host;
      if (services.isEnabled()) {
         tracker.settings().lastActivityTime.setValue(time);
         // The elapsed realtime is used only in the log line.
         long elapsed = SystemClock.elapsedRealtime();
         core.SettingsWriter logger = tracker.logger();
         logger.info.logSingle("Session started, time", elapsed);
         long sessionId = time / 1000L;
         tracker.events().setUserProperty(time, sessionId, "auto", "_sid");
         tracker.settings().sessionId.setValue(sessionId);
         tracker.settings().sessionPending.setFlag(false);
         Bundle params = new Bundle();
         params.putLong("_sid", sessionId);
         tracker.events().logEvent("auto", "_s", params, time);
         String referrer = tracker.settings().firstReferrer.readValue();
         // The "_ssr" event is logged only when a non-empty first referrer is stored, and it
         // carries that referrer as "_ffr".
         if (!TextUtils.isEmpty(referrer)) {
            Bundle referrerParams = new Bundle();
            referrerParams.putString("_ffr", referrer);
            tracker.events().logEvent("auto", "_ssr", referrerParams, time);
         }
      }
   }
}
