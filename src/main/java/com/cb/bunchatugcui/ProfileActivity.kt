/*
 * Shows the signed-in user's profile and lets her add to and delete from her album. Every server
 * call (load, add and delete) goes through show, whose observer redraws the name, avatar and grid
 * from the OwnProfile the server returns. The screen therefore always reflects the server's album
 * rather than a local edit. The album list is shared: show replaces it, and AlbumAdapter reads it.
 */
package com.cb.bunchatugcui

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.bunchatugcui.databinding.ItemProfileAlbumBinding
import com.library.common.LocalAlbumManager
import com.library.common.glide.ImageLoader
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.view.CommonToast
import com.luck.picture.lib.config.PictureMimeType
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.repository.UgcRepo
import java.io.File

/**
 * The user's own profile, opened from the Mine tab's header: name, avatar and album, which she
 * fills from the phone's gallery and trims with each item's delete button.
 */
@Route(path = "/ugc/profile/activity")
class ProfileActivity : BaseActivity<BasePresenter<IBaseView>, IBaseView>() {
    /**
     * Replaced wholesale on each successful response. The adapter reads it directly, so it must
     * change only together with notifyDataSetChanged.
     */
    private var album: List<AlbumVideoBean> = emptyList()

    override fun getLayoutResId() = R.layout.activity_ugc_profile

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.str_my_profile)
        val list = findViewById<RecyclerView>(R.id.rv_profile_album)!!
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = AlbumAdapter()
        findViewById<View>(R.id.tv_profile_album_add)?.setOnClickListener {
            // The picked media comes back through onActivityResult.
            LocalAlbumManager.Builder().setActivity(this).setEnableCompress(true).openGallery()
        }
    }

    override fun initData() = show { UgcRepo.profile(this, it) }

    /** One picture or video picked (none when the gallery was closed) goes up to the album. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked item is used. A cancel, or a result parseData does not recognise,
        // returns early.
        val media = LocalAlbumManager.parseData(requestCode, resultCode, data)?.firstOrNull() ?: return
        // Prefers the compressed copy; without one, the original path is read.
        val file = File(media.compressPath ?: media.realPath)
        val video = PictureMimeType.isHasVideo(media.mimeType)
        // Reads the whole file into memory and sends it as one Base64 string with no line breaks,
        // along with its extension and whether it is a video.
        show { UgcRepo.addToAlbum(this, Base64.encodeToString(file.readBytes(), Base64.NO_WRAP), file.extension, video, it) }
    }

    /** Makes a call that answers the profile (the album's add and delete do too) and shows it. */
    private fun show(call: (BaseObserver<UgcRepo.OwnProfile>) -> Unit) {
        call(object : BaseObserver<UgcRepo.OwnProfile>() {
            override fun onSuccess(response: BaseResponse<UgcRepo.OwnProfile>) {
                // A success without data shows the server's message and leaves the screen as it
                // was.
                val profile = response.data ?: return CommonToast.makeText().show(response.msg)
                findViewById<TextView>(R.id.tv_profile_name)?.text = profile.nickname
                ImageLoader.loadImg(this@ProfileActivity, profile.avatar, findViewById<ImageView>(R.id.iv_profile_avatar), R.drawable.shape_placeholder)
                // A null album becomes empty, which clears the grid.
                album = profile.album.orEmpty()
                // Redraws the whole grid, since the new list may differ anywhere.
                findViewById<RecyclerView>(R.id.rv_profile_album)?.adapter?.notifyDataSetChanged()
            }

            override fun onFailure(e: Throwable) {
                CommonToast.makeText().show(R.string.net_error)
            }
        })
    }

    /** The album's images, a play mark on those that are videos, a delete button on each. */
    private inner class AlbumAdapter : RecyclerView.Adapter<AlbumAdapter.Holder>() {
        inner class Holder(val binding: ItemProfileAlbumBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemProfileAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = album[position]
            ImageLoader.loadImg(this@ProfileActivity, item.img, holder.binding.roundedImg, R.drawable.shape_placeholder)
            /**
             * Every row gets the same icon; only its visibility varies, by whether the item has a
             * video.
             */
            holder.binding.videoPlayBtn.setImageResource(R.drawable.ic_album_video)
            holder.binding.videoPlayBtn.visibility = if (item.video.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.deleteBtn.setOnClickListener {
                // A video is deleted by its video value and an image by its img value, and the
                // reply reloads the album.
                show { UgcRepo.deleteFromAlbum(this@ProfileActivity, item.video ?: item.img, it) }
            }
        }

        /**
         * Reads the shared list, so the count is whatever show last stored.
         */
        override fun getItemCount() = album.size
    }
}
