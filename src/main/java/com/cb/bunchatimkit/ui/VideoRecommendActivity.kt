/*
 * Shows a list of video entries in a vertical ViewPager2, one entry per page. start packs the list
 * and the peer id into the intent, and onCreate reads them back and sets up the header, the
 * one-time guide and the pager. Each page selection releases the previous player and plays the
 * video in that page's player. The single player held in playing follows the activity's pause,
 * resume and destroy.
 */
package com.cb.bunchatimkit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cb.bunchatimkit.R
import com.cb.bunchatimkit.databinding.ActivityVideoRecommendBinding
import com.cb.router.RouteHelper
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.video.videoplayer.DiscoverCoverVideo

/**
 * The peer's unlocked videos, one a page, swiped up and down; the page shown plays, looping. The
 * first time, a guide shows how to swipe. More opens the anchor's profile.
 */
class VideoRecommendActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoRecommendBinding
    private var videos: List<BlurMsgVideoEntity> = emptyList()
    /**
     * This is the only player allowed to run. play releases it before switching, so at most one
     * page plays at a time.
     */
    private var playing: DiscoverCoverVideo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        videos = intent.getSerializableExtra("list") as? ArrayList<BlurMsgVideoEntity> ?: arrayListOf()
        val peerId = intent.getStringExtra("peerId")

        binding.tvRecommend.setText(R.string.im_video_recommend)
        binding.tvRecommend.isSelected = true
        binding.tvHistoryRecommend.setText(R.string.im_video_history)
        // Pull-to-refresh and load-more are both off, because the intent fixes the list.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.ivBack.setImageResource(R.drawable.toolbar_back)
        binding.ivMore.setImageResource(R.drawable.icon_video_more)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnClickListener {
            // The profile opens only when peerId parses as a number. A missing or non-numeric id
            // makes the button do nothing.
            peerId?.toIntOrNull()?.let { RouteHelper.startAnchorHomeActivity(it, "video", false) }
        }

        val prefs = getSharedPreferences("im_video", MODE_PRIVATE)
        // The overlay stays until it is tapped once. The flag is stored only on that tap, so
        // leaving without tapping shows the guide again next time.
        if (!prefs.getBoolean("guide_shown", false)) {
            binding.llNewGuide.visible()
            binding.llNewGuide.setOnClickListener {
                binding.llNewGuide.gone()
                prefs.edit().putBoolean("guide_shown", true).apply()
            }
        }

        binding.viewPager2.adapter = VideoAdapter()
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The call is posted so that play runs after the pager's pending layout, when the
                // page's view holder can be found.
                binding.viewPager2.post { play(position) }
            }
        })
    }

    private fun play(position: Int) {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, and this cast
        // relies on that.
        val recycler = binding.viewPager2.getChildAt(0) as RecyclerView
        // If the page's holder is not found, nothing changes and the current player keeps its
        // state.
        val holder = recycler.findViewHolderForAdapterPosition(position) as SuperViewHolder? ?: return
        playing?.release()
        playing = holder.getView<DiscoverCoverVideo>(R.id.video_player).apply {
            setUp(videos[position].cover, true)
            startPlayLogic()
        }
    }

    override fun onPause() {
        super.onPause()
        playing?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        playing?.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        playing?.release()
    }

    private inner class VideoAdapter : RecyclerView.Adapter<SuperViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SuperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_recommend, parent, false))

        override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
            val video = videos[position]
            holder.getView<TextView>(R.id.tv_video_anchor).text = video.anchorName
            holder.getView<TextView>(R.id.tv_video_counts).text =
                getString(R.string.im_video_counts, video.likeNum, video.playNum, video.commentNum)
        }

        override fun getItemCount() = videos.size
    }

    companion object {
        fun start(context: Context, list: ArrayList<BlurMsgVideoEntity>, peerId: String) {
            context.startActivity(Intent(context, VideoRecommendActivity::class.java).apply {
                putExtra("list", list)
                putExtra("peerId", peerId)
            })
        }
    }
}
