package app.client.mobile.core.ui.home;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.analytics.LoggingDecorator;
import app.tv.client.core.ui.module.ModuleItemAdapter;
import com.symerex.client.connect.core.datasources.ContentData;

/**
 * Shows a module's items; the selected presenter creates and binds each item's holder.
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ContentData> list;
    private final Activity activity;
    private PresenterSelector presenterSelector;
    private LoggingDecorator loggingDecorator;

    public ContentAdapter(List<ContentData> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public PresenterSelector getPresenterSelector() {
        return presenterSelector;
    }

    public void setPresenterSelector(PresenterSelector presenterSelector) {
        this.presenterSelector = presenterSelector;
    }

    public LoggingDecorator getLoggingDecorator() {
        return loggingDecorator;
    }

    public void setLoggingDecorator(LoggingDecorator loggingDecorator) {
        this.loggingDecorator = loggingDecorator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return presenterSelector.getPresenter().createViewHolder(parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModuleItemAdapter presenter = presenterSelector.getPresenter();
        presenter.bind(list.get(position), holder, activity, loggingDecorator);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
