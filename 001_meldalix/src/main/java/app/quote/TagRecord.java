/*
 * Decodes a record whose layout comes from a list of numeric tag codes rather than being fixed in
 * the class. parse walks the list in order and, for each code, reads one fixed-width field at a
 * running cursor into the matching field. An int field takes 4 bytes, a long 8 and a short 2. Tag
 * 357 reads 24 bytes of text, tag 1 a 7-byte name and tag 0 the 33-byte header. The same buffer
 * therefore decodes differently for different tag lists, and bytesRead reports how far the last
 * parse got.
 */
package app.quote;

import app.util.ByteUtil;
import app.util.TextUtil;

public final class TagRecord
{
	private int cs= 0;
	/**
	 * Counts the bytes consumed by the latest parse from its offset, and stays unchanged when the
	 * tag list is null.
	 */
	public int bytesRead= 0;
	private short[] tags;
	private byte nameByte;
	public String name;
	/**
	 * Filled only by tag 0.
	 */
	public FileHeader stock = new FileHeader();
	public NameRecord nameRecord;
	/**
	 * Each int field here takes 4 bytes in the buffer, and each long field below takes 8.
	 */
	public int time,preClose,open,high,low,price,buyPrice1,buyPrice2,buyPrice3,buyPrice4,buyPrice5,sellPrice1,sellPrice2,sellPrice3,sellPrice4,sellPrice5;
	public int buyPrice6,buyPrice7,buyPrice8,buyPrice9,buyPrice10,sellPrice6,sellPrice7,sellPrice8,sellPrice9,sellPrice10;
	public long volume,amount,currentVolume,buyVolume1,buyVolume2,buyVolume3,buyVolume4,buyVolume5,sellVolume1,sellVolume2,sellVolume3,sellVolume4,sellVolume5;
	public long buyVolume6,buyVolume7,buyVolume8,buyVolume9,buyVolume10,sellVolume6,sellVolume7,sellVolume8,sellVolume9,sellVolume10;
	public int attention,fiveDayChange,tenDayChange,closePrice;
	public long dealCount,longVolume,bidDiff,fiveDayAvgVolume,openInterest;
	public int volumeRatio,changeRate,change,fiveMinChange,turnoverRate,riseSpeed;
	public int amplitude, marketValue,averagePrice,netFlow;
	
	private String tag357;
	public int stockId;
	private short tag1001,tag1002,tag1003;
	private int tag44,tag45;
	private long tag49,tag50;
	private int tag350;
	private long tag351;
	private int tag348;
	private long tag306,tag700;
	private int tag705;
	private long tag356;
	public int settlement,preSettle,basis,positionChange;
	public long dailyPosition;
	public int weekClose,weekChangePercent,weekOpen,weekTurnover;
	public short upDays,downDays;
	public long weekVolumeChange;
	public int weekPriceChange;
	
	// reads the values of the tag codes listed in o (a short[]), in that order
	public final void parse(byte[] buf, int offset, Object o) {
		// An argument that is not a short[] fails this cast with ClassCastException. A null list
		// returns with every field untouched.
		this.tags = (short[]) o;
		if(this.tags==null)
		{
			return;
		}
		this.cs = offset;
		// cs keeps the starting offset for tag 0 and for bytesRead, while pos advances.
		int pos = this.cs;
		byte[] nameBytes;
		short s;
		for (int i = 0; i < this.tags.length; i++)
		{
			s= this.tags[i];
			switch (s)
			{
			// A code with no case consumes no bytes, so the cursor does not move past its data.
			default:
				break;
			case 0:
				// Tag 0 always reads from the starting offset and sets pos to 33 bytes past it,
				// dropping progress from earlier tags. It therefore goes first in a list, as it
				// does in tagTable and headerTags.
				this.stock.parse(buf, this.cs);
				// the header block is 33 bytes long
				pos = this.cs + 33;
				break;
			case 1:
				// The name uses the platform default charset, unlike the UTF-8 text elsewhere. It
				// is followed by one extra byte, for 7 bytes in all.
				nameBytes = ByteUtil.copyRange(buf, pos, 6);
				this.name = new String(nameBytes);
				pos += nameBytes.length;
				this.nameByte = ByteUtil.byteAtOrZero(buf, pos);
				pos++;
				break;
			case 2:
				this.stockId= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 3:
				this.time = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 4:
				this.preClose = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 5:
				this.open = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 6:
				this.high= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 7:
				this.low= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 8:
				this.price= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 9:
				// Tags 9 to 11 are the first 8-byte fields. The codes below them are the header,
				// the name or 4-byte ints.
				this.volume= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 10:
				this.amount= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 11:
				this.currentVolume= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			// Tags 12 to 31 cover five order levels with four fields each: buy price, sell price,
			// buy volume and sell volume. Level n starts at code 12 + 4(n-1), so level 3 is 20 to
			// 23. Prices take 4 bytes and volumes 8.
			case 12:
				this.buyPrice1= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 13:
				this.sellPrice1= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 14:
				this.buyVolume1= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 15:
				this.sellVolume1= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 16:
				this.buyPrice2= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 17:
				this.sellPrice2= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 18:
				this.buyVolume2= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 19:
				this.sellVolume2= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 20:
				this.buyPrice3= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 21:
				this.sellPrice3= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 22:
				this.buyVolume3= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 23:
				this.sellVolume3= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 24:
				this.buyPrice4= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 25:
				this.sellPrice4= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 26:
				this.buyVolume4= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 27:
				this.sellVolume4= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 28:
				this.buyPrice5= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 29:
				this.sellPrice5= ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 30:
				this.buyVolume5= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 31:
				this.sellVolume5= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			// From here each code maps to a single field, and its width follows that field's type.
			case 32:
				this.longVolume= ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 33:
				this.volumeRatio = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 34:
				this.changeRate = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 35:
				this.change = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 36:
				this.fiveMinChange = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 37:
				this.turnoverRate = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 38:
				this.riseSpeed = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 39:
				this.bidDiff = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 40:
				this.amplitude =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 41:
				this.marketValue =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 42:
				this.averagePrice =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 43:
				this.fiveDayAvgVolume =  ByteUtil.readLongAt(buf, pos);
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
			// Tag 357 is a fixed 24-byte UTF-8 field, the widest after the header.
			case 357:
				this.tag357 =  TextUtil.bytesToUtf8(buf, pos, 24);
				pos+=24;
				break;
			// Tags 400 to 419 continue with order levels 6 to 10 in the same four-field order.
			// Level n starts at 400 + 4(n-6), so level 10 is 416 to 419.
			case 400:
				this.buyPrice6 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 401:
				this.sellPrice6 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 402:
				this.buyVolume6 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 403:
				this.sellVolume6 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 404:
				this.buyPrice7 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 405:
				this.sellPrice7 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 406:
				this.buyVolume7 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 407:
				this.sellVolume7 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 408:
				this.buyPrice8 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 409:
				this.sellPrice8 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 410:
				this.buyVolume8 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 411:
				this.sellVolume8 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 412:
				this.buyPrice9 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 413:
				this.sellPrice9 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 414:
				this.buyVolume9 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 415:
				this.sellVolume9 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 416:
				this.buyPrice10 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 417:
				this.sellPrice10 =  ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 418:
				this.buyVolume10 =  ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 419:
				this.sellVolume10 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			// Tags 700 to 707 mix 8-byte and 4-byte fields, so check the width for each case when
			// adding a code.
			case 700:
				this.tag700 = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 701:
				this.openInterest = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 702:
				this.settlement = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 703:
				this.preSettle = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 704:
				this.basis = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 705:
				this.tag705 = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 706:
				this.positionChange = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 707:
				this.dailyPosition = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			// Tags 1001 to 1003 are 2-byte shorts.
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
				this.dealCount = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			// Tags from 2000 on are mostly 4-byte ints. 2010 and 2011 are 2-byte shorts, and 2020
			// is an 8-byte long.
			case 2000:
				this.weekClose = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2001:
				this.weekChangePercent = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2002:
				this.weekOpen = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2003:
				this.weekTurnover = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2010:
				this.upDays = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 2011:
				this.downDays = ByteUtil.readShortAt(buf, pos);
				pos+=2;
				break;
			case 2020:
				this.weekVolumeChange = ByteUtil.readLongAt(buf, pos);
				pos+=8;
				break;
			case 2021:
				this.weekPriceChange = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2031:
				this.attention = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2041:
				this.fiveDayChange = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2042:
				this.tenDayChange = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			case 2043:
				this.closePrice = ByteUtil.readIntAt(buf, pos);
				pos+=4;
				break;
			}
			// This is updated after each tag, so it always matches the cursor. tagTable gives 33 +
			// 20 + 24 + 8 + 28 = 113 bytes, headerTags 85 and basicTags 7 + 20 = 27.
			this.bytesRead=pos-this.cs;
		}
	}
}
