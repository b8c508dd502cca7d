// Stand-in for the FIDO API's client object (named FidoClient here); no member is used.
package fidoclient;

public class FidoClient {
}
