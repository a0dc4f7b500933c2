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
 * Builder of RouteResult: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$RouteResult$Builder extends GeneratedMessage.Builder<RouteProtoBuf$RouteResult$Builder>
    implements RouteProtoBuf$RouteResultOrBuilder {
  private int bitField0_;
  private int count_;
  private Object bounds_ = "";
  private Object searchtime_ = "";
  private Object coors_ = "";
  private RouteProtoBuf$Routev1 routev1_ = RouteProtoBuf$Routev1.getDefaultInstance();
  private RouteProtoBuf$Routev2 routev2_ = RouteProtoBuf$Routev2.getDefaultInstance();
  private Object length_ = "";
  private RouteProtoBuf$RouteCityList routeCityList_ = RouteProtoBuf$RouteCityList.getDefaultInstance();

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_RouteResult_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_RouteResult_fieldAccessorTable;
  }

  RouteProtoBuf$RouteResult$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$RouteResult$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$RouteResult$Builder create() {
    return new RouteProtoBuf$RouteResult$Builder();
  }

  @Override
  public RouteProtoBuf$RouteResult$Builder clear() {
    super.clear();
    clearCount();
    clearBounds();
    clearSearchtime();
    clearCoors();
    clearRoutev1();
    clearRoutev2();
    clearLength();
    clearRouteCityList();
    return this;
  }

  @Override
  public RouteProtoBuf$RouteResult$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$RouteResult.getDescriptor();
  }

  @Override
  public RouteProtoBuf$RouteResult getDefaultInstanceForType() {
    return RouteProtoBuf$RouteResult.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$RouteResult build() {
    RouteProtoBuf$RouteResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$RouteResult buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$RouteResult result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$RouteResult buildPartial() {
    RouteProtoBuf$RouteResult result = new RouteProtoBuf$RouteResult(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.count_ = count_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.bounds_ = bounds_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.searchtime_ = searchtime_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.coors_ = coors_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.routev1_ = routev1_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.routev2_ = routev2_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.length_ = length_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.routeCityList_ = routeCityList_;
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$RouteResult$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$RouteResult) {
      return mergeFrom((RouteProtoBuf$RouteResult) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder mergeFrom(RouteProtoBuf$RouteResult other) {
    if (other == RouteProtoBuf$RouteResult.getDefaultInstance()) {
      return this;
    }
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasBounds()) {
      setBounds(other.getBounds());
    }
    if (other.hasSearchtime()) {
      setSearchtime(other.getSearchtime());
    }
    if (other.hasCoors()) {
      setCoors(other.getCoors());
    }
    if (other.hasRoutev1()) {
      mergeRoutev1(other.getRoutev1());
    }
    if (other.hasRoutev2()) {
      mergeRoutev2(other.getRoutev2());
    }
    if (other.hasLength()) {
      setLength(other.getLength());
    }
    if (other.hasRouteCityList()) {
      mergeRouteCityList(other.getRouteCityList());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasCount()) {
      return false;
    }
    if (!hasBounds()) {
      return false;
    }
    if (!hasSearchtime()) {
      return false;
    }
    if (!hasCoors()) {
      return false;
    }
    if (hasRoutev1() && !getRoutev1().isInitialized()) {
      return false;
    }
    if (hasRoutev2() && !getRoutev2().isInitialized()) {
      return false;
    }
    if (hasRouteCityList() && !getRouteCityList().isInitialized()) {
      return false;
    }
    return true;
  }

  @Override
  public RouteProtoBuf$RouteResult$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          bounds_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          searchtime_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          coors_ = input.readBytes();
          break;
        }
        case 42: {
          RouteProtoBuf$Routev1$Builder subBuilder = RouteProtoBuf$Routev1.newBuilder();
          if (hasRoutev1()) {
            subBuilder.mergeFrom(getRoutev1());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setRoutev1(subBuilder.buildPartial());
          break;
        }
        case 50: {
          RouteProtoBuf$Routev2$Builder subBuilder = RouteProtoBuf$Routev2.newBuilder();
          if (hasRoutev2()) {
            subBuilder.mergeFrom(getRoutev2());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setRoutev2(subBuilder.buildPartial());
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          length_ = input.readBytes();
          break;
        }
        case 66: {
          RouteProtoBuf$RouteCityList$Builder subBuilder = RouteProtoBuf$RouteCityList.newBuilder();
          if (hasRouteCityList()) {
            subBuilder.mergeFrom(getRouteCityList());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setRouteCityList(subBuilder.buildPartial());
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

  public RouteProtoBuf$RouteResult$Builder setCount(int value) {
    bitField0_ |= 0x00000001;
    count_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder clearCount() {
    bitField0_ &= ~0x00000001;
    count_ = 0;
    onChanged();
    return this;
  }

  public boolean hasBounds() {
    return (bitField0_ & 0x00000002) != 0;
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

  public RouteProtoBuf$RouteResult$Builder setBounds(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    bounds_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder clearBounds() {
    bitField0_ &= ~0x00000002;
    bounds_ = getDefaultInstanceForType().getBounds();
    onChanged();
    return this;
  }

  public boolean hasSearchtime() {
    return (bitField0_ & 0x00000004) != 0;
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

  public RouteProtoBuf$RouteResult$Builder setSearchtime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    searchtime_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder clearSearchtime() {
    bitField0_ &= ~0x00000004;
    searchtime_ = getDefaultInstanceForType().getSearchtime();
    onChanged();
    return this;
  }

  public boolean hasCoors() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getCoors() {
    Object ref = coors_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    coors_ = s;
    return s;
  }

  public RouteProtoBuf$RouteResult$Builder setCoors(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    coors_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder clearCoors() {
    bitField0_ &= ~0x00000008;
    coors_ = getDefaultInstanceForType().getCoors();
    onChanged();
    return this;
  }

  public boolean hasRoutev1() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public RouteProtoBuf$Routev1 getRoutev1() {
    return routev1_;
  }

  public RouteProtoBuf$Routev1OrBuilder getRoutev1OrBuilder() {
    return routev1_;
  }

  public RouteProtoBuf$RouteResult$Builder setRoutev1(RouteProtoBuf$Routev1 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    routev1_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder setRoutev1(RouteProtoBuf$Routev1$Builder builderForValue) {
    return setRoutev1(builderForValue.build());
  }

  public RouteProtoBuf$RouteResult$Builder mergeRoutev1(RouteProtoBuf$Routev1 value) {
    if (hasRoutev1() && routev1_ != RouteProtoBuf$Routev1.getDefaultInstance()) {
      value = RouteProtoBuf$Routev1.newBuilder(routev1_).mergeFrom(value).buildPartial();
    }
    return setRoutev1(value);
  }

  public RouteProtoBuf$RouteResult$Builder clearRoutev1() {
    bitField0_ &= ~0x00000010;
    routev1_ = RouteProtoBuf$Routev1.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasRoutev2() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public RouteProtoBuf$Routev2 getRoutev2() {
    return routev2_;
  }

  public RouteProtoBuf$Routev2OrBuilder getRoutev2OrBuilder() {
    return routev2_;
  }

  public RouteProtoBuf$RouteResult$Builder setRoutev2(RouteProtoBuf$Routev2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    routev2_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder setRoutev2(RouteProtoBuf$Routev2$Builder builderForValue) {
    return setRoutev2(builderForValue.build());
  }

  public RouteProtoBuf$RouteResult$Builder mergeRoutev2(RouteProtoBuf$Routev2 value) {
    if (hasRoutev2() && routev2_ != RouteProtoBuf$Routev2.getDefaultInstance()) {
      value = RouteProtoBuf$Routev2.newBuilder(routev2_).mergeFrom(value).buildPartial();
    }
    return setRoutev2(value);
  }

  public RouteProtoBuf$RouteResult$Builder clearRoutev2() {
    bitField0_ &= ~0x00000020;
    routev2_ = RouteProtoBuf$Routev2.getDefaultInstance();
    onChanged();
    return this;
  }

  public boolean hasLength() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getLength() {
    Object ref = length_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    length_ = s;
    return s;
  }

  public RouteProtoBuf$RouteResult$Builder setLength(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    length_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder clearLength() {
    bitField0_ &= ~0x00000040;
    length_ = getDefaultInstanceForType().getLength();
    onChanged();
    return this;
  }

  public boolean hasRouteCityList() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public RouteProtoBuf$RouteCityList getRouteCityList() {
    return routeCityList_;
  }

  public RouteProtoBuf$RouteCityListOrBuilder getRouteCityListOrBuilder() {
    return routeCityList_;
  }

  public RouteProtoBuf$RouteResult$Builder setRouteCityList(RouteProtoBuf$RouteCityList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    routeCityList_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$RouteResult$Builder setRouteCityList(RouteProtoBuf$RouteCityList$Builder builderForValue) {
    return setRouteCityList(builderForValue.build());
  }

  public RouteProtoBuf$RouteResult$Builder mergeRouteCityList(RouteProtoBuf$RouteCityList value) {
    if (hasRouteCityList() && routeCityList_ != RouteProtoBuf$RouteCityList.getDefaultInstance()) {
      value = RouteProtoBuf$RouteCityList.newBuilder(routeCityList_).mergeFrom(value).buildPartial();
    }
    return setRouteCityList(value);
  }

  public RouteProtoBuf$RouteResult$Builder clearRouteCityList() {
    bitField0_ &= ~0x00000080;
    routeCityList_ = RouteProtoBuf$RouteCityList.getDefaultInstance();
    onChanged();
    return this;
  }
}
