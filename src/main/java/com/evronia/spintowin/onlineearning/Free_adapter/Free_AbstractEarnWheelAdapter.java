/*
 * Keeps the DataSetObserver list for wheel adapters so subclasses only need to supply item views.
 * The list is created on the first registration, and getEmptyItem returns null unless a subclass
 * overrides it.
 */
package com.evronia.spintowin.onlineearning.Free_adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter. Keeps the registered data set observers.
 */
public abstract class Free_AbstractEarnWheelAdapter implements Free_WheelViewAdapter {

	// Observers
	private List<DataSetObserver> datasetObservers;

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (datasetObservers ==  null) {
			datasetObservers =  new LinkedList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// The list stays null until the first registration, so this guard makes an early
		// unregister a no-op; removing an observer that was never added leaves the list unchanged.
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}

	@Override
	public View getEmptyItem(View view, ViewGroup viewGroup) {
		return  null;
	}
}
