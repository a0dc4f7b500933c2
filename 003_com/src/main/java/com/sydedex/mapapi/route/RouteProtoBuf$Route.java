/*
 * Holds one protocol buffer message of twelve string fields, numbered 1 to 12. Each field is kept
 * either as a Java String or as a UTF-8 ByteString, and is converted lazily between the two by the
 * getters and the private byte accessors. Presence is tracked in bitField0_: field number n uses
 * bit 1 << (n - 1). Parsing always goes through a fresh builder and buildParsed. Output goes
 * through writeTo, which first fills the cached size from getSerializedSize and then writes the
 * set fields in field-number order, followed by unknown fields.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class RouteProtoBuf$Route extends GeneratedMessage implements RouteProtoBuf$RouteOrBuilder
{
	/**
	 * Shared empty message created once in the static block. Both getDefaultInstance and
	 * getDefaultInstanceForType return this same object.
	 */
	private static final RouteProtoBuf$Route defaultInstance;
	/**
	 * Wire tags of the twelve fields. getSerializedSize and writeTo use the same numbers as
	 * literals, so a change here must be made there as well.
	 */
	public static final int ACCESSORIALINFO_FIELD_NUMBER = 5;
	public static final int ACTION_FIELD_NUMBER = 4;
	public static final int COOR_FIELD_NUMBER = 10;
	public static final int DIRECTION_FIELD_NUMBER = 2;
	public static final int DRIVETIME_FIELD_NUMBER = 6;
	public static final int FORM_FIELD_NUMBER = 8;
	public static final int GRADE_FIELD_NUMBER = 7;
	public static final int ROADLENGTH_FIELD_NUMBER = 3;
	public static final int ROADNAME_FIELD_NUMBER = 1;
	public static final int SOUNDID_FIELD_NUMBER = 11;
	public static final int TEXTINFO_FIELD_NUMBER = 9;
	public static final int VIDEOID_FIELD_NUMBER = 12;
	private static final long serialVersionUID = 0L;
	/**
	 * Each of these twelve Object fields holds either a String or a ByteString, never anything
	 * else. The getters cast on that assumption, and each access may swap the stored form.
	 */
	Object accessorialInfo_;
	Object action_;
	/**
	 * Presence bits, one per field. For example, with roadName (bit 0x1) and coor (bit 0x200) set,
	 * the value is 0x201, which is 513.
	 */
	int bitField0_;
	Object coor_;
	Object direction_;
	Object driveTime_;
	Object form_;
	Object grade_;
	Object roadLength_;
	Object roadName_;
	Object soundID_;
	Object textInfo_;
	Object videoID_;
	/**
	 * Cache for isInitialized, where -1 means not yet computed and 1 means initialized.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * Cache for getSerializedSize, where -1 means not yet computed. Every later call returns the
	 * stored sum.
	 */
	private int memoizedSerializedSize = -1;

	/**
	 * Passes the builder to GeneratedMessage, which keeps the builder's unknown fields. The field
	 * values and bitField0_ are not set by this constructor.
	 */
	RouteProtoBuf$Route(RouteProtoBuf$Route$Builder builder)
	{
		super(builder);
	}

	/**
	 * Used only by the static block for the default instance. It assigns no fields, so initFields
	 * must run afterwards. Otherwise each field stays null, and a getter would cast null to
	 * ByteString and then fail on toStringUtf8.
	 */
	private RouteProtoBuf$Route(boolean paramBoolean)
	{
	}

	/**
	 * Gives the wire form of accessorialInfo. A String is encoded once and the resulting
	 * ByteString replaces it, so repeated size and write passes skip re-encoding. The other eleven
	 * *Bytes methods follow the same pattern for their own fields.
	 */
	private ByteString getAccessorialInfoBytes()
	{
		Object localObject = this.accessorialInfo_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			// UTF-8 encoding, so a non-ASCII character such as "é" becomes two bytes on the wire.
			localByteString = ByteString.copyFromUtf8((String)localObject);
			// After this caching, getAccessorialInfo sees a ByteString and decodes it again on its
			// next call.
			this.accessorialInfo_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getActionBytes()
	{
		Object localObject = this.action_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.action_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getCoorBytes()
	{
		Object localObject = this.coor_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.coor_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	public static RouteProtoBuf$Route getDefaultInstance()
	{
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor()
	{
		// Descriptor built by the outer RouteProtoBuf class, and used for reflection-based access.
		return RouteProtoBuf.internal_static_Route_descriptor;
	}

	private ByteString getDirectionBytes()
	{
		Object localObject = this.direction_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.direction_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getDriveTimeBytes()
	{
		Object localObject = this.driveTime_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.driveTime_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getFormBytes()
	{
		Object localObject = this.form_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.form_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getGradeBytes()
	{
		Object localObject = this.grade_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.grade_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getRoadLengthBytes()
	{
		Object localObject = this.roadLength_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.roadLength_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getRoadNameBytes()
	{
		Object localObject = this.roadName_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.roadName_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getSoundIDBytes()
	{
		Object localObject = this.soundID_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.soundID_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getTextInfoBytes()
	{
		Object localObject = this.textInfo_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.textInfo_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	private ByteString getVideoIDBytes()
	{
		Object localObject = this.videoID_;
		ByteString localByteString;
		if ((localObject instanceof String))
		{
			localByteString = ByteString.copyFromUtf8((String)localObject);
			this.videoID_ = localByteString;
		}
		else
		{
			localByteString = (ByteString)localObject;
		}
		return localByteString;
	}

	/**
	 * Sets every field to the empty string but leaves bitField0_ at zero. Each has* method
	 * therefore returns false while each getter returns "".
	 */
	private void initFields()
	{
		this.roadName_ = "";
		this.direction_ = "";
		this.roadLength_ = "";
		this.action_ = "";
		this.accessorialInfo_ = "";
		this.driveTime_ = "";
		this.grade_ = "";
		this.form_ = "";
		this.textInfo_ = "";
		this.coor_ = "";
		this.soundID_ = "";
		this.videoID_ = "";
	}

	/**
	 * Starts an empty builder; fields are then set on the builder and build produces a message.
	 */
	public static RouteProtoBuf$Route$Builder newBuilder()
	{
		return RouteProtoBuf$Route$Builder.create();
	}

	public static RouteProtoBuf$Route$Builder newBuilder(RouteProtoBuf$Route paramRoute)
	{
		// Builder prefilled with every set field of paramRoute via mergeFrom.
		return newBuilder().mergeFrom(paramRoute);
	}

	/**
	 * Reads a varint length prefix and then exactly that many message bytes, so several messages
	 * can share one stream. Returns null when mergeDelimitedFrom reports false, which happens when
	 * the stream is already at its end.
	 */
	public static RouteProtoBuf$Route parseDelimitedFrom(InputStream paramInputStream)
		throws IOException
	{
		RouteProtoBuf$Route$Builder localBuilder = newBuilder();
		RouteProtoBuf$Route localRoute;
		if (localBuilder.mergeDelimitedFrom(paramInputStream))
			localRoute = localBuilder.buildParsed();
		else
			localRoute = null;
		return localRoute;
	}

	/**
	 * Same as the overload above, but extensions are looked up in the given registry while
	 * merging.
	 */
	public static RouteProtoBuf$Route parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws IOException
	{
		RouteProtoBuf$Route$Builder localBuilder = newBuilder();
		RouteProtoBuf$Route localRoute;
		if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
			localRoute = localBuilder.buildParsed();
		else
			localRoute = null;
		return localRoute;
	}

	/**
	 * Every parseFrom overload takes the same path: a fresh builder, a merge of the whole input,
	 * then buildParsed. The ByteString and byte[] forms report bad input as
	 * InvalidProtocolBufferException, while the stream forms may also throw IOException.
	 */
	public static RouteProtoBuf$Route parseFrom(ByteString paramByteString)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(paramByteString).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(CodedInputStream paramCodedInputStream)
		throws IOException
	{
		return newBuilder().mergeFrom(paramCodedInputStream).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws IOException
	{
		return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(InputStream paramInputStream)
		throws IOException
	{
		return newBuilder().mergeFrom(paramInputStream).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
		throws IOException
	{
		return newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(byte[] paramArrayOfByte)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(paramArrayOfByte).buildParsed();
	}

	public static RouteProtoBuf$Route parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
		throws InvalidProtocolBufferException
	{
		return newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite).buildParsed();
	}

	/**
	 * Returns the field as text. A stored ByteString is decoded on each call until it is known to
	 * be valid UTF-8.
	 */
	@Override
	public java.lang.String getAccessorialInfo()
	{
		Object localObject = this.accessorialInfo_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			// The decoded String is cached only when the bytes are valid UTF-8. An invalid
			// sequence decodes with replacement characters, and caching that String would make
			// getAccessorialInfoBytes re-encode it to different bytes. The other getters use the
			// same rule.
			if (Internal.isValidUtf8(localByteString))
				this.accessorialInfo_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getAction()
	{
		Object localObject = this.action_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.action_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getCoor()
	{
		Object localObject = this.coor_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.coor_ = str;
		}
		return str;
	}

	@Override
	public RouteProtoBuf$Route getDefaultInstanceForType()
	{
		// Returns the shared empty message, the same object that getDefaultInstance returns.
		return defaultInstance;
	}

	@Override
	public java.lang.String getDirection()
	{
		Object localObject = this.direction_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.direction_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getDriveTime()
	{
		Object localObject = this.driveTime_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.driveTime_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getForm()
	{
		Object localObject = this.form_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.form_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getGrade()
	{
		Object localObject = this.grade_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.grade_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getRoadLength()
	{
		Object localObject = this.roadLength_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.roadLength_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getRoadName()
	{
		Object localObject = this.roadName_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.roadName_ = str;
		}
		return str;
	}

	@Override
	public int getSerializedSize()
	{
		int i = this.memoizedSerializedSize;
		int m;
		if (i != -1)
		{
			m = i;
		}
		else
		{
			int j = 0;
			// Calling the *Bytes accessors here also swaps cached Strings into ByteStrings, so
			// writeTo later reuses those same byte arrays.
			if ((0x1 & this.bitField0_) == 1)
				j += CodedOutputStream.computeBytesSize(1, getRoadNameBytes());
			if ((0x2 & this.bitField0_) == 2)
				j += CodedOutputStream.computeBytesSize(2, getDirectionBytes());
			if ((0x4 & this.bitField0_) == 4)
				j += CodedOutputStream.computeBytesSize(3, getRoadLengthBytes());
			if ((0x8 & this.bitField0_) == 8)
				j += CodedOutputStream.computeBytesSize(4, getActionBytes());
			if ((0x10 & this.bitField0_) == 16)
				j += CodedOutputStream.computeBytesSize(5, getAccessorialInfoBytes());
			if ((0x20 & this.bitField0_) == 32)
				j += CodedOutputStream.computeBytesSize(6, getDriveTimeBytes());
			if ((0x40 & this.bitField0_) == 64)
				j += CodedOutputStream.computeBytesSize(7, getGradeBytes());
			if ((0x80 & this.bitField0_) == 128)
				j += CodedOutputStream.computeBytesSize(8, getFormBytes());
			if ((0x100 & this.bitField0_) == 256)
				j += CodedOutputStream.computeBytesSize(9, getTextInfoBytes());
			if ((0x200 & this.bitField0_) == 512)
				j += CodedOutputStream.computeBytesSize(10, getCoorBytes());
			if ((0x400 & this.bitField0_) == 1024)
				j += CodedOutputStream.computeBytesSize(11, getSoundIDBytes());
			if ((0x800 & this.bitField0_) == 2048)
				j += CodedOutputStream.computeBytesSize(12, getVideoIDBytes());
			// Unknown fields kept from parsing count toward the size, because writeTo writes them
			// back out.
			int l = j + getUnknownFields().getSerializedSize();
			// Stored so that writeTo's call and any later calls return at once. Any path that
			// changes the fields after this point would leave a stale size.
			this.memoizedSerializedSize = l;
			m = l;
		}
		return m;
	}

	@Override
	public java.lang.String getSoundID()
	{
		Object localObject = this.soundID_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.soundID_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getTextInfo()
	{
		Object localObject = this.textInfo_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.textInfo_ = str;
		}
		return str;
	}

	@Override
	public java.lang.String getVideoID()
	{
		Object localObject = this.videoID_;
		String str;
		if ((localObject instanceof String))
		{
			str = (String)localObject;
		}
		else
		{
			ByteString localByteString = (ByteString)localObject;
			str = localByteString.toStringUtf8();
			if (Internal.isValidUtf8(localByteString))
				this.videoID_ = str;
		}
		return str;
	}

	@Override
	public boolean hasAccessorialInfo()
	{
		// Tests bit 0x10, the presence bit for field 5. Each has* method below tests the bit 1 <<
		// (field number - 1) of its own field.
		return (0x10 & this.bitField0_) == 16;
	}

	@Override
	public boolean hasAction()
	{
		return (0x8 & this.bitField0_) == 8;
	}

	@Override
	public boolean hasCoor()
	{
		// Field 10 maps to bit 1 << 9, which is 0x200 or 512.
		return (0x200 & this.bitField0_) == 512;
	}

	@Override
	public boolean hasDirection()
	{
		return (0x2 & this.bitField0_) == 2;
	}

	@Override
	public boolean hasDriveTime()
	{
		return (0x20 & this.bitField0_) == 32;
	}

	@Override
	public boolean hasForm()
	{
		return (0x80 & this.bitField0_) == 128;
	}

	@Override
	public boolean hasGrade()
	{
		return (0x40 & this.bitField0_) == 64;
	}

	@Override
	public boolean hasRoadLength()
	{
		return (0x4 & this.bitField0_) == 4;
	}

	@Override
	public boolean hasRoadName()
	{
		return (0x1 & this.bitField0_) == 1;
	}

	@Override
	public boolean hasSoundID()
	{
		return (0x400 & this.bitField0_) == 1024;
	}

	@Override
	public boolean hasTextInfo()
	{
		return (0x100 & this.bitField0_) == 256;
	}

	@Override
	public boolean hasVideoID()
	{
		// Field 12 maps to bit 1 << 11, which is 0x800 or 2048, the highest bit used in
		// bitField0_.
		return (0x800 & this.bitField0_) == 2048;
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		// Field accessor table from the outer class, which GeneratedMessage uses for reflective
		// getters and has-checks.
		return RouteProtoBuf.internal_static_Route_fieldAccessorTable;
	}

	@Override
	public final boolean isInitialized()
	{
		boolean bool = true;
		int j = this.memoizedIsInitialized;
		if (j != -1) {
			if (j != 1)
				bool = false;
		} else
			this.memoizedIsInitialized = 1;
		return bool;
	}

	@Override
	public RouteProtoBuf$Route$Builder newBuilderForType()
	{
		// Same as the static newBuilder, giving an empty builder for this message type.
		return newBuilder();
	}

	@Override
	protected RouteProtoBuf$Route$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
	{
		// Builder attached to a parent builder, which GeneratedMessage uses when this message is
		// edited as part of an enclosing builder.
		return new RouteProtoBuf$Route$Builder(paramBuilderParent);
	}

	@Override
	public RouteProtoBuf$Route$Builder toBuilder()
	{
		// Copies this message's set fields into a new builder, leaving this instance unchanged.
		return newBuilder(this);
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException
	{
		// Defers Java serialization to GeneratedMessage's replacement object, so the message is
		// not serialized through these fields.
		return super.writeReplace();
	}

	@Override
	public void writeTo(CodedOutputStream paramCodedOutputStream)
		throws IOException
	{
		// Run first so the size cache is filled and each String field is already converted to its
		// ByteString before any bytes are written.
		getSerializedSize();
		if ((0x1 & this.bitField0_) == 1)
			paramCodedOutputStream.writeBytes(1, getRoadNameBytes());
		if ((0x2 & this.bitField0_) == 2)
			paramCodedOutputStream.writeBytes(2, getDirectionBytes());
		if ((0x4 & this.bitField0_) == 4)
			paramCodedOutputStream.writeBytes(3, getRoadLengthBytes());
		if ((0x8 & this.bitField0_) == 8)
			paramCodedOutputStream.writeBytes(4, getActionBytes());
		if ((0x10 & this.bitField0_) == 16)
			paramCodedOutputStream.writeBytes(5, getAccessorialInfoBytes());
		if ((0x20 & this.bitField0_) == 32)
			paramCodedOutputStream.writeBytes(6, getDriveTimeBytes());
		if ((0x40 & this.bitField0_) == 64)
			paramCodedOutputStream.writeBytes(7, getGradeBytes());
		if ((0x80 & this.bitField0_) == 128)
			paramCodedOutputStream.writeBytes(8, getFormBytes());
		if ((0x100 & this.bitField0_) == 256)
			paramCodedOutputStream.writeBytes(9, getTextInfoBytes());
		if ((0x200 & this.bitField0_) == 512)
			paramCodedOutputStream.writeBytes(10, getCoorBytes());
		if ((0x400 & this.bitField0_) == 1024)
			paramCodedOutputStream.writeBytes(11, getSoundIDBytes());
		if ((0x800 & this.bitField0_) == 2048)
			paramCodedOutputStream.writeBytes(12, getVideoIDBytes());
		// Fields read from input whose numbers are not 1 to 12 are written back out unchanged, at
		// the end.
		getUnknownFields().writeTo(paramCodedOutputStream);
	}

	static
	{
		defaultInstance = new RouteProtoBuf$Route(true);
		defaultInstance.initFields();
	}
}
