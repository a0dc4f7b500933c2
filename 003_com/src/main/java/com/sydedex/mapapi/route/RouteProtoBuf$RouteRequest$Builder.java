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
 * Builder of RouteRequest: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$RouteRequest$Builder extends GeneratedMessage.Builder<RouteProtoBuf$RouteRequest$Builder>
    implements RouteProtoBuf$RouteRequestOrBuilder {
  private int bitField0_;
  private CommonProtoBuf$Common common_ = CommonProtoBuf$Common.getDefaultInstance();
  private Object x1_ = "";
  private Object y1_ = "";
  private Object x2_ = "";
  private Object y2_ = "";
  private Object per_ = "";
  private Object xs_ = "";
  private Object ys_ = "";
  private Object routeType_ = "";
  private Object avoidanceType_ = "";
  private Object region_ = "";
  private Object name_ = "";
  private Object ext_ = "";
  private Object ver_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_RouteRequest_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_RouteRequest_fieldAccessorTable;
  }

  RouteProtoBuf$RouteRequest$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$RouteRequest$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$RouteRequest$Builder create() {
    return new RouteProtoBuf$RouteRequest$Builder();
  }

  @Override
  public RouteProtoBuf$RouteRequest$Builder clear() {
    super.clear();
    clearCommon();
    clearX1();
    clearY1();
    clearX2();
    clearY2();
    clearPer();
    clearXs();
    clearYs();
    clearRouteType();
    clearAvoidanceType();
    clearRegion();
    clearName();
    clearExt();
    clearVer();
    return this;
  }

  @Override
  public RouteProtoBuf$RouteRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$RouteRequest.getDescriptor();
  }

  @Override
  public RouteProtoBuf$RouteRequest getDefaultInstanceForType() {
    return RouteProtoBuf$RouteRequest.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$RouteRequest build() {
    RouteProtoBuf$RouteRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$RouteRequest buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$RouteRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$RouteRequest buildPartial() {
    RouteProtoBuf$RouteRequest result = new RouteProtoBuf$RouteRequest(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.common_ = common_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.x1_ = x1_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.y1_ = y1_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.x2_ = x2_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.y2_ = y2_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.per_ = per_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.xs_ = xs_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.ys_ = ys_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.routeType_ = routeType_;
    if ((bitField0_ & 0x00000200) != 0) {
      result.bitField0_ |= 0x00000200;
    }
    result.avoidanceType_ = avoidanceType_;
    if ((bitField0_ & 0x00000400) != 0) {
      result.bitField0_ |= 0x00000400;
    }
    result.region_ = region_;
    if ((bitField0_ & 0x00000800) != 0) {
      result.bitField0_ |= 0x00000800;
    }
    result.name_ = name_;
    if ((bitField0_ & 0x00001000) != 0) {
      result.bitField0_ |= 0x00001000;
    }
    result.ext_ = ext_;
    if ((bitField0_ & 0x00002000) != 0) {
      result.bitField0_ |= 0x00002000;
    }
    result.ver_ = ver_;
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$RouteRequest$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$RouteRequest) {
      return mergeFrom((RouteProtoBuf$RouteRequest) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder mergeFrom(RouteProtoBuf$RouteRequest other) {
    if (other == RouteProtoBuf$RouteRequest.getDefaultInstance()) {
      return this;
    }
    if (other.hasCommon()) {
      mergeCommon(other.getCommon());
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
    if (other.hasXs()) {
      setXs(other.getXs());
    }
    if (other.hasYs()) {
      setYs(other.getYs());
    }
    if (other.hasRouteType()) {
      setRouteType(other.getRouteType());
    }
    if (other.hasAvoidanceType()) {
      setAvoidanceType(other.getAvoidanceType());
    }
    if (other.hasRegion()) {
      setRegion(other.getRegion());
    }
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasExt()) {
      setExt(other.getExt());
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
  public RouteProtoBuf$RouteRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          x1_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          y1_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          x2_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          y2_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          per_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          xs_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          ys_ = input.readBytes();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          routeType_ = input.readBytes();
          break;
        }
        case 82: {
          bitField0_ |= 0x00000200;
          avoidanceType_ = input.readBytes();
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          region_ = input.readBytes();
          break;
        }
        case 98: {
          bitField0_ |= 0x00000800;
          name_ = input.readBytes();
          break;
        }
        case 106: {
          bitField0_ |= 0x00001000;
          ext_ = input.readBytes();
          break;
        }
        case 114: {
          bitField0_ |= 0x00002000;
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

  public RouteProtoBuf$RouteRequest$Builder setCommon(CommonProtoBuf$Common value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    common_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder setCommon(CommonProtoBuf$Common$Builder builderForValue) {
    return setCommon(builderForValue.build());
  }

  public RouteProtoBuf$RouteRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
    if (hasCommon() && common_ != CommonProtoBuf$Common.getDefaultInstance()) {
      value = CommonProtoBuf$Common.newBuilder(common_).mergeFrom(value).buildPartial();
    }
    return setCommon(value);
  }

  public RouteProtoBuf$RouteRequest$Builder clearCommon() {
    bitField0_ &= ~0x00000001;
    common_ = CommonProtoBuf$Common.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasX1() {
    return (bitField0_ & 0x00000002) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setX1(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    x1_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearX1() {
    bitField0_ &= ~0x00000002;
    x1_ = getDefaultInstanceForType().getX1();
    onChanged();
    return this;
  }

  public boolean hasY1() {
    return (bitField0_ & 0x00000004) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setY1(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    y1_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearY1() {
    bitField0_ &= ~0x00000004;
    y1_ = getDefaultInstanceForType().getY1();
    onChanged();
    return this;
  }

  public boolean hasX2() {
    return (bitField0_ & 0x00000008) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setX2(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    x2_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearX2() {
    bitField0_ &= ~0x00000008;
    x2_ = getDefaultInstanceForType().getX2();
    onChanged();
    return this;
  }

  public boolean hasY2() {
    return (bitField0_ & 0x00000010) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setY2(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    y2_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearY2() {
    bitField0_ &= ~0x00000010;
    y2_ = getDefaultInstanceForType().getY2();
    onChanged();
    return this;
  }

  public boolean hasPer() {
    return (bitField0_ & 0x00000020) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setPer(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    per_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearPer() {
    bitField0_ &= ~0x00000020;
    per_ = getDefaultInstanceForType().getPer();
    onChanged();
    return this;
  }

  public boolean hasXs() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getXs() {
    Object ref = xs_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    xs_ = s;
    return s;
  }

  public RouteProtoBuf$RouteRequest$Builder setXs(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    xs_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearXs() {
    bitField0_ &= ~0x00000040;
    xs_ = getDefaultInstanceForType().getXs();
    onChanged();
    return this;
  }

  public boolean hasYs() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getYs() {
    Object ref = ys_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    ys_ = s;
    return s;
  }

  public RouteProtoBuf$RouteRequest$Builder setYs(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    ys_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearYs() {
    bitField0_ &= ~0x00000080;
    ys_ = getDefaultInstanceForType().getYs();
    onChanged();
    return this;
  }

  public boolean hasRouteType() {
    return (bitField0_ & 0x00000100) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setRouteType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    routeType_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearRouteType() {
    bitField0_ &= ~0x00000100;
    routeType_ = getDefaultInstanceForType().getRouteType();
    onChanged();
    return this;
  }

  public boolean hasAvoidanceType() {
    return (bitField0_ & 0x00000200) != 0;
  }

  public String getAvoidanceType() {
    Object ref = avoidanceType_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    avoidanceType_ = s;
    return s;
  }

  public RouteProtoBuf$RouteRequest$Builder setAvoidanceType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    avoidanceType_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearAvoidanceType() {
    bitField0_ &= ~0x00000200;
    avoidanceType_ = getDefaultInstanceForType().getAvoidanceType();
    onChanged();
    return this;
  }

  public boolean hasRegion() {
    return (bitField0_ & 0x00000400) != 0;
  }

  public String getRegion() {
    Object ref = region_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    region_ = s;
    return s;
  }

  public RouteProtoBuf$RouteRequest$Builder setRegion(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    region_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearRegion() {
    bitField0_ &= ~0x00000400;
    region_ = getDefaultInstanceForType().getRegion();
    onChanged();
    return this;
  }

  public boolean hasName() {
    return (bitField0_ & 0x00000800) != 0;
  }

  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    name_ = s;
    return s;
  }

  public RouteProtoBuf$RouteRequest$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    name_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearName() {
    bitField0_ &= ~0x00000800;
    name_ = getDefaultInstanceForType().getName();
    onChanged();
    return this;
  }

  public boolean hasExt() {
    return (bitField0_ & 0x00001000) != 0;
  }

  public String getExt() {
    Object ref = ext_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    ext_ = s;
    return s;
  }

  public RouteProtoBuf$RouteRequest$Builder setExt(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    ext_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearExt() {
    bitField0_ &= ~0x00001000;
    ext_ = getDefaultInstanceForType().getExt();
    onChanged();
    return this;
  }

  public boolean hasVer() {
    return (bitField0_ & 0x00002000) != 0;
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

  public RouteProtoBuf$RouteRequest$Builder setVer(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00002000;
    ver_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteRequest$Builder clearVer() {
    bitField0_ &= ~0x00002000;
    ver_ = getDefaultInstanceForType().getVer();
    onChanged();
    return this;
  }
}
