// Stand-in for the CardStackUI library (com.mutualmobile.cardstack), which no registry serves: only what the
// app calls. Cards are stacked top to bottom, each one a fixed gap below the previous so its top shows.
// Tapping a card selects it: it slides to the top and the other cards slide down to the bottom edge.
// Tapping it again, or restoreCards(), puts the stack back. With parallax on, the cards move one after
// another instead of together.
package com.mutualmobile.cardstack;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CardStackLayout extends FrameLayout {

    private static final int GAP_DP = 50;
    private static final int PEEK_DP = 12;
    private static final long DURATION_MS = 300;
    private static final long PARALLAX_STEP_MS = 40;

    private boolean parallaxEnabled = true;
    private int selected = -1;

    public CardStackLayout(Context context) {
        super(context);
    }

    public void setParallaxEnabled(boolean parallaxEnabled) {
        this.parallaxEnabled = parallaxEnabled;
    }

    public void setAdapter(CardStackAdapter adapter) {
        this.selected = -1;
        removeAllViews();
        int gap = dp(GAP_DP);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View card = adapter.createView(i, this);
            card.setTranslationY(i * gap);
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected == position) {
                        restoreCards();
                    } else if (selected == -1) {
                        selectCard(position);
                    }
                }
            });
            addView(card);
        }
    }

    public boolean isCardSelected() {
        return selected != -1;
    }

    public void restoreCards() {
        int gap = dp(GAP_DP);
        for (int i = 0; i < getChildCount(); i++) {
            move(getChildAt(i), i * gap, i);
        }
        selected = -1;
    }

    private void selectCard(int position) {
        selected = position;
        int bottom = getHeight() - dp(GAP_DP);
        int peek = dp(PEEK_DP);
        int others = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                move(getChildAt(i), 0, 0);
            } else {
                move(getChildAt(i), bottom + others * peek, others + 1);
                others++;
            }
        }
    }

    private void move(View card, float y, int order) {
        card.animate().cancel();
        card.animate().translationY(y).setDuration(DURATION_MS)
                .setStartDelay(parallaxEnabled ? order * PARALLAX_STEP_MS : 0).start();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
