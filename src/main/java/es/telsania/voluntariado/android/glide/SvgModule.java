package es.telsania.voluntariado.android.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import decoding.SvgDecoder;

import glidebase.AppModuleBase;

import java.io.InputStream;

import runtime.Checks;

import svg.SvgDocument;

import transcoding.SvgTranscoder;

/**
 * Passes SvgTranscoder with SvgDocument and PictureDrawable, and SvgDecoder with InputStream and
 * SvgDocument, to the Glide registry.
 */
public final class SvgModule extends AppModuleBase {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // A null registry fails here, before either registration call runs.
        Checks.checkParameterNotNull("registry", registry);
        registry.j(SvgDocument.class, PictureDrawable.class,
                new SvgTranscoder(1));
        registry.d(
                new SvgDecoder(), InputStream.class, SvgDocument.class,
                "legacy_append");
    }
}
