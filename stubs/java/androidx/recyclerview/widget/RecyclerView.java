// Stand-in for the support RecyclerView: a vertical LinearLayout whose rows are made and bound
// from the adapter on a later pass of the main looper.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable layoutPass = this::layoutRows;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private DefaultItemAnimator itemAnimator;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        mainHandler.removeCallbacks(layoutPass);
        mainHandler.post(layoutPass);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    /** Rows are all laid out at once, so the size hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    private void layoutRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item gets a new holder with view type 0, unlike the real RecyclerView, which
            // recycles holders, lays out only rows that can be seen and asks the adapter for each
            // view type.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
