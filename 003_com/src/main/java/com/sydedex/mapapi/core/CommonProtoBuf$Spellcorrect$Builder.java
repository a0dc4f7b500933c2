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
 * Builder of Spellcorrect: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class CommonProtoBuf$Spellcorrect$Builder extends GeneratedMessage.Builder<CommonProtoBuf$Spellcorrect$Builder>
    implements CommonProtoBuf$SpellcorrectOrBuilder {
  private int bitField0_;
  private List<String> data_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.internal_static_Spellcorrect_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoBuf.internal_static_Spellcorrect_fieldAccessorTable;
  }

  CommonProtoBuf$Spellcorrect$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  CommonProtoBuf$Spellcorrect$Builder(Object parent) {
    this();
  }

  static CommonProtoBuf$Spellcorrect$Builder create() {
    return new CommonProtoBuf$Spellcorrect$Builder();
  }

  @Override
  public CommonProtoBuf$Spellcorrect$Builder clear() {
    super.clear();
    clearData();
    return this;
  }

  @Override
  public CommonProtoBuf$Spellcorrect$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return CommonProtoBuf$Spellcorrect.getDescriptor();
  }

  @Override
  public CommonProtoBuf$Spellcorrect getDefaultInstanceForType() {
    return CommonProtoBuf$Spellcorrect.getDefaultInstance();
  }

  @Override
  public CommonProtoBuf$Spellcorrect build() {
    CommonProtoBuf$Spellcorrect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  CommonProtoBuf$Spellcorrect buildParsed() throws InvalidProtocolBufferException {
    CommonProtoBuf$Spellcorrect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public CommonProtoBuf$Spellcorrect buildPartial() {
    CommonProtoBuf$Spellcorrect result = new CommonProtoBuf$Spellcorrect(this);
    result.data_ = Collections.unmodifiableList(new ArrayList<String>(data_));
    onBuilt();
    return result;
  }

  @Override
  public CommonProtoBuf$Spellcorrect$Builder mergeFrom(Message other) {
    if (other instanceof CommonProtoBuf$Spellcorrect) {
      return mergeFrom((CommonProtoBuf$Spellcorrect) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public CommonProtoBuf$Spellcorrect$Builder mergeFrom(CommonProtoBuf$Spellcorrect other) {
    if (other == CommonProtoBuf$Spellcorrect.getDefaultInstance()) {
      return this;
    }
    addAllData(other.getDataList());
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public CommonProtoBuf$Spellcorrect$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          addData(input.readBytes().toStringUtf8());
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

  private void ensureDataIsMutable() {
    if (!(data_ instanceof ArrayList)) {
      data_ = new ArrayList<String>(data_);
    }
  }

  public List<String> getDataList() {
    return Collections.unmodifiableList(data_);
  }

  public int getDataCount() {
    return data_.size();
  }

  public String getData(int index) {
    return data_.get(index);
  }

  public CommonProtoBuf$Spellcorrect$Builder setData(int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDataIsMutable();
    data_.set(index, value);
    onChanged();
    return this;
  }

  public CommonProtoBuf$Spellcorrect$Builder addData(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureDataIsMutable();
    data_.add(value);
    onChanged();
    return this;
  }

  public CommonProtoBuf$Spellcorrect$Builder addAllData(Iterable<? extends String> values) {
    for (String value : values) {
      addData(value);
    }
    return this;
  }

  public CommonProtoBuf$Spellcorrect$Builder clearData() {
    data_ = Collections.emptyList();
    onChanged();
    return this;
  }
}
