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
 * Builder of RouteItem: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$RouteItem$Builder extends GeneratedMessage.Builder<RouteProtoBuf$RouteItem$Builder>
    implements RouteProtoBuf$RouteItemOrBuilder {
  private int bitField0_;
  private Object turn_ = "";
  private Object road_ = "";
  private Object dire_ = "";
  private Object dist_ = "";
  private Object coor_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_RouteItem_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_RouteItem_fieldAccessorTable;
  }

  RouteProtoBuf$RouteItem$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$RouteItem$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$RouteItem$Builder create() {
    return new RouteProtoBuf$RouteItem$Builder();
  }

  @Override
  public RouteProtoBuf$RouteItem$Builder clear() {
    super.clear();
    clearTurn();
    clearRoad();
    clearDire();
    clearDist();
    clearCoor();
    return this;
  }

  @Override
  public RouteProtoBuf$RouteItem$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$RouteItem.getDescriptor();
  }

  @Override
  public RouteProtoBuf$RouteItem getDefaultInstanceForType() {
    return RouteProtoBuf$RouteItem.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$RouteItem build() {
    RouteProtoBuf$RouteItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$RouteItem buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$RouteItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$RouteItem buildPartial() {
    RouteProtoBuf$RouteItem result = new RouteProtoBuf$RouteItem(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.turn_ = turn_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.road_ = road_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.dire_ = dire_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.dist_ = dist_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.coor_ = coor_;
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$RouteItem$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$RouteItem) {
      return mergeFrom((RouteProtoBuf$RouteItem) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$RouteItem$Builder mergeFrom(RouteProtoBuf$RouteItem other) {
    if (other == RouteProtoBuf$RouteItem.getDefaultInstance()) {
      return this;
    }
    if (other.hasTurn()) {
      setTurn(other.getTurn());
    }
    if (other.hasRoad()) {
      setRoad(other.getRoad());
    }
    if (other.hasDire()) {
      setDire(other.getDire());
    }
    if (other.hasDist()) {
      setDist(other.getDist());
    }
    if (other.hasCoor()) {
      setCoor(other.getCoor());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasTurn()) {
      return false;
    }
    if (!hasRoad()) {
      return false;
    }
    if (!hasDire()) {
      return false;
    }
    if (!hasDist()) {
      return false;
    }
    if (!hasCoor()) {
      return false;
    }
    return true;
  }

  @Override
  public RouteProtoBuf$RouteItem$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          turn_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          road_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          dire_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          dist_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          coor_ = input.readBytes();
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

  public boolean hasTurn() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getTurn() {
    Object ref = turn_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    turn_ = s;
    return s;
  }

  public RouteProtoBuf$RouteItem$Builder setTurn(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    turn_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteItem$Builder clearTurn() {
    bitField0_ &= ~0x00000001;
    turn_ = getDefaultInstanceForType().getTurn();
    onChanged();
    return this;
  }

  public boolean hasRoad() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getRoad() {
    Object ref = road_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    road_ = s;
    return s;
  }

  public RouteProtoBuf$RouteItem$Builder setRoad(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    road_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteItem$Builder clearRoad() {
    bitField0_ &= ~0x00000002;
    road_ = getDefaultInstanceForType().getRoad();
    onChanged();
    return this;
  }

  public boolean hasDire() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getDire() {
    Object ref = dire_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    dire_ = s;
    return s;
  }

  public RouteProtoBuf$RouteItem$Builder setDire(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    dire_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteItem$Builder clearDire() {
    bitField0_ &= ~0x00000004;
    dire_ = getDefaultInstanceForType().getDire();
    onChanged();
    return this;
  }

  public boolean hasDist() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getDist() {
    Object ref = dist_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    dist_ = s;
    return s;
  }

  public RouteProtoBuf$RouteItem$Builder setDist(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    dist_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteItem$Builder clearDist() {
    bitField0_ &= ~0x00000008;
    dist_ = getDefaultInstanceForType().getDist();
    onChanged();
    return this;
  }

  public boolean hasCoor() {
    return (bitField0_ & 0x00000010) != 0;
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

  public RouteProtoBuf$RouteItem$Builder setCoor(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    coor_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteItem$Builder clearCoor() {
    bitField0_ &= ~0x00000010;
    coor_ = getDefaultInstanceForType().getCoor();
    onChanged();
    return this;
  }
}
