package com.zenrenor.network.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file field, sent with the given content type.
 */
public class FilePart extends Part {
	private final File file;
	private final String contentType;

	public FilePart(String name, File file, String contentType, String charset) {
		super(name, charset);
		this.file = file;
		this.contentType = contentType;
	}

	@Override
	protected String headers() {
		return "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName()
				+ "\"\r\nContent-Type: " + contentType + "\r\n";
	}

	@Override
	protected void writeData(OutputStream out) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
	}
}
