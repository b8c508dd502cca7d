/*
 * Packs several unrelated callbacks into one class: the final kind field, set by each constructor,
 * sits beside two untyped slots, owner and target, which each method casts to the types it needs.
 * Only onComplete and toString branch on kind. loadConstraintSet, insertInTransaction,
 * setCardPadding, runTask, execute and then read owner and target without checking kind, so they
 * must be called on an instance built with matching objects, or their casts throw
 * ClassCastException. runTask hands each network outcome to the main thread through
 * BackgroundThreads.postToMain, while onComplete and then are Play services task callbacks.
 */
package app.ixravan.offline;

import I5.N_2;

import app.ixravan.core.AppEventHandler;
import core.FailureCallback;
import common.IoErrorRunnable;
import app.ixravan.core.ServiceCallbacks;
import app.ixravan.core.WorkCallable;

import app.ixravan.work.PropertyDao;
import app.ixravan.work.TaskHolder;
import app.ixravan.work.QueryDao;

import app.net.ApiClient;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;

import app.ixravan.adapters.WordEntry;

import app.databinding.ContentBinding;

import messaging.DelayedAction;
import messaging.LinkClickListener;

import app.ixravan.signin.SignInPrefsManager;
import settings.SettingsHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Ads;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.utils.IxravanSpinner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.ixravan.game.ResetDialogListener;
import app.ixravan.game.MainScreen;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

// Shared callback implementation; kind selects which behaviour applies.
public final class ResultHandler implements OnCompleteListener, BackgroundTask, SuccessContinuation, MainThreadAction {
   /**
    * Fixed per instance; constructors without a kind argument hard-code 11, 0, 2 or 9, and
    * onComplete treats every value except 1 alike.
    */
   public final int kind;
   public Object owner;
   public Object target;

   public ResultHandler() {
      this.kind = 11;
   }

   /**
    * insertInTransaction later casts owner to RoomDatabase and target to PropertyDao, which this
    * constructor supplies.
    */
   public ResultHandler(final OfflineDatabase offlineDatabase) {
      this.kind = 0;
      this.owner = offlineDatabase;
      this.target = new PropertyDao(offlineDatabase, 7);
      new QueryDao(offlineDatabase, 20);
   }

   /**
    * Wraps source in a new N_2 whose a field is source, passes a DelayedAction built on that
    * wrapper to source.a, and keeps the wrapper as owner.
    */
   public ResultHandler(final X4.o_2 source, final v5.c_2 target) {
      this.kind = 2;
      final N_2 owner = new N_2();
      owner.a = source;
      source.a(new DelayedAction(owner, 3));
      this.owner = owner;
      this.target = target;
   }

   public ResultHandler(final int kind, final Object owner, final Object target) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   public ResultHandler(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   public ResultHandler(final Object target, final Object owner, final int kind, final boolean flag) {
      this.kind = kind;
      this.target = target;
      this.owner = owner;
   }

   /**
    * Collections.synchronizedMap serializes single calls on its own lock; iterating the map still
    * needs an explicit lock on it.
    */
   public ResultHandler(final N5.b_2 owner) {
      this.kind = 9;
      this.target = Collections.synchronizedMap(new HashMap());
      this.owner = owner;
   }

   /**
    * Reads the ConstraintSet element the parser currently sits on. It takes that element's first
    * id attribute and walks the following events, building one entry per Constraint,
    * ConstraintOverride, Guideline or Barrier start tag and filling it from nested child tags.
    * Reading ends at the ConstraintSet end tag or at end of document, and the set is then stored
    * in the SparseArray in target under the resolved view id.
    */
   public void loadConstraintSet(final Context context, final XmlResourceParser xmlResourceParser) {
      final y.n_2 constraintSet = new y.n_2();
      // The break after the set is stored ends this loop, so a later duplicate id attribute is
      // ignored.
      for (int attributeCount = xmlResourceParser.getAttributeCount(), i = 0; i < attributeCount; ++i) {
         final String attributeName = xmlResourceParser.getAttributeName(i);
         final String attributeValue = xmlResourceParser.getAttributeValue(i);
         if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
            int resId = -1;
            // A reference such as @+id/title keeps the text after '/', here title, and looks it up
            // as an id in the app's package; an unknown name yields 0 from getIdentifier, not -1,
            // so the numeric fallback is skipped.
            if (attributeValue.contains("/")) {
               final String substring = attributeValue.substring(attributeValue.indexOf(47) + 1);
               resId = context.getResources().getIdentifier(substring, "id", context.getPackageName());
            }
            int viewId = resId;
            // Without a slash, everything after the first character is parsed, e.g. a tail of 42
            // gives view id 42. A non-numeric tail throws NumberFormatException out of this
            // method, and a one-character value only logs and keeps -1 as the key.
            if (viewId == -1) {
               if (attributeValue.length() > 1) {
                  viewId = Integer.parseInt(attributeValue.substring(1));
               } else {
                  Log.e("ConstraintLayoutStates", "error in parsing id");
               }
            }
            try {
               // Parsing resumes from the current event, using the XmlPullParser codes 1
               // END_DOCUMENT, 2 START_TAG and 3 END_TAG; constraint holds the open entry between
               // its start and end tags.
               int eventType = xmlResourceParser.getEventType();
               y.i constraint = null;
               while (eventType != 1) {
                  if (eventType == 0) {
                     xmlResourceParser.getName();
                  }
                  else if (eventType == 2) {
                     final String name = xmlResourceParser.getName();
                     int tagType;
                     // Start tag names are matched case-sensitively; unknown names get -1 and fall
                     // through to the default of the next switch.
                     switch (name) {
                        case "Layout":
                           tagType = 6;
                           break;
                        case "Motion":
                           tagType = 7;
                           break;
                        case "ConstraintOverride":
                           tagType = 1;
                           break;
                        case "PropertySet":
                           tagType = 4;
                           break;
                        case "Transform":
                           tagType = 5;
                           break;
                        case "Guideline":
                           tagType = 2;
                           break;
                        case "CustomMethod":
                           tagType = 9;
                           break;
                        case "Barrier":
                           tagType = 3;
                           break;
                        case "CustomAttribute":
                           tagType = 8;
                           break;
                        case "Constraint":
                           tagType = 0;
                           break;
                        default:
                           tagType = -1;
                           break;
                     }
                     switch (tagType) {
                        case 0: {
                           // Constraint and ConstraintOverride both start a fresh entry through
                           // y.n_2.d, differing only in the last argument, which is true for the
                           // override.
                           constraint = y.n_2.d(context, Xml.asAttributeSet(xmlResourceParser), false);
                           break;
                        }
                        case 1: {
                           constraint = y.n_2.d(context, Xml.asAttributeSet(xmlResourceParser), true);
                           break;
                        }
                        case 2: {
                           // Guideline and Barrier also start a fresh entry, then mark it through
                           // d.a or d.h0 respectively.
                           constraint = y.n_2.d(context, Xml.asAttributeSet(xmlResourceParser), false);
                           constraint.d.a = true;
                           break;
                        }
                        case 3: {
                           constraint = y.n_2.d(context, Xml.asAttributeSet(xmlResourceParser), false);
                           constraint.d.h0 = 1;
                           break;
                        }
                        case 4: {
                           // PropertySet, Transform, Layout, Motion and the two custom tags modify
                           // the open entry, so they must be nested inside one; otherwise parsing
                           // stops with a RuntimeException naming the parser's line.
                           if (constraint == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                           }
                           constraint.b.a(context, Xml.asAttributeSet(xmlResourceParser));
                           break;
                        }
                        case 5: {
                           if (constraint == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                           }
                           constraint.e.a(context, Xml.asAttributeSet(xmlResourceParser));
                           break;
                        }
                        case 6: {
                           if (constraint == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                           }
                           constraint.d.a(context, Xml.asAttributeSet(xmlResourceParser));
                           break;
                        }
                        case 7: {
                           if (constraint == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                           }
                           constraint.c.a(context, Xml.asAttributeSet(xmlResourceParser));
                           break;
                        }
                        case 8:
                        case 9: {
                           if (constraint == null) {
                              throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                           }
                           // Both custom tags hand the parser and the entry's f field to y.b_2.a.
                           y.b_2.a(context, xmlResourceParser, constraint.f);
                           break;
                        }
                        default:
                           break;
                     }
                  }
                  else if (eventType == 3) {
                     // End tags are lower-cased with Locale.ROOT, so their case does not matter
                     // and the match does not depend on the device locale.
                     final String lowerCase = xmlResourceParser.getName().toLowerCase(Locale.ROOT);
                     int tagType;
                     switch (lowerCase) {
                        case "guideline":
                           tagType = 3;
                           break;
                        case "constraint":
                           tagType = 1;
                           break;
                        case "constraintoverride":
                           tagType = 2;
                           break;
                        case "constraintset":
                           tagType = 0;
                           break;
                        default:
                           tagType = -1;
                           break;
                     }
                     // end of the constraint set
                     if (tagType == 0) {
                        // This break leaves the while loop, so events after the ConstraintSet end
                        // tag stay unread.
                        break;
                     }
                     if (tagType == 1 || tagType == 2 || tagType == 3) {
                        // Closing a Constraint, ConstraintOverride or Guideline files the entry
                        // into c under its a field and clears it, so the next start tag opens a
                        // new one.
                        constraintSet.c.put(constraint.a, constraint);
                        constraint = null;
                     }
                  }
                  eventType = xmlResourceParser.next();
               }
            }
            catch (XmlPullParserException ex) {
               // Parser and I/O errors are only printed; whatever was built so far is still stored
               // below.
               ex.printStackTrace();
            }
            catch (IOException ex2) {
               ex2.printStackTrace();
            }
            ((SparseArray) this.target).put(viewId, constraintSet);
            break;
         }
      }
   }

   public void insertInTransaction(final GameSettingRow gameSettingRow) {
      // endTransaction() runs in finally, so it runs whether the insert returns or throws.
      // setTransactionSuccessful() is reached only after a successful insert.
      final androidx.room.RoomDatabase db = (androidx.room.RoomDatabase)this.owner;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();
      try {
         ((PropertyDao)this.target).insert(gameSettingRow);
         // If insert throws, this line is skipped and endTransaction rolls the insert back.
         db.setTransactionSuccessful();
      }
      finally {
         db.endTransaction();
      }
   }

   public void setCardPadding(final int left, final int top, final int right, final int bottom) {
      final CardView cardView = (CardView)this.target;
      // The view gets the requested padding plus the card's shadow padding, e.g. left 8 with a
      // shadow of 4 gives 12.
      cardView.setContentPadding(left, top, right, bottom);
   }

   @Override
    public void runTask() {
        try {
            JSONObject request = new JSONObject();
            request.put("userId", IxravanApp.getAppUserId());
            request.put("appLang", IxravanApp.getStringRes(2131886114));
            request.put("challengeId", ((WordEntry)this.owner).challengeId);
            JSONObject response = ApiClient.getJson("/free/multi/challengeresult", request);
            boolean success = response.getBoolean("success");
            // result is read before success is checked, so a reply without result raises
            // JSONException and takes the JSON error path even when success is false.
            JSONObject jsonObject = response.getJSONObject("result");
            if (success) {
                // On success, this handler and the result object go to a kind-6 TaskHolder on the
                // main thread.
                BackgroundThreads.postToMain(new TaskHolder(this, jsonObject, 6, false));
            } else {
                BackgroundThreads.postToMain(new ServiceCallbacks(13));
            }
        } catch (JSONException e) {
            // JSON and I/O failures each get their own main-thread handler, so neither exception
            // leaves this method.
            BackgroundThreads.postToMain(new AppEventHandler(13));
        } catch (IOException e) {
            BackgroundThreads.postToMain(new IoErrorRunnable(13));
        }

    }

   @Override
   public void onComplete(final Task task) {
      switch (this.kind) {
         case 1: {
            final playcore.PlayCoreSession pending = (playcore.PlayCoreSession)this.owner;
            final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
            // Kind 1 only drops this completion source from pending.pending, under the lock pending.lock.
            synchronized (pending.lock) {
               pending.pending.remove(taskCompletionSource);
               return;
            }
         }
         default: {
            // On this path, owner is a TaskHolder whose target is a Handler, and target is a
            // LinkClickListener whose owner is the Page_Ads activity that launches the review
            // screen.
            if (task.isSuccessful()) {
               final review.ReviewInfoParcel reviewInfoParcel = (review.ReviewInfoParcel)task.getResult();
               final Page_Ads page_Ads = (Page_Ads)((LinkClickListener)this.target).owner;
               final TaskHolder taskHolder2 = (TaskHolder)this.owner;
               Task task2;
               // When the review info's isNoOp flag is set, no activity starts and the flow completes
               // at once with null.
               if (((review.ReviewInfo)reviewInfoParcel).isNoOp) {
                  task2 = Tasks.forResult((Object)null);
               }
               else {
                  // Otherwise PlayCoreDialogWrapperActivity receives the review's pending intent,
                  // the host window's system UI visibility flags and a result receiver bound to
                  // the handler.
                  final Intent intent = new Intent((Context)page_Ads, (Class)PlayCoreDialogWrapperActivity.class);
                  intent.putExtra("confirmation_intent", ((review.ReviewInfo)reviewInfoParcel).pendingIntent);
                  intent.putExtra("window_flags", ((Activity)page_Ads).getWindow().getDecorView().getWindowSystemUiVisibility());
                  final TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
                  intent.putExtra("result_receiver", new review.ReviewResultReceiver((Handler)taskHolder2.target, taskCompletionSource2));
                  ((Context)page_Ads).startActivity(intent);
                  // Only the result receiver is given this completion source, so the returned task
                  // finishes through that receiver.
                  task2 = taskCompletionSource2.getTask();
               }
               // Both branches attach a kind-25 SignInPrefsManager completion listener and a
               // kind-12 FailureCallback to the flow task.
               task2.addOnCompleteListener((OnCompleteListener)new SignInPrefsManager(this, 25)).addOnFailureListener(new FailureCallback(12));
            }
            else {
               Log.d("*#*#*GS", "Review task was not successfully created");
            }
            return;
        }
     }
  }
    
    @Override
    public void execute() {
        if (((List)this.owner) != null && ((List)this.owner).size() >= 1) {
            // A non-empty list turns on both the adult-content and connection-type settings before
            // the screen inflates.
            IxravanApp.setAdultContent(true);
            SettingsHelper.setConnectionType(true);
            ((MainScreen)((FilterStore)this.target).target).inflateScreen();
        } else {
            // Otherwise both settings are turned off, and any confirm dialog already open is
            // dismissed and cleared before a new dialog is built.
            IxravanApp.setAdultContent(false);
            SettingsHelper.setConnectionType(false);
            final MainScreen settingsController = (MainScreen)((FilterStore)this.target).target;
            if (settingsController.confirmDialog != null) {
               settingsController.confirmDialog.dismiss();
               settingsController.confirmDialog = null;
            }
            final Activity activity = settingsController.activity;
            final View inflate = activity.getLayoutInflater().inflate(IxravanApp.getLayoutRes(2131558493), null);
            final Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The view is at least 90% of the visible frame each way, e.g. a 1080 by 2000 frame
            // gives 972 by 1800, with the float product truncated.
            inflate.setMinimumWidth((int)(rect.width() * 0.9f));
            inflate.setMinimumHeight((int)(rect.height() * 0.9f));
            final TextView textView = (TextView)inflate.findViewById(2131362162);
            final TextView textView2 = (TextView)inflate.findViewById(2131362153);
            final TextView textView3 = (TextView)inflate.findViewById(2131362159);
            final Button button = (Button)inflate.findViewById(2131362156);
            final Button button2 = (Button)inflate.findViewById(2131362158);
            textView.setText(2131886791);
            textView2.setText(2131886776);
            // 8 is View.GONE and 0 is View.VISIBLE, so the third text is hidden and the second
            // button is shown.
            textView3.setVisibility(8);
            button.setText(2131886315);
            button2.setText(2131886362);
            button2.setVisibility(0);
            final Dialog dialog = new Dialog((Context)activity, 2131953565);
            // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(inflate);
            final IxravanSpinner mainSpinner = ((ContentBinding)((FilterStore)this.target).owner).rowBinding10.spinner;
            // Both buttons get a ResetDialogListener holding the screen, the binding's spinner and
            // this dialog, told apart only by the last argument, 0 or 1.
            button2.setOnClickListener(new ResetDialogListener(settingsController, mainSpinner, dialog, 0));
            button.setOnClickListener(new ResetDialogListener(settingsController, mainSpinner, dialog, 1));
            // Back presses and outside touches cannot close the dialog, leaving only the buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    
    @Override
    public Task then(final Object o) {
        Task task;
        if (o == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable)null);
            task = Tasks.forResult((Object)null);
        } else {
            final WorkCallable callable = (WorkCallable)this.target;
            d5.n_2.b((d5.n_2)((FilterStore)callable.owner).target);
            final FilterStore filterStore = (FilterStore)callable.owner;
            final Executor executor = (Executor)this.owner;
            ((d5.n_2)filterStore.target).m.l(null, executor);
            ((d5.n_2)filterStore.target).q.trySetResult(null);
            task = Tasks.forResult((Object)null);
        }
        return task;
    }

   @Override
   public String toString() {
      switch (this.kind) {
         default: {
            return super.toString();
         }
         case 3: {
            return "Bounds{lower=" + this.owner + " upper=" + this.target + "}";
         }
      }
   }
}
