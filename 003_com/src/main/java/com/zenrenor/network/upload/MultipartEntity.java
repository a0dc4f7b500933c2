package com.zenrenor.network.upload;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A multipart/form-data request body made of parts.
 */
public class MultipartEntity extends AbstractHttpEntity {
	private final Part[] parts;
	private final String boundary = "----zenrenor" + Long.toHexString(System.nanoTime());

	public MultipartEntity(Part[] parts) {
		this.parts = parts;
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		return -1;
	}

	@Override
	public InputStream getContent() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		return new java.io.ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		for (Part part : parts) {
			part.writeTo(out, boundary);
		}
		out.write(("--" + boundary + "--\r\n").getBytes("US-ASCII"));
		out.flush();
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
