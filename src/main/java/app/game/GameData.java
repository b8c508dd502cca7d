/*
 * Holds parallel lookup tables that all have 15 entries, so one index from 0 to 14 reads matching
 * values from each, plus two pools of card sets and a helper that draws random sets from a pool.
 * Nothing here is computed at run time except pickRandomSets, which returns references into
 * whichever pool it is given.
 */
package app.game;

public abstract class GameData {

    /**
     * Three distinct values, each filling five consecutive slots, so indexes 0-4, 5-9 and 10-14
     * form three groups.
     */
    public static final int[] themeIds = {
            2130968854,  2130968854,  2130968854,
            2130968854,  2130968854,  2130968880,
            2130968880,  2130968880,  2130968880,
            2130968880,  2130968891,  2130968891,
            2130968891,  2130968891,  2130968891 };

    public static final int[] cardCounts = { 4, 6, 8, 10, 12, 16, 20, 25, 30, 36, 42, 48, 52, 56, 60 };
    /**
     * Identical to cardCounts entry for entry.
     */
    public static final int[] pairCounts = { 4, 6, 8, 10, 12, 16, 20, 25, 30, 36, 42, 48, 52, 56, 60 };

    /**
     * Stepped by threes: 40 for indexes 0-2, 100 for 3-5, 400 for 6-8 and 4000 from 9 to 14.
     */
    public static final double[] rewards = {40, 40, 40, 100, 100, 100, 400, 400, 400, 4000, 4000, 4000, 4000, 4000, 4000  };

    /**
     * Column 0 is the row number, index plus one; column 2 is twice column 1; column 3 is column 1
     * times 1.25 rounded down (55 gives 68.75, stored as 68); column 4 is about column 2 times
     * 1.25 with halves rounded up after the first row (110 gives 137.5, stored as 138, but 10
     * gives 12.5, stored as 12).
     */
    public static final int[][] levelTable =
            { {1, 5, 10, 6, 12},
                    {2, 10, 20, 12, 25},
                    {3, 15, 30, 18, 38},
                    {4, 20, 40, 25, 50},
                    {5, 25, 50, 31, 63},
                    {6, 40, 80, 50, 100},
                    {7, 55, 110, 68, 138},
                    {8, 70, 140, 87, 175},
                    {9, 85, 170, 106, 213},
                    {10, 100, 200, 125, 250},
                    {11, 125, 250, 156, 313},
                    {12, 150, 300, 187, 375},
                    {13, 175, 350, 218, 438},
                    {14, 200, 400, 250, 500},
                    {15, 225, 450, 281, 563} };

    /**
     * Zero for the first five indexes, as in scoreHigh; from index 5 on, each value is below the
     * matching scoreHigh value.
     */
    public static final int scoreLow[] = { 0,0,0,0,0, 150, 300, 500, 750, 1100, 1700, 2500, 3300, 4400, 5600 };
    public static final int scoreHigh[] = { 0,0,0,0,0, 300, 600, 1000, 1500, 2200, 3500, 5000, 6800, 8600, 11000 };

    /**
     * Picks up to {@code size} distinct sets at random.
     */
    public static String[][] pickRandomSets(final int size, final String[][] sets) {
        // Clamps to the pool size, so asking for 10 from 8 sets returns 8; a negative size fails
        // when the array below is created, and an empty pool returns an empty array.
        final int size_ = (size < sets.length) ? size : sets.length;
        int index = 0;
        final int[] nums = new int[size_];

        for (int i = 0; i < size_; i++) {
            boolean onMore = true;
            int selected = 0;

            // Draw again until an index not chosen before comes up
            do {
                onMore = false;
                // Math.random() is below 1, so this lands in 0 to sets.length - 1.
                selected = (int) ((Math.random() * sets.length));

                // Compares against all earlier picks without stopping early; any match forces a
                // redraw. Since size_ never exceeds the pool, an unused index always exists, but
                // late picks can need many draws, e.g. the 36th pick from 36 sets takes 36 tries
                // on average.
                for (int f = 0; f < i; f++) {
                    if (nums[f] == selected) {
                        onMore = true;
                    }
                }
            }
            while (onMore);
            nums[i] = selected;
        }

        String[][] retVal = new String[size_][];
        int k = 0;
        while (k < size_) {
            // Stores references to the chosen rows, so the returned rows are the pool's own
            // arrays; index and k always move together.
            retVal[index] = sets[nums[index]];
            index++;
            k++;
        }

        return retVal;
    }

    /**
     * 36 rows of eight four-character codes; no row repeats a code.
     */
    public static final String[][] cardSetsA = {
            {"rFSb", "gFSb", "bFSb", "yFSb", "mFSb", "tFSb", "gFTb", "gFCb"},
            {"rFTb", "gFTb", "bFTb", "yFTb", "mFTb", "tFTb", "gFSb", "gFCb"},
            {"rFCb", "gFCb", "bFCb", "yFCb", "mFCb", "tFCb", "gFTb", "gFSb"},
            {"rFSs", "gFSs", "bFSs", "yFSs", "mFSs", "tFSs", "gFTs", "gFCs"},
            {"rFTs", "gFTs", "bFTs", "yFTs", "mFTs", "tFTs", "gFSs", "gFCs"},
            {"rFCs", "gFCs", "bFCs", "yFCs", "mFCs", "tFCs", "gFTs", "gFSs"},
            {"rFCb", "rFSb", "rFTb",    "rHCb", "rHSb",   "rHTb",   "gFTb", "bFSb"},
            {"gFCb", "gFSb", "gFTb",    "gHCb", "gHSb",   "gHTb",   "yFTb", "bFSb"},
            {"bFCb", "bFSb", "bFTb",    "bHCb", "bHSb",   "bHTb",   "gFTb", "mFSb"},
            {"yFCb", "yFSb", "yFTb",    "yHCb", "yHSb",   "yHTb",    "tFTb", "rFSb"},
            {"mFCb", "mFSb", "mFTb",    "mHCb", "mHSb",   "mHTb",    "rFTb", "bFSb"},
            {"tFCb", "tFSb", "tFTb",    "tHCb", "tHSb",   "tHTb",    "gFTb", "bFSb"},
            {"rFCs", "rFSs", "rFTs",    "rHCs", "rHSs",   "rHTs",   "mFTs", "yFSs"},
            {"gFCs", "gFSs", "gFTs",    "gHCs", "gHSs",   "gHTs",   "rFTs", "tFSs"},
            {"bFCs", "bFSs", "bFTs",    "bHCs", "bHSs",   "bHTs",   "gFTs", "mFSs"},
            {"yFCs", "yFSs", "yFTs",    "yHCs", "yHSs",   "yHTs",    "tFTs", "rFSs"},
            {"mFCs", "mFSs", "mFTs",    "mHCs", "mHSs",   "mHTs",    "rFTs", "bFSs"},
            {"tFCs", "tFSs", "tFTs",    "tHCs", "tHSs",   "tHTs",    "gFTs", "bFSs"},
            {"rHSb", "gHSb", "bHSb", "yHSb", "mHSb", "tHSb", "gHTb", "gHCb"},
            {"rHTb", "gHTb", "bHTb", "yHTb", "mHTb", "tHTb", "gHSb", "gHCb"},
            {"rHCb", "gHCb", "bHCb", "yHCb", "mHCb", "tHCb", "gHTb", "gHSb"},
            {"rHSs", "gHSs", "bHSs", "yHSs", "mHSs", "tHSs", "gHTs", "gHCs"},
            {"rHTs", "gHTs", "bHTs", "yHTs", "mHTs", "tHTs", "gHSs", "gHCs"},
            {"rHCs", "gHCs", "bHCs", "yHCs", "mHCs", "tHCs", "gHTs", "gHSs"},
            {"rHCb", "rHSb", "rHTb",    "rFCb", "rFSb",   "rFTb",   "gHTb", "bHSb"},
            {"gHCb", "gHSb", "gHTb",    "gFCb", "gFSb",   "gFTb",   "yHTb", "bHSb"},
            {"bHCb", "bHSb", "bHTb",    "bFCb", "bFSb",   "bFTb",   "gHTb", "mHSb"},
            {"yHCb", "yHSb", "yHTb",    "yFCb", "yFSb",   "yFTb",   "tHTb", "rHSb"},
            {"mHCb", "mHSb", "mHTb",    "mFCb", "mFSb",   "mFTb",   "rHTb", "bHSb"},
            {"tHCb", "tHSb", "tHTb",    "tFCb", "tFSb",   "tFTb",   "gHTb", "bHSb"},
            {"rHCs", "rHSs", "rHTs",    "rFCs", "rFSs",   "rFTs",   "mHTs", "yHSs"},
            {"gHCs", "gHSs", "gHTs",    "gFCs", "gFSs",   "gFTs",   "rHTs", "tHSs"},
            {"bHCs", "bHSs", "bHTs",    "bFCs", "bFSs",   "bFTs",   "gHTs", "mHSs"},
            {"yHCs", "yHSs", "yHTs",    "yFCs", "yFSs",   "yFTs",   "tHTs", "rHSs"},
            {"mHCs", "mHSs", "mHTs",    "mFCs", "mFSs",   "mFTs",   "rHTs", "bHSs"},
            {"tHCs", "tHSs", "tHTs",    "tFCs", "tFSs",   "tFTs",   "gHTs", "bHSs"}
    };


    /**
     * 12 rows of eight codes; unlike cardSetsA, some rows list a code twice, e.g. bFTb, mFSb and
     * rFCb in the ninth row.
     */
    public static final String[][] cardSetsB = {
            {"tFCb", "bFSb", "rFTb", "tHCs", "mHSs", "gHTs", "rFTs", "rHSs"},
            {"tHCb", "yFSb", "rHTb", "tFCs", "mHSs", "gFTs", "rHTs", "rHSs"},
            {"rFCb", "bHCb", "gFSb", "yHSb", "mFTb", "tHTb", "rFTb", "rHSb"},
            {"mFCb", "bFCb", "gFSb", "yFSb", "rFTb", "tFTb", "rFSb", "rHTb"},
            {"mFCb", "bFCs", "gFSb", "yFSs", "rFTb", "tFTs", "rFSs", "rHTs"},
            {"bFCs", "mFCb", "yFSs", "gFSb", "tFTs", "rFTb", "rFSb", "rHTs"},
            {"bFCb", "gHCs", "mFSb", "tHSs", "rFTb", "yHTs", "rFSs", "yFTs"},
            {"bHCb", "gFCs", "mHSb", "tFSs", "rHTb", "yFTs", "rFSs", "yHTs"},
            {"bFTb", "bFTb", "mFSb", "mFSb", "rFCb", "rFCb", "rFSb", "yFCb"},
            {"rHTb", "rHTb", "yHSb", "yHSb", "bHCb", "bHCb", "mHSb", "yHCb"},
            {"bFCb", "mFCs", "yFCs", "yFCb", "gFCs", "rFCs", "rFSs", "gHCb"},
            {"gFCb", "bFCs", "yFCs", "yFSb", "rFSs", "bFSs", "rFSb", "gHSs"}
    };


}
