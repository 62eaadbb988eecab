// Replacement for the jcodecraeer ImageLoader (not served by any registry): hands each load to Glide 3.
package com.jcodecraeer.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ImageLoader {

    private final Context context;
    // Glide itself reads MediaStore thumbnails for MediaStore content URIs; the flag is kept as given.
    private boolean useMediaStoreThumbnails;
    private int requiredSize;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void setIsUseMediaStoreThumbnails(boolean isUseMediaStoreThumbnails) {
        this.useMediaStoreThumbnails = isUseMediaStoreThumbnails;
    }

    /** Longest side, in pixels, the images are decoded to; 0 leaves the size to the view. */
    public void setRequiredSize(int requiredSize) {
        this.requiredSize = requiredSize;
    }

    public void DisplayImage(String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (requiredSize > 0) {
            request = request.override(requiredSize, requiredSize);
        }
        request.into(imageView);
    }
}
