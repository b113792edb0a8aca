/*
 * Callbacks of OkhttpUtils.download, each run on the main thread. progress is a percentage of the
 * content length, or 0 when that length is unknown.
 */
package com.galravio.module_base.net;

import java.io.File;

public interface OnDownloadListener {

    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
