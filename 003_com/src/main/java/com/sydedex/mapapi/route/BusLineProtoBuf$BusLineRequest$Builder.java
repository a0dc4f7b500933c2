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
 * Builder of BusLineRequest: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusLineProtoBuf$BusLineRequest$Builder extends GeneratedMessage.Builder<BusLineProtoBuf$BusLineRequest$Builder>
    implements BusLineProtoBuf$BusLineRequestOrBuilder {
  private int bitField0_;
  private CommonProtoBuf$Common common_ = CommonProtoBuf$Common.getDefaultInstance();
  private Object cityCode_ = "";
  private Object ids_ = "";
  private Object busName_ = "";
  private Object stationName_ = "";
  private Object number_ = "";
  private Object batch_ = "";
  private Object resData_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return BusLineProtoBuf.internal_static_BusLineRequest_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusLineProtoBuf.internal_static_BusLineRequest_fieldAccessorTable;
  }

  BusLineProtoBuf$BusLineRequest$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusLineProtoBuf$BusLineRequest$Builder(Object parent) {
    this();
  }

  static BusLineProtoBuf$BusLineRequest$Builder create() {
    return new BusLineProtoBuf$BusLineRequest$Builder();
  }

  @Override
  public BusLineProtoBuf$BusLineRequest$Builder clear() {
    super.clear();
    clearCommon();
    clearCityCode();
    clearIds();
    clearBusName();
    clearStationName();
    clearNumber();
    clearBatch();
    clearResData();
    return this;
  }

  @Override
  public BusLineProtoBuf$BusLineRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusLineProtoBuf$BusLineRequest.getDescriptor();
  }

  @Override
  public BusLineProtoBuf$BusLineRequest getDefaultInstanceForType() {
    return BusLineProtoBuf$BusLineRequest.getDefaultInstance();
  }

  @Override
  public BusLineProtoBuf$BusLineRequest build() {
    BusLineProtoBuf$BusLineRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusLineProtoBuf$BusLineRequest buildParsed() throws InvalidProtocolBufferException {
    BusLineProtoBuf$BusLineRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusLineProtoBuf$BusLineRequest buildPartial() {
    BusLineProtoBuf$BusLineRequest result = new BusLineProtoBuf$BusLineRequest(this);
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
    result.ids_ = ids_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.busName_ = busName_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.stationName_ = stationName_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.number_ = number_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.batch_ = batch_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.resData_ = resData_;
    onBuilt();
    return result;
  }

  @Override
  public BusLineProtoBuf$BusLineRequest$Builder mergeFrom(Message other) {
    if (other instanceof BusLineProtoBuf$BusLineRequest) {
      return mergeFrom((BusLineProtoBuf$BusLineRequest) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder mergeFrom(BusLineProtoBuf$BusLineRequest other) {
    if (other == BusLineProtoBuf$BusLineRequest.getDefaultInstance()) {
      return this;
    }
    if (other.hasCommon()) {
      mergeCommon(other.getCommon());
    }
    if (other.hasCityCode()) {
      setCityCode(other.getCityCode());
    }
    if (other.hasIds()) {
      setIds(other.getIds());
    }
    if (other.hasBusName()) {
      setBusName(other.getBusName());
    }
    if (other.hasStationName()) {
      setStationName(other.getStationName());
    }
    if (other.hasNumber()) {
      setNumber(other.getNumber());
    }
    if (other.hasBatch()) {
      setBatch(other.getBatch());
    }
    if (other.hasResData()) {
      setResData(other.getResData());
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
    if (hasCommon() && !getCommon().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public BusLineProtoBuf$BusLineRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          ids_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          busName_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          stationName_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          number_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          batch_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          resData_ = input.readBytes();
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

  public BusLineProtoBuf$BusLineRequest$Builder setCommon(CommonProtoBuf$Common value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    common_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setCommon(CommonProtoBuf$Common$Builder builderForValue) {
    return setCommon(builderForValue.build());
  }

  public BusLineProtoBuf$BusLineRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
    if (hasCommon() && common_ != CommonProtoBuf$Common.getDefaultInstance()) {
      value = CommonProtoBuf$Common.newBuilder(common_).mergeFrom(value).buildPartial();
    }
    return setCommon(value);
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearCommon() {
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

  public BusLineProtoBuf$BusLineRequest$Builder setCityCode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cityCode_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearCityCode() {
    bitField0_ &= ~0x00000002;
    cityCode_ = getDefaultInstanceForType().getCityCode();
    onChanged();
    return this;
  }

  public boolean hasIds() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getIds() {
    Object ref = ids_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    ids_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setIds(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    ids_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearIds() {
    bitField0_ &= ~0x00000004;
    ids_ = getDefaultInstanceForType().getIds();
    onChanged();
    return this;
  }

  public boolean hasBusName() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getBusName() {
    Object ref = busName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    busName_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setBusName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    busName_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearBusName() {
    bitField0_ &= ~0x00000008;
    busName_ = getDefaultInstanceForType().getBusName();
    onChanged();
    return this;
  }

  public boolean hasStationName() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getStationName() {
    Object ref = stationName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    stationName_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setStationName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    stationName_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearStationName() {
    bitField0_ &= ~0x00000010;
    stationName_ = getDefaultInstanceForType().getStationName();
    onChanged();
    return this;
  }

  public boolean hasNumber() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getNumber() {
    Object ref = number_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    number_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setNumber(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    number_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearNumber() {
    bitField0_ &= ~0x00000020;
    number_ = getDefaultInstanceForType().getNumber();
    onChanged();
    return this;
  }

  public boolean hasBatch() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getBatch() {
    Object ref = batch_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    batch_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setBatch(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    batch_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearBatch() {
    bitField0_ &= ~0x00000040;
    batch_ = getDefaultInstanceForType().getBatch();
    onChanged();
    return this;
  }

  public boolean hasResData() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getResData() {
    Object ref = resData_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    resData_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLineRequest$Builder setResData(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    resData_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineRequest$Builder clearResData() {
    bitField0_ &= ~0x00000080;
    resData_ = getDefaultInstanceForType().getResData();
    onChanged();
    return this;
  }
}
