/*
 * Shows the home dashboard: cards that each open another activity, plus coin and money balances
 * read from PrefsHelper strings. onCreateView inflates the layout and calls bindViews, which wires
 * every card to onClick and fills the balances. onClick starts the target activity, some of them
 * for a result, and onActivityResult re-reads the same stored strings so the balances show what
 * those screens saved. The spin-and-scratch section is made visible only when the "spinScratchtab"
 * preference is "true".
 */
package app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.util.PrefsHelper;

import com.quaretec.spinpay.MainActivity;
import com.quaretec.spinpay.R;
import com.quaretec.spinpay.activities.GamesActivity;
import com.quaretec.spinpay.activities.OfferListsActivity;
import com.quaretec.spinpay.activities.QuizCategoryActivity;
import com.quaretec.spinpay.activities.RewardConverterActivity;
import com.quaretec.spinpay.activities.ScratchCardActivity;
import com.quaretec.spinpay.activities.ShareEarnActivity;
import com.quaretec.spinpay.activities.SpinEarnActivity;
import com.quaretec.spinpay.activities.TransactionActivity;
import com.quaretec.spinpay.activities.WithdrawMoneyActivity;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    public View rootView = null;
    public CardView spinEarnCard;
    public CardView scratchCard;
    public CardView withdrawCard;
    public CardView shareCard;
    public CardView gamesCard;
    public CardView offerWallCard;
    public CardView transactionCard;
    public CardView rewardConvertCard;
    public CardView quizCard;
    public LinearLayout spinScratchLayout;
    /**
     * Filled from the "totalcoins" string; the rupee view beside it shows "totalamount" plus
     * "curency", in bindViews and again in onActivityResult.
     */
    public TextView totalCoins;
    public ProgressDialog progressDialog;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public void A() {
        F = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void D() {
        F = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Any exception while inflating or binding is printed and swallowed. If inflation itself
        // throws, rootView keeps its previous value, which is null on the first call, and that
        // value is returned.
        try {
            rootView = inflater.inflate(R.layout.fragment_dash_board, container, false);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("SpinPayPro");
            // Must run before the visibility check below, which uses spinScratchLayout, the field
            // bindViews assigns.
            bindViews(rootView);
            // Only the exact string "true" turns the section on; any other stored value leaves it
            // as the layout set it.
            if (PrefsHelper.getString( getActivity() , "spinScratchtab" ,"").equals("true")){
                spinScratchLayout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Every id looked up here must exist in fragment_dash_board. Otherwise setOnClickListener is
     * called on null and throws, and onCreateView catches that, leaving the remaining cards
     * unbound.
     */
    public final void bindViews(View rootView) {
        spinEarnCard = rootView.findViewById(R.id.card_spinearn);
        spinEarnCard.setOnClickListener(this);
        scratchCard = rootView.findViewById(R.id.card_scratch);
        scratchCard.setOnClickListener(this);
        withdrawCard = rootView.findViewById(R.id.card_witdthdraw);
        withdrawCard.setOnClickListener(this);
        shareCard = rootView.findViewById(R.id.card_share);
        shareCard.setOnClickListener(this);
        gamesCard = rootView.findViewById(R.id.card_games);
        gamesCard.setOnClickListener(this);
        quizCard = rootView.findViewById(R.id.card_quiz);
        quizCard.setOnClickListener(this);
        offerWallCard = rootView.findViewById(R.id.card_offerwall);
        offerWallCard.setOnClickListener(this);
        transactionCard = rootView.findViewById(R.id.card_transaction);
        transactionCard.setOnClickListener(this);
        rewardConvertCard = rootView.findViewById(R.id.card_reward_convert);
        rewardConvertCard.setOnClickListener(this);
        spinScratchLayout = rootView.findViewById(R.id.main_ll_spin_scratch);

        totalCoins = rootView.findViewById(R.id.totalcoins);
        totalRupeesText = rootView.findViewById(R.id.totalrupees);

        // Both the amount and coin strings must be non-empty, otherwise neither view changes. For
        // example, amount "12.50", coins "1250" and currency "INR" show "12.50 INR" and "1250".
        // The currency is appended even when empty.
        if(!PrefsHelper.getString(getActivity(),"totalamount","").equals("") && !PrefsHelper.getString(getActivity(),"totalcoins","").equals("")){
            totalRupeesText.setText(PrefsHelper.getString(getActivity(), "totalamount", "") + " " + PrefsHelper.getString(getActivity(), "curency", ""));
            totalCoins.setText(PrefsHelper.getString(getActivity(), "totalcoins", ""));
        }
    }

    @Override
    public void onClick(View view) {
        // Spin, scratch, withdraw and quiz start with request codes 1001, 1002, 1003 and 1008,
        // which a(int, int, Intent) uses to refresh the balance. The other cards start without a
        // result.
        switch (view.getId()) {
            case R.id.card_spinearn:
                Intent spinEarn = new Intent(getActivity(), SpinEarnActivity.class);
                startActivityForResult(spinEarn,1001);
                break;

            case R.id.card_scratch:
                Intent scratch = new Intent(getActivity(), ScratchCardActivity.class);
                startActivityForResult(scratch,1002);
                break;

            case R.id.card_witdthdraw:
                Intent withdraw = new Intent(getActivity(), WithdrawMoneyActivity.class);
                startActivityForResult(withdraw,1003);
            break;

            case R.id.card_games:
                Intent game = new Intent(getActivity(), GamesActivity.class);
                startActivity(game);
                break;
            case R.id.card_offerwall:
                Intent offer = new Intent(getActivity(), OfferListsActivity.class);
                startActivity(offer);
                break;
            case R.id.card_quiz:
                Intent quiz = new Intent(getActivity(), QuizCategoryActivity.class);
                startActivityForResult(quiz, 1008);
                break;
            case R.id.card_share:
                Intent shareearn = new Intent(getActivity(), ShareEarnActivity.class);
                startActivity(shareearn);
                break;
            case R.id.card_transaction:
                Intent transaction = new Intent(getActivity(), TransactionActivity.class);
                startActivity(transaction);
                break;
            case R.id.card_reward_convert:
                startActivity(new Intent(getActivity(), RewardConverterActivity.class));
                break;

        }
    }


    /**
     * Assigned in bindViews; onActivityResult writes to it, so it relies on the view having been
     * bound first.
     */
    public TextView totalRupeesText;
    /**
     * All four request codes run the same refresh: if both stored strings are non-empty, the rupee
     * and coin views are rewritten. resultCode and data are never read, so the refresh also runs
     * when the started screen was cancelled. Any other request code changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 1001) {
            if (!PrefsHelper.getString(getActivity(), "totalamount", "").equals("") && !PrefsHelper.getString(getActivity(), "totalcoins", "").equals("")) {
                totalRupeesText.setText(PrefsHelper.getString(getActivity(), "totalamount", "") + " " + PrefsHelper.getString(getActivity(), "curency", ""));
                totalCoins.setText(PrefsHelper.getString(getActivity(), "totalcoins", ""));
            }
        }
        if(requestCode == 1002) {
            if(!PrefsHelper.getString(getActivity(), "totalamount", "").equals("") && !PrefsHelper.getString(getActivity(), "totalcoins", "").equals("")) {
                totalRupeesText.setText(PrefsHelper.getString(getActivity(), "totalamount", "") + " " + PrefsHelper.getString(getActivity(), "curency", ""));
                totalCoins.setText(PrefsHelper.getString(getActivity(), "totalcoins", ""));
            }
        }
        if(requestCode == 1003) {
            if (!PrefsHelper.getString(getActivity(), "totalamount", "").equals("") && !PrefsHelper.getString(getActivity(), "totalcoins", "").equals("")) {
                totalRupeesText.setText(PrefsHelper.getString(getActivity(), "totalamount", "") + " " + PrefsHelper.getString(getActivity(), "curency", ""));
                totalCoins.setText(PrefsHelper.getString(getActivity(), "totalcoins", ""));
            }
        }
        if(requestCode == 1008) {
            if (!PrefsHelper.getString(getActivity(), "totalamount", "").equals("") && !PrefsHelper.getString(getActivity(), "totalcoins", "").equals("")) {
                totalRupeesText.setText(PrefsHelper.getString(getActivity(), "totalamount", "") + " " + PrefsHelper.getString(getActivity(), "curency", ""));
                totalCoins.setText(PrefsHelper.getString(getActivity(), "totalcoins", ""));
            }
        }
    }

}
