// Stand-in for the Urban Airship SDK's permission activity (com.urbanairship.permission.PermissionsActivity),
// which no registry serves. Only its flag telling that a permission request is under way, which a
// result receiver clears when the request's result comes back.
package com.urbanairship.permission;

import android.app.Activity;

public class PermissionsActivity extends Activity {
    public static volatile boolean started;
}
