/*
 * Declares no methods; DownLoadService implements it without gaining behavior.
 */
package meldalix.download.app;

public interface DownloadListener {
}
