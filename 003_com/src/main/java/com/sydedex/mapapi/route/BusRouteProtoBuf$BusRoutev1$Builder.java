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
 * Builder of BusRoutev1: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$BusRoutev1$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$BusRoutev1$Builder>
    implements BusRouteProtoBuf$BusRoutev1OrBuilder {
  private int bitField0_;
  private List<BusRouteProtoBuf$BusItem> busItem_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_BusRoutev1_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_BusRoutev1_fieldAccessorTable;
  }

  BusRouteProtoBuf$BusRoutev1$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$BusRoutev1$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$BusRoutev1$Builder create() {
    return new BusRouteProtoBuf$BusRoutev1$Builder();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1$Builder clear() {
    super.clear();
    clearBusItem();
    return this;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$BusRoutev1.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1 getDefaultInstanceForType() {
    return BusRouteProtoBuf$BusRoutev1.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1 build() {
    BusRouteProtoBuf$BusRoutev1 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$BusRoutev1 buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$BusRoutev1 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1 buildPartial() {
    BusRouteProtoBuf$BusRoutev1 result = new BusRouteProtoBuf$BusRoutev1(this);
    result.busItem_ = Collections.unmodifiableList(new ArrayList<BusRouteProtoBuf$BusItem>(busItem_));
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$BusRoutev1) {
      return mergeFrom((BusRouteProtoBuf$BusRoutev1) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$BusRoutev1$Builder mergeFrom(BusRouteProtoBuf$BusRoutev1 other) {
    if (other == BusRouteProtoBuf$BusRoutev1.getDefaultInstance()) {
      return this;
    }
    addAllBusItem(other.getBusItemList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    for (BusRouteProtoBuf$BusItem item : busItem_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          BusRouteProtoBuf$BusItem$Builder subBuilder = BusRouteProtoBuf$BusItem.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addBusItem(subBuilder.buildPartial());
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

  private void ensureBusItemIsMutable() {
    if (!(busItem_ instanceof ArrayList)) {
      busItem_ = new ArrayList<BusRouteProtoBuf$BusItem>(busItem_);
    }
  }

  public List<BusRouteProtoBuf$BusItem> getBusItemList() {
    return Collections.unmodifiableList(busItem_);
  }

  public int getBusItemCount() {
    return busItem_.size();
  }

  public BusRouteProtoBuf$BusItem getBusItem(int index) {
    return busItem_.get(index);
  }

  public BusRouteProtoBuf$BusRoutev1$Builder setBusItem(int index, BusRouteProtoBuf$BusItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBusItemIsMutable();
    busItem_.set(index, value);
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRoutev1$Builder addBusItem(BusRouteProtoBuf$BusItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBusItemIsMutable();
    busItem_.add(value);
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRoutev1$Builder addBusItem(BusRouteProtoBuf$BusItem$Builder builderForValue) {
    return addBusItem(builderForValue.build());
  }

  public BusRouteProtoBuf$BusRoutev1$Builder addAllBusItem(Iterable<? extends BusRouteProtoBuf$BusItem> values) {
    for (BusRouteProtoBuf$BusItem value : values) {
      addBusItem(value);
    }
    return this;
  }

  public BusRouteProtoBuf$BusRoutev1$Builder clearBusItem() {
    busItem_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusItemOrBuilder getBusItemOrBuilder(int index) {
    return busItem_.get(index);
  }

  public List<? extends BusRouteProtoBuf$BusItemOrBuilder> getBusItemOrBuilderList() {
    return Collections.unmodifiableList(busItem_);
  }
}
