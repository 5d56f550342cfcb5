/*
 * Binds a list of quiz categories into RecyclerView rows, each showing the category name and
 * subtitle, and gives every row a CategoryClickListener. The adapter keeps the list, the hosting
 * context, an attempt flag and a wait count in public fields. The listener reads these fields when
 * the tap happens, not when the row is bound, so changing canAttempt or waitMinutes on the adapter
 * changes what the next tap does without rebinding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.QuizCategory;

import com.quaretec.spinpay.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * The backing list; when it is null the adapter reports zero rows.
     */
    public ArrayList<QuizCategory> categories;
    /**
     * CategoryClickListener reads this on each tap: true opens the quiz, false shows the wait
     * toast.
     */
    public boolean canAttempt;
    /**
     * The number shown in the wait toast; the adapter itself never changes it.
     */
    public int waitMinutes;
    /**
     * When canAttempt is true this must be an Activity, because the click listener casts it to
     * start the quiz for a result.
     */
    public Context context;

    public CategoryAdapter(ArrayList<QuizCategory> movieList, Context context, boolean canAttempt, int waitMinutes) {
        this.context = context;
        this.categories = movieList;
        this.canAttempt = canAttempt;
        this.waitMinutes = waitMinutes;
    }

    @Override
    public int getItemCount() {

        if(categories != null){
            return categories.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryHolder holder = (CategoryHolder) viewHolder;
        holder.titleText.setText(categories.get(position).categoryName);
        holder.subtitleText.setText(categories.get(position).subtitle);
        // A new listener is made on every bind so it holds this row's current position, replacing
        // any listener left from a recycled row.
        holder.wholeLayout.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        final View currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quickcat_adapter_layout, parent, false);
        return new CategoryHolder(currentView);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public LinearLayout wholeLayout;

        public CategoryHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.post_title);
            subtitleText = itemView.findViewById(R.id.sub_post);
            wholeLayout = itemView.findViewById(R.id.whole_layout);
        }
    }

}
