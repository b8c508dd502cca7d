// Stands in for RecyclerView's package-private ViewInfoStore.InfoRecord: a = flags, b = pre-layout
// info, c = post-layout info, a() takes a record from the pool d, d.a(record) gives it back.
package y0;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

public class d0_2 {
    public static final Pool d = new Pool();

    public int a;
    public RecyclerView.ItemAnimator.ItemHolderInfo b;
    public RecyclerView.ItemAnimator.ItemHolderInfo c;

    public static d0_2 a() {
        d0_2 record = d.free.poll();
        return record != null ? record : new d0_2();
    }

    public static final class Pool {
        final ArrayDeque<d0_2> free = new ArrayDeque<>();

        public void a(d0_2 record) {
            if (free.size() < 20) {
                free.push(record);
            }
        }
    }
}
