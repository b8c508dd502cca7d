/*
 * Binds a landscape screen layout through a static table that gives each view id a fixed slot in a
 * 179-entry array. Slot 0 holds the root layout, slot 1 holds the included header registered in
 * includes, and slots 2 through 178 hold the ids listed in viewIndexById. The constructor pulls
 * the header binding and three views out of that array, then ends by calling s, so a new binding
 * starts out marked dirty. State is shared through dirtyFlags, which s sets, n clears and q reads,
 * and each of these three methods also calls into the header binding held in holder.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ixravan.ixravan.R;
import app.ixravan.offline.TaskBuilderHolder;

public final class LandscapeLayoutBinding extends BaseBinding  {


    /**
     * Built with 179, the same slot count the public constructor passes to u; the header include
     * is registered into it in the static block below.
     */
    public static final TaskBuilderHolder includes = new TaskBuilderHolder(179);

    /**
     * Keys are view resource ids and values are slots, running from 2 to 178 with no gaps; a new
     * view needs the next free slot, and the 179 used here and in the constructor must stay in
     * step with it.
     */
    public static final SparseIntArray viewIndexById;

    static {
        // Registers the header layout with target slot 1, which is why slot 1 is cast to
        // LinearRowBinding in the constructor and why viewIndexById starts at 2.
        includes.putArrays(0, new String[]{"merge_header_landscape_l"}, new int[]{1}, new int[]{R.layout.merge_header_landscape_l});
        viewIndexById = new SparseIntArray();
        // Slot 2, the first mapped id, is the one the constructor casts to FrameLayout and passes
        // as the first view.
        viewIndexById.put(R.id.admin_timer, 2);
        viewIndexById.put(R.id.compass, 3);
        viewIndexById.put(R.id.original_compass, 4);
        viewIndexById.put(R.id.admin_bar, 5);
        viewIndexById.put(R.id.admin_debug, 6);
        viewIndexById.put(R.id.admin_wait, 7);
        viewIndexById.put(R.id.debugScrollView, 8);
        viewIndexById.put(R.id.debugA, 9);
        viewIndexById.put(R.id.debugA_1, 10);
        viewIndexById.put(R.id.debugA_2, 11);
        viewIndexById.put(R.id.debugA_3, 12);
        viewIndexById.put(R.id.debugA_4, 13);
        viewIndexById.put(R.id.debugA_5, 14);
        viewIndexById.put(R.id.debugA_6, 15);
        viewIndexById.put(R.id.debugA_7, 16);
        viewIndexById.put(R.id.debugB, 17);
        viewIndexById.put(R.id.debugB_1, 18);
        viewIndexById.put(R.id.debugB_2, 19);
        viewIndexById.put(R.id.debugB_3, 20);
        viewIndexById.put(R.id.debugB_4, 21);
        viewIndexById.put(R.id.debugC, 22);
        viewIndexById.put(R.id.debugC_1, 23);
        viewIndexById.put(R.id.debugC_2, 24);
        viewIndexById.put(R.id.debugC_3, 25);
        viewIndexById.put(R.id.debugC_4, 26);
        viewIndexById.put(R.id.debugC_5, 27);
        viewIndexById.put(R.id.debugC_6, 28);
        viewIndexById.put(R.id.debugC_7, 29);
        viewIndexById.put(R.id.debugD, 30);
        viewIndexById.put(R.id.debugD_1, 31);
        viewIndexById.put(R.id.debugD_2, 32);
        viewIndexById.put(R.id.debugD_3, 33);
        viewIndexById.put(R.id.debugD_4, 34);
        viewIndexById.put(R.id.debugD_5, 35);
        viewIndexById.put(R.id.debugD_6, 36);
        viewIndexById.put(R.id.debugE, 37);
        viewIndexById.put(R.id.debugE_1, 38);
        viewIndexById.put(R.id.debugE_2, 39);
        viewIndexById.put(R.id.debugE_3, 40);
        viewIndexById.put(R.id.debugE_4, 41);
        viewIndexById.put(R.id.debugE_5, 42);
        viewIndexById.put(R.id.debugF, 43);
        viewIndexById.put(R.id.debugF_1, 44);
        viewIndexById.put(R.id.debugF_2, 45);
        viewIndexById.put(R.id.debugF_3, 46);
        viewIndexById.put(R.id.debugF_4, 47);
        viewIndexById.put(R.id.debugF_5, 48);
        viewIndexById.put(R.id.debugG, 49);
        viewIndexById.put(R.id.debugG_1, 50);
        viewIndexById.put(R.id.debugG_2, 51);
        viewIndexById.put(R.id.debugG_3, 52);
        viewIndexById.put(R.id.debugG_4, 53);
        viewIndexById.put(R.id.debugH, 54);
        viewIndexById.put(R.id.debugH_1, 55);
        viewIndexById.put(R.id.debugH_2, 56);
        viewIndexById.put(R.id.debugH_3, 57);
        viewIndexById.put(R.id.debugH_4, 58);
        viewIndexById.put(R.id.debugH_5, 59);
        viewIndexById.put(R.id.debugH_6, 60);
        viewIndexById.put(R.id.debugI, 61);
        viewIndexById.put(R.id.debugI_1, 62);
        viewIndexById.put(R.id.debugI_2, 63);
        viewIndexById.put(R.id.debugI_3, 64);
        viewIndexById.put(R.id.debugI_4, 65);
        viewIndexById.put(R.id.debugI_5, 66);
        viewIndexById.put(R.id.debugJ, 67);
        viewIndexById.put(R.id.debugJ_1, 68);
        viewIndexById.put(R.id.debugJ_2, 69);
        viewIndexById.put(R.id.debugJ_3, 70);
        viewIndexById.put(R.id.debugJ_4, 71);
        viewIndexById.put(R.id.debugJ_5, 72);
        viewIndexById.put(R.id.debugK, 73);
        viewIndexById.put(R.id.debugK_1, 74);
        viewIndexById.put(R.id.debugK_2, 75);
        viewIndexById.put(R.id.debugK_8, 76);
        viewIndexById.put(R.id.debugK_9, 77);
        viewIndexById.put(R.id.debugK_X, 78);
        viewIndexById.put(R.id.debugK_X_1, 79);
        viewIndexById.put(R.id.debugK_X_2, 80);
        viewIndexById.put(R.id.debugK_y, 81);
        viewIndexById.put(R.id.debugK_y_1, 82);
        viewIndexById.put(R.id.home_board, 83);
        viewIndexById.put(R.id.home_avgDiff, 84);
        viewIndexById.put(R.id.home_modalDiff, 85);
        viewIndexById.put(R.id.home_tick_02_scale, 86);
        viewIndexById.put(R.id.home_tick_scale, 87);
        viewIndexById.put(R.id.scale_0, 88);
        viewIndexById.put(R.id.scale_5, 89);
        viewIndexById.put(R.id.scale_10, 90);
        viewIndexById.put(R.id.scale_20, 91);
        viewIndexById.put(R.id.scale_40, 92);
        viewIndexById.put(R.id.scale_70, 93);
        viewIndexById.put(R.id.scale_120, 94);
        viewIndexById.put(R.id.maxDiff, 95);
        viewIndexById.put(R.id.maxDiffValue, 96);
        viewIndexById.put(R.id.maxAll, 97);
        viewIndexById.put(R.id.maxAllValue, 98);
        viewIndexById.put(R.id.maxEasyMidI, 99);
        viewIndexById.put(R.id.maxEasyMidIValue, 100);
        viewIndexById.put(R.id.home_median_board, 101);
        viewIndexById.put(R.id.medianAll_progress, 102);
        viewIndexById.put(R.id.avgAll_progress, 103);
        viewIndexById.put(R.id.medianAll_value, 104);
        viewIndexById.put(R.id.avgAll_value, 105);
        viewIndexById.put(R.id.medianAll, 106);
        viewIndexById.put(R.id.home_status_progress, 107);
        viewIndexById.put(R.id.home_status_text, 108);
        viewIndexById.put(R.id.medianLast5_progress, 109);
        viewIndexById.put(R.id.avgLast5_progress, 110);
        viewIndexById.put(R.id.medianLast5_value, 111);
        viewIndexById.put(R.id.avgLast5_value, 112);
        viewIndexById.put(R.id.medianLast5, 113);
        viewIndexById.put(R.id.medianLast20_progress, 114);
        viewIndexById.put(R.id.avgLast20_progress, 115);
        viewIndexById.put(R.id.medianLast20_value, 116);
        viewIndexById.put(R.id.avgLast20_value, 117);
        viewIndexById.put(R.id.medianLast20, 118);
        viewIndexById.put(R.id.medianLast50_progress, 119);
        viewIndexById.put(R.id.avgLast50_progress, 120);
        viewIndexById.put(R.id.medianLast50_value, 121);
        viewIndexById.put(R.id.avgLast50_value, 122);
        viewIndexById.put(R.id.medianLast50, 123);
        viewIndexById.put(R.id.medianLast100_progress, 124);
        viewIndexById.put(R.id.avgLast100_progress, 125);
        viewIndexById.put(R.id.medianLast100_value, 126);
        viewIndexById.put(R.id.avgLast100_value, 127);
        viewIndexById.put(R.id.medianLast100, 128);
        viewIndexById.put(R.id.update_value, 129);
        viewIndexById.put(R.id.avgAll, 130);
        viewIndexById.put(R.id.avgAll_text, 131);
        viewIndexById.put(R.id.avgDiffAll, 132);
        viewIndexById.put(R.id.medianAll_text, 133);
        viewIndexById.put(R.id.medianDiffAll, 134);
        viewIndexById.put(R.id.avgLast5, 135);
        viewIndexById.put(R.id.avgLast5_text, 136);
        viewIndexById.put(R.id.avgDiffLast5, 137);
        viewIndexById.put(R.id.medianLast5_text, 138);
        viewIndexById.put(R.id.medianDiffLast5, 139);
        viewIndexById.put(R.id.avgLast20, 140);
        viewIndexById.put(R.id.avgLast20_text, 141);
        viewIndexById.put(R.id.avgDiffLast20, 142);
        viewIndexById.put(R.id.medianLast20_text, 143);
        viewIndexById.put(R.id.medianDiffLast20, 144);
        viewIndexById.put(R.id.avgLast50, 145);
        viewIndexById.put(R.id.avgLast50_text, 146);
        viewIndexById.put(R.id.avgDiffLast50, 147);
        viewIndexById.put(R.id.medianLast50_text, 148);
        viewIndexById.put(R.id.medianDiffLast50, 149);
        viewIndexById.put(R.id.avgLast100, 150);
        viewIndexById.put(R.id.avgLast100_text, 151);
        viewIndexById.put(R.id.avgDiffLast100, 152);
        viewIndexById.put(R.id.medianLast100_text, 153);
        viewIndexById.put(R.id.medianDiffLast100, 154);
        viewIndexById.put(R.id.average_value, 155);
        viewIndexById.put(R.id.avgAll_textAv, 156);
        viewIndexById.put(R.id.avgDiffAll_value, 157);
        viewIndexById.put(R.id.medianAll_textMe, 158);
        viewIndexById.put(R.id.medianDiffAll_value, 159);
        viewIndexById.put(R.id.trailerSpeedometer, 160);
        viewIndexById.put(R.id.avgDiffLast5_value, 161);
        viewIndexById.put(R.id.medianDiffLast5_value, 162);
        viewIndexById.put(R.id.avgDiffLast20_value, 163);
        viewIndexById.put(R.id.medianDiffLast20_value, 164);
        viewIndexById.put(R.id.avgDiffLast50_value, 165);
        viewIndexById.put(R.id.medianDiffLast50_value, 166);
        viewIndexById.put(R.id.avgDiffLast100_value, 167);
        viewIndexById.put(R.id.medianDiffLast100_value, 168);
        viewIndexById.put(R.id.avgOffset_value, 169);
        viewIndexById.put(R.id.medianOffset_value, 170);
        viewIndexById.put(R.id.autoOffsetBar_value, 171);
        viewIndexById.put(R.id.manualOffsetBar_value, 172);
        viewIndexById.put(R.id.autoOffsetBar_leakBar, 173);
        viewIndexById.put(R.id.fab, 174);
        viewIndexById.put(R.id.fab_custom, 175);
        viewIndexById.put(R.id.fab_img, 176);
        viewIndexById.put(R.id.emergencyStop, 177);
        // Slot 178, the last one, is the second view the constructor casts to FrameLayout; 178 + 1
        // gives the 179 slot count.
        viewIndexById.put(R.id.scaleFactor, 178);
    }
    /**
     * Starts at -1 with every bit set, but the constructor's final call to s replaces it with 1; n
     * resets it to 0, and q treats any nonzero value as pending.
     */
    public long dirtyFlags = -1L;
    /**
     * Header binding taken from slot 1; being final, it is fixed for the life of this binding, and
     * s, q and n each call into it.
     */
    public final LinearRowBinding holder;

    public LandscapeLayoutBinding(View root) {
        // u receives the root, the slot count and both static tables, and its Object array,
        // indexed by slot, is unpacked by the private constructor below.
        this(root, u(root, 179, includes, viewIndexById));
    }

    private LandscapeLayoutBinding(View root, Object[] bindings) {
        // The casts fix the type each slot must hold: if the layout puts a different view type at
        // slot 2, 178 or 0, construction fails with ClassCastException.
        super(root
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[178]
            , (android.widget.RelativeLayout) bindings[0]
        );
        // Slot 1 is filled through the include registered in the static block, not through
        // viewIndexById.
        this.holder = (LinearRowBinding) bindings[1];
        // the included header binding reports to this binding
        if (this.holder != null) {
            this.holder.h = this;
        }
        // Clears any tag the overlay view carries from the inflated layout.
        overlay.setTag(null);
        // x receives the root before s runs, and s has to come after holder is assigned, because s
        // calls holder.s().
        x(root);
        s();
    }

    @Override
    public final void s() {
        // Writes go through the object lock, so a q or n on another thread sees a consistent
        // value.
        synchronized(this) {
            // Sets only bit 0: after s, dirtyFlags is 1 and q reports true.
            dirtyFlags = 0x1L;
        }
        // The header's s runs before w, so by the time w is called holder has already been through
        // its own s.
        holder.s();
        w();
    }
    @Override
    public final boolean q() {
        synchronized(this) {
            // Example: just after construction dirtyFlags is 1 and q returns true here without
            // consulting holder; after n it is 0, and the answer then comes from holder.q().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the synchronized block, so this binding's lock is not held while calling
        // into holder.
        if (holder.q()) {
            return true;
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized(this) {
            // Once the local flags are cleared, q on this binding depends only on holder.
            dirtyFlags = 0x0L;
        }
        // holder receives o rather than n; only this binding's own flags are cleared directly
        // here.
        holder.o();
    }
}
