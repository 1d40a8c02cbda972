/*
 * Builds the descriptor named "Auth.GOOGLE_SIGN_IN_API" once, from a client builder and a factory,
 * when the class initialises.
 */
package signin;

import androidx.appcompat.app.z_2;

import app.util3.CollectionFactory;

import com.google.android.gms.internal.fido.c0_2;

public abstract class AuthApi {
    public static final z_2 SIGN_IN_API;
    static {
        CollectionFactory factory = new CollectionFactory(3);
        c0_2 clientBuilder = new c0_2(3);
        SIGN_IN_API = new z_2("Auth.GOOGLE_SIGN_IN_API", clientBuilder, factory);
    }
}
