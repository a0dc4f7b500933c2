/*
 * Holds one bus-line search response as a protocol buffer message: a repeated list of bus line
 * entries plus count, search time, record, total and cache values. Parsing always goes through a
 * fresh builder, which merges the input and then calls buildParsed to produce the message. The
 * presence of each scalar field is tracked by one bit in bitField0_, and the two string fields
 * hold either a String or a UTF-8 ByteString, converted on demand. getSerializedSize memoizes the
 * encoded length, and writeTo emits fields in the same order that getSerializedSize counts them.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class BusLineProtoBuf$BusLineResponse extends GeneratedMessage
  implements BusLineProtoBuf$BusLineResponseOrBuilder
{
  /**
   * Built with the constructor that skips field setup, so its fields stay null until the static
   * block below calls initFields; code that reads the default before then would see nulls.
   */
  private static final BusLineProtoBuf$BusLineResponse defaultInstance = new BusLineProtoBuf$BusLineResponse(true);
  private static final long serialVersionUID = 0L;
  public static final int BUSLINE_FIELD_NUMBER = 1;
  public static final int CACHE_FIELD_NUMBER = 6;
  public static final int COUNT_FIELD_NUMBER = 2;
  public static final int RECORD_FIELD_NUMBER = 4;
  public static final int SEARCHTIME_FIELD_NUMBER = 3;
  public static final int TOTAL_FIELD_NUMBER = 5;
  /**
   * Presence bits: 0x1 count, 0x2 searchtime, 0x4 record, 0x8 total, 0x10 cache; the bus line list
   * has no bit and is present when non-empty.
   */
  int bitField0_;
  List<BusLineProtoBuf$BusLine> busLine_;
  /**
   * Holds either a String or a ByteString; the getters swap one form for the other and store it
   * back, and searchtime_ works the same way.
   */
  Object cache_;
  int count_;
  /**
   * Tri-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet; any other value is returned as is.
   */
  private int memoizedSerializedSize = -1;
  int record_;
  Object searchtime_;
  int total_;

  static
  {
    defaultInstance.initFields();
  }

  BusLineProtoBuf$BusLineResponse(BusLineProtoBuf$BusLineResponse$Builder builder)
  {
    super(builder);
  }

  private BusLineProtoBuf$BusLineResponse(boolean noInit)
  {
  }

  /**
   * Encodes a String value to UTF-8 once and stores the ByteString back, so later size and write
   * passes reuse the bytes instead of re-encoding.
   */
  private ByteString getCacheBytes()
  {
    Object value = this.cache_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.cache_ = bytes;
      return bytes;
    }
    bytes = (ByteString)value;
    return bytes;
  }

  public static BusLineProtoBuf$BusLineResponse getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return BusLineProtoBuf.internal_static_BusLineResponse_descriptor;
  }

  private ByteString getSearchtimeBytes()
  {
    Object value = this.searchtime_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.searchtime_ = bytes;
      return bytes;
    }
    bytes = (ByteString)value;
    return bytes;
  }

  /**
   * Sets protobuf defaults: an empty list, zeros and empty strings. Presence bits are not set
   * here.
   */
  private void initFields()
  {
    this.busLine_ = Collections.emptyList();
    this.count_ = 0;
    this.searchtime_ = "";
    this.record_ = 0;
    this.total_ = 0;
    this.cache_ = "";
  }

  public static BusLineProtoBuf$BusLineResponse$Builder newBuilder()
  {
    return BusLineProtoBuf$BusLineResponse$Builder.create();
  }

  public static BusLineProtoBuf$BusLineResponse$Builder newBuilder(BusLineProtoBuf$BusLineResponse response)
  {
    return newBuilder().mergeFrom(response);
  }

  /**
   * Returns null instead of a message when mergeDelimitedFrom reports false, so callers must check
   * for null.
   */
  public static BusLineProtoBuf$BusLineResponse parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    BusLineProtoBuf$BusLineResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream))
      return builder.buildParsed();
    return null;
  }

  public static BusLineProtoBuf$BusLineResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    BusLineProtoBuf$BusLineResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry))
      return builder.buildParsed();
    return null;
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(CodedInputStream stream)
    throws IOException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(InputStream stream)
    throws IOException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(stream, registry)).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusLineProtoBuf$BusLineResponse parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLineResponse$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }

  public BusLineProtoBuf$BusLine getBusLine(int index)
  {
    return this.busLine_.get(index);
  }

  public int getBusLineCount()
  {
    return this.busLine_.size();
  }

  public List<BusLineProtoBuf$BusLine> getBusLineList()
  {
    // Returns the held list itself, with no copy made.
    return this.busLine_;
  }

  public BusLineProtoBuf$BusLineOrBuilder getBusLineOrBuilder(int index)
  {
    return this.busLine_.get(index);
  }

  public List<? extends BusLineProtoBuf$BusLineOrBuilder> getBusLineOrBuilderList()
  {
    return this.busLine_;
  }

  /**
   * Decodes a ByteString to text, but stores the String back only when the bytes are valid UTF-8.
   * Invalid bytes stay as they are, so re-serializing reproduces them exactly, and each call
   * decodes them again.
   */
  public String getCache()
  {
    Object value = this.cache_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.cache_ = str;
    return str;
  }

  public int getCount()
  {
    return this.count_;
  }

  public BusLineProtoBuf$BusLineResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public int getRecord()
  {
    return this.record_;
  }

  public String getSearchtime()
  {
    Object value = this.searchtime_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.searchtime_ = str;
    return str;
  }

  /**
   * Adds up each bus line as a length-delimited field 1, then each scalar whose presence bit is
   * set, then the unknown fields. For example, with only count = 3 set, no bus lines and no
   * unknown fields, computeInt32Size(2, 3) gives 1 tag byte + 1 value byte = 2.
   */
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    // Loop with no exit condition in its header: it leaves only through the return once k passes
    // the last bus line.
    for (int k = 0; ; k++)
    {
      if (k >= this.busLine_.size())
      {
        if ((0x1 & this.bitField0_) == 1)
          j += CodedOutputStream.computeInt32Size(2, this.count_);
        if ((0x2 & this.bitField0_) == 2)
          j += CodedOutputStream.computeBytesSize(3, getSearchtimeBytes());
        if ((0x4 & this.bitField0_) == 4)
          j += CodedOutputStream.computeInt32Size(4, this.record_);
        if ((0x8 & this.bitField0_) == 8)
          j += CodedOutputStream.computeInt32Size(5, this.total_);
        if ((0x10 & this.bitField0_) == 16)
          j += CodedOutputStream.computeBytesSize(6, getCacheBytes());
        // The total, including unknown fields, is cached here; nothing in this class resets it.
        int m = j + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = m;
        return m;
      }
      // Each nested size comes from the bus line's own getSerializedSize, so its memoized value is
      // reused later by writeTo.
      int n = j + CodedOutputStream.computeMessageSize(1, this.busLine_.get(k));
      j = n;
    }
  }

  public int getTotal()
  {
    return this.total_;
  }

  public boolean hasCache()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  public boolean hasCount()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public boolean hasRecord()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  public boolean hasSearchtime()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public boolean hasTotal()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BusLineProtoBuf.internal_static_BusLineResponse_fieldAccessorTable;
  }

  /**
   * A message is complete only when all five scalar fields are present and every bus line is
   * itself complete; an empty bus line list passes. The first failure stores 0, so later calls
   * skip the checks.
   */
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    if (!hasCount())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSearchtime())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRecord())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTotal())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCache())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getBusLineCount(); i++)
    {
      if (!getBusLine(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public BusLineProtoBuf$BusLineResponse$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected BusLineProtoBuf$BusLineResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new BusLineProtoBuf$BusLineResponse$Builder(parent);
  }

  public BusLineProtoBuf$BusLineResponse$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its side effect: it fills the memoized sizes of this message and its bus lines
    // before any field is written.
    getSerializedSize();
    // Fields are written in field-number order, 1 to 6, matching the order that getSerializedSize
    // counts them; the two must change together.
    for (int i = 0; i < this.busLine_.size(); i++)
      output.writeMessage(1, this.busLine_.get(i));
    if ((0x1 & this.bitField0_) == 1)
      output.writeInt32(2, this.count_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(3, getSearchtimeBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeInt32(4, this.record_);
    if ((0x8 & this.bitField0_) == 8)
      output.writeInt32(5, this.total_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(6, getCacheBytes());
    // Unknown fields read during parsing are written last, so a parse-and-write round trip keeps
    // them.
    getUnknownFields().writeTo(output);
  }
}
