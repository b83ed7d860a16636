/*
 * Lists trending videos with a native ad row after every four data rows. getItemCount adds one
 * slot per full group of four, getItemViewType marks every fifth position as an ad, and
 * getRealPosition maps the other positions back to list indexes; all three depend on
 * spaceBetweenAds. Ad rows are filled by AdsManage.fbNativeAds. Data rows show a title, language,
 * thumbnail and random view count, and a thumbnail tap opens Free_VideoPlayActivity. add, addAll
 * and the loading-footer methods change the shared list and refresh the whole view.
 */
package com.evronia.spintowin.onlineearning.Free_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.spintowin.onlineearning.Free_ui.Free_VideoPlayActivity;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_utils.Free_TrendingData;
import com.evronia.spintowin.onlineearning.R;

import java.util.List;

public class Free_TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Free_TrendingData> trendingData;
    private Context context;
    /**
     * Number of data rows between ads; changing it shifts getItemCount, getItemViewType and
     * getRealPosition together.
     */
    private int spaceBetweenAds = 4;

    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    public Free_TrendingAdapter(List<Free_TrendingData> trendingData, Context context) {
        this.trendingData = trendingData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than DATA_VIEW_TYPE gets the freeadview layout.
        if ((viewType != DATA_VIEW_TYPE)) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.freeadview, viewGroup, false);
            viewHolder = new NativeExpressAdViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.freeitem_video, viewGroup, false);
            viewHolder = new MovieViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType != DATA_VIEW_TYPE) {
            NativeExpressAdViewHolder nativeExpressAdViewHolder = (NativeExpressAdViewHolder) viewHolder;

            LinearLayout linearLayout = (LinearLayout) nativeExpressAdViewHolder.itemView;
            // The ad row's root view is cast to LinearLayout, so the root of freeadview must be
            // one.
            AdsManage.fbNativeAds(context, linearLayout);

        } else {
            MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder;

            // Data rows read the list at getRealPosition rather than at the adapter position,
            // because ad slots take up positions; for example, position 7 reads index 6.
            movieViewHolder.movieTitle.setText(trendingData.get(getRealPosition(position)).getTitle());
            movieViewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Free_VideoPlayActivity.class);
                    // The index is recomputed at tap time from the captured bound position.
                    intent.putExtra("videoUrl", trendingData.get(getRealPosition(position)).getVideopath());
                    intent.putExtra("thumbUrl", trendingData.get(getRealPosition(position)).getThumb());
                    context.startActivity(intent);
                }
            });

            // Math.random()*70+10 lies in [10, 80), and the int cast followed by division by ten
            // gives 1.0 to 7.9. For example, 0.5 gives 45, then 4.5, shown as "4.5k". A new value
            // is drawn each time the row is bound.
            double random = (int) (Math.random() * (80 - 10) + 10);
            random = random/10;

            movieViewHolder.tvRandom.setText(String.valueOf(random) + "k");

            // Thumbnails are fetched at 96 by 96 px with a loading placeholder and no
            // transformation.
            Glide.with(context)
                    .load(trendingData.get(getRealPosition(position)).getThumb())
                    .placeholder(R.drawable.loading)
                    .dontTransform()
                    .override(96, 96)
                    .into(movieViewHolder.ivThumb);

            movieViewHolder.tvLang.setText(trendingData.get(getRealPosition(position)).getLang());
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = trendingData.size();
        // Calculate the total number of ad placeholders to determine how many native express ads to show.
        int adPlaceholders = 0;
        // Ads are added only when the list is longer than one group. Ten items give 10/4 = 2 ad
        // slots and 12 positions; exactly four items give none.
        if (trendingData.size() > 0
                && spaceBetweenAds > 0
                && trendingData.size() > spaceBetweenAds) {
            adPlaceholders = trendingData.size() / spaceBetweenAds;
        }
        itemCount += adPlaceholders;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With a spacing of 4, positions 4, 9, 14 and so on are ads, that is, where position % 5
        // == 4.
        if ((position % (spaceBetweenAds + 1)) == spaceBetweenAds) {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
        return DATA_VIEW_TYPE;
    }

    /**
     * Subtracts the number of ad slots that come before position. Position 11 has 11/5 = 2 ads
     * before it, so it maps to index 9.
     */
    private int getRealPosition(int position) {
        if (spaceBetweenAds == 0) {
            return position;
        } else {
            // every (spaceBetweenAds + 1)-th slot holds an ad
            return position - (position / (spaceBetweenAds + 1));
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView movieTitle, tvLang, tvRandom;
        ImageView ivThumb;

        public MovieViewHolder(View itemView) {
            super(itemView);
            movieTitle = itemView.findViewById(R.id.free_movie_title);
            ivThumb = itemView.findViewById(R.id.free_ivThumb);
            tvLang = itemView.findViewById(R.id.free_tvLang);
            tvRandom = itemView.findViewById(R.id.free_tvRandom);
        }
    }

    public void add(Free_TrendingData data) {
        trendingData.add(data);
        // Each add refreshes the whole list, so addAll triggers one refresh per item.
        notifyDataSetChanged();
    }

    public void addAll(List<Free_TrendingData> page) {
        for (Free_TrendingData result : page) {
            add(result);
        }
    }

    public void addLoadingFooter() {
        // The footer is an empty Free_TrendingData appended as an ordinary data item.
        add(new Free_TrendingData());
    }

    public void removeLoadingFooter() {
        // Takes the last entry, where addLoadingFooter appended, and removes it if getItem returns
        // it as non-null.
        int position = trendingData.size() - 1;
        Free_TrendingData result = getItem(position);
        if (result != null) {
            trendingData.remove(position);
            notifyDataSetChanged();
        }
    }

    public Free_TrendingData getItem(int position) {
        return trendingData.get(position);
    }
}
