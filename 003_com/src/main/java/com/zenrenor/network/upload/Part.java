package com.zenrenor.network.upload;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart/form-data body: its headers, a blank line, then its data.
 */
public abstract class Part {
	protected final String name;
	protected final String charset;

	protected Part(String name, String charset) {
		this.name = name;
		this.charset = charset;
	}

	protected abstract String headers();

	protected abstract void writeData(OutputStream out) throws IOException;

	void writeTo(OutputStream out, String boundary) throws IOException {
		out.write(("--" + boundary + "\r\n" + headers() + "\r\n").getBytes(charset));
		writeData(out);
		out.write("\r\n".getBytes(charset));
	}
}
