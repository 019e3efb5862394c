/*
 * Holds the state for picking a profile picture: the chooser config, the fixed camera file name
 * parts and the Uris set while picking. It also provides a helper that turns a Bitmap into Base64
 * JPEG text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class PictureManager {
    /**
     * Set by SelectPictureAction to the FileProvider Uri of the camera output file.
     */
    public Uri cameraImageUri;
    public final PictureConfig config;
    public final String fileExtension;
    public final String fileNamePrefix;
    public Uri imageUri;

    public PictureManager(PictureConfig pictureConfig) {
        this.config = pictureConfig;
        this.fileNamePrefix = "profile_photo";
        this.fileExtension = ".jpg";
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 50 out of 100 trades image detail for a smaller encoded string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        // NO_WRAP produces a single line with no inserted line breaks.
        String encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(byteArray, Base64.NO_WRAP)");
        return encodeToString;
    }

    public static final class PictureConfig {
        public String chooserTitle = "";
        /**
         * Defaults to 0 until set, and is the code SelectPictureAction passes to
         * startActivityForResult.
         */
        public int requestCode;
    }
}
