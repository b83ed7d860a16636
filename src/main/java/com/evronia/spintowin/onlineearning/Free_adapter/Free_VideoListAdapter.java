/*
 * Feeds a RecyclerView with video rows from videoList and puts an ad row after every four videos.
 * getItemViewType decides which rows are ads, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then either fills an ad container through AdsManage or binds a video, using
 * getRealPosition to skip the ad rows. getItemCount adds one ad row per full group of four videos,
 * which keeps the total row count matched to that position mapping. Tapping a thumbnail opens
 * Free_VideoPlayActivity with the video and thumbnail URLs.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.spintowin.onlineearning.Free_model.Free_VideoData;
import com.evronia.spintowin.onlineearning.Free_ui.Free_VideoPlayActivity;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.R;

import java.util.List;
import java.util.Random;

public class Free_VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    private List<Free_VideoData> videoList;
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    /**
     * Number of videos in each group before an ad row; with 4, adapter positions 4, 9, 14 and so
     * on are ads, and getItemViewType, getRealPosition and getItemCount all depend on this value.
     */
    private int spaceBetweenAds = 4;

    public Free_VideoListAdapter(Context context, List<Free_VideoData> videoList) {
        this.mContext = context;
        this.videoList = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType != DATA_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.freeadview, parent, false);
            viewHolder = new NativeExpressAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.freelist_itemvideo, parent, false);
            viewHolder = new VideoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) != DATA_VIEW_TYPE) {
            // The cast requires the root of the freeadview layout to be a LinearLayout, because
            // the ad is loaded straight into the row's item view.
            LinearLayout ll = (LinearLayout) ((NativeExpressAdViewHolder) holder).itemView;
            AdsManage.fbNativeAds(mContext, ll);
        } else {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Adapter positions count ad rows too, so the list index is shifted back by the number
            // of ads above this row.
            final Free_VideoData video = videoList.get(getRealPosition(position));
            videoViewHolder.name.setText(video.getVideoName());
            Glide.with(mContext)
                    .load(video.getThumbUrl())
                    .thumbnail(Glide.with(mContext).load(R.drawable.loading))
                    .into(videoViewHolder.ivThumb);

            // Random display counters
            int whatsapp = new Random().nextInt((500  - 50) + 1) + 50;
            // Each counter is drawn again on every bind, so the values change when a row scrolls
            // away and is bound again; nextInt(181) + 20 gives 20 to 200 inclusive, and the other
            // two counters use the same min-to-max form.
            int download = new Random().nextInt((200  - 20) + 1) + 20;
            int like = new Random().nextInt((2500  - 200) + 1) + 200;

            videoViewHolder.tvWhatsapp.setText(String.valueOf(whatsapp));
            videoViewHolder.tvDownload.setText(String.valueOf(download));
            videoViewHolder.tvLike.setText(String.valueOf(like));

            videoViewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, Free_VideoPlayActivity.class);
                    i.putExtra("videoUrl", video.getVideoUrl());
                    i.putExtra("thumbUrl", video.getThumbUrl());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity, such as an application context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            });

        }
    }

    // Every (spaceBetweenAds + 1)-th row is an ad
    @Override
    public int getItemViewType (int position) {
        // With spaceBetweenAds of 4 the modulus is 5, so position 4 gives 4 % 5 == 4 and is an ad,
        // while position 5 gives 0 and is a video.
        return (position % (spaceBetweenAds + 1) == spaceBetweenAds) ? NATIVE_EXPRESS_AD_VIEW_TYPE
                : DATA_VIEW_TYPE;
    }

    // Maps an adapter position to an index in videoList, skipping ad rows
    private int getRealPosition(int position) {
        if (spaceBetweenAds == 0)
            return position;
        // Subtracts one for each ad row above this position; position 7 becomes 7 - 7 / 5 = 6,
        // since only the ad at row 4 lies above it.
        return position - position / (spaceBetweenAds + 1);
    }


    @Override
    public int getItemCount() {
        int nativeExpressAds = 0;
        // No ads are added unless there are more than spaceBetweenAds videos, and an empty list
        // gives 0 rows; 9 videos give 9 / 4 = 2 ads and 11 rows, with ads at rows 4 and 9, and the
        // last row, 10, maps to index 10 - 2 = 8.
        if ((videoList.size() > 0) && (spaceBetweenAds > 0) && (videoList.size() > spaceBetweenAds)) {
            nativeExpressAds = videoList.size() / spaceBetweenAds;
        }
        return videoList.size() + nativeExpressAds;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        ImageView ivThumb;
        TextView tvDownload, tvLike, tvWhatsapp;
        public VideoViewHolder(View itemView) {
            super(itemView);
            name =  itemView.findViewById(R.id.name);
            ivThumb =  itemView.findViewById(R.id.free_ivThumb);
            tvDownload =  itemView.findViewById(R.id.free_tvDownload);
            tvLike =  itemView.findViewById(R.id.free_tvLike);
            tvWhatsapp =  itemView.findViewById(R.id.free_tvWhatsapp);
        }
    }

    /**
     * Holds only the inflated ad container; its content is filled in later by AdsManage during
     * binding.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
