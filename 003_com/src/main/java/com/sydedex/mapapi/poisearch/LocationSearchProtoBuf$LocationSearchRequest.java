package com.sydedex.mapapi.poisearch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message LocationSearchRequest; fields: common=1, cityCode=2, searchName=3, searchType=4, number=5, batch=6, cenX=7, cenY=8, range=9.
 * An instance does not change after it is built.
 */
public final class LocationSearchProtoBuf$LocationSearchRequest extends GeneratedMessage implements LocationSearchProtoBuf$LocationSearchRequestOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final LocationSearchProtoBuf$LocationSearchRequest defaultInstance = new LocationSearchProtoBuf$LocationSearchRequest(true);
  public static final int COMMON_FIELD_NUMBER = 1;
  public static final int CITYCODE_FIELD_NUMBER = 2;
  public static final int SEARCHNAME_FIELD_NUMBER = 3;
  public static final int SEARCHTYPE_FIELD_NUMBER = 4;
  public static final int NUMBER_FIELD_NUMBER = 5;
  public static final int BATCH_FIELD_NUMBER = 6;
  public static final int CENX_FIELD_NUMBER = 7;
  public static final int CENY_FIELD_NUMBER = 8;
  public static final int RANGE_FIELD_NUMBER = 9;
  int bitField0_;
  CommonProtoBuf$Common common_;
  Object cityCode_;
  Object searchName_;
  Object searchType_;
  Object number_;
  Object batch_;
  Object cenX_;
  Object cenY_;
  Object range_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  LocationSearchProtoBuf$LocationSearchRequest(LocationSearchProtoBuf$LocationSearchRequest$Builder builder) {
    super(builder);
  }

  private LocationSearchProtoBuf$LocationSearchRequest(boolean noInit) {
  }

  private void initFields() {
    common_ = CommonProtoBuf$Common.getDefaultInstance();
    cityCode_ = "";
    searchName_ = "";
    searchType_ = "";
    number_ = "";
    batch_ = "";
    cenX_ = "";
    cenY_ = "";
    range_ = "";
  }

  public static LocationSearchProtoBuf$LocationSearchRequest getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return LocationSearchProtoBuf.internal_static_LocationSearchRequest_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return LocationSearchProtoBuf.internal_static_LocationSearchRequest_fieldAccessorTable;
  }

  public boolean hasCommon() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public CommonProtoBuf$Common getCommon() {
    return common_;
  }

  public CommonProtoBuf$CommonOrBuilder getCommonOrBuilder() {
    return common_;
  }

  public boolean hasCityCode() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getCityCode() {
    Object ref = cityCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cityCode_ = s;
    return s;
  }

  private ByteString getCityCodeBytes() {
    Object ref = cityCode_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cityCode_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasSearchName() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getSearchName() {
    Object ref = searchName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    searchName_ = s;
    return s;
  }

  private ByteString getSearchNameBytes() {
    Object ref = searchName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      searchName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasSearchType() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getSearchType() {
    Object ref = searchType_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    searchType_ = s;
    return s;
  }

  private ByteString getSearchTypeBytes() {
    Object ref = searchType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      searchType_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasNumber() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getNumber() {
    Object ref = number_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    number_ = s;
    return s;
  }

  private ByteString getNumberBytes() {
    Object ref = number_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      number_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasBatch() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getBatch() {
    Object ref = batch_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    batch_ = s;
    return s;
  }

  private ByteString getBatchBytes() {
    Object ref = batch_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      batch_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasCenX() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getCenX() {
    Object ref = cenX_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cenX_ = s;
    return s;
  }

  private ByteString getCenXBytes() {
    Object ref = cenX_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cenX_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasCenY() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getCenY() {
    Object ref = cenY_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cenY_ = s;
    return s;
  }

  private ByteString getCenYBytes() {
    Object ref = cenY_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cenY_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasRange() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getRange() {
    Object ref = range_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    range_ = s;
    return s;
  }

  private ByteString getRangeBytes() {
    Object ref = range_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      range_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  @Override
  public final boolean isInitialized() {
    if (memoizedIsInitialized != -1) {
      return memoizedIsInitialized == 1;
    }
    boolean initialized = true;
    initialized &= hasCommon();
    initialized &= !hasCommon() || getCommon().isInitialized();
    memoizedIsInitialized = (byte) (initialized ? 1 : 0);
    return initialized;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (hasCommon()) {
      output.writeMessage(1, common_);
    }
    if (hasCityCode()) {
      output.writeBytes(2, getCityCodeBytes());
    }
    if (hasSearchName()) {
      output.writeBytes(3, getSearchNameBytes());
    }
    if (hasSearchType()) {
      output.writeBytes(4, getSearchTypeBytes());
    }
    if (hasNumber()) {
      output.writeBytes(5, getNumberBytes());
    }
    if (hasBatch()) {
      output.writeBytes(6, getBatchBytes());
    }
    if (hasCenX()) {
      output.writeBytes(7, getCenXBytes());
    }
    if (hasCenY()) {
      output.writeBytes(8, getCenYBytes());
    }
    if (hasRange()) {
      output.writeBytes(9, getRangeBytes());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (hasCommon()) {
      size += CodedOutputStream.computeMessageSize(1, common_);
    }
    if (hasCityCode()) {
      size += CodedOutputStream.computeBytesSize(2, getCityCodeBytes());
    }
    if (hasSearchName()) {
      size += CodedOutputStream.computeBytesSize(3, getSearchNameBytes());
    }
    if (hasSearchType()) {
      size += CodedOutputStream.computeBytesSize(4, getSearchTypeBytes());
    }
    if (hasNumber()) {
      size += CodedOutputStream.computeBytesSize(5, getNumberBytes());
    }
    if (hasBatch()) {
      size += CodedOutputStream.computeBytesSize(6, getBatchBytes());
    }
    if (hasCenX()) {
      size += CodedOutputStream.computeBytesSize(7, getCenXBytes());
    }
    if (hasCenY()) {
      size += CodedOutputStream.computeBytesSize(8, getCenYBytes());
    }
    if (hasRange()) {
      size += CodedOutputStream.computeBytesSize(9, getRangeBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static LocationSearchProtoBuf$LocationSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static LocationSearchProtoBuf$LocationSearchRequest parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LocationSearchProtoBuf$LocationSearchRequest$Builder newBuilder() {
    return LocationSearchProtoBuf$LocationSearchRequest$Builder.create();
  }

  public static LocationSearchProtoBuf$LocationSearchRequest$Builder newBuilder(LocationSearchProtoBuf$LocationSearchRequest prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected LocationSearchProtoBuf$LocationSearchRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new LocationSearchProtoBuf$LocationSearchRequest$Builder(parent);
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest$Builder toBuilder() {
    return newBuilder(this);
  }
}
