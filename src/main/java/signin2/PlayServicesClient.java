/*
 * A Google API client with a memoized availability check. The first call asks the Play services
 * availability checker for a status and maps it to 4, 2 or 3. Later calls return the stored value.
 * The value is held in a static field, so every instance shares it.
 */
package signin2;

import android.content.Context;

import androidx.appcompat.app.z_2;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.common.api.e_2;

import modules.LocalModule;
import playservices.AvailabilityChecker;
import playservices.PlayServicesAvailability;

public final class PlayServicesClient extends e_2 {

  // 1 means the status has not been checked yet
  public static int cachedStatus = 1;

  public synchronized int checkAvailability() {
    if (cachedStatus != 1) {
      return cachedStatus;
    }
    int playServicesStatus;

    Context context = a;
    AvailabilityChecker googleApi = PlayServicesAvailability.instance;
    int googleApiResult = googleApi.getStatus(context, 12451000);
    // A result of 0 maps to 4. A nonzero result maps to 2 when the checker returns a resolution or
    // the local module version is 0, otherwise to 3.
    if (googleApiResult == 0) {
      playServicesStatus = 4;
    } else if (googleApi.getResolution(googleApiResult, context, null) != null || LocalModule.localVersion(context) == 0) {
      playServicesStatus = 2;
    } else {
      playServicesStatus = 3;
    }
    // None of 4, 2 or 3 equals 1, so once a value is stored here, later calls return it.
    cachedStatus = playServicesStatus;

    return playServicesStatus;
  }

  public PlayServicesClient(Context context, HiddenActivity activity, z_2 fragmentManager, com.google.android.gms.common.api.b_2 con, com.google.android.gms.common.api.d_2 listener
  ) {
    super(context, activity, fragmentManager, con, listener);

  }
}
