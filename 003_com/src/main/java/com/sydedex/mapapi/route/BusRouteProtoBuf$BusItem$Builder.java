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
 * Builder of BusItem: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusRouteProtoBuf$BusItem$Builder extends GeneratedMessage.Builder<BusRouteProtoBuf$BusItem$Builder>
    implements BusRouteProtoBuf$BusItemOrBuilder {
  private int bitField0_;
  private Object text_ = "";
  private Object coor_ = "";
  private Object bounds_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return BusRouteProtoBuf.internal_static_BusItem_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusRouteProtoBuf.internal_static_BusItem_fieldAccessorTable;
  }

  BusRouteProtoBuf$BusItem$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusRouteProtoBuf$BusItem$Builder(Object parent) {
    this();
  }

  static BusRouteProtoBuf$BusItem$Builder create() {
    return new BusRouteProtoBuf$BusItem$Builder();
  }

  @Override
  public BusRouteProtoBuf$BusItem$Builder clear() {
    super.clear();
    clearText();
    clearCoor();
    clearBounds();
    return this;
  }

  @Override
  public BusRouteProtoBuf$BusItem$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusRouteProtoBuf$BusItem.getDescriptor();
  }

  @Override
  public BusRouteProtoBuf$BusItem getDefaultInstanceForType() {
    return BusRouteProtoBuf$BusItem.getDefaultInstance();
  }

  @Override
  public BusRouteProtoBuf$BusItem build() {
    BusRouteProtoBuf$BusItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusRouteProtoBuf$BusItem buildParsed() throws InvalidProtocolBufferException {
    BusRouteProtoBuf$BusItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusItem buildPartial() {
    BusRouteProtoBuf$BusItem result = new BusRouteProtoBuf$BusItem(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.text_ = text_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.coor_ = coor_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.bounds_ = bounds_;
    onBuilt();
    return result;
  }

  @Override
  public BusRouteProtoBuf$BusItem$Builder mergeFrom(Message other) {
    if (other instanceof BusRouteProtoBuf$BusItem) {
      return mergeFrom((BusRouteProtoBuf$BusItem) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusRouteProtoBuf$BusItem$Builder mergeFrom(BusRouteProtoBuf$BusItem other) {
    if (other == BusRouteProtoBuf$BusItem.getDefaultInstance()) {
      return this;
    }
    if (other.hasText()) {
      setText(other.getText());
    }
    if (other.hasCoor()) {
      setCoor(other.getCoor());
    }
    if (other.hasBounds()) {
      setBounds(other.getBounds());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasText()) {
      return false;
    }
    if (!hasCoor()) {
      return false;
    }
    if (!hasBounds()) {
      return false;
    }
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusItem$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          text_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          coor_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          bounds_ = input.readBytes();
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

  public boolean hasText() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getText() {
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    text_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusItem$Builder setText(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    text_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusItem$Builder clearText() {
    bitField0_ &= ~0x00000001;
    text_ = getDefaultInstanceForType().getText();
    onChanged();
    return this;
  }

  public boolean hasCoor() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getCoor() {
    Object ref = coor_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    coor_ = s;
    return s;
  }

  public BusRouteProtoBuf$BusItem$Builder setCoor(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    coor_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusItem$Builder clearCoor() {
    bitField0_ &= ~0x00000002;
    coor_ = getDefaultInstanceForType().getCoor();
    onChanged();
    return this;
  }

  public boolean hasBounds() {
    return (bitField0_ & 0x00000004) != 0;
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

  public BusRouteProtoBuf$BusItem$Builder setBounds(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    bounds_ = value;
    onChanged();
    return this;
  }

  public BusRouteProtoBuf$BusItem$Builder clearBounds() {
    bitField0_ &= ~0x00000004;
    bounds_ = getDefaultInstanceForType().getBounds();
    onChanged();
    return this;
  }
}
