/*
 * Checks the accessibility text that ContentDescriptionBinder puts on an item row's content
 * layout. The text is built from a stub ItemMetadata with fixed title, secondary, quality and
 * rating texts. The helper changes only the channel name and the purchased flag, so the two tests
 * show which parts of the text are optional.
 */
package app.recordings.series

import android.view.View
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import content.description.ItemMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recording.rule.ItemViewHolder

@RunWith(RobolectricTestRunner::class)
class ContentDescriptionBinderTest {
    /**
     * Builds a row around a bare View, binds it with the binder's context assigned first, and
     * returns the content description that ends up on vh.contentLayout().
     */
    private fun describe(channel: String?, purchased: Boolean): CharSequence {
        val vh = ItemViewHolder(View(getApplicationContext()))
        ContentDescriptionBinder().apply { context = getApplicationContext() }.bind(vh, object : ItemMetadata {
            override fun getTitleText() = "T"
            override fun getSecondaryText() = "S"
            override fun getQualityText() = "HD"
            override fun getRating() = "PG"
            override fun getChannelName() = channel
            override fun isPurchased() = purchased
        })
        return vh.contentLayout().contentDescription
    }

    @Test
    fun describesPurchasedRow() = assertEquals("T S HD rated PG on BBC button", describe("BBC", true))

    /**
     * With a null channel and purchased set to false, both the channel part and the trailing
     * "button" drop out, and no extra spaces are left at the end.
     */
    @Test
    fun leavesOutMissingChannelAndButton() = assertEquals("T S HD rated PG", describe(null, false))
}
