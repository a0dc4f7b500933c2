/*
 * Converts a Post to and from a SOAP object with twenty-one indexed properties for ksoap2, two of
 * them nested records. getPropertyInfo names and types each index, getProperty reads the getters,
 * and setProperty turns response values back into fields. Indexes 10 and 11 hold author and column
 * as nested objects, which setProperty rebuilds through AuthorAdaptor, ColumnAdaptor and
 * BocWsClient.serializeResponseToObject; every other index is a simple value. All four methods
 * must keep the same index order.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.Column;
import com.dranobex.boc.pojo.data.Post;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PostAdaptor extends Post implements KvmSerializable
{

	private static final long serialVersionUID = -4207639831423875905L;

	/**
	 * An unknown index gives null; author and column are returned as the objects the getters hold,
	 * not as text.
	 */
	@Override
	public Object getProperty(int index)
	{
		Object ret;
		switch (index)
		{
		case 0:
			ret = getId();
			break;
		case 1:
			ret = getTitle();
			break;
		case 2:
			ret = getPostDate();
			break;
		case 3:
			ret = getModifyDate();
			break;
		case 4:
			ret = getContent();
			break;
		case 5:
			ret = getExcerpt();
			break;
		case 6:
			ret = getFeatureImage();
			break;
		case 7:
			ret = getFeatureImage2();
			break;
		case 8:
			ret = getFeatureImage3();
			break;
		case 9:
			ret = getFeeCode();
			break;
		case 10:
			ret = getAuthor();
			break;
		case 11:
			ret = getColumn();
			break;
		case 12:
			ret = getMediaURL();
			break;
		case 13:
			ret = getMediaURL2();
			break;
		case 14:
			ret = getMediaURL3();
			break;
		case 15:
			ret = getDuration();
			break;
		case 16:
			ret = getBroadcastStart();
			break;
		case 17:
			ret = getBroadcastEnd();
			break;
		case 18:
			ret = getRecordFlag();
			break;
		case 19:
			ret = getRecordSeqNum();
			break;
		case 20:
			ret = isHasNext();
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	@Override
	public int getPropertyCount()
	{
		// 21 covers indexes 0 to 20 and must change together with the switches.
		return 21;
	}

	/**
	 * Dates, duration and broadcast times are declared as strings, so they are sent and received
	 * as text and are never parsed here.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info)
	{

		switch (index)
		{
		case 0:
			info.name = "id";
			info.type = PropertyInfo.LONG_CLASS;
			break;
		case 1:
			info.name = "title";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "postDate";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "modifyDate";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "content";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "excerpt";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "featureImage";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "featureImage2";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 8:
			info.name = "featureImage3";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			info.name = "feeCode";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		// author and column get the runtime class of a new Author and Column in place of a
		// primitive type constant, marking them as nested objects.
		case 10:
			info.name = "author";
			info.type = new Author().getClass();
			break;
		case 11:
			info.name = "column";
			info.type = new Column().getClass();
			break;
		case 12:
			info.name = "mediaURL";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 13:
			info.name = "mediaURL2";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 14:
			info.name = "mediaURL3";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 15:
			info.name = "duration";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 16:
			info.name = "broadcastStart";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 17:
			info.name = "broadcastEnd";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 18:
			info.name = "recordFlag";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 19:
			info.name = "recordSeqNum";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 20:
			info.name = "hasNext";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
	}

	/**
	 * At the simple indexes, a non-primitive value is skipped and the earlier field value stays.
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// Only primitive values are converted and stored; author and column
		// are deserialized from nested objects

		switch (index)
		{
		// id is parsed with Long.parseLong and throws NumberFormatException on non-numeric text.
		case 0:
			if (value instanceof SoapPrimitive)
			{
				setId(Long.parseLong(value.toString()));
			}
			break;
		case 1:
			if (value instanceof SoapPrimitive)
			{
				setTitle(value.toString());
			}
			break;
		case 2:
			if (value instanceof SoapPrimitive)
			{
				setPostDate(value.toString());
			}
			break;
		case 3:
			if (value instanceof SoapPrimitive)
			{
				setModifyDate(value.toString());
			}
			break;

		case 4:
			if (value instanceof SoapPrimitive)
			{
				setContent(value.toString());
			}
			break;

		case 5:
			if (value instanceof SoapPrimitive)
			{
				setExcerpt(value.toString());
			}
			break;

		case 6:
			if (value instanceof SoapPrimitive)
			{
				setFeatureImage(value.toString());
			}
			break;

		case 7:
			if (value instanceof SoapPrimitive)
			{
				setFeatureImage2(value.toString());
			}
			break;
		case 8:
			if (value instanceof SoapPrimitive)
			{
				setFeatureImage3(value.toString());
			}
			break;
		case 9:
			if (value instanceof SoapPrimitive)
			{
				setFeeCode(value.toString());
			}
			break;

		// Unlike the simple fields, author is always set: a primitive, a null or an empty
		// SoapObject stores null and replaces any earlier author.
		case 10:
			AuthorAdaptor author = null;
			if (value instanceof SoapObject
					&& ((SoapObject) value).getPropertyCount() != 0)
			{
				// A new AuthorAdaptor is created only when the nested object has at least one
				// property, and it is passed with that object to
				// BocWsClient.serializeResponseToObject before being stored.
				author = new AuthorAdaptor();
				BocWsClient.serializeResponseToObject((SoapObject) value,
						author);
			}
			setAuthor(author);
			break;

		// column follows the same rule as author: it is stored as null unless a non-empty
		// SoapObject arrives.
		case 11:
			ColumnAdaptor column = null;
			if (value instanceof SoapObject
					&& ((SoapObject) value).getPropertyCount() != 0)
			{
				column = new ColumnAdaptor();
				BocWsClient.serializeResponseToObject((SoapObject) value,
						column);
			}
			setColumn(column);
			break;
		case 12:
			if (value instanceof SoapPrimitive)
			{
				setMediaURL(value.toString());
			}
			break;
		case 13:
			if (value instanceof SoapPrimitive)
			{
				setMediaURL2(value.toString());
			}
			break;
		case 14:
			if (value instanceof SoapPrimitive)
			{
				setMediaURL3(value.toString());
			}
			break;
		case 15:
			if (value instanceof SoapPrimitive)
			{
				setDuration(value.toString());
			}
			break;
		case 16:
			if (value instanceof SoapPrimitive)
			{
				setBroadcastStart(value.toString());
			}
			break;
		case 17:
			if (value instanceof SoapPrimitive)
			{
				setBroadcastEnd(value.toString());
			}
			break;
		// recordFlag and recordSeqNum are parsed with Integer.parseInt, so text beyond the int
		// range, such as "2147483648", throws.
		case 18:
			if (value instanceof SoapPrimitive)
			{
				setRecordFlag(Integer.parseInt(value.toString()));
			}
			break;
		case 19:
			if (value instanceof SoapPrimitive)
			{
				setRecordSeqNum(Integer.parseInt(value.toString()));
			}
			break;
		// Boolean.parseBoolean never throws: "true" in any letter case gives true, and anything
		// else, such as "1" or "yes", gives false.
		case 20:
			if (value instanceof SoapPrimitive)
			{
				setHasNext(Boolean.parseBoolean(value.toString()));
			}
			break;
		}
	}
}
