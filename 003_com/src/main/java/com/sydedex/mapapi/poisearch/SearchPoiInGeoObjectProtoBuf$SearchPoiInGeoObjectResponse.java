/*
 * Holds an immutable search response and converts it to and from the Protocol Buffers wire format.
 * It has two required strings, four optional scalars or strings, and three optional nested
 * messages. Presence of each field is one bit in bitField0_, from 0x1 for searchtime up to 0x100
 * for spellcorrect, and getters return defaults when a bit is clear. String fields keep either a
 * String or raw bytes and convert lazily. Validity and serialized size are computed once and
 * cached, writeTo computes the size before writing, and parsing always goes through a fresh
 * builder and buildParsed.
 */
package com.sydedex.mapapi.poisearch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.CommonProtoBuf$SpellcorrectOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse extends
    GeneratedMessage
    implements SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponseOrBuilder {
  // Use SearchPoiInGeoObjectResponse.newBuilder() to construct.
  SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse(SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder builder) {
    super(builder);
  }
  private SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse(boolean noInit) {}
  
  /**
   * Shared empty response: no presence bits are set, so every has method returns false on it.
   */
  private static final SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse defaultInstance;
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse getDefaultInstance() {
    return defaultInstance;
  }
  
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchPoiInGeoObjectResponse_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchPoiInGeoObjectResponse_fieldAccessorTable;
  }
  
  /**
   * Field n uses bit 1 << (n - 1); for example, total (6) is 0x20 and cenpoi (7) is 0x40. A new
   * field needs the next free bit in its has method, writeTo and getSerializedSize together.
   */
  int bitField0_;
  // required string searchtime = 1;
  public static final int SEARCHTIME_FIELD_NUMBER = 1;
  /**
   * String or raw ByteString; getSearchtime and getSearchtimeBytes switch it between the two
   * forms.
   */
  Object searchtime_;
  public boolean hasSearchtime() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes raw bytes as UTF-8 and keeps the String only if the bytes were valid, so malformed
   * input is still written back byte for byte.
   */
  public String getSearchtime() {
    Object ref = searchtime_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        searchtime_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes once and caches the bytes, which both writeTo and getSerializedSize use.
   */
  private ByteString getSearchtimeBytes() {
    Object ref = searchtime_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      searchtime_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // required string cache = 2;
  public static final int CACHE_FIELD_NUMBER = 2;
  Object cache_;
  public boolean hasCache() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Same lazy conversion as getSearchtime. Cache is the second required string: an empty value
   * counts as present when its bit is set, but isInitialized fails when the bit is clear.
   */
  public String getCache() {
    Object ref = cache_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        cache_ = s;
      }
      return s;
    }
  }
  private ByteString getCacheBytes() {
    Object ref = cache_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      cache_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // optional int32 count = 3;
  public static final int COUNT_FIELD_NUMBER = 3;
  /**
   * Zero when absent; only hasCount tells an explicit 0 from no value. The same holds for record_
   * and total_.
   */
  int count_;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getCount() {
    return count_;
  }
  
  // optional int32 record = 4;
  public static final int RECORD_FIELD_NUMBER = 4;
  int record_;
  public boolean hasRecord() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getRecord() {
    return record_;
  }
  
  // optional string bounds = 5;
  public static final int BOUNDS_FIELD_NUMBER = 5;
  /**
   * Optional string with the same String-or-bytes storage; an absent bounds reads as an empty
   * string.
   */
  Object bounds_;
  public boolean hasBounds() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getBounds() {
    Object ref = bounds_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        bounds_ = s;
      }
      return s;
    }
  }
  private ByteString getBoundsBytes() {
    Object ref = bounds_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      bounds_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  // optional int32 total = 6;
  public static final int TOTAL_FIELD_NUMBER = 6;
  int total_;
  public boolean hasTotal() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getTotal() {
    return total_;
  }
  
  // optional .POI cenpoi = 7;
  public static final int CENPOI_FIELD_NUMBER = 7;
  /**
   * Optional nested POI. When unset, the getter returns POI's default instance rather than null,
   * and isInitialized checks it only when present.
   */
  CommonProtoBuf$POI cenpoi_;
  public boolean hasCenpoi() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public CommonProtoBuf$POI getCenpoi() {
    return cenpoi_;
  }
  public CommonProtoBuf$POIOrBuilder getCenpoiOrBuilder() {
    return cenpoi_;
  }
  
  // optional .SearchResult searchResult = 8;
  public static final int SEARCHRESULT_FIELD_NUMBER = 8;
  /**
   * Optional wrapper for the result POI list; like cenpoi, it is validated only when its bit is
   * set.
   */
  SearchPoiInGeoObjectProtoBuf$SearchResult searchResult_;
  public boolean hasSearchResult() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public SearchPoiInGeoObjectProtoBuf$SearchResult getSearchResult() {
    return searchResult_;
  }
  public SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder getSearchResultOrBuilder() {
    return searchResult_;
  }
  
  // optional .Spellcorrect spellcorrect = 9;
  public static final int SPELLCORRECT_FIELD_NUMBER = 9;
  /**
   * Optional, and unlike cenpoi and searchResult, isInitialized never checks it, so its own
   * validity does not affect the response's.
   */
  CommonProtoBuf$Spellcorrect spellcorrect_;
  public boolean hasSpellcorrect() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public CommonProtoBuf$Spellcorrect getSpellcorrect() {
    return spellcorrect_;
  }
  public CommonProtoBuf$SpellcorrectOrBuilder getSpellcorrectOrBuilder() {
    return spellcorrect_;
  }
  
  /**
   * Gives every field its default for the default instance: empty strings, zero numbers and the
   * nested types' default instances. Presence bits stay clear.
   */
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
  /**
   * Tri-state cache: -1 not yet checked, 0 invalid, 1 valid; the first answer is reused on later
   * calls.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Required fields come first: a response missing searchtime or cache is invalid whatever else
    // it holds. For example, with only count = 5 set it returns false and caches 0.
    if (!hasSearchtime()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCache()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Nested messages are checked only when present, so an unset cenpoi holding POI's default
    // instance never fails the check.
    if (hasCenpoi()) {
      if (!getCenpoi().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSearchResult()) {
      if (!getSearchResult().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the total size before any output begins.
    getSerializedSize();
    // Writes only present fields, in ascending field number from 1 to 9, and appends the unknown
    // fields kept from parsing last.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getSearchtimeBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getCacheBytes());
    }
    // int32 values go out as varints; a negative count is sign-extended and takes ten bytes.
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, count_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, record_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getBoundsBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeInt32(6, total_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeMessage(7, cenpoi_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(8, searchResult_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeMessage(9, spellcorrect_);
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Sums the encoded size of each present field plus the unknown fields, then caches the total.
   * Example: searchtime = "12", cache = "" and count = 5 give 4 + 2 + 2 = 8 bytes, since each tag
   * fits in one byte.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getSearchtimeBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getCacheBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(3, count_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, record_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getBoundsBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeInt32Size(6, total_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeMessageSize(7, cenpoi_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeMessageSize(8, searchResult_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeMessageSize(9, spellcorrect_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization goes through the base class's replacement object rather than this class's
   * fields.
   */
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Each overload parses into a new builder and then calls buildParsed; an extension registry,
   * when given, is passed to the merge step.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Returns null rather than throwing when mergeDelimitedFrom returns false, which the library
   * does for a stream already at its end.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder newBuilder() { return SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder.create(); }
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields into a fresh builder and leaves the prototype unchanged.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder newBuilder(SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Builder tied to a parent, used when this response is edited as a nested field inside another
   * builder.
   */
  @Override
  protected SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder builder = new SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder(parent);
    return builder;
  }
  
  static {
    // Built at class load with defaults only, so it has no presence bits set.
    defaultInstance = new SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse(true);
    defaultInstance.initFields();
  }
  
  // @@protoc_insertion_point(class_scope:SearchPoiInGeoObjectResponse)
}
