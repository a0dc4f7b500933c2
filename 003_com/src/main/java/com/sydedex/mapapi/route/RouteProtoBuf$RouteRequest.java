/*
 * Holds one route request message made of a nested common block and thirteen text fields, and
 * reads and writes it in protobuf wire form. The static parse methods create a builder, merge the
 * input into it and return the builder's built message, while toBuilder and newBuilder(request)
 * copy a message back into a builder. Each text field is stored as either a String or a UTF-8
 * ByteString and switched to whichever form was last asked for. bitField0_ records which fields
 * are present, and getSerializedSize, writeTo and isInitialized all read those bits and store
 * their results in memo fields.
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
import java.io.ObjectStreamException;

public final class RouteProtoBuf$RouteRequest extends
    GeneratedMessage
    implements RouteProtoBuf$RouteRequestOrBuilder {
  /**
   * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType. It is built
   * with the no-init constructor, so its fields stay null until the static block below calls
   * initFields.
   */
  private static final RouteProtoBuf$RouteRequest defaultInstance = new RouteProtoBuf$RouteRequest(true);
  /**
   * Wire field numbers. Each one is the index of the field's presence bit in bitField0_ plus one,
   * so X2 at 4 uses bit 3, mask 0x8.
   */
  public static final int AVOIDANCETYPE_FIELD_NUMBER = 10;
  public static final int COMMON_FIELD_NUMBER = 1;
  public static final int EXT_FIELD_NUMBER = 13;
  public static final int NAME_FIELD_NUMBER = 12;
  public static final int PER_FIELD_NUMBER = 6;
  public static final int REGION_FIELD_NUMBER = 11;
  public static final int ROUTETYPE_FIELD_NUMBER = 9;
  public static final int VER_FIELD_NUMBER = 14;
  public static final int X1_FIELD_NUMBER = 2;
  public static final int X2_FIELD_NUMBER = 4;
  public static final int XS_FIELD_NUMBER = 7;
  public static final int Y1_FIELD_NUMBER = 3;
  public static final int Y2_FIELD_NUMBER = 5;
  public static final int YS_FIELD_NUMBER = 8;
  private static final long serialVersionUID = 0L;
  /**
   * Each text field holds either a String or a ByteString of its UTF-8 bytes. The private byte
   * getters always store the form they return; the String getters store it only when the bytes are
   * valid UTF-8.
   */
  Object avoidanceType_;
  /**
   * Presence bits: bit 0 is common and bit 13 is ver. A field whose bit is clear is skipped when
   * sizing and writing, and its has method reports it absent.
   */
  int bitField0_;
  /**
   * Nested message. isInitialized requires both that it is present and that its own isInitialized
   * returns true.
   */
  CommonProtoBuf$Common common_;
  Object ext_;
  Object name_;
  Object per_;
  Object region_;
  Object routeType_;
  Object ver_;
  Object x1_;
  Object x2_;
  Object xs_;
  Object y1_;
  Object y2_;
  Object ys_;
  /**
   * Holds -1 until isInitialized first runs, then 1 for true or 0 for false. After that the stored
   * answer is returned without checking the fields again.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Holds -1 until getSerializedSize first runs. Later calls return the stored total without
   * reading the fields, so the total is only right while the fields stay unchanged.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Static initializers run in source order, so this block runs after defaultInstance is assigned.
   * It replaces the instance's nulls with the default common message and empty strings.
   */
  static
  {
    defaultInstance.initFields();
  }

  /**
   * Used by the builder. It hands the builder to the superclass and sets none of this class's
   * fields itself.
   */
  RouteProtoBuf$RouteRequest(RouteProtoBuf$RouteRequest$Builder builder)
  {
    super(builder);
  }

  /**
   * Leaves every field null and bitField0_ at zero. Only the default instance is made this way,
   * and initFields fills it afterwards.
   */
  private RouteProtoBuf$RouteRequest(boolean noInit)
  {
  }

  /**
   * Returns the UTF-8 bytes used for sizing and writing. A stored ByteString is returned as is; a
   * String is encoded once and the bytes are stored back, so later calls skip the encoding. The
   * other private byte getters below work the same way.
   */
  private ByteString getAvoidanceTypeBytes()
  {
    Object value = this.avoidanceType_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.avoidanceType_ = bytes;
    return bytes;
  }

  public static RouteProtoBuf$RouteRequest getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_RouteRequest_descriptor;
  }

  private ByteString getExtBytes()
  {
    Object value = this.ext_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.ext_ = bytes;
    return bytes;
  }

  private ByteString getNameBytes()
  {
    Object value = this.name_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.name_ = bytes;
    return bytes;
  }

  private ByteString getPerBytes()
  {
    Object value = this.per_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.per_ = bytes;
    return bytes;
  }

  private ByteString getRegionBytes()
  {
    Object value = this.region_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.region_ = bytes;
    return bytes;
  }

  private ByteString getRouteTypeBytes()
  {
    Object value = this.routeType_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.routeType_ = bytes;
    return bytes;
  }

  private ByteString getVerBytes()
  {
    Object value = this.ver_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.ver_ = bytes;
    return bytes;
  }

  private ByteString getX1Bytes()
  {
    Object value = this.x1_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.x1_ = bytes;
    return bytes;
  }

  private ByteString getX2Bytes()
  {
    Object value = this.x2_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.x2_ = bytes;
    return bytes;
  }

  private ByteString getXsBytes()
  {
    Object value = this.xs_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.xs_ = bytes;
    return bytes;
  }

  private ByteString getY1Bytes()
  {
    Object value = this.y1_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.y1_ = bytes;
    return bytes;
  }

  private ByteString getY2Bytes()
  {
    Object value = this.y2_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.y2_ = bytes;
    return bytes;
  }

  private ByteString getYsBytes()
  {
    Object value = this.ys_;
    if (!(value instanceof String))
      return (ByteString) value;
    ByteString bytes = ByteString.copyFromUtf8((String) value);
    this.ys_ = bytes;
    return bytes;
  }

  /**
   * Sets the defaults: the default common message and an empty string for every text field.
   * Presence bits are not touched, so these values come back from the getters but are never
   * written to the wire.
   */
  private void initFields()
  {
    this.common_ = CommonProtoBuf$Common.getDefaultInstance();
    this.x1_ = "";
    this.y1_ = "";
    this.x2_ = "";
    this.y2_ = "";
    this.per_ = "";
    this.xs_ = "";
    this.ys_ = "";
    this.routeType_ = "";
    this.avoidanceType_ = "";
    this.region_ = "";
    this.name_ = "";
    this.ext_ = "";
    this.ver_ = "";
  }

  public static RouteProtoBuf$RouteRequest$Builder newBuilder()
  {
    return RouteProtoBuf$RouteRequest$Builder.create();
  }

  /**
   * Copies the given message's fields into a new builder; toBuilder goes through this method.
   */
  public static RouteProtoBuf$RouteRequest$Builder newBuilder(RouteProtoBuf$RouteRequest request)
  {
    return newBuilder().mergeFrom(request);
  }

  /**
   * Reads a single length-prefixed message from the stream.
   */
  public static RouteProtoBuf$RouteRequest parseDelimitedFrom(InputStream input)
      throws IOException
  {
    RouteProtoBuf$RouteRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    // Null is returned when mergeDelimitedFrom reports that no message was read, for example when
    // the stream is already at its end.
    return null;
  }

  public static RouteProtoBuf$RouteRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    RouteProtoBuf$RouteRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  /**
   * Every parseFrom overload takes the same path. It merges the whole input into a new builder,
   * using the extension registry when one is given, and returns the result of buildParsed.
   */
  public static RouteProtoBuf$RouteRequest parseFrom(ByteString data)
      throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(CodedInputStream input)
      throws IOException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(InputStream input)
      throws IOException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteRequest$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  /**
   * Returns a stored String directly. Otherwise it decodes the stored bytes as UTF-8 and keeps the
   * String only if the bytes are valid UTF-8. Invalid bytes are therefore decoded again on each
   * call, and the original bytes stay stored for writing. The other String getters below work the
   * same way.
   */
  @Override
  public String getAvoidanceType()
  {
    Object value = this.avoidanceType_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.avoidanceType_ = str;
    return str;
  }

  @Override
  public CommonProtoBuf$Common getCommon()
  {
    return this.common_;
  }

  /**
   * Returns the same object as getCommon, typed as its read-only view.
   */
  @Override
  public CommonProtoBuf$CommonOrBuilder getCommonOrBuilder()
  {
    return this.common_;
  }

  @Override
  public RouteProtoBuf$RouteRequest getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getExt()
  {
    Object value = this.ext_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.ext_ = str;
    return str;
  }

  @Override
  public String getName()
  {
    Object value = this.name_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.name_ = str;
    return str;
  }

  @Override
  public String getPer()
  {
    Object value = this.per_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.per_ = str;
    return str;
  }

  @Override
  public String getRegion()
  {
    Object value = this.region_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.region_ = str;
    return str;
  }

  @Override
  public String getRouteType()
  {
    Object value = this.routeType_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.routeType_ = str;
    return str;
  }

  /**
   * Adds up the encoded size of every present field in field-number order, plus the unknown
   * fields, and stores the total in memoizedSerializedSize.
   */
  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    // Common is sized as a nested message, so its length prefix is included in the count.
    if ((0x1 & this.bitField0_) == 1)
      i = 0 + CodedOutputStream.computeMessageSize(1, this.common_);
    // For example, x1 = "12" adds one tag byte for field 2, one length byte and two data bytes, 4
    // bytes in all.
    if ((0x2 & this.bitField0_) == 2)
      i += CodedOutputStream.computeBytesSize(2, getX1Bytes());
    if ((0x4 & this.bitField0_) == 4)
      i += CodedOutputStream.computeBytesSize(3, getY1Bytes());
    if ((0x8 & this.bitField0_) == 8)
      i += CodedOutputStream.computeBytesSize(4, getX2Bytes());
    if ((0x10 & this.bitField0_) == 16)
      i += CodedOutputStream.computeBytesSize(5, getY2Bytes());
    if ((0x20 & this.bitField0_) == 32)
      i += CodedOutputStream.computeBytesSize(6, getPerBytes());
    if ((0x40 & this.bitField0_) == 64)
      i += CodedOutputStream.computeBytesSize(7, getXsBytes());
    if ((0x80 & this.bitField0_) == 128)
      i += CodedOutputStream.computeBytesSize(8, getYsBytes());
    if ((0x100 & this.bitField0_) == 256)
      i += CodedOutputStream.computeBytesSize(9, getRouteTypeBytes());
    if ((0x200 & this.bitField0_) == 512)
      i += CodedOutputStream.computeBytesSize(10, getAvoidanceTypeBytes());
    if ((0x400 & this.bitField0_) == 1024)
      i += CodedOutputStream.computeBytesSize(11, getRegionBytes());
    if ((0x800 & this.bitField0_) == 2048)
      i += CodedOutputStream.computeBytesSize(12, getNameBytes());
    if ((0x1000 & this.bitField0_) == 4096)
      i += CodedOutputStream.computeBytesSize(13, getExtBytes());
    if ((0x2000 & this.bitField0_) == 8192)
      i += CodedOutputStream.computeBytesSize(14, getVerBytes());
    // Unknown fields are counted so that the total matches what writeTo emits, including the
    // unknown fields it writes last.
    int size = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public String getVer()
  {
    Object value = this.ver_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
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
      return (String) value;
    ByteString bytes = (ByteString) value;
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
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.x2_ = str;
    return str;
  }

  @Override
  public String getXs()
  {
    Object value = this.xs_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.xs_ = str;
    return str;
  }

  @Override
  public String getY1()
  {
    Object value = this.y1_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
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
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.y2_ = str;
    return str;
  }

  @Override
  public String getYs()
  {
    Object value = this.ys_;
    if ((value instanceof String))
      return (String) value;
    ByteString bytes = (ByteString) value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.ys_ = str;
    return str;
  }

  /**
   * Each has method tests the field's presence bit. An absent text field still returns its empty
   * default through its getter.
   */
  @Override
  public boolean hasAvoidanceType()
  {
    return (0x200 & this.bitField0_) == 512;
  }

  @Override
  public boolean hasCommon()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasExt()
  {
    return (0x1000 & this.bitField0_) == 4096;
  }

  @Override
  public boolean hasName()
  {
    return (0x800 & this.bitField0_) == 2048;
  }

  @Override
  public boolean hasPer()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  @Override
  public boolean hasRegion()
  {
    return (0x400 & this.bitField0_) == 1024;
  }

  @Override
  public boolean hasRouteType()
  {
    return (0x100 & this.bitField0_) == 256;
  }

  @Override
  public boolean hasVer()
  {
    return (0x2000 & this.bitField0_) == 8192;
  }

  @Override
  public boolean hasX1()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasX2()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasXs()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  @Override
  public boolean hasY1()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasY2()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean hasYs()
  {
    return (0x80 & this.bitField0_) == 128;
  }

  /**
   * Reflective field access uses the table held by RouteProtoBuf, which matches the descriptor
   * returned by getDescriptor.
   */
  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_RouteRequest_fieldAccessorTable;
  }

  /**
   * Requires common, x1, y1, x2 and y2 to be present and common to be initialized itself; the
   * other nine fields may be absent.
   */
  @Override
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    // The checks run in order, and the first one that fails stores 0, so later calls return false
    // at once.
    if (!hasCommon())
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
    // Presence is not enough for the nested message: its own isInitialized must also return true.
    if (!getCommon().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public RouteProtoBuf$RouteRequest$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Creates a builder attached to the given parent instead of a standalone builder.
   */
  @Override
  protected RouteProtoBuf$RouteRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new RouteProtoBuf$RouteRequest$Builder(parent);
  }

  @Override
  public RouteProtoBuf$RouteRequest$Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Java serialization writes whatever object the superclass returns here in place of this
   * instance.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Writes the present fields in ascending field-number order, under the same conditions
   * getSerializedSize uses, and then appends the unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException
  {
    // Called first so that the sizes and the byte forms of the strings are worked out and stored
    // before any output is written; the returned value is not used.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeMessage(1, this.common_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getX1Bytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getY1Bytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeBytes(4, getX2Bytes());
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(5, getY2Bytes());
    if ((0x20 & this.bitField0_) == 32)
      output.writeBytes(6, getPerBytes());
    if ((0x40 & this.bitField0_) == 64)
      output.writeBytes(7, getXsBytes());
    if ((0x80 & this.bitField0_) == 128)
      output.writeBytes(8, getYsBytes());
    if ((0x100 & this.bitField0_) == 256)
      output.writeBytes(9, getRouteTypeBytes());
    if ((0x200 & this.bitField0_) == 512)
      output.writeBytes(10, getAvoidanceTypeBytes());
    if ((0x400 & this.bitField0_) == 1024)
      output.writeBytes(11, getRegionBytes());
    if ((0x800 & this.bitField0_) == 2048)
      output.writeBytes(12, getNameBytes());
    if ((0x1000 & this.bitField0_) == 4096)
      output.writeBytes(13, getExtBytes());
    if ((0x2000 & this.bitField0_) == 8192)
      output.writeBytes(14, getVerBytes());
    getUnknownFields().writeTo(output);
  }
}
