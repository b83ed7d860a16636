/*
 * Shows a vertical list of trending videos that a Retrofit API returns one page at a time, with a
 * banner ad and the user's stored point total above it. onCreateView sets up the RecyclerView and
 * a PaginationScrollListener, builds the API service and requests the first page. loadFirstPage
 * creates the adapter from that page, and loadNextPage appends later pages when the listener calls
 * loadMoreItems, so loadNextPage relies on the adapter made by the first load. The listener and
 * both callbacks share currentPage, isLoading and isLastPage, which decide when another page is
 * asked for and when paging stops.
 */
package com.evronia.spintowin.onlineearning.Free_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.spintowin.onlineearning.Free_adapter.Free_TrendingAdapter;
import com.evronia.spintowin.onlineearning.Free_ui.Free_MainActivity;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_utils.Free_ApiClient;
import com.evronia.spintowin.onlineearning.Free_utils.Free_ApiInterface;
import com.evronia.spintowin.onlineearning.Free_utils.Free_TrendingData;
import com.evronia.spintowin.onlineearning.Free_utils.Free_TrendingResponse;
import com.evronia.spintowin.onlineearning.Free_utils.PaginationScrollListener;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Free_TrendingFragment extends Fragment {
    /**
     * First page number sent to the API; currentPage starts from it.
     */
    private static final int PAGE_START = 1;
    RecyclerView recyclerView;
    Free_ApiInterface apiService;
    Free_TrendingAdapter videosAdapter;
    AVLoadingIndicatorView progressBar;
    LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Fixed cap that is not read from any response; each callback compares currentPage with it to
     * choose between adding a loading footer and marking the last page.
     */
    private int TOTAL_PAGES = 100;
    private int currentPage = PAGE_START;
    TextView tvPoint;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.freefragment_trending, container, false);
        recyclerView = view.findViewById(R.id.free_rvVideo);
        progressBar = view.findViewById(R.id.main_progress);
        LinearLayout linearLayout = view.findViewById(R.id.free_llBanner);
        AdsManage.fbNativeBannerAd(getActivity(),linearLayout);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request goes out so further scroll events do not start a second
                // load. It is cleared when loadNextPage's request ends.
                isLoading = true;
                // The page is advanced before the request, and loadNextPage's onFailure moves it
                // back. For example, at page 3 a scroll asks for page 4, and a failure returns
                // currentPage to 3.
                currentPage += 1;
                progressBar.setVisibility(View.VISIBLE);
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Must be built before loadFirstPage runs, because that method calls apiService at once.
        apiService = Free_ApiClient.getClient().create(Free_ApiInterface.class);
        loadFirstPage();
        tvPoint = view.findViewById(R.id.free_tvPoint);
        // Shows the stored points followed by " Pt"; onResume repeats this so a total changed
        // while the screen was hidden is shown on return.
        tvPoint.setText(Free_Pref.getPoints() + " Pt");

        view.findViewById(R.id.free_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the host activity and then opens a new Free_MainActivity, so the back
                // icon always lands on the main menu.
                getActivity().finish();
                startActivity(new Intent(getActivity(),Free_MainActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvPoint.setText(Free_Pref.getPoints() + " Pt");
    }

    private void loadFirstPage() {

        Call<Free_TrendingResponse> call = apiService.getTrendingVideos(currentPage);
        call.enqueue(new Callback<Free_TrendingResponse>() {
            @Override
            public void onResponse(Call<Free_TrendingResponse> call, Response<Free_TrendingResponse> response) {
                if (response.body() == null) {
                    // A response with no body, such as an error status, goes through onFailure so
                    // it gets the same progress and Toast handling as a network failure.
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<Free_TrendingData> videoModels = response.body().getResults();
                videosAdapter = new Free_TrendingAdapter(videoModels, getActivity());
                recyclerView.setAdapter(videosAdapter);
                progressBar.setVisibility(View.GONE);
                // On the first load currentPage is 1, which is within the 100-page cap, so a
                // footer is added; isLastPage is set only if currentPage already exceeds
                // TOTAL_PAGES.
                if (currentPage <= TOTAL_PAGES) videosAdapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<Free_TrendingResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(recyclerView.getContext(), "Couldn't get videos from server.", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void loadNextPage() {
        Call<Free_TrendingResponse> call = apiService.getTrendingVideos(currentPage);
        call.enqueue(new Callback<Free_TrendingResponse>() {
            @Override
            public void onResponse(Call<Free_TrendingResponse> call, Response<Free_TrendingResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The footer added after the previous page is removed before the new results are
                // appended, and isLoading is cleared so the listener can request again.
                videosAdapter.removeLoadingFooter();
                isLoading = false;
                List<Free_TrendingData> videoModels = response.body().getResults();
                videosAdapter.addAll(videoModels);
                progressBar.setVisibility(View.GONE);
                // Uses != rather than <=, so only the page equal to the cap sets isLastPage. Page
                // 99 still gets a footer, and page 100 stops the listener.
                if (currentPage != TOTAL_PAGES) videosAdapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<Free_TrendingResponse> call, Throwable t) {
                // The footer stays: the next scroll to the end asks for the same page again.
                isLoading = false;
                // Undoes the increment made in loadMoreItems, so a failed page is asked for again
                // instead of being skipped.
                currentPage -= 1;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(recyclerView.getContext(), "Couldn't get videos from server.", Toast.LENGTH_LONG).show();
            }
        });
    }

}
