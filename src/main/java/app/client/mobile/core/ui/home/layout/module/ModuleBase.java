package app.client.mobile.core.ui.home.layout.module;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.client.mobile.core.data.module.content.ContentModule;

/**
 * One kind of home page module: makes its view holder and binds a module's content into it.
 */
public abstract class ModuleBase<M extends ContentModule, VH extends RecyclerView.ViewHolder> {

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bind(M module, VH vh, Activity activity, LoggingDecorator loggingDecorator);

    public abstract boolean shouldSaveState();

    public abstract boolean isScrollable(Context context, M module);

    /**
     * Binding that every module shares. The modules hold no common views, so there is nothing to
     * bind yet.
     */
    protected void bindBase(M module, VH vh, Activity activity) {
    }

    /**
     * The logging decorator for this kind of module's content.
     */
    public class LoggingDecorator extends app.analytics.LoggingDecorator {
        public LoggingDecorator(M moduleData) {
            super(moduleData);
        }
    }
}
