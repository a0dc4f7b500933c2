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
 * Builder of Routev2: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$Routev2$Builder extends GeneratedMessage.Builder<RouteProtoBuf$Routev2$Builder>
    implements RouteProtoBuf$Routev2OrBuilder {
  private int bitField0_;
  private List<RouteProtoBuf$Route> route_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_Routev2_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_Routev2_fieldAccessorTable;
  }

  RouteProtoBuf$Routev2$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$Routev2$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$Routev2$Builder create() {
    return new RouteProtoBuf$Routev2$Builder();
  }

  @Override
  public RouteProtoBuf$Routev2$Builder clear() {
    super.clear();
    clearRoute();
    return this;
  }

  @Override
  public RouteProtoBuf$Routev2$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$Routev2.getDescriptor();
  }

  @Override
  public RouteProtoBuf$Routev2 getDefaultInstanceForType() {
    return RouteProtoBuf$Routev2.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$Routev2 build() {
    RouteProtoBuf$Routev2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$Routev2 buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$Routev2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$Routev2 buildPartial() {
    RouteProtoBuf$Routev2 result = new RouteProtoBuf$Routev2(this);
    result.route_ = Collections.unmodifiableList(new ArrayList<RouteProtoBuf$Route>(route_));
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$Routev2$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$Routev2) {
      return mergeFrom((RouteProtoBuf$Routev2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$Routev2$Builder mergeFrom(RouteProtoBuf$Routev2 other) {
    if (other == RouteProtoBuf$Routev2.getDefaultInstance()) {
      return this;
    }
    addAllRoute(other.getRouteList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (RouteProtoBuf$Route item : route_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public RouteProtoBuf$Routev2$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          RouteProtoBuf$Route$Builder subBuilder = RouteProtoBuf$Route.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRoute(subBuilder.buildPartial());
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

  private void ensureRouteIsMutable() {
    if (!(route_ instanceof ArrayList)) {
      route_ = new ArrayList<RouteProtoBuf$Route>(route_);
    }
  }

  public List<RouteProtoBuf$Route> getRouteList() {
    return Collections.unmodifiableList(route_);
  }

  public int getRouteCount() {
    return route_.size();
  }

  public RouteProtoBuf$Route getRoute(int index) {
    return route_.get(index);
  }

  public RouteProtoBuf$Routev2$Builder setRoute(int index, RouteProtoBuf$Route value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteIsMutable();
    route_.set(index, value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$Routev2$Builder addRoute(RouteProtoBuf$Route value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteIsMutable();
    route_.add(value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$Routev2$Builder addRoute(RouteProtoBuf$Route$Builder builderForValue) {
    return addRoute(builderForValue.build());
  }

  public RouteProtoBuf$Routev2$Builder addAllRoute(Iterable<? extends RouteProtoBuf$Route> values) {
    for (RouteProtoBuf$Route value : values) {
      addRoute(value);
    }
    return this;
  }

  public RouteProtoBuf$Routev2$Builder clearRoute() {
    route_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteOrBuilder getRouteOrBuilder(int index) {
    return route_.get(index);
  }

  public List<? extends RouteProtoBuf$RouteOrBuilder> getRouteOrBuilderList() {
    return Collections.unmodifiableList(route_);
  }
}
