// Stand-in for RxJava 2's CompletableResumeNext, whose error mapper field is package-private.
package operators;

public class OperatorHolder {
    public Object mapper;
}
