/*
 * Loads a picture into a SimpleDraweeView with a low-resolution preview, using one drawable as
 * both the placeholder and the failure image.
 */
package com.galravio.module_base.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

public class FrescoUtils {

    /**
     * Shows the low-res picture first, then the full one, over the placeholder.
     */
    public static void setFrescoImg(SimpleDraweeView view, String lowUrl, String url, int placeholder) {
        view.getHierarchy().setPlaceholderImage(placeholder);
        view.getHierarchy().setFailureImage(placeholder);
        // Passing the view's old controller lets Fresco reuse it, which avoids extra work when the
        // view is recycled in a list.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(lowUrl)))
                .setImageRequest(ImageRequest.fromUri(Uri.parse(url)))
                .setOldController(view.getController())
                .build());
    }
}
