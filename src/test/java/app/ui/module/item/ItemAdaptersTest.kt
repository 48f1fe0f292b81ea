/*
 * Puts each ModuleItemAdapter behind a ContentAdapter inside a real RecyclerView and checks the
 * first view holder that gets bound. first supplies a single item whose image key selects a test
 * asset, lays the list out with layOut and returns the holder for child 0. adapters then checks
 * the card, logo and button holders and the span-count resources.
 */
package app.ui.module.item

import android.app.Activity
import android.widget.*
import androidx.recyclerview.widget.*
import app.analytics.LoggingDecorator
import app.client.mobile.core.data.module.content.ContentModule
import app.client.mobile.core.ui.home.ContentAdapter
import app.client.mobile.core.ui.home.PresenterSelector
import app.tv.client.core.ui.module.ModuleItemAdapter
import f.f.a.c.c.b1.r.h.logoscroll.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ItemAdaptersTest {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun first(a: ModuleItemAdapter<*, *>, img: String): RecyclerView.ViewHolder {
        val rv = RecyclerView(act)
        rv.layoutManager = LinearLayoutManager(act)
        // The adapter under test reaches ContentAdapter through a PresenterSelector. The logging
        // decorator wraps a ContentModule built from null.
        rv.adapter = ContentAdapter(items(1, img), act).apply {
            presenterSelector = PresenterSelector(a)
            loggingDecorator = LoggingDecorator(ContentModule(null))
        }
        // Child 0 only exists after layout, and its holder is looked up from that child view.
        return layOut(rv).getChildViewHolder(rv.getChildAt(0))
    }

    @Test
    fun adapters() {
        val card = first(CardGridItemAdapter(), "card") as CardGridItemAdapter.CardGridItemViewHolder
        assertEquals(listOf("T0", "T0"), listOf(card.mTitle.text, card.getParent().contentDescription))
        assertImage(card.mImage, 320, 180, 0xFF1E63B4)
        // Both logo adapters are expected to produce an ItemViewHolder that shows the same 160 by
        // 90 asset.
        for (a in listOf(LogoGridItemAdapter(), LogoHorizontalItemAdapter())) {
            val logo = first(a, "logo") as ItemViewHolder
            assertEquals("T0", logo.parent!!.contentDescription)
            assertImage(logo.imageView, 160, 90, 0xFFE08A1C)
        }
        assertEquals("T0", (first(ButtonHorizontalItemAdapter(), "").itemView as Button).text)
        // The span-count integer resources read back as 2 for the card grid and 3 for the logo
        // grid.
        assertEquals(listOf(2, 3), listOf(CardGridItemAdapter(), LogoGridItemAdapter()).map { act.resources.getInteger(it.spanCountResourceInt) })
    }
}
