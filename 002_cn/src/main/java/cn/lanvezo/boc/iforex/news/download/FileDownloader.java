package cn.lanvezo.boc.iforex.news.download;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 多线程断点续传下载器：文件按线程数分块，各线程用HTTP Range下载自己的块；
 * 每个线程已下载的长度记在filedownlog表(FileService)中，exit()暂停后再次下载时从记录处继续，
 * 下载完成后删除记录。文件保存为saveDir下URL的最后一段。
 */
public class FileDownloader {

	private static final String TAG = "FileDownloader";

	private FileService fileService;
	private String downloadUrl;
	private File saveFile;
	private int fileSize = 0;
	private int downloadSize = 0;
	private int block;
	private DownloadThread[] threads;
	/** 各线程已下载的长度，键为线程id(从1开始) */
	private Map<Integer, Integer> data = new HashMap<Integer, Integer>();
	private boolean exit = false;

	public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum) throws Exception {
		this.downloadUrl = downloadUrl;
		this.fileService = new FileService(context);
		this.threads = new DownloadThread[threadNum];
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		int responseCode = conn.getResponseCode();
		if (responseCode != 200) {
			conn.disconnect();
			throw new RuntimeException("server no response, HTTP " + responseCode);
		}
		fileSize = conn.getContentLength();
		conn.disconnect();
		if (fileSize <= 0) {
			throw new RuntimeException("Unknown file size");
		}
		saveFile = new File(saveDir, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));

		Map<Integer, Integer> logData = fileService.getData(downloadUrl);
		if (logData != null && logData.size() == threadNum) {
			data.putAll(logData);
			for (int i = 1; i <= threadNum; i++) {
				downloadSize += data.get(i);
			}
		}
		block = (fileSize + threadNum - 1) / threadNum;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	protected synchronized void append(int size) {
		downloadSize += size;
	}

	protected synchronized void update(int threadId, int pos) {
		data.put(threadId, pos);
		fileService.update(downloadUrl, threadId, pos);
	}

	/** 暂停下载：各线程写完当前数据后停止 */
	public void exit() {
		exit = true;
	}

	/**
	 * 下载文件，直到完成或暂停才返回；期间约每秒向listener报告一次已下载的字节数
	 */
	public int download(DownloadProgressListener listener) throws Exception {
		RandomAccessFile randOut = new RandomAccessFile(saveFile, "rw");
		if (fileSize > 0) {
			randOut.setLength(fileSize);
		}
		randOut.close();
		if (data.size() != threads.length) {
			data.clear();
			for (int i = 1; i <= threads.length; i++) {
				data.put(i, 0);
			}
			fileService.delete(downloadUrl);
			fileService.save(downloadUrl, data, fileSize);
		}
		for (int i = 0; i < threads.length; i++) {
			int downLength = data.get(i + 1);
			if (downLength < block && downloadSize < fileSize) {
				threads[i] = new DownloadThread(i + 1, downLength);
				threads[i].start();
			} else {
				threads[i] = null;
			}
		}
		boolean notFinished = true;
		while (notFinished) {
			Thread.sleep(900);
			notFinished = false;
			for (DownloadThread thread : threads) {
				if (thread != null && !thread.finished) {
					notFinished = true;
				}
			}
			if (listener != null) {
				listener.onDownloadSize(downloadSize);
			}
		}
		if (downloadSize == fileSize) {
			fileService.delete(downloadUrl);
		}
		return downloadSize;
	}

	/** 下载一个块：从块起点加上已下载长度处继续 */
	private class DownloadThread extends Thread {
		private int threadId;
		private int downLength;
		private volatile boolean finished = false;

		DownloadThread(int threadId, int downLength) {
			this.threadId = threadId;
			this.downLength = downLength;
		}

		@Override
		public void run() {
			int startPos = block * (threadId - 1) + downLength;
			int endPos = Math.min(block * threadId, fileSize) - 1;
			HttpURLConnection http = null;
			InputStream in = null;
			RandomAccessFile threadFile = null;
			try {
				http = (HttpURLConnection) new URL(downloadUrl).openConnection();
				http.setConnectTimeout(5000);
				http.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
				in = http.getInputStream();
				threadFile = new RandomAccessFile(saveFile, "rwd");
				threadFile.seek(startPos);
				byte[] buffer = new byte[8192];
				int offset;
				while (!exit && startPos <= endPos
						&& (offset = in.read(buffer, 0, Math.min(buffer.length, endPos - startPos + 1))) != -1) {
					threadFile.write(buffer, 0, offset);
					startPos += offset;
					downLength += offset;
					update(threadId, downLength);
					append(offset);
				}
				threadFile.close();
				in.close();
			} catch (Exception e) {
				Log.e(TAG, "Thread " + threadId + ": " + e);
			} finally {
				closeQuietly(threadFile);
				closeQuietly(in);
				if (http != null) {
					http.disconnect();
				}
			}
			finished = true;
		}

		private void closeQuietly(Closeable c) {
			if (c == null) {
				return;
			}
			try {
				c.close();
			} catch (Exception e) {
				Log.e(TAG, "Thread " + threadId + ": " + e);
			}
		}
	}
}
