package datastore;

import state.StateUtils;

public abstract class SlotIndexTable {
    public static final int[] indexes;

    static {
        // Gives each ordinal 0..7 a 1-based slot, using every value 1..8 once.
        // StateUtils.randomValues(8) must return at least 8 entries, or index 7 throws.
        int[] table = new int[StateUtils.randomValues(8).length];
        table[0] = 1;
        table[1] = 2;
        table[6] = 3;
        table[2] = 4;
        table[3] = 5;
        table[4] = 6;
        table[5] = 7;
        table[7] = 8;
        indexes = table;
    }
}
