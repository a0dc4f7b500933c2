/*
 * Holds a bus-line request as a protobuf message: a nested Common message plus seven string
 * fields, with one presence bit per field in bitField0_. Instances come from the builder or from
 * the parseFrom overloads, which merge input into a fresh builder and call buildParsed. Each
 * string field stores either a String or a ByteString and converts lazily to whichever form a
 * caller needs, caching the result in the same field. writeTo and getSerializedSize both emit only
 * fields whose presence bit is set, in field-number order, followed by unknown fields.
 * isInitialized requires common and cityCode to be present and common to be initialized itself.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

import java.io.IOException;

public  final class BusLineProtoBuf$BusLineRequest extends
		GeneratedMessage implements BusLineProtoBuf$BusLineRequestOrBuilder {
	// Use BusLineRequest.newBuilder() to construct.
	BusLineProtoBuf$BusLineRequest(
			BusLineProtoBuf$BusLineRequest$Builder itsBuilder) {
		super(itsBuilder);
	}

	/**
	 * Used only by the static block to build the default instance; object fields stay null until
	 * initFields runs.
	 */
	private BusLineProtoBuf$BusLineRequest(boolean noInit) {
	}

	/**
	 * Shared empty message returned by both default-instance getters; its presence bits are all
	 * zero, so every has* method returns false while the getters return "" or the Common default.
	 */
	private static final BusLineProtoBuf$BusLineRequest defaultInstance;

	public static BusLineProtoBuf$BusLineRequest getDefaultInstance() {
		return defaultInstance;
	}

	public BusLineProtoBuf$BusLineRequest getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return BusLineProtoBuf.internal_static_BusLineRequest_descriptor;
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return BusLineProtoBuf.internal_static_BusLineRequest_fieldAccessorTable;
	}

	/**
	 * Presence bits in field-number order: 0x01 is common, 0x02 cityCode, and so on up to 0x80 for
	 * resData. For example, a message with only common and cityCode set holds 0x03.
	 */
	int bitField0_;
	public static final int COMMON_FIELD_NUMBER = 1;
	CommonProtoBuf$Common common_;

	public boolean hasCommon() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public CommonProtoBuf$Common getCommon() {
		return common_;
	}

	public CommonProtoBuf$CommonOrBuilder getCommonOrBuilder() {
		return common_;
	}

	public static final int CITYCODE_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or a ByteString; the two methods below convert between the forms on
	 * demand.
	 */
	Object cityCode_;

	public boolean hasCityCode() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	/**
	 * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
	 * Invalid bytes are therefore decoded again on every call, and the original bytes stay in
	 * place for serialization.
	 */
	public String getCityCode() {
		Object ref = cityCode_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				cityCode_ = s;
			}
			return s;
		}
	}

	/**
	 * Encodes the String and replaces it with the ByteString, so a later getCityCode decodes
	 * again. writeTo and getSerializedSize both read the field through this method.
	 */
	private ByteString getCityCodeBytes() {
		Object ref = cityCode_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			cityCode_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int IDS_FIELD_NUMBER = 3;
	Object ids_;

	public boolean hasIds() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	/**
	 * Uses the same lazy String/ByteString caching as getCityCode. The remaining string getters
	 * and *Bytes helpers below repeat this pattern for their own fields.
	 */
	public String getIds() {
		Object ref = ids_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				ids_ = s;
			}
			return s;
		}
	}

	private ByteString getIdsBytes() {
		Object ref = ids_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			ids_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int BUSNAME_FIELD_NUMBER = 4;
	Object busName_;

	public boolean hasBusName() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public String getBusName() {
		Object ref = busName_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				busName_ = s;
			}
			return s;
		}
	}

	private ByteString getBusNameBytes() {
		Object ref = busName_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			busName_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int STATIONNAME_FIELD_NUMBER = 5;
	Object stationName_;

	public boolean hasStationName() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	public String getStationName() {
		Object ref = stationName_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				stationName_ = s;
			}
			return s;
		}
	}

	private ByteString getStationNameBytes() {
		Object ref = stationName_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			stationName_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int NUMBER_FIELD_NUMBER = 6;
	Object number_;

	public boolean hasNumber() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	public String getNumber() {
		Object ref = number_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				number_ = s;
			}
			return s;
		}
	}

	private ByteString getNumberBytes() {
		Object ref = number_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			number_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int BATCH_FIELD_NUMBER = 7;
	Object batch_;

	public boolean hasBatch() {
		return ((bitField0_ & 0x00000040) == 0x00000040);
	}

	public String getBatch() {
		Object ref = batch_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				batch_ = s;
			}
			return s;
		}
	}

	private ByteString getBatchBytes() {
		Object ref = batch_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			batch_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int RESDATA_FIELD_NUMBER = 8;
	Object resData_;

	public boolean hasResData() {
		return ((bitField0_ & 0x00000080) == 0x00000080);
	}

	/**
	 * The last string field, behind presence bit 0x80 and field number 8.
	 */
	public String getResData() {
		Object ref = resData_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				resData_ = s;
			}
			return s;
		}
	}

	private ByteString getResDataBytes() {
		Object ref = resData_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			resData_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Sets default values without touching bitField0_, so these defaults never count as present
	 * and are never serialized.
	 */
	private void initFields() {
		common_ = CommonProtoBuf$Common.getDefaultInstance();
		cityCode_ = "";
		ids_ = "";
		busName_ = "";
		stationName_ = "";
		number_ = "";
		batch_ = "";
		resData_ = "";
	}

	/**
	 * -1 means not yet computed, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * The result is cached after the first call. For example, a message with common set but no
	 * cityCode returns false and stores 0. Later calls then return false without running the
	 * checks again.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		if (!hasCommon()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasCityCode()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!getCommon().isInitialized()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Computes and memoizes sizes before writing, including common_'s size, which writeMessage
		// needs for its length prefix.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeMessage(1, common_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getCityCodeBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getIdsBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeBytes(4, getBusNameBytes());
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeBytes(5, getStationNameBytes());
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeBytes(6, getNumberBytes());
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			output.writeBytes(7, getBatchBytes());
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			output.writeBytes(8, getResDataBytes());
		}
		// Unknown fields kept from parsing are written after all known fields.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Computed once and then reused. The cached value is correct only while the fields stay
	 * unchanged after the first call.
	 */
	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// computeMessageSize counts the tag, the length prefix and the nested message's own
			// size.
			size += CodedOutputStream.computeMessageSize(1, common_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// Each bytes field costs its tag, a varint length and the data. For example, a 3-byte
			// cityCode on field 2 takes 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
			size += CodedOutputStream.computeBytesSize(2, getCityCodeBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getIdsBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeBytesSize(4, getBusNameBytes());
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeBytesSize(5, getStationNameBytes());
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeBytesSize(6, getNumberBytes());
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			size += CodedOutputStream.computeBytesSize(7, getBatchBytes());
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			size += CodedOutputStream.computeBytesSize(8, getResDataBytes());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		// Hands Java serialization off to GeneratedMessage's own replacement.
		return super.writeReplace();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		// Every parseFrom overload merges the input into a new builder and finishes with
		// buildParsed. Malformed input makes mergeFrom throw, and that exception reaches the
		// caller.
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(data)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(data, extensionRegistry)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(data)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(data, extensionRegistry)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(
			java.io.InputStream input)
					throws IOException {
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(input)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(
			java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(input, extensionRegistry)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseDelimitedFrom(
			java.io.InputStream input)
					throws IOException {
		BusLineProtoBuf$BusLineRequest$Builder builder = newBuilder();
		// mergeDelimitedFrom returns false when the stream ends before a length prefix. In that
		// case the caller gets null instead of an empty message.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static BusLineProtoBuf$BusLineRequest parseDelimitedFrom(
			java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
		BusLineProtoBuf$BusLineRequest$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(
			CodedInputStream input)
					throws IOException {
		return ((BusLineProtoBuf$BusLineRequest$Builder) newBuilder()
				.mergeFrom(input)).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest parseFrom(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static BusLineProtoBuf$BusLineRequest$Builder newBuilder() {
		return BusLineProtoBuf$BusLineRequest$Builder.create();
	}

	public BusLineProtoBuf$BusLineRequest$Builder newBuilderForType() {
		return newBuilder();
	}

	public static BusLineProtoBuf$BusLineRequest$Builder newBuilder(BusLineProtoBuf$BusLineRequest prototype) {
		// Copies the prototype's set fields into a new builder; toBuilder relies on this.
		return newBuilder().mergeFrom(prototype);
	}

	public BusLineProtoBuf$BusLineRequest$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected BusLineProtoBuf$BusLineRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// The parent builder gets change notifications when this builder is nested inside another
		// message's builder.
		BusLineProtoBuf$BusLineRequest$Builder builder = new BusLineProtoBuf$BusLineRequest$Builder(parent);
		return builder;
	}

	static {
		// initFields must follow the noInit constructor. Without it the string fields stay null,
		// and a getter such as getCityCode would throw NullPointerException when it calls
		// toStringUtf8 on a null ByteString.
		defaultInstance = new BusLineProtoBuf$BusLineRequest(true);
		defaultInstance.initFields();
	}
}
