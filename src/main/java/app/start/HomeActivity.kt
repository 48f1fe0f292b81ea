package app.start

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.core.data.module.content.ContentModule
import app.client.mobile.core.ui.home.layout.module.ModuleBase
import app.logging.LogProvider
import com.symerex.client.connect.core.lifecycle.AppStartupSequence
import f.f.a.c.c.b1.r.h.logoscroll.HorizontalButtonModule
import f.f.a.c.c.b1.r.h.logoscroll.HorizontalCardModule
import f.f.a.c.c.b1.r.h.logoscroll.LogoScrollModule

private const val TAG = "HomeActivity"

/**
 * Launcher: runs the start-up sequence, then shows the home page.
 */
class HomeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStartupSequence(StartupSequenceProvider(), AndroidSchedulerProvider).run(this)
            .subscribe({ showHome() }, { e -> LogProvider.log.e(TAG, "Start-up failed: {}", e) })
    }

    private fun showHome() {
        val content = listOf("buttons", "cards", "logos").map { key ->
            val source = HomeContentDataSource(this, key)
            ContentModule(source.getData(source.createRequestData()).toList().toBlocking().single())
        }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@HomeActivity)
            adapter = HomeAdapter(content)
        })
    }

    private inner class HomeAdapter(private val content: List<ContentModule>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Suppress("UNCHECKED_CAST")
        private val modules = listOf(HorizontalButtonModule<ContentModule>(), HorizontalCardModule<ContentModule>(),
            LogoScrollModule<ContentModule>()) as List<ModuleBase<ContentModule, RecyclerView.ViewHolder>>

        override fun getItemCount() = modules.size

        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = modules[viewType].createViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val module = modules[position]
            module.bind(content[position], holder, this@HomeActivity, module.LoggingDecorator(content[position]))
        }
    }
}
