/*
 * Base for binders that describe a row. context is lateinit, so reading it before it is set
 * throws.
 */
package content.description

import android.content.Context
import recording.rule.ItemViewHolder

/** Sets a row's spoken content description from its metadata; set [context] before binding. */
abstract class BaseContentDescriber {
    lateinit var context: Context

    abstract fun bind(vh: ItemViewHolder, metadata: ItemMetadata)
}
