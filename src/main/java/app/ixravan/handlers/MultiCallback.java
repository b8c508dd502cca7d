/*
 * Holds two untyped fields, owner and state, and implements several unrelated callback interfaces,
 * so which methods are meaningful depends on the constructor used and the objects stored. The
 * Glide callbacks compare or read a loader and request held in those fields, the insets listener
 * reads a listener and a padding holder, animateToView keeps its running animator in state, and
 * execute reads a ResultHandler and a JSON result. Each callback casts the fields to the type it
 * expects, so calling a method on an instance built for another role fails with a
 * ClassCastException. The constructor that takes a ResultHandler instead records a development
 * platform name and version for logging.
 */
package app.ixravan.handlers;

import F1.H_2;
import F1.I_2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import app.ixravan.adapters.InviteAdapter;
import animation.AnimatorCallbacks;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Multi;
import app.ixravan.ixravan.storage.database.IxravanDatabase;
import app.ixravan.listeners.ChallengeResultsPresenter;
import app.ixravan.listeners.MenuBaseActivity;
import music.SpeechProgressListener;
import app.net.MainThreadAction;
import app.spans.FontSpan;
import app.spans.Refreshable;
import app.ixravan.support.ByteGrid;
import app.ixravan.util.StringUtils;
import app.ixravan.work.PropertyDao;
import app.ixravan.work.QueryDao;

import c3.N_2;
import app.ads.internal.T_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class MultiCallback implements DataFetcher.DataCallback, Downsampler.DecodeCallbacks, d3.c_2, MainThreadAction, OnApplyWindowInsetsListener {

    /**
     * Role varies by constructor: a PropertyDao, an int array, an AtomicLong, a version string, a
     * running Animator, a loader, a stream wrapper, or the ResultHandler whose execute path shows
     * results.
     */
    public Object state;

    /**
     * Final counterpart to state; it is set once in every constructor and, like state, is only
     * cast when a callback reads it.
     */
    public final Object owner;

    public MultiCallback(IxravanDatabase database) {
        this.owner = database;
        this.state = new PropertyDao(database, 20);
        new QueryDao(database, 7);
    }

    public MultiCallback(int note_row_structure) {
        switch (note_row_structure) {
            case 8:
                // resource ids; the second array is the tail of the first
                this.owner = new int[]{2131820569, 2131820570, 2131820571, 2131820572, 2131820573, 2131820574, 2131820575, 2131820576, 2131820577, 2131820578, 2131820579, 2131820580};
                this.state = new int[]{2131820577, 2131820578, 2131820579, 2131820580};
                return;
            default:
                this.owner = new AtomicLong();
                this.state = new AtomicLong();
                return;
        }
    }

    // Detects the development platform (Unity or Flutter) and its version.
    public MultiCallback(ResultHandler holder) {
        int resourceId = d5.g_2.e((Context) holder.source, "com.google.firebase.crashlytics.unity_version", "string");
        Context context = (Context) holder.source;
        if (resourceId != 0) {
            this.owner = "Unity";
            String string = context.getResources().getString(resourceId);
            this.state = string;
            String message = StringUtils.concat("Unity Editor version is: ", string);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
        } else {
            boolean hasFlutterAssets = false;
            if (context.getAssets() != null) {
                try {
                    // Opening the asset only tests that it exists; the stream is closed at once,
                    // and an IOException leaves hasFlutterAssets false.
                    InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                    if (open != null) {
                        open.close();
                    }
                    hasFlutterAssets = true;
                } catch (IOException e) {
                    // no Flutter assets bundled
                }
            }
            if (hasFlutterAssets) {
                this.owner = "Flutter";
                this.state = null;
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                }
            } else {
                this.owner = null;
                this.state = null;
            }
        }
    }

    /**
     * The argument order is reversed relative to the three-argument constructor: here the first
     * argument goes to state. ResultHandler.runTask uses this one, so state is the handler and
     * owner is the JSON result.
     */
    public MultiCallback(Object obj, Object obj2) {
        this.state = obj;
        this.owner = obj2;
    }

    public MultiCallback(Object obj, Object obj2, boolean z) {
        this.owner = obj;
        this.state = obj2;
    }


    /**
     * state starts null, so the first animateToView has no earlier animator to cancel.
     */
    public MultiCallback(ViewGroup viewGroup) {
        this.owner = viewGroup;
        this.state = null;
    }


    /**
     * Speech runs only when the filled template is non-null and has at least one character; an
     * empty template does nothing.
     */
    public static void showConfirm(Button inputText, Button button) {
        String fillTemplate = FontSpan.fillTemplate(IxravanApp.getStringRes(R.string.ok_result), new ByteGrid[]{new ByteGrid(R.string.sv_SE), new ByteGrid(R.string.online_make_real, -1, 6)});
        if (fillTemplate != null && fillTemplate.length() >= 1) {
            IxravanApp.speak(fillTemplate, null, new SpeechProgressListener(inputText, button));
        }
    }

    /**
     * Padding adds system-bar insets to the base values in the padding holder, and start and end
     * are swapped for right-to-left layouts. Example: left bar inset 24, start 16, end 8,
     * left-to-right, flag p set gives paddingLeft 24 + 16 = 40. In RTL the same inputs give 24 + 8
     * = 32.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        H_2 listener = (H_2) this.owner;
        H1.g_2 padding = (H1.g_2) this.state;
        int start = padding.a;
        Insets systemBars = insets.getSystemWindowInsets();
        Insets gestures = insets.getMandatorySystemGestureInsets();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) listener.c;
        bottomSheetBehavior.w = systemBars.top;
        boolean isRtl = o4.k_2.e(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.getSystemWindowInsetBottom();
            paddingBottom = padding.c + bottomSheetBehavior.v;
        }
        int end = padding.b;
        if (bottomSheetBehavior.p) {
            paddingLeft = systemBars.left + (isRtl ? end : start);
        }
        if (bottomSheetBehavior.q) {
            paddingRight = systemBars.right + (!isRtl ? end : start);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int leftInset = systemBars.left;
        boolean changed = false;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != leftInset) {
            marginLayoutParams.leftMargin = leftInset;
            changed = true;
        }
        int rightInset = systemBars.right;
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != rightInset) {
            marginLayoutParams.rightMargin = rightInset;
            changed = true;
        }
        // When the top margin changes, setLayoutParams is called here, and the else branch handles
        // left or right changes alone, so the layout params are applied at most once per call.
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top;
            view.setLayoutParams(marginLayoutParams);
        } else if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (listener.b) {
            bottomSheetBehavior.m = gestures.bottom;
        }
        // The final call on the behavior runs only when the bottom inset or gesture inset was
        // updated above.
        if (bottomSheetBehavior.o || listener.b) {
            bottomSheetBehavior.I();
        }
        return insets;
    }

    /**
     * Animates fromView from the bounds of the hidden R.id.next view back to its own bounds,
     * scaling from startScale to 1. The animator is stored in state after start, so a second call
     * cancels the one still running.
     */
    public void animateToView(TextView fromView, Integer combinationLength, long hintTimeout, Refreshable listener) {
        Animator animator = (Animator) this.state;
        if (animator != null) {
            animator.cancel();
        }
        Rect rect = new Rect();
        int intValue = combinationLength;
        ViewGroup viewGroup = (ViewGroup) this.owner;
        ((ViewGroup) viewGroup.findViewById(intValue)).getGlobalVisibleRect(rect);
        Point point = new Point();
        point.x = rect.left;
        point.y = rect.top;
        Rect rect2 = new Rect();
        Rect rect3 = new Rect();
        fromView.getGlobalVisibleRect(rect3);
        View placeholder = viewGroup.findViewById(R.id.next);
        // The values 4, 8 and 0 are View.INVISIBLE, View.GONE and View.VISIBLE. The placeholder is
        // measured and then removed from view.
        placeholder.setVisibility(4);
        placeholder.getGlobalVisibleRect(rect2);
        placeholder.setVisibility(8);
        // Both rectangles are shifted into the coordinate space of the container found by the
        // combinationLength id, so the View.X and View.Y values are relative to that container.
        rect2.offset(-point.x, -point.y);
        rect3.offset(-point.x, -point.y);
        // widen the start bounds to the target's aspect ratio
        float scale;
        // Example: fromView 200x100 and target 100x100 give ratio 2 > 1, so scale = 100/100 = 1,
        // offset = (200 - 100)/2 = 50, and the start rect grows to 200 wide.
        if ((float) rect3.width() / rect3.height() > (float) rect2.width() / rect2.height()) {
            scale = (float) rect2.height() / rect3.height();
            float offset = (rect3.width() * scale - rect2.width()) / 2.0f;
            rect2.left = (int) (rect2.left - offset);
            rect2.right = (int) (rect2.right + offset);
        } else {
            scale = (float) rect2.width() / rect3.width();
            float offset = (rect3.height() * scale - rect2.height()) / 2.0f;
            rect2.top = (int) (rect2.top - offset);
            rect2.bottom = (int) (rect2.bottom + offset);
        }
        Float startScale = scale;
        fromView.setVisibility(4);
        // A zero pivot scales from the top-left corner, which matches the X and Y values animating
        // that corner.
        fromView.setPivotX(0.0f);
        fromView.setPivotY(0.0f);
        // A NaN scale falls back to 1, for example when both rectangles are empty and the division
        // is 0/0.
        if (startScale.isNaN()) {
            startScale = Float.valueOf(1.0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(fromView, View.X, rect2.left, rect3.left)).with(ObjectAnimator.ofFloat(fromView, View.Y, rect2.top, rect3.top)).with(ObjectAnimator.ofFloat(fromView, View.SCALE_X, startScale.floatValue(), 1.0f)).with(ObjectAnimator.ofFloat(fromView, View.SCALE_Y, startScale.floatValue(), 1.0f));
        animatorSet.setDuration(hintTimeout);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorCallbacks(6, this, listener));
        fromView.setVisibility(0);
        animatorSet.start();
        this.state = animatorSet;
    }

    /**
     * Reports the failure only if the loader's current request is the same LoadData instance
     * stored in owner. A callback from an older or replaced request is ignored.
     */
    @Override
    public void onLoadFailed(Exception exc) {
        I_2 loader = (I_2) this.state;
        ModelLoader.LoadData request = (ModelLoader.LoadData) this.owner;
        ModelLoader.LoadData active = loader.f;
        if (active != null && active == request) {
            app.cache.data.DataCacheKey key = loader.w;
            DataFetcher source = request.fetcher;
            DataSource sourceType = source.getDataSource();
            loader.b.onDataFetcherFailed(key, exc, source, sourceType);
        }
    }

    /**
     * The same stale-request check applies here. Non-null data whose source the disk cache
     * strategy can cache is stored on the loader and a reschedule is requested. Null data or
     * uncacheable data is handed straight to onDataFetcherReady.
     */
    @Override
    public void onDataReady(Object obj) {
        I_2 loader = (I_2) this.state;
        ModelLoader.LoadData request = (ModelLoader.LoadData) this.owner;
        ModelLoader.LoadData active = loader.f;
        if (active != null && active == request) {
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy = loader.a.p;
            if (obj != null && strategy.isDataCacheable(request.fetcher.getDataSource())) {
                loader.e = obj;
                loader.b.reschedule();
            } else {
                com.bumptech.glide.load.Key requestKey = request.sourceKey;
                DataFetcher source = request.fetcher;
                DataSource sourceType = source.getDataSource();
                app.cache.data.DataCacheKey key = loader.w;
                loader.b.onDataFetcherReady(requestKey, obj, source, sourceType, key);
            }
        }
    }

    /**
     * If the wrapped stream recorded an IOException during decoding, the decoded bitmap is
     * returned to the pool before the exception is rethrown. This keeps a bitmap from a failed
     * read from being used.
     */
    @Override
    public void onDecodeComplete(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool target, Bitmap picture) {
        try {
            com.bumptech.glide.util.ExceptionPassthroughInputStream boxLeft = (com.bumptech.glide.util.ExceptionPassthroughInputStream) this.state;
            IOException throwable = boxLeft.getException();
            if (throwable != null) {
                if (picture != null) {
                    target.put(picture);
                }
                throw throwable;
            }
        } catch (Throwable thrown) {
            // The interface method cannot declare IOException, so sneakyThrow rethrows it
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onObtainBounds() {
        RecyclableBufferedInputStream mask = (RecyclableBufferedInputStream) this.owner;
        mask.fixMarkLimit();
    }

    /**
     * Runs on the main thread after ResultHandler.runTask succeeds. Results are shown, and the
     * page is told, only while the activity's lifecycle is not DESTROYED.
     */
    @Override
    public void execute() {
        ResultHandler handler = (ResultHandler) this.state;
        InviteAdapter adapter = (InviteAdapter) handler.data;
        MenuBaseActivity menuBaseActivity = adapter.activity;
        ChallengeResultsPresenter challengeResultsPresenter = new ChallengeResultsPresenter(menuBaseActivity);
        if (menuBaseActivity.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            challengeResultsPresenter.showChallengeResults(((JSONObject) this.owner));
            Page_Multi page_Multi = (Page_Multi) adapter.filter;
            page_Multi.onResultsShown();
        }
    }

    /**
     * Passes the stored Context, the stored string and the argument to T_2.j, and always reports
     * true.
     */
    @Override
    public boolean zza(String str) {
        N_2 shared = T_2.l;
        T_2 instance = Y2.l_2.B.c;
        T_2.j((Context) this.owner, (String) this.state, str);
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so a checked exception escapes undeclared. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" even though the
        // method never returns.
        throw (T) thrown;
    }

}
