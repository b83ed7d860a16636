/*
 * Builds one Retrofit instance on the first request and returns that same instance afterwards. It
 * is configured with Gson conversion and the content server's base address.
 */
package com.evronia.spintowin.onlineearning.Free_utils;

import android.os.Handler;
import android.os.Looper;

import com.evronia.spintowin.onlineearning.Free_widget.Free_Constant;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the content server. Answers are handed to the main thread.
 */
public class Free_ApiClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks of enqueued calls are posted to a Handler on the main looper, so response
            // code may update views directly.
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Free_Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        // Later calls return the instance built first, even if Free_Constant.BASE_URL would now
        // give another value.
        return retrofit;
    }
}
