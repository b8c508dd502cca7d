/*
 * Creates extras by copying every entry of the given extras' map into its own; a null argument is
 * rejected.
 */
package l0;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
   public MutableCreationExtras() {
      this(a_2.b);
   }

   public MutableCreationExtras(CreationExtras initialExtras) {
      super();
      Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
      this.a.putAll(initialExtras.a);
   }
}
