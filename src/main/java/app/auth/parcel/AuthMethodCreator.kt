/*
 * Rebuilds AuthMethod objects from a Parcel by handing the parcel to AuthMethod's constructor, and
 * creates null-filled arrays of the requested size.
 */
package app.auth.parcel

import android.os.Parcel
import android.os.Parcelable

import com.microsoft.identity.nativeauth.AuthMethod

class AuthMethodCreator : Parcelable.Creator<AuthMethod> {
    override fun createFromParcel(parcel: Parcel): AuthMethod {
        return AuthMethod(parcel)
    }

    override fun newArray(size: Int): Array<AuthMethod?> {
        return arrayOfNulls(size)
    }
}
