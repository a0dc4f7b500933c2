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
 * Builder of RouteCity: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$RouteCity$Builder extends GeneratedMessage.Builder<RouteProtoBuf$RouteCity$Builder>
    implements RouteProtoBuf$RouteCityOrBuilder {
  private int bitField0_;
  private Object name_ = "";
  private Object ename_ = "";
  private Object code_ = "";
  private Object telnum_ = "";
  private Object citycode_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_RouteCity_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_RouteCity_fieldAccessorTable;
  }

  RouteProtoBuf$RouteCity$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$RouteCity$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$RouteCity$Builder create() {
    return new RouteProtoBuf$RouteCity$Builder();
  }

  @Override
  public RouteProtoBuf$RouteCity$Builder clear() {
    super.clear();
    clearName();
    clearEname();
    clearCode();
    clearTelnum();
    clearCitycode();
    return this;
  }

  @Override
  public RouteProtoBuf$RouteCity$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$RouteCity.getDescriptor();
  }

  @Override
  public RouteProtoBuf$RouteCity getDefaultInstanceForType() {
    return RouteProtoBuf$RouteCity.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$RouteCity build() {
    RouteProtoBuf$RouteCity result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$RouteCity buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$RouteCity result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$RouteCity buildPartial() {
    RouteProtoBuf$RouteCity result = new RouteProtoBuf$RouteCity(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.name_ = name_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.ename_ = ename_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.code_ = code_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.telnum_ = telnum_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.citycode_ = citycode_;
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$RouteCity$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$RouteCity) {
      return mergeFrom((RouteProtoBuf$RouteCity) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$RouteCity$Builder mergeFrom(RouteProtoBuf$RouteCity other) {
    if (other == RouteProtoBuf$RouteCity.getDefaultInstance()) {
      return this;
    }
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasEname()) {
      setEname(other.getEname());
    }
    if (other.hasCode()) {
      setCode(other.getCode());
    }
    if (other.hasTelnum()) {
      setTelnum(other.getTelnum());
    }
    if (other.hasCitycode()) {
      setCitycode(other.getCitycode());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public RouteProtoBuf$RouteCity$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          name_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          ename_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          code_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          telnum_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          citycode_ = input.readBytes();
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

  public boolean hasName() {
    return (bitField0_ & 0x00000001) != 0;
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

  public RouteProtoBuf$RouteCity$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    name_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCity$Builder clearName() {
    bitField0_ &= ~0x00000001;
    name_ = getDefaultInstanceForType().getName();
    onChanged();
    return this;
  }

  public boolean hasEname() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getEname() {
    Object ref = ename_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    ename_ = s;
    return s;
  }

  public RouteProtoBuf$RouteCity$Builder setEname(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    ename_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCity$Builder clearEname() {
    bitField0_ &= ~0x00000002;
    ename_ = getDefaultInstanceForType().getEname();
    onChanged();
    return this;
  }

  public boolean hasCode() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getCode() {
    Object ref = code_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    code_ = s;
    return s;
  }

  public RouteProtoBuf$RouteCity$Builder setCode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    code_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCity$Builder clearCode() {
    bitField0_ &= ~0x00000004;
    code_ = getDefaultInstanceForType().getCode();
    onChanged();
    return this;
  }

  public boolean hasTelnum() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getTelnum() {
    Object ref = telnum_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    telnum_ = s;
    return s;
  }

  public RouteProtoBuf$RouteCity$Builder setTelnum(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    telnum_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCity$Builder clearTelnum() {
    bitField0_ &= ~0x00000008;
    telnum_ = getDefaultInstanceForType().getTelnum();
    onChanged();
    return this;
  }

  public boolean hasCitycode() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getCitycode() {
    Object ref = citycode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    citycode_ = s;
    return s;
  }

  public RouteProtoBuf$RouteCity$Builder setCitycode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    citycode_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCity$Builder clearCitycode() {
    bitField0_ &= ~0x00000010;
    citycode_ = getDefaultInstanceForType().getCitycode();
    onChanged();
    return this;
  }
}
