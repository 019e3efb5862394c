/*
 * Wraps the fragment's selectPicture method as a no-argument Kotlin function. The function opens a
 * chooser offering gallery images plus a camera capture. Before starting the chooser, it records
 * on the fragment's PictureManager the FileProvider Uri where the camera should write its photo.
 * The chooser is started for a result with the config's request code, so the fragment's result
 * handling must match that code and read cameraImageUri for camera shots.
 */
package app.profile2;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PictureManager;

public final class SelectPictureAction extends FunctionReferenceImpl implements Function0 {
    public SelectPictureAction(Object obj) {
        super(0, obj, PersonalInformationFragment.class, "selectPicture", "selectPicture()V", 0);
    }

    @Override
    public final Object invoke() {
        PersonalInformationFragment profileFragment = (PersonalInformationFragment) this.receiver;
        PictureManager pictureManager = profileFragment.pictureManager;
        if (pictureManager != null) {
            PictureManager.PictureConfig pictureConfig = pictureManager.config;
            // ACTION_PICK on the external images collection lists gallery pictures, and the
            // chooser wrapping it is titled by the config.
            Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent chooser = Intent.createChooser(galleryIntent, pictureConfig.chooserTitle);
            Intrinsics.checkNotNullExpressionValue(chooser, "createChooser(galleryInt\u2026ation.intentChooserTitle)");
            Context context = profileFragment.requireContext();
            String picturesPath = null;
            ArrayList initialIntents = new ArrayList();
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            try {
                File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (externalFilesDir != null) {
                    picturesPath = externalFilesDir.getAbsolutePath();
                }
                // The file name comes from the PictureManager prefix and extension, for example
                // "profile_photo.jpg" in the app's external Pictures folder. Every capture
                // therefore targets the same file.
                File file = new File(picturesPath + File.separator + pictureManager.fileNamePrefix + pictureManager.fileExtension);
                // The FileProvider authority is the app's package name, so a provider with that
                // authority must be declared. The Uri is kept on the PictureManager so the photo
                // can be found after the activity returns.
                pictureManager.cameraImageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), file);
                cameraIntent.putExtra("output", pictureManager.cameraImageUri);
            } catch (Exception unused) {
            }
            initialIntents.add(cameraIntent);
            // EXTRA_INITIAL_INTENTS adds the camera entry to the chooser beside the gallery apps.
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) initialIntents.toArray(new Intent[0]));
            profileFragment.startActivityForResult(chooser, pictureConfig.requestCode);
            return Unit.INSTANCE;
        }
        // An unset pictureManager raises Kotlin's uninitialized-property exception. The following
        // "throw null" is never reached and only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("pictureManager");
        throw null;
    }
}
