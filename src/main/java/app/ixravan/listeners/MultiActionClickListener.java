/*
 * Handles four kinds of click, chosen by mode: picking a theme from a list, pausing or resuming an
 * animation with a checkbox, expanding a product's details, and calling a method named by
 * android:onClick. The fields are Object-typed and cast according to mode. The two-argument
 * constructor sets mode 3, the four-argument one sets mode 1, and the general one takes the mode
 * as given. In mode 3, handler and receiver start null and are filled on the first click with the
 * found Method and the Context it was found on, so later clicks reuse them.
 */
package app.ixravan.listeners;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.ixravan.ixravan.IxravanApp;
import app.ixravan.billing.ProductItem;
import app.ixravan.billing.ProductListAdapter;
import app.game.Backgrounds;
import app.game.ThemeInfo;
import app.ixravan.game2.GameAdapter;
import app.ixravan.game2.GameItem;
import app.spans.PayloadDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// mode: 0 tema seçimi, 1 animasyonu duraklatma, 2 ürün detayı, diğerleri android:onClick metodunu çağırır.
public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * A ListView, CheckBox, ProductItem or View, depending on mode.
     */
    public final Object source;
    /**
     * A GameAdapter, Button or TextView, or the method name String in mode 3.
     */
    public final Object target;
    /**
     * Not final, because mode 3 caches the resolved Method here.
     */
    public Object handler;
    /**
     * Mode 3 caches here the Context that the Method is invoked on.
     */
    public Object receiver;

    public MultiActionClickListener(Object receiver, Object source, Object target, KeyEvent.Callback handler, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.source = source;
        this.target = target;
        this.handler = handler;
    }

    // android:onClick niteliğinden gelen metod adı
    public MultiActionClickListener(View button, String methodName) {
        this.mode = 3;
        this.source = button;
        this.target = methodName;
    }

    public MultiActionClickListener(CheckBox source, Button target, Button handler, AnimatorSet receiver) {
        this.mode = 1;
        this.source = source;
        this.target = target;
        this.handler = handler;
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: // tema seçimi
                IxravanApp.getGameStateValue().playClickSound();
                // A row must be checked, because this position indexes games directly.
                int positon = ((ListView) this.source).getCheckedItemPosition();
                GameAdapter adapter = (GameAdapter) this.target;
                int level = ((GameItem) adapter.games.get(positon)).state;
                GameItem gameItem = (GameItem) adapter.games.get(positon);
                int itemState = gameItem.state;
                ThemeInfo theme = gameItem.link;
                // Copies the item's state into the theme's level before the background is applied.
                theme.level = level;
                Backgrounds.setBackground(theme);
                ((PayloadDialog) this.handler).dismiss();
                MenuBaseActivity menuBaseActivity = (MenuBaseActivity) this.receiver;
                int uiMode = menuBaseActivity.getResources().getConfiguration().uiMode;
                // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares the result with
                // UI_MODE_NIGHT_YES (32), so before is true when night mode is currently on.
                boolean before = (uiMode & 48) == 32;
                // gece modu değişiyorsa activity yeniden oluşturulur
                if ("Light".equals(theme.label)) {
                    // Light saves 1 and every other label saves 2. A changed mode makes AppCompat
                    // recreate the activity itself; when the current night bit already matches,
                    // it is recreated here, so the new background shows.
                    MenuBaseActivity.saveDayNightMode(1);
                    if (!before) menuBaseActivity.recreate();
                } else {
                    MenuBaseActivity.saveDayNightMode(2);
                    if (before) menuBaseActivity.recreate();
                }
                break;
            case 1:
                IxravanApp.getGameStateValue().playClickSound();
                CheckBox checkbox = (CheckBox) this.source;
                // A checked box pauses the animation and shows target instead of handler.
                // Unchecking resumes it and swaps the buttons back.
                if (checkbox.isChecked()) {
                    ((Button) this.target).setVisibility(0);
                    ((Button) this.handler).setVisibility(8);
                    ((AnimatorSet) this.receiver).pause();
                } else {
                    ((Button) this.target).setVisibility(8);
                    ((Button) this.handler).setVisibility(0);
                    ((AnimatorSet) this.receiver).resume();
                }
                break;
            case 2:
                IxravanApp.getGameStateValue().playClickSound();
                ProductItem productItem = (ProductItem) this.source;
                // highlighted works as the expanded flag. When true, the details are hidden and
                // the label color is reset. When false, target shows HTML from
                // describeWithPending, parsed in legacy mode (0).
                boolean bool = productItem.highlighted;
                if (bool) {
                    productItem.highlighted = false;
                    ((TextView) this.target).setVisibility(8);
                    ((TextView) this.handler).setTextColor(IxravanApp.resolveThemeAttr(2130968829));
                    break;
                } else {
                    productItem.highlighted = true;
                    ((TextView) this.target).setVisibility(0);
                    ((ProductListAdapter) this.receiver).getClass();
                    ((TextView) this.target).setText(Html.fromHtml(ProductListAdapter.describeWithPending(productItem), 0));
                    ((TextView) this.handler).setTextColor(IxravanApp.resolveThemeAttr(2130968880));
                    break;
                }
            default:
                // Resolution runs only on the first click. Later clicks invoke the cached Method
                // directly.
                if ((Method) this.handler == null) {
                    // android:onClick metodunu view'in context zincirinde arar
                    View view2 = (View) this.source;
                    Context context = view2.getContext();
                    // Walks from the view's context through each ContextWrapper's base context
                    // until a context yields a matching method.
                    while (true) {
                        // The chain ran out without a match, so this throws. The message names the
                        // view's resource entry when it has an id, and -1 is View.NO_ID.
                        if (context == null) {
                            int id2 = view2.getId();
                            String str;
                            if (id2 == -1) {
                                str = "";
                            } else {
                                str = " with id '" + view2.getContext().getResources().getResourceEntryName(id2) + "'";
                            }
                            throw new IllegalStateException("Could not find method " + ((String) this.target) + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view2.getClass() + str);
                        }
                        Method method = null;
                        try {
                            // Restricted contexts are skipped. getMethod finds only public
                            // methods, inherited ones included, that take a single View.
                            if (!context.isRestricted() && (method = context.getClass().getMethod((String) this.target, View.class)) != null) {
                                this.handler = method;
                                this.receiver = context;
                                break;
                            }
                        } catch (NoSuchMethodException e) {
                        }
                        // A missing method falls through to here and moves the search to the
                        // wrapper's base context. A context that is not a wrapper ends the search.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }
                }
                // Rethrows reflection failures as IllegalStateException. An exception thrown
                // inside the called method arrives wrapped in InvocationTargetException.
                try {
                    ((Method) this.handler).invoke((Context) this.receiver, view);
                    return;
                } catch (IllegalAccessException e2) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e2);
                } catch (InvocationTargetException e3) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e3);
                }
        }
    }
}
