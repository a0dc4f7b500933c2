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
 * Builder of BusLineResponse: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusLineProtoBuf$BusLineResponse$Builder extends GeneratedMessage.Builder<BusLineProtoBuf$BusLineResponse$Builder>
    implements BusLineProtoBuf$BusLineResponseOrBuilder {
  private int bitField0_;
  private List<BusLineProtoBuf$BusLine> busLine_ = Collections.emptyList();
  private int count_;
  private Object searchtime_ = "";
  private int record_;
  private int total_;
  private Object cache_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return BusLineProtoBuf.internal_static_BusLineResponse_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusLineProtoBuf.internal_static_BusLineResponse_fieldAccessorTable;
  }

  BusLineProtoBuf$BusLineResponse$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusLineProtoBuf$BusLineResponse$Builder(Object parent) {
    this();
  }

  static BusLineProtoBuf$BusLineResponse$Builder create() {
    return new BusLineProtoBuf$BusLineResponse$Builder();
  }

  @Override
  public BusLineProtoBuf$BusLineResponse$Builder clear() {
    super.clear();
    clearBusLine();
    clearCount();
    clearSearchtime();
    clearRecord();
    clearTotal();
    clearCache();
    return this;
  }

  @Override
  public BusLineProtoBuf$BusLineResponse$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusLineProtoBuf$BusLineResponse.getDescriptor();
  }

  @Override
  public BusLineProtoBuf$BusLineResponse getDefaultInstanceForType() {
    return BusLineProtoBuf$BusLineResponse.getDefaultInstance();
  }

  @Override
  public BusLineProtoBuf$BusLineResponse build() {
    BusLineProtoBuf$BusLineResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusLineProtoBuf$BusLineResponse buildParsed() throws InvalidProtocolBufferException {
    BusLineProtoBuf$BusLineResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusLineProtoBuf$BusLineResponse buildPartial() {
    BusLineProtoBuf$BusLineResponse result = new BusLineProtoBuf$BusLineResponse(this);
    result.busLine_ = Collections.unmodifiableList(new ArrayList<BusLineProtoBuf$BusLine>(busLine_));
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.count_ = count_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.searchtime_ = searchtime_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.record_ = record_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.total_ = total_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.cache_ = cache_;
    onBuilt();
    return result;
  }

  @Override
  public BusLineProtoBuf$BusLineResponse$Builder mergeFrom(Message other) {
    if (other instanceof BusLineProtoBuf$BusLineResponse) {
      return mergeFrom((BusLineProtoBuf$BusLineResponse) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder mergeFrom(BusLineProtoBuf$BusLineResponse other) {
    if (other == BusLineProtoBuf$BusLineResponse.getDefaultInstance()) {
      return this;
    }
    addAllBusLine(other.getBusLineList());
    if (other.hasCount()) {
      setCount(other.getCount());
    }
    if (other.hasSearchtime()) {
      setSearchtime(other.getSearchtime());
    }
    if (other.hasRecord()) {
      setRecord(other.getRecord());
    }
    if (other.hasTotal()) {
      setTotal(other.getTotal());
    }
    if (other.hasCache()) {
      setCache(other.getCache());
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
    if (!hasRecord()) {
      return false;
    }
    if (!hasTotal()) {
      return false;
    }
    if (!hasCache()) {
      return false;
    }
    for (BusLineProtoBuf$BusLine item : busLine_) {
      if (!item.isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public BusLineProtoBuf$BusLineResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          BusLineProtoBuf$BusLine$Builder subBuilder = BusLineProtoBuf$BusLine.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addBusLine(subBuilder.buildPartial());
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          count_ = input.readInt32();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          searchtime_ = input.readBytes();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          record_ = input.readInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          total_ = input.readInt32();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          cache_ = input.readBytes();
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

  private void ensureBusLineIsMutable() {
    if (!(busLine_ instanceof ArrayList)) {
      busLine_ = new ArrayList<BusLineProtoBuf$BusLine>(busLine_);
    }
  }

  public List<BusLineProtoBuf$BusLine> getBusLineList() {
    return Collections.unmodifiableList(busLine_);
  }

  public int getBusLineCount() {
    return busLine_.size();
  }

  public BusLineProtoBuf$BusLine getBusLine(int index) {
    return busLine_.get(index);
  }

  public BusLineProtoBuf$BusLineResponse$Builder setBusLine(int index, BusLineProtoBuf$BusLine value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBusLineIsMutable();
    busLine_.set(index, value);
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder addBusLine(BusLineProtoBuf$BusLine value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureBusLineIsMutable();
    busLine_.add(value);
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder addBusLine(BusLineProtoBuf$BusLine$Builder builderForValue) {
    return addBusLine(builderForValue.build());
  }

  public BusLineProtoBuf$BusLineResponse$Builder addAllBusLine(Iterable<? extends BusLineProtoBuf$BusLine> values) {
    for (BusLineProtoBuf$BusLine value : values) {
      addBusLine(value);
    }
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder clearBusLine() {
    busLine_ = Collections.emptyList();
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineOrBuilder getBusLineOrBuilder(int index) {
    return busLine_.get(index);
  }

  public List<? extends BusLineProtoBuf$BusLineOrBuilder> getBusLineOrBuilderList() {
    return Collections.unmodifiableList(busLine_);
  }

  public boolean hasCount() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public int getCount() {
    return count_;
  }

  public BusLineProtoBuf$BusLineResponse$Builder setCount(int value) {
    bitField0_ |= 0x00000002;
    count_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder clearCount() {
    bitField0_ &= ~0x00000002;
    count_ = 0;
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

  public BusLineProtoBuf$BusLineResponse$Builder setSearchtime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    searchtime_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder clearSearchtime() {
    bitField0_ &= ~0x00000004;
    searchtime_ = getDefaultInstanceForType().getSearchtime();
    onChanged();
    return this;
  }

  public boolean hasRecord() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public int getRecord() {
    return record_;
  }

  public BusLineProtoBuf$BusLineResponse$Builder setRecord(int value) {
    bitField0_ |= 0x00000008;
    record_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder clearRecord() {
    bitField0_ &= ~0x00000008;
    record_ = 0;
    onChanged();
    return this;
  }

  public boolean hasTotal() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public int getTotal() {
    return total_;
  }

  public BusLineProtoBuf$BusLineResponse$Builder setTotal(int value) {
    bitField0_ |= 0x00000010;
    total_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder clearTotal() {
    bitField0_ &= ~0x00000010;
    total_ = 0;
    onChanged();
    return this;
  }

  public boolean hasCache() {
    return (bitField0_ & 0x00000020) != 0;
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

  public BusLineProtoBuf$BusLineResponse$Builder setCache(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    cache_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLineResponse$Builder clearCache() {
    bitField0_ &= ~0x00000020;
    cache_ = getDefaultInstanceForType().getCache();
    onChanged();
    return this;
  }
}
