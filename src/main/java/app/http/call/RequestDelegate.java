package app.http.call;

import io.ktor.http.l_2;
import io.ktor.http.q_2;
import io.ktor.http.z_2;

import kotlin.coroutines.i_2;

/**
 * Hands every Request member straight to delegate, so attributes, headers, method and URL always
 * match the wrapped request.
 */
public final class RequestDelegate implements request.Request {
    // Every variant forwards to the delegate in the same way.
    public final int variant;
    public final request.Request delegate;

    public RequestDelegate(io.ktor.client.call.a_2 call, request.Request delegate, int variant) {
        this.variant = variant;
        // delegate must not be null, because every getter dereferences it and would throw
        // NullPointerException.
        this.delegate = delegate;
    }

    @Override
    public final io.ktor.util.b_2 getAttributes() {
        switch (this.variant) {
            case 0:
                return this.delegate.getAttributes();
            default:
                return this.delegate.getAttributes();
        }
    }

    @Override
    public final l_2 getHeaders() {
        switch (this.variant) {
            case 0:
                return this.delegate.getHeaders();
            default:
                return this.delegate.getHeaders();
        }
    }

    @Override
    public final i_2 getCoroutineContext() {
        switch (this.variant) {
            case 0:
                return this.delegate.getCoroutineContext();
            default:
                return this.delegate.getCoroutineContext();
        }
    }

    @Override
    public final q_2 getMethod() {
        switch (this.variant) {
            case 0:
                return this.delegate.getMethod();
            default:
                return this.delegate.getMethod();
        }
    }

    @Override
    public final z_2 getUrl() {
        switch (this.variant) {
            case 0:
                return this.delegate.getUrl();
            default:
                return this.delegate.getUrl();
        }
    }
}
