/*
 * Binds home-screen row modules to a ContentModule of generated items and checks the children that
 * a wide RecyclerView lays out. The top-level helpers are shared with other test files. items
 * makes n ContentData with titles T0, T1 and so on, each with one image keyed by img from the test
 * assets. assertImage compares a bitmap's size and its top-left ARGB value. layOut lays a list out
 * at 9000 by 900. show creates a module's view holder, picks its RecyclerView, then binds and lays
 * it out.
 */
package f.f.a.c.c.b1.r.h.logoscroll

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.*
import app.client.mobile.core.data.module.content.ContentModule as CM
import app.client.mobile.core.ui.home.layout.module.ModuleBase
import app.ui.module.item.CardGridItemAdapter.CardGridItemViewHolder
import app.ui.module.item.ItemViewHolder
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.ImageData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

fun items(n: Int, img: String) = List(n) { ContentData("$it", title = "T$it", images = listOf(ImageData(img, "asset:///images/$img.png"))) }

/**
 * Masks the pixel to 32 bits as a Long, so it can be compared with literals such as 0xFF1E63B4
 * that do not fit in an Int.
 */
fun assertImage(v: ImageView?, w: Int, h: Int, argb: Long) {
    val b = (v!!.drawable as BitmapDrawable).bitmap
    assertEquals(listOf(w, h, argb), listOf(b.width, b.height, b.getPixel(0, 0).toLong() and 0xFFFFFFFF))
}

/**
 * Only layout is called, with no measure, so the fixed bounds decide how many children get
 * attached.
 */
fun layOut(rv: RecyclerView) = rv.apply { layout(0, 0, 9000, 900) }

@RunWith(RobolectricTestRunner::class)
class HomeModulesTest {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * rv chooses which RecyclerView in the holder to return. It runs before bind, so callers can
     * also change holder views that binding may reset.
     */
    private fun <VH : RecyclerView.ViewHolder> show(m: ModuleBase<CM, VH>, n: Int, img: String, rv: (VH) -> RecyclerView): RecyclerView {
        val vh = m.createViewHolder(FrameLayout(act))
        val r = rv(vh)
        val cm = CM(items(n, img))
        // m.LoggingDecorator creates the module's inner decorator class, built on the same
        // ContentModule.
        m.bind(cm, vh, act, m.LoggingDecorator(cm))
        return layOut(r)
    }

    @Test
    fun cardRow() {
        val m = HorizontalCardModule<CM>()
        lateinit var divider: View
        val rv = show(m, 20, "card") { divider = it.mDivider; divider.visibility = View.GONE; it.mRecycler }
        // Twenty items are bound but only 15 children are attached, and the last attached child
        // holds T14.
        assertEquals(15, rv.childCount)
        val c = rv.getChildViewHolder(rv.getChildAt(14)) as CardGridItemViewHolder
        assertEquals("T14", c.mTitle.text)
        assertImage(c.mImage, 320, 180, 0xFF1E63B4)
        // The divider hidden before bind is visible again after binding.
        assertEquals(View.VISIBLE, divider.visibility)
        // isScrollable returns false for 15 items and true for 16.
        assertEquals(listOf(false, true), listOf(15, 16).map { m.isScrollable(act, CM(items(it, ""))) })
    }

    @Test
    fun logoRow() {
        val rv = show(LogoScrollModule<CM>(), 16, "logo") { it.mRecycler }
        assertEquals(15, rv.childCount)
        val l = rv.getChildViewHolder(rv.getChildAt(14)) as ItemViewHolder
        assertEquals("T14", l.parent!!.contentDescription)
        assertImage(l.imageView, 160, 90, 0xFFE08A1C)
    }

    @Test
    fun buttonRow() {
        val rv = show(HorizontalButtonModule<CM>(), 3, "") { it.recyclerView }
        assertEquals(listOf("T0", "T1", "T2"), List(rv.childCount) { (rv.getChildAt(it) as Button).text.toString() })
    }
}
