package app.http.call;

import io.ktor.http.l_2;
import io.ktor.http.r_2;
import io.ktor.http.s_2;
import io.ktor.utils.io.e_2;

import kotlin.coroutines.i_2;

/**
 * Replaces the body with the given channel and keeps the wrapped response for everything else.
 */
public final class ResponseWrapper extends io.ktor.client.statement.b_2 {
    public final CallWrapper call;
    public final io.ktor.utils.io.b_2 channel;
    public final i_2 coroutineContext;
    public final io.ktor.client.statement.b_2 response;

    public ResponseWrapper(CallWrapper call, io.ktor.utils.io.b_2 channel, io.ktor.client.statement.b_2 response) {
        this.call = call;
        this.channel = channel;
        this.response = response;
        // Read once here, so response must not be null, and c() never asks response again.
        this.coroutineContext = response.c();
    }

    @Override
    public final io.ktor.client.call.a_2 a() {
        return this.call;
    }

    @Override
    public final e_2 b() {
        // Returns the channel passed in, not the wrapped response's body.
        return this.channel;
    }

    @Override
    public final i_2 c() {
        return this.coroutineContext;
    }

    @Override
    public final timing.Timestamp d() {
        return this.response.d();
    }

    @Override
    public final timing.Timestamp e() {
        return this.response.e();
    }

    @Override
    public final s_2 f() {
        return this.response.f();
    }

    @Override
    public final r_2 g() {
        return this.response.g();
    }

    @Override
    public final l_2 getHeaders() {
        return this.response.getHeaders();
    }
}
