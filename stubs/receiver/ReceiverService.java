// Stand-in for the Facebook app's IReceiverService AIDL interface.
package receiver;

public interface ReceiverService {
}
