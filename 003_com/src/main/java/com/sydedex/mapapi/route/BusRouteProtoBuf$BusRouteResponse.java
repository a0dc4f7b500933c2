/*
 * Holds one decoded bus route response: a count, two text fields and two optional nested route
 * messages, with presence tracked in bitField0_. Each static parseFrom and parseDelimitedFrom
 * overload fills a fresh builder and then calls buildParsed on it. toBuilder and
 * newBuilder(response) go the other way and merge an existing message into a builder.
 * getSerializedSize and writeTo read the same presence bits that the has methods test, and writeTo
 * sizes the message before it emits fields in tag order 1 to 5. The text fields switch lazily
 * between String and ByteString form, so the getters and the byte helpers rewrite the same field.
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

public final class BusRouteProtoBuf$BusRouteResponse extends GeneratedMessage
  implements BusRouteProtoBuf$BusRouteResponseOrBuilder
{
  /**
   * Wire tag numbers. getSerializedSize and writeTo pass the same values to CodedOutputStream as
   * literals, so changing a constant here alone does not change the encoding.
   */
  public static final int BUSV1_FIELD_NUMBER = 4;
  public static final int BUSV2_FIELD_NUMBER = 5;
  public static final int CACHE_FIELD_NUMBER = 3;
  public static final int COUNT_FIELD_NUMBER = 1;
  public static final int SEARCHTIME_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Shared empty message made through the no-init constructor. The static block then sets the
   * field defaults, but bitField0_ stays 0, so every has method on it returns false.
   */
  private static final BusRouteProtoBuf$BusRouteResponse defaultInstance = new BusRouteProtoBuf$BusRouteResponse(true);
  // Presence bits: 0x1 count, 0x2 searchtime, 0x4 cache, 0x8 busv1, 0x10 busv2
  int bitField0_;
  /**
   * initFields sets this to the nested default instance. On the default message, getBusv1
   * therefore returns an empty message rather than null, while hasBusv1 is false.
   */
  BusRouteProtoBuf$BusRoutev1 busv1_;
  BusRouteProtoBuf$BusRoutev2 busv2_;
  /**
   * Holds either a String or a UTF-8 ByteString. getCache and getCacheBytes each swap it to the
   * form they return, so reads can change the stored object.
   */
  Object cache_;
  int count_;
  Object searchtime_;
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first computes the size. Later calls return the stored value
   * without adding the fields up again.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  BusRouteProtoBuf$BusRouteResponse(BusRouteProtoBuf$BusRouteResponse$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only to build defaultInstance. It skips initFields, which the static block calls
   * afterwards.
   */
  private BusRouteProtoBuf$BusRouteResponse(boolean noInit)
  {
  }

  // Converts a cached String to ByteString and keeps the converted form
  private ByteString getCacheBytes()
  {
    Object value = this.cache_;
    if (value instanceof String)
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.cache_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  public static BusRouteProtoBuf$BusRouteResponse getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return BusRouteProtoBuf.internal_static_BusRouteResponse_descriptor;
  }

  // Converts a cached String to ByteString and keeps the converted form
  private ByteString getSearchtimeBytes()
  {
    Object value = this.searchtime_;
    if (value instanceof String)
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.searchtime_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Sets zero, empty strings and the nested default instances without touching the presence bits,
   * so getters return these defaults while the has methods stay false.
   */
  private void initFields()
  {
    this.count_ = 0;
    this.searchtime_ = "";
    this.cache_ = "";
    this.busv1_ = BusRouteProtoBuf$BusRoutev1.getDefaultInstance();
    this.busv2_ = BusRouteProtoBuf$BusRoutev2.getDefaultInstance();
  }

  public static BusRouteProtoBuf$BusRouteResponse$Builder newBuilder()
  {
    return BusRouteProtoBuf$BusRouteResponse$Builder.create();
  }

  public static BusRouteProtoBuf$BusRouteResponse$Builder newBuilder(BusRouteProtoBuf$BusRouteResponse response)
  {
    return newBuilder().mergeFrom(response);
  }

  /**
   * Returns null instead of throwing when mergeDelimitedFrom reports false, which protobuf does
   * when the stream ends before a length prefix.
   */
  public static BusRouteProtoBuf$BusRouteResponse parseDelimitedFrom(InputStream input)
    throws IOException
  {
    BusRouteProtoBuf$BusRouteResponse$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
  }

  public static BusRouteProtoBuf$BusRouteResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    BusRouteProtoBuf$BusRouteResponse$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
  }

  /**
   * Every parse overload goes through buildParsed on a fresh builder, so handling of missing
   * required fields is left to that call.
   */
  public static BusRouteProtoBuf$BusRouteResponse parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteResponse$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteResponse$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(InputStream input)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRouteResponse$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRouteResponse$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteResponse$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteResponse$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1 getBusv1()
  {
    return this.busv1_;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1OrBuilder getBusv1OrBuilder()
  {
    return this.busv1_;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2 getBusv2()
  {
    return this.busv2_;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev2OrBuilder getBusv2OrBuilder()
  {
    return this.busv2_;
  }

  /**
   * Decodes the ByteString on the first String read. The decoded String replaces the bytes only
   * when Internal.isValidUtf8 passes, so malformed bytes stay stored as they are and writeTo
   * writes them back unchanged.
   */
  @Override
  public String getCache()
  {
    Object value = this.cache_;
    if (value instanceof String)
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.cache_ = str;
    return str;
  }

  @Override
  public int getCount()
  {
    return this.count_;
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Uses the same lazy decoding as getCache. Invalid UTF-8 keeps the original bytes, so
   * serializing the message again does not alter them.
   */
  @Override
  public String getSearchtime()
  {
    Object value = this.searchtime_;
    if (value instanceof String)
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.searchtime_ = str;
    return str;
  }

  /**
   * Adds up the encoded size of each present field. For example, if only count is set to 5,
   * computeInt32Size(1, 5) gives 1 tag byte plus 1 varint byte, so 2 bytes. A negative count needs
   * 10 varint bytes, so 11 in all. The text fields are measured through the byte helpers, which
   * also keep their ByteString ready for writeTo.
   */
  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeInt32Size(1, this.count_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeBytesSize(2, getSearchtimeBytes());
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeBytesSize(3, getCacheBytes());
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeMessageSize(4, this.busv1_);
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeMessageSize(5, this.busv2_);
    // Counts the unknown fields kept from parsing, so they survive a round trip.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public boolean hasBusv1()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasBusv2()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean hasCache()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasCount()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasSearchtime()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BusRouteProtoBuf.internal_static_BusRouteResponse_fieldAccessorTable;
  }

  /**
   * count, searchtime and cache must all be present. A false result is memoized just like a true
   * one.
   */
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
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
    if (!hasCache())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // An absent nested message is skipped, so its default instance never makes this message
    // uninitialized.
    if ((hasBusv1()) && (!getBusv1().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasBusv2()) && (!getBusv2().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected BusRouteProtoBuf$BusRouteResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new BusRouteProtoBuf$BusRouteResponse$Builder(parent);
  }

  @Override
  public BusRouteProtoBuf$BusRouteResponse$Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Hands the Java serialization replacement to GeneratedMessage.
   */
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Calls getSerializedSize first, so that memoized sizes and cached ByteStrings exist before
   * writing. writeMessage then uses the nested sizes for the length prefixes, and the unknown
   * fields follow fields 1 to 5.
   */
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeInt32(1, this.count_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getSearchtimeBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getCacheBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeMessage(4, this.busv1_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeMessage(5, this.busv2_);
    getUnknownFields().writeTo(output);
  }
}
