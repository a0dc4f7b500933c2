/*
 * Fetches content over HTTP with HttpURLConnection, either as text or as a binary file saved into
 * a directory fixed at construction. Both methods catch and print exceptions instead of throwing
 * them, so callers get partial or empty results on failure.
 */
package cn.lanvezo.boc.iforex.mail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	private String dir = "/";

	public FileDownloader(String dirNew) {
		// Makes the directory end with a slash, e.g. "/sdcard/mail" becomes "/sdcard/mail/"; a
		// null argument throws NullPointerException.
		if (!dirNew.endsWith("/"))
			dirNew += "/";
		this.dir = dirNew;
	}

	public String downloadTxtFile(String txtUrl) {
		StringBuffer strBuffer = new StringBuffer();
		URL url;
		HttpURLConnection con;
		BufferedReader buffer = null;
		try {// 加入try，catch 捕获异常
			url = new URL(txtUrl);// new一个URL对象
			con = (HttpURLConnection) url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(con
					.getInputStream())); // 由con.getInputStream()返回一个InputStream的对象，再将InputStream返回一个BuffereceReader
			String line;
			// readLine strips line endings, so lines are joined with no separator: "a\nb" yields
			// "ab".
			while ((line = buffer.readLine()) != null) {
				strBuffer.append(line); // 每循环一次，向strBuffer追加line
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (buffer != null) {
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// On any failure this returns whatever was read so far, possibly "".
		return strBuffer.toString();
	}

	public File DownloadBinaryFile(String url) {
		File dirFile = new File(dir);
		dirFile.mkdirs();
		
		String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
		File file = new File(dir, filename);
		InputStream istream = null;
		OutputStream fileOutput = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opening the stream truncates an existing file before the network is contacted.
			fileOutput = new FileOutputStream(file);
			// 获取下载地址
			URL fileUrl = new URL(url);
			// 链接网路地址
			HttpURLConnection httpUrl = (HttpURLConnection) fileUrl.openConnection();
			// 下载文件
			istream = httpUrl.getInputStream();
			byte[] buffer=new byte[4096];
			int count=0;
			//从网络上读取文件并直接写到文件里
			while((count=istream.read(buffer))!= -1){
				fileOutput.write(buffer, 0, count);
			}
			fileOutput.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (istream != null) {
					istream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fileOutput != null) {
					fileOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The File is returned even when the download failed, so it may be empty or partial.
		return file;
	}
}
