/*
 * Binds content into card views by hand and checks the resulting texts, images, visibility and
 * click handling. fullBleed builds an InfoViewHolder from a FrameLayout that holds the four ids
 * the holder looks up. It then binds a ContentData with logo and wallpaper images through
 * FullBleedMobileItemBinder and checks the wallpaper bitmap. The phone and tablet tests differ
 * only in the network-page flag and the screen qualifier. cardWithoutImage checks
 * CardImageBinder's fallback when the content has no image.
 */
package app.ui.cards.binders

import android.app.Activity
import android.view.View
import android.widget.*
import app.analytics.LoggingDecorator
import app.client.mobile.core.data.module.content.ContentModule
import app.tv.client.core.ui.module.cards.items.BaseItemViewHolder
import app.ui.module.item.InfoItemView.InfoViewHolder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.ImageData
import f.f.a.c.c.b1.r.h.logoscroll.assertImage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CardBindersTest {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun fullBleed(netPage: Boolean, px: Long): InfoViewHolder {
        val root = FrameLayout(act)
        // The first two ids get ImageViews and the last two get TextViews, which matches how the
        // holder's fields are used further down.
        intArrayOf(R.id.info_wallpaper, R.id.info_network_logo, R.id.info_title, R.id.info_description).forEachIndexed { i, id ->
            root.addView((if (i < 2) ImageView(act) else TextView(act)).apply { this.id = id })
        }
        val vh = InfoViewHolder(root)
        // Images are loaded from test assets by key, so each ImageData picks a bitmap whose size
        // and corner pixel are known.
        val d = ContentData("1", title = "A", description = "B", images = listOf("logo", "wallpaper").map { ImageData(it, "asset:///images/$it.png") })
        FullBleedMobileItemBinder().bind(d, vh, act, LoggingDecorator(ContentModule(null, netPage)))
        // The wallpaper is always 32 by 18 pixels. px is the expected ARGB value of its top-left
        // pixel, which each caller supplies.
        assertImage(vh.wallPaperImageView, 32, 18, px)
        return vh
    }

    @Test
    fun fullBleedOnPhone() {
        val vh = fullBleed(false, 0xFF2E8B57)
        assertEquals(listOf("A", "B"), listOf(vh.title!!.text, vh.description!!.text))
        assertImage(vh.networkLogo, 160, 90, 0xFFE08A1C)
        assertTrue(vh.itemView.hasOnClickListeners())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun fullBleedOnTabletNetworkPage() {
        // On a sw600dp screen with a network page, the wallpaper's corner pixel is expected to
        // have the same RGB as on the phone but alpha 0, and the network logo is hidden.
        val vh = fullBleed(true, 0x2E8B57)
        assertEquals(View.GONE, vh.networkLogo!!.visibility)
    }

    @Test
    fun cardWithoutImage() {
        val img = ImageView(act)
        val txt = TextView(act).apply { visibility = View.GONE }
        val meta = TextView(act)
        // The image view also serves as the holder's root, and only three getters are overridden.
        val h = object : BaseItemViewHolder(img) {
            override fun getImageView() = img
            override fun getPlaceHolderInfoTxt() = txt
            override fun getMetadataView() = meta
        }
        CardImageBinder<BaseItemViewHolder>().bind(ContentData(title = "A", description = "B"), h, act, null)
        assertNull(img.drawable)
        assertEquals(View.VISIBLE, txt.visibility)
        // Without an image, no drawable is set, the placeholder text becomes visible, and the
        // metadata view joins the title and description with a newline.
        assertEquals("A\nB", meta.text.toString())
    }
}
