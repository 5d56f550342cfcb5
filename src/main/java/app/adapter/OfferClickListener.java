/*
 * Opens the offer detail screen for a tapped row. It passes the offer's name and id as "offerName"
 * and "offerId" extras, taken from the adapter's list at the position captured when the row was
 * bound.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.quaretec.spinpay.activities.OfferDetailActivity;

public class OfferClickListener implements View.OnClickListener {

    public final int position;
    public final OfferAdapter adapter;

    public OfferClickListener(OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent openDetailPage = new Intent(adapter.context, OfferDetailActivity.class);
        openDetailPage.putExtra("offerName", adapter.offers.get(position).offerName);
        openDetailPage.putExtra("offerId", adapter.offers.get(position).offerId);
        adapter.context.startActivity(openDetailPage);
    }
}
