/*
 * Decodes index records from a byte buffer, either as a full table or, when the version is 2, as
 * an update merged into the records kept from the previous call on the same instance. A single
 * cursor walks an optional header, then the pack type and index bytes shared by every record, then
 * the records. For other versions it then reads a prefix of 'g' and 'm' records. Version and meta
 * are both read during parse, so set them first.
 */
package app.quote;

import app.util.ByteUtil;

public final class ChunkTable
{
	/**
	 * After a version-2 parse this still holds the records from earlier calls.
	 */
	public IndexRecord[] chunks;
	/**
	 * The version-2 merge leaves count unchanged.
	 */
	public int count;
	private byte version;
	private SeriesBlock meta = null;
	private FileHeader header = new FileHeader();
	private long offset;
	private byte packType;
	private short entryCount;
	private int loadedCount;
	private int pos = 0;
	public int extraCount=0;
	
	public final void setVersion(byte v) {
		this.version = v;
	}
	public final void setMeta(SeriesBlock meta2) {
		this.meta = meta2;
	}
	public final void parse(byte[] buf, int offset) {
		this.pos = offset;
		byte[] indexBytes;
		if(version != 2)
		{
			this.header.parse(buf, this.pos);
			// the header block is 33 bytes long
			this.pos += 33;
			// k is a signed byte. Each entry takes 12 bytes, and only the last offset read is
			// kept.
			byte k = buf[this.pos];
			this.pos++;
			for (int i = 0; i < k; i++) {
				this.offset = ByteUtil.readLongAt(buf, this.pos);
				this.pos += 8;
				this.pos += 4;
			}
		}
		this.packType = ByteUtil.byteAtOrZero(buf, this.pos);
		this.pos++;
		byte idxCount = ByteUtil.byteAtOrZero(buf, this.pos);
		this.pos++;
		// idxCount is signed, so a negative value gives an empty array.
		indexBytes = new byte[Math.max(0, idxCount)];
		for (int i = 0; i < indexBytes.length; i++) {
			indexBytes[i] = ByteUtil.byteAtOrZero(buf, this.pos);
			this.pos++;
		}
		this.entryCount = ByteUtil.readShortAt(buf, this.pos);
		this.pos += 2;
		if (this.entryCount < 0) {
			this.entryCount = 0;
		}
		if(version != 2)
		{
			this.chunks = new IndexRecord[this.entryCount];
			// Each record starts at the previous record's offset field. variableValue is kept as a
			// running sum, so raw values 10, 2, 3 become 10, 12, 15.
			for (int i = 0; i < this.entryCount; i++) {
				this.chunks[i] = new IndexRecord();
				this.chunks[i].setPackType(this.packType);
				this.chunks[i].parse(buf, pos, indexBytes);
				if(i != 0)
				{
					this.chunks[i].variableValue+=this.chunks[i-1].variableValue;
				}
				this.pos = this.chunks[i].offset;
			}
			this.count = this.chunks.length;
			this.loadedCount = this.entryCount;
		}
		else
		{
			byte ext = ByteUtil.byteAtOrZero(buf, this.pos);
			this.pos++;
			if (this.chunks == null) {
				this.chunks = new IndexRecord[0];
			}
			if(this.entryCount != 0)
			{
				IndexRecord[] bps = new IndexRecord[entryCount];
				for (int i = 0; i < this.entryCount; i++) {
					bps[i] = new IndexRecord();
					bps[i].setPackType(this.packType);
					bps[i].parse(buf, pos, indexBytes);
					if(i != 0)
					{
						bps[i].variableValue+=bps[i-1].variableValue;
					}
					this.pos = bps[i].offset;
				}
				if(ext>0)
				{
					if(entryCount>0)
					{
						// the first new record replaces the last existing one
						this.extraCount = entryCount-1;
						int l = this.chunks.length;
						int l2 = entryCount-1;
						IndexRecord[] bpc = this.chunks;
						this.chunks = new IndexRecord[l+l2];
						System.arraycopy(bpc, 0, this.chunks, 0, bpc.length);
						// Example: 5 held and 3 new gives 7 slots, with the new records at 4 to 6.
						// With none held, only the first 2 of 3 new records fit.
						for (int i = Math.max(0, bpc.length-1), j=0; i < this.chunks.length; i++,j++) {
							this.chunks[i]=bps[j];
						}
					}
				}else if(entryCount>0)
				{
					this.extraCount= entryCount;
					int l = this.chunks.length;
					IndexRecord[] bpc = this.chunks;
					this.chunks=new IndexRecord[l+this.extraCount];
					System.arraycopy(bpc, 0, this.chunks, 0, bpc.length);
					// Without ext, the new records are appended after all held ones.
					for (int i = bpc.length, j=0; i < this.chunks.length; i++,j++) {
						this.chunks[i]=bps[j];
					}
				}
				this.entryCount=(short) this.chunks.length;
			}
		}
		IndexRecord[] gf = new IndexRecord[0];
		if(version != 2)
		{
			byte entryCount3 = ByteUtil.byteAtOrZero(buf, this.pos);
			this.pos++;
			// Returning here also skips the front padding below.
			if (entryCount3 <= 0) {
				return;
			}
			byte subCount = 0;
			long[] arr = null, arr2 = null;
			for (int i = 0; i < entryCount3; i++) {
				try {
					byte type = ByteUtil.byteAtOrZero(buf, this.pos);
					this.pos++;
					byte count2 = ByteUtil.byteAtOrZero(buf, this.pos);
					if (subCount < count2) {
						subCount = count2;
					}
					this.pos++;
					switch (type) {
					case 'g':
						// A negative count2 throws here, and the catch stops the loop. A repeated
						// type replaces the earlier array.
						arr = new long[count2];
						for (int j = 0; j < count2; j++) {
							arr[j] = ByteUtil.readDecimalPacked(buf, this.pos);
							this.pos += 3;
						}
						break;
					case 'm':
						arr2 = new long[count2];
						for (int j = 0; j < count2; j++) {
							arr2[j] = ByteUtil.readDecimalPacked(buf, this.pos);
							this.pos += 3;
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			if (subCount > 0) {
				gf = new IndexRecord[subCount];
				if (arr != null) {
					// Shorter arrays are right-aligned: with subCount 5 and three values, gf[2] to
					// gf[4] are filled.
					int indx = subCount - arr.length;
					for (int i = 0; i < arr.length; i++) {
						if (gf[i + indx] == null) {
							gf[i + indx] = new IndexRecord();
						}
						gf[i + indx].shortValue = arr[i];
					}
				}
				if (arr2 != null) {
					int indx = subCount - arr2.length;
					for (int i = 0; i < arr2.length; i++) {
						if (gf[i + indx] == null) {
							gf[i + indx] = new IndexRecord();
						}
						gf[i + indx].longValue = arr2[i];
					}
				}
			}
		}
		// One shared empty record fills every gap, so a change made through one padded slot shows
		// in all of them.
		IndexRecord hci = new IndexRecord();
		if(gf.length>0)
		{
			IndexRecord[] gf2 = new IndexRecord[this.chunks.length+gf.length];
			for (int i = 0; i < gf2.length; i++) {
				if(i<gf.length)
				{
					gf2[i] = gf[i];
				}else
				{
					gf2[i] = this.chunks[i-gf.length];
				}
				if(gf2[i]==null)
				{
					gf2[i] = hci;
				}
			}
			this.chunks=gf2;
		}
		// pad at the front with empty records up to the number of points in the series
		if(this.meta != null && this.meta.points != null && this.chunks.length< this.meta.points.length)
		{
			// Example: 10 points and 7 records gives 3 empty slots first, with the records at 3 to
			// 9.
			int mspc = this.meta.points.length;
			int bsc = this.chunks.length;
			IndexRecord[] bscs = new IndexRecord[mspc];
			for (int i = 0; i < mspc-bsc; i++) {
				bscs[i] = hci;
			}
			System.arraycopy(this.chunks, 0, bscs, mspc-bsc, bsc);
			this.chunks=bscs;
			this.count = this.meta.pointCount;
		}
	}
}
