package l0;

import G7.i;

public final class MutableCreationExtras extends CreationExtras {
   public MutableCreationExtras() {
      this(a_2.b);
   }

   public MutableCreationExtras(CreationExtras initialExtras) {
      super();
      i.e(initialExtras, "initialExtras");
      // Copies every entry of initialExtras into this instance's map a.
      this.a.putAll(initialExtras.a);
   }
}
