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
 * Builder of BusRouteResponse: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$BusRouteResponse$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$BusRouteResponse$Builder>
    implements BusRouteProtoBuf$BusRouteResponseOrBuilder {
  private int bitField0_;
  private int count_;
  private Object searchtime_ = "";
  private Object cache_ = "";
  private BusRouteProtoBuf$BusRoutev1 busv1_ = BusRouteProtoBuf$BusRoutev1.getDefaultInstance();
  private BusRouteProtoBuf$BusRoutev2 busv2_ = BusRouteProtoBuf$BusRoutev2.getDefaultInstance();

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_BusRouteResponse_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_BusRouteResponse_fieldAccessorTable;
  }

  BusRouteProtoBuf$BusRouteResponse$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$BusRouteResponse$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$BusRouteResponse$Builder create() {
    return new BusRouteProtoBuf$BusRouteResponse$Builder();
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse$Builder clear() {
    super.clear();
    clearCount();
    clearSearchtime();
    clearCache();
    clearBusv1();
    clearBusv2();
    return this;
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$BusRouteResponse.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse getDefaultInstanceForType() {
    return BusRouteProtoBuf$BusRouteResponse.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse build() {
    BusRouteProtoBuf$BusRouteResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$BusRouteResponse buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$BusRouteResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse buildPartial() {
    BusRouteProtoBuf$BusRouteResponse result = new BusRouteProtoBuf$BusRouteResponse(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.count_ = count_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.searchtime_ = searchtime_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.cache_ = cache_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.busv1_ = busv1_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.busv2_ = busv2_;
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$BusRouteResponse) {
      return mergeFrom((BusRouteProtoBuf$BusRouteResponse) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder mergeFrom(BusRouteProtoBuf$BusRouteResponse other) {
    if (other == BusRouteProtoBuf$BusRouteResponse.getDefaultInstance()) {
      return this;
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasSearchtime()) {
      setSearchtime(other.getSearchtime());
    }
    if (other.hasCache()) {
      setCache(other.getCache());
    }
    if (other.hasBusv1()) {
      mergeBusv1(other.getBusv1());
    }
    if (other.hasBusv2()) {
      mergeBusv2(other.getBusv2());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCount()) {
      return false;
    }
    if (!hasSearchtime()) {
      return false;
    }
    if (!hasCache()) {
      return false;
    }
    if (hasBusv1() && !getBusv1().isInitialized()) {
      return false;
    }
    if (hasBusv2() && !getBusv2().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        case 8: {
          bitField0_ |= 0x00000001;
          count_ = input.readInt32();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          searchtime_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          cache_ = input.readBytes();
          break;
        }
        case 34: {
          BusRouteProtoBuf$BusRoutev1$Builder subBuilder = BusRouteProtoBuf$BusRoutev1.newBuilder();
          if (hasBusv1()) {
            subBuilder.mergeFrom(getBusv1());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setBusv1(subBuilder.buildPartial());
          break;
        }
        case 42: {
          BusRouteProtoBuf$BusRoutev2$Builder subBuilder = BusRouteProtoBuf$BusRoutev2.newBuilder();
          if (hasBusv2()) {
            subBuilder.mergeFrom(getBusv2());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setBusv2(subBuilder.buildPartial());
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

  public boolean hasCount() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public int getCount() {
    return count_;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder setCount(int value) {
    bitField0_ |= 0x00000001;
    count_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder clearCount() {
    bitField0_ &= ~0x00000001;
    count_ = 0;
    onChanged();
    return this;
  }

  public boolean hasSearchtime() {
    return (bitField0_ & 0x00000002) != 0;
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

  public BusRouteProtoBuf$BusRouteResponse$Builder setSearchtime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    searchtime_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder clearSearchtime() {
    bitField0_ &= ~0x00000002;
    searchtime_ = getDefaultInstanceForType().getSearchtime();
    onChanged();
    return this;
  }

  public boolean hasCache() {
    return (bitField0_ & 0x00000004) != 0;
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

  public BusRouteProtoBuf$BusRouteResponse$Builder setCache(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    cache_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder clearCache() {
    bitField0_ &= ~0x00000004;
    cache_ = getDefaultInstanceForType().getCache();
    onChanged();
    return this;
  }

  public boolean hasBusv1() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public BusRouteProtoBuf$BusRoutev1 getBusv1() {
    return busv1_;
  }

  public BusRouteProtoBuf$BusRoutev1OrBuilder getBusv1OrBuilder() {
    return busv1_;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder setBusv1(BusRouteProtoBuf$BusRoutev1 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    busv1_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder setBusv1(BusRouteProtoBuf$BusRoutev1$Builder builderForValue) {
    return setBusv1(builderForValue.build());
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder mergeBusv1(BusRouteProtoBuf$BusRoutev1 value) {
    if (hasBusv1() && busv1_ != BusRouteProtoBuf$BusRoutev1.getDefaultInstance()) {
      value = BusRouteProtoBuf$BusRoutev1.newBuilder(busv1_).mergeFrom(value).buildPartial();
    }
    return setBusv1(value);
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder clearBusv1() {
    bitField0_ &= ~0x00000008;
    busv1_ = BusRouteProtoBuf$BusRoutev1.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasBusv2() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public BusRouteProtoBuf$BusRoutev2 getBusv2() {
    return busv2_;
  }

  public BusRouteProtoBuf$BusRoutev2OrBuilder getBusv2OrBuilder() {
    return busv2_;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder setBusv2(BusRouteProtoBuf$BusRoutev2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    busv2_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder setBusv2(BusRouteProtoBuf$BusRoutev2$Builder builderForValue) {
    return setBusv2(builderForValue.build());
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder mergeBusv2(BusRouteProtoBuf$BusRoutev2 value) {
    if (hasBusv2() && busv2_ != BusRouteProtoBuf$BusRoutev2.getDefaultInstance()) {
      value = BusRouteProtoBuf$BusRoutev2.newBuilder(busv2_).mergeFrom(value).buildPartial();
    }
    return setBusv2(value);
  }

  public BusRouteProtoBuf$BusRouteResponse$Builder clearBusv2() {
    bitField0_ &= ~0x00000010;
    busv2_ = BusRouteProtoBuf$BusRoutev2.getDefaultInstance();
    onChanged();
    return this;
  }
}
