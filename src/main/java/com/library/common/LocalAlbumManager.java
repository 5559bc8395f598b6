/*
 * Wraps PictureSelector. Builder collects the options, and openGallery turns them into a selection
 * model and starts it for a result. The activity then passes its onActivityResult arguments to
 * parseData to get the picked LocalMedia list. GlideEngine draws the album's thumbnails and
 * previews. JpegCompress is attached only when compression is on, and it re-encodes each picked
 * image into the cache before the result returns. Unset options fall back to field defaults:
 * mimeType 0, no camera, one item and quality 80.
 */
package com.library.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos and videos from the phone's album (or the camera) with PictureSelector. The choice
 * comes back to the activity's onActivityResult under REQUEST_CODE; parseData reads it.
 */
public class LocalAlbumManager {
    /**
     * Using PictureSelector's own request code keeps forResult and parseData in agreement.
     */
    public static final int REQUEST_CODE = PictureConfig.CHOOSE_REQUEST;

    /** The picked media of an album result, or null for any other result. */
    public static List<LocalMedia> parseData(int requestCode, int resultCode, Intent data) {
        // A different request, a cancel or a missing intent all give null, so callers check for
        // null rather than for an empty list.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return PictureSelector.obtainSelectorList(data);
    }

    public static class Builder {
        /**
         * Must be set before openGallery; it is passed to PictureSelector.create as is.
         */
        private Activity activity;
        private int mimeType;
        private boolean enableCamera;
        private boolean enableCompress;
        private boolean enableZoomAnim;
        /**
         * Defaults to one item, which also selects single mode in openGallery.
         */
        private int maxSelectNum = 1;
        private int compressQuality = 80;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** PictureSelector's SelectMimeType: 0 all, 1 images, 2 videos, 3 audio. */
        public Builder setMimeType(int mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /** Offers the camera as the album's first cell. */
        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        /** Picked images are saved again as JPEG at the compress quality. */
        public Builder setEnableCompress(boolean enableCompress) {
            this.enableCompress = enableCompress;
            return this;
        }

        /** Cropping is not offered: it needs a crop engine, which the app does not have. */
        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setEnableZoomAnim(boolean enableZoomAnim) {
            this.enableZoomAnim = enableZoomAnim;
            return this;
        }

        /**
         * Exactly 1 gives single mode; any other value, such as 9, gives multiple mode capped at
         * that number.
         */
        public Builder setMaxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        /** JPEG quality of compressed images, 0-100. */
        public Builder setCompressQuality(int compressQuality) {
            // Passed to Bitmap.compress unchecked. A value outside 0 to 100 makes compress throw,
            // and JpegCompress catches that and reports null for the image.
            this.compressQuality = compressQuality;
            return this;
        }

        public void openGallery() {
            // Sets the image engine, mode and limits, adds compression only when it is enabled,
            // and then forResult opens the album so the choice returns under REQUEST_CODE.
            PictureSelectionModel model = PictureSelector.create(activity)
                    .openGallery(mimeType)
                    .setImageEngine(new GlideEngine())
                    .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxSelectNum)
                    .isDisplayCamera(enableCamera)
                    .isPreviewZoomEffect(enableZoomAnim);
            // Without a compress engine, picked images come back as they are on the device.
            if (enableCompress) {
                model.setCompressEngine(new JpegCompress(compressQuality));
            }
            model.forResult(REQUEST_CODE);
        }
    }

    /** Shows the album's pictures with Glide. */
    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // Each method loads the path or URI string with Glide into the view; Glide ties the
            // request to the context's lifecycle.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override makes Glide decode the image at no more than maxWidth by maxHeight pixels.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Covers and grid cells are center-cropped to fill their square cell.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Halts and restarts every Glide request for this context.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /** Saves each picked image as a JPEG of the given quality in the cache; one that can't be read keeps its original. */
    private static class JpegCompress implements CompressFileEngine {
        private final int quality;

        JpegCompress(int quality) {
            this.quality = quality;
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Every source gets exactly one callback, in order, keyed by its URI string.
            for (Uri uri : source) {
                String out = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    // decodeStream returns null for data it cannot decode, such as a video, and
                    // out then stays null.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // nanoTime keeps file names apart between images of one pick; nothing here
                        // ever removes these files.
                        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
                        try (OutputStream os = new FileOutputStream(file)) {
                            // The whole image is decoded at full size before being re-encoded at
                            // the chosen quality.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                        }
                        out = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    // A read or write failure reports null, the same as an image that could not be
                    // decoded.
                    out = null;
                }
                // The key is the source URI string, so PictureSelector can match the result back
                // to its item.
                call.onCallback(uri.toString(), out);
            }
        }
    }
}
