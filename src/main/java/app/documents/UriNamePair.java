/*
 * Immutable pairing of a document Uri with the display name shown for it.
 */
package app.documents;

import android.net.Uri;

public final class UriNamePair {
    public final String displayName;
    public final Uri uri;

    public UriNamePair(Uri uri, String str) {
        this.uri = uri;
        this.displayName = str;
    }
}
