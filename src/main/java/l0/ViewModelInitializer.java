/*
 * Pairs a model class with an initializer function; the constructor always installs the shared
 * I_2.a instance.
 */
package l0;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.I_2;

public final class ViewModelInitializer {
   public final Class a;
   public final Function1 initializer;

   public ViewModelInitializer(Class modelClass) {
      I_2 defaultInitializer = I_2.a;
      this.a = modelClass;
      this.initializer = defaultInitializer;
   }
}
