// Stand-in for the CardStackUI library (com.mutualmobile.cardstack), which no registry serves: only what the
// app calls. The adapter supplies the number of cards and builds each card's view.
package com.mutualmobile.cardstack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class CardStackAdapter {

    private final Context context;

    public CardStackAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getCount();

    public abstract View createView(int position, ViewGroup container);
}
