package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message Common; fields: config=1, aK=2, resType=3, enc=4.
 * An instance does not change after it is built.
 */
public final class CommonProtoBuf$Common extends GeneratedMessage implements CommonProtoBuf$CommonOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final CommonProtoBuf$Common defaultInstance = new CommonProtoBuf$Common(true);
  public static final int CONFIG_FIELD_NUMBER = 1;
  public static final int AK_FIELD_NUMBER = 2;
  public static final int RESTYPE_FIELD_NUMBER = 3;
  public static final int ENC_FIELD_NUMBER = 4;
  int bitField0_;
  Object config_;
  Object aK_;
  Object resType_;
  Object enc_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  CommonProtoBuf$Common(CommonProtoBuf$Common$Builder builder) {
    super(builder);
  }

  private CommonProtoBuf$Common(boolean noInit) {
  }

  private void initFields() {
    config_ = "";
    aK_ = "";
    resType_ = "";
    enc_ = "";
  }

  public static CommonProtoBuf$Common getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public CommonProtoBuf$Common getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.internal_static_Common_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoBuf.internal_static_Common_fieldAccessorTable;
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

  private ByteString getConfigBytes() {
    Object ref = config_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      config_ = b;
      return b;
    }
    return (ByteString) ref;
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

  private ByteString getAKBytes() {
    Object ref = aK_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      aK_ = b;
      return b;
    }
    return (ByteString) ref;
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

  private ByteString getResTypeBytes() {
    Object ref = resType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      resType_ = b;
      return b;
    }
    return (ByteString) ref;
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

  private ByteString getEncBytes() {
    Object ref = enc_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      enc_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  @Override
  public final boolean isInitialized() {
    if (memoizedIsInitialized != -1) {
      return memoizedIsInitialized == 1;
    }
    boolean initialized = true;
    memoizedIsInitialized = (byte) (initialized ? 1 : 0);
    return initialized;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if (hasConfig()) {
      output.writeBytes(1, getConfigBytes());
    }
    if (hasAK()) {
      output.writeBytes(2, getAKBytes());
    }
    if (hasResType()) {
      output.writeBytes(3, getResTypeBytes());
    }
    if (hasEnc()) {
      output.writeBytes(4, getEncBytes());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (hasConfig()) {
      size += CodedOutputStream.computeBytesSize(1, getConfigBytes());
    }
    if (hasAK()) {
      size += CodedOutputStream.computeBytesSize(2, getAKBytes());
    }
    if (hasResType()) {
      size += CodedOutputStream.computeBytesSize(3, getResTypeBytes());
    }
    if (hasEnc()) {
      size += CodedOutputStream.computeBytesSize(4, getEncBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static CommonProtoBuf$Common parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static CommonProtoBuf$Common parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static CommonProtoBuf$Common$Builder newBuilder() {
    return CommonProtoBuf$Common$Builder.create();
  }

  public static CommonProtoBuf$Common$Builder newBuilder(CommonProtoBuf$Common prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public CommonProtoBuf$Common$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected CommonProtoBuf$Common$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new CommonProtoBuf$Common$Builder(parent);
  }

  @Override
  public CommonProtoBuf$Common$Builder toBuilder() {
    return newBuilder(this);
  }
}
