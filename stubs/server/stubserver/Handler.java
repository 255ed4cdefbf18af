package stubserver;

/** Answers one path: returns the envelope's data, or throws to refuse. */
public interface Handler {
    Object handle(Call call) throws ApiException;
}
