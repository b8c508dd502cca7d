// Stands in for AndroidX data binding's ViewDataBinding (databinding-runtime is not served), under
// the name most of the code uses. u/v = mapBindings for one root or for a merge layout's roots,
// r = DataBindingUtil.inflate, n = executeBindings, q = hasPendingBindings, s = invalidateAll,
// o = executeBindingsInternal, w = requestRebind, x/y = setRootTag, h = the containing binding.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ixravan.offline.TaskBuilderHolder;

public abstract class e {
    // The tag key the app's mapper stores each binding under (R.id.dataBinding).
    static final int BINDING_KEY = 2131362134;

    public final View root;
    public e h;
    boolean rebindPending;

    public e(int localFieldCount, View root, Object bindingComponent) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void n();

    public abstract boolean q();

    public abstract void s();

    // The containing binding runs its included ones through o() (executeBindingsOn), so o() runs this one's own
    public void o() {
        if (q()) {
            n();
        }
    }

    public void w() {
        if (h != null) {
            h.w();
        } else if (!rebindPending) {
            rebindPending = true;
            root.post(() -> {
                rebindPending = false;
                o();
            });
        }
    }

    public void x(View view) {
        view.setTag(BINDING_KEY, this);
    }

    public void y(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_KEY, this);
        }
    }

    public static e r(LayoutInflater inflater, int layoutId) {
        return b_2.a.b(inflater.inflate(layoutId, null, false), layoutId);
    }

    public static Object[] u(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, (TaskBuilderHolder) includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] v(View[] roots, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(root, bindings, null, viewsWithIds, true);
        }
        return bindings;
    }

    // Puts each view in its slot: a root tagged "layout/<name>_<n>" or a view tagged "binding_<n>"
    // goes to slot n, any other view by its id through viewsWithIds. Inside a view whose slot has
    // includes, a child tagged "layout/<include>_0" is bound through the mapper into the include's
    // slot (with the siblings that follow it when it is a merge layout).
    static void mapBindings(View view, Object[] bindings, TaskBuilderHolder includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(BINDING_KEY) instanceof e) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = Integer.parseInt(tag.substring("binding_".length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int includeIndex = -1;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    includeIndex = findInclude(childTag, minInclude, includes, indexInIncludes);
                }
            }
            if (includeIndex < 0) {
                mapBindings(child, bindings, includes, viewsWithIds, false);
                continue;
            }
            minInclude = includeIndex + 1;
            int index = ((int[][]) includes.secondary)[indexInIncludes][includeIndex];
            int layoutId = ((int[][]) includes.tertiary)[indexInIncludes][includeIndex];
            int last = lastMatching(group, i);
            if (last == i) {
                bindings[index] = b_2.a.b(child, layoutId);
            } else {
                View[] included = new View[last - i + 1];
                for (int j = 0; j < included.length; j++) {
                    included[j] = group.getChildAt(i + j);
                }
                bindings[index] = b_2.a.c(included, layoutId);
                i = last;
            }
        }
    }

    static int findInclude(String tag, int minInclude, TaskBuilderHolder includes, int indexInIncludes) {
        String layoutName = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        String[] layouts = ((String[][]) includes.primary)[indexInIncludes];
        if (layouts == null) {
            return -1;
        }
        for (int i = minInclude; i < layouts.length; i++) {
            if (layoutName.equals(layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    // A merge layout's roots are tagged "layout/<name>_0", "_1", ...: the last sibling of that
    // run, stopping before another "_0" of the same name.
    static int lastMatching(ViewGroup group, int first) {
        String firstTag = (String) group.getChildAt(first).getTag();
        String base = firstTag.substring(0, firstTag.length() - 1);
        int last = first;
        for (int i = first + 1; i < group.getChildCount(); i++) {
            Object tag = group.getChildAt(i).getTag();
            if (tag instanceof String && ((String) tag).startsWith(base)) {
                String text = (String) tag;
                if (text.length() == firstTag.length() && text.endsWith("0")) {
                    return last;
                }
                if (isNumeric(text, base.length())) {
                    last = i;
                }
            }
        }
        return last;
    }

    static boolean isNumeric(String text, int start) {
        if (start >= text.length()) {
            return false;
        }
        for (int i = start; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
