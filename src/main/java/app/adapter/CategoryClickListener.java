/*
 * Handles a tap on a category row. If the adapter allows an attempt, it starts the quiz screen
 * with that category's id under "categoryId" and request code 103, so the hosting activity gets
 * the result. Otherwise it shows a long toast with the adapter's wait minutes.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quaretec.spinpay.activities.SingleQuizTestActivity;

public class CategoryClickListener implements View.OnClickListener {

    /**
     * The row position captured at bind time, used as an index into the adapter's category list.
     */
    public final int position;
    public final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canAttempt) {
            Intent openQuiz = new Intent(adapter.context, SingleQuizTestActivity.class);
            openQuiz.putExtra("categoryId", adapter.categories.get(position).categoryId);
            ((Activity) adapter.context).startActivityForResult(openQuiz, 103);
        } else {
            Toast.makeText(adapter.context, "You have to wait " + adapter.waitMinutes + " mintues, Please complete Offers to Earn more Money.", Toast.LENGTH_LONG).show();
        }
    }
}
