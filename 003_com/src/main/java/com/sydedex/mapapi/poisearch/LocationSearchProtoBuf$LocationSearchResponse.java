package com.sydedex.mapapi.poisearch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.CommonProtoBuf$SpellcorrectOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message LocationSearchResponse; fields: searchtime=1, cache=2, count=3, record=4, bounds=5, total=6, cenpoi=7, searchResult=8, spellcorrect=9.
 * An instance does not change after it is built.
 */
public final class LocationSearchProtoBuf$LocationSearchResponse extends GeneratedMessage implements LocationSearchProtoBuf$LocationSearchResponseOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final LocationSearchProtoBuf$LocationSearchResponse defaultInstance = new LocationSearchProtoBuf$LocationSearchResponse(true);
  public static final int SEARCHTIME_FIELD_NUMBER = 1;
  public static final int CACHE_FIELD_NUMBER = 2;
  public static final int COUNT_FIELD_NUMBER = 3;
  public static final int RECORD_FIELD_NUMBER = 4;
  public static final int BOUNDS_FIELD_NUMBER = 5;
  public static final int TOTAL_FIELD_NUMBER = 6;
  public static final int CENPOI_FIELD_NUMBER = 7;
  public static final int SEARCHRESULT_FIELD_NUMBER = 8;
  public static final int SPELLCORRECT_FIELD_NUMBER = 9;
  int bitField0_;
  Object searchtime_;
  Object cache_;
  int count_;
  int record_;
  Object bounds_;
  int total_;
  CommonProtoBuf$POI cenpoi_;
  SearchPoiInGeoObjectProtoBuf$SearchResult searchResult_;
  CommonProtoBuf$Spellcorrect spellcorrect_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  LocationSearchProtoBuf$LocationSearchResponse(LocationSearchProtoBuf$LocationSearchResponse$Builder builder) {
    super(builder);
  }

  private LocationSearchProtoBuf$LocationSearchResponse(boolean noInit) {
  }

  private void initFields() {
    searchtime_ = "";
    cache_ = "";
    count_ = 0;
    record_ = 0;
    bounds_ = "";
    total_ = 0;
    cenpoi_ = CommonProtoBuf$POI.getDefaultInstance();
    searchResult_ = SearchPoiInGeoObjectProtoBuf$SearchResult.getDefaultInstance();
    spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
  }

  public static LocationSearchProtoBuf$LocationSearchResponse getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return LocationSearchProtoBuf.internal_static_LocationSearchResponse_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return LocationSearchProtoBuf.internal_static_LocationSearchResponse_fieldAccessorTable;
  }

  public boolean hasSearchtime() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getSearchtime() {
    Object ref = searchtime_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    searchtime_ = s;
    return s;
  }

  private ByteString getSearchtimeBytes() {
    Object ref = searchtime_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      searchtime_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasCache() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getCache() {
    Object ref = cache_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cache_ = s;
    return s;
  }

  private ByteString getCacheBytes() {
    Object ref = cache_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cache_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasCount() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public int getCount() {
    return count_;
  }

  public boolean hasRecord() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public int getRecord() {
    return record_;
  }

  public boolean hasBounds() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getBounds() {
    Object ref = bounds_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    bounds_ = s;
    return s;
  }

  private ByteString getBoundsBytes() {
    Object ref = bounds_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      bounds_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasTotal() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public int getTotal() {
    return total_;
  }

  public boolean hasCenpoi() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public CommonProtoBuf$POI getCenpoi() {
    return cenpoi_;
  }

  public CommonProtoBuf$POIOrBuilder getCenpoiOrBuilder() {
    return cenpoi_;
  }

  public boolean hasSearchResult() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult getSearchResult() {
    return searchResult_;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder getSearchResultOrBuilder() {
    return searchResult_;
  }

  public boolean hasSpellcorrect() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public CommonProtoBuf$Spellcorrect getSpellcorrect() {
    return spellcorrect_;
  }

  public CommonProtoBuf$SpellcorrectOrBuilder getSpellcorrectOrBuilder() {
    return spellcorrect_;
  }

  @Override
  public final boolean isInitialized() {
    if (memoizedIsInitialized != -1) {
      return memoizedIsInitialized == 1;
    }
    boolean initialized = true;
    initialized &= hasSearchtime();
    initialized &= hasCache();
    initialized &= !hasCenpoi() || getCenpoi().isInitialized();
    initialized &= !hasSearchResult() || getSearchResult().isInitialized();
    initialized &= !hasSpellcorrect() || getSpellcorrect().isInitialized();
    memoizedIsInitialized = (byte) (initialized ? 1 : 0);
    return initialized;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (hasSearchtime()) {
      output.writeBytes(1, getSearchtimeBytes());
    }
    if (hasCache()) {
      output.writeBytes(2, getCacheBytes());
    }
    if (hasCount()) {
      output.writeInt32(3, count_);
    }
    if (hasRecord()) {
      output.writeInt32(4, record_);
    }
    if (hasBounds()) {
      output.writeBytes(5, getBoundsBytes());
    }
    if (hasTotal()) {
      output.writeInt32(6, total_);
    }
    if (hasCenpoi()) {
      output.writeMessage(7, cenpoi_);
    }
    if (hasSearchResult()) {
      output.writeMessage(8, searchResult_);
    }
    if (hasSpellcorrect()) {
      output.writeMessage(9, spellcorrect_);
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
    if (hasSearchtime()) {
      size += CodedOutputStream.computeBytesSize(1, getSearchtimeBytes());
    }
    if (hasCache()) {
      size += CodedOutputStream.computeBytesSize(2, getCacheBytes());
    }
    if (hasCount()) {
      size += CodedOutputStream.computeInt32Size(3, count_);
    }
    if (hasRecord()) {
      size += CodedOutputStream.computeInt32Size(4, record_);
    }
    if (hasBounds()) {
      size += CodedOutputStream.computeBytesSize(5, getBoundsBytes());
    }
    if (hasTotal()) {
      size += CodedOutputStream.computeInt32Size(6, total_);
    }
    if (hasCenpoi()) {
      size += CodedOutputStream.computeMessageSize(7, cenpoi_);
    }
    if (hasSearchResult()) {
      size += CodedOutputStream.computeMessageSize(8, searchResult_);
    }
    if (hasSpellcorrect()) {
      size += CodedOutputStream.computeMessageSize(9, spellcorrect_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static LocationSearchProtoBuf$LocationSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static LocationSearchProtoBuf$LocationSearchResponse parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LocationSearchProtoBuf$LocationSearchResponse$Builder newBuilder() {
    return LocationSearchProtoBuf$LocationSearchResponse$Builder.create();
  }

  public static LocationSearchProtoBuf$LocationSearchResponse$Builder newBuilder(LocationSearchProtoBuf$LocationSearchResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected LocationSearchProtoBuf$LocationSearchResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new LocationSearchProtoBuf$LocationSearchResponse$Builder(parent);
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse$Builder toBuilder() {
    return newBuilder(this);
  }
}
