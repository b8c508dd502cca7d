// Stand-in for the Facebook SDK's LoginClient.Result.createErrorResult: an error result for a
// login request (request, error type, description, code); nobody reads it here.
package dialog;

public class ErrorFactory {
    public final DialogArgs request;
    public final String error;
    public final String description;
    public final String code;

    ErrorFactory(DialogArgs request, String error, String description, String code) {
        this.request = request;
        this.error = error;
        this.description = description;
        this.code = code;
    }

    public static ErrorFactory create(DialogArgs request, String error, String description, String code) {
        return new ErrorFactory(request, error, description, code);
    }
}
