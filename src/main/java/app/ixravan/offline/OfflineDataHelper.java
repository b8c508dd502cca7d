/*
 * Serves several unrelated roles through three untyped fields, data, source and handle. Each
 * method casts these fields to the types its role expects, so an instance only works with the
 * methods that match how its fields were filled. The roles are reflective lookup and calling of a
 * named public method, Room reads and writes of offline texts, image header probing through a
 * rewindable file descriptor and a list of parsers, error recovery in a Completable chain,
 * lifecycle event posting on a Handler, and building a settings URL.
 */
package app.ixravan.offline;

import app.ads.internal.ApiCallbackAdapter;

import imaging.ImageReader;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import dispatch.ObserverDispatchTask;


import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import events.Event;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.functions.Function;

import handlers.EventHandler;


import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import androidx.room.util.CursorUtil;

import app.ixravan.work.QueryDao;
import app.ixravan.work.PropertyDao;

import com.bumptech.glide.load.ImageHeaderParser;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import settings.BuildInfo;
import settings.ProjectSettings;

import operators.OperatorHolder;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.ixravan.purchase.PurchaseDialogHelper;

public final class OfflineDataHelper implements ImageReader, CompletableObserver {
   public Object data;
   public Object source;
   public Object handle;

   /**
    * Fills the reflective role. handle is the required return type, or null to allow any; data is
    * the method name; source holds the parameter types that findMethod uses.
    */
   public OfflineDataHelper(Class returnType, String methodName, Class... parameterTypes) {
      this.handle = returnType;
      this.data = methodName;
      this.source = parameterTypes;
   }

   /**
    * General constructor; which role the three values play depends on the methods called later.
    */
   public OfflineDataHelper(Object dataSource, Object dataKey, Object revealState) {
      this.source = dataSource;
      this.data = dataKey;
      this.handle = revealState;
   }

   public OfflineDataHelper() {}

   /**
    * Reads source as the host and handle as ProjectSettings. The path is spi, v2, platforms,
    * android, gmp, the app id, then settings, under https, with the build and display versions
    * added as query parameters.
    */
   public static final URL buildSettingsUrl(OfflineDataHelper helper) throws MalformedURLException {
      Uri.Builder builder = (new Uri.Builder()).scheme("https").authority((String)helper.source).appendPath("spi").appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp").appendPath(((ProjectSettings)helper.handle).appId).appendPath("settings");
      BuildInfo buildInfo = ((ProjectSettings)helper.handle).buildInfo;
      return new URL(builder.appendQueryParameter("build_version", buildInfo.buildVersion).appendQueryParameter("display_version", buildInfo.displayVersion).build().toString());
   }

   /**
    * Searches from type upward for a public class whose public method matches the name and
    * parameter types. It returns null when the chain runs out, the method is missing or the method
    * is not public; the superclass of Object is null, which ends the recursion.
    */
   public static Method findPublicMethod(Class type, String name, Class[] parameterTypes) {
      Method method;
      if (type == null) {
         method = null;
      } else {
         Method found;
         try {
            // Non-public classes are skipped in favour of their superclass
            if ((type.getModifiers() & 1) == 0) {
               // Bit value 1 is Modifier.PUBLIC, so a package-private class is resolved against
               // its superclass instead.
               return findPublicMethod(type.getSuperclass(), name, parameterTypes);
            }

            found = type.getMethod(name, parameterTypes);
         } catch (NoSuchMethodException e) {
            return null;
         }

         method = found;
         if (!Modifier.isPublic(found.getModifiers())) {
            return null;
         }
      }

      return method;
   }

   /**
    * Passes completion straight to the downstream observer held in handle.
    */
   @Override
   public final void onComplete() {
      ((CompletableObserver)this.handle).onComplete();
   }

   @Override
   public final void onSubscribe(io.reactivex.disposables.Disposable d) {
   }

   /**
    * Forwards the event to the EventHandler held in data.
    */
   @Override
   public final void attach(Event event) {
      ((EventHandler)this.data).attach(event);
   }

   /**
    * Rewinds the descriptor first, so decoding starts at the beginning of the file whatever
    * earlier reads consumed.
    */
   @Override
   public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder)this.source).rewindAndGet().getFileDescriptor(), null, options);
   }

   @Override
   public final void release() {
   }

   /**
    * Asks each parser in list order and returns the first orientation other than -1. It returns -1
    * when the list is empty or no parser knows; each parser gets a fresh stream over a rewound
    * descriptor.
    */
   @Override
   public final int getOrientation() throws IOException {
      ParcelFileDescriptorRewinder descriptorSource = (ParcelFileDescriptorRewinder)this.source;
      ArrayPool arrayPool = (ArrayPool)this.handle;
      List parsers = (List)this.data;
      int size = parsers.size();

      for(int index = 0; index < size; ++index) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         RecyclableBufferedInputStream stream = null;
         int orientation;

         try {
            stream = new RecyclableBufferedInputStream(new FileInputStream(descriptorSource.rewindAndGet().getFileDescriptor()), arrayPool);
            orientation = parser.getOrientation(stream, arrayPool);
         } finally {
            // Close failures are ignored, and the descriptor is rewound again so the next parser
            // or caller reads from the start.
            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
               }
            }

            descriptorSource.rewindAndGet();
         }

         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   /**
    * Probes the parsers the same way as getOrientation, returning the first type other than
    * UNKNOWN, else UNKNOWN.
    */
   @Override
   public final ImageHeaderParser.ImageType getImageType() throws IOException {
      ParcelFileDescriptorRewinder descriptorSource = (ParcelFileDescriptorRewinder)this.source;
      ArrayPool arrayPool = (ArrayPool)this.handle;
      List parsers = (List)this.data;
      int size = parsers.size();

      for(int index = 0; index < size; ++index) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         RecyclableBufferedInputStream stream = null;
         ImageHeaderParser.ImageType type;

         try {
            stream = new RecyclableBufferedInputStream(new FileInputStream(descriptorSource.rewindAndGet().getFileDescriptor()), arrayPool);
            type = parser.getType(stream);
         } finally {
            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
               }
            }

            descriptorSource.rewindAndGet();
         }

         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   /**
    * Inserts through the PropertyDao in data inside a transaction on the Room database in handle.
    * If insert throws, endTransaction runs without success being set and the insert is rolled
    * back. assertNotMainThread rejects calls from the main thread.
    */
   public final void insertOfflineText(OfflineText text) {
      RoomDatabase database = (RoomDatabase)this.handle;
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         ((PropertyDao)this.data).insert(text);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   /**
    * Returns null when no name is set, no public method matches, or handle names a type that the
    * method's return type cannot be assigned to. For example, handle Object.class accepts any
    * non-primitive return, and a null handle accepts every method.
    */
   public final Method findMethod(Class type) {
      String name = (String)this.data;
      Method method;
      if (name == null) {
         method = null;
      } else {
         Method found = findPublicMethod(type, name, (Class[])this.source);
         method = found;
         if (found != null) {
            method = found;
            if (this.handle != null) {
               method = found;
               if (!((Class)this.handle).isAssignableFrom(found.getReturnType())) {
                  method = null;
               }
            }
         }
      }

      return method;
   }

   /**
    * Binds the three 1-based parameters and reads only the first matching row, returning null if
    * there is none. A null label or language binds SQL NULL, which = never matches, so such a
    * query finds no row.
    */
   public final OfflineText queryOfflineText(String gameLabel, String textType, String languageCode) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from offlinetext where gameLabel = ? AND textType = ? AND languageCode = ?", 3);
      if (gameLabel == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, gameLabel);
      }

      statement.bindString(2, textType);
      if (languageCode == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, languageCode);
      }

      RoomDatabase database = (RoomDatabase)this.handle;
      database.assertNotMainThread();
      OfflineText text = null;
      Cursor cursor = database.query(statement, null);

      try {
         // Each lookup throws if the result lacks that column.
         int gameLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameLabel");
         int textTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textType");
         int languageCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageCode");
         int textStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textString");
         if (cursor.moveToFirst()) {
            text = new OfflineText();
            if (cursor.isNull(gameLabelIndex)) {
               text.gameLabel = null;
            } else {
               text.gameLabel = cursor.getString(gameLabelIndex);
            }

            if (cursor.isNull(textTypeIndex)) {
               text.textType = null;
            } else {
               text.textType = cursor.getString(textTypeIndex);
            }

            if (cursor.isNull(languageCodeIndex)) {
               text.languageCode = null;
            } else {
               text.languageCode = cursor.getString(languageCodeIndex);
            }

            if (cursor.isNull(textStringIndex)) {
               text.textString = null;
            } else {
               text.textString = cursor.getString(textStringIndex);
            }
         }
      } finally {
         // Closing the cursor and releasing the statement back to Room's pool run even when
         // reading throws.
         cursor.close();
         statement.release();
      }

      return text;
   }

   /**
    * A missing or unmatched method raises an AssertionError naming the method and the target. An
    * exception thrown by the method itself reaches the caller wrapped in
    * InvocationTargetException.
    */
   public final Object invokeMethod(Object target, Object... args) throws InvocationTargetException {
      Method method = findMethod(target.getClass());
      if (method == null) {
         StringBuilder message = new StringBuilder("Method ");
         message.append((String)this.data);
         message.append(" not supported for object ");
         message.append(target);
         throw new AssertionError(message.toString());
      } else {
         try {
            return method.invoke(target, args);
         } catch (IllegalAccessException e) {
            StringBuilder message = new StringBuilder("Unexpectedly could not call: ");
            message.append(method);
            AssertionError error = new AssertionError(message.toString());
            error.initCause(e);
            throw error;
         }
      }
   }

   /**
    * Unlike invokeMethod, a missing method is a no-op. A RuntimeException from the call is
    * rethrown as is, while checked exceptions and Errors are wrapped in AssertionError.
    */
   public final void invokeVoid(Object target, Object... args) {
      Method method = findMethod(target.getClass());
      if (method != null) {
         try {
            method.invoke(target, args);
         } catch (IllegalAccessException e) {
            // An inaccessible method is silently skipped
         } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
               throw (RuntimeException)cause;
            } else {
               AssertionError error = new AssertionError("Unexpected exception");
               error.initCause(cause);
               throw error;
            }
         }
      }

   }

   /**
    * Calls invokeMethod and unwraps the target exception the same way invokeVoid does, so callers
    * need not catch InvocationTargetException; a missing method still raises AssertionError.
    */
   public final Object invokeUnchecked(Object target, Object... args) {
      Object result;
      try {
         result = invokeMethod(target, args);
      } catch (InvocationTargetException e) {
         Throwable cause = e.getTargetException();
         if (cause instanceof RuntimeException) {
            throw (RuntimeException)cause;
         }

         AssertionError error = new AssertionError("Unexpected exception");
         error.initCause(cause);
         throw error;
      }

      return result;
   }

   /**
    * Runs the previously stored task in source synchronously, so its event is dispatched ahead of
    * the new one. Then it stores a new dispatch of event to the LifecycleRegistry in handle and
    * posts it at the front of the Handler queue in data.
    */
   public final void postAtFront(Lifecycle.Event event) {
      ObserverDispatchTask lastTask = (ObserverDispatchTask)this.source;
      if (lastTask != null) {
         lastTask.run();
      }

      ObserverDispatchTask task = new ObserverDispatchTask((LifecycleRegistry)this.handle, event);
      this.source = task;
      ((Handler)this.data).postAtFrontOfQueue(task);
   }

   /**
    * Recovers from an upstream error by asking the mapper in source for a replacement
    * CompletableSource and subscribing to it. If the mapper throws, the observer in handle gets a
    * CompositeException of the mapper error and the original error. If the mapper returns null, it
    * gets a NullPointerException caused by the original error.
    */
   @Override
   public final void onError(Throwable error) {
      CompletableObserver observer = (CompletableObserver)this.handle;

      CompletableSource next;
      try {
         next = (CompletableSource)((Function)((OperatorHolder)this.source).mapper).apply(error);
      } catch (Throwable mapperError) {
         PurchaseDialogHelper.rethrowIfFatal(mapperError);
         observer.onError(new CompositeException(mapperError, error));
         return;
      }

      if (next == null) {
         NullPointerException nullError = new NullPointerException("The CompletableConsumable returned is null");
         nullError.initCause(error);
         observer.onError(nullError);
      } else {
         next.subscribe(new ApiCallbackAdapter(this, 2));
      }
   }

   /**
    * Runs the pooled statement held in source with gameLabel bound as parameter 1, where a null
    * label binds SQL NULL, inside a transaction on handle. The statement goes back to its pool in
    * the outer finally even if the update or the transaction throws.
    */
   public final void deleteOfflineText(String gameLabel) {
      RoomDatabase database = (RoomDatabase)this.handle;
      database.assertNotMainThread();
      SharedSQLiteStatement pool = (QueryDao)this.source;
      SupportSQLiteStatement statement = pool.acquire();
      if (gameLabel == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, gameLabel);
      }

      try {
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         pool.release(statement);
      }

   }
}
