// Stands in for AndroidX data binding's DataBindingUtil: a = sMapper, the mapper every binding
// is made through.
package androidx.databinding;

public class b_2 {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
