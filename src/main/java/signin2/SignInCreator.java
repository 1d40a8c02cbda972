package signin2;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import parcel.ParcelFieldReader;

public final class SignInCreator implements Parcelable.Creator {
  public final int kind;

  public SignInCreator(int i2) {
    this.kind = i2;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    switch (kind) {
      case 0:
        int end0 = ParcelFieldReader.readHeaderEnd(parcel);
        int accountField1 = 0;
        String accountField2 = null, accountField3 = null, accountField4 = null, accountField5 = null;
        Uri accountField6 = null;
        String accountField7 = null, accountField9 = null;
        ArrayList<Scope> accountField10 = null;
        String accountField11 = null, accountField12 = null;
        long accountField8 = 0L;
        while (parcel.dataPosition() < end0) {
          int num = parcel.readInt();
          switch ((char) num) {
            case 1:
              accountField1 = ParcelFieldReader.readIntField(parcel, num);
              break;
            case 2:
              accountField2 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 3:
              accountField3 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 4:
              accountField4 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 5:
              accountField5 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 6:
              accountField6 = (Uri) ParcelFieldReader.readParcelableField(parcel, num, Uri.CREATOR);
              break;
            case 7:
              accountField7 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 8:
              accountField8 = ParcelFieldReader.readLongField(parcel, num);
              break;
            case 9:
              accountField9 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 10:
              accountField10 = ParcelFieldReader.readTypedListField(parcel, num, Scope.CREATOR);
              break;
            case 11:
              accountField11 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case 12:
              accountField12 = ParcelFieldReader.readStringField(parcel, num);
              break;
            default:
              ParcelFieldReader.skipField(parcel, num);
              break;
          }
        }
        ParcelFieldReader.checkEnd(parcel, end0);

        return new GoogleSignInAccount(accountField1, accountField2, accountField3, accountField4, accountField5,
            accountField6, accountField7, accountField8, accountField9, accountField10, accountField11,
            accountField12);
      case 1:
        int end1 = ParcelFieldReader.readHeaderEnd(parcel);
        int optionsField1 = 0;
        ArrayList<Scope> optionsField2 = null;
        Account optionsField3 = null;
        boolean optionsField4 = false, optionsField5 = false, optionsField6 = false;
        String optionsField7 = null, optionsField8 = null;
        ArrayList<GoogleSignInOptionsExtensionParcelable>
            optionsField9 = null;
        String optionsField10 = null;
        while (parcel.dataPosition() < end1) {
          int num = parcel.readInt();
          switch ((char) num) {
            case '\u0001':
              optionsField1 = ParcelFieldReader.readIntField(parcel, num);
              break;
            case '\u0002':
              optionsField2 = ParcelFieldReader.readTypedListField(parcel, num, Scope.CREATOR);
              break;
            case '\u0003':
              optionsField3 = (Account) ParcelFieldReader.readParcelableField(parcel, num, Account.CREATOR);
              break;
            case '\u0004':
              optionsField4 = ParcelFieldReader.readBooleanField(parcel, num);
              break;
            case '\u0005':
              optionsField5 = ParcelFieldReader.readBooleanField(parcel, num);
              break;
            case '\u0006':
              optionsField6 = ParcelFieldReader.readBooleanField(parcel, num);
              break;
            case '\u0007':
              optionsField7 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case '\b':
              optionsField8 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case '\t':
              optionsField9 = ParcelFieldReader.readTypedListField(parcel, num, GoogleSignInOptionsExtensionParcelable.CREATOR);
              break;
            case '\n':
              optionsField10 = ParcelFieldReader.readStringField(parcel, num);
              break;
            default:
              ParcelFieldReader.skipField(parcel, num);
              break;
          }
        }
        ParcelFieldReader.checkEnd(parcel, end1);

        return new GoogleSignInOptions(
            optionsField1, optionsField2, optionsField3, optionsField4, optionsField5, optionsField6,
            optionsField7, optionsField8, GoogleSignInOptions.g(optionsField9),
            optionsField10);
      default:
        int end2 = ParcelFieldReader.readHeaderEnd(parcel);
        GoogleSignInAccount signInField7 = null;
        String signInField4 = "", signInField8 = "";
        while (parcel.dataPosition() < end2) {
          int num = parcel.readInt();
          char c = (char) num;
          switch (c) {
            case '\u0004':
              signInField4 = ParcelFieldReader.readStringField(parcel, num);
              break;
            case '\u0007':
              signInField7 = (GoogleSignInAccount) ParcelFieldReader.readParcelableField(parcel, num, GoogleSignInAccount.CREATOR);
              break;
            case '\b':
              signInField8 = ParcelFieldReader.readStringField(parcel, num);
              break;
            default:
              ParcelFieldReader.skipField(parcel, num);
              break;

          }
        }
        ParcelFieldReader.checkEnd(parcel, end2);

        return new SignInAccount(signInField4, signInField7,
            signInField8
        );
    }
  }

  @Override
  public final Object[] newArray(int i2) {
    switch (kind) {
      case 0:
        return new GoogleSignInAccount[i2];
      case 1:
        return new GoogleSignInOptions[i2];
      default:
        return new SignInAccount[i2];
    }
  }
}
