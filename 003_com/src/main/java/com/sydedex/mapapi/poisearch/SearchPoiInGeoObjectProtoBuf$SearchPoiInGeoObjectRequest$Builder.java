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
 * Builder of SearchPoiInGeoObjectRequest: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder extends GeneratedMessage.Builder<SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder>
    implements SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequestOrBuilder {
  private int bitField0_;
  private CommonProtoBuf$Common common_ = CommonProtoBuf$Common.getDefaultInstance();
  private Object spatialXml_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchPoiInGeoObjectRequest_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchPoiInGeoObjectRequest_fieldAccessorTable;
  }

  SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder(Object parent) {
    this();
  }

  static SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder create() {
    return new SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder();
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder clear() {
    super.clear();
    clearCommon();
    clearSpatialXml();
    return this;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest.getDescriptor();
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest getDefaultInstanceForType() {
    return SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest.getDefaultInstance();
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest build() {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest buildParsed() throws InvalidProtocolBufferException {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest buildPartial() {
    SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest result = new SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.common_ = common_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.spatialXml_ = spatialXml_;
    onBuilt();
    return result;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder mergeFrom(Message other) {
    if (other instanceof SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest) {
      return mergeFrom((SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder mergeFrom(SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest other) {
    if (other == SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest.getDefaultInstance()) {
      return this;
    }
    if (other.hasCommon()) {
      mergeCommon(other.getCommon());
    }
    if (other.hasSpatialXml()) {
      setSpatialXml(other.getSpatialXml());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCommon()) {
      return false;
    }
    if (!hasSpatialXml()) {
      return false;
    }
    if (hasCommon() && !getCommon().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          spatialXml_ = input.readBytes();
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

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder setCommon(CommonProtoBuf$Common value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    common_ = value;
    onChanged();
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder setCommon(CommonProtoBuf$Common$Builder builderForValue) {
    return setCommon(builderForValue.build());
  }

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
    if (hasCommon() && common_ != CommonProtoBuf$Common.getDefaultInstance()) {
      value = CommonProtoBuf$Common.newBuilder(common_).mergeFrom(value).buildPartial();
    }
    return setCommon(value);
  }

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder clearCommon() {
    bitField0_ &= ~0x00000001;
    common_ = CommonProtoBuf$Common.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasSpatialXml() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getSpatialXml() {
    Object ref = spatialXml_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    spatialXml_ = s;
    return s;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder setSpatialXml(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    spatialXml_ = value;
    onChanged();
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder clearSpatialXml() {
    bitField0_ &= ~0x00000002;
    spatialXml_ = getDefaultInstanceForType().getSpatialXml();
    onChanged();
    return this;
  }
}
