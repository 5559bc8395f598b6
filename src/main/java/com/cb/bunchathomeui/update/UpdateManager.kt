/*
 * Compares the server's version_code with BuildConstant.VERSION_CODE. Only when the server's code
 * is strictly higher does it build an AlertDialog, whose update button opens the download address
 * with ACTION_VIEW. For example, server 42 against build 41 shows the dialog, while 41 or 40 shows
 * nothing.
 */
package com.cb.bunchathomeui.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.cb.bunchathomeui.R
import com.library.common.BuildConstant
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.repository.HomeRepo
import java.net.URI

/**
 * Asks the server for the latest app version and, when it is newer than this build, offers the
 * update; a forced update can't be put off.
 */
class UpdateManager(private val activity: Activity) {

    fun checkUpdate() {
        // When the activity is not a LifecycleOwner, the request is made with a null owner.
        HomeRepo.version(activity as? LifecycleOwner, object : BaseObserver<HomeRepo.VersionData>() {
            override fun onSuccess(response: BaseResponse<HomeRepo.VersionData>) {
                val version = response.data ?: return
                if (version.version_code > BuildConstant.VERSION_CODE) {
                    showUpdate(version)
                }
            }

            // A failed check is dropped silently, and the user sees no dialog.
            override fun onFailure(e: Throwable) {
            }
        })
    }

    private fun showUpdate(version: HomeRepo.VersionData) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.str_update_title, version.version_name))
            .setMessage(version.content)
            .setCancelable(!version.force)
            .setPositiveButton(R.string.str_update_now) { _, _ ->
                val url = URI(BuildConstant.APP_URL).resolve(version.url.orEmpty()).toString()
                // The address was resolved against APP_URL just above, so an absolute version.url
                // is kept and a relative one is joined to APP_URL's path.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        if (!version.force) {
            builder.setNegativeButton(R.string.str_update_later, null)
        }
        builder.show()
    }
}
