// Stand-in for a shrunk RxJava-style single-value observer (onSubscribe named deliverResult, with a
// cancel() merged in) that DialogHost implements; no public RxJava type has these four members.
package reactive;

import disposable.ResourceHandle;

public interface ResultObserver {
    void cancel();

    void deliverResult(ResourceHandle result);

    void onSuccess(Object result);

    void onError(Throwable e);
}
