package stubserver;

/** A refused request: answered as the envelope {"code": code, "msg": message, "data": null}. */
public class ApiException extends Exception {
    final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A refusal with the generic error code 400. */
    public ApiException(String message) {
        this(400, message);
    }
}
