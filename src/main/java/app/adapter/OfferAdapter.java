/*
 * Binds a list of offers into RecyclerView rows that show the name, a shortened description, the
 * amount, the payout type, the offer type and an image. Each row opens its offer's detail screen
 * through OfferClickListener. Glide loads the image into the row's ImageView and shows a
 * placeholder drawable while loading and on error. The list and context sit in public fields,
 * which the click listener reads when a row is tapped.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Offer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.quaretec.spinpay.R;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The backing list; when it is null the adapter reports zero rows.
     */
    public ArrayList<Offer> offers;

    public OfferAdapter(ArrayList<Offer> movieList, Context context) {
        this.context = context;
        this.offers = movieList;
    }

    @Override
    public int getItemCount() {

        if (offers != null) {
            return offers.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        OfferHolder holder = (OfferHolder) viewHolder;
        holder.titleText.setText(offers.get(position).getOfferName());
        // length() is called on this value below, so every offer needs a non-null description.
        String des = offers.get(position).getDescription();
        // long descriptions are cut to 85 characters
        if (des.length() < 85) {
            holder.descriptionText.setText(offers.get(position).getDescription());
        } else {
            // substring(0, 85) keeps characters 0 through 84, so a 200-character description shows
            // its first 85 characters; a description of exactly 85 characters also takes this
            // branch and is shown whole.
            holder.descriptionText.setText(des.substring(0, 85));
        }
        // Concatenating with an empty string turns offerAmount into its string form before
        // display.
        holder.amountText.setText("" + offers.get(position).offerAmount);
        holder.registerText.setText(offers.get(position).payoutType);
        holder.typeText.setText(offers.get(position).offerType);
        // The placeholder is used both while the image loads and when the load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder);
        options.error(R.drawable.placeholder);
        Log.d("imageurl",offers.get(position).getImageUrl());
        // Glide.with(context) ties the request to that context's lifecycle, and the default
        // options set next apply to every load made through this request manager.
        RequestManager requestManager = Glide.with(context);
        requestManager.setDefaultRequestOptions(options);
        requestManager.load(offers.get(position).getImageUrl()).into(holder.imageView);

        // Each bind installs a fresh listener that carries this row's position.
        holder.wholeLayout.setOnClickListener(new OfferClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        final View currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_list_adapter_layout, parent, false);
        return new OfferHolder(currentView);
    }

    public class OfferHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public TextView amountText;
        public TextView registerText;
        public TextView typeText;
        public ImageView imageView;
        public LinearLayout wholeLayout;

        public OfferHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            descriptionText = itemView.findViewById(R.id.txt_description);
            amountText = itemView.findViewById(R.id.offer_amount);
            registerText = itemView.findViewById(R.id.register);
            typeText = itemView.findViewById(R.id.offertype);
            imageView = itemView.findViewById(R.id.image_view);
            wholeLayout = itemView.findViewById(R.id.whole_layout);
        }
    }
}
