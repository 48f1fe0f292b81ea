package app.ui.module.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.highland.tv.platform.R

object InfoItemView {
    /**
     * The views of an item shown with its info: wallpaper, title, description and network logo.
     */
    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wallPaperImageView: ImageView? = view.findViewById(R.id.info_wallpaper)
        val title: TextView? = view.findViewById(R.id.info_title)
        val description: TextView? = view.findViewById(R.id.info_description)
        val networkLogo: ImageView? = view.findViewById(R.id.info_network_logo)
    }
}
