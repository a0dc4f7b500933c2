/*
 * Decodes a table of TrailerRecord entries, each parsed at the cursor and reporting where the next
 * one starts. Non-2 versions carry a 33-byte header and an end value, and they rebuild entries
 * from scratch. Version 2 rolls the new entries into the fixed-length array kept from the previous
 * call, and does nothing if no earlier call filled it.
 */
package app.quote;

import app.util.ByteUtil;

public final class EntryTable2 {
	public FileHeader header = new FileHeader();
	private byte version;
	private int end;
	private int cs= 0;
	private int entryFlags;
	private short count, entryCount;
	public TrailerRecord[] entries;

	public final void setVersion(byte v) {
		this.version = v;
	}

	public final void parse(byte[] buf, int offset) {
		this.cs = offset;
		if(version != 2)
		{
			this.header.parse(buf, this.cs);
			// the header block is 33 bytes long
			this.cs += 33;
			this.end = ByteUtil.readIntAt(buf, this.cs);
			this.cs += 4;
		}
		this.entryFlags = ByteUtil.readIntAt(buf, this.cs);
		this.cs += 4;
		this.entryCount = ByteUtil.readShortAt(buf, this.cs);
		this.cs += 2;
		if (this.entryCount < 0) {
			this.entryCount = 0;
		}
		this.count = this.entryCount;
		if (this.version == 2) {
			// An update can replace at most the whole table.
			if (this.entries != null && this.count > this.entries.length) {
				this.count = (short) this.entries.length;
			}
			if (this.entries != null && this.count > 0) {
				// drop the oldest entries and append the new ones at the end
				TrailerRecord[] newes;
				// Example: with 5 held and 3 new, old entries 3 and 4 move to 0 and 1, and the new
				// ones fill 2 to 4.
				int s = this.entries.length-this.count;
				int e = this.entries.length;
				newes = new TrailerRecord[e];
				System.arraycopy(this.entries, this.count, newes, 0, newes.length-this.count);
				for (int i = 0; i < this.count; i++) {
					newes[i+s] = new TrailerRecord();
					newes[i+s].parse(buf, this.cs);
					this.cs = newes[i+s].getReadPos();
				}
				// Copying back keeps the same array object, so references to entries see the
				// update.
				System.arraycopy(newes, 0, this.entries, 0, newes.length);
				// count goes back to the unclamped entry count.
				this.count = this.entryCount;
			}
		}else
		{
			this.entries = new TrailerRecord[this.entryCount];
			for (int i = 0; i < this.entryCount; i++) {
				this.entries[i] = new TrailerRecord();
				this.entries[i].parse(buf, this.cs);
				this.cs = this.entries[i].getReadPos();
			}
		}
	}
}
