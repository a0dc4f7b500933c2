/*
 * Decodes a response header into fields and keeps data and offset so callers can read the body
 * that follows. Both parse and parseRaw read an int length and a version byte, then check the
 * remaining bytes for a gzip header. If one is found, data becomes the inflated bytes and offset
 * restarts at 0; otherwise, or if inflation throws, data is the original buffer. Each call
 * overwrites the same fields.
 */
package app.protocol;

import app.util.ByteUtil;
import app.util.GzipInflater;

public final class ResponseParser
{


	public byte type;
	public int length;
	int offset = 0;

	byte[] data;
	
	private byte mode;
	private short sequence;
	private byte status;
	byte flag;
	private byte code;
	short count;
	private byte version;
	private GzipInflater decoder;

	private byte[] readEncrypted(byte[] buffer)
	{
		length = ByteUtil.readInt(buffer);
		offset += 4;

		version = ByteUtil.byteAtOrZero(buffer, offset);
		offset = offset + 1;

		mode = ByteUtil.byteAtOrZero(buffer, offset);
		offset = offset + 1;

		byte tbytes[] = ByteUtil.copyRange(buffer, offset, length - 1);
		byte out[] = null;

		try
		{
			decoder = new GzipInflater();
			if (decoder.isGzipHeader(tbytes))
			{
				decrypted = true;
				offset = 0;
				out = decoder.inflate(tbytes);

			}
			else
				out = buffer;
		}
		catch (Exception e)
		{
			out = buffer;
		}

		return out;
	}

	private byte[] readPlain(byte[] buffer)
	{

		length = ByteUtil.readInt(buffer);
		offset += 4;

		version = ByteUtil.copyRange(buffer, offset, 1)[0];
		offset = offset + 1;

		byte tbytes[] = ByteUtil.copyRange(buffer, offset, length);
		byte[] out = null;

		try
		{
			decoder = new GzipInflater();
			if (decoder.isGzipHeader(tbytes))
			{
				decrypted = true;
				offset = 0;
				out = decoder.inflate(tbytes);
			}
			else
				out = buffer;
		}
		catch (Exception e)
		{
			out = buffer;
		}
		mode = ByteUtil.copyRange(out, offset, 1)[0];
		offset = offset + 1;
		return out;
	}


	

	private boolean decrypted = false;

	public final void parse(byte[] buffer)
	{

		// Without gzip data: length 0-3, version 4, mode 5, type 6, sequence 7-8, status 9, flag
		// 10, code 11, count 12-13, so offset ends at 14. For inflated data the fields start at 0
		// and offset ends at 8.
		offset = 0;

		data = readEncrypted(buffer);


		type = ByteUtil.byteAtOrZero(data, offset);
		offset = offset + 1;

		sequence = ByteUtil.readShortAt(data, offset);

		offset = offset + 2;

		status = ByteUtil.byteAtOrZero(data, offset);
		offset = offset + 1;


		flag = ByteUtil.byteAtOrZero(data, offset);
		offset = offset + 1;

		code = ByteUtil.byteAtOrZero(data, offset);
		offset = offset + 1;

		count = ByteUtil.readShortAt(data, offset);
		offset += 2;

	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getOffset()
	{
		return offset;
	}

	public final void parseRaw(byte[] buffer)
	{
		// mode is read after the gzip check here, and no count is read. Without gzip data offset
		// ends at 12; with inflated data mode is byte 0 and offset ends at 7.
		offset = 0;
		data = readPlain(buffer);

		type = ByteUtil.copyRange(data, offset, 1)[0];

		offset = offset + 1;

		sequence = ByteUtil.readShortAt(data, offset);
		
		offset = offset + 2;

		status = ByteUtil.copyRange(data, offset, 1)[0];
		offset = offset + 1;

		flag = ByteUtil.copyRange(data, offset, 1)[0];
		offset = offset + 1;

		code = ByteUtil.copyRange(data, offset, 1)[0];
		offset = offset + 1;

	}
}
