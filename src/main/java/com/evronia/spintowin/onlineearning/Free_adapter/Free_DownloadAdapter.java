/*
 * Shows downloaded videos from a list of Free_Creation as a grid of square thumbnails.
 * onBindViewHolder loads each file's thumbnail with Glide, sizes the cell to half the screen width
 * and wires three taps. The cell and the play icon open Free_DownloadPlayActivity with the path
 * under "video_path", and the more icon opens a popup whose items call shareVideo or deleteFile.
 * The list and context come from the caller, and context must be an Activity because binding reads
 * its window metrics.
 */
package com.evronia.spintowin.onlineearning.Free_adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.spintowin.onlineearning.Free_model.Free_Creation;
import com.evronia.spintowin.onlineearning.Free_ui.Free_DownloadPlayActivity;
import com.evronia.spintowin.onlineearning.R;

import java.io.File;
import java.util.ArrayList;

public class Free_DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held directly, so removals made by deleteFile change that same list,
     * and getItemCount reflects them.
     */
    private ArrayList<Free_Creation> recyclerViewItems;
    /**
     * Used for Glide, dialogs, popups and starting activities; onBindViewHolder casts it to
     * Activity, so any other Context type fails there with a ClassCastException.
     */
    private Context context;

    public Free_DownloadAdapter(ArrayList<Free_Creation> recyclerViewItems, Context context) {
        this.recyclerViewItems = recyclerViewItems;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.freeitem_creation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // i and creation are captured by the listeners below, so the share, delete and play
        // actions act on the item bound here.
        final Free_Creation creation = recyclerViewItems.get(i);

        // Glide is handed the local video file itself and renders an image from it as the
        // thumbnail.
        Glide.with(context).load(new File(creation.getStrVideoDownloadPath())).into(viewHolder.ivMyDownloadItem);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half the screen width becomes both sides of the cell; on a 1080 px wide display each
        // cell is 540 by 540 px.
        int width = (displayMetrics.widthPixels / 2);

        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_creation, popup.getMenu());
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Share passes the file's bare name and its full path; shareVideo only
                            // reads the path.
                            case R.id.menu_share:
                                shareVideo(new File(creation.getStrVideoDownloadPath()).getName(), creation.getStrVideoDownloadPath());
                                return true;
                            // Deletion asks for confirmation first, and nothing changes until
                            // "Yes" is pressed.
                            case R.id.menu_delete:
                                deleteFile(creation.getStrVideoDownloadPath(), i);
                                return true;
                        }
                        // Returning false for any other menu id leaves the click unhandled.
                        return false;
                    }
                });
            }
        });

        viewHolder.llMyDownloadItemContainer.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        viewHolder.llMyDownloadItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play activity receives the absolute file path under the key "video_path";
                // the play icon below sends the same extra.
                context.startActivity(new Intent(context, Free_DownloadPlayActivity.class).putExtra("video_path", creation.getStrVideoDownloadPath()));
            }
        });

        viewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, Free_DownloadPlayActivity.class).putExtra("video_path", creation.getStrVideoDownloadPath()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }

    /**
     * Holds the square container, the thumbnail, and the play and more icons, all looked up from
     * freeitem_creation.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMyDownloadItemContainer;
        private ImageView ivMyDownloadItem, ivPlay;
        ImageView ivMore;

        public ViewHolder(View itemView) {
            super(itemView);
            llMyDownloadItemContainer = itemView.findViewById(R.id.llMyDownloadItemContainer);
            ivMyDownloadItem = itemView.findViewById(R.id.free_DownloadItem);
            ivPlay = itemView.findViewById(R.id.free_Play);
            ivMore = itemView.findViewById(R.id.free_More);
        }
    }

    /**
     * Shows a Yes/No dialog that cannot be dismissed by back or outside taps. Only when the file
     * exists and File.delete succeeds is the entry at index i removed and the whole list redrawn;
     * otherwise the dialog just closes and the row stays.
     */
    private void deleteFile(final String path, final int i){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        alertDialogBuilder.setTitle("Confirmation !");
        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure you want to delete this file ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        File file = new File(path);
                        if (file.exists()) {
                            if (file.delete()) {
                                recyclerViewItems.remove(i);
                                notifyDataSetChanged();
                            }
                        }
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void shareVideo(String mediaName, String mediaPath) {

        // The file is first scanned into the media store so the callback receives a content Uri
        // for it. The share chooser starts only from that callback, after the scan completes.
        MediaScannerConnection.scanFile(context, new String[]{mediaPath}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                // The text extra carries the scanned path, while the stream extra carries the Uri
                // that the receiving app opens.
                intent.putExtra(Intent.EXTRA_TEXT, path);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }
}
