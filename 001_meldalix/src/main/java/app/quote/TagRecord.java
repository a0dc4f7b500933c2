package app.quote;

import app.util.ByteUtil;
import app.util.TextUtil;

public final class TagRecord
{
	private int cs= 0;
	public int bytesRead= 0;
	private short[] tags;
	private byte nameByte;
	public String name;
	public FileHeader header = new FileHeader();
	public int tag3,tag4,tag5,tag6,tag7,tag8,tag12,tag16,tag20,tag24,tag28,tag13,tag17,tag21,tag25,tag29;
	public int tag400,tag404,tag408,tag412,tag416,tag401,tag405,tag409,tag413,tag417;
	public long tag9,tag10,tag11,tag14,tag18,tag22,tag26,tag30,tag15,tag19,tag23,tag27,tag31;
	public long tag402,tag406,tag410,tag414,tag418,tag403,tag407,tag411,tag415,tag419;
	public int tag2031,tag2041,tag2042,tag2043;
	public long tag1015,tag32,tag39,tag43,tag701;
	public int tag33,tag34,tag35,tag36,tag37,tag38;
	public int tag40, tag41,tag42;
	
	private String tag357;
	private int tag2;
	private short tag1001,tag1002,tag1003;
	private int tag44,tag45;
	private long tag49,tag50;
	private int tag350;
	private long tag351;
	private int tag348;
	private long tag306,tag700;
	private int tag705;
	private long tag356;
	public int tag702,tag703,tag704,tag706;
	public long tag707;
	public int tag2000,tag2001,tag2002,tag2003;
	public short tag2010,tag2011;
	public long tag2020;
	public int tag2021;
	
	// reads the values of the tag codes listed in o (a short[]), in that order
	public final void parse(byte[] buf, int offset, Object o) {
		this.tags = (short[]) o;
		if(this.tags==null)
		{
			return;
		}
		this.cs = offset;
		int pos = this.cs;
		byte[] nameBytes;
		short s;
		for (int i = 0; i < this.tags.length; i++)
		{
			s= this.tags[i];
			switch (s)
			{
			default:
				break;
			case 0:
				this.header.parse(buf, this.cs);
				// the header block is 33 bytes long
				pos = this.cs + 33;
				break;
			case 1:
				nameBytes = ByteUtil.copyRange(buf, pos, 6);
				this.name = new String(nameBytes);
				pos += nameBytes.length;
				this.nameByte = ByteUtil.byteAtOrZero(buf, pos);
				pos++;
				break;
			case 2:
				this.tag2= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 3:
				this.tag3 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 4:
				this.tag4 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 5:
				this.tag5 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 6:
				this.tag6= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 7:
				this.tag7= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 8:
				this.tag8= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 9:
				this.tag9= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 10:
				this.tag10= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 11:
				this.tag11= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 12:
				this.tag12= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 13:
				this.tag13= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 14:
				this.tag14= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 15:
				this.tag15= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 16:
				this.tag16= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 17:
				this.tag17= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 18:
				this.tag18= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 19:
				this.tag19= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 20:
				this.tag20= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 21:
				this.tag21= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 22:
				this.tag22= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 23:
				this.tag23= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 24:
				this.tag24= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 25:
				this.tag25= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 26:
				this.tag26= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 27:
				this.tag27= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 28:
				this.tag28= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 29:
				this.tag29= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 30:
				this.tag30= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 31:
				this.tag31= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 32:
				this.tag32= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 33:
				this.tag33 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 34:
				this.tag34 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 35:
				this.tag35 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 36:
				this.tag36 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 37:
				this.tag37 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 38:
				this.tag38 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 39:
				this.tag39 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 40:
				this.tag40 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 41:
				this.tag41 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 42:
				this.tag42 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 43:
				this.tag43 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 44:
				this.tag44 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 45:
				this.tag45 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 49:
				this.tag49 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 50:
				this.tag50 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 306:
				this.tag306 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 348:
				this.tag348 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 350:
				this.tag350 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 351:
				this.tag351 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 356:
				this.tag356 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 357:
				this.tag357 =  TextUtil.bytesToUtf8(buf, pos, 24);
				pos+=24;
				break;
			case 400:
				this.tag400 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 401:
				this.tag401 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 402:
				this.tag402 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 403:
				this.tag403 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 404:
				this.tag404 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 405:
				this.tag405 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 406:
				this.tag406 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 407:
				this.tag407 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 408:
				this.tag408 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 409:
				this.tag409 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 410:
				this.tag410 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 411:
				this.tag411 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 412:
				this.tag412 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 413:
				this.tag413 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 414:
				this.tag414 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 415:
				this.tag415 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 416:
				this.tag416 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 417:
				this.tag417 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 418:
				this.tag418 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 419:
				this.tag419 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 700:
				this.tag700 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 701:
				this.tag701 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 702:
				this.tag702 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 703:
				this.tag703 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 704:
				this.tag704 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 705:
				this.tag705 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 706:
				this.tag706 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 707:
				this.tag707 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 1001:
				this.tag1001 = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 1002:
				this.tag1002 = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 1003:
				this.tag1003 = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 1015:
				this.tag1015 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 2000:
				this.tag2000 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2001:
				this.tag2001 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2002:
				this.tag2002 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2003:
				this.tag2003 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2010:
				this.tag2010 = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 2011:
				this.tag2011 = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 2020:
				this.tag2020 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 2021:
				this.tag2021 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2031:
				this.tag2031 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2041:
				this.tag2041 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2042:
				this.tag2042 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2043:
				this.tag2043 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			}
			this.bytesRead=pos-this.cs;
		}
	}
}
