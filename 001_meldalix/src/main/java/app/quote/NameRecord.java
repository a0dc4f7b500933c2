/*
 * Reads one name record: a 6-byte UTF-8 name, type and subtype bytes, an 8-byte value, a 2-byte
 * length and then that many bytes of UTF-8 text.
 */
package app.quote;

import app.util.ByteUtil;
import java.io.UnsupportedEncodingException;

public final class NameRecord
{
	private int pos;
	private String name;
	private byte version;
	private byte type,subtype;
	private long longi;
	private short shori;
	public String text;
    
	public final void setVersion(byte v) {
		this.version = v;
	}
	public final void parse(byte[] buf, int offset) {
		this.pos = offset;
		byte[] nameBytes = new byte[6];
		nameBytes = ByteUtil.copyRange(buf, this.pos, nameBytes.length);
		this.pos += 6;
		try {
			this.name = new String(nameBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		this.type = ByteUtil.byteAtOrZero(buf, this.pos);
		this.pos++;
		this.subtype = ByteUtil.byteAtOrZero(buf, this.pos);
		this.pos++;
		this.longi = ByteUtil.readLongAt(buf, this.pos);
		this.pos += 8;
		this.shori = ByteUtil.readShortAt(buf, this.pos);
		this.pos += 2;
		// shori is the length of the text that follows
		int textLength = Math.max(0, Math.min(this.shori, buf.length - this.pos));
		byte[] textBytes = ByteUtil.copyRange(buf, pos, textLength);
		this.pos += textLength;
		try {
			this.text = new String(textBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
	}
}
