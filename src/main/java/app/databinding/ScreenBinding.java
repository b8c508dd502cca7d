/*
 * Binds a large screen layout made of one included header and 176 id-mapped views. A static table
 * assigns each view id to a slot in a 178-entry array. The private constructor casts the slots it
 * needs, hands the root and two frames to the superclass and links the header. The n, q and s
 * methods keep a dirty flag in step with the header, and construction ends by calling s, so each
 * new instance starts with its flag at 1. Slot numbers tie the table, the array size and the
 * constructor casts together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import app.ixravan.offline.TaskBuilderHolder;

/**
 * Final, so the n, q and s overrides below cannot be overridden again. The superclass constructor
 * receives two FrameLayouts and a RelativeLayout and provides the rootLayout field used below.
 */
public final class ScreenBinding extends BaseLayoutBinding {
    /**
     * Static and shared by every instance. It is built once in the static block and passed to u on
     * each construction.
     */
    public static final TaskBuilderHolder includes;
    /**
     * Maps a view's resource id to its index in the bindings array. It is filled once in the
     * static block and read on each construction.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Slot 1 of the bindings array, cast to the header binding. It is final and set once in the
     * constructor.
     */
    public final PanelBinding2 headerBinding;
    /**
     * Guarded by synchronized(this). It is -1 early in construction, 1 after s and 0 after n, and
     * q treats any nonzero value as pending work.
     */
    public long dirtyFlags;

    static {
        // 178 must equal the slot count given to u in the public constructor. That count covers
        // slot 0, the header in slot 1, and 176 id entries in slots 2 to 177.
        includes = new TaskBuilderHolder(178);
        // The int array {1} puts the header include in slot 1. The constructor reads that slot
        // back as a PanelBinding2, so the two must change together.
        includes.putArrays(0, new String[]{ "merge_header_portrait" }, new int[]{ 1 }, new int[]{ 2131558539 });
        // Each put maps one view id key to a slot value. The values run from 2 to 177 with no gap
        // or repeat, so every slot after the header is filled exactly once. A repeated key would
        // overwrite the earlier slot instead of adding one.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362407, 2);
        viewsWithIds.put(2131362410, 3);
        viewsWithIds.put(2131362411, 4);
        viewsWithIds.put(2131362406, 5);
        viewsWithIds.put(2131362409, 6);
        viewsWithIds.put(2131362408, 7);
        // The slots are listed in order but the keys are not. SparseIntArray keeps its keys sorted
        // internally, so only the pairing of key and slot matters, not the order of these calls.
        viewsWithIds.put(2131362390, 8);
        viewsWithIds.put(2131362351, 9);
        viewsWithIds.put(2131362357, 10);
        viewsWithIds.put(2131362358, 11);
        viewsWithIds.put(2131362352, 12);
        viewsWithIds.put(2131362353, 13);
        viewsWithIds.put(2131362354, 14);
        viewsWithIds.put(2131362355, 15);
        viewsWithIds.put(2131362356, 16);
        viewsWithIds.put(2131362365, 17);
        viewsWithIds.put(2131362368, 18);
        viewsWithIds.put(2131362369, 19);
        viewsWithIds.put(2131362366, 20);
        viewsWithIds.put(2131362367, 21);
        viewsWithIds.put(2131362391, 22);
        viewsWithIds.put(2131362397, 23);
        viewsWithIds.put(2131362398, 24);
        viewsWithIds.put(2131362392, 25);
        viewsWithIds.put(2131362393, 26);
        viewsWithIds.put(2131362394, 27);
        viewsWithIds.put(2131362395, 28);
        viewsWithIds.put(2131362370, 29);
        viewsWithIds.put(2131362375, 30);
        viewsWithIds.put(2131362376, 31);
        viewsWithIds.put(2131362371, 32);
        viewsWithIds.put(2131362372, 33);
        viewsWithIds.put(2131362373, 34);
        viewsWithIds.put(2131362374, 35);
        viewsWithIds.put(2131362337, 36);
        viewsWithIds.put(2131362341, 37);
        viewsWithIds.put(2131362342, 38);
        viewsWithIds.put(2131362338, 39);
        viewsWithIds.put(2131362339, 40);
        viewsWithIds.put(2131362340, 41);
        viewsWithIds.put(2131362412, 42);
        viewsWithIds.put(2131362416, 43);
        viewsWithIds.put(2131362417, 44);
        viewsWithIds.put(2131362413, 45);
        viewsWithIds.put(2131362414, 46);
        viewsWithIds.put(2131362415, 47);
        viewsWithIds.put(2131362346, 48);
        viewsWithIds.put(2131362349, 49);
        viewsWithIds.put(2131362350, 50);
        viewsWithIds.put(2131362347, 51);
        viewsWithIds.put(2131362348, 52);
        viewsWithIds.put(2131362383, 53);
        viewsWithIds.put(2131362388, 54);
        viewsWithIds.put(2131362389, 55);
        viewsWithIds.put(2131362384, 56);
        viewsWithIds.put(2131362385, 57);
        viewsWithIds.put(2131362386, 58);
        viewsWithIds.put(2131362387, 59);
        viewsWithIds.put(2131362377, 60);
        viewsWithIds.put(2131362381, 61);
        viewsWithIds.put(2131362382, 62);
        viewsWithIds.put(2131362378, 63);
        viewsWithIds.put(2131362379, 64);
        viewsWithIds.put(2131362380, 65);
        viewsWithIds.put(2131362331, 66);
        viewsWithIds.put(2131362335, 67);
        viewsWithIds.put(2131362336, 68);
        viewsWithIds.put(2131362332, 69);
        viewsWithIds.put(2131362333, 70);
        viewsWithIds.put(2131362334, 71);
        viewsWithIds.put(2131362359, 72);
        viewsWithIds.put(2131362361, 73);
        viewsWithIds.put(2131362362, 74);
        viewsWithIds.put(2131362360, 75);
        viewsWithIds.put(2131362363, 76);
        viewsWithIds.put(2131362401, 77);
        viewsWithIds.put(2131362403, 78);
        viewsWithIds.put(2131362404, 79);
        viewsWithIds.put(2131362402, 80);
        viewsWithIds.put(2131362405, 81);
        // From slot 82 on the keys are larger, yet the slots keep counting up from 81. This keeps
        // the array dense through slot 177.
        viewsWithIds.put(2131363994, 82);
        viewsWithIds.put(2131363992, 83);
        viewsWithIds.put(2131363906, 84);
        viewsWithIds.put(2131363947, 85);
        viewsWithIds.put(2131363952, 86);
        viewsWithIds.put(2131363957, 87);
        viewsWithIds.put(2131363962, 88);
        viewsWithIds.put(2131363967, 89);
        viewsWithIds.put(2131363972, 90);
        viewsWithIds.put(2131363977, 91);
        viewsWithIds.put(2131363982, 92);
        viewsWithIds.put(2131363987, 93);
        viewsWithIds.put(2131363917, 94);
        viewsWithIds.put(2131363922, 95);
        viewsWithIds.put(2131363927, 96);
        viewsWithIds.put(2131363932, 97);
        viewsWithIds.put(2131363937, 98);
        viewsWithIds.put(2131363942, 99);
        viewsWithIds.put(2131363993, 100);
        viewsWithIds.put(2131363909, 101);
        viewsWithIds.put(2131363908, 102);
        viewsWithIds.put(2131363907, 103);
        viewsWithIds.put(2131363910, 104);
        viewsWithIds.put(2131363911, 105);
        viewsWithIds.put(2131363948, 106);
        viewsWithIds.put(2131363949, 107);
        viewsWithIds.put(2131363953, 108);
        viewsWithIds.put(2131363954, 109);
        viewsWithIds.put(2131363958, 110);
        viewsWithIds.put(2131363959, 111);
        viewsWithIds.put(2131363963, 112);
        viewsWithIds.put(2131363964, 113);
        viewsWithIds.put(2131363968, 114);
        viewsWithIds.put(2131363969, 115);
        viewsWithIds.put(2131363973, 116);
        viewsWithIds.put(2131363974, 117);
        viewsWithIds.put(2131363978, 118);
        viewsWithIds.put(2131363979, 119);
        viewsWithIds.put(2131363983, 120);
        viewsWithIds.put(2131363984, 121);
        viewsWithIds.put(2131363988, 122);
        viewsWithIds.put(2131363989, 123);
        viewsWithIds.put(2131363918, 124);
        viewsWithIds.put(2131363919, 125);
        viewsWithIds.put(2131363923, 126);
        viewsWithIds.put(2131363924, 127);
        viewsWithIds.put(2131363928, 128);
        viewsWithIds.put(2131363929, 129);
        viewsWithIds.put(2131363933, 130);
        viewsWithIds.put(2131363934, 131);
        viewsWithIds.put(2131363938, 132);
        viewsWithIds.put(2131363939, 133);
        viewsWithIds.put(2131363943, 134);
        viewsWithIds.put(2131363944, 135);
        viewsWithIds.put(2131363995, 136);
        viewsWithIds.put(2131363914, 137);
        viewsWithIds.put(2131363913, 138);
        viewsWithIds.put(2131363912, 139);
        viewsWithIds.put(2131363915, 140);
        viewsWithIds.put(2131363916, 141);
        viewsWithIds.put(2131363950, 142);
        viewsWithIds.put(2131363951, 143);
        viewsWithIds.put(2131363955, 144);
        viewsWithIds.put(2131363956, 145);
        viewsWithIds.put(2131363960, 146);
        viewsWithIds.put(2131363961, 147);
        viewsWithIds.put(2131363965, 148);
        viewsWithIds.put(2131363966, 149);
        viewsWithIds.put(2131363970, 150);
        viewsWithIds.put(2131363971, 151);
        viewsWithIds.put(2131363975, 152);
        viewsWithIds.put(2131363976, 153);
        viewsWithIds.put(2131363980, 154);
        viewsWithIds.put(2131363981, 155);
        viewsWithIds.put(2131363985, 156);
        viewsWithIds.put(2131363986, 157);
        viewsWithIds.put(2131363990, 158);
        viewsWithIds.put(2131363991, 159);
        viewsWithIds.put(2131363920, 160);
        viewsWithIds.put(2131363921, 161);
        viewsWithIds.put(2131363925, 162);
        viewsWithIds.put(2131363926, 163);
        viewsWithIds.put(2131363930, 164);
        viewsWithIds.put(2131363931, 165);
        viewsWithIds.put(2131363935, 166);
        viewsWithIds.put(2131363936, 167);
        viewsWithIds.put(2131363940, 168);
        viewsWithIds.put(2131363941, 169);
        viewsWithIds.put(2131363945, 170);
        viewsWithIds.put(2131363946, 171);
        // These last six entries fill slots 172 to 177. The constructor reads slot 177 as the end
        // frame, so moving that entry means changing the cast there too.
        viewsWithIds.put(2131362364, 172);
        viewsWithIds.put(2131362345, 173);
        viewsWithIds.put(2131362343, 174);
        viewsWithIds.put(2131362344, 175);
        viewsWithIds.put(2131362330, 176);
        viewsWithIds.put(2131362418, 177);
    }

    /**
     * Public entry point. It calls u with the root, the 178-slot count and both static tables,
     * then forwards the returned array to the private constructor.
     */
    public ScreenBinding(View root) {
        this(root, androidx.databinding.e.u(root, 178, includes, viewsWithIds));
    }

    // the layout's views are mapped once and shared by all assignments below
    private ScreenBinding(View root, Object[] bindings) {
        // Reads slot 2 as the start frame, slot 177 as the end frame and slot 0 as the root
        // RelativeLayout. A view of another type in any of these slots throws ClassCastException
        // before any field here is set.
        super(root, ((FrameLayout) (bindings[2])), ((FrameLayout) (bindings[177])), ((RelativeLayout) (bindings[0])));
        // All bits are set here. The flag stays -1 only until s, at the end of this constructor,
        // writes 1.
        this.dirtyFlags = -1L;

        // views without a field of their own are only type-checked
        LinearLayout boundView176 = (LinearLayout) bindings[176];
        // Slots 66 to 71 are cast as a Button, a LinearLayout, two TextViews, a second Button and
        // one more TextView. The groups starting at 36, 48, 9, 17, 29, 60, 53, 22 and 42 have the
        // same shape, with one to four TextViews after the LinearLayout. A null slot passes these
        // casts, so they only catch a view of the wrong type.
        Button boundView66 = (Button) bindings[66];
        LinearLayout boundView69 = (LinearLayout) bindings[69];
        TextView boundView70 = (TextView) bindings[70];
        TextView boundView71 = (TextView) bindings[71];
        Button boundView67 = (Button) bindings[67];
        TextView boundView68 = (TextView) bindings[68];
        Button boundView36 = (Button) bindings[36];
        LinearLayout boundView39 = (LinearLayout) bindings[39];
        TextView boundView40 = (TextView) bindings[40];
        TextView boundView41 = (TextView) bindings[41];
        Button boundView37 = (Button) bindings[37];
        TextView boundView38 = (TextView) bindings[38];
        // Slots 172 to 175 sit between the groups. Slot 175 is the only ImageView cast in this
        // constructor.
        TextView boundView174 = (TextView) bindings[174];
        ImageView boundView175 = (ImageView) bindings[175];
        TextView boundView173 = (TextView) bindings[173];
        Button boundView48 = (Button) bindings[48];
        LinearLayout boundView51 = (LinearLayout) bindings[51];
        TextView boundView52 = (TextView) bindings[52];
        Button boundView49 = (Button) bindings[49];
        TextView boundView50 = (TextView) bindings[50];
        Button boundView9 = (Button) bindings[9];
        LinearLayout boundView12 = (LinearLayout) bindings[12];
        TextView boundView13 = (TextView) bindings[13];
        TextView boundView14 = (TextView) bindings[14];
        TextView boundView15 = (TextView) bindings[15];
        TextView boundView16 = (TextView) bindings[16];
        Button boundView10 = (Button) bindings[10];
        TextView boundView11 = (TextView) bindings[11];
        // Slots 72 to 76 break the usual pattern: two Buttons, two LinearLayouts and a TextView,
        // cast in the order 72, 75, 73, 74, 76.
        Button boundView72 = (Button) bindings[72];
        LinearLayout boundView75 = (LinearLayout) bindings[75];
        Button boundView73 = (Button) bindings[73];
        TextView boundView74 = (TextView) bindings[74];
        LinearLayout boundView76 = (LinearLayout) bindings[76];
        TextView boundView172 = (TextView) bindings[172];
        Button boundView17 = (Button) bindings[17];
        LinearLayout boundView20 = (LinearLayout) bindings[20];
        TextView boundView21 = (TextView) bindings[21];
        Button boundView18 = (Button) bindings[18];
        TextView boundView19 = (TextView) bindings[19];
        Button boundView29 = (Button) bindings[29];
        LinearLayout boundView32 = (LinearLayout) bindings[32];
        TextView boundView33 = (TextView) bindings[33];
        TextView boundView34 = (TextView) bindings[34];
        TextView boundView35 = (TextView) bindings[35];
        Button boundView30 = (Button) bindings[30];
        TextView boundView31 = (TextView) bindings[31];
        Button boundView60 = (Button) bindings[60];
        LinearLayout boundView63 = (LinearLayout) bindings[63];
        TextView boundView64 = (TextView) bindings[64];
        TextView boundView65 = (TextView) bindings[65];
        Button boundView61 = (Button) bindings[61];
        TextView boundView62 = (TextView) bindings[62];
        Button boundView53 = (Button) bindings[53];
        LinearLayout boundView56 = (LinearLayout) bindings[56];
        TextView boundView57 = (TextView) bindings[57];
        TextView boundView58 = (TextView) bindings[58];
        TextView boundView59 = (TextView) bindings[59];
        Button boundView54 = (Button) bindings[54];
        TextView boundView55 = (TextView) bindings[55];
        ScrollView boundView8 = (ScrollView) bindings[8];
        Button boundView22 = (Button) bindings[22];
        LinearLayout boundView25 = (LinearLayout) bindings[25];
        TextView boundView26 = (TextView) bindings[26];
        TextView boundView27 = (TextView) bindings[27];
        TextView boundView28 = (TextView) bindings[28];
        Button boundView23 = (Button) bindings[23];
        TextView boundView24 = (TextView) bindings[24];
        Button boundView77 = (Button) bindings[77];
        LinearLayout boundView80 = (LinearLayout) bindings[80];
        Button boundView78 = (Button) bindings[78];
        TextView boundView79 = (TextView) bindings[79];
        TextView boundView81 = (TextView) bindings[81];
        // Slots 3 to 7 follow the start frame in slot 2: TextViews at 3 and 4, a SeekBar at 5 and
        // Buttons at 6 and 7.
        SeekBar boundView5 = (SeekBar) bindings[5];
        Button boundView7 = (Button) bindings[7];
        Button boundView6 = (Button) bindings[6];
        TextView boundView3 = (TextView) bindings[3];
        TextView boundView4 = (TextView) bindings[4];
        Button boundView42 = (Button) bindings[42];
        LinearLayout boundView45 = (LinearLayout) bindings[45];
        TextView boundView46 = (TextView) bindings[46];
        TextView boundView47 = (TextView) bindings[47];
        Button boundView43 = (Button) bindings[43];
        TextView boundView44 = (TextView) bindings[44];
        // Every slot from 84 to 171 except 100 and 136 is cast to TextView. Each of slots 85 to 99
        // is read together with two pairs further on; for example 85 goes with 106, 107, 142 and
        // 143, and 94 goes with 124, 125, 160 and 161.
        TextView boundView84 = (TextView) bindings[84];
        TextView boundView103 = (TextView) bindings[103];
        TextView boundView102 = (TextView) bindings[102];
        TextView boundView101 = (TextView) bindings[101];
        TextView boundView104 = (TextView) bindings[104];
        TextView boundView105 = (TextView) bindings[105];
        TextView boundView139 = (TextView) bindings[139];
        TextView boundView138 = (TextView) bindings[138];
        TextView boundView137 = (TextView) bindings[137];
        TextView boundView140 = (TextView) bindings[140];
        TextView boundView141 = (TextView) bindings[141];
        TextView boundView94 = (TextView) bindings[94];
        TextView boundView124 = (TextView) bindings[124];
        TextView boundView125 = (TextView) bindings[125];
        TextView boundView160 = (TextView) bindings[160];
        TextView boundView161 = (TextView) bindings[161];
        TextView boundView95 = (TextView) bindings[95];
        TextView boundView126 = (TextView) bindings[126];
        TextView boundView127 = (TextView) bindings[127];
        TextView boundView162 = (TextView) bindings[162];
        TextView boundView163 = (TextView) bindings[163];
        TextView boundView96 = (TextView) bindings[96];
        TextView boundView128 = (TextView) bindings[128];
        TextView boundView129 = (TextView) bindings[129];
        TextView boundView164 = (TextView) bindings[164];
        TextView boundView165 = (TextView) bindings[165];
        TextView boundView97 = (TextView) bindings[97];
        TextView boundView130 = (TextView) bindings[130];
        TextView boundView131 = (TextView) bindings[131];
        TextView boundView166 = (TextView) bindings[166];
        TextView boundView167 = (TextView) bindings[167];
        TextView boundView98 = (TextView) bindings[98];
        TextView boundView132 = (TextView) bindings[132];
        TextView boundView133 = (TextView) bindings[133];
        TextView boundView168 = (TextView) bindings[168];
        TextView boundView169 = (TextView) bindings[169];
        TextView boundView99 = (TextView) bindings[99];
        TextView boundView134 = (TextView) bindings[134];
        TextView boundView135 = (TextView) bindings[135];
        TextView boundView170 = (TextView) bindings[170];
        TextView boundView171 = (TextView) bindings[171];
        TextView boundView85 = (TextView) bindings[85];
        TextView boundView106 = (TextView) bindings[106];
        TextView boundView107 = (TextView) bindings[107];
        TextView boundView142 = (TextView) bindings[142];
        TextView boundView143 = (TextView) bindings[143];
        TextView boundView86 = (TextView) bindings[86];
        TextView boundView108 = (TextView) bindings[108];
        TextView boundView109 = (TextView) bindings[109];
        TextView boundView144 = (TextView) bindings[144];
        TextView boundView145 = (TextView) bindings[145];
        TextView boundView87 = (TextView) bindings[87];
        TextView boundView110 = (TextView) bindings[110];
        TextView boundView111 = (TextView) bindings[111];
        TextView boundView146 = (TextView) bindings[146];
        TextView boundView147 = (TextView) bindings[147];
        TextView boundView88 = (TextView) bindings[88];
        TextView boundView112 = (TextView) bindings[112];
        TextView boundView113 = (TextView) bindings[113];
        TextView boundView148 = (TextView) bindings[148];
        TextView boundView149 = (TextView) bindings[149];
        TextView boundView89 = (TextView) bindings[89];
        TextView boundView114 = (TextView) bindings[114];
        TextView boundView115 = (TextView) bindings[115];
        TextView boundView150 = (TextView) bindings[150];
        TextView boundView151 = (TextView) bindings[151];
        TextView boundView90 = (TextView) bindings[90];
        TextView boundView116 = (TextView) bindings[116];
        TextView boundView117 = (TextView) bindings[117];
        TextView boundView152 = (TextView) bindings[152];
        TextView boundView153 = (TextView) bindings[153];
        TextView boundView91 = (TextView) bindings[91];
        TextView boundView118 = (TextView) bindings[118];
        TextView boundView119 = (TextView) bindings[119];
        TextView boundView154 = (TextView) bindings[154];
        TextView boundView155 = (TextView) bindings[155];
        TextView boundView92 = (TextView) bindings[92];
        TextView boundView120 = (TextView) bindings[120];
        TextView boundView121 = (TextView) bindings[121];
        TextView boundView156 = (TextView) bindings[156];
        TextView boundView157 = (TextView) bindings[157];
        TextView boundView93 = (TextView) bindings[93];
        TextView boundView122 = (TextView) bindings[122];
        TextView boundView123 = (TextView) bindings[123];
        TextView boundView158 = (TextView) bindings[158];
        TextView boundView159 = (TextView) bindings[159];
        // The four remaining LinearLayouts sit at slots 82, 83, 100 and 136. Slots 100 and 136 are
        // the two gaps in the TextView run from 84 to 171.
        LinearLayout boundView83 = (LinearLayout) bindings[83];
        LinearLayout boundView100 = (LinearLayout) bindings[100];
        LinearLayout boundView82 = (LinearLayout) bindings[82];
        LinearLayout boundView136 = (LinearLayout) bindings[136];

        // Slot 1 holds the header include. Its h field is set to this binding before s runs below,
        // so the header already points back when s calls into it.
        this.headerBinding = ((PanelBinding2) (bindings[1]));
        // This check guards only the assignment. n, q and s call the header without a check, so
        // slot 1 must be non-null for construction to finish.
        if (this.headerBinding != null) {
            this.headerBinding.h = this;
        }
        // Sets the root layout's tag to null. This runs after every cast, so a failed cast leaves
        // the tag as it was.
        this.rootLayout.setTag(null);
        x(root);
        // Sets the flag to 1 and calls the header's s, so a fresh instance's q returns true.
        this.s();
    }

    /**
     * Clears this binding's flag to 0 under the lock, then calls the header's o after releasing
     * it. The header call is not covered by the lock.
     */
    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.headerBinding.o();
    }

    /**
     * Returns true at once when the flag is nonzero, without asking the header. Only with a zero
     * flag does the header's q decide the result. After s, for example, the flag is 1 and this
     * returns true whatever the header would report.
     */
    @Override
    public final boolean q() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flag is 0.
        if (this.headerBinding.q()) {
            return true;
        }

        return false;
    }

    /**
     * Writes 1 outright instead of setting a bit, so any earlier value is replaced, including the
     * -1 from the constructor. It then calls the header's s and the superclass w, in that order,
     * outside the lock.
     */
    @Override
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.headerBinding.s();
        super.w();
    }
}
