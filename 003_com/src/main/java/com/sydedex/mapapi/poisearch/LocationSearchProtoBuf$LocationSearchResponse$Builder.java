package com.sydedex.mapapi.poisearch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.sydedex.mapapi.core.CommonProtoBuf$POI;
import com.sydedex.mapapi.core.CommonProtoBuf$POI$Builder;
import com.sydedex.mapapi.core.CommonProtoBuf$POIOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect$Builder;
import com.sydedex.mapapi.core.CommonProtoBuf$SpellcorrectOrBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of LocationSearchResponse: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class LocationSearchProtoBuf$LocationSearchResponse$Builder extends GeneratedMessage.Builder<LocationSearchProtoBuf$LocationSearchResponse$Builder>
    implements LocationSearchProtoBuf$LocationSearchResponseOrBuilder {
  private int bitField0_;
  private Object searchtime_ = "";
  private Object cache_ = "";
  private int count_;
  private int record_;
  private Object bounds_ = "";
  private int total_;
  private CommonProtoBuf$POI cenpoi_ = CommonProtoBuf$POI.getDefaultInstance();
  private SearchPoiInGeoObjectProtoBuf$SearchResult searchResult_ = SearchPoiInGeoObjectProtoBuf$SearchResult.getDefaultInstance();
  private CommonProtoBuf$Spellcorrect spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();

  public static final Descriptors.Descriptor getDescriptor() {
    return LocationSearchProtoBuf.internal_static_LocationSearchResponse_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return LocationSearchProtoBuf.internal_static_LocationSearchResponse_fieldAccessorTable;
  }

  LocationSearchProtoBuf$LocationSearchResponse$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  LocationSearchProtoBuf$LocationSearchResponse$Builder(Object parent) {
    this();
  }

  static LocationSearchProtoBuf$LocationSearchResponse$Builder create() {
    return new LocationSearchProtoBuf$LocationSearchResponse$Builder();
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse$Builder clear() {
    super.clear();
    clearSearchtime();
    clearCache();
    clearCount();
    clearRecord();
    clearBounds();
    clearTotal();
    clearCenpoi();
    clearSearchResult();
    clearSpellcorrect();
    return this;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return LocationSearchProtoBuf$LocationSearchResponse.getDescriptor();
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse getDefaultInstanceForType() {
    return LocationSearchProtoBuf$LocationSearchResponse.getDefaultInstance();
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse build() {
    LocationSearchProtoBuf$LocationSearchResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  LocationSearchProtoBuf$LocationSearchResponse buildParsed() throws InvalidProtocolBufferException {
    LocationSearchProtoBuf$LocationSearchResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse buildPartial() {
    LocationSearchProtoBuf$LocationSearchResponse result = new LocationSearchProtoBuf$LocationSearchResponse(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.searchtime_ = searchtime_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.cache_ = cache_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.count_ = count_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.record_ = record_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.bounds_ = bounds_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.total_ = total_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.cenpoi_ = cenpoi_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.searchResult_ = searchResult_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.spellcorrect_ = spellcorrect_;
    onBuilt();
    return result;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse$Builder mergeFrom(Message other) {
    if (other instanceof LocationSearchProtoBuf$LocationSearchResponse) {
      return mergeFrom((LocationSearchProtoBuf$LocationSearchResponse) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder mergeFrom(LocationSearchProtoBuf$LocationSearchResponse other) {
    if (other == LocationSearchProtoBuf$LocationSearchResponse.getDefaultInstance()) {
      return this;
    }
    if (other.hasSearchtime()) {
      setSearchtime(other.getSearchtime());
    }
    if (other.hasCache()) {
      setCache(other.getCache());
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasRecord()) {
      setRecord(other.getRecord());
    }
    if (other.hasBounds()) {
      setBounds(other.getBounds());
    }
    if (other.hasTotal()) {
      setTotal(other.getTotal());
    }
    if (other.hasCenpoi()) {
      mergeCenpoi(other.getCenpoi());
    }
    if (other.hasSearchResult()) {
      mergeSearchResult(other.getSearchResult());
    }
    if (other.hasSpellcorrect()) {
      mergeSpellcorrect(other.getSpellcorrect());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasSearchtime()) {
      return false;
    }
    if (!hasCache()) {
      return false;
    }
    if (hasCenpoi() && !getCenpoi().isInitialized()) {
      return false;
    }
    if (hasSearchResult() && !getSearchResult().isInitialized()) {
      return false;
    }
    if (hasSpellcorrect() && !getSpellcorrect().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public LocationSearchProtoBuf$LocationSearchResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          searchtime_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          cache_ = input.readBytes();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          count_ = input.readInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          record_ = input.readInt32();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          bounds_ = input.readBytes();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          total_ = input.readInt32();
          break;
        }
        case 58: {
          CommonProtoBuf$POI$Builder subBuilder = CommonProtoBuf$POI.newBuilder();
          if (hasCenpoi()) {
            subBuilder.mergeFrom(getCenpoi());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setCenpoi(subBuilder.buildPartial());
          break;
        }
        case 66: {
          SearchPoiInGeoObjectProtoBuf$SearchResult$Builder subBuilder = SearchPoiInGeoObjectProtoBuf$SearchResult.newBuilder();
          if (hasSearchResult()) {
            subBuilder.mergeFrom(getSearchResult());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSearchResult(subBuilder.buildPartial());
          break;
        }
        case 74: {
          CommonProtoBuf$Spellcorrect$Builder subBuilder = CommonProtoBuf$Spellcorrect.newBuilder();
          if (hasSpellcorrect()) {
            subBuilder.mergeFrom(getSpellcorrect());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setSpellcorrect(subBuilder.buildPartial());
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

  public boolean hasSearchtime() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getSearchtime() {
    Object ref = searchtime_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    searchtime_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setSearchtime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    searchtime_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearSearchtime() {
    bitField0_ &= ~0x00000001;
    searchtime_ = getDefaultInstanceForType().getSearchtime();
    onChanged();
    return this;
  }

  public boolean hasCache() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getCache() {
    Object ref = cache_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cache_ = s;
    return s;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setCache(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    cache_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearCache() {
    bitField0_ &= ~0x00000002;
    cache_ = getDefaultInstanceForType().getCache();
    onChanged();
    return this;
  }

  public boolean hasCount() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public int getCount() {
    return count_;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setCount(int value) {
    bitField0_ |= 0x00000004;
    count_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearCount() {
    bitField0_ &= ~0x00000004;
    count_ = 0;
    onChanged();
    return this;
  }

  public boolean hasRecord() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public int getRecord() {
    return record_;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setRecord(int value) {
    bitField0_ |= 0x00000008;
    record_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearRecord() {
    bitField0_ &= ~0x00000008;
    record_ = 0;
    onChanged();
    return this;
  }

  public boolean hasBounds() {
    return (bitField0_ & 0x00000010) != 0;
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

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setBounds(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    bounds_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearBounds() {
    bitField0_ &= ~0x00000010;
    bounds_ = getDefaultInstanceForType().getBounds();
    onChanged();
    return this;
  }

  public boolean hasTotal() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public int getTotal() {
    return total_;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setTotal(int value) {
    bitField0_ |= 0x00000020;
    total_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearTotal() {
    bitField0_ &= ~0x00000020;
    total_ = 0;
    onChanged();
    return this;
  }

  public boolean hasCenpoi() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public CommonProtoBuf$POI getCenpoi() {
    return cenpoi_;
  }

  public CommonProtoBuf$POIOrBuilder getCenpoiOrBuilder() {
    return cenpoi_;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setCenpoi(CommonProtoBuf$POI value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    cenpoi_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setCenpoi(CommonProtoBuf$POI$Builder builderForValue) {
    return setCenpoi(builderForValue.build());
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder mergeCenpoi(CommonProtoBuf$POI value) {
    if (hasCenpoi() && cenpoi_ != CommonProtoBuf$POI.getDefaultInstance()) {
      value = CommonProtoBuf$POI.newBuilder(cenpoi_).mergeFrom(value).buildPartial();
    }
    return setCenpoi(value);
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearCenpoi() {
    bitField0_ &= ~0x00000040;
    cenpoi_ = CommonProtoBuf$POI.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasSearchResult() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult getSearchResult() {
    return searchResult_;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder getSearchResultOrBuilder() {
    return searchResult_;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setSearchResult(SearchPoiInGeoObjectProtoBuf$SearchResult value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    searchResult_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setSearchResult(SearchPoiInGeoObjectProtoBuf$SearchResult$Builder builderForValue) {
    return setSearchResult(builderForValue.build());
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder mergeSearchResult(SearchPoiInGeoObjectProtoBuf$SearchResult value) {
    if (hasSearchResult() && searchResult_ != SearchPoiInGeoObjectProtoBuf$SearchResult.getDefaultInstance()) {
      value = SearchPoiInGeoObjectProtoBuf$SearchResult.newBuilder(searchResult_).mergeFrom(value).buildPartial();
    }
    return setSearchResult(value);
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearSearchResult() {
    bitField0_ &= ~0x00000080;
    searchResult_ = SearchPoiInGeoObjectProtoBuf$SearchResult.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasSpellcorrect() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public CommonProtoBuf$Spellcorrect getSpellcorrect() {
    return spellcorrect_;
  }

  public CommonProtoBuf$SpellcorrectOrBuilder getSpellcorrectOrBuilder() {
    return spellcorrect_;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setSpellcorrect(CommonProtoBuf$Spellcorrect value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    spellcorrect_ = value;
    onChanged();
    return this;
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder setSpellcorrect(CommonProtoBuf$Spellcorrect$Builder builderForValue) {
    return setSpellcorrect(builderForValue.build());
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder mergeSpellcorrect(CommonProtoBuf$Spellcorrect value) {
    if (hasSpellcorrect() && spellcorrect_ != CommonProtoBuf$Spellcorrect.getDefaultInstance()) {
      value = CommonProtoBuf$Spellcorrect.newBuilder(spellcorrect_).mergeFrom(value).buildPartial();
    }
    return setSpellcorrect(value);
  }

  public LocationSearchProtoBuf$LocationSearchResponse$Builder clearSpellcorrect() {
    bitField0_ &= ~0x00000100;
    spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
    onChanged();
    return this;
  }
}
