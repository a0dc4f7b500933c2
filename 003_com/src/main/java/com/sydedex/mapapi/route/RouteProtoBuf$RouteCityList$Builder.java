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
 * Builder of RouteCityList: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$RouteCityList$Builder extends GeneratedMessage.Builder<RouteProtoBuf$RouteCityList$Builder>
    implements RouteProtoBuf$RouteCityListOrBuilder {
  private int bitField0_;
  private List<RouteProtoBuf$RouteCity> routeCity_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_RouteCityList_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_RouteCityList_fieldAccessorTable;
  }

  RouteProtoBuf$RouteCityList$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$RouteCityList$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$RouteCityList$Builder create() {
    return new RouteProtoBuf$RouteCityList$Builder();
  }

  @Override
  public RouteProtoBuf$RouteCityList$Builder clear() {
    super.clear();
    clearRouteCity();
    return this;
  }

  @Override
  public RouteProtoBuf$RouteCityList$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$RouteCityList.getDescriptor();
  }

  @Override
  public RouteProtoBuf$RouteCityList getDefaultInstanceForType() {
    return RouteProtoBuf$RouteCityList.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$RouteCityList build() {
    RouteProtoBuf$RouteCityList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$RouteCityList buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$RouteCityList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$RouteCityList buildPartial() {
    RouteProtoBuf$RouteCityList result = new RouteProtoBuf$RouteCityList(this);
    result.routeCity_ = Collections.unmodifiableList(new ArrayList<RouteProtoBuf$RouteCity>(routeCity_));
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$RouteCityList$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$RouteCityList) {
      return mergeFrom((RouteProtoBuf$RouteCityList) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$RouteCityList$Builder mergeFrom(RouteProtoBuf$RouteCityList other) {
    if (other == RouteProtoBuf$RouteCityList.getDefaultInstance()) {
      return this;
    }
    addAllRouteCity(other.getRouteCityList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (RouteProtoBuf$RouteCity item : routeCity_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public RouteProtoBuf$RouteCityList$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          RouteProtoBuf$RouteCity$Builder subBuilder = RouteProtoBuf$RouteCity.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRouteCity(subBuilder.buildPartial());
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

  private void ensureRouteCityIsMutable() {
    if (!(routeCity_ instanceof ArrayList)) {
      routeCity_ = new ArrayList<RouteProtoBuf$RouteCity>(routeCity_);
    }
  }

  public List<RouteProtoBuf$RouteCity> getRouteCityList() {
    return Collections.unmodifiableList(routeCity_);
  }

  public int getRouteCityCount() {
    return routeCity_.size();
  }

  public RouteProtoBuf$RouteCity getRouteCity(int index) {
    return routeCity_.get(index);
  }

  public RouteProtoBuf$RouteCityList$Builder setRouteCity(int index, RouteProtoBuf$RouteCity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteCityIsMutable();
    routeCity_.set(index, value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCityList$Builder addRouteCity(RouteProtoBuf$RouteCity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteCityIsMutable();
    routeCity_.add(value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCityList$Builder addRouteCity(RouteProtoBuf$RouteCity$Builder builderForValue) {
    return addRouteCity(builderForValue.build());
  }

  public RouteProtoBuf$RouteCityList$Builder addAllRouteCity(Iterable<? extends RouteProtoBuf$RouteCity> values) {
    for (RouteProtoBuf$RouteCity value : values) {
      addRouteCity(value);
    }
    return this;
  }

  public RouteProtoBuf$RouteCityList$Builder clearRouteCity() {
    routeCity_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteCityOrBuilder getRouteCityOrBuilder(int index) {
    return routeCity_.get(index);
  }

  public List<? extends RouteProtoBuf$RouteCityOrBuilder> getRouteCityOrBuilderList() {
    return Collections.unmodifiableList(routeCity_);
  }
}
