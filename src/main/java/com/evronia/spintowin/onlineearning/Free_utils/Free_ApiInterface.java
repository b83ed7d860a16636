/*
 * Declares the one GET call the trending list makes; the page number goes out as the page query
 * parameter.
 */
package com.evronia.spintowin.onlineearning.Free_utils;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's trending API, one page per call.
 */
public interface Free_ApiInterface {
    @GET("trending")
    Call<Free_TrendingResponse> getTrendingVideos(@Query("page") int page);
}
