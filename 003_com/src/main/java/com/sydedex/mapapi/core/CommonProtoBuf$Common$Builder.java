package com.sydedex.mapapi.core;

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
 * Builder of Common: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class CommonProtoBuf$Common$Builder extends GeneratedMessage.Builder<CommonProtoBuf$Common$Builder>
    implements CommonProtoBuf$CommonOrBuilder {
  private int bitField0_;
  private Object config_ = "";
  private Object aK_ = "";
  private Object resType_ = "";
  private Object enc_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.internal_static_Common_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoBuf.internal_static_Common_fieldAccessorTable;
  }

  CommonProtoBuf$Common$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  CommonProtoBuf$Common$Builder(Object parent) {
    this();
  }

  static CommonProtoBuf$Common$Builder create() {
    return new CommonProtoBuf$Common$Builder();
  }

  @Override
  public CommonProtoBuf$Common$Builder clear() {
    super.clear();
    clearConfig();
    clearAK();
    clearResType();
    clearEnc();
    return this;
  }

  @Override
  public CommonProtoBuf$Common$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return CommonProtoBuf$Common.getDescriptor();
  }

  @Override
  public CommonProtoBuf$Common getDefaultInstanceForType() {
    return CommonProtoBuf$Common.getDefaultInstance();
  }

  @Override
  public CommonProtoBuf$Common build() {
    CommonProtoBuf$Common result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  CommonProtoBuf$Common buildParsed() throws InvalidProtocolBufferException {
    CommonProtoBuf$Common result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public CommonProtoBuf$Common buildPartial() {
    CommonProtoBuf$Common result = new CommonProtoBuf$Common(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.config_ = config_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.aK_ = aK_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.resType_ = resType_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.enc_ = enc_;
    onBuilt();
    return result;
  }

  @Override
  public CommonProtoBuf$Common$Builder mergeFrom(Message other) {
    if (other instanceof CommonProtoBuf$Common) {
      return mergeFrom((CommonProtoBuf$Common) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public CommonProtoBuf$Common$Builder mergeFrom(CommonProtoBuf$Common other) {
    if (other == CommonProtoBuf$Common.getDefaultInstance()) {
      return this;
    }
    if (other.hasConfig()) {
      setConfig(other.getConfig());
    }
    if (other.hasAK()) {
      setAK(other.getAK());
    }
    if (other.hasResType()) {
      setResType(other.getResType());
    }
    if (other.hasEnc()) {
      setEnc(other.getEnc());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public CommonProtoBuf$Common$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          config_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          aK_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          resType_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          enc_ = input.readBytes();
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

  public boolean hasConfig() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getConfig() {
    Object ref = config_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    config_ = s;
    return s;
  }

  public CommonProtoBuf$Common$Builder setConfig(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    config_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$Common$Builder clearConfig() {
    bitField0_ &= ~0x00000001;
    config_ = getDefaultInstanceForType().getConfig();
    onChanged();
    return this;
  }

  public boolean hasAK() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getAK() {
    Object ref = aK_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    aK_ = s;
    return s;
  }

  public CommonProtoBuf$Common$Builder setAK(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    aK_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$Common$Builder clearAK() {
    bitField0_ &= ~0x00000002;
    aK_ = getDefaultInstanceForType().getAK();
    onChanged();
    return this;
  }

  public boolean hasResType() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getResType() {
    Object ref = resType_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    resType_ = s;
    return s;
  }

  public CommonProtoBuf$Common$Builder setResType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    resType_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$Common$Builder clearResType() {
    bitField0_ &= ~0x00000004;
    resType_ = getDefaultInstanceForType().getResType();
    onChanged();
    return this;
  }

  public boolean hasEnc() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getEnc() {
    Object ref = enc_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    enc_ = s;
    return s;
  }

  public CommonProtoBuf$Common$Builder setEnc(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    enc_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$Common$Builder clearEnc() {
    bitField0_ &= ~0x00000008;
    enc_ = getDefaultInstanceForType().getEnc();
    onChanged();
    return this;
  }
}
