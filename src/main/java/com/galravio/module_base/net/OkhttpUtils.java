/*
 * Downloads a URL to a file on OkHttp's background thread and reports progress, success or failure
 * to an OnDownloadListener on the main thread. One shared instance holds the client and a
 * main-looper Handler. Each download streams the body in 8 KB chunks and posts a percentage after
 * each chunk. On any error after the response arrives, the partial file is deleted before the
 * failure is posted.
 */
package com.galravio.module_base.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpUtils {

    private static OkhttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the shared instance on the first call.
     */
    public static OkhttpUtils getInstener() {
        if (instance == null) {
            instance = new OkhttpUtils();
        }
        return instance;
    }

    /**
     * Downloads url into dir/fileName; the listener is called on the main thread.
     */
    public void download(String url, String dir, String fileName, final OnDownloadListener listener) {
        final File file = new File(dir, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures at the network level land here; HTTP error codes arrive through
                // onResponse instead.
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it takes the same
                    // delete-and-report path as a write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Missing directories are created first. If that cannot be done, opening the
                    // FileOutputStream throws and the catch below reports it.
                    file.getParentFile().mkdirs();
                    // Gives -1 when the server sends no length.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Percent of bytes written so far; for example, 4096 of 16384 gives
                            // 25. The product is computed in long, and an unknown length reports 0
                            // on every update.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // One post per chunk, so the listener may receive the same percentage
                            // many times.
                            mainHandler.post(() -> listener.onDownloading(progress));
                        }
                    }
                    // Posted after try-with-resources has closed the stream, so the file is
                    // complete when the listener sees it.
                    mainHandler.post(() -> listener.onDownloadSuccess(file));
                } catch (Exception e) {
                    // Removes a partly written file, so a failed download does not leave a
                    // truncated file under the target name.
                    file.delete();
                    failed(listener, e);
                } finally {
                    // Runs on both the success path and the failure path.
                    response.close();
                }
            }
        });
    }

    /**
     * Failures from both callbacks pass through here, so the listener is called on the main
     * thread.
     */
    private void failed(final OnDownloadListener listener, final Exception e) {
        mainHandler.post(() -> listener.onDownloadFailed(e));
    }
}
