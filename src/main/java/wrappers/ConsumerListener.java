package wrappers;

import androidx.core.util.Consumer;

import com.urbanairship.ResultCallback;

/**
 * Result callback of the permission manager, chosen by case. Case 8 (requestPermission) hands the
 * request result to the caller's consumer.
 */
public final class ConsumerListener implements ResultCallback {
    public final int mode;
    public final Consumer consumer;

    public ConsumerListener(int mode, Consumer consumer) {
        this.mode = mode;
        this.consumer = consumer;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.mode) {
            case 8:
                this.consumer.accept(result);
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.mode);
        }
    }
}
