package app.http.call;

/**
 * Builds the base call for the given client and adds nothing more.
 */
public final class CallWrapper extends io.ktor.client.call.a_2 {
    public CallWrapper(io.ktor.client.a_2 client) {
        super(client);
    }
}
