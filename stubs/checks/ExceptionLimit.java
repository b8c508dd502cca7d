// Stand-in for gRPC OkHttp's OutboundFlowController.WriteStatus (named checks.ExceptionLimit here):
// how many frames a flush wrote.
package checks;

public class ExceptionLimit {
    public int count;
}
