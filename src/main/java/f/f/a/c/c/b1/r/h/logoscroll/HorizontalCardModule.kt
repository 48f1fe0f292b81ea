/*
 * Shows at most maxItems (15) of a module's items as a horizontal row of cards, with a divider
 * line made visible. The first bind builds a ContentAdapter over the leading items and caches it
 * in mAdapter. Later binds reuse that cached adapter and only replace its logging decorator, so
 * the cards stay those of the first bound module. isScrollable is true only when the data holds
 * more items than the cap. CardItemFactory creates each card from its own item layout.
 */
package f.f.a.c.c.b1.r.h.logoscroll

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.highland.tv.platform.R
import app.client.mobile.core.data.module.content.ContentModule
import app.client.mobile.core.ui.home.ContentAdapter
import app.client.mobile.core.ui.home.PresenterSelector
import app.tv.client.core.ui.module.cards.items.BaseItemViewHolder
import app.client.mobile.core.ui.home.layout.module.ModuleBase
import app.ui.module.item.CardGridItemAdapter
import kotlin.math.min

class HorizontalCardModule<M: ContentModule> : ModuleBase<M, HorizontalCardModule.CardViewHolder>() {

    private lateinit var mAdapter: ContentAdapter
    private val itemPresenter: CardGridItemAdapter = CardItemFactory()

    private var maxItems = 15


    /**
     * Null data makes the chain null, and null == true is false; 20 items gives true, while
     * exactly 15 gives false.
     */
    override fun isScrollable(context: Context, module: M): Boolean = module.data?.size?.let { it > maxItems } == true

    override fun bind(module: M, moduleVH: CardViewHolder, activity: Activity, loggingDecorator: ModuleBase<M, CardViewHolder>.LoggingDecorator) {
        bindBase(module, moduleVH, activity)
        // Only the first bind builds the adapter; afterwards the cached one is reused whatever
        // module is passed in.
        if (!::mAdapter.isInitialized) {
            // Apply max item limit, (if less than max, take whole list)
            val data = module.data
            // The cap is applied with min: 20 items give subList(0, 15), and 8 items give
            // subList(0, 8), the whole list. subList is a view backed by the module's list, and
            // null data stays null.
            val visibleModuleData = data?.subList(0, min(maxItems, data.size))

            mAdapter = ContentAdapter(visibleModuleData, activity)
            mAdapter.presenterSelector = PresenterSelector(itemPresenter)
        }
        // The decorator is replaced on every bind, even when the adapter is cached.
        mAdapter.loggingDecorator = loggingDecorator
        moduleVH.mDivider.visibility = View.VISIBLE
        moduleVH.mRecycler.swapAdapter(mAdapter, true)
    }

    override fun createViewHolder(parent: ViewGroup): CardViewHolder {
        val customView = LayoutInflater.from(parent.context)
               .inflate(R.layout.module_card_horizontal_free_scroll, parent, false)
        return CardViewHolder(
            customView
        )
    }

    override fun shouldSaveState(): Boolean = true

    class CardViewHolder(view: View) : BaseItemViewHolder(view) {
        val mRecycler: RecyclerView = view.findViewById(R.id.module_recycler)
        var mDivider: View = view.findViewById(R.id.module_divider_line)

        init {
            with(mRecycler) {
                // Declares that adapter content changes do not alter the RecyclerView's own size,
                // so it can skip relayout on such changes.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(view.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        }
    }

    /**
     * Overrides only view holder creation, so cards inflate the free-scroll item layout.
     */
    class CardItemFactory : CardGridItemAdapter() {
        override fun createViewHolder(parent: ViewGroup): CardGridItemAdapter.CardGridItemViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.module_card_horizontal_free_scroll_item, parent, false)
            return CardGridItemAdapter.CardGridItemViewHolder(itemView)
        }
    }
}
