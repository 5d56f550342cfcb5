// Stand-in for the material TabLayout: a horizontal row of text tabs; tapping one selects it.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    private final ArrayList<g_2> tabs = new ArrayList<>();
    private g_2 selected;
    private d_2 listener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public g_2 newTab() {
        return new g_2(this);
    }

    /** Adds the tab, selected when it is the first. */
    public void addTab(g_2 tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(g_2 tab, boolean setSelected) {
        tab.d = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            select(tab);
        }
    }

    public void setOnTabSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    /** The selected tab shows as selected text; no indicator is drawn, whatever its height. */
    public void setSelectedTabIndicatorHeight(int height) {
    }

    void select(g_2 tab) {
        g_2 old = selected;
        if (old == tab) {
            if (listener != null) {
                listener.a(tab);
            }
            return;
        }
        selected = tab;
        if (old != null) {
            old.view.setSelected(false);
            if (listener != null) {
                listener.b(old);
            }
        }
        tab.view.setSelected(true);
        if (listener != null) {
            listener.c(tab);
        }
    }

    /** Tab selection listener: c selected, b unselected, a reselected. */
    public interface d_2 {
        void c(g_2 tab);

        void b(g_2 tab);

        void a(g_2 tab);
    }

    public static class g_2 {
        /** The position, set when the tab is added. */
        public int d = -1;
        final TextView view;

        g_2(TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            // The open tab's text is dark, the others' grey.
            view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {0xDE000000, 0x8A000000}));
            view.setOnClickListener(v -> parent.select(this));
        }

        public g_2 setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }
}
