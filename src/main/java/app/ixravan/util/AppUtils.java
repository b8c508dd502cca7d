/*
 * Gathers static helpers that share no state and can be called in any order. They cover a runtime
 * permission check that also consults the permission's app op, a toIndex bound check, two builders
 * of X4.b_2 objects, and a WorkSpec to WorkGenerationalId mapping. They also cover a reflective
 * field wrapper, a check for text views holding sensitive input, an AnimatorSet helper and an
 * encoder of raw Kotlin Duration values.
 */
package app.ixravan.util;

import androidx.core.app.AppOpsManagerCompat;

import K5.k_2;

import androidx.work.impl.model.WorkSpec;
import app.ixravan.work.WorkGenerationalId;

import app.ixravan.signin.SignInPrefsManager;

import messaging.DelayedAction;
import messaging.ViewTourCallback;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import f5.l0_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Static helpers: permission checks, library components, sensitive input detection and durations.
 */
public abstract class AppUtils
{
    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED, or -2 when the permission is held but its app
     * op is not allowed. A permission that permissionToOp maps to no op counts as granted once
     * checkPermission passes.
     */
    public static int hasPermission (Context context, String permission)
    {
        // The permission is checked for this process's own pid and uid.
        int pid = android.os.Process.myPid ();
        int uid = android.os.Process.myUid ();
        String packageName = context.getPackageName ();

        int permissionCheck = context.checkPermission (permission, pid, uid);
        // A denied runtime permission returns at once, before any app op is looked up.
        if (permissionCheck == PackageManager.PERMISSION_DENIED) return PackageManager.PERMISSION_DENIED;

        String op = AppOpsManagerCompat.permissionToOp (permission);
        if (op == null) return PackageManager.PERMISSION_GRANTED;

        // Without a package name from the context, the first package registered for the uid is
        // used, and a uid with no packages counts as denied.
        if (packageName == null)
            {
                String[] packageNames = context.getPackageManager ().getPackagesForUid (uid);

                if ((packageNames == null) || (packageNames.length <= 0)) return PackageManager.PERMISSION_DENIED;

                packageName = packageNames[0];
            }// if

        int mode;
        int myUid = android.os.Process.myUid ();
        String myPkgNm = context.getPackageName ();

        // When the uid or package differs from this process's own, the op is noted as a proxy op.
        if ((myUid != uid) || !Objects.equals (myPkgNm, packageName))
            {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow (context, op, packageName);
            }
        else
            {
                // From Android Q on, the op is checked for the calling uid first and then for this
                // process's uid with its op package name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        AppOpsManager appOpsManager = context.getSystemService (AppOpsManager.class);
                        mode = appOpsManager.checkOpNoThrow (op, Binder.getCallingUid (), packageName);

                        // The second check runs only when the first allowed the op, so both must
                        // allow it for the result to be MODE_ALLOWED.
                        if (mode == AppOpsManager.MODE_ALLOWED) mode = appOpsManager.checkOpNoThrow (op, myUid, context.getOpPackageName ());
                    }
                else
                    {
                        // Before Android Q, the same proxy note as the other branch is used.
                        mode = AppOpsManagerCompat.noteProxyOpNoThrow (context, op, packageName);
                    }// else
            }// else

        // -2: denied by the app op
        return (mode == AppOpsManager.MODE_ALLOWED) ? PackageManager.PERMISSION_GRANTED : -2;
    }// hasPermission

    /**
     * toIndex is an exclusive end, so it may equal size: toIndex 5 with size 5 passes, while 6
     * throws IndexOutOfBoundsException.
     */
    static public final void checkToIndex (int toIndex, int size)
    {
        if (toIndex > size)
            {
                throw new IndexOutOfBoundsException ("toIndex (" + toIndex + ") is greater than size (" + size + ").");
            }// if
    }// checkToIndex

    /**
     * Wraps the name and version in a k6.a_2 and hands it to a DelayedAction that becomes builder
     * field f, with field e set to 1 before builder.b() builds the result.
     */
    static public X4.b_2 createTracker (String name, String version)
    {
        k6.a_2 libraryVersion = new k6.a_2 (name, version);
        X4.a_2 builder = X4.b_2.b (k6.a_2.class);
        builder.e = 1;
        builder.f = new DelayedAction (libraryVersion, 17);
        return builder.b ();
    }// createTracker

    /**
     * Differs from createTracker in that the builder also gets Context.class through builder.a,
     * and field f is a ViewTourCallback holding the name and the extractor instead of a prebuilt
     * k6.a_2.
     */
    static public X4.b_2 createTrackerWithContext (String name, k_2 libraryNameExtractor)
    {
        X4.a_2 builder = X4.b_2.b (k6.a_2.class);
        builder.e = 1;
        builder.a (X4.h.c (Context.class));
        builder.f = new ViewTourCallback (18, name, libraryNameExtractor);
        return builder.b ();
    }// createTrackerWithContext

    /**
     * Intrinsics.checkNotNullParameter throws NullPointerException when p is null.
     */
    static public final WorkGenerationalId toRecord (WorkSpec p)
    {
        Intrinsics.checkNotNullParameter (p, "<this>");
        // WorkManager 2.7.1's WorkSpec has no generation: every spec is generation 0.
        return new WorkGenerationalId (p.id, 0);
    }// toRecord

    /**
     * getDeclaredField finds only fields declared on clazz itself, not inherited ones; a missing
     * field turns into an AssertionError rather than a null result.
     */
    static public SignInPrefsManager wrapField (Class clazz, String field_name)
    {
        try
            {
                final Field field = clazz.getDeclaredField (field_name);
                return new SignInPrefsManager (field);
            }
        catch (NoSuchFieldException e)
            {
                throw new AssertionError (e);
            }// catch
    }// wrapField

    /**
     * True if any one check matches. Each check runs only while SafeGuard.isDisabled is false, and
     * a throw inside one check goes to SafeGuard.handleThrowable before the next check runs.
     */
    static public boolean isSensitiveInput (View v)
    {
        if (safety.SafeGuard.isDisabled (AppUtils.class)) return false;

        try
            {
                // Views that are not TextViews are never treated as sensitive.
                if (!(v instanceof TextView)) return false;
                TextView tv = (TextView) v;

                if (!safety.SafeGuard.isDisabled (AppUtils.class))
                    {
                        try
                            { // password field
                                if (tv.getInputType () == (InputType.TYPE_TEXT_VARIATION_PASSWORD)) return true;

                                if (tv.getTransformationMethod () instanceof PasswordTransformationMethod) return true;
                            }
                        catch (Throwable e)
                            {
                                safety.SafeGuard.handleThrowable (AppUtils.class, e);
                            }// catch
                    }// if

                if (!safety.SafeGuard.isDisabled (AppUtils.class))
                    {
                        try
                            { // text that passes the Luhn check of a credit card number
                                // Whitespace is stripped from the view's text before measuring, so
                                // a number typed in groups of four still counts its digits; only
                                // 12 to 19 remaining characters are tested.
                                String number = e2.f_2.i (tv).replaceAll ("\\s", "");
                                int length = number.length ();
                                if (length >= 12 && length <= 19)
                                    {
                                        int sum = 0;
                                        boolean second = false;
                                        boolean digitsOnly = true;
                                        // The digits are walked from the right. The rightmost
                                        // digit is added as it is, and every second one after it
                                        // is doubled.
                                        for (int i = length - 1; i >= 0; i--)
                                            {
                                                // digit starts as the character code; codes 48 to 57
                                                // are the characters '0' to '9', and anything else
                                                // ends the walk with digitsOnly false.
                                                int digit = number.charAt (i);
                                                if (digit < 48 || digit > 57)
                                                    {
                                                        digitsOnly = false;
                                                        break;
                                                    }// if
                                                digit = digit - 48;
                                                if (second)
                                                    {
                                                        digit = digit * 2;
                                                        if (digit > 9)
                                                            {
                                                                // A doubled digit above 9 is replaced by the sum of
                                                                // its two digits; a doubled 7 gives 14, kept as 14 %
                                                                // 10 + 1 = 5.
                                                                digit = digit % 10 + 1;
                                                            }
                                                    }// if
                                                sum = sum + digit;
                                                second = !second;
                                            }// for
                                        // A match needs every character to be a digit and the
                                        // total to be a multiple of 10.
                                        if (digitsOnly && sum % 10 == 0) return true;
                                    }// if
                            }
                        catch (Throwable e)
                            {
                                safety.SafeGuard.handleThrowable (AppUtils.class, e);
                            }// catch
                    }// if

                if (!safety.SafeGuard.isDisabled (AppUtils.class))
                    {
                        try
                            { // person name field
                                if (tv.getInputType () == (InputType.TYPE_TEXT_VARIATION_PERSON_NAME)) return true;
                            }
                        catch (Throwable e)
                            {
                                safety.SafeGuard.handleThrowable (AppUtils.class, e);
                            }// catch
                    }// if

                if (!safety.SafeGuard.isDisabled (AppUtils.class))
                    {
                        try
                            { // postal address field
                                if (tv.getInputType () == (InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)) return true;
                            }
                        catch (Throwable e)
                            {
                                safety.SafeGuard.handleThrowable (AppUtils.class, e);
                            }// catch
                    }// if

                if (!safety.SafeGuard.isDisabled (AppUtils.class))
                    {
                        try
                            { // phone number field
                                if (tv.getInputType () == (InputType.TYPE_CLASS_PHONE)) return true;
                            }
                        catch (Throwable e)
                            {
                                safety.SafeGuard.handleThrowable (AppUtils.class, e);
                            }// catch
                    }// if

                // Unlike the earlier checks, a disabled SafeGuard here ends the method with false
                // rather than skipping one check.
                if (safety.SafeGuard.isDisabled (AppUtils.class)) return false;
                try
                    { // e-mail field, or text that looks like an e-mail address
                        // An e-mail input type counts as sensitive without reading the text; any
                        // other input type needs non-empty text that fully matches
                        // Patterns.EMAIL_ADDRESS.
                        if (tv.getInputType () != (InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
                            {
                                String text = e2.f_2.i (tv);
                                if (text == null) return false;
                                if (text.length () == 0) return false;
                                if (!Patterns.EMAIL_ADDRESS.matcher (text).matches ()) return false;
                            }

                        return true;
                    }
                catch (Throwable e)
                    {
                        safety.SafeGuard.handleThrowable (AppUtils.class, e);
                    }
            }
        catch (Throwable th)
            {
                // A failure outside the per-check handlers is passed to SafeGuard.handleThrowable,
                // and the view then counts as not sensitive.
                safety.SafeGuard.handleThrowable (AppUtils.class, th);
            }// catch
        return false;
    }// isSensitiveInput

    /**
     * The set's animators run together alongside an extra do-nothing animator that lasts as long
     * as the latest-ending animator in the list.
     */
    static public void playTogetherWithDelay (AnimatorSet animSet, ArrayList lists)
    {
        long longestNodeInterval = 0;
        for (int i = 0, n = lists.size (); i < n; i++)
            {
                Animator animator = (Animator) lists.get (i);
                // Each animator ends at its start delay plus its duration; with (delay 100,
                // duration 300) and (delay 0, duration 250), the longest is 400.
                long node_interv = animator.getStartDelay () + animator.getDuration ();
                longestNodeInterval = Math.max (longestNodeInterval, node_interv);
            }// for

        // An animation from 0 to 0 changes nothing and only fills the time; with an empty list its
        // duration is 0.
        final Animator dummyAnim = ValueAnimator.ofInt (0, 0);
        dummyAnim.setDuration (longestNodeInterval);
        // The caller's list is changed in place: the filler animator is inserted at index 0.
        lists.add (0, dummyAnim);
        animSet.playTogether (lists);
    }// playTogetherWithDelay

    /**
     * Converts an Int value in the given unit to a raw Duration value.
     */
    static public final long durationOf (int value, DurationUnit unit)
    {
        Intrinsics.checkNotNullParameter (unit, "unit");
        // DurationUnit is ordered from NANOSECONDS up to DAYS, so this branch takes nanoseconds
        // through seconds.
        if (unit.compareTo (DurationUnit.SECONDS) <= 0)
            {
                // The value is passed through l0_2.d with NANOSECONDS as the target unit and
                // shifted left one bit, leaving the low bit 0.
                long rawValue = l0_2.d (value, unit, DurationUnit.NANOSECONDS) << 1;
                int durationField = N7.a_2.d;
                int durationKtField = N7.b_2.a;
                return rawValue;
            }// if
        else
            {
                final long ml = value;
                DurationUnit m = DurationUnit.NANOSECONDS;
                long maxInUnit = l0_2.d (4611686018426999999L, m, unit);
                long minInUnit = -maxInUnit;
                LongProgression range = new LongRange (minInUnit, maxInUnit);

                // For minutes and larger units, the value takes the same nanosecond encoding only
                // when it lies within the bounds derived from the limit passed through l0_2.d.
                if (minInUnit <= ml && ml <= range.getLast ())
                    {
                        long rawValue = l0_2.d (ml, unit, m) << 1;
                        int durationField = N7.a_2.d;
                        int durationKtField = N7.b_2.a;
                        return rawValue;
                    }// if
                else
                    {
                        // A value beyond those bounds is instead converted to milliseconds with
                        // TimeUnit.convert.
                        DurationUnit targetUnit = DurationUnit.MILLISECONDS;
                        Intrinsics.checkNotNullParameter (targetUnit, "targetUnit");
                        long millis = DurationUnitKt.toTimeUnit (targetUnit).convert (ml, DurationUnitKt.toTimeUnit (unit));

                        // clamp to the range of a millisecond duration
                        if (millis < -4611686018427387903L) millis = -4611686018427387903L;
                        else if (millis > 4611686018427387903L) millis = 4611686018427387903L;

                        // The low bit is set to 1, so a raw value from this branch is odd while
                        // the other two branches give even values; millis 5 gives raw 11.
                        long rawValue = (millis << 1) + 1L;
                        int durationField = N7.a_2.d;
                        int durationKtField = N7.b_2.a;
                        return rawValue;
                    }// else

            }// else
    }// durationOf

}// AppUtils
