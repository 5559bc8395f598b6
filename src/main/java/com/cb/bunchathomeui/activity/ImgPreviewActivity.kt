/*
 * Builds a ViewPager2 with one image per page over the album list read from the intent, then jumps
 * to the starting page.
 */
package com.cb.bunchathomeui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cb.bunchathomeui.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.AlbumVideoBean

/**
 * The anchor's album images full screen, one a page, opening on the tapped one. Extras: "album"
 * (the images), "index" (the tapped one).
 */
class ImgPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_preview)
        // A missing extra becomes an empty list, which gives a pager with no pages.
        val album: List<AlbumVideoBean> = intent.getParcelableArrayListExtra<AlbumVideoBean>("album").orEmpty()
        val pager = findViewById<ViewPager2>(R.id.preview_pager)!!
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                // ViewPager2 requires each page to fill it, so the ImageView is MATCH_PARENT in
                // both directions.
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Page views are recycled, so each bind reloads the entry's image into the reused
                // view.
                ImageLoader.loadImg(this@ImgPreviewActivity, album[position].img, holder.itemView as ImageView, R.drawable.shape_placeholder)
            }

            override fun getItemCount() = album.size
        }
        // Set after the adapter so the pages exist. Passing false jumps without the scroll
        // animation, and without an index extra the first image opens.
        pager.setCurrentItem(intent.getIntExtra("index", 0), false)
    }
}
