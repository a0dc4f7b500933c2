/*
 * Callback interface through which a download reports a size value.
 */
package cn.lanvezo.boc.iforex.news.download;

public interface DownloadProgressListener {
    public void onDownloadSize(int size);
}
