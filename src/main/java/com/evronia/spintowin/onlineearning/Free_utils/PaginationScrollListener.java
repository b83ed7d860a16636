/*
 * A RecyclerView scroll listener that calls the subclass's loadMoreItems once the end of a linear
 * list comes into view. The subclass reports through isLoading and isLastPage whether a request
 * may be made.
 */
package com.evronia.spintowin.onlineearning.Free_utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list's last item shows, unless a page is loading or the last
 * page has come.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: 5 children shown from position 15 in a list of 20 gives 5 + 15 >= 20, so a load
        // starts. The position is -1 when nothing is shown, hence the >= 0 guard. isLoading must
        // turn true inside loadMoreItems, or every further scroll event asks again.
        if (!isLoading() && !isLastPage() && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
