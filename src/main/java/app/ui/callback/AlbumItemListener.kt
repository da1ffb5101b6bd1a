/*
 * Handles taps on album grid items. In selection mode, a tap flips the item's selected flag,
 * redraws that row and refreshes the bottom buttons. Otherwise it opens the photo in
 * SharePhotoActivity, passing its path and URI flag. A long press vibrates, marks the item
 * selected and turns on selection mode, so later taps take the toggle branch.
 */
package app.ui.callback

import android.content.Intent
import android.os.Vibrator
import app.adapter.AlbumHistoryAdapter
import app.album.model.AlbumItem
import com.syneno.photocollage.activity.AlbumActivity
import com.syneno.photocollage.activity.SharePhotoActivity

/**
 * Listener handling album photo items.
 */
class AlbumItemListener(private val activity: AlbumActivity) : AlbumHistoryAdapter.AlbumHistoryListener {

    override fun onClickBean(position: Int) {
        if (activity.selectionMode) {
            activity.selectedPhotos[position].selected = !activity.selectedPhotos[position].selected
            activity.adapter?.notifyItemChanged(position)
            activity.updateBottomButtons()
        } else {
            // This cast throws if the entry is not an AlbumItem, and a photo with a null path
            // opens nothing.
            val photo = activity.selectedPhotos[position] as AlbumItem
            photo.path?.let { 
                val isUri = photo.isUri
                val intent = Intent(activity, SharePhotoActivity::class.java)
                intent.putExtra("extra_photo_path", it)
                intent.putExtra("EXTRA_UN_POST_SAVE", true)
                intent.putExtra("extra_photo_is_uri", isUri)
                activity.startActivity(intent)
            }
        }
    }

    override fun onLongClick(position: Int) {
        val vibrator = activity.getSystemService("vibrator") as Vibrator
        vibrator.vibrate(70L)
        // The item is marked before setSelectionMode(true) runs, so the pressed item is already
        // selected when the mode switches.
        activity.selectedPhotos[position].selected = true
        activity.setSelectionMode(true)
    }
}
