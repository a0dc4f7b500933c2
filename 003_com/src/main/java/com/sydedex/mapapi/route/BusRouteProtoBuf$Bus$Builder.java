package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Bus: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$Bus$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$Bus$Builder>
    implements BusRouteProtoBuf$BusOrBuilder {
  private int bitField0_;
  private Object bounds_ = "";
  private Object expense_ = "";
  private Object footEndLength_ = "";
  private List<BusRouteProtoBuf$Segment> segment_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_Bus_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_Bus_fieldAccessorTable;
  }

  BusRouteProtoBuf$Bus$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$Bus$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$Bus$Builder create() {
    return new BusRouteProtoBuf$Bus$Builder();
  }

  @Override
  public BusRouteProtoBuf$Bus$Builder clear() {
    super.clear();
    clearBounds();
    clearExpense();
    clearFootEndLength();
    clearSegment();
    return this;
  }

  @Override
  public BusRouteProtoBuf$Bus$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$Bus.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$Bus getDefaultInstanceForType() {
    return BusRouteProtoBuf$Bus.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$Bus build() {
    BusRouteProtoBuf$Bus result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$Bus buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$Bus result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$Bus buildPartial() {
    BusRouteProtoBuf$Bus result = new BusRouteProtoBuf$Bus(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.bounds_ = bounds_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.expense_ = expense_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.footEndLength_ = footEndLength_;
    result.segment_ = Collections.unmodifiableList(new ArrayList<BusRouteProtoBuf$Segment>(segment_));
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$Bus$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$Bus) {
      return mergeFrom((BusRouteProtoBuf$Bus) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder mergeFrom(BusRouteProtoBuf$Bus other) {
    if (other == BusRouteProtoBuf$Bus.getDefaultInstance()) {
      return this;
    }
    if (other.hasBounds()) {
      setBounds(other.getBounds());
    }
    if (other.hasExpense()) {
      setExpense(other.getExpense());
    }
    if (other.hasFootEndLength()) {
      setFootEndLength(other.getFootEndLength());
    }
    addAllSegment(other.getSegmentList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (BusRouteProtoBuf$Segment item : segment_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public BusRouteProtoBuf$Bus$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        case 10: {
          bitField0_ |= 0x00000001;
          bounds_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          expense_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          footEndLength_ = input.readBytes();
          break;
        }
        case 34: {
          BusRouteProtoBuf$Segment$Builder subBuilder = BusRouteProtoBuf$Segment.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addSegment(subBuilder.buildPartial());
          break;
        }
        default:
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
      }
    }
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

  public BusRouteProtoBuf$Bus$Builder setBounds(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    bounds_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder clearBounds() {
    bitField0_ &= ~0x00000001;
    bounds_ = getDefaultInstanceForType().getBounds();
    onChanged();
    return this;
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

  public BusRouteProtoBuf$Bus$Builder setExpense(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    expense_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder clearExpense() {
    bitField0_ &= ~0x00000002;
    expense_ = getDefaultInstanceForType().getExpense();
    onChanged();
    return this;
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

  public BusRouteProtoBuf$Bus$Builder setFootEndLength(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    footEndLength_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder clearFootEndLength() {
    bitField0_ &= ~0x00000004;
    footEndLength_ = getDefaultInstanceForType().getFootEndLength();
    onChanged();
    return this;
  }

  private void ensureSegmentIsMutable() {
    if (!(segment_ instanceof ArrayList)) {
      segment_ = new ArrayList<BusRouteProtoBuf$Segment>(segment_);
    }
  }

  public List<BusRouteProtoBuf$Segment> getSegmentList() {
    return Collections.unmodifiableList(segment_);
  }

  public int getSegmentCount() {
    return segment_.size();
  }

  public BusRouteProtoBuf$Segment getSegment(int index) {
    return segment_.get(index);
  }

  public BusRouteProtoBuf$Bus$Builder setSegment(int index, BusRouteProtoBuf$Segment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSegmentIsMutable();
    segment_.set(index, value);
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder addSegment(BusRouteProtoBuf$Segment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSegmentIsMutable();
    segment_.add(value);
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder addSegment(BusRouteProtoBuf$Segment$Builder builderForValue) {
    return addSegment(builderForValue.build());
  }

  public BusRouteProtoBuf$Bus$Builder addAllSegment(Iterable<? extends BusRouteProtoBuf$Segment> values) {
    for (BusRouteProtoBuf$Segment value : values) {
      addSegment(value);
    }
    return this;
  }

  public BusRouteProtoBuf$Bus$Builder clearSegment() {
    segment_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$SegmentOrBuilder getSegmentOrBuilder(int index) {
    return segment_.get(index);
  }

  public List<? extends BusRouteProtoBuf$SegmentOrBuilder> getSegmentOrBuilderList() {
    return Collections.unmodifiableList(segment_);
  }
}
