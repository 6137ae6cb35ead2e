package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.x;
import com.bumptech.glide.load.c.j;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.t;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a j source into an x wrapping an a. When the header reads as GIF, the GIF decoder is
 * tried first; otherwise, or when it yields null, the bitmap decoder is used.
 */
public final class c implements com.bumptech.glide.load.e {
    private static final e a_3 = new e();
    private static final d b = new d();
    private final com.bumptech.glide.load.b.a.e e;
    private final com.bumptech.glide.load.e<j, Bitmap> c;
    private final d g;
    private final com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> d;
    private String h;
    private final e f;

    public c(com.bumptech.glide.load.e<j, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder, com.bumptech.glide.load.b.a.e bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, a_3, b);
    }

    private c(com.bumptech.glide.load.e<j, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder, com.bumptech.glide.load.b.a.e bitmapPool, e typeParser, d streamFactory) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = typeParser;
        this.g = streamFactory;
    }

    private x<a> a(j source, int width, int height) throws IOException {
        // The temporary buffer comes from a shared pool. The finally block returns it even when a
        // decoder throws.
        com.bumptech.glide.h.a bytePool = com.bumptech.glide.h.a.a();
        byte[] tempBytes = bytePool.b();
        a wrapper;
        try {
            if (source.a() != null) {
                d streamFactory = this.g;
                InputStream stream = new t(source.a(), tempBytes);
                // Marks 2048 bytes for header sniffing. The reset that follows rewinds, so the
                // chosen decoder reads from the start of the data, not past the header.
                stream.mark(2048);
                e typeParser = this.f;
                ImageHeaderParser.ImageType type = new ImageHeaderParser(stream).a();
                stream.reset();
                wrapper = null;
                // Animated GIFs stay GIF resources; a single-frame GIF is wrapped as a plain bitmap.
                if (type == ImageHeaderParser.ImageType.GIF) {
                    x<com.bumptech.glide.load.resource.c.b> gifResource = this.d.a(stream, width, height);
                    if (gifResource != null) {
                        com.bumptech.glide.load.resource.c.b gif = gifResource.b();
                        if (gif.e() > 1) {
                            wrapper = new a(null, gifResource);
                        } else {
                            wrapper = new a(new com.bumptech.glide.load.resource.bitmap.c(gif.b(), this.e), null);
                        }
                    }
                }
                // Also reached when the GIF decoder returns null. The bitmap decoder then gets a
                // new j built on the same stream and source.b().
                if (wrapper == null) {
                    wrapper = b(new j(stream, source.b()), width, height);
                }
            } else {
                // Without source.a(), the source goes to the bitmap decoder unchanged and no type
                // check is made.
                wrapper = b(source, width, height);
            }
            // Null only when neither decoder produced a result.
            return wrapper != null ? new b(wrapper) : null;
        } finally {
            bytePool.a(tempBytes);
        }
    }

    private a b(j source, int width, int height) throws IOException {
        x<Bitmap> bitmapResource = this.c.a(source, width, height);
        if (bitmapResource != null) {
            return new a(bitmapResource, null);
        }
        return null;
    }

    @Override
    public final x a(Object source, int width, int height) throws IOException {
        return a((j) source, width, height);
    }

    @Override
    public final String a() {
        // Built once and cached: the GIF decoder id followed by the bitmap decoder id.
        if (this.h == null) {
            this.h = this.d.a() + this.c.a();
        }
        return this.h;
    }
}
