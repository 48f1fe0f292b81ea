/*
 * Shows a module's data as one horizontal row of button items. createViewHolder inflates the row
 * layout, and the view holder puts a horizontal LinearLayoutManager on its RecyclerView. Each bind
 * then builds a fresh ContentAdapter from the module data, with one ButtonHorizontalItemAdapter
 * presenting every item, and swaps it into that RecyclerView. The row always reports itself as not
 * scrollable and asks for its state to be saved.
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
import app.ui.module.item.ButtonHorizontalItemAdapter

// Module to show a row of buttons

class HorizontalButtonModule<M: ContentModule?> : ModuleBase<M, HorizontalButtonModule.ButtonViewHolder>() {
    private val itemPresenter = ButtonHorizontalItemAdapter()

    override fun isScrollable(context: Context, module: M): Boolean = false

    override fun bind(module: M, moduleVH: ButtonViewHolder, activity: Activity?, loggingDecorator: ModuleBase<M, ButtonViewHolder>.LoggingDecorator?) {
        // A new adapter is built on every bind, so a reused holder never keeps the previous
        // module's items; module?.data hands over null when the module itself is null.
        val contentAdapter = ContentAdapter(module?.data , activity)
        // The same presenter instance is shared by every adapter this module creates.
        contentAdapter.presenterSelector = PresenterSelector(itemPresenter)

        contentAdapter.loggingDecorator = loggingDecorator
        // Passing true removes and recycles the views of the adapter being replaced.
        moduleVH.recyclerView.swapAdapter(contentAdapter, true)
    }

    override fun createViewHolder(parent: ViewGroup): ButtonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.module_button_horizontal, parent, false)
        return ButtonViewHolder(itemView)
    }

    override fun shouldSaveState(): Boolean = true

    class ButtonViewHolder(view: View) : BaseItemViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.button_horizontal_module_recycler)

        /**
         * The layout manager is set once per holder, so it persists across adapter swaps.
         */
        init {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(view.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }
        }
    }
}
