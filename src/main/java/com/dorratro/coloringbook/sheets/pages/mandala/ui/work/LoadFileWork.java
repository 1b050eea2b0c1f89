/*
 * Background WorkManager job that downloads the URL given in its input data and streams the
 * response body into the file at the given path. It reports success only once the whole body has
 * been written. Missing or empty input, an unsuccessful HTTP status or any exception yields
 * failure, never a retry.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import unnamed.HttpClientProvider;

public class LoadFileWork extends Worker {

    public Context context;
    public WorkerParameters params;

    public LoadFileWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        this.params = params;
    }

    @NonNull
    @Override
    public Result doWork() {
        String path = params.getInputData().getString("path");
        String url = params.getInputData().getString("url");

        // Both input strings must be present and non-empty, or no request is made.
        if (path != null && !path.equals("") && url != null && !url.equals("")) {
            try {
                OkHttpClient client = HttpClientProvider.getInstance(context).getClient();
                Request request = new Request.Builder().url(url).build();
                // The Firebase Performance wrapper runs the call synchronously on the worker
                // thread and records it as a network trace; try-with-resources closes the response
                // on every path.
                try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
                    if (response.isSuccessful() && response.body() != null) {
                        File file = new File(path);
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // Stream the response body straight into the target file
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            if (response.body() != null) {
                                sink.writeAll(response.body().source());
                                sink.close();
                                return Result.success();
                            } else {
                                return Result.failure();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Result.failure();
    }
}
