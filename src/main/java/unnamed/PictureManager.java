package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;

import lb.j_2;

public final class PictureManager {
    public Uri cameraImageUri;
    public final PictureConfig config;
    public final String fileExtension;
    public final String fileNamePrefix;
    public Uri imageUri;

    public PictureManager(PictureConfig pictureConfig) {
        this.config = pictureConfig;
        // Camera captures always use the same name, "profile_photo.jpg", so each capture replaces
        // the last.
        this.fileNamePrefix = "profile_photo";
        this.fileExtension = ".jpg";
    }

    /**
     * Opens one chooser with the gallery apps and the camera. The camera writes its photo to
     * getExternalFilesDir(Pictures)/profile_photo.jpg through the app's FileProvider, and that Uri
     * is kept in cameraImageUri. The choice comes back to the fragment's onActivityResult with
     * config.requestCode.
     */
    public final void pickImage(Fragment fragment) {
        Context context = fragment.requireContext();
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(gallery, this.config.chooserTitle);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), this.fileNamePrefix + this.fileExtension);
            this.cameraImageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), file);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraImageUri);
        } catch (Exception e) {
            // With no file for it the camera offers no output Uri; the gallery still works.
        }
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        fragment.startActivityForResult(chooser, this.config.requestCode);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the encoded string smaller at some cost to image quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        // Flag 2 is NO_WRAP, so the result is one line with no line breaks.
        String encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
        j_2.e("encodeToString(byteArray, Base64.NO_WRAP)", encodeToString);
        return encodeToString;
    }

    public static final class PictureConfig {
        /**
         * Defaults: empty chooser title and request code 0 unless the caller sets them.
         */
        public String chooserTitle = "";
        public int requestCode;
    }
}
