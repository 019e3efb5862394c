package es.telsania.voluntariado.android.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;

import decoding.SvgDecoder;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import transcoding.SvgTranscoder;

/**
 * Passes SvgTranscoder with SVG and PictureDrawable, and SvgDecoder with InputStream and
 * SVG, to the Glide registry.
 * Without Glide's annotation processor no generated module exists, so Glide finds this one through
 * the GlideModule meta-data entry of the manifest, which needs the GlideModule interface.
 */
public final class SvgModule extends AppGlideModule implements GlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // A null registry fails here, before either registration call runs.
        Intrinsics.checkNotNullParameter(registry, "registry");
        registry.register(SVG.class, PictureDrawable.class,
                new SvgTranscoder(1));
        registry.append(InputStream.class, SVG.class,
                new SvgDecoder());
    }
}
