package util;

import java.util.Comparator;

import app.ixravan.billing.ProductItem;
import app.ixravan.game.GameEntry;

/**
 * Kind 4 orders the products of the purchase dialog by their type number, so that the no-ads
 * product comes first, then the level packs, hints, lives and offline packs. Kind 5 orders the
 * game entries of the in-game stats by level.
 */
public final class SkuComparator implements Comparator<Object> {
    public final int kind;

    public SkuComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 5:
                return Integer.compare(((GameEntry) first).gameLevel.intValue(), ((GameEntry) second).gameLevel.intValue());
            default:
                return Integer.compare(((ProductItem) first).type, ((ProductItem) second).type);
        }
    }
}
