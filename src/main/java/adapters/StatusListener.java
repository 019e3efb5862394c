package adapters;

import androidx.core.util.Consumer;

import com.urbanairship.ResultCallback;

/**
 * Result callback of the permission manager, chosen by case. Case 6 (observePermission) hands the
 * checked status to the consumer.
 */
public final class StatusListener implements ResultCallback {
    public final int mode;
    public final Consumer consumer;

    public StatusListener(int mode, Consumer consumer) {
        this.mode = mode;
        this.consumer = consumer;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.mode) {
            case 6:
                this.consumer.accept(result);
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.mode);
        }
    }
}
