/*
 * Wraps Glide: it first checks that the context can still take a request, then builds one load
 * into the given view and starts it.
 */
package com.library.common.glide

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads a URL into an ImageView with Glide. Any null argument, or an activity already gone, loads
 * nothing.
 */
object ImageLoader {

    @JvmOverloads
    fun loadImg(context: Context?, url: String?, imageView: ImageView?, @DrawableRes placeholder: Int = 0) {
        // The !! below cannot fail, because canLoad has already returned false for a null context.
        if (!canLoad(context) || imageView == null) return
        var request = Glide.with(context!!).load(url)
        // 0 means no placeholder. Any other value shows the same drawable while the image loads
        // and again if the load fails.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }

    fun loadImgCenterCrop(context: Context?, url: String?, imageView: ImageView?) {
        if (!canLoad(context) || imageView == null) return
        Glide.with(context!!).load(url).centerCrop().into(imageView)
    }

    private fun canLoad(context: Context?): Boolean {
        if (context == null) return false
        // A finishing or destroyed activity is refused before Glide.with is reached. Any context
        // that is not an Activity, such as the application, always passes.
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }
}
