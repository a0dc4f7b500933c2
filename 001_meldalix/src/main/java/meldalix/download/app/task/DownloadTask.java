/*
 * Holds the state of one download: the source url, total and received byte counts with a speed,
 * the target file name and save path, an int status, and signature, version and checksum strings.
 * All fields are private and change only through the setters. Equality rests on the url alone.
 */
package meldalix.download.app.task;

public final class DownloadTask {
	
	private String	url;
	private long	totalBytes;
	private float	speed;
	/**
	 * Bytes received so far, read together with totalBytes to give the progress of this download.
	 */
	private long	doneBytes;
	
	private String	fileName;
	private String	savePath;
	private int		status;
	private String	signature;
	private String	version;
	private String checksum;
	
	public final void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}
	
	public final void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final String getSavePath() {
		return savePath;
	}
	
	public final void setDoneBytes(long doneBytes) {
		this.doneBytes = doneBytes;
	}

	public final void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	
	public final String getFileName() {
		return fileName;
	}

	
	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public final String getSignature() {
		return signature;
	}
	
	public final void setSignature(String signature) {
		this.signature = signature;
	}
	
	public final String getVersion() {
		return version;
	}
	
	public final void setVersion(String version) {
		this.version = version;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if(obj == null) {
			return false;
		}
		
		if(!(obj instanceof DownloadTask)) {
			return false;
		}
		
		DownloadTask task = (DownloadTask)obj;
		return task.url.equals(url);
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final int getStatus() {
		return status;
	}

	public final void setChecksum(String md5) {
		this.checksum = md5;
	}
	
	public final String getChecksum() {
		return checksum;
	}

	public final long getTotalBytes() {
		return totalBytes;
	}

	public final long getDoneBytes() {
		return doneBytes;
	}
}
