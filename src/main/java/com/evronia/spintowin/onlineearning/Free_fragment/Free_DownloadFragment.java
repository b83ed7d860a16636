/*
 * Lists every file stored under a folder named after the app on external storage, in a two-column
 * grid, with a native ad and a back button to Free_MainActivity. Each onResume clears creations
 * and starts LoadDownloads, which shows a progress dialog and walks the folder recursively through
 * Filewalker on a background thread. 2000 ms after the walk ends, it attaches a new
 * Free_DownloadAdapter and dismisses the dialog. creations is the shared list that Filewalker
 * appends to and the adapter displays.
 */
package com.evronia.spintowin.onlineearning.Free_fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.spintowin.onlineearning.Free_adapter.Free_DownloadAdapter;
import com.evronia.spintowin.onlineearning.Free_model.Free_Creation;
import com.evronia.spintowin.onlineearning.Free_ui.Free_MainActivity;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.R;

import java.io.File;
import java.util.ArrayList;

public class Free_DownloadFragment extends Fragment {

    private ArrayList<Free_Creation> creations;
    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that creates the fragment; it is used to delay attaching
     * the adapter.
     */
    private Handler handler = new Handler();
    private RecyclerView rvMyDownloads;
    private Free_DownloadAdapter creationAdapter;
    FrameLayout frameLayout;
    ImageView ivBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.freeactivity_creation, container, false);
        creations = new ArrayList<>();
        rvMyDownloads = view.findViewById(R.id.free_MyDownloads);
        rvMyDownloads.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        view.findViewById(R.id.free_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                startActivity(new Intent(getActivity(), Free_MainActivity.class));
            }
        });

        LinearLayout ll = view.findViewById(R.id.free_llNative);
        AdsManage.fbNativeAds(getActivity(), ll);
        return view;
    }

    private void loadMyDownloadList() {
        try {
            Filewalker fw = new Filewalker();
            // The path is the external storage root plus the app_name string; any exception during
            // the walk is swallowed here, so the files found before it are still shown.
            fw.walk(new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" + getResources().getString(R.string.app_name)));
        } catch (Exception e) { }
    }

    public class Filewalker {

        // Recursively collects every file below root
        public void walk( File root ) {
            if (root.exists()) {
                File[] list = root.listFiles();
                // Depth-first: each subfolder is walked as soon as it is met, so files appear in
                // listFiles order within each folder, with no sorting.
                for (File f : list) {
                    if ( f.isDirectory() ) {
                        walk( f );
                    }
                    else {
                        creations.add(new Free_Creation(f.getAbsolutePath()));
                    }
                }
            } else {
                // Called from a background thread, so the toast is posted to the UI thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "First Download Video", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before each load keeps files from an earlier visit from being listed twice.
        creations.clear();
        // A new task is created on every resume, since an AsyncTask instance can run only once.
        new LoadDownloads().execute(new Void[0]);
    }

    private class LoadDownloads extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            loadMyDownloadList();
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // The adapter is attached 2000 ms after the walk completes, so the dialog stays up at
            // least that long even for an empty folder.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (creations == null) {
                        Toast.makeText(getActivity(), "Video not found", Toast.LENGTH_SHORT).show();
                    } else {
                        // The adapter receives the creations list itself; an empty list gives an
                        // empty grid rather than the toast above.
                        creationAdapter = new Free_DownloadAdapter(creations, getActivity());
                        rvMyDownloads.setAdapter(creationAdapter);
                    }
                    progressDialog.dismiss();
                }
            }, 2000);
        }
    }
}
