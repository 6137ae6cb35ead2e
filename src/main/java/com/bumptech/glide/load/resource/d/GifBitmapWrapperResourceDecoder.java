/*
 * Decodes an ImageVideoWrapper into a GifBitmapWrapperResource holding either an animated GIF or a
 * single bitmap. decode casts its argument and hands it to decodeWrapper. decodeWrapper borrows a
 * byte buffer, reads the image header from a buffered copy of the stream and rewinds, then picks
 * the GIF or bitmap path. decodeBitmapWrapper wraps whatever the bitmap decoder returns. getId
 * joins the ids of both decoders into one string.
 */
package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an ImageVideoWrapper source into a Resource wrapping a GifBitmapWrapper. When the header reads as GIF, the GIF decoder is
 * tried first; otherwise, or when it yields null, the bitmap decoder is used.
 */
public final class GifBitmapWrapperResourceDecoder implements ResourceDecoder {
    private final BitmapPool bitmapPool;
    private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    /**
     * Lazily built in getId and kept for the life of this decoder.
     */
    private String id;

    /**
     * The pool is used only to wrap the first frame of a single-frame GIF as a BitmapResource.
     */
    public GifBitmapWrapperResourceDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Returns null when no decoder yields a result. An IOException from either decoder passes to
     * the caller after the buffer is returned.
     */
    private Resource<GifBitmapWrapper> decodeWrapper(ImageVideoWrapper source, int width, int height) throws IOException {
        // The temporary buffer comes from a shared pool. The finally block returns it even when a
        // decoder throws.
        ByteArrayPool bytePool = ByteArrayPool.get();
        byte[] tempBytes = bytePool.getBytes();
        GifBitmapWrapper wrapper;
        try {
            if (source.getStream() != null) {
                // Buffers the source stream in the borrowed tempBytes, so the mark and reset below
                // work on this wrapper rather than on the raw stream.
                InputStream stream = new RecyclableBufferedInputStream(source.getStream(), tempBytes);
                // Marks 2048 bytes for header sniffing. The reset that follows rewinds, so the
                // chosen decoder reads from the start of the data, not past the header.
                stream.mark(2048);
                ImageHeaderParser.ImageType type = new ImageHeaderParser(stream).getType();
                stream.reset();
                wrapper = null;
                // Animated GIFs stay GIF resources; a single-frame GIF is wrapped as a plain bitmap.
                if (type == ImageHeaderParser.ImageType.GIF) {
                    Resource<GifDrawable> gifResource = this.gifDecoder.decode(stream, width, height);
                    if (gifResource != null) {
                        GifDrawable gif = gifResource.get();
                        // For example, a GIF with 1 frame is kept as its first frame only, and
                        // gifResource is not stored in the wrapper. With 3 frames the GifDrawable
                        // resource itself is kept.
                        if (gif.getFrameCount() > 1) {
                            wrapper = new GifBitmapWrapper(null, gifResource);
                        } else {
                            wrapper = new GifBitmapWrapper(new BitmapResource(gif.getFirstFrame(), this.bitmapPool), null);
                        }
                    }
                }
                // Also reached when the GIF decoder returns null. The bitmap decoder then gets a
                // new ImageVideoWrapper built on the same stream and source.getFileDescriptor().
                if (wrapper == null) {
                    wrapper = decodeBitmapWrapper(new ImageVideoWrapper(stream, source.getFileDescriptor()), width, height);
                }
            } else {
                // Without source.getStream(), the source goes to the bitmap decoder unchanged and no type
                // check is made.
                wrapper = decodeBitmapWrapper(source, width, height);
            }
            // Null only when neither decoder produced a result.
            return wrapper != null ? new GifBitmapWrapperResource(wrapper) : null;
        } finally {
            bytePool.releaseBytes(tempBytes);
        }
    }

    /**
     * Wraps a non-null bitmap result with no GIF part. A null from the bitmap decoder becomes a
     * null wrapper.
     */
    private GifBitmapWrapper decodeBitmapWrapper(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height);
        if (bitmapResource != null) {
            return new GifBitmapWrapper(bitmapResource, null);
        }
        return null;
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return decodeWrapper((ImageVideoWrapper) source, width, height);
    }

    @Override
    public final String getId() {
        // Built once and cached: the GIF decoder id followed by the bitmap decoder id.
        if (this.id == null) {
            // The ids are joined with no separator, so ids "G" and "B" give "GB".
            this.id = this.gifDecoder.getId() + this.bitmapDecoder.getId();
        }
        return this.id;
    }
}
