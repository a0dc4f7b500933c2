/*
 * Builds the binary request packets for the quote and trading protocol, with one builder per
 * request kind. Each builder sets ParserConstants.defaultFlag and ParserConstants.typeC, then
 * writes the common header through encodeHeader or buildHeader, which read those statics and set
 * typeB. It then appends any body big-endian with DataOutputStream. Last, it prepends
 * ParserConstants.typeA and a length prefix equal to the byte count after that type byte. Because
 * the header is copied from shared static fields, assigning them and encoding the header must
 * happen under the PacketBuilder class lock. Security codes are written as fixed six-byte fields
 * by encodeName.
 */
package app.protocol;

import app.quote.ParserConstants;
import app.util.ByteUtil;
import app.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * All builders are static except buildSend and buildPost, which are instance methods and take the
 * class lock only around their header step.
 */
public final class PacketBuilder
{

	/**
	 * 输出登录报文
	 * 
	 * @param credential
	 *            登录令牌
	 * @param seq
	 *            报文编号
	 * @return 报文
	 * @throws IOException
	 */
	protected static synchronized byte[] buildRaw(byte[] credential, short seq) throws IOException
	{

		// Login packet: it is the only builder that calls buildHeader directly, passing "cn". The
		// header byte after defaultFlag is therefore ParserConstants.typeF whatever the JVM locale
		// is, and the old-format short 0 is used. The credential is written as a 16-bit length
		// followed by its bytes, and a null credential becomes a bare length of 0.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型

		byte msgType = ParserConstants.typeA;
		// defaultFlag and typeC must be assigned before the header is built, because buildHeader
		// copies them into it. They keep these values after return until the next builder
		// overwrites them.
		ParserConstants.defaultFlag = 1;
		ParserConstants.typeC = 1;

		buf.write(buildHeader(seq, true, "cn"));
		if (credential == null)
			buf.writeShort(0);

		else
		{
			buf.writeShort(credential.length);
			buf.write(credential);
		}

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		// The prefix counts everything after the type byte. For a null credential the body is the
		// 9-byte header plus a 2-byte length, 11 bytes; prepending typeA makes 12, and 12 - 1 = 11
		// is written in front.
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;

	}


	/**
	 * Shorthand for buildRequest with defaultFlag 45, the default code table and typeC 1. It needs
	 * no synchronized modifier because buildRequest takes the class lock.
	 */
	protected static byte[] buildSimple(short seq) throws IOException
	{
		return buildRequest((byte) 45, null, seq, (byte) 1);
	}

	/**
	 * Same as buildSimple but with defaultFlag 43 and a caller-chosen typeC, which becomes the
	 * second header byte.
	 */
	protected static byte[] buildSimpleWithFlag(short seq, byte f) throws IOException
	{
		return buildRequest((byte) 43, null, seq, f);
	}

	// 按指定代码行情数据请求（批量请求），代码为空时使用缺省代码表
	private static synchronized byte[] buildRequest(byte f, short[] wcodes, short seq, byte typeC)
			throws IOException
	{

		// Batch body: a 16-bit count, then each code as a short, so codes {600, 601} give 0x0002,
		// 0x0258, 0x0259. A null wcodes falls back to ParserConstants.tagTable, and an empty array
		// is sent with a count of 0.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = f;
		ParserConstants.typeC = typeC;

		buf.write(encodeHeader(seq, false));

		short[] wcodes2 = (wcodes == null) ? ParserConstants.tagTable : wcodes;

		buf.writeShort(wcodes2.length);

		for (int i = 0; i < wcodes2.length; i++)
			buf.writeShort(wcodes2[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;

	}

	// 分钟数据报文
	protected static synchronized byte[] buildRecord(long startDate, int count, short winCode, short period,
			byte sysType, short[] wcodes, short seq) throws IOException
	{


		// defaultFlag 40. After the header come startDate (8 bytes), count (4), winCode (2),
		// period (2) and sysType (1), then the 16-bit code count and the codes. wcodes has no
		// default table here, so a null array throws NullPointerException.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 40;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, false));

		buf.writeLong(startDate);
		buf.writeInt(count);
		buf.writeShort(winCode);
		buf.writeShort(period);
		buf.writeByte(sysType);

		buf.writeShort(wcodes.length);

		for (int i = 0; i < wcodes.length; i++)
			buf.writeShort(wcodes[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}
	
	/**
	 * 注册信息
	 */
    protected static synchronized byte[] buildHello(byte market, String userId, byte oem, short sequence) throws IOException
    {
        // Body: market byte, the six-byte padded userId, oem byte, the int 0xffffffff written as
        // four 0xFF bytes, then the short 15.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream buf = new DataOutputStream(body);
        // 设定报文类型和子类型
		ParserConstants.defaultFlag = 84;
		ParserConstants.typeC = 1;
        buf.write(encodeHeader(sequence, false));
        buf.writeByte(market);
        buf.write(encodeName(userId));
        buf.writeByte(oem);
        int oemCode = 0xffffffff;
        buf.writeInt(oemCode);
        buf.writeShort(15);
        byte[] out = body.toByteArray();
        out = ByteUtil.prependByte(ParserConstants.typeA, out);
        return ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);
    }

	protected static synchronized byte[] buildQuery(String code, byte flag, byte type, short seq) throws IOException
	{
		// defaultFlag 44: six-byte code, flag, type, then eight zero bytes from writeLong(0L).
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 44;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, false));
		buf.write(encodeName(code));
		buf.writeByte(flag);
		buf.writeByte(type);
		buf.writeLong(0L);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(ParserConstants.typeA, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);
		return out;
	}

	protected static synchronized byte[] buildSubscribe(String code, byte flag, int stockId, byte[] fields, short seq)
			throws IOException
	{
		// Uses the old-format header (short 0). A fixed int 1 sits between stockId and the field
		// list. The field count is a single byte, so fields is expected to hold at most 255
		// entries.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 50;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, true));
		buf.write(encodeName(code));
		buf.writeByte(flag);
		buf.writeInt(stockId);
		buf.writeInt(1);
		buf.writeByte(fields.length);
		for (int i = 0; i < fields.length; i++)
			buf.writeByte(fields[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(ParserConstants.typeA, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);
		return out;
	}

	protected static synchronized byte[] buildCheck(String code, byte flag, short seq) throws IOException
	{
		// defaultFlag 81: code, flag, then the fixed values -1 as an int and 20 as a short.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 81;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, false));
		buf.write(encodeName(code));
		buf.writeByte(flag);
		buf.writeInt(-1);
		buf.writeShort(20);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(ParserConstants.typeA, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);
		return out;
	}

	protected static synchronized byte[] buildBatch(String code, byte flag, short[] wcodes, short seq) throws IOException
	{
		// defaultFlag 33. The layout is like buildRequest's code list but preceded by the code and
		// flag, and wcodes must not be null.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 33;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, false));
		buf.write(encodeName(code));
		buf.writeByte(flag);
		buf.writeShort(wcodes.length);
		for (int i = 0; i < wcodes.length; i++)
			buf.writeShort(wcodes[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(ParserConstants.typeA, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);
		return out;
	}

	protected static synchronized byte[] buildModify(short wCode, int count, short period, short winCode,
			byte sysType, short seq) throws IOException
	{
		// defaultFlag 57. wCode is followed by a zero short, and period comes before winCode here,
		// the reverse of buildRecord's order.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 57;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, false));
		buf.writeShort(wCode);
		buf.writeShort(0);
		buf.writeInt(count);
		buf.writeShort(period);
		buf.writeShort(winCode);
		buf.writeByte(sysType);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(ParserConstants.typeA, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);
		return out;
	}

	/**
	 * 输出名称，定长6
	 * 
	 * @param name
	 * @return
	 */
	protected static byte[] encodeName(String name)
	{
		// Always returns exactly six bytes: shorter input is right-padded with zero bytes and
		// longer input keeps its first six. For example "600000" passes unchanged, while "000"
		// becomes its three bytes followed by three zeros.
		byte tradeAty[] = StringUtil.toBytes(name);
		int left = 6 - tradeAty.length;
		if (left >= 0)
		{// 右边补00
			for (int i = 0; i < left; i++)
			{
				tradeAty = ByteUtil.appendByte(tradeAty, (byte) 0);
			}
		}
		else
			tradeAty = ByteUtil.copyRange(tradeAty, 0, 6);
		return tradeAty;
	}

	/**
	 * The header byte after defaultFlag depends on the JVM default locale. A country containing
	 * "cn" in any case, such as "CN", selects ParserConstants.typeF, and anything else writes 3.
	 * oldFormat true writes the short 0 and false writes 1.
	 */
	private static byte[] encodeHeader(short seq, boolean oldFormat) throws IOException
	{

		return buildHeader(seq, oldFormat, Locale.getDefault().getCountry());
	}

	/**
	 * Layout, 9 bytes big-endian: typeB, typeC, a format short, the constant 5, defaultFlag, the
	 * country-dependent byte, then seq. typeB is assigned here, so callers only need to set
	 * defaultFlag and typeC beforehand.
	 */
	private static byte[] buildHeader(short seq, boolean oldFormat, String country)
			throws IOException
	{
		ParserConstants.typeB = 2;

		ByteArrayOutputStream buf = new ByteArrayOutputStream();

		DataOutputStream outArray = new DataOutputStream(buf);

		outArray.writeByte(ParserConstants.typeB);

		outArray.writeByte(ParserConstants.typeC);

		if (oldFormat)
		{
			outArray.writeShort(0);
		}
		else
			outArray.writeShort(1);
		byte f = 5;

		outArray.writeByte(f);

		outArray.writeByte(ParserConstants.defaultFlag);

		if (country.toLowerCase().contains("cn"))
			outArray.writeByte(ParserConstants.typeF);
		else
			outArray.writeByte(3);

		outArray.writeShort(seq);

		// Closing the wrapper keeps the collected bytes; ByteArrayOutputStream.toByteArray still
		// works after close.
		outArray.close();

		return buf.toByteArray();
	}


	protected static synchronized byte[] buildData(short marker, byte[] extra, short[] stockId, short seq, byte typeC)
			throws IOException
	{

		// defaultFlag 32 with a caller-supplied typeC. extra is copied raw between marker and the
		// stock count with no length of its own, so a reader must know its size to find the count.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 32;
		ParserConstants.typeC = typeC;

		buf.write(encodeHeader(seq, false));

		buf.writeShort(marker);

		buf.write(extra);

		buf.writeShort(stockId.length);

		for (int i = 0; i < stockId.length; i++)
			buf.writeShort(stockId[i]);


		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}


	/**
	 * 交易报文
	 */
	protected static synchronized byte[] buildOrder(String code, byte wCode, byte direc, int hand, short bond,
			byte[] band, byte offs, byte[] crypt, short seq, byte compress) throws IOException
	{

		// Body: six-byte code, wCode, direc, 4-byte hand, a zero short, bond, a one-byte band
		// length with the band bytes, offs, then crypt. crypt has no length prefix, so its size
		// follows only from the outer length. compress is written as the header's typeC, and
		// buildAmend and buildReplace use this same layout.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 49;
		ParserConstants.typeC = compress;

		buf.write(encodeHeader(seq, false));
		buf.write(encodeName(code));
		buf.writeByte(wCode);
		buf.writeByte(direc);
		buf.writeInt(hand);
		buf.writeShort((short) (0));
		buf.writeShort(bond);
		buf.writeByte(band.length);
		for (int i = 0; i < band.length; i++)
			buf.writeByte(band[i]);

		buf.writeByte(offs);

		for (int i = 0; i < crypt.length; i++)
			buf.writeByte(crypt[i]);


		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}


	/**
	 * This lock is on the instance; the header is assigned and encoded under the class lock, which
	 * the static builders also hold.
	 */
	protected final synchronized byte[] buildSend(String code, byte wCode, short wcodeStart,
			byte[] fs, short seq, byte typeC) throws IOException
	{


		// Only the defaultFlag and typeC assignments and the header need the class lock. The rest
		// of the body comes from the arguments, and the field list count is one byte.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;

		// This is the same lock the static synchronized builders hold, so none of them can change
		// defaultFlag or typeC between these assignments and the header encoding.
		synchronized (PacketBuilder.class)
		{
			ParserConstants.defaultFlag = 93;
			ParserConstants.typeC = typeC;

			buf.write(encodeHeader(seq, false));
		}
		buf.write(encodeName(code));
		buf.writeByte(wCode);
		buf.writeShort(wcodeStart);

		buf.writeByte(fs.length);
		for (int i = 0; i < fs.length; i++)
		{
			buf.writeByte(fs[i]);
		}

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}


	protected final synchronized byte[] buildPost(String code, byte wCode, short wcodeStart,
			byte[] fs, short seq, byte typeC) throws IOException
	{

		// Same layout and locking as buildSend; only defaultFlag differs, 48 instead of 93.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		synchronized (PacketBuilder.class)
		{
			ParserConstants.defaultFlag = 48;
			ParserConstants.typeC = typeC;

			buf.write(encodeHeader(seq, false));
		}
		buf.write(encodeName(code));
		buf.writeByte(wCode);
		buf.writeShort(wcodeStart);

		buf.writeByte(fs.length);
		for (int i = 0; i < fs.length; i++)
		{
			buf.writeByte(fs[i]);
		}


		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}

	/**
	 * 
	 * @param history
	 *            是否请求历史行情,true为请求历史
	 * @param code
	 * @param flag
	 *            市场flag标记：0x05=沪市 0x06=深市
	 * @param stockId
	 * @param mainSeq
	 * @param all
	 *            报文头格式标记
	 * @return
	 * @throws IOException
	 */
	protected static synchronized byte[] buildIndex(boolean history, String code, byte flag, int stockId,
			short mainSeq, short seq, boolean all) throws IOException
	{

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型

		byte msgType = ParserConstants.typeA;

		// With history true, defaultFlag is 80 for any flag; otherwise flags 3, 4, 5 and 7 give 67
		// and any other flag gives 38. The field list below depends on flag alone. So history=true
		// with flag 5 sends 80 and still carries the seven field codes, while flag 6 without
		// history sends 38 and no list.
		if (history)
			ParserConstants.defaultFlag = 80;
		else if (flag == 7 || flag == 3 || flag == 4 || flag == 5)
			ParserConstants.defaultFlag = 67;
		else
			ParserConstants.defaultFlag = 38;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, all));

		buf.write(encodeName(code));
		buf.writeByte(flag);
		buf.writeInt(stockId);
		buf.writeShort(mainSeq);
		if (flag == 7 || flag == 3 || flag == 4 || flag == 5)
		{
			// 附带请求的字段列表
			byte[] field = { 1, 2, 3, 5, 6, 7, 8 };
			buf.writeByte(field.length);
			for (int i = 0; i < field.length; i++)
				buf.writeByte(field[i]);
		}

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;

	}

	/**
	 * 版块客户端注册
	 * 
	 * @param all
	 *            注册版块股票集合
	 * @throws IOException
	 */
	protected static synchronized byte[] buildList(short[] all) throws IOException
	{

		// Always sends sequence 0 with the old-format header. all must not be null, and its length
		// is written as a 16-bit count.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 17;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader((short) 0, true));
		buf.writeShort(all.length);
		for (int i = 0; i < all.length; i++)
			buf.writeShort(all[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}

	/**
	 * 版块实时行情数据请求
	 * 
	 * @param all
	 *            注册版块股票集合
	 * @param seq
	 *            报文编号
	 * @throws IOException
	 */
	protected static byte[] buildListRequest(short[] all, short seq) throws IOException
	{
		// Delegates to buildRequest with defaultFlag 46, where a null all falls back to
		// ParserConstants.tagTable.
		return buildRequest((byte) 46, all, seq, (byte) 1);
	}

	/**
	 * 改单交易，报文
	 */
	protected static synchronized byte[] buildAmend(String code, byte wCode, byte direc, int hand, short bond,
			byte[] band, byte offs, byte[] crypt, short seq, byte compress) throws IOException
	{
		// Same layout as buildOrder with defaultFlag 92.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 92;
		ParserConstants.typeC = compress;

		buf.write(encodeHeader(seq, false));
		buf.write(encodeName(code));
		buf.writeByte(wCode);
		buf.writeByte(direc);
		buf.writeInt(hand);
		buf.writeShort((short) (0));
		buf.writeShort(bond);
		buf.writeByte(band.length);
		for (int i = 0; i < band.length; i++)
			buf.writeByte(band[i]);

		buf.writeByte(offs);

		for (int i = 0; i < crypt.length; i++)
			buf.writeByte(crypt[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}

	/**
	 * 撤单：支持个股撤单 市场撤单 全部撤单 输入:
	 * 
	 * @param stockCode
	 *            证券代码 00000 为全部撤单
	 * @param flag
	 *            市场标记，05=沪 06=深
	 * @param seq
	 * @return
	 * @throws IOException
	 */
	protected static synchronized byte[] buildRemove(String stockCode, byte flag, short seq) throws IOException
	{
		// The body is only the six-byte code and the flag, with defaultFlag 83.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 83;
		ParserConstants.typeC = 1;
		out.write(encodeHeader(seq, false));
		out.write(encodeName(stockCode));
		out.writeByte(flag);

		byte [] output = buf.toByteArray();
		output = ByteUtil.prependByte(ParserConstants.typeA, output);
		output = ByteUtil.concatBytes(ByteUtil.intToBytes(output.length - 1), output);
		return output;
	}

	/**
	 * 外部系统改单
	 */
	protected static synchronized byte[] buildReplace(String code, byte wCode, byte direc, int hand, short bond,
			byte[] band, byte offs, byte[] crypt, short seq, byte compress) throws IOException
	{

		// Same layout as buildOrder with defaultFlag 91.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 91;
		ParserConstants.typeC = compress;

		buf.write(encodeHeader(seq, false));
		buf.write(encodeName(code));
		buf.writeByte(wCode);
		buf.writeByte(direc);
		buf.writeInt(hand);
		buf.writeShort((short) (0));
		buf.writeShort(bond);
		buf.writeByte(band.length);
		for (int i = 0; i < band.length; i++)
			buf.writeByte(band[i]);

		buf.writeByte(offs);

		for (int i = 0; i < crypt.length; i++)
			buf.writeByte(crypt[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;

	}

	/**
	 * 外部系统撤单
	 * 
	 * @param stockCode
	 *            证券代码 00000 为全部撤单
	 * @param flag
	 *            市场标记，05=沪 06=深
	 * @param seq
	 * @return
	 * @throws IOException
	 */
	protected static synchronized byte[] buildDelete(String stockCode, byte flag, short seq) throws IOException
	{
		// Same body as buildRemove with defaultFlag 90.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 90;
		ParserConstants.typeC = 1;
		out.write(encodeHeader(seq, false));
		out.write(encodeName(stockCode));
		out.writeByte(flag);

		byte [] output = buf.toByteArray();
		output = ByteUtil.prependByte(ParserConstants.typeA, output);
		output = ByteUtil.concatBytes(ByteUtil.intToBytes(output.length - 1), output);
		return output;
	}


	/**
	 * 盘后全部撤单客户端接收完数据包应该立即发送
	 * */
	protected static synchronized byte[] buildCancelAll(short seq) throws IOException
	{
		// Header-only packet: the result is the length prefix, typeA and the 9-byte old-format
		// header, with a prefix value of 9.
		ParserConstants.defaultFlag = 56;
		ParserConstants.typeC = 1;

		byte[] output = encodeHeader(seq, true);
		output = ByteUtil.prependByte(ParserConstants.typeA, output);
		output = ByteUtil.concatBytes(ByteUtil.intToBytes(output.length - 1), output);
		return output;
	}
	
	protected static synchronized byte[] buildClose(short seq) throws IOException
	    {
	        // Header-only like buildCancelAll, with defaultFlag 58.
	        ParserConstants.defaultFlag = 58;
	        ParserConstants.typeC = 1;
	        byte[] output = encodeHeader(seq, true);
	        output = ByteUtil.prependByte(ParserConstants.typeA, output);
	        output = ByteUtil.concatBytes(ByteUtil.intToBytes(output.length - 1), output);
	        return output;
	    }

	/**
	 * 停止补登记
	 * 
	 * @param wCode
	 * @param seq
	 * @return
	 * @throws IOException
	 */
	protected static synchronized byte[] buildStop(short wCode, short seq) throws IOException
	{
		// The body is only wCode as a short after the new-format header; defaultFlag 113.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 113;
		ParserConstants.typeC = 1;
		out.write(encodeHeader(seq, false));
		out.writeShort(wCode);

		byte [] output = buf.toByteArray();
		output = ByteUtil.prependByte(ParserConstants.typeA, output);
		output = ByteUtil.concatBytes(ByteUtil.intToBytes(output.length - 1), output);
		return output;

	}

	/**
	 * 条件单报单
	 */
	protected static synchronized byte[] buildUpdate(short wCode, short conCode, short windType,
			short parameter, byte flag, short[] stocks, short seq) throws IOException
	{

		// defaultFlag 42: four shorts (wCode, conCode, windType, parameter), the flag byte, then a
		// 16-bit stock count and the stocks.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);

		// 设定报文类型和子类型
		byte msgType = ParserConstants.typeA;
		ParserConstants.defaultFlag = 42;
		ParserConstants.typeC = 1;

		buf.write(encodeHeader(seq, false));
		buf.writeShort(wCode);
		buf.writeShort(conCode);
		buf.writeShort(windType);
		buf.writeShort(parameter);
		buf.writeByte(flag);
		buf.writeShort(stocks.length);
		for (int i = 0; i < stocks.length; i++)
			buf.writeShort(stocks[i]);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;

	}

	/**
	 * 条件单报单撤单
	 * 
	 * @param wCode
	 * @param seq
	 * @return
	 * @throws IOException
	 */
	protected static synchronized byte[] buildInfo(short wCode, short seq) throws IOException
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream buf = new DataOutputStream(body);
		// 设定报文类型和子类型
		ParserConstants.defaultFlag = 112;
		ParserConstants.typeC = 1;

		byte msgType = ParserConstants.typeA;

		buf.write(encodeHeader(seq, false));
		// Written as 8 bytes, so the body is 9 + 8 + 2 = 19 bytes; with typeA added the total is
		// 20 and the prefix value is 19.
		long codea = 1110;// 缺省用这个固定编号
		buf.writeLong(codea);
		buf.writeShort(wCode);

		byte [] out = body.toByteArray();
		out = ByteUtil.prependByte(msgType, out);
		out = ByteUtil.concatBytes(ByteUtil.intToBytes(out.length - 1), out);

		return out;
	}

}
