/*
 * Reports whether either of two Play Store package names is installed on the device. The package
 * manager is queried once per process, and the answer is cached in a static field.
 */
package app.store;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayStoreDetector {
    public static Boolean installedCache;
    public static Boolean marketCache;

    // Caches whether either of the Play Store packages is installed.
    public static boolean isPlayStoreInstalled(Context context) {
        if (installedCache == null) {
            // Starts as true and is cleared only when both package lookups throw
            // NameNotFoundException.
            boolean installed = true;
            boolean vendingFound = false;
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                vendingFound = true;
            } catch (PackageManager.NameNotFoundException e) {
                // package not installed
            }
            // The second package name is checked only when the first one is missing.
            if (!vendingFound) {
                boolean marketFound = false;
                try {
                    context.getPackageManager().getPackageInfo("com.google.market", 0);
                    marketFound = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // package not installed
                }
                if (!marketFound) {
                    installed = false;
                }
            }
            // Once this field is set, later calls skip the package manager, so an install or
            // uninstall after the first call is not seen.
            installedCache = Boolean.valueOf(installed);
        }
        return installedCache.booleanValue();
    }
}
