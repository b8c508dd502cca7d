/*
 * Bundles several unrelated behaviors into one class, chosen by the kind field and by the two
 * untyped slots target and data, whose runtime types depend on which constructor built the
 * instance. The Room methods expect target to be the database and data a PropertyDao. The
 * view-range checks expect target to be a y0.c0_2 and data a reused y0.b0. addHeader expects data
 * to be an O6.e whose list alternates names and values. As a MaybeObserver it forwards callbacks
 * to target; execute either shows a dialog or builds the invite screen from a JSON reply; then
 * turns a site-key response into a reCAPTCHA tasks client cached per tenant.
 */
package app.ixravan.handlers;

import android.app.Application;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.adapters.Invite;
import app.ixravan.adapters.InviteAdapter;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.listeners.ButtonActionListener;
import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.NavClickListener;
import app.ixravan.listeners.NicknameWatcher;
import app.ixravan.listeners.ToggleClickListener;
import messaging.ActionClickListener;
import messaging.DelayedAction;
import json.JsonListParser;
import app.net.BackgroundThreads;
import app.net.MainThreadAction;
import app.ixravan.util.StringUtils;
import app.ixravan.work.ApiCallbackHandler;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzafn;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

// One class serving several roles; kind picks the role of an instance.
public final class TaggedHandler implements Continuation, MainThreadAction, io.reactivex.MaybeObserver {
   /**
    * Read by execute (5 selects the dialog branch, any other value the invite branch), by toString
    * (2 and 10) and by the int-only constructor (7); the other constructors fix it to 0, 1, 10 or
    * 11.
    */
   public final int kind;
   /**
    * Untyped slot; each method casts it to the type its role needs, so calling a method meant for
    * another role fails at that cast.
    */
   public Object target;
   public Object data;

   public TaggedHandler(int kind, Object data, Object target) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   /**
    * Same assignments as the constructor above with the argument order reversed; data is limited
    * to a Serializable here.
    */
   public TaggedHandler(Object target, Serializable data, int kind) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   /**
    * Role 1 starts with an empty list as target and keeps the application context, not the
    * Application itself, in data.
    */
   public TaggedHandler(Application app) {
      this.kind = 1;
      this.target = new ArrayList<>();
      this.data = app.getApplicationContext();
   }

   /**
    * Only kind 7 fills both slots, each with a fresh counter starting at zero; any other kind
    * leaves target and data null.
    */
   public TaggedHandler(int kind) {
      this.kind = kind;
      switch (kind) {
         case 7:
            this.target = new AtomicInteger();
            this.data = new AtomicInteger();
            break;
         default:
            return;
      }
   }

   /**
    * Role 0, used by findProperty and saveProperty: target is the database and data the
    * PropertyDao that saveProperty inserts through.
    */
   public TaggedHandler(IxravanDatabase database) {
      super();
      this.kind = 0;
      this.target = database;
      this.data = new PropertyDao(database, 16);
      new QueryDao(database, 3);
   }

   /**
    * Role 10 stores the handler in data only, so target stays null until assigned elsewhere;
    * toString then prints "[ ] null".
    */
   public TaggedHandler(t.d_2 handler) {
      this.kind = 10;
      this.data = handler;
   }

   /**
    * Role 11 keeps one y0.b0, with a starting at 0, in data; findFocusable and isInBounds
    * overwrite its fields on every check.
    */
   public TaggedHandler(y0.c0_2 handler) {
      this.kind = 11;
      this.target = handler;
      y0.b0 bounds = new y0.b0();
      bounds.a = 0;
      this.data = bounds;
   }

   /**
    * This and the two callbacks below forward unchanged to target, which must be a MaybeObserver.
    */
   @Override
   public void onComplete() {
      ((io.reactivex.MaybeObserver)this.target).onComplete();
   }

   @Override
   public void onSubscribe(io.reactivex.disposables.Disposable handle) {
      // RxJava's setOnce stores the handle in the AtomicReference held by data; if a handle is
      // already there, the new one is disposed instead of replacing it.
      io.reactivex.internal.disposables.DisposableHelper.setOnce((AtomicReference)this.data, handle);
   }

   /**
    * Visits indices from fromIndex toward toIndex, excluding toIndex, stepping +1 or -1: from 0 to
    * 3 visits 0, 1, 2, from 3 to 0 visits 3, 2, 1, and equal indices visit nothing and return
    * null. A view passing the acceptable test is returned at once. Otherwise the result is the
    * last visited view that passed the acceptableIncomplete test. A zero flag skips its test.
    */
   public View findFocusable(int fromIndex, int toIndex, int acceptable, int acceptableIncomplete) {
      y0.c0_2 provider = (y0.c0_2)this.target;
      int start1 = provider.m();
      int end1 = provider.e();
      int inc = toIndex > fromIndex ? 1 : -1;
      View firstFound = null;

      for(int i = fromIndex; i != toIndex; i += inc) {
         View view = provider.l(i);
         int start2 = provider.g(view);
         int end2 = provider.n(view);
         // The shared bounds object is refilled for each view before testing, so bounds.a() always
         // sees the current view's four values and the flag set just before it.
         y0.b0 bounds = (y0.b0)this.data;
         bounds.b = start1;
         bounds.c = end1;
         bounds.d = start2;
         bounds.e = end2;
         if (acceptable != 0) {
            bounds.a = acceptable;
            if (bounds.a()) {
               return view;
            }
         }

         if (acceptableIncomplete != 0) {
            bounds.a = acceptableIncomplete;
            if (bounds.a()) {
               // Overwritten on each later match, so a reverse scan yields the match nearest
               // toIndex.
               firstFound = view;
            }
         }
      }

      return firstFound;
   }

   /**
    * Returns the first row matching both labels, or null when none match, mapping gameLabel to
    * name, propertyLabel to url and propertySelection to token. A null argument is bound as SQL
    * NULL, and "= NULL" never matches in SQL, so a null game or property always gives null.
    */
   public ConfigEntry findProperty(String game, String property) {
      androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(
         "select * from currenttable where gameLabel = ? AND propertyLabel = ?", 2
      );
      if (game == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, game);
      }

      if (property == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, property);
      }

      androidx.room.RoomDatabase db = (androidx.room.RoomDatabase)this.target;
      db.assertNotSuspendingTransaction();
      ConfigEntry missing = null;
      Cursor c = db.query(statement, null);

      try {
         // Throws IllegalArgumentException when the cursor lacks the column, before any row is
         // read.
         int gameLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "gameLabel");
         int propertyLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "propertyLabel");
         int propertySelectionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "propertySelection");
         if (c.moveToFirst()) {
            ConfigEntry entry = new ConfigEntry();
            if (c.isNull(gameLabelIndex)) {
               entry.name = null;
            } else {
               entry.name = c.getString(gameLabelIndex);
            }

            if (c.isNull(propertyLabelIndex)) {
               entry.url = null;
            } else {
               entry.url = c.getString(propertyLabelIndex);
            }

            if (c.isNull(propertySelectionIndex)) {
               entry.token = null;
            } else {
               entry.token = c.getString(propertySelectionIndex);
            }

            return entry;
         }
      } finally {
         // Runs on both return paths, including the early return of a found entry, so the cursor
         // is closed and the statement released every time.
         c.close();
         statement.release();
      }

      return missing;
   }

   /**
    * Both name and value may contain only characters 32 to 126. A name of "X-Id" with value "a\nb"
    * throws "Unexpected char 0x0a at 1 in header value: a\nb". An empty value passes, while a null
    * value or an empty name throws. The stored value is the trimmed one, checked before trimming.
    */
   public void addHeader(String name, String value) {
      O6.e builder = (O6.e)this.data;
      if (name.isEmpty()) {
         throw new IllegalArgumentException("name is empty");
      } else {
         for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (ch <= 31 || ch >= 127) {
               Locale locale = Locale.US;
               throw new IllegalArgumentException(
                  String.format(locale, "Unexpected char %#04x at %d in header name: %s", (int)ch, i, name)
               );
            }
         }

         if (value == null) {
            throw new IllegalArgumentException("value == null");
         } else {
            for (int j = 0; j < value.length(); j++) {
               char ch = value.charAt(j);
               if (ch <= 31 || ch >= 127) {
                  Locale locale = Locale.US;
                  throw new IllegalArgumentException(
                     String.format(locale, "Unexpected char %#04x at %d in header value: %s", (int)ch, j, value)
                  );
               }
            }

            int index = 0;

            // Drop any earlier values of this header, then append the new pair.
            while (true) {
               ArrayList namesAndValues = builder.a;
               if (index >= namesAndValues.size()) {
                  namesAndValues.add(name);
                  namesAndValues.add(value.trim());
                  return;
               }

               // Names match case-insensitively. Stepping back by 2 after removing a pair cancels
               // the increment below, so the pair that shifted into this slot is checked next.
               // Adding "b" with " 3 " to [a, 1, B, 2] gives [a, 1, b, 3].
               if (name.equalsIgnoreCase((String)namesAndValues.get(index))) {
                  namesAndValues.remove(index);
                  namesAndValues.remove(index);
                  index -= 2;
               }

               index += 2;
            }
         }
      }
   }

   /**
    * Inserts through the PropertyDao inside a transaction. If insert throws, the transaction ends
    * without being marked successful, so Room rolls it back and the exception reaches the caller.
    */
   public void saveProperty(ConfigEntry property) {
      androidx.room.RoomDatabase db = (androidx.room.RoomDatabase)this.target;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         PropertyDao dao = (PropertyDao)this.data;
         dao.insert(property);
         // This line is reached only if insert returns normally, while endTransaction() below runs
         // on every path.
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   /**
    * One-view form of the check in findFocusable, with a fixed flag value in place of the caller's
    * flags.
    */
   public boolean isInBounds(View view) {
      y0.c0_2 provider = (y0.c0_2)this.target;
      int parentStart = provider.m();
      int parentEnd = provider.e();
      int childStart = provider.g(view);
      int childEnd = provider.n(view);
      y0.b0 bounds = (y0.b0)this.data;
      bounds.b = parentStart;
      bounds.c = parentEnd;
      bounds.d = childStart;
      bounds.e = childEnd;
      bounds.a = 24579;
      return bounds.a();
   }

   @Override
   public void onError(Throwable error) {
      ((io.reactivex.MaybeObserver)this.target).onError(error);
   }

   @Override
   public void onSuccess(Object value) {
      ((io.reactivex.MaybeObserver)this.target).onSuccess(value);
   }

   /**
    * Kind 5 shows a dialog whose message is target, a String. Every other kind treats target as
    * the JSONObject reply and data as an ApiCallbackHandler whose target is the Page_Multi screen
    * to fill.
    */
   @Override
   public void execute() {
      switch (this.kind) {
         case 5:
            String ok = IxravanApp.getStringRes(2131886255);
            NavClickListener listener = new NavClickListener(this, 0);
            DialogHost.showMessageDialog(ok, (String)this.target, null, listener);
            break;
         default:
            Page_Multi multi = (Page_Multi)((ApiCallbackHandler)this.data).target;
            JSONObject result = (JSONObject)this.target;

            try {
               // The flag's value is ignored; only a missing or non-boolean "success" matters, and
               // it throws into the error branch.
               result.getBoolean("success");
               Log.d("*#*#*INVITE", "success flag");
               JSONObject data = result.getJSONObject("result");
               Log.d("*#*#*INVITE", "result object");
               String userId = data.getString("userId");
               String nickname = data.getString("userNickname");
               // A nickname equal to the user id counts as no nickname: lastMessage becomes null
               // and the app-wide nickname keeps its old value.
               if (userId.equals(nickname)) {
                  multi.lastMessage = null;
               } else {
                  multi.lastMessage = nickname;
                  IxravanApp app = IxravanApp.instance;
                  if (app != null) {
                     app.nickname = nickname;
                  }
               }

               Log.d("*#*#*INVITE", "nickname");
               ArrayList invites = JsonListParser.parseList(data.getJSONArray("invites"), new Invite());
               // The parsed list goes to the background action and also becomes the adapter's list
               // below, so both hold the same list object.
               BackgroundThreads.postToNetwork(new DelayedAction(invites, 24));
               TextView titleView = (TextView)multi.findViewById(2131363465);
               EditText nicknameInput = (EditText)multi.findViewById(2131363464);
               Button saveButton = (Button)multi.findViewById(2131363457);
               TextView hintView = (TextView)multi.findViewById(2131363458);
               FrameLayout frame = (FrameLayout)multi.findViewById(2131363463);
               ListView inviteList = (ListView)multi.findViewById(2131363456);
               multi.stopSpinner();
               hintView.setVisibility(8);
               titleView.setText(IxravanApp.getStringRes(2131886745));
               // The input shows an empty string rather than "null" when no nickname was set.
               nicknameInput.setText(multi.lastMessage != null ? multi.lastMessage : "");
               saveButton.setOnClickListener(new ActionClickListener(6, multi, nicknameInput));
               nicknameInput.addTextChangedListener(new NicknameWatcher(multi, nicknameInput));
               InviteAdapter adapter = new InviteAdapter();
               // All filter flags are set before applyFilters runs, so the first filtering pass
               // uses them; the screen also serves as the adapter's filter.
               adapter.nameStartsWith = true;
               adapter.gameNameStartsWith = true;
               adapter.showGlobal = true;
               adapter.showPrivate = true;
               adapter.showExpired = false;
               adapter.showExpiring = true;
               adapter.showLater = true;
               adapter.ownerOnly = false;
               adapter.participatedOnly = false;
               adapter.activity = multi;
               adapter.invites = invites;
               adapter.filter = multi;
               adapter.applyFilters();
               inviteList.setAdapter(adapter);
               FrameLayout panel = (FrameLayout)multi.findViewById(2131363459);
               LinearLayout panelContent = (LinearLayout)multi.findViewById(2131363467);
               TextView firstLabel = (TextView)multi.findViewById(2131363460);
               TextView secondLabel = (TextView)multi.findViewById(2131363461);
               TextView thirdLabel = (TextView)multi.findViewById(2131363462);
               Button toggleButton = (Button)multi.findViewById(2131362323);
               Button firstButton = (Button)multi.findViewById(2131363472);
               Button secondButton = (Button)multi.findViewById(2131363471);
               Button openButton = (Button)multi.findViewById(2131363468);
               ButtonActionListener openListener = new ButtonActionListener(
                  multi, panel, panelContent, toggleButton, firstButton, secondButton
               );
               openButton.setOnClickListener(openListener);
               toggleButton.setOnClickListener(
                  new ToggleClickListener(multi, panel, panelContent, toggleButton, firstButton, secondButton, firstLabel, secondLabel, thirdLabel)
               );
               // Runs last, after the adapter and every click listener are attached.
               multi.loadContent();
            } catch (JSONException e) {
               String message = IxravanApp.getStringRes(2131886738);
               multi.showError(message);
            }
      }
   }

   @Override
   public Object then(Task result) {
      // On success, data must be a d2.h and target the tenant name used in messages and as the
      // cache key.
      if (result.isSuccessful()) {
         zzafn response = (zzafn)result.getResult();
         String siteKey = response.zza();
         String tenant = (String)this.target;
         // When this check on the site key passes, the chain fails with the "No Recaptcha
         // Enterprise siteKey configured" error instead of creating a client.
         if (zzah.zzc(siteKey)) {
            String message = StringUtils.concat(
               "No Recaptcha Enterprise siteKey configured for tenant/project ", tenant
            );
            return Tasks.forException(new W4.n_2(message));
         } else {
            // The key id is the fourth segment of the site key path.
            List<String> parts = zzac.zza('/').zza((CharSequence)siteKey);
            String keyId;
            // A site key of "projects/p/keys/k1" gives four parts and the key id "k1"; any other
            // part count leaves keyId null, which leads to the invalid-format error.
            if (parts.size() != 4) {
               keyId = null;
            } else {
               keyId = parts.get(3);
            }

            if (TextUtils.isEmpty(keyId)) {
               // keyId is reused to hold the error message, which includes the full site key.
               keyId = StringUtils.concat("Invalid siteKey format ", siteKey);
               return Tasks.forException(new Exception(keyId));
            } else {
               if (Log.isLoggable("RecaptchaHandler", 4)) {
                  String prefix = "Successfully obtained site key for tenant ";
                  StringBuilder builder = new StringBuilder(prefix);
                  builder.append(tenant);
                  String line = builder.toString();
                  Log.i("RecaptchaHandler", line);
               }

               d2.h state = (d2.h)this.data;
               // Keeps the whole response and caches the client task under the tenant name; a
               // later call for the same tenant replaces the earlier entry.
               state.a = response;
               N4.h firebaseApp = (N4.h)state.b;
               firebaseApp.a();
               Application application = (Application)firebaseApp.a;
               Task<RecaptchaTasksClient> tasksClient = Recaptcha.getTasksClient(application, keyId);
               ((HashMap)state.e).put(tenant, tasksClient);
               // Returning the client task makes it the result of the continuation, so callers
               // continue with the reCAPTCHA client.
               return tasksClient;
            }
         }
      } else {
         Exception exception = result.getException();
         // Preconditions.checkNotNull throws NullPointerException if the failed task has no
         // exception or the exception has no message; otherwise the message is rewrapped in
         // W4.n_2.
         Preconditions.checkNotNull(exception);
         String message = exception.getMessage();
         Preconditions.checkNotNull(message);
         return Tasks.forException(new W4.n_2(message));
      }
   }

   @Override
   public String toString() {
      // Kinds other than 2 and 10 fall back to Object.toString.
      switch (this.kind) {
         case 2:
            return (String)this.target;
         case 10:
            t.f_2 variable = (t.f_2)this.target;
            String text = "[ ";
            if (variable != null) {
               // Exactly nine entries of x are printed whenever target is non-null, so x needs at
               // least nine elements. The output is "[ " plus each entry followed by a space, then
               // "] " and the target itself.
               for (int i = 0; i < 9; i++) {
                  text = new StringBuilder(text).append(((t.f_2)this.target).x[i]).append(" ").toString();
               }
            }

            return new StringBuilder(text).append("] ").append(((t.f_2)this.target)).toString();
         default:
            return super.toString();
      }
   }
}
