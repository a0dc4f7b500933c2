/*
 * Holds one city record as a protocol buffers message with five optional text fields, numbered 1
 * to 5. Which fields are present is tracked in bitField0_, and each value is stored as either a
 * String or a UTF-8 ByteString. Instances come from the builder or from the static parse methods,
 * each of which merges input into a fresh builder and then calls buildParsed. The public getters
 * turn stored bytes into text when read, and the private byte getters turn text into bytes for
 * getSerializedSize and writeTo. writeTo calls getSerializedSize first, so the size is cached
 * before any bytes are written.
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

public final class RouteProtoBuf$RouteCity extends GeneratedMessage
  implements RouteProtoBuf$RouteCityOrBuilder
{
  private static final long serialVersionUID = 0L;
  public static final int NAME_FIELD_NUMBER = 1;
  public static final int ENAME_FIELD_NUMBER = 2;
  public static final int CODE_FIELD_NUMBER = 3;
  public static final int TELNUM_FIELD_NUMBER = 4;
  public static final int CITYCODE_FIELD_NUMBER = 5;
  /**
   * Created with the no-init constructor, so its fields stay null until the static block at the
   * end runs initFields. getDefaultInstance and getDefaultInstanceForType both return this one
   * object.
   */
  private static final RouteProtoBuf$RouteCity defaultInstance = new RouteProtoBuf$RouteCity(true);
  /**
   * Presence bits: 0x1 name, 0x2 ename, 0x4 code, 0x8 telnum and 0x10 citycode. The has methods,
   * writeTo and getSerializedSize all test these same masks.
   */
  int bitField0_;
  /**
   * Each of the five text fields holds either a String or a ByteString, and the getters below
   * replace the stored form with the converted one.
   */
  Object name_;
  Object ename_;
  Object code_;
  Object telnum_;
  Object citycode_;
  /**
   * -1 means not computed yet; isInitialized stores 1 here.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not computed yet; otherwise this holds the total encoded length, so the sum is worked
   * out once per instance.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Hands the builder to GeneratedMessage; it assigns none of the five field values itself, so
   * they stay null unless set afterwards.
   */
  RouteProtoBuf$RouteCity(RouteProtoBuf$RouteCity$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only for defaultInstance; the flag is ignored and fields remain null until initFields
   * runs.
   */
  private RouteProtoBuf$RouteCity(boolean noInit)
  {
  }

  public static RouteProtoBuf$RouteCity getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_RouteCity_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_RouteCity_fieldAccessorTable;
  }

  @Override
  public String getName()
  {
    Object value = this.name_;
    String str;
    if ((value instanceof String))
      str = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      str = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.name_ = str;
    }
    return str;
  }

  private ByteString getNameBytes()
  {
    Object value = this.name_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.name_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  @Override
  public String getEname()
  {
    Object value = this.ename_;
    String str;
    if ((value instanceof String))
      str = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      str = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.ename_ = str;
    }
    return str;
  }

  private ByteString getEnameBytes()
  {
    Object value = this.ename_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.ename_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  @Override
  public String getCode()
  {
    Object value = this.code_;
    String str;
    if ((value instanceof String))
      str = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      str = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.code_ = str;
    }
    return str;
  }

  private ByteString getCodeBytes()
  {
    Object value = this.code_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.code_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  @Override
  public String getTelnum()
  {
    Object value = this.telnum_;
    String str;
    if ((value instanceof String))
      str = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      str = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.telnum_ = str;
    }
    return str;
  }

  private ByteString getTelnumBytes()
  {
    Object value = this.telnum_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.telnum_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  @Override
  public String getCitycode()
  {
    Object value = this.citycode_;
    String str;
    if ((value instanceof String))
      str = (String)value;
    else
    {
      ByteString bytes = (ByteString)value;
      str = bytes.toStringUtf8();
      if (Internal.isValidUtf8(bytes))
        this.citycode_ = str;
    }
    return str;
  }

  private ByteString getCitycodeBytes()
  {
    Object value = this.citycode_;
    ByteString bytes;
    if ((value instanceof String))
    {
      bytes = ByteString.copyFromUtf8((String)value);
      this.citycode_ = bytes;
    }
    else
      bytes = (ByteString)value;
    return bytes;
  }

  private void initFields()
  {
    this.name_ = "";
    this.ename_ = "";
    this.code_ = "";
    this.telnum_ = "";
    this.citycode_ = "";
  }

  @Override
  public final boolean isInitialized()
  {
    boolean initialized = true;
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
    {
      if (memoized != 1)
        initialized = false;
    }
    else
      this.memoizedIsInitialized = 1;
    return initialized;
  }

  @Override
  public boolean hasName()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public boolean hasEname()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasCode()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasTelnum()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasCitycode()
  {
    // 0x10 is bit 4, so the masked value is compared with 16.
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called for its effect of filling memoizedSerializedSize; through the byte getters it also
    // caches every present String as a ByteString.
    getSerializedSize();
    // Present fields are written in field-number order, each as a length-delimited bytes field,
    // and the stored unknown fields are appended last.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getEnameBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getCodeBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeBytes(4, getTelnumBytes());
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(5, getCitycodeBytes());
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    // Returns the cached total when one exists. Otherwise it sums, for each present field, the tag
    // plus the length prefix plus the UTF-8 byte count, then adds the unknown fields. For example,
    // name "Rome" alone gives 1 tag byte + 1 length byte + 4 = 6.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    if ((0x1 & this.bitField0_) == 1)
      i = 0 + CodedOutputStream.computeBytesSize(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      i += CodedOutputStream.computeBytesSize(2, getEnameBytes());
    if ((0x4 & this.bitField0_) == 4)
      i += CodedOutputStream.computeBytesSize(3, getCodeBytes());
    if ((0x8 & this.bitField0_) == 8)
      i += CodedOutputStream.computeBytesSize(4, getTelnumBytes());
    if ((0x10 & this.bitField0_) == 16)
      i += CodedOutputStream.computeBytesSize(5, getCitycodeBytes());
    int j = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload creates a new builder, merges the whole input into it and finishes
   * with buildParsed. The overloads that take an ExtensionRegistryLite pass it through to the
   * merge.
   */
  public static RouteProtoBuf$RouteCity parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteCity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteCity parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteCity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteCity parseFrom(InputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteCity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Reads one length-prefixed message. It returns null when mergeDelimitedFrom returns false,
   * which protobuf does when the stream is already at its end.
   */
  public static RouteProtoBuf$RouteCity parseDelimitedFrom(InputStream input)
    throws IOException
  {
    RouteProtoBuf$RouteCity$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteCity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RouteProtoBuf$RouteCity$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteCity parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteCity$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteCity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  /**
   * Every builder starts from create(). newBuilder(prototype) and toBuilder copy a message's
   * values by merging it into a fresh builder.
   */
  public static RouteProtoBuf$RouteCity$Builder newBuilder()
  {
    return RouteProtoBuf$RouteCity$Builder.create();
  }

  @Override
  public RouteProtoBuf$RouteCity$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static RouteProtoBuf$RouteCity$Builder newBuilder(RouteProtoBuf$RouteCity prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public RouteProtoBuf$RouteCity$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected RouteProtoBuf$RouteCity$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    RouteProtoBuf$RouteCity$Builder builder = new RouteProtoBuf$RouteCity$Builder(parent);
    return builder;
  }

  @Override
  public RouteProtoBuf$RouteCity getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  static
  {
    defaultInstance.initFields();
  }
}
