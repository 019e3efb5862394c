/*
 * Looks up the Unity editor version that Crashlytics reports, from a string resource named by a
 * fixed key. The first lookup that finds the resource stores its value in static fields shared by
 * every instance, and later calls return that stored value.
 */
package app.crashlytics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

public final class UnityVersionProvider implements com.google.firebase.crashlytics.internal.unity.UnityVersionProvider {
    private static final String UNITY_EDITOR_VERSION = "com.google.firebase.crashlytics.unity_version";
    /**
     * Becomes true only once the resource has been found, and is never reset afterwards.
     */
    public static boolean unityVersionResolved;

    public final Context context;
    public static String unityVersion = null;

    public UnityVersionProvider(Context context) {
        this.context = context;
    }

    // Reads the Unity version string resource once and caches it for all instances.
    public final String getUnityVersion() {
        String version;
        // Locks on the class, not the instance, because the cache fields are static and shared
        // across all instances.
        synchronized (UnityVersionProvider.class) {
            if (!unityVersionResolved) {
                int resourceId = CommonUtils.getResourcesIdentifier(context, UNITY_EDITOR_VERSION, "string");
                // A resource id of 0 means the resource was not found: the flag stays false, the
                // next call looks the resource up again, and until then this method returns null.
                if (resourceId != 0) {
                    String resolvedVersion = context.getResources().getString(resourceId);
                    unityVersion = resolvedVersion;
                    unityVersionResolved = true;
                    String message = "Unity Editor version is: ".concat(resolvedVersion);
                    // The message string is built even when it is not
                    // logged.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", message, null);
                    }
                }
            }
            version = unityVersion;
        }
        return version;
    }
}
