package com.sydedex.mapapi.poisearch;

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
 * Builder of LocationSearchRequest: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class LocationSearchProtoBuf$LocationSearchRequest$Builder extends GeneratedMessage.Builder<LocationSearchProtoBuf$LocationSearchRequest$Builder>
    implements LocationSearchProtoBuf$LocationSearchRequestOrBuilder {
  private int bitField0_;
  private CommonProtoBuf$Common common_ = CommonProtoBuf$Common.getDefaultInstance();
  private Object cityCode_ = "";
  private Object searchName_ = "";
  private Object searchType_ = "";
  private Object number_ = "";
  private Object batch_ = "";
  private Object cenX_ = "";
  private Object cenY_ = "";
  private Object range_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return LocationSearchProtoBuf.internal_static_LocationSearchRequest_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return LocationSearchProtoBuf.internal_static_LocationSearchRequest_fieldAccessorTable;
  }

  LocationSearchProtoBuf$LocationSearchRequest$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  LocationSearchProtoBuf$LocationSearchRequest$Builder(Object parent) {
    this();
  }

  static LocationSearchProtoBuf$LocationSearchRequest$Builder create() {
    return new LocationSearchProtoBuf$LocationSearchRequest$Builder();
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest$Builder clear() {
    super.clear();
    clearCommon();
    clearCityCode();
    clearSearchName();
    clearSearchType();
    clearNumber();
    clearBatch();
    clearCenX();
    clearCenY();
    clearRange();
    return this;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return LocationSearchProtoBuf$LocationSearchRequest.getDescriptor();
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest getDefaultInstanceForType() {
    return LocationSearchProtoBuf$LocationSearchRequest.getDefaultInstance();
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest build() {
    LocationSearchProtoBuf$LocationSearchRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  LocationSearchProtoBuf$LocationSearchRequest buildParsed() throws InvalidProtocolBufferException {
    LocationSearchProtoBuf$LocationSearchRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest buildPartial() {
    LocationSearchProtoBuf$LocationSearchRequest result = new LocationSearchProtoBuf$LocationSearchRequest(this);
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
    result.searchName_ = searchName_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.searchType_ = searchType_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.number_ = number_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.batch_ = batch_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.cenX_ = cenX_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.cenY_ = cenY_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.range_ = range_;
    onBuilt();
    return result;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest$Builder mergeFrom(Message other) {
    if (other instanceof LocationSearchProtoBuf$LocationSearchRequest) {
      return mergeFrom((LocationSearchProtoBuf$LocationSearchRequest) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder mergeFrom(LocationSearchProtoBuf$LocationSearchRequest other) {
    if (other == LocationSearchProtoBuf$LocationSearchRequest.getDefaultInstance()) {
      return this;
    }
    if (other.hasCommon()) {
      mergeCommon(other.getCommon());
    }
    if (other.hasCityCode()) {
      setCityCode(other.getCityCode());
    }
    if (other.hasSearchName()) {
      setSearchName(other.getSearchName());
    }
    if (other.hasSearchType()) {
      setSearchType(other.getSearchType());
    }
    if (other.hasNumber()) {
      setNumber(other.getNumber());
    }
    if (other.hasBatch()) {
      setBatch(other.getBatch());
    }
    if (other.hasCenX()) {
      setCenX(other.getCenX());
    }
    if (other.hasCenY()) {
      setCenY(other.getCenY());
    }
    if (other.hasRange()) {
      setRange(other.getRange());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCommon()) {
      return false;
    }
    if (hasCommon() && !getCommon().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          searchName_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          searchType_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          number_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          batch_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          cenX_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          cenY_ = input.readBytes();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          range_ = input.readBytes();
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

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setCommon(CommonProtoBuf$Common value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    common_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setCommon(CommonProtoBuf$Common$Builder builderForValue) {
    return setCommon(builderForValue.build());
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
    if (hasCommon() && common_ != CommonProtoBuf$Common.getDefaultInstance()) {
      value = CommonProtoBuf$Common.newBuilder(common_).mergeFrom(value).buildPartial();
    }
    return setCommon(value);
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearCommon() {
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

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setCityCode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cityCode_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearCityCode() {
    bitField0_ &= ~0x00000002;
    cityCode_ = getDefaultInstanceForType().getCityCode();
    onChanged();
    return this;
  }

  public boolean hasSearchName() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getSearchName() {
    Object ref = searchName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    searchName_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setSearchName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    searchName_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearSearchName() {
    bitField0_ &= ~0x00000004;
    searchName_ = getDefaultInstanceForType().getSearchName();
    onChanged();
    return this;
  }

  public boolean hasSearchType() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getSearchType() {
    Object ref = searchType_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    searchType_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setSearchType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    searchType_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearSearchType() {
    bitField0_ &= ~0x00000008;
    searchType_ = getDefaultInstanceForType().getSearchType();
    onChanged();
    return this;
  }

  public boolean hasNumber() {
    return (bitField0_ & 0x00000010) != 0;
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

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setNumber(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    number_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearNumber() {
    bitField0_ &= ~0x00000010;
    number_ = getDefaultInstanceForType().getNumber();
    onChanged();
    return this;
  }

  public boolean hasBatch() {
    return (bitField0_ & 0x00000020) != 0;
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

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setBatch(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    batch_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearBatch() {
    bitField0_ &= ~0x00000020;
    batch_ = getDefaultInstanceForType().getBatch();
    onChanged();
    return this;
  }

  public boolean hasCenX() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getCenX() {
    Object ref = cenX_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cenX_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setCenX(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    cenX_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearCenX() {
    bitField0_ &= ~0x00000040;
    cenX_ = getDefaultInstanceForType().getCenX();
    onChanged();
    return this;
  }

  public boolean hasCenY() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getCenY() {
    Object ref = cenY_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cenY_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setCenY(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    cenY_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearCenY() {
    bitField0_ &= ~0x00000080;
    cenY_ = getDefaultInstanceForType().getCenY();
    onChanged();
    return this;
  }

  public boolean hasRange() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getRange() {
    Object ref = range_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    range_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder setRange(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    range_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchRequest$Builder clearRange() {
    bitField0_ &= ~0x00000100;
    range_ = getDefaultInstanceForType().getRange();
    onChanged();
    return this;
  }
}
