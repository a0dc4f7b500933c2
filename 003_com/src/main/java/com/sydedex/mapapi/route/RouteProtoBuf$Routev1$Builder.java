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
 * Builder of Routev1: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$Routev1$Builder extends GeneratedMessage.Builder<RouteProtoBuf$Routev1$Builder>
    implements RouteProtoBuf$Routev1OrBuilder {
  private int bitField0_;
  private List<RouteProtoBuf$RouteItem> routeItem_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_Routev1_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_Routev1_fieldAccessorTable;
  }

  RouteProtoBuf$Routev1$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$Routev1$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$Routev1$Builder create() {
    return new RouteProtoBuf$Routev1$Builder();
  }

  @Override
  public RouteProtoBuf$Routev1$Builder clear() {
    super.clear();
    clearRouteItem();
    return this;
  }

  @Override
  public RouteProtoBuf$Routev1$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$Routev1.getDescriptor();
  }

  @Override
  public RouteProtoBuf$Routev1 getDefaultInstanceForType() {
    return RouteProtoBuf$Routev1.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$Routev1 build() {
    RouteProtoBuf$Routev1 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$Routev1 buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$Routev1 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$Routev1 buildPartial() {
    RouteProtoBuf$Routev1 result = new RouteProtoBuf$Routev1(this);
    result.routeItem_ = Collections.unmodifiableList(new ArrayList<RouteProtoBuf$RouteItem>(routeItem_));
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$Routev1$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$Routev1) {
      return mergeFrom((RouteProtoBuf$Routev1) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$Routev1$Builder mergeFrom(RouteProtoBuf$Routev1 other) {
    if (other == RouteProtoBuf$Routev1.getDefaultInstance()) {
      return this;
    }
    addAllRouteItem(other.getRouteItemList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (RouteProtoBuf$RouteItem item : routeItem_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public RouteProtoBuf$Routev1$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          RouteProtoBuf$RouteItem$Builder subBuilder = RouteProtoBuf$RouteItem.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRouteItem(subBuilder.buildPartial());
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

  private void ensureRouteItemIsMutable() {
    if (!(routeItem_ instanceof ArrayList)) {
      routeItem_ = new ArrayList<RouteProtoBuf$RouteItem>(routeItem_);
    }
  }

  public List<RouteProtoBuf$RouteItem> getRouteItemList() {
    return Collections.unmodifiableList(routeItem_);
  }

  public int getRouteItemCount() {
    return routeItem_.size();
  }

  public RouteProtoBuf$RouteItem getRouteItem(int index) {
    return routeItem_.get(index);
  }

  public RouteProtoBuf$Routev1$Builder setRouteItem(int index, RouteProtoBuf$RouteItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteItemIsMutable();
    routeItem_.set(index, value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$Routev1$Builder addRouteItem(RouteProtoBuf$RouteItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteItemIsMutable();
    routeItem_.add(value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$Routev1$Builder addRouteItem(RouteProtoBuf$RouteItem$Builder builderForValue) {
    return addRouteItem(builderForValue.build());
  }

  public RouteProtoBuf$Routev1$Builder addAllRouteItem(Iterable<? extends RouteProtoBuf$RouteItem> values) {
    for (RouteProtoBuf$RouteItem value : values) {
      addRouteItem(value);
    }
    return this;
  }

  public RouteProtoBuf$Routev1$Builder clearRouteItem() {
    routeItem_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteItemOrBuilder getRouteItemOrBuilder(int index) {
    return routeItem_.get(index);
  }

  public List<? extends RouteProtoBuf$RouteItemOrBuilder> getRouteItemOrBuilderList() {
    return Collections.unmodifiableList(routeItem_);
  }
}
