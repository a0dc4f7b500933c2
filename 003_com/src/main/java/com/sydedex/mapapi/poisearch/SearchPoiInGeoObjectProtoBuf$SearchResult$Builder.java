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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of SearchResult: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class SearchPoiInGeoObjectProtoBuf$SearchResult$Builder extends GeneratedMessage.Builder<SearchPoiInGeoObjectProtoBuf$SearchResult$Builder>
    implements SearchPoiInGeoObjectProtoBuf$SearchResultOrBuilder {
  private int bitField0_;
  private List<CommonProtoBuf$POI> poi_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchResult_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return SearchPoiInGeoObjectProtoBuf.internal_static_SearchResult_fieldAccessorTable;
  }

  SearchPoiInGeoObjectProtoBuf$SearchResult$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  SearchPoiInGeoObjectProtoBuf$SearchResult$Builder(Object parent) {
    this();
  }

  static SearchPoiInGeoObjectProtoBuf$SearchResult$Builder create() {
    return new SearchPoiInGeoObjectProtoBuf$SearchResult$Builder();
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder clear() {
    super.clear();
    clearPoi();
    return this;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return SearchPoiInGeoObjectProtoBuf$SearchResult.getDescriptor();
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult getDefaultInstanceForType() {
    return SearchPoiInGeoObjectProtoBuf$SearchResult.getDefaultInstance();
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult build() {
    SearchPoiInGeoObjectProtoBuf$SearchResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  SearchPoiInGeoObjectProtoBuf$SearchResult buildParsed() throws InvalidProtocolBufferException {
    SearchPoiInGeoObjectProtoBuf$SearchResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult buildPartial() {
    SearchPoiInGeoObjectProtoBuf$SearchResult result = new SearchPoiInGeoObjectProtoBuf$SearchResult(this);
    result.poi_ = Collections.unmodifiableList(new ArrayList<CommonProtoBuf$POI>(poi_));
    onBuilt();
    return result;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder mergeFrom(Message other) {
    if (other instanceof SearchPoiInGeoObjectProtoBuf$SearchResult) {
      return mergeFrom((SearchPoiInGeoObjectProtoBuf$SearchResult) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder mergeFrom(SearchPoiInGeoObjectProtoBuf$SearchResult other) {
    if (other == SearchPoiInGeoObjectProtoBuf$SearchResult.getDefaultInstance()) {
      return this;
    }
    addAllPoi(other.getPoiList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (CommonProtoBuf$POI item : poi_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          CommonProtoBuf$POI$Builder subBuilder = CommonProtoBuf$POI.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addPoi(subBuilder.buildPartial());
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

  private void ensurePoiIsMutable() {
    if (!(poi_ instanceof ArrayList)) {
      poi_ = new ArrayList<CommonProtoBuf$POI>(poi_);
    }
  }

  public List<CommonProtoBuf$POI> getPoiList() {
    return Collections.unmodifiableList(poi_);
  }

  public int getPoiCount() {
    return poi_.size();
  }

  public CommonProtoBuf$POI getPoi(int index) {
    return poi_.get(index);
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder setPoi(int index, CommonProtoBuf$POI value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePoiIsMutable();
    poi_.set(index, value);
    onChanged();
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder addPoi(CommonProtoBuf$POI value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePoiIsMutable();
    poi_.add(value);
    onChanged();
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder addPoi(CommonProtoBuf$POI$Builder builderForValue) {
    return addPoi(builderForValue.build());
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder addAllPoi(Iterable<? extends CommonProtoBuf$POI> values) {
    for (CommonProtoBuf$POI value : values) {
      addPoi(value);
    }
    return this;
  }

  public SearchPoiInGeoObjectProtoBuf$SearchResult$Builder clearPoi() {
    poi_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public CommonProtoBuf$POIOrBuilder getPoiOrBuilder(int index) {
    return poi_.get(index);
  }

  public List<? extends CommonProtoBuf$POIOrBuilder> getPoiOrBuilderList() {
    return Collections.unmodifiableList(poi_);
  }
}
