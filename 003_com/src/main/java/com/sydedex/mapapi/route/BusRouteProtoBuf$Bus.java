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
 * Message Bus; fields: bounds=1, expense=2, footEndLength=3, segment=4.
 * An instance does not change after it is built.
 */
public final class BusRouteProtoBuf$Bus extends GeneratedMessage implements BusRouteProtoBuf$BusOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final BusRouteProtoBuf$Bus defaultInstance = new BusRouteProtoBuf$Bus(true);
  public static final int BOUNDS_FIELD_NUMBER = 1;
  public static final int EXPENSE_FIELD_NUMBER = 2;
  public static final int FOOTENDLENGTH_FIELD_NUMBER = 3;
  public static final int SEGMENT_FIELD_NUMBER = 4;
  int bitField0_;
  Object bounds_;
  Object expense_;
  Object footEndLength_;
  List<BusRouteProtoBuf$Segment> segment_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  BusRouteProtoBuf$Bus(BusRouteProtoBuf$Bus$Builder builder) {
    super(builder);
  }

  private BusRouteProtoBuf$Bus(boolean noInit) {
  }

  private void initFields() {
    bounds_ = "";
    expense_ = "";
    footEndLength_ = "";
    segment_ = Collections.emptyList();
  }

  public static BusRouteProtoBuf$Bus getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public BusRouteProtoBuf$Bus getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_Bus_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_Bus_fieldAccessorTable;
  }

  public boolean hasBounds() {
    return (bitField0_ & 0x00000001) != 0;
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

  public boolean hasExpense() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getExpense() {
    Object ref = expense_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    expense_ = s;
    return s;
  }

  private ByteString getExpenseBytes() {
    Object ref = expense_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      expense_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasFootEndLength() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getFootEndLength() {
    Object ref = footEndLength_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    footEndLength_ = s;
    return s;
  }

  private ByteString getFootEndLengthBytes() {
    Object ref = footEndLength_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      footEndLength_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public List<BusRouteProtoBuf$Segment> getSegmentList() {
    return segment_;
  }

  public BusRouteProtoBuf$Segment getSegment(int index) {
    return segment_.get(index);
  }

  public int getSegmentCount() {
    return segment_.size();
  }

  public List<? extends BusRouteProtoBuf$SegmentOrBuilder> getSegmentOrBuilderList() {
    return segment_;
  }

  public BusRouteProtoBuf$SegmentOrBuilder getSegmentOrBuilder(int index) {
    return segment_.get(index);
  }

  @Override
  public final boolean isInitialized() {
    if (memoizedIsInitialized != -1) {
      return memoizedIsInitialized == 1;
    }
    boolean initialized = true;
    for (BusRouteProtoBuf$Segment item : segment_) {
      initialized &= item.isInitialized();
    }
    memoizedIsInitialized = (byte) (initialized ? 1 : 0);
    return initialized;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (hasBounds()) {
      output.writeBytes(1, getBoundsBytes());
    }
    if (hasExpense()) {
      output.writeBytes(2, getExpenseBytes());
    }
    if (hasFootEndLength()) {
      output.writeBytes(3, getFootEndLengthBytes());
    }
    for (BusRouteProtoBuf$Segment item : segment_) {
      output.writeMessage(4, item);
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
    if (hasBounds()) {
      size += CodedOutputStream.computeBytesSize(1, getBoundsBytes());
    }
    if (hasExpense()) {
      size += CodedOutputStream.computeBytesSize(2, getExpenseBytes());
    }
    if (hasFootEndLength()) {
      size += CodedOutputStream.computeBytesSize(3, getFootEndLengthBytes());
    }
    for (BusRouteProtoBuf$Segment item : segment_) {
      size += CodedOutputStream.computeMessageSize(4, item);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static BusRouteProtoBuf$Bus parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static BusRouteProtoBuf$Bus parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static BusRouteProtoBuf$Bus$Builder newBuilder() {
    return BusRouteProtoBuf$Bus$Builder.create();
  }

  public static BusRouteProtoBuf$Bus$Builder newBuilder(BusRouteProtoBuf$Bus prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public BusRouteProtoBuf$Bus$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected BusRouteProtoBuf$Bus$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new BusRouteProtoBuf$Bus$Builder(parent);
  }

  @Override
  public BusRouteProtoBuf$Bus$Builder toBuilder() {
    return newBuilder(this);
  }
}
