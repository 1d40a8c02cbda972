/*
 * Holds two Play services Feature descriptors, each at version 1, naming the user-verifying
 * platform authenticator availability checks; one of the two is scoped to a given credential.
 */
package jaldalio;

import com.google.android.gms.common.Feature;

public abstract class PlatformJaldaLio {
    public static final Feature userVerifyingAuthenticatorForCredential;
    public static final Feature userVerifyingAuthenticator;

    static {
        String name = "is_user_verifying_platform_authenticator_available_for_credential";
        userVerifyingAuthenticatorForCredential = new com.google.android.gms.common.Feature(name, 1L);
        name = "is_user_verifying_platform_authenticator_available";
        userVerifyingAuthenticator = new Feature(name, 1L);
    }
}
