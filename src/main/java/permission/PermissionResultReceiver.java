/*
 * Receives the outcome that PermissionsActivity reports through a ResultReceiver and turns it into
 * a PermissionRequestResult for the callback. It first clears the activity's static started flag.
 * It then maps the result code and bundle to GRANTED or DENIED.
 */
package permission;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.urbanairship.permission.PermissionsActivity;

import androidx.core.util.Consumer;

public final class PermissionResultReceiver extends ResultReceiver {

    public final Consumer<PermissionRequestResult> callback;

    public PermissionResultReceiver(Handler handler, RequestResultConsumer callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        PermissionsActivity.started = false;
        PermissionRequestResult result;
        // Any code other than RESULT_OK reports DENIED with no silent flag.
        if (resultCode == Activity.RESULT_OK) {
            // valueOf needs the bundle string to match a constant name exactly, such as "GRANTED"
            // rather than "granted"; an unknown or missing value throws.
            PermissionStatus status = PermissionStatus.valueOf(resultData.getString("PERMISSION_STATUS"));
            if (status == PermissionStatus.GRANTED) {
                result = new PermissionRequestResult(PermissionStatus.GRANTED, false);
            } else {
                // Only a non-granted OK result reads SILENTLY_DENIED, defaulting to false;
                // NOT_DETERMINED is also reported as DENIED here.
                boolean silentlyDenied = resultData.getBoolean("SILENTLY_DENIED", false);
                result = new PermissionRequestResult(PermissionStatus.DENIED, silentlyDenied);
            }
        } else {
            result = new PermissionRequestResult(PermissionStatus.DENIED, false);
        }
        callback.accept(result);
    }
}
