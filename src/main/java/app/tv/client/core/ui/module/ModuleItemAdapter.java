package app.tv.client.core.ui.module;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LoggingDecorator;

/**
 * Creates and binds the holder of one module item.
 */
public abstract class ModuleItemAdapter<D, VH extends RecyclerView.ViewHolder> {

    public abstract void bind(D data, VH vh, Activity activity, LoggingDecorator loggingDecorator);

    public abstract VH createViewHolder(ViewGroup parent);

    /**
     * The integer resource with the column count of a grid of these items; 0 when they are not
     * laid out in a grid.
     */
    public int getSpanCountResourceInt() {
        return 0;
    }
}
