/*
 * Lets any HostnameVerifier slot use OkhttpHelperImpl.verifyHostname, returning that static
 * method's boolean for the given host and session unchanged.
 */
package com.tortaza.easybangumi4.plugin.source.utils.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Delegates hostname verification to OkhttpHelperImpl.
public final class HostVerifierAdapter implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return OkhttpHelperImpl.verifyHostname(hostname, session);
    }
}
