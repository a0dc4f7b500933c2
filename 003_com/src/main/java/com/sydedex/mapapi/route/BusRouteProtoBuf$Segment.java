package com.sydedex.mapapi.route;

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
 * Message Segment; fields: text=1, coor=2, length=3, driveTime=4.
 * An instance does not change after it is built.
 */
public final class BusRouteProtoBuf$Segment extends GeneratedMessage implements BusRouteProtoBuf$SegmentOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final BusRouteProtoBuf$Segment defaultInstance = new BusRouteProtoBuf$Segment(true);
  public static final int TEXT_FIELD_NUMBER = 1;
  public static final int COOR_FIELD_NUMBER = 2;
  public static final int LENGTH_FIELD_NUMBER = 3;
  public static final int DRIVETIME_FIELD_NUMBER = 4;
  int bitField0_;
  Object text_;
  Object coor_;
  Object length_;
  Object driveTime_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  BusRouteProtoBuf$Segment(BusRouteProtoBuf$Segment$Builder builder) {
    super(builder);
  }

  private BusRouteProtoBuf$Segment(boolean noInit) {
  }

  private void initFields() {
    text_ = "";
    coor_ = "";
    length_ = "";
    driveTime_ = "";
  }

  public static BusRouteProtoBuf$Segment getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public BusRouteProtoBuf$Segment getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_Segment_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_Segment_fieldAccessorTable;
  }

  public boolean hasText() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getText() {
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    text_ = s;
    return s;
  }

  private ByteString getTextBytes() {
    Object ref = text_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      text_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasCoor() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getCoor() {
    Object ref = coor_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    coor_ = s;
    return s;
  }

  private ByteString getCoorBytes() {
    Object ref = coor_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      coor_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasLength() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getLength() {
    Object ref = length_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    length_ = s;
    return s;
  }

  private ByteString getLengthBytes() {
    Object ref = length_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      length_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasDriveTime() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getDriveTime() {
    Object ref = driveTime_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    driveTime_ = s;
    return s;
  }

  private ByteString getDriveTimeBytes() {
    Object ref = driveTime_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      driveTime_ = b;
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
    if (hasText()) {
      output.writeBytes(1, getTextBytes());
    }
    if (hasCoor()) {
      output.writeBytes(2, getCoorBytes());
    }
    if (hasLength()) {
      output.writeBytes(3, getLengthBytes());
    }
    if (hasDriveTime()) {
      output.writeBytes(4, getDriveTimeBytes());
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
    if (hasText()) {
      size += CodedOutputStream.computeBytesSize(1, getTextBytes());
    }
    if (hasCoor()) {
      size += CodedOutputStream.computeBytesSize(2, getCoorBytes());
    }
    if (hasLength()) {
      size += CodedOutputStream.computeBytesSize(3, getLengthBytes());
    }
    if (hasDriveTime()) {
      size += CodedOutputStream.computeBytesSize(4, getDriveTimeBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BusRouteProtoBuf$Segment parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static BusRouteProtoBuf$Segment parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static BusRouteProtoBuf$Segment$Builder newBuilder() {
    return BusRouteProtoBuf$Segment$Builder.create();
  }

  public static BusRouteProtoBuf$Segment$Builder newBuilder(BusRouteProtoBuf$Segment prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public BusRouteProtoBuf$Segment$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected BusRouteProtoBuf$Segment$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new BusRouteProtoBuf$Segment$Builder(parent);
  }

  @Override
  public BusRouteProtoBuf$Segment$Builder toBuilder() {
    return newBuilder(this);
  }
}
