/*
 * Launches HomeActivity and waits until a RecyclerView is the root of the content view. It then
 * lays that list out on a very large surface and collects the children of each nested row. The
 * test expects three rows whose inner lists hold 3, 15 and 15 children.
 */
package app.start

import android.os.Looper.getMainLooper
import android.view.View.MeasureSpec.*
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.highland.tv.platform.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private fun ViewGroup.kids() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun showsTheThreeRows() {
        val content = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)!!
        // Polls for up to 200 rounds with 10 ms sleeps, idling the main looper each round, because
        // the home list need not be in place right after setup.
        for (i in 0 until 200) {
            Shadows.shadowOf(getMainLooper()).idle()
            if (content.getChildAt(0) is RecyclerView) break
            Thread.sleep(10)
        }
        val home = content.getChildAt(0) as RecyclerView
        home.measure(makeMeasureSpec(20000, EXACTLY), makeMeasureSpec(4000, EXACTLY))
        home.layout(0, 0, 20000, 4000)
        // A row is either a RecyclerView itself or contains one with the id module_recycler. Each
        // child is reduced to its text, or to its content description if it is not a TextView, and
        // the result is printed.
        val rows = home.kids().mapIndexed { i, row ->
            (row as? RecyclerView ?: row.findViewById<RecyclerView>(R.id.module_recycler)).kids()
                .map { (it as? TextView)?.text ?: it.contentDescription }.also { println("Row $i: $it") }
        }
        assertEquals(listOf(3, 15, 15), rows.map { it.size })
    }
}
