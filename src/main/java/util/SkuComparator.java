package util;

import java.util.Comparator;

import app.ixravan.billing.ProductItem;

/**
 * Orders the products of the purchase dialog by their type number (kind 4), so that the no-ads
 * product comes first, then the level packs, hints, lives and offline packs.
 */
public final class SkuComparator implements Comparator<Object> {
    public final int kind;

    public SkuComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((ProductItem) first).type, ((ProductItem) second).type);
    }
}
