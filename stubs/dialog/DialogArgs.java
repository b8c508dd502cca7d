// Stand-in for the Facebook SDK's LoginClient.Request.
package dialog;

public class DialogArgs {
}
