/*
 * Turns ContentData items into horizontal button cells for a module. createViewHolder inflates the
 * button layout into the nested view holder. bind passes each item, its holder, the activity and
 * the logging decorator to one shared ButtonItemBinder. The holder offers its LocalizedButton as
 * its details navigation view.
 */
package app.ui.module.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.LoggingDecorator
import app.tv.client.core.ui.module.ModuleItemAdapter
import app.ui.cards.binders.ButtonItemBinder
import app.tv.client.core.ui.module.cards.items.BaseItemViewHolder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.connect.core.ui.LocalizedButton

open class ButtonHorizontalItemAdapter : ModuleItemAdapter<ContentData,
        ButtonHorizontalItemAdapter.ButtonHorizontalItemViewHolder>() {

    /**
     * One binder is created per adapter and reused for every bind call.
     */
    private val itemBinder = ButtonItemBinder<ButtonHorizontalItemViewHolder>()

    override fun bind(data: ContentData, moduleVH: ButtonHorizontalItemViewHolder,
                      activity: Activity, loggingDecorator: LoggingDecorator) {
        itemBinder.bind(data, moduleVH, activity, loggingDecorator)
    }

    /**
     * Inflates with attachToRoot set to false, so the view is returned unattached and the parent
     * only supplies layout params.
     */
    override fun createViewHolder(parent: ViewGroup): ButtonHorizontalItemViewHolder {
        val layoutId = R.layout.module_button_horizontal_item
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return ButtonHorizontalItemViewHolder(view)
    }

    class ButtonHorizontalItemViewHolder(view: View) : BaseItemViewHolder(view) {
        private val actionButton: LocalizedButton = view.findViewById(R.id.button_horizontal_item_button)

        override fun getDetailsNavigationView(): LocalizedButton = actionButton
    }
}
