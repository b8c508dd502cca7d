/*
 * Value type that ties a work spec id and its generation to an integer system id. Equality
 * requires all three fields to match, and hashing combines them in the same order.
 */
package app.ixravan.work;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {
    public final int generation;

    public final int systemId;

    public final String workSpecId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {

        // A null workSpecId is rejected here. hashCode depends on this because it calls
        // workSpecId.hashCode() without a check.
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");

        this.workSpecId = workSpecId;

        this.generation = generation;

        this.systemId = systemId;

    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }

        SystemIdInfo other = (SystemIdInfo) obj;

        if (Intrinsics.areEqual(this.workSpecId, other.workSpecId)) {

            if (this.generation != other.generation) {
                return false;
            }

            if (this.systemId != other.systemId) {
                return false;
            }

            return true;

        }

        return false;
    }

    @Override
    public final int hashCode() {

        // Uses a 31-multiplier chain, ((idHash*31)+generation)*31+systemId. For example,
        // generation 1 with systemId 2 gives 961*idHash+33, while generation 2 with systemId 1
        // gives 961*idHash+63, so swapping the two values changes the hash.
        int i = ((this.workSpecId.hashCode() * 31) + Integer.hashCode(this.generation)) * 31;

        return i + Integer.hashCode(this.systemId);

    }

    @Override
    public final String toString() {

        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ')';

    }

}
