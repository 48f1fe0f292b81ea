/*
 * A RecyclerView holder whose content layout is the whole item view.
 */
package recording.rule

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The layout that holds the row's content. */
    fun contentLayout(): View = itemView
}
