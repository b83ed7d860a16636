/*
 * Defines what a wheel widget needs from its item source: a count, a view for each index with an
 * optional view to reuse, an empty placeholder view, and registration of observers for data
 * changes.
 */
package com.evronia.spintowin.onlineearning.Free_adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface Free_WheelViewAdapter {
    int getItemsCount();
    View getItem(final int index, View convertView, final ViewGroup parent);
    View getEmptyItem(final View convertView, final ViewGroup parent);
    void registerDataSetObserver(final DataSetObserver observer);
    void unregisterDataSetObserver(final DataSetObserver observer);
}
