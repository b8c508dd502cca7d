// Stand-in for fragment 1.5's menu provider that a FragmentManager registers with its host
// (core 1.7's MenuProvider; core 1.3.2 has no MenuProvider): a is the fragment manager.
package androidx.fragment.app;

public class A_2 {
    public I_2 a;
}
