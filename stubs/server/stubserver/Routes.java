package stubserver;

/** A group of paths, registered on the server at start (see {@link StubServer#GROUPS}). */
public interface Routes {
    void register(StubServer server, Store store);
}
