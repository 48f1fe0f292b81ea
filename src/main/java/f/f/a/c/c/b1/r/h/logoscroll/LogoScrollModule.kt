/*
 * Shows a content module as a horizontal row of logo items, capped at maxItems entries.
 * createViewHolder inflates the row layout, and the ViewHolder sets up a horizontal
 * LinearLayoutManager on its RecyclerView. bind builds a ContentAdapter once, from the first
 * maxItems entries of the module data, and reuses it on every later bind. setMaxItems must
 * therefore be called before the first bind to change what is shown.
 */
package f.f.a.c.c.b1.r.h.logoscroll

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.core.data.module.content.ContentModule
import app.client.mobile.core.ui.home.ContentAdapter
import app.client.mobile.core.ui.home.PresenterSelector
import app.tv.client.core.ui.module.cards.items.BaseItemViewHolder
import app.client.mobile.core.ui.home.layout.module.ModuleBase
import app.ui.module.item.ItemViewHolder
import app.ui.module.item.LogoHorizontalItemAdapter
import com.highland.tv.platform.R

class LogoScrollModule<M : ContentModule> : ModuleBase<M, LogoScrollModule.ViewHolder>() {
    private val mItemPresenter: ItemPresenter = ItemPresenter()
    private var mAdapter: ContentAdapter? = null
    /**
     * With the default of 15, a module of 20 items shows items 0 to 14, and isScrollable returns
     * true.
     */
    private var maxItems: Int = 15

    // True when the module holds more items than the row shows
    override fun isScrollable(context: Context, module: M): Boolean {
        val data = module.data
        // Null data, or data of exactly maxItems entries, counts as not scrollable.
        return data != null && data.size > maxItems
    }

    override fun bind(
        module: M,
        moduleVH: ViewHolder,
        activity: Activity,
        loggingDecorator: ModuleBase<M, ViewHolder>.LoggingDecorator
    ) {
        bindBase(module, moduleVH, activity)


        // The adapter is built only once, so later binds keep the first module's list even if a
        // different module or new data is passed.
        if (mAdapter == null) {
            val data = module.data
            // subList returns a view over data, not a copy, and null data yields a null list. For
            // example, 8 items with maxItems 15 gives the range 0 to 8.
            val list = data?.subList(0, minOf(maxItems, data.size))
            mAdapter = ContentAdapter(list, activity)
            mAdapter!!.setPresenterSelector(PresenterSelector(mItemPresenter))
        }

        mAdapter!!.setLoggingDecorator(loggingDecorator)
        moduleVH.mDivider.setVisibility(View.VISIBLE)
        // Passing true removes and recycles the views of the previous adapter.
        moduleVH.mRecycler.swapAdapter(mAdapter, true)
    }

    fun setMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }

    override fun shouldSaveState(): Boolean {
        return true
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val v: View = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.module_logo_horizontal_free_scroll,
            parent,
            false
        )
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        val mRecycler: RecyclerView
        var mDivider: View

        init {
            mRecycler = itemView.findViewById(R.id.module_recycler)
            mDivider = itemView.findViewById(R.id.module_divider_line)
            // Fixed size lets the RecyclerView skip re-measuring itself when its item content
            // changes.
            mRecycler.setHasFixedSize(true)

            val layoutManager = LinearLayoutManager(itemView.getContext())
            layoutManager.setOrientation(RecyclerView.HORIZONTAL)
            mRecycler.setLayoutManager(layoutManager)
        }
    }

    class ItemPresenter : LogoHorizontalItemAdapter() {
        override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
            val v: View = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.module_logo_horizontal_free_scroll_item, parent,
                false
            )
            return ItemViewHolder(v)
        }
    }
}
