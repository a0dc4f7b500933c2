/*
 * Holds one route result as a protobuf message with eight optional fields: an int count, four text
 * fields (bounds, searchtime, coors, length) and three nested messages (routev1, routev2,
 * routeCityList). Each field has one presence bit in bitField0_, and getSerializedSize, writeTo,
 * the has methods and isInitialized all test that same bit. Text fields are stored as either a
 * String or a ByteString and switch form lazily: the String getters decode and cache bytes, and
 * the private Bytes getters encode and cache text for writing. Parsing goes through a new builder
 * and buildParsed, and the size and initialization check are cached after their first call.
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

public final class RouteProtoBuf$RouteResult extends GeneratedMessage
  implements RouteProtoBuf$RouteResultOrBuilder
{
  /**
   * Created without a builder, so its fields stay unset until the static block runs initFields;
   * this declaration has to precede that block.
   */
  private static final RouteProtoBuf$RouteResult defaultInstance = new RouteProtoBuf$RouteResult(true);
  /**
   * These are the field numbers on the wire; writeTo emits fields in ascending number order, 1
   * through 8, whatever order these constants are listed in.
   */
  public static final int BOUNDS_FIELD_NUMBER = 2;
  public static final int COORS_FIELD_NUMBER = 4;
  public static final int COUNT_FIELD_NUMBER = 1;
  public static final int LENGTH_FIELD_NUMBER = 7;
  public static final int ROUTECITYLIST_FIELD_NUMBER = 8;
  public static final int ROUTEV1_FIELD_NUMBER = 5;
  public static final int ROUTEV2_FIELD_NUMBER = 6;
  public static final int SEARCHTIME_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 count, 0x2 bounds, 0x4 searchtime, 0x8 coors, 0x10 routev1, 0x20 routev2,
   * 0x40 length, 0x80 routeCityList. A cleared bit means the field is skipped when sizing and
   * writing, even if its value is not the default.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; the getters below swap one form for the other and cache
   * the result.
   */
  Object bounds_;
  Object coors_;
  int count_;
  Object length_;
  /**
   * -1 means not yet checked, 0 means the check failed, 1 means it passed.
   */
  private byte memoizedIsInitialized = -1;

  private int memoizedSerializedSize = -1;
  RouteProtoBuf$RouteCityList routeCityList_;
  RouteProtoBuf$Routev1 routev1_;
  RouteProtoBuf$Routev2 routev2_;
  Object searchtime_;

  static
  {
    defaultInstance.initFields();
  }

  RouteProtoBuf$RouteResult(RouteProtoBuf$RouteResult$Builder builder)
  {
    super(builder);
  }

  private RouteProtoBuf$RouteResult(boolean noInit)
  {
  }

  /**
   * Encodes the text as UTF-8 once and stores the bytes back in bounds_, so the next size or write
   * pass reuses them.
   */
  private ByteString getBoundsBytes()
  {
    Object ref = this.bounds_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.bounds_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  /**
   * Same lazy String-to-bytes swap as getBoundsBytes, for coors_.
   */
  private ByteString getCoorsBytes()
  {
    Object ref = this.coors_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.coors_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  public static RouteProtoBuf$RouteResult getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_RouteResult_descriptor;
  }

  /**
   * Same lazy String-to-bytes swap, for length_.
   */
  private ByteString getLengthBytes()
  {
    Object ref = this.length_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.length_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  /**
   * Same lazy String-to-bytes swap, for searchtime_.
   */
  private ByteString getSearchtimeBytes()
  {
    Object ref = this.searchtime_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.searchtime_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  private void initFields()
  {
    this.count_ = 0;
    // Text fields default to empty strings and nested fields to each type's shared default
    // instance, so getters on an unset field return an empty value rather than null.
    this.bounds_ = "";
    this.searchtime_ = "";
    this.coors_ = "";
    this.routev1_ = RouteProtoBuf$Routev1.getDefaultInstance();
    this.routev2_ = RouteProtoBuf$Routev2.getDefaultInstance();
    this.length_ = "";
    this.routeCityList_ = RouteProtoBuf$RouteCityList.getDefaultInstance();
  }

  public static RouteProtoBuf$RouteResult$Builder newBuilder()
  {
    return RouteProtoBuf$RouteResult$Builder.create();
  }

  public static RouteProtoBuf$RouteResult$Builder newBuilder(RouteProtoBuf$RouteResult prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static RouteProtoBuf$RouteResult parseDelimitedFrom(InputStream input)
    throws IOException
  {
    RouteProtoBuf$RouteResult$Builder builder = newBuilder();
    // Null is returned instead of a message when mergeDelimitedFrom reports that nothing was read.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RouteProtoBuf$RouteResult$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteResult parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(InputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResult$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public String getBounds()
  {
    // Text already decoded is returned as it is. Otherwise the bytes are decoded, and the String
    // replaces them only if the bytes are valid UTF-8. Invalid bytes are kept, so writing the
    // message reproduces them exactly, and each later call decodes them again.
    Object ref = this.bounds_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.bounds_ = s;
    return s;
  }

  @Override
  public String getCoors()
  {
    // Decodes and caches the same way as getBounds.
    Object ref = this.coors_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.coors_ = s;
    return s;
  }

  @Override
  public int getCount()
  {
    return this.count_;
  }

  @Override
  public RouteProtoBuf$RouteResult getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getLength()
  {
    // Decodes and caches like getBounds.
    Object ref = this.length_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.length_ = s;
    return s;
  }

  @Override
  public RouteProtoBuf$RouteCityList getRouteCityList()
  {
    return this.routeCityList_;
  }

  @Override
  public RouteProtoBuf$RouteCityListOrBuilder getRouteCityListOrBuilder()
  {
    return this.routeCityList_;
  }

  @Override
  public RouteProtoBuf$Routev1 getRoutev1()
  {
    return this.routev1_;
  }

  @Override
  public RouteProtoBuf$Routev1OrBuilder getRoutev1OrBuilder()
  {
    return this.routev1_;
  }

  @Override
  public RouteProtoBuf$Routev2 getRoutev2()
  {
    return this.routev2_;
  }

  @Override
  public RouteProtoBuf$Routev2OrBuilder getRoutev2OrBuilder()
  {
    return this.routev2_;
  }

  @Override
  public String getSearchtime()
  {
    // Decodes and caches like getBounds.
    Object ref = this.searchtime_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.searchtime_ = s;
    return s;
  }

  @Override
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    int i = j;
    if (j == -1)
    {
      // i and j take turns holding the running total, and each present field adds its tag, any
      // length prefix and its payload. Example: with only count = 3 and bounds = "ab" set, count
      // costs 1 + 1 = 2 and bounds costs 1 + 1 + 2 = 4, giving 6 before unknown fields.
      i = 0;
      if ((this.bitField0_ & 0x1) == 1)
        i = 0 + CodedOutputStream.computeInt32Size(1, this.count_);
      j = i;
      if ((this.bitField0_ & 0x2) == 2)
        j = i + CodedOutputStream.computeBytesSize(2, getBoundsBytes());
      i = j;
      if ((this.bitField0_ & 0x4) == 4)
        i = j + CodedOutputStream.computeBytesSize(3, getSearchtimeBytes());
      j = i;
      if ((this.bitField0_ & 0x8) == 8)
        j = i + CodedOutputStream.computeBytesSize(4, getCoorsBytes());
      i = j;
      // Nested messages are sized through their own getSerializedSize, which also fills their
      // caches for writeTo.
      if ((this.bitField0_ & 0x10) == 16)
        i = j + CodedOutputStream.computeMessageSize(5, this.routev1_);
      j = i;
      if ((this.bitField0_ & 0x20) == 32)
        j = i + CodedOutputStream.computeMessageSize(6, this.routev2_);
      i = j;
      if ((this.bitField0_ & 0x40) == 64)
        i = j + CodedOutputStream.computeBytesSize(7, getLengthBytes());
      j = i;
      if ((this.bitField0_ & 0x80) == 128)
        j = i + CodedOutputStream.computeMessageSize(8, this.routeCityList_);
      // Unknown fields are always added, and the total is cached so later calls skip the field
      // walk.
      i = j + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = i;
    }
    return i;
  }

  /**
   * Each has method reads the one presence bit that getSerializedSize and writeTo test for that
   * field.
   */
  @Override
  public boolean hasBounds()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public boolean hasCoors()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public boolean hasCount()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public boolean hasLength()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  @Override
  public boolean hasRouteCityList()
  {
    return (this.bitField0_ & 0x80) == 128;
  }

  @Override
  public boolean hasRoutev1()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public boolean hasRoutev2()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  @Override
  public boolean hasSearchtime()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_RouteResult_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    // count, bounds, searchtime and coors are required: a message lacking any of them fails, and
    // that failure is cached.
    if (!hasCount())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSearchtime())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCoors())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // routev1 is checked in depth only when present, while length, routev2 and routeCityList are
    // not checked at all.
    if ((hasRoutev1()) && (!getRoutev1().isInitialized()))
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public RouteProtoBuf$RouteResult$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected RouteProtoBuf$RouteResult$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new RouteProtoBuf$RouteResult$Builder(parent);
  }

  @Override
  public RouteProtoBuf$RouteResult$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Run first so the sizes of this message and each nested message are cached before
    // writeMessage writes their length prefixes.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      output.writeInt32(1, this.count_);
    if ((this.bitField0_ & 0x2) == 2)
      output.writeBytes(2, getBoundsBytes());
    if ((this.bitField0_ & 0x4) == 4)
      output.writeBytes(3, getSearchtimeBytes());
    if ((this.bitField0_ & 0x8) == 8)
      output.writeBytes(4, getCoorsBytes());
    if ((this.bitField0_ & 0x10) == 16)
      output.writeMessage(5, this.routev1_);
    if ((this.bitField0_ & 0x20) == 32)
      output.writeMessage(6, this.routev2_);
    // Field 7 is written after nested messages 5 and 6, which keeps the output in field-number
    // order.
    if ((this.bitField0_ & 0x40) == 64)
      output.writeBytes(7, getLengthBytes());
    if ((this.bitField0_ & 0x80) == 128)
      output.writeMessage(8, this.routeCityList_);
    // Unknown fields from parsing are appended last so they are not lost when the message is
    // rewritten.
    getUnknownFields().writeTo(output);
  }
}
