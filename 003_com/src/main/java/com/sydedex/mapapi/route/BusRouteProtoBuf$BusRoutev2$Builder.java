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
 * Builder of BusRoutev2: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$BusRoutev2$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$BusRoutev2$Builder>
    implements BusRouteProtoBuf$BusRoutev2OrBuilder {
  private int bitField0_;
  private List<BusRouteProtoBuf$Bus> bus_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_BusRoutev2_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_BusRoutev2_fieldAccessorTable;
  }

  BusRouteProtoBuf$BusRoutev2$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$BusRoutev2$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$BusRoutev2$Builder create() {
    return new BusRouteProtoBuf$BusRoutev2$Builder();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2$Builder clear() {
    super.clear();
    clearBus();
    return this;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$BusRoutev2.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2 getDefaultInstanceForType() {
    return BusRouteProtoBuf$BusRoutev2.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2 build() {
    BusRouteProtoBuf$BusRoutev2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$BusRoutev2 buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$BusRoutev2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2 buildPartial() {
    BusRouteProtoBuf$BusRoutev2 result = new BusRouteProtoBuf$BusRoutev2(this);
    result.bus_ = Collections.unmodifiableList(new ArrayList<BusRouteProtoBuf$Bus>(bus_));
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$BusRoutev2) {
      return mergeFrom((BusRouteProtoBuf$BusRoutev2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$BusRoutev2$Builder mergeFrom(BusRouteProtoBuf$BusRoutev2 other) {
    if (other == BusRouteProtoBuf$BusRoutev2.getDefaultInstance()) {
      return this;
    }
    addAllBus(other.getBusList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (BusRouteProtoBuf$Bus item : bus_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          BusRouteProtoBuf$Bus$Builder subBuilder = BusRouteProtoBuf$Bus.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addBus(subBuilder.buildPartial());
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

  private void ensureBusIsMutable() {
    if (!(bus_ instanceof ArrayList)) {
      bus_ = new ArrayList<BusRouteProtoBuf$Bus>(bus_);
    }
  }

  public List<BusRouteProtoBuf$Bus> getBusList() {
    return Collections.unmodifiableList(bus_);
  }

  public int getBusCount() {
    return bus_.size();
  }

  public BusRouteProtoBuf$Bus getBus(int index) {
    return bus_.get(index);
  }

  public BusRouteProtoBuf$BusRoutev2$Builder setBus(int index, BusRouteProtoBuf$Bus value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBusIsMutable();
    bus_.set(index, value);
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRoutev2$Builder addBus(BusRouteProtoBuf$Bus value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBusIsMutable();
    bus_.add(value);
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRoutev2$Builder addBus(BusRouteProtoBuf$Bus$Builder builderForValue) {
    return addBus(builderForValue.build());
  }

  public BusRouteProtoBuf$BusRoutev2$Builder addAllBus(Iterable<? extends BusRouteProtoBuf$Bus> values) {
    for (BusRouteProtoBuf$Bus value : values) {
      addBus(value);
    }
    return this;
  }

  public BusRouteProtoBuf$BusRoutev2$Builder clearBus() {
    bus_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusOrBuilder getBusOrBuilder(int index) {
    return bus_.get(index);
  }

  public List<? extends BusRouteProtoBuf$BusOrBuilder> getBusOrBuilderList() {
    return Collections.unmodifiableList(bus_);
  }
}
