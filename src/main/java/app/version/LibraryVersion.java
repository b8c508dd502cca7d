/*
 * Immutable name and version pair with value equality; LibraryVersionList joins these into text as
 * name/version.
 */
package app.version;

import logging.DebugLog;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Both arguments are required; a null name throws before the version is checked, with a
     * message naming the field.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        LibraryVersion libraryVersion;
        // Equal only to another LibraryVersion whose name and version strings are both equal.
        return obj == this || ((obj instanceof LibraryVersion) && this.libraryName.equals((libraryVersion = (LibraryVersion) obj).libraryName) && this.version.equals(libraryVersion.version));
    }

    @Override
    public final int hashCode() {
        // Mixes both fields, so objects equal under equals() always give the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        String versionText = this.version;
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(name);
        sb.append(", version=");
        return DebugLog.append(sb, versionText, "}");
    }
}
