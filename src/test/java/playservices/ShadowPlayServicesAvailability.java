package playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer whether Play services can serve a client: the package the start installs (the stand-ins of
 * stubs/playservices) stands for Play services as a device has them, without the signature a device's copy carries.
 * Available when that package is there in the version the client needs.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServicesAvailability {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(CloudMessagingStandIn.PACKAGE, 0);
            return info.versionCode >= minApkVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
