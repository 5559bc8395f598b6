/*
 * Subscribes to the profile data of the presenter shared through the activity's ViewModelProvider,
 * and starts the header player on each new value.
 */
package com.cb.bunchathomeui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.cb.home.AnchorHomePresenter
import com.net.httpworker.entity.AnchorData
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Plays the anchor's first album video in the profile header's player, looping, once the page's
 * presenter has her profile. The player stays hidden while she has no video.
 */
class AnchorImgHelper(private val player: StandardGSYVideoPlayer?) {

    init {
        // Without a player whose context is a FragmentActivity, nothing is observed and the player
        // is never touched.
        val activity = player?.context as? FragmentActivity
        if (activity != null) {
            // Scoped to the activity, so this reads the same presenter instance the page uses, and
            // the observation is tied to the activity's lifecycle.
            ViewModelProvider(activity).get(AnchorHomePresenter::class.java).anchorData.observe(activity) { play(it) }
        }
    }

    private fun play(data: AnchorData?) {
        // The first album entry with a non-empty video is used. With none, the player's visibility
        // is left unchanged.
        val video = data?.anchor?.albumVideo?.firstOrNull { !it.video.isNullOrEmpty() }?.video ?: return
        val player = player ?: return
        player.visibility = View.VISIBLE
        GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(video)
            .setLooping(true)
            .build(player)
        player.startPlayLogic()
    }
}
