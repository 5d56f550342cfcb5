/*
 * Binds a list of transactions into RecyclerView rows, each showing a serial number, name, amount,
 * date and time. Rows have no click handling; the adapter only copies each list entry into the
 * five text views of its row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Transaction;

import com.quaretec.spinpay.R;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter {

    /**
     * The backing list; when it is null the adapter reports zero rows.
     */
    public ArrayList<Transaction> transactions;

    public TransactionAdapter(ArrayList<Transaction> movieList, Context context) {
        this.transactions = movieList;
    }

    @Override
    public int getItemCount() {

        if(transactions != null){
            return transactions.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TransactionHolder holder = (TransactionHolder) viewHolder;
        // The id is concatenated with an empty string to produce its text form before display.
        holder.serialNumber.setText(""+transactions.get(position).id);
        holder.nameText.setText(transactions.get(position).transName);
        holder.amountText.setText(transactions.get(position).amount);
        holder.dateText.setText(transactions.get(position).transDate);
        holder.timeText.setText(transactions.get(position).transTime);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        final View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_list_item, parent, false);

        return new TransactionHolder(currentView);
    }

    public class TransactionHolder extends RecyclerView.ViewHolder {

        /**
         * The five text views that onBindViewHolder fills; each is looked up once, when the holder
         * is created.
         */
        public TextView serialNumber,nameText,amountText,dateText,timeText;

        public TransactionHolder(View itemView) {
            super(itemView);
            serialNumber = itemView.findViewById(R.id.srno);
            nameText = itemView.findViewById(R.id.transName);
            amountText = itemView.findViewById(R.id.transamount);
            dateText = itemView.findViewById(R.id.transactiondate);
            timeText = itemView.findViewById(R.id.transactiontime);
        }
    }
}
