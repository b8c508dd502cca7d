// Stand-in for gRPC's CompositeCallCredentials.WrappingMetadataApplier (private in grpc-api): the
// applier the first credentials write to. The second credentials are not kept, so the headers and
// failures go straight on to the caller's applier.
package events;

import io.grpc.CallCredentials;
import io.grpc.Context;
import io.grpc.Metadata;
import io.grpc.Status;

import java.util.concurrent.Executor;

public final class ExecutorSubscriber extends CallCredentials.MetadataApplier {
    public final Executor executor;
    public final CallCredentials.MetadataApplier delegate;
    public final Context context;

    public ExecutorSubscriber(Executor executor, CallCredentials.MetadataApplier delegate, Context context) {
        this.executor = executor;
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void apply(Metadata headers) {
        delegate.apply(headers);
    }

    @Override
    public void fail(Status status) {
        delegate.fail(status);
    }
}
