package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$Common$Builder;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of BusRouteRequest: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$BusRouteRequest$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$BusRouteRequest$Builder>
    implements BusRouteProtoBuf$BusRouteRequestOrBuilder {
  private int bitField0_;
  private CommonProtoBuf$Common common_ = CommonProtoBuf$Common.getDefaultInstance();
  private Object cityCode_ = "";
  private Object x1_ = "";
  private Object y1_ = "";
  private Object x2_ = "";
  private Object y2_ = "";
  private Object per_ = "";
  private Object routeType_ = "";
  private Object ver_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_BusRouteRequest_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_BusRouteRequest_fieldAccessorTable;
  }

  BusRouteProtoBuf$BusRouteRequest$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$BusRouteRequest$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$BusRouteRequest$Builder create() {
    return new BusRouteProtoBuf$BusRouteRequest$Builder();
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest$Builder clear() {
    super.clear();
    clearCommon();
    clearCityCode();
    clearX1();
    clearY1();
    clearX2();
    clearY2();
    clearPer();
    clearRouteType();
    clearVer();
    return this;
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$BusRouteRequest.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest getDefaultInstanceForType() {
    return BusRouteProtoBuf$BusRouteRequest.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest build() {
    BusRouteProtoBuf$BusRouteRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$BusRouteRequest buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$BusRouteRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest buildPartial() {
    BusRouteProtoBuf$BusRouteRequest result = new BusRouteProtoBuf$BusRouteRequest(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.common_ = common_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.cityCode_ = cityCode_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.x1_ = x1_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.y1_ = y1_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.x2_ = x2_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.y2_ = y2_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.per_ = per_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.routeType_ = routeType_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.ver_ = ver_;
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$BusRouteRequest) {
      return mergeFrom((BusRouteProtoBuf$BusRouteRequest) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder mergeFrom(BusRouteProtoBuf$BusRouteRequest other) {
    if (other == BusRouteProtoBuf$BusRouteRequest.getDefaultInstance()) {
      return this;
    }
    if (other.hasCommon()) {
      mergeCommon(other.getCommon());
    }
    if (other.hasCityCode()) {
      setCityCode(other.getCityCode());
    }
    if (other.hasX1()) {
      setX1(other.getX1());
    }
    if (other.hasY1()) {
      setY1(other.getY1());
    }
    if (other.hasX2()) {
      setX2(other.getX2());
    }
    if (other.hasY2()) {
      setY2(other.getY2());
    }
    if (other.hasPer()) {
      setPer(other.getPer());
    }
    if (other.hasRouteType()) {
      setRouteType(other.getRouteType());
    }
    if (other.hasVer()) {
      setVer(other.getVer());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCommon()) {
      return false;
    }
    if (!hasCityCode()) {
      return false;
    }
    if (!hasX1()) {
      return false;
    }
    if (!hasY1()) {
      return false;
    }
    if (!hasX2()) {
      return false;
    }
    if (!hasY2()) {
      return false;
    }
    if (hasCommon() && !getCommon().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          CommonProtoBuf$Common$Builder subBuilder = CommonProtoBuf$Common.newBuilder();
          if (hasCommon()) {
            subBuilder.mergeFrom(getCommon());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setCommon(subBuilder.buildPartial());
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          cityCode_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          x1_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          y1_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          x2_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          y2_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          per_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          routeType_ = input.readBytes();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          ver_ = input.readBytes();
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

  public boolean hasCommon() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public CommonProtoBuf$Common getCommon() {
    return common_;
  }

  public CommonProtoBuf$CommonOrBuilder getCommonOrBuilder() {
    return common_;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setCommon(CommonProtoBuf$Common value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    common_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setCommon(CommonProtoBuf$Common$Builder builderForValue) {
    return setCommon(builderForValue.build());
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
    if (hasCommon() && common_ != CommonProtoBuf$Common.getDefaultInstance()) {
      value = CommonProtoBuf$Common.newBuilder(common_).mergeFrom(value).buildPartial();
    }
    return setCommon(value);
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearCommon() {
    bitField0_ &= ~0x00000001;
    common_ = CommonProtoBuf$Common.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasCityCode() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getCityCode() {
    Object ref = cityCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cityCode_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setCityCode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cityCode_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearCityCode() {
    bitField0_ &= ~0x00000002;
    cityCode_ = getDefaultInstanceForType().getCityCode();
    onChanged();
    return this;
  }

  public boolean hasX1() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getX1() {
    Object ref = x1_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    x1_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setX1(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    x1_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearX1() {
    bitField0_ &= ~0x00000004;
    x1_ = getDefaultInstanceForType().getX1();
    onChanged();
    return this;
  }

  public boolean hasY1() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getY1() {
    Object ref = y1_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    y1_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setY1(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    y1_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearY1() {
    bitField0_ &= ~0x00000008;
    y1_ = getDefaultInstanceForType().getY1();
    onChanged();
    return this;
  }

  public boolean hasX2() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getX2() {
    Object ref = x2_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    x2_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setX2(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    x2_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearX2() {
    bitField0_ &= ~0x00000010;
    x2_ = getDefaultInstanceForType().getX2();
    onChanged();
    return this;
  }

  public boolean hasY2() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getY2() {
    Object ref = y2_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    y2_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setY2(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    y2_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearY2() {
    bitField0_ &= ~0x00000020;
    y2_ = getDefaultInstanceForType().getY2();
    onChanged();
    return this;
  }

  public boolean hasPer() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getPer() {
    Object ref = per_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    per_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setPer(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    per_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearPer() {
    bitField0_ &= ~0x00000040;
    per_ = getDefaultInstanceForType().getPer();
    onChanged();
    return this;
  }

  public boolean hasRouteType() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getRouteType() {
    Object ref = routeType_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    routeType_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setRouteType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    routeType_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearRouteType() {
    bitField0_ &= ~0x00000080;
    routeType_ = getDefaultInstanceForType().getRouteType();
    onChanged();
    return this;
  }

  public boolean hasVer() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getVer() {
    Object ref = ver_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    ver_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder setVer(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    ver_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteRequest$Builder clearVer() {
    bitField0_ &= ~0x00000100;
    ver_ = getDefaultInstanceForType().getVer();
    onChanged();
    return this;
  }
}
