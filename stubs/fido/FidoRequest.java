// Stand-in for a FIDO API request (named FidoRequest here); no member is used.
package fido;

public class FidoRequest {
}
