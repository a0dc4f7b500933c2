/*
 * Reads a fixed 33-byte header: a 6-byte signature and a 24-byte description as UTF-8 text, then
 * major, minor and patch version bytes.
 */
package app.quote;

import app.util.ByteUtil;
import app.util.TextUtil;

public final class FileHeader
{
	public String signature,description;
	public byte majorVersion,minorVersion,patchVersion;
	int size = 33;
	private int cs= 0;
	
	/**
	 * Empty strings keep both text fields non-null before any parse.
	 */
	public FileHeader() {
		this.signature="";
		this.description="";
	}

	public final void parse(byte[] buf, int offset) {
		this.cs = offset;
		this.signature = TextUtil.bytesToUtf8(buf, this.cs, 6);
		this.cs += 6;
		this.description = TextUtil.bytesToUtf8(buf, this.cs, 24);
		this.cs += 24;
		this.majorVersion = ByteUtil.byteAtOrZero(buf, this.cs);
		this.cs += 1;
		this.minorVersion = ByteUtil.byteAtOrZero(buf, this.cs);
		this.cs += 1;
		this.patchVersion = ByteUtil.byteAtOrZero(buf, this.cs);
		this.cs += 1;
	}
}
