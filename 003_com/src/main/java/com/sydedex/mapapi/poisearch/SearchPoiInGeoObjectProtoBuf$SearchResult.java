/*
 * Wraps a repeated list of POI messages as one message and converts it to and from the Protocol
 * Buffers wire format. A repeated field carries no presence bit, so the list is all the state, and
 * it is empty on the default instance. The constructor assigns nothing, so the list is set by
 * same-package code. The wrapper is valid only when every POI is valid, and each POI is written as
 * its own field-1 entry in list order. Validity and size are computed once and cached.
 */
package com.sydedex.mapapi.poisearch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class SearchPoiInGeoObjectProtoBuf$SearchResult extends
    GeneratedMessage
    implements SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder {
  // Use SearchResult.newBuilder() to construct.
  SearchPoiInGeoObjectProtoBuf$SearchResult(SearchPoiInGeoObjectProtoBuf$SearchResult$Builder builder) {
    super(builder);
  }
  private SearchPoiInGeoObjectProtoBuf$SearchResult(boolean noInit) {}
  
  /**
   * Shared instance whose list is empty.
   */
  private static final SearchPoiInGeoObjectProtoBuf$SearchResult defaultInstance;
  public static SearchPoiInGeoObjectProtoBuf$SearchResult getDefaultInstance() {
    return defaultInstance;
  }
  
  public SearchPoiInGeoObjectProtoBuf$SearchResult getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchResult_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchResult_fieldAccessorTable;
  }
  
  // repeated .POI poi = 1;
  public static final int POI_FIELD_NUMBER = 1;
  /**
   * Returned as is by getPoiList and getPoiOrBuilderList, so callers see this exact list. On the
   * default instance it is Collections.emptyList, which throws on any change.
   */
  List<CommonProtoBuf$POI> poi_;
  public List<CommonProtoBuf$POI> getPoiList() {
    return poi_;
  }
  public List<? extends CommonProtoBuf$POIOrBuilder> 
      getPoiOrBuilderList() {
    return poi_;
  }
  public int getPoiCount() {
    return poi_.size();
  }
  /**
   * The index must lie in 0 to getPoiCount() - 1; outside that range the list's get throws
   * IndexOutOfBoundsException.
   */
  public CommonProtoBuf$POI getPoi(int index) {
    return poi_.get(index);
  }
  public CommonProtoBuf$POIOrBuilder getPoiOrBuilder(
      int index) {
    return poi_.get(index);
  }
  
  /**
   * Immutable empty list for the default instance.
   */
  private void initFields() {
    poi_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Stops at the first invalid POI and caches 0. An empty list passes, so the default instance
    // is valid.
    for (int i = 0; i < getPoiCount(); i++) {
      if (!getPoi(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before any output begins.
    getSerializedSize();
    // Each element becomes a separate field-1 record in list order; a duplicate element is written
    // twice and reads back as two entries.
    for (int i = 0; i < poi_.size(); i++) {
      output.writeMessage(1, poi_.get(i));
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Example: two POIs of 10 and 200 encoded bytes cost 1 + 1 + 10 and 1 + 2 + 200 bytes, because a
   * length over 127 needs a two-byte varint. The total is 215 plus any unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    for (int i = 0; i < poi_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, poi_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each overload merges the input into a new builder and finishes with buildParsed.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Returns null rather than throwing when mergeDelimitedFrom returns false at the end of the
   * stream.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseDelimitedFrom(InputStream input)
      throws IOException {
    SearchPoiInGeoObjectProtoBuf$SearchResult$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    SearchPoiInGeoObjectProtoBuf$SearchResult$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static SearchPoiInGeoObjectProtoBuf$SearchResult$Builder newBuilder() { return SearchPoiInGeoObjectProtoBuf$SearchResult$Builder.create(); }
  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's list into a fresh builder; the prototype keeps its own list.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchResult$Builder newBuilder(SearchPoiInGeoObjectProtoBuf$SearchResult prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder toBuilder() { return newBuilder(this); }
  
  @Override
  protected SearchPoiInGeoObjectProtoBuf$SearchResult$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    SearchPoiInGeoObjectProtoBuf$SearchResult$Builder builder = new SearchPoiInGeoObjectProtoBuf$SearchResult$Builder(parent);
    return builder;
  }
  
  static {
    // Built at class load with the empty list from initFields.
    defaultInstance = new SearchPoiInGeoObjectProtoBuf$SearchResult(true);
    defaultInstance.initFields();
  }
  
  // @@protoc_insertion_point(class_scope:SearchResult)
}
