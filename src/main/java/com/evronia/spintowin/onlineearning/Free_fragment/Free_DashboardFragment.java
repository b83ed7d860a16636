/*
 * Shows a tabbed list of videos fetched as JSON, along with a native banner ad, a points label and
 * a back button that returns to Free_MainActivity. Each tab selection starts a GetVideos task with
 * a category URL. The task clears videoList and shows a progress dialog on the UI thread,
 * downloads and parses the JSON in the background, and then wraps the filled list in a new
 * Free_VideoListAdapter. videoList and pDialog are fields that every task instance reuses rather
 * than owning its own. The points label is set on creation and set again in onResume.
 */
package com.evronia.spintowin.onlineearning.Free_fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.evronia.spintowin.onlineearning.Free_adapter.Free_VideoListAdapter;
import com.evronia.spintowin.onlineearning.Free_model.Free_VideoData;
import com.evronia.spintowin.onlineearning.Free_ui.Free_MainActivity;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Constant;
import com.evronia.spintowin.onlineearning.Free_widget.Free_HttpHandler;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Free_DashboardFragment extends Fragment {

    private ProgressDialog pDialog;
    private RecyclerView rvMain;
    /**
     * Shared list that each GetVideos task clears and refills; the adapter is given this same
     * instance.
     */
    ArrayList<Free_VideoData> videoList;
    Free_VideoListAdapter videoListAdapter;
    TextView tvPoint;
    TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.freeactivity_videlist, container, false);
        videoList = new ArrayList<>();
        rvMain = view.findViewById(R.id.free_rvMain);
        LinearLayout ll = view.findViewById(R.id.free_llBanner);
        AdsManage.fbNativeBannerAd(getActivity(), ll);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvMain.setLayoutManager(mLayoutManager);
        rvMain.setItemAnimator(new DefaultItemAnimator());

        tabs = view.findViewById(R.id.free_tabs);
        // Passing true selects the first tab before any listener is attached, so no selection
        // callback fires for it; that is why the first load is started explicitly further down.
        tabs.addTab(tabs.newTab().setText("Hindi"),true);
        tabs.addTab(tabs.newTab().setText("English"));
        tabs.addTab(tabs.newTab().setText("Gujarati"));
        tabs.addTab(tabs.newTab().setText("Good Morning"));
        tabs.addTab(tabs.newTab().setText("Good Night"));
        tabs.addTab(tabs.newTab().setText("Birthday"));
        tabs.addTab(tabs.newTab().setText("Festival"));
        tabs.addTab(tabs.newTab().setText("Mahadev"));
        tabs.addTab(tabs.newTab().setText("Kannad"));
        tabs.addTab(tabs.newTab().setText("Punjabi"));
        tabs.addTab(tabs.newTab().setText("Tamil"));
        tvPoint = view.findViewById(R.id.free_tvPoint);
        tvPoint.setText(Free_Pref.getPoints() + " Pt");

        view.findViewById(R.id.free_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity and starts Free_MainActivity as a new screen
                // instead of going back through the stack.
                getActivity().finish();
                startActivity(new Intent(getActivity(), Free_MainActivity.class));
            }
        });

        // Initial load for the preselected first tab, which maps to Free_Constant.AllVideo in the
        // switch below.
        new GetVideos(Free_Constant.AllVideo).execute();

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPos = tab.getPosition();
                try {
                // The case numbers follow the order of the addTab calls above, so adding or
                // reordering tabs needs the matching case here; selecting the first tab loads
                // AllVideo.
                switch (tabPos){
                    case 0:
                        new GetVideos(Free_Constant.AllVideo).execute();
                        break;
                    case 1:
                        new GetVideos(Free_Constant.EngVideo).execute();
                        break;
                    case 2:
                        new GetVideos(Free_Constant.GujVideo).execute();
                        break;
                    case 3:
                        new GetVideos(Free_Constant.MorningVideo).execute();
                        break;
                    case 4:
                        new GetVideos(Free_Constant.NightVideo).execute();
                        break;
                    case 5:
                        new GetVideos(Free_Constant.BirthVideo).execute();
                        break;
                    case 6:
                        new GetVideos(Free_Constant.FestivalVideo).execute();
                        break;
                    case 7:
                        new GetVideos(Free_Constant.MahadevVideo).execute();
                        break;
                    case 8:
                        new GetVideos(Free_Constant.KannadVideo).execute();
                        break;
                    case 9:
                        new GetVideos(Free_Constant.PunjabiVideo).execute();
                        break;
                    case 10:
                        new GetVideos(Free_Constant.TamilVideo).execute();
                        break;
                    default:
                        new GetVideos(Free_Constant.AllVideo).execute();
                        break;
                }
                } catch (Exception e){}
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            // Tapping the tab that is already selected does not reload its list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the points label again each time the fragment becomes visible, since the stored
        // points may have changed on another screen.
        tvPoint.setText(Free_Pref.getPoints() + " Pt");
    }

    /**
     * Fetches one category URL and fills videoList; every tab change creates a new instance
     * because an AsyncTask can be executed only once.
     */
    private class GetVideos extends AsyncTask<String, String, Void> {
        private String url;

        public GetVideos(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

            // Runs on the UI thread before the fetch starts, dropping the previous tab's entries
            // before the new ones are added.
            if (videoList != null)
                videoList.clear();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            Free_HttpHandler sh = new Free_HttpHandler();
            // Runs on the background thread; a null response is treated as a failed request and
            // reported with a toast in the else branch.
            String jsonStr = sh.makeServiceCall(url);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Expects a top-level object whose "array" key holds objects with Name, Video
                    // and Image strings; a missing key throws JSONException, which ends the loop
                    // and keeps the entries added up to that point.
                    JSONArray array = jsonObj.getJSONArray("array");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject c = array.getJSONObject(i);
                        String name = c.getString("Name");
                        String videoUrl = c.getString("Video");
                        String image = c.getString("Image");

                        // Case-sensitive substring filter that drops full-screen clips; the
                        // lowercase "full" test also drops any name containing that text, so
                        // "Beautifully sung" is skipped, while "FULLSCREEN" is kept because none
                        // of the checks match its case.
                        if (!(name.contains("fullscreen") || name.contains("Fullscreen") || name.contains("Full Screen") || name.contains("Full screen") || name.contains("full screen") || name.contains("full"))){
                            Free_VideoData video = new Free_VideoData(name, videoUrl, image);
                            videoList.add(video);
                        }
                    }
                } catch (final JSONException e) {
                    // Toasts must be shown on the main thread, so errors found in doInBackground
                    // are posted through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "Couldn't get json from server. Check LogCat for possible errors!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // pDialog is the shared field, so this refers to the dialog created by the most
            // recently started task.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // A fresh adapter over the same videoList is attached after each load; an empty list
            // shows zero rows.
            videoListAdapter = new Free_VideoListAdapter(getContext(), videoList);
            videoListAdapter.notifyItemRangeChanged(0, videoList.size());
            rvMain.setAdapter(videoListAdapter);
        }
    }
}
