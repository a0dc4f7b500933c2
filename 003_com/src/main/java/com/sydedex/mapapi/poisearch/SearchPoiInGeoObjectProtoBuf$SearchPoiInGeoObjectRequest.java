/*
 * Holds an immutable search request with two required fields, a nested Common message and an XML
 * string, and converts it to and from the Protocol Buffers wire format. The field values and the
 * presence bits in bitField0_ are package-visible. This class only gives them defaults, so
 * same-package code fills them before the object is handed out. Parsing always runs through a
 * fresh builder and buildParsed. Writing asks getSerializedSize first, then emits the present
 * fields by ascending number, followed by the unknown fields. Validity and size are each computed
 * once and cached.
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
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest extends
    GeneratedMessage
    implements SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequestOrBuilder {
  // Use SearchPoiInGeoObjectRequest.newBuilder() to construct.
  SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest(SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder builder) {
    super(builder);
  }
  /**
   * Used by the static initializer to build the default instance; the flag is ignored and
   * initFields supplies the values afterwards.
   */
  private SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest(boolean noInit) {}
  
  /**
   * Shared empty message: bitField0_ stays zero, so every has method on it returns false while the
   * getters return the defaults from initFields.
   */
  private static final SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest defaultInstance;
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest getDefaultInstance() {
    return defaultInstance;
  }
  
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchPoiInGeoObjectRequest_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchPoiInGeoObjectRequest_fieldAccessorTable;
  }
  
  /**
   * Presence bits: 0x1 means common is set and 0x2 means spatialXml is set. The getters return
   * values either way, so only the has methods tell a set empty value from an absent one.
   */
  int bitField0_;
  // required .Common common = 1;
  public static final int COMMON_FIELD_NUMBER = 1;
  CommonProtoBuf$Common common_;
  public boolean hasCommon() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * On the default instance this is Common's own default instance, not null.
   */
  public CommonProtoBuf$Common getCommon() {
    return common_;
  }
  public CommonProtoBuf$CommonOrBuilder getCommonOrBuilder() {
    return common_;
  }
  
  // required string spatialXml = 2;
  public static final int SPATIALXML_FIELD_NUMBER = 2;
  /**
   * Holds either a String or the raw ByteString read from the wire; the two accessors below
   * convert lazily and cache whichever form they produce.
   */
  Object spatialXml_;
  public boolean hasSpatialXml() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes raw bytes as UTF-8 on demand and keeps the String only when the bytes are valid UTF-8.
   * Malformed bytes therefore stay raw and are written back unchanged rather than as lossy decoded
   * text.
   */
  public String getSpatialXml() {
    Object ref = spatialXml_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        spatialXml_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a String to UTF-8 once and caches the ByteString for writeTo and getSerializedSize. A
   * later getSpatialXml decodes it again, so the field can switch forms without its value
   * changing.
   */
  private ByteString getSpatialXmlBytes() {
    Object ref = spatialXml_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      spatialXml_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Defaults for the default instance: the empty Common and an empty string; presence bits are
   * left clear.
   */
  private void initFields() {
    common_ = CommonProtoBuf$Common.getDefaultInstance();
    spatialXml_ = "";
  }
  /**
   * Tri-state cache: -1 not yet checked, 0 invalid, 1 valid. The result is reused on later calls,
   * so fields must not change after the first check.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Both required fields must be present, and common must itself be valid. For example, a
    // message with only spatialXml set returns false and caches 0.
    if (!hasCommon()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSpatialXml()) {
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
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before any output, so the size is already computed when fields are
    // written.
    getSerializedSize();
    // Only fields whose presence bit is set are written, in ascending field number. A set but
    // empty spatialXml still writes its tag and a zero length.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, common_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSpatialXmlBytes());
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Cached after the first call. Example: with only spatialXml = "abc" set and no unknown fields,
   * computeBytesSize gives one tag byte, one length byte and three data bytes, so 5.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, common_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getSpatialXmlBytes());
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
   * Every parse overload starts from a new empty builder, merges the input and finishes with
   * buildParsed, so parsing never touches an existing message.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  /**
   * Reads one length-prefixed message. It returns null, not an exception, when mergeDelimitedFrom
   * returns false, which the library does for a stream already at its end.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder newBuilder() { return SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder.create(); }
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields into a new builder; the prototype itself is left as it is.
   */
  public static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder newBuilder(SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Builder tied to a parent, used when this message is edited as a nested field inside another
   * builder.
   */
  @Override
  protected SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder builder = new SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder(parent);
    return builder;
  }
  
  static {
    // Runs at class load: the no-init constructor plus initFields gives a message with default
    // values and no presence bits.
    defaultInstance = new SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest(true);
    defaultInstance.initFields();
  }
  
  // @@protoc_insertion_point(class_scope:SearchPoiInGeoObjectRequest)
}
