package com.tortaza.easybangumi4.plugin.source.utils.network;

// No-argument lambda that produces one of OkhttpHelperImpl's values, selected by kind.
public final class OkhttpHelperGetter implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final OkhttpHelperImpl helper;

    /**
     * Argument order is helper first, then kind.
     */
    public OkhttpHelperGetter(OkhttpHelperImpl helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 map to the first six factories; any other value, negative ones included,
        // falls through to createUserAgent.
        return switch (kind) {
            case 0 -> OkhttpHelperImpl.createClient(helper);
            case 1 -> OkhttpHelperImpl.createCloudflareClient(helper);
            case 2 -> OkhttpHelperImpl.createCookieJar(helper);
            case 3 -> OkhttpHelperImpl.createCache(helper);
            case 4 -> OkhttpHelperImpl.createTrustManager(helper);
            case 5 -> OkhttpHelperImpl.createSslSocketFactory(helper);
            default -> OkhttpHelperImpl.createUserAgent(helper);
        };
    }
}
