// Stand-in for the Facebook SDK's LoginClient: holds the pending login request; a finished login
// goes nowhere here.
package dialog;

public class DialogHost {
    public DialogArgs pendingRequest;

    public void finish(Object result) {
    }
}
