/*
 * Holds one protobuf message with three optional-on-the-wire string fields, text (field 1), coor
 * (field 2) and bounds (field 3), which isInitialized nonetheless treats as required. Each field
 * slot holds either a String or a ByteString and switches between the two forms lazily: the
 * getters decode and cache, and the bytes helpers encode and cache. Presence lives in bitField0_,
 * which this class only reads. Parsing and copying go through the Builder, and serialization goes
 * through getSerializedSize and then writeTo, which share the memoized size.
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

public final class BusRouteProtoBuf$BusItem extends GeneratedMessage
  implements BusRouteProtoBuf$BusItemOrBuilder
{
  /**
   * Built with the no-init constructor, so its fields stay null until the static block below sets
   * them to empty strings.
   */
  private static final BusRouteProtoBuf$BusItem defaultInstance = new BusRouteProtoBuf$BusItem(true);
  private static final long serialVersionUID = 0L;
  public static final int BOUNDS_FIELD_NUMBER = 3;
  public static final int COOR_FIELD_NUMBER = 2;
  public static final int TEXT_FIELD_NUMBER = 1;
  /**
   * Presence bits: 0x1 is text, 0x2 is coor and 0x4 is bounds; every has-check, size computation
   * and write tests these same masks.
   */
  int bitField0_;
  Object bounds_;
  Object coor_;
  /**
   * A value of -1 means not yet computed; it is never reset, so the size is fixed after the first
   * call.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Tri-state cache: -1 is unchecked, 0 is missing a field and 1 is complete.
   */
  private byte memoizedIsInitialized = -1;
  Object text_;

  static
  {
    defaultInstance.initFields();
  }

  BusRouteProtoBuf$BusItem(BusRouteProtoBuf$BusItem$Builder builder)
  {
    super(builder);
  }

  /**
   * Only used for defaultInstance; it skips the builder, so no field is assigned here.
   */
  private BusRouteProtoBuf$BusItem(boolean noInit)
  {
  }

  // Converts the stored value to UTF-8 bytes once and caches the result.
  private ByteString getBoundsBytes()
  {
    Object value = this.bounds_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.bounds_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Same lazy String-to-ByteString swap as getBoundsBytes, applied to the coor slot.
   */
  private ByteString getCoorBytes()
  {
    Object value = this.coor_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.coor_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  public static BusRouteProtoBuf$BusItem getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return BusRouteProtoBuf.internal_static_BusItem_descriptor;
  }

  private ByteString getTextBytes()
  {
    Object value = this.text_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.text_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * An empty string is only the default value; a field counts as set only through its bit in
   * bitField0_, not through its contents.
   */
  private void initFields()
  {
    this.text_ = "";
    this.coor_ = "";
    this.bounds_ = "";
  }

  public static BusRouteProtoBuf$BusItem$Builder newBuilder()
  {
    return BusRouteProtoBuf$BusItem$Builder.create();
  }

  public static BusRouteProtoBuf$BusItem$Builder newBuilder(BusRouteProtoBuf$BusItem prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Returns null instead of a message when mergeDelimitedFrom reports that no message could be
   * read, such as at end of stream.
   */
  public static BusRouteProtoBuf$BusItem parseDelimitedFrom(InputStream input)
    throws IOException
  {
    BusRouteProtoBuf$BusItem$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static BusRouteProtoBuf$BusItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    BusRouteProtoBuf$BusItem$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  /**
   * Each parseFrom overload merges the input into a fresh builder and finishes with buildParsed;
   * the casts only narrow the inherited mergeFrom return type.
   */
  public static BusRouteProtoBuf$BusItem parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(InputStream input)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusItem$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  // Decodes the stored bytes and caches the string only when they are valid UTF-8.
  @Override
  public String getBounds()
  {
    Object value = this.bounds_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.bounds_ = str;
    return str;
  }

  /**
   * Same decode-and-cache rule as getBounds: invalid UTF-8 keeps the original bytes in the slot.
   */
  @Override
  public String getCoor()
  {
    Object value = this.coor_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.coor_ = str;
    return str;
  }

  @Override
  public BusRouteProtoBuf$BusItem getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public int getSerializedSize()
  {
    // Fields cannot change after construction, so the first computed size is returned on every
    // later call.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    // Example: if only text is set to "ab", this adds 1 tag byte, 1 length byte and 2 data bytes,
    // giving 4 before unknown fields.
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getTextBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += CodedOutputStream.computeBytesSize(2, getCoorBytes());
    if ((0x4 & this.bitField0_) == 4)
      j += CodedOutputStream.computeBytesSize(3, getBoundsBytes());
    // Unknown fields kept from parsing are counted too, so they survive a round trip.
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  /**
   * Same decode-and-cache rule as getBounds, applied to the text slot.
   */
  @Override
  public String getText()
  {
    Object value = this.text_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.text_ = str;
    return str;
  }

  @Override
  public boolean hasBounds()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasCoor()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasText()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BusRouteProtoBuf.internal_static_BusItem_fieldAccessorTable;
  }

  // All three fields are required; the result is memoized.
  @Override
  public final boolean isInitialized()
  {
    // The three checks run in field order, and the first missing field stores 0.
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    if (!hasText())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCoor())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBounds())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusItem$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected BusRouteProtoBuf$BusItem$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // A builder tied to a parent notifies that parent when it changes, so nested builders stay in
    // step.
    return new BusRouteProtoBuf$BusItem$Builder(parent);
  }

  @Override
  public BusRouteProtoBuf$BusItem$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    // Java serialization goes through the superclass replacement object rather than this class's
    // fields.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Filling the size cache first also swaps each set field to its ByteString form, so the writes
    // below reuse those cached bytes.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getTextBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getCoorBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getBoundsBytes());
    // Unknown fields are written last, after the known fields in ascending field order.
    getUnknownFields().writeTo(output);
  }
}
