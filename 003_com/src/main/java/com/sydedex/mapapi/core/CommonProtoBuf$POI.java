package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message POI; fields: id=1, x=2, y=3, title=4, snippet=5, adCode=6, tel=7, typeCode=8, type=9, xmlNode=10, distance=11.
 * An instance does not change after it is built.
 */
public final class CommonProtoBuf$POI extends GeneratedMessage implements CommonProtoBuf$POIOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final CommonProtoBuf$POI defaultInstance = new CommonProtoBuf$POI(true);
  public static final int ID_FIELD_NUMBER = 1;
  public static final int X_FIELD_NUMBER = 2;
  public static final int Y_FIELD_NUMBER = 3;
  public static final int TITLE_FIELD_NUMBER = 4;
  public static final int SNIPPET_FIELD_NUMBER = 5;
  public static final int ADCODE_FIELD_NUMBER = 6;
  public static final int TEL_FIELD_NUMBER = 7;
  public static final int TYPECODE_FIELD_NUMBER = 8;
  public static final int TYPE_FIELD_NUMBER = 9;
  public static final int XMLNODE_FIELD_NUMBER = 10;
  public static final int DISTANCE_FIELD_NUMBER = 11;
  int bitField0_;
  Object id_;
  Object x_;
  Object y_;
  Object title_;
  Object snippet_;
  Object adCode_;
  Object tel_;
  Object typeCode_;
  Object type_;
  Object xmlNode_;
  Object distance_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  CommonProtoBuf$POI(CommonProtoBuf$POI$Builder builder) {
    super(builder);
  }

  private CommonProtoBuf$POI(boolean noInit) {
  }

  private void initFields() {
    id_ = "";
    x_ = "";
    y_ = "";
    title_ = "";
    snippet_ = "";
    adCode_ = "";
    tel_ = "";
    typeCode_ = "";
    type_ = "";
    xmlNode_ = "";
    distance_ = "";
  }

  public static CommonProtoBuf$POI getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public CommonProtoBuf$POI getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.internal_static_POI_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoBuf.internal_static_POI_fieldAccessorTable;
  }

  public boolean hasId() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    id_ = s;
    return s;
  }

  private ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      id_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasX() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getX() {
    Object ref = x_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    x_ = s;
    return s;
  }

  private ByteString getXBytes() {
    Object ref = x_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      x_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasY() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getY() {
    Object ref = y_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    y_ = s;
    return s;
  }

  private ByteString getYBytes() {
    Object ref = y_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      y_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasTitle() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    title_ = s;
    return s;
  }

  private ByteString getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasSnippet() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getSnippet() {
    Object ref = snippet_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    snippet_ = s;
    return s;
  }

  private ByteString getSnippetBytes() {
    Object ref = snippet_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      snippet_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasAdCode() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getAdCode() {
    Object ref = adCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    adCode_ = s;
    return s;
  }

  private ByteString getAdCodeBytes() {
    Object ref = adCode_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      adCode_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasTel() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getTel() {
    Object ref = tel_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    tel_ = s;
    return s;
  }

  private ByteString getTelBytes() {
    Object ref = tel_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      tel_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasTypeCode() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getTypeCode() {
    Object ref = typeCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    typeCode_ = s;
    return s;
  }

  private ByteString getTypeCodeBytes() {
    Object ref = typeCode_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      typeCode_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasType() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getType() {
    Object ref = type_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    type_ = s;
    return s;
  }

  private ByteString getTypeBytes() {
    Object ref = type_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      type_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasXmlNode() {
    return (bitField0_ & 0x00000200) != 0;
  }

  public String getXmlNode() {
    Object ref = xmlNode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    xmlNode_ = s;
    return s;
  }

  private ByteString getXmlNodeBytes() {
    Object ref = xmlNode_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      xmlNode_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasDistance() {
    return (bitField0_ & 0x00000400) != 0;
  }

  public String getDistance() {
    Object ref = distance_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    distance_ = s;
    return s;
  }

  private ByteString getDistanceBytes() {
    Object ref = distance_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      distance_ = b;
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
    memoizedIsInitialized = (byte) (initialized ? 1 : 0);
    return initialized;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (hasId()) {
      output.writeBytes(1, getIdBytes());
    }
    if (hasX()) {
      output.writeBytes(2, getXBytes());
    }
    if (hasY()) {
      output.writeBytes(3, getYBytes());
    }
    if (hasTitle()) {
      output.writeBytes(4, getTitleBytes());
    }
    if (hasSnippet()) {
      output.writeBytes(5, getSnippetBytes());
    }
    if (hasAdCode()) {
      output.writeBytes(6, getAdCodeBytes());
    }
    if (hasTel()) {
      output.writeBytes(7, getTelBytes());
    }
    if (hasTypeCode()) {
      output.writeBytes(8, getTypeCodeBytes());
    }
    if (hasType()) {
      output.writeBytes(9, getTypeBytes());
    }
    if (hasXmlNode()) {
      output.writeBytes(10, getXmlNodeBytes());
    }
    if (hasDistance()) {
      output.writeBytes(11, getDistanceBytes());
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
    if (hasId()) {
      size += CodedOutputStream.computeBytesSize(1, getIdBytes());
    }
    if (hasX()) {
      size += CodedOutputStream.computeBytesSize(2, getXBytes());
    }
    if (hasY()) {
      size += CodedOutputStream.computeBytesSize(3, getYBytes());
    }
    if (hasTitle()) {
      size += CodedOutputStream.computeBytesSize(4, getTitleBytes());
    }
    if (hasSnippet()) {
      size += CodedOutputStream.computeBytesSize(5, getSnippetBytes());
    }
    if (hasAdCode()) {
      size += CodedOutputStream.computeBytesSize(6, getAdCodeBytes());
    }
    if (hasTel()) {
      size += CodedOutputStream.computeBytesSize(7, getTelBytes());
    }
    if (hasTypeCode()) {
      size += CodedOutputStream.computeBytesSize(8, getTypeCodeBytes());
    }
    if (hasType()) {
      size += CodedOutputStream.computeBytesSize(9, getTypeBytes());
    }
    if (hasXmlNode()) {
      size += CodedOutputStream.computeBytesSize(10, getXmlNodeBytes());
    }
    if (hasDistance()) {
      size += CodedOutputStream.computeBytesSize(11, getDistanceBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static CommonProtoBuf$POI parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static CommonProtoBuf$POI parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static CommonProtoBuf$POI$Builder newBuilder() {
    return CommonProtoBuf$POI$Builder.create();
  }

  public static CommonProtoBuf$POI$Builder newBuilder(CommonProtoBuf$POI prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public CommonProtoBuf$POI$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected CommonProtoBuf$POI$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new CommonProtoBuf$POI$Builder(parent);
  }

  @Override
  public CommonProtoBuf$POI$Builder toBuilder() {
    return newBuilder(this);
  }
}
