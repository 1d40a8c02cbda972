/*
 * Holds an id-token flag and an account name, both copied from a builder object at construction.
 * DEFAULT_OPTIONS is built with only the flag set, to false. Equality and hashing compare both
 * fields.
 */
package signin;

import app.playback.PlaybackHelper;

import common.ObjectUtils;

import java.util.Arrays;

public final class SignInOptions implements com.google.android.gms.common.api.b_2 {
    public static final SignInOptions DEFAULT_OPTIONS;
    public final boolean requestIdToken;
    public final String accountName;

    public SignInOptions(PlaybackHelper builder) {
        // Unboxing throws if the builder's primary value is null, so that value must be set before
        // this constructor runs.
        this.requestIdToken = (Boolean) builder.primary;
        this.accountName = (String) builder.secondary;
    }

    static {
        PlaybackHelper builder = new PlaybackHelper(14);
        builder.primary = Boolean.FALSE;
        DEFAULT_OPTIONS = new SignInOptions(builder);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignInOptions)) {
            return false;
        }
        SignInOptions other = (SignInOptions) o;
        return ObjectUtils.equal(null, null)
                && this.requestIdToken == other.requestIdToken
                && ObjectUtils.equal(this.accountName, other.accountName);
    }

    @Override
    public final int hashCode() {
        // The hash covers the same flag and name that equals compares, with a leading null slot,
        // so equal options give equal hashes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.requestIdToken), this.accountName});
    }
}
