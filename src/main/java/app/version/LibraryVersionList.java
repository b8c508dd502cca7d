/*
 * Builds a space-separated name/version string: the fixed part is joined once at construction, and
 * describe() appends whatever entries the registry's HashSet holds at call time.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versions;
    public final ComponentHandler registry;

    public LibraryVersionList(Set set, ComponentHandler componentHandler) {
        this.versions = joinVersions(set);
        this.registry = componentHandler;
    }

    /**
     * E.g. entries a/1 and b/2 give "a/1 b/2" in the set's iteration order, with no trailing
     * space; an empty set gives "".
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * With an empty registry set the result is just the fixed string; otherwise, e.g. fixed "a/1"
     * and registry {b/2}, it is "a/1 b/2". The registry must be built with a kind that leaves a
     * HashSet in target.
     */
    public final String describe() {
        ComponentHandler componentHandler = this.registry;
        Set set;
        synchronized (((HashSet) componentHandler.target)) {
            set = Collections.unmodifiableSet((HashSet) componentHandler.target);
        }
        boolean empty = set.isEmpty();
        String joined = this.versions;
        if (empty) {
            return joined;
        }
        StringBuilder sb = new StringBuilder().append(joined).append(' ');
        Set registered;
        synchronized (((HashSet) componentHandler.target)) {
            registered = Collections.unmodifiableSet((HashSet) componentHandler.target);
        }
        return sb.append(joinVersions(registered)).toString();
    }
}
