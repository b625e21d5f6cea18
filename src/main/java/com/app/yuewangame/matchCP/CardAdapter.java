/*
 * Base data source for CardView. Subclasses build the view for a given index, and CardView decides
 * which indexes to show.
 */
package com.app.yuewangame.matchCP;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the cards of a CardView: one view per data item, recycled through convertView.
 */
public abstract class CardAdapter<T> {
    protected final Context context;
    /**
     * getData returns this list itself, so callers fill or change it directly; CardView only reads
     * getCount and asks for views by index.
     */
    private final List<T> data = new ArrayList<>();

    public CardAdapter(Context context) {
        this.context = context;
    }

    public List<T> getData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    protected abstract View getCardView(int position, View convertView, ViewGroup parent);
}
