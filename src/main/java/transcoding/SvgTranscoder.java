package transcoding;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Transcoder chosen by kind; kind 1, the one SvgModule registers, draws an SVG document into a
 * PictureDrawable.
 */
public final class SvgTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    public final int kind;

    public SvgTranscoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        switch (kind) {
            case 1:
                return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
            default:
                // No other kind is registered.
                return null;
        }
    }
}
