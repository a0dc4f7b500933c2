/*
 * Holds an unchangeable request made of a common header message, a city code, two coordinate pairs
 * stored as strings, and three optional strings, all read and written in protocol buffer wire
 * format. Instances come either from the builder or from the static parseFrom and
 * parseDelimitedFrom methods. Each of those creates a fresh builder, merges the input into it and
 * then calls buildParsed. A bitmask records which fields are present, and getSerializedSize,
 * writeTo and the has methods all use the same bit-to-field mapping. Each string field holds
 * either a String or a ByteString, and the accessors swap in whichever form they need, so one
 * conversion is cached and reused by both reading and writing.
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
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class BusRouteProtoBuf$BusRouteRequest extends GeneratedMessage
  implements BusRouteProtoBuf$BusRouteRequestOrBuilder
{
  /**
   * Wire field numbers; getSerializedSize and writeTo use the literal numbers 1 to 9, which must
   * stay equal to these.
   */
  public static final int CITYCODE_FIELD_NUMBER = 2;
  public static final int COMMON_FIELD_NUMBER = 1;
  public static final int PER_FIELD_NUMBER = 7;
  public static final int ROUTETYPE_FIELD_NUMBER = 8;
  public static final int VER_FIELD_NUMBER = 9;
  public static final int X1_FIELD_NUMBER = 3;
  public static final int X2_FIELD_NUMBER = 5;
  public static final int Y1_FIELD_NUMBER = 4;
  public static final int Y2_FIELD_NUMBER = 6;
  private static final long serialVersionUID = 0L;
  /**
   * Shared empty message returned by getDefaultInstance; it is built with the constructor that
   * takes no builder and is then filled by the static block below, which runs after this
   * initializer.
   */
  private static final BusRouteProtoBuf$BusRouteRequest defaultInstance = new BusRouteProtoBuf$BusRouteRequest(true);
  /**
   * Presence bits: 0x1 common, 0x2 cityCode, 0x4 x1, 0x8 y1, 0x10 x2, 0x20 y2, 0x40 per, 0x80
   * routeType, 0x100 ver; for example 0x3F means every field that isInitialized requires is
   * present. The field is package-private so the builder can set it.
   */
  int bitField0_;
  /**
   * Each string field holds either a String or a ByteString; the getters below replace one form
   * with the other as needed.
   */
  Object cityCode_;
  CommonProtoBuf$Common common_;
  Object per_;
  Object routeType_;
  Object ver_;
  Object x1_;
  Object x2_;
  Object y1_;
  Object y2_;
  /**
   * Cache for isInitialized: -1 means not computed yet, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize, where -1 means not computed; it is never reset, so it relies on
   * the message not changing after construction.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * Used by the builder, which supplies the field values, so initFields is not called here.
   */
  BusRouteProtoBuf$BusRouteRequest(BusRouteProtoBuf$BusRouteRequest$Builder builder)
  {
    super(builder);
  }

  private BusRouteProtoBuf$BusRouteRequest(boolean noInit)
  {
  }

  /**
   * Returns the UTF-8 encoding used for serialization and stores it in place of the String, so
   * repeated size and write calls encode only once; the other private byte getters work the same
   * way.
   */
  private ByteString getCityCodeBytes()
  {
    Object value = this.cityCode_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.cityCode_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  public static BusRouteProtoBuf$BusRouteRequest getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return BusRouteProtoBuf.internal_static_BusRouteRequest_descriptor;
  }

  private ByteString getPerBytes()
  {
    Object value = this.per_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.per_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getRouteTypeBytes()
  {
    Object value = this.routeType_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.routeType_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getVerBytes()
  {
    Object value = this.ver_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.ver_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getX1Bytes()
  {
    Object value = this.x1_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.x1_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getX2Bytes()
  {
    Object value = this.x2_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.x2_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getY1Bytes()
  {
    Object value = this.y1_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.y1_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private ByteString getY2Bytes()
  {
    Object value = this.y2_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.y2_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Default values are the default common message and empty strings; the presence bits stay clear,
   * so these defaults are never serialized.
   */
  private void initFields()
  {
    this.common_ = CommonProtoBuf$Common.getDefaultInstance();
    this.cityCode_ = "";
    this.x1_ = "";
    this.y1_ = "";
    this.x2_ = "";
    this.y2_ = "";
    this.per_ = "";
    this.routeType_ = "";
    this.ver_ = "";
  }

  public static BusRouteProtoBuf$BusRouteRequest$Builder newBuilder()
  {
    return BusRouteProtoBuf$BusRouteRequest$Builder.create();
  }

  /**
   * Starts a builder preloaded with the given message's fields through mergeFrom.
   */
  public static BusRouteProtoBuf$BusRouteRequest$Builder newBuilder(BusRouteProtoBuf$BusRouteRequest request)
  {
    return newBuilder().mergeFrom(request);
  }

  /**
   * Reads one length-prefixed message and returns null when mergeDelimitedFrom reports that there
   * is no message, as at end of stream, so callers reading a sequence of messages should stop on
   * null.
   */
  public static BusRouteProtoBuf$BusRouteRequest parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    BusRouteProtoBuf$BusRouteRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream))
      return builder.buildParsed();
    return null;
  }

  public static BusRouteProtoBuf$BusRouteRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    BusRouteProtoBuf$BusRouteRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(stream, registry))
      return builder.buildParsed();
    return null;
  }

  /**
   * Every parseFrom overload merges its input into a fresh builder and finishes with buildParsed;
   * when a registry is given, it is passed to the merge.
   */
  public static BusRouteProtoBuf$BusRouteRequest parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(CodedInputStream stream)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return newBuilder().mergeFrom(stream, registry).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(InputStream stream)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(stream)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(stream, registry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRouteRequest parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRouteRequest$Builder)newBuilder().mergeFrom(data, registry)).buildParsed();
  }

  /**
   * Returns the String directly or decodes the ByteString. The decoded String is cached only when
   * the bytes are valid UTF-8, so invalid input keeps its original bytes for re-serialization and
   * is decoded again on each call. The other string getters work the same way.
   */
  @Override
  public String getCityCode()
  {
    Object value = this.cityCode_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.cityCode_ = str;
    return str;
  }

  @Override
  public CommonProtoBuf$Common getCommon()
  {
    return this.common_;
  }

  @Override
  public CommonProtoBuf$CommonOrBuilder getCommonOrBuilder()
  {
    return this.common_;
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getPer()
  {
    Object value = this.per_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.per_ = str;
    return str;
  }

  @Override
  public String getRouteType()
  {
    Object value = this.routeType_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.routeType_ = str;
    return str;
  }

  /**
   * Adds up the tag, length and payload of each present field in field-number order, plus the
   * unknown fields, and caches the total. Example: a cityCode of "ab" set on its own costs one tag
   * byte, one length byte and two data bytes, giving 4.
   */
  @Override
  public int getSerializedSize()
  {
    int cached = this.memoizedSerializedSize;
    if (cached != -1)
      return cached;
    int size = 0;
    // size starts at 0, so an absent common field adds nothing.
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeMessageSize(1, this.common_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeBytesSize(2, getCityCodeBytes());
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeBytesSize(3, getX1Bytes());
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeBytesSize(4, getY1Bytes());
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeBytesSize(5, getX2Bytes());
    if ((0x20 & this.bitField0_) == 32)
      size += CodedOutputStream.computeBytesSize(6, getY2Bytes());
    if ((0x40 & this.bitField0_) == 64)
      size += CodedOutputStream.computeBytesSize(7, getPerBytes());
    if ((0x80 & this.bitField0_) == 128)
      size += CodedOutputStream.computeBytesSize(8, getRouteTypeBytes());
    if ((0x100 & this.bitField0_) == 256)
      size += CodedOutputStream.computeBytesSize(9, getVerBytes());
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  @Override
  public String getVer()
  {
    Object value = this.ver_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.ver_ = str;
    return str;
  }

  @Override
  public String getX1()
  {
    Object value = this.x1_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.x1_ = str;
    return str;
  }

  @Override
  public String getX2()
  {
    Object value = this.x2_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.x2_ = str;
    return str;
  }

  @Override
  public String getY1()
  {
    Object value = this.y1_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.y1_ = str;
    return str;
  }

  @Override
  public String getY2()
  {
    Object value = this.y2_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.y2_ = str;
    return str;
  }

  @Override
  public boolean hasCityCode()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasCommon()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasPer()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  @Override
  public boolean hasRouteType()
  {
    return (0x80 & this.bitField0_) == 128;
  }

  @Override
  public boolean hasVer()
  {
    return (0x100 & this.bitField0_) == 256;
  }

  @Override
  public boolean hasX1()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasX2()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean hasY1()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasY2()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BusRouteProtoBuf.internal_static_BusRouteRequest_fieldAccessorTable;
  }

  /**
   * The required fields are common, cityCode, x1, y1, x2 and y2, and the nested common message
   * must itself be initialized; per, routeType and ver may be absent. The first check that fails
   * stores 0, so later calls answer from the cache.
   */
  @Override
  public final boolean isInitialized()
  {
    byte cached = this.memoizedIsInitialized;
    if (cached != -1)
      return cached == 1;
    if (!hasCommon())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCityCode())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasX1())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasY1())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasX2())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasY2())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getCommon().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected BusRouteProtoBuf$BusRouteRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Creates a builder attached to a parent builder, used when this message is edited as a nested
    // field.
    return new BusRouteProtoBuf$BusRouteRequest$Builder(parent);
  }

  @Override
  public BusRouteProtoBuf$BusRouteRequest$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream stream)
    throws IOException
  {
    // Called first so that all sizes, including the length prefix of the nested common message,
    // are computed and cached before any bytes are written.
    getSerializedSize();
    // Fields are written in ascending field-number order, the same order getSerializedSize counts
    // them in; a change to either method must be made in the other as well.
    if ((0x1 & this.bitField0_) == 1)
      stream.writeMessage(1, this.common_);
    if ((0x2 & this.bitField0_) == 2)
      stream.writeBytes(2, getCityCodeBytes());
    if ((0x4 & this.bitField0_) == 4)
      stream.writeBytes(3, getX1Bytes());
    if ((0x8 & this.bitField0_) == 8)
      stream.writeBytes(4, getY1Bytes());
    if ((0x10 & this.bitField0_) == 16)
      stream.writeBytes(5, getX2Bytes());
    if ((0x20 & this.bitField0_) == 32)
      stream.writeBytes(6, getY2Bytes());
    if ((0x40 & this.bitField0_) == 64)
      stream.writeBytes(7, getPerBytes());
    if ((0x80 & this.bitField0_) == 128)
      stream.writeBytes(8, getRouteTypeBytes());
    if ((0x100 & this.bitField0_) == 256)
      stream.writeBytes(9, getVerBytes());
    // Unknown fields kept from parsing are written last, so they survive a round trip.
    getUnknownFields().writeTo(stream);
  }
}
