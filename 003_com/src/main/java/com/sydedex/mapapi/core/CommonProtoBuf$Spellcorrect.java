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
 * Message Spellcorrect; fields: data=1.
 * An instance does not change after it is built.
 */
public final class CommonProtoBuf$Spellcorrect extends GeneratedMessage implements CommonProtoBuf$SpellcorrectOrBuilder {
  private static final long serialVersionUID = 0L;
  private static final CommonProtoBuf$Spellcorrect defaultInstance = new CommonProtoBuf$Spellcorrect(true);
  public static final int DATA_FIELD_NUMBER = 1;
  int bitField0_;
  List<String> data_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static {
    defaultInstance.initFields();
  }

  CommonProtoBuf$Spellcorrect(CommonProtoBuf$Spellcorrect$Builder builder) {
    super(builder);
  }

  private CommonProtoBuf$Spellcorrect(boolean noInit) {
  }

  private void initFields() {
    data_ = Collections.emptyList();
  }

  public static CommonProtoBuf$Spellcorrect getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public CommonProtoBuf$Spellcorrect getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.internal_static_Spellcorrect_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoBuf.internal_static_Spellcorrect_fieldAccessorTable;
  }

  public List<String> getDataList() {
    return data_;
  }

  public String getData(int index) {
    return data_.get(index);
  }

  public int getDataCount() {
    return data_.size();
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
    for (String item : data_) {
      output.writeString(1, item);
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
    for (String item : data_) {
      size += CodedOutputStream.computeStringSize(1, item);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect$Builder newBuilder() {
    return CommonProtoBuf$Spellcorrect$Builder.create();
  }

  public static CommonProtoBuf$Spellcorrect$Builder newBuilder(CommonProtoBuf$Spellcorrect prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public CommonProtoBuf$Spellcorrect$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected CommonProtoBuf$Spellcorrect$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new CommonProtoBuf$Spellcorrect$Builder(parent);
  }

  @Override
  public CommonProtoBuf$Spellcorrect$Builder toBuilder() {
    return newBuilder(this);
  }
}
