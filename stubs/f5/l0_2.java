// Stand-in for kotlin.time.DurationUnitKt.convertDurationUnit (internal to kotlin-stdlib).
package f5;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public final class l0_2 {
    public static long d(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
