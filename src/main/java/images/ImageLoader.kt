/*
 * Gives screens the Glide request manager scoped to their activity. The cast holds only because
 * the app's Glide module builds every manager as a GlideRequests.
 */
package images

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import imaging.GlideRequests

/**
 * The app's entry to Glide: the activity's request manager, which the app's Glide module makes a
 * GlideRequests.
 */
object ImageLoader {
    fun with(activity: FragmentActivity): GlideRequests = Glide.with(activity) as GlideRequests
}
