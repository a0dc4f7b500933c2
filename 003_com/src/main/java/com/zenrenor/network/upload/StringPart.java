package com.zenrenor.network.upload;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A form field.
 */
public class StringPart extends Part {
	private final String value;

	public StringPart(String name, String value, String charset) {
		super(name, charset);
		this.value = value;
	}

	@Override
	protected String headers() {
		return "Content-Disposition: form-data; name=\"" + name + "\"\r\nContent-Type: text/plain; charset="
				+ charset + "\r\n";
	}

	@Override
	protected void writeData(OutputStream out) throws IOException {
		out.write(value.getBytes(charset));
	}
}
