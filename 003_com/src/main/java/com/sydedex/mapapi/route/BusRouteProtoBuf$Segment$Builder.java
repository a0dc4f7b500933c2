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
 * Builder of Segment: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$Segment$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$Segment$Builder>
    implements BusRouteProtoBuf$SegmentOrBuilder {
  private int bitField0_;
  private Object text_ = "";
  private Object coor_ = "";
  private Object length_ = "";
  private Object driveTime_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_Segment_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_Segment_fieldAccessorTable;
  }

  BusRouteProtoBuf$Segment$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$Segment$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$Segment$Builder create() {
    return new BusRouteProtoBuf$Segment$Builder();
  }

  @Override
  public BusRouteProtoBuf$Segment$Builder clear() {
    super.clear();
    clearText();
    clearCoor();
    clearLength();
    clearDriveTime();
    return this;
  }

  @Override
  public BusRouteProtoBuf$Segment$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$Segment.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$Segment getDefaultInstanceForType() {
    return BusRouteProtoBuf$Segment.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$Segment build() {
    BusRouteProtoBuf$Segment result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$Segment buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$Segment result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$Segment buildPartial() {
    BusRouteProtoBuf$Segment result = new BusRouteProtoBuf$Segment(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.text_ = text_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.coor_ = coor_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.length_ = length_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.driveTime_ = driveTime_;
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$Segment$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$Segment) {
      return mergeFrom((BusRouteProtoBuf$Segment) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$Segment$Builder mergeFrom(BusRouteProtoBuf$Segment other) {
    if (other == BusRouteProtoBuf$Segment.getDefaultInstance()) {
      return this;
    }
    if (other.hasText()) {
      setText(other.getText());
    }
    if (other.hasCoor()) {
      setCoor(other.getCoor());
    }
    if (other.hasLength()) {
      setLength(other.getLength());
    }
    if (other.hasDriveTime()) {
      setDriveTime(other.getDriveTime());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public BusRouteProtoBuf$Segment$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          text_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          coor_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          length_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          driveTime_ = input.readBytes();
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

  public BusRouteProtoBuf$Segment$Builder setText(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    text_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Segment$Builder clearText() {
    bitField0_ &= ~0x00000001;
    text_ = getDefaultInstanceForType().getText();
    onChanged();
    return this;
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

  public BusRouteProtoBuf$Segment$Builder setCoor(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    coor_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Segment$Builder clearCoor() {
    bitField0_ &= ~0x00000002;
    coor_ = getDefaultInstanceForType().getCoor();
    onChanged();
    return this;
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

  public BusRouteProtoBuf$Segment$Builder setLength(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    length_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Segment$Builder clearLength() {
    bitField0_ &= ~0x00000004;
    length_ = getDefaultInstanceForType().getLength();
    onChanged();
    return this;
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

  public BusRouteProtoBuf$Segment$Builder setDriveTime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    driveTime_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$Segment$Builder clearDriveTime() {
    bitField0_ &= ~0x00000008;
    driveTime_ = getDefaultInstanceForType().getDriveTime();
    onChanged();
    return this;
  }
}
