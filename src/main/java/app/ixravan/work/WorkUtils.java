/*
 * Stateless static helpers for Room trigger names, view tags, resource and WebView feature
 * lookups, coroutine start-up, a small index mapping, a reactive-streams shortcut for sources that
 * can produce their value synchronously, and argument checks. No method calls another or keeps
 * state, so they can be used in any order.
 */
package app.ixravan.work;

import com.google.common.base.Strings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.activity.OnBackPressedDispatcherOwner;

import app.ixravan.ixravan.R;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import io.reactivex.internal.functions.ObjectHelper;
import kotlin.coroutines.Continuation;
import io.reactivex.exceptions.Exceptions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.ResultKt;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;
import androidx.appcompat.widget.TintTypedArray;
import kotlin.Unit;


public abstract class WorkUtils {

    public static String triggerName(String tableName, String triggerType) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        // The name is quoted in backticks for SQL. For example, tableName "workspec" with
        // triggerType "UPDATE" gives `room_table_modification_trigger_workspec_UPDATE`.
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    public static final void setOnBackPressedDispatcherOwner(View view, OnBackPressedDispatcherOwner onBackPressedDispatcherOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        // Stores the owner as a tag on this view under a dedicated id, so a later tag lookup on
        // the view can find it.
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }

    public static boolean isLargeFontScale(Context context) {
        // A font scale of 1.3 or more counts as large, and 1.3 itself qualifies.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFeatureEnabled(String str) {
        return androidx.webkit.WebViewFeature.isFeatureSupported(str);
    }

    public static void runCoroutine(final Function2 block, final Continuation receiver, final Continuation completion) {
        try {
            // Creates the coroutine from block with the given receiver and completion, passes it
            // through its dispatcher via intercepted, and starts it by resuming with Unit. If
            // starting throws, completion is resumed with the failure and the exception is still
            // rethrown to the caller.
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable th) {
            completion.resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }

    // Maps a zero-based index to its one-based value, falling back to 1.
    public static int indexToState(int input) {
        int[] states = {1, 2, 3};

        // Example: input 2 matches state 3, since 3-1=2, and returns 3. Input 5 or -1 matches
        // nothing and returns the fallback 1, the same result as input 0.
        for (int state = 0; state < 3; state++) {
            int tempstate;
            final int temp = states[state];
            if (temp == 0)
                throw null;

            tempstate = (temp - 1);

            if (tempstate == input) {
                return temp;
            }
        }
        return 1;
    }

    public static ColorStateList resolveColorStateList(
            Context context, TypedArray attributes, int index) {
        // Prefers AppCompatResources when the attribute refers to a resource id. A missing
        // attribute, a zero id or a null result falls back to the TypedArray's own
        // getColorStateList, which also covers inline colors and returns null when nothing is
        // defined.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return attributes.getColorStateList(index);
    }

    public static ColorStateList resolveColorStateListFromAttrs(
            Context context, TintTypedArray attributes, int index) {

        // Same resolution order, but the check reads the wrapped TypedArray while the fallback
        // goes through the TintTypedArray.
        TypedArray typedArray = attributes.getWrappedTypeArray();
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return attributes.getColorStateList(index);
    }

    public static Drawable resolveDrawable(
            Context context, TypedArray attributes, int index) {
        // Same order for drawables: AppCompat loading of a referenced id first, then
        // TypedArray.getDrawable.
        if (attributes.hasValue(index)) {
            int resourceId;
            if ((resourceId = attributes.getResourceId(index, 0)) != 0) {
                Drawable value = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return attributes.getDrawable(index);
    }

    // Subscribes directly when the source can produce its value synchronously; returns false otherwise.
    public static boolean subscribeScalar(Publisher source, Subscriber subscriber, Function mapper) {
        if (source instanceof Callable) {
            Object value;
            try {
                value = ((Callable) source).call();
            } catch (Throwable ex) {
                // throwIfFatal rethrows errors that RxJava treats as fatal. Any other error goes
                // to the subscriber's onError, and true is returned because the subscriber has
                // been dealt with.
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }
            if (value == null) {
                // A null value counts as an empty source, so the subscriber is completed without
                // any item.
                EmptySubscription.complete(subscriber);
                return true;
            }
            Publisher publisher;
            try {
                Object mapped = mapper.apply(value);
                // A null publisher from the mapper becomes a NullPointerException, which the catch
                // below routes to onError.
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher");
                publisher = (Publisher) mapped;
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }
            // A publisher that is itself Callable is read immediately and its single value is
            // wrapped in a ScalarSubscription. Any other publisher is subscribed normally.
            if (publisher instanceof Callable) {
                Object result;
                try {
                    result = ((Callable) publisher).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptySubscription.error(ex, subscriber);
                    return true;
                }
                if (result == null) {
                    EmptySubscription.complete(subscriber);
                    return true;
                }
                subscriber.onSubscribe(new ScalarSubscription(subscriber, result));
            } else {
                publisher.subscribe(subscriber);
            }
            return true;
        }
        // Returning false tells the caller that the source is not Callable and must be subscribed
        // in the usual way.
        return false;
    }

    /**
     * Throws an IllegalArgumentException built from the message and value if the expression is false.
     *
     * @param expression Expression to be checked.
     */
    public static void checkArgument(Object value,  String str,boolean expression) {
        if (!expression) {
            // lenientFormat replaces the first %s in str with value. For example, "bad %s" with 7
            // gives "bad 7".
            throw new IllegalArgumentException(Strings.lenientFormat(str, value));
        }
    }
}
