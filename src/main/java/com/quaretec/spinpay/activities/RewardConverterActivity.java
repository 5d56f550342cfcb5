/*
 * Hosts a two-tab screen that swaps a converter fragment and a history fragment into one
 * container. Both fragments are created once in onCreate and reused on every tab change.
 * TabSelectionListener receives the activity and can route selections to selectTab, which goes
 * through showTab to map a tab position to its fragment.
 */
package com.quaretec.spinpay.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.ui.callback.InterstitialAdActivity;
import app.ui.callback.TabSelectionListener;
import app.ui.fragment.ConverterFragment;
import app.ui.fragment.HistoryFragment;

import com.quaretec.spinpay.R;
import com.google.android.material.tabs.TabLayout;

public class RewardConverterActivity extends InterstitialAdActivity {

    public ConverterFragment convertFragment;
    public HistoryFragment historyFragment;
    public TabLayout tabLayout;

    public static void selectTab(RewardConverterActivity activity, int position) {
        activity.showTab(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_converter);


        Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">"+getString(R.string.rewardcon)+"</font>"));

        this.tabLayout=findViewById(R.id.tabs);
        // The listener is attached before any tab is added, and the fragments are built before the
        // first addTab. Adding the Convert tab as selected can therefore reach showTab with both
        // fragments already set.
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));

        convertFragment=new ConverterFragment();
        historyFragment=new HistoryFragment();

        tabLayout.addTab(tabLayout.newTab().setText("Convert"), true);
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        // A zero indicator height hides the underline beneath the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);




    }

    /**
     * Position 0 shows the converter and 1 the history; any other position matches no case and
     * leaves the current fragment in place.
     */
    public final void showTab(int position) {
        switch (position) {
            case 0:
                replaceFragment(convertFragment);
                break;
            case 1:
                replaceFragment(historyFragment);
                break;
        }
    }

    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment goes into frame_container with no tag. The open transition sets the
        // animation style, and commit schedules the transaction rather than running it at once.
        transaction.doAddOp(R.id.frame_container, someFragment, null, 2);
        transaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        transaction.commit();
    }

}
