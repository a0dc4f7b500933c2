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
 * Builder of RouteResponse: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$RouteResponse$Builder extends GeneratedMessage.Builder<RouteProtoBuf$RouteResponse$Builder>
    implements RouteProtoBuf$RouteResponseOrBuilder {
  private int bitField0_;
  private List<RouteProtoBuf$RouteResult> routeResult_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_RouteResponse_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_RouteResponse_fieldAccessorTable;
  }

  RouteProtoBuf$RouteResponse$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$RouteResponse$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$RouteResponse$Builder create() {
    return new RouteProtoBuf$RouteResponse$Builder();
  }

  @Override
  public RouteProtoBuf$RouteResponse$Builder clear() {
    super.clear();
    clearRouteResult();
    return this;
  }

  @Override
  public RouteProtoBuf$RouteResponse$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$RouteResponse.getDescriptor();
  }

  @Override
  public RouteProtoBuf$RouteResponse getDefaultInstanceForType() {
    return RouteProtoBuf$RouteResponse.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$RouteResponse build() {
    RouteProtoBuf$RouteResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$RouteResponse buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$RouteResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$RouteResponse buildPartial() {
    RouteProtoBuf$RouteResponse result = new RouteProtoBuf$RouteResponse(this);
    result.routeResult_ = Collections.unmodifiableList(new ArrayList<RouteProtoBuf$RouteResult>(routeResult_));
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$RouteResponse$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$RouteResponse) {
      return mergeFrom((RouteProtoBuf$RouteResponse) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$RouteResponse$Builder mergeFrom(RouteProtoBuf$RouteResponse other) {
    if (other == RouteProtoBuf$RouteResponse.getDefaultInstance()) {
      return this;
    }
    addAllRouteResult(other.getRouteResultList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (RouteProtoBuf$RouteResult item : routeResult_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public RouteProtoBuf$RouteResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          RouteProtoBuf$RouteResult$Builder subBuilder = RouteProtoBuf$RouteResult.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRouteResult(subBuilder.buildPartial());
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

  private void ensureRouteResultIsMutable() {
    if (!(routeResult_ instanceof ArrayList)) {
      routeResult_ = new ArrayList<RouteProtoBuf$RouteResult>(routeResult_);
    }
  }

  public List<RouteProtoBuf$RouteResult> getRouteResultList() {
    return Collections.unmodifiableList(routeResult_);
  }

  public int getRouteResultCount() {
    return routeResult_.size();
  }

  public RouteProtoBuf$RouteResult getRouteResult(int index) {
    return routeResult_.get(index);
  }

  public RouteProtoBuf$RouteResponse$Builder setRouteResult(int index, RouteProtoBuf$RouteResult value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteResultIsMutable();
    routeResult_.set(index, value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResponse$Builder addRouteResult(RouteProtoBuf$RouteResult value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteResultIsMutable();
    routeResult_.add(value);
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResponse$Builder addRouteResult(RouteProtoBuf$RouteResult$Builder builderForValue) {
    return addRouteResult(builderForValue.build());
  }

  public RouteProtoBuf$RouteResponse$Builder addAllRouteResult(Iterable<? extends RouteProtoBuf$RouteResult> values) {
    for (RouteProtoBuf$RouteResult value : values) {
      addRouteResult(value);
    }
    return this;
  }

  public RouteProtoBuf$RouteResponse$Builder clearRouteResult() {
    routeResult_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResultOrBuilder getRouteResultOrBuilder(int index) {
    return routeResult_.get(index);
  }

  public List<? extends RouteProtoBuf$RouteResultOrBuilder> getRouteResultOrBuilderList() {
    return Collections.unmodifiableList(routeResult_);
  }
}
