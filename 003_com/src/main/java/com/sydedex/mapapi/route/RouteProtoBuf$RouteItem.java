/*
 * Defines an immutable protocol buffer message with five string fields: turn, road, dire, dist and
 * coor. Each field is held as an Object that is either a String or a UTF-8 ByteString, and each is
 * switched in place to whichever form was last asked for. A bit in bitField0_ records whether each
 * field is present, and has*, getSerializedSize, writeTo and isInitialized all read those bits.
 * Every static parse method builds a fresh builder, merges the input into it and calls
 * buildParsed. Serialization first memoizes the size and then writes the present fields in
 * field-number order, followed by any unknown fields.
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

public final class RouteProtoBuf$RouteItem extends GeneratedMessage
  implements RouteProtoBuf$RouteItemOrBuilder
{
  /**
   * Wire tag numbers for the fields; getSerializedSize and writeTo use these same numbers as
   * literals, in the order 1 (turn) to 5 (coor).
   */
  public static final int COOR_FIELD_NUMBER = 5;
  public static final int DIRE_FIELD_NUMBER = 3;
  public static final int DIST_FIELD_NUMBER = 4;
  public static final int ROAD_FIELD_NUMBER = 2;
  public static final int TURN_FIELD_NUMBER = 1;
  /**
   * This instance is shared and built without a builder; its fields stay null until the static
   * block below runs initFields, which works because this initializer is declared first.
   */
  private static final RouteProtoBuf$RouteItem defaultInstance = new RouteProtoBuf$RouteItem(true);

  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 0x1 turn, 0x2 road, 0x4 dire, 0x8 dist, 0x10 coor. A field whose bit is clear
   * is neither sized nor written.
   */
  int bitField0_;
  /**
   * Holds either a String or a ByteString; the getters and the *Bytes helpers replace it with the
   * form they produce.
   */
  Object coor_;
  Object dire_;
  Object dist_;
  /**
   * A value of -1 means the size has not been computed yet; once computed it is never cleared, so
   * later calls return the cached size.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Tri-state cache for isInitialized: -1 means not checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  Object road_;
  Object turn_;

  static
  {
    defaultInstance.initFields();
  }

  RouteProtoBuf$RouteItem(RouteProtoBuf$RouteItem$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  /**
   * Used only for defaultInstance; it leaves the field objects null until initFields runs.
   */
  private RouteProtoBuf$RouteItem(boolean paramBoolean)
  {
  }

  /**
   * Encodes a String value to UTF-8 once and stores the ByteString back in coor_, so that the
   * sizing and writing passes reuse the same bytes. The other four *Bytes helpers follow the same
   * pattern.
   */
  private ByteString getCoorBytes()
  {
    Object localObject = this.coor_;
    ByteString localByteString;
    if ((localObject instanceof String))
    {
      localByteString = ByteString.copyFromUtf8((String)localObject);
      this.coor_ = localByteString;
    }
    else
    {
      localByteString = (ByteString)localObject;
    }
    return localByteString;
  }

  public static RouteProtoBuf$RouteItem getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_RouteItem_descriptor;
  }

  private ByteString getDireBytes()
  {
    Object localObject = this.dire_;
    ByteString localByteString;
    if ((localObject instanceof String))
    {
      localByteString = ByteString.copyFromUtf8((String)localObject);
      this.dire_ = localByteString;
    }
    else
    {
      localByteString = (ByteString)localObject;
    }
    return localByteString;
  }

  private ByteString getDistBytes()
  {
    Object localObject = this.dist_;
    ByteString localByteString;
    if ((localObject instanceof String))
    {
      localByteString = ByteString.copyFromUtf8((String)localObject);
      this.dist_ = localByteString;
    }
    else
    {
      localByteString = (ByteString)localObject;
    }
    return localByteString;
  }

  private ByteString getRoadBytes()
  {
    Object localObject = this.road_;
    ByteString localByteString;
    if ((localObject instanceof String))
    {
      localByteString = ByteString.copyFromUtf8((String)localObject);
      this.road_ = localByteString;
    }
    else
    {
      localByteString = (ByteString)localObject;
    }
    return localByteString;
  }

  private ByteString getTurnBytes()
  {
    Object localObject = this.turn_;
    ByteString localByteString;
    if ((localObject instanceof String))
    {
      localByteString = ByteString.copyFromUtf8((String)localObject);
      this.turn_ = localByteString;
    }
    else
    {
      localByteString = (ByteString)localObject;
    }
    return localByteString;
  }

  /**
   * Every string field defaults to the empty string, but no presence bit is set, so the default
   * instance sizes to zero bytes apart from unknown fields.
   */
  private void initFields()
  {
    this.turn_ = "";
    this.road_ = "";
    this.dire_ = "";
    this.dist_ = "";
    this.coor_ = "";
  }

  public static RouteProtoBuf$RouteItem$Builder newBuilder()
  {
    return RouteProtoBuf$RouteItem$Builder.create();
  }

  public static RouteProtoBuf$RouteItem$Builder newBuilder(RouteProtoBuf$RouteItem paramRouteItem)
  {
    return newBuilder().mergeFrom(paramRouteItem);
  }

  public static RouteProtoBuf$RouteItem parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    RouteProtoBuf$RouteItem$Builder localBuilder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so null here marks
    // the end of input rather than an empty message.
    return localBuilder.mergeDelimitedFrom(paramInputStream) ? localBuilder.buildParsed() : null;
  }

  public static RouteProtoBuf$RouteItem parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    RouteProtoBuf$RouteItem$Builder localBuilder = newBuilder();
    return localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite) ? localBuilder.buildParsed() : null;
  }

  public static RouteProtoBuf$RouteItem parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramByteString)).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite)).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramCodedInputStream)).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramInputStream)).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite)).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramArrayOfByte)).buildParsed();
  }

  public static RouteProtoBuf$RouteItem parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteItem$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite)).buildParsed();
  }

  /**
   * Decodes stored bytes on demand and caches the String only if the bytes are valid UTF-8.
   * Invalid bytes stay cached as raw bytes, so they are re-serialized unchanged, while each call
   * decodes them again with replacement characters. The other string getters behave the same way.
   */
  @Override
  public String getCoor()
  {
    Object localObject = this.coor_;
    String str;
    if ((localObject instanceof String))
    {
      str = (String)localObject;
    }
    else
    {
      ByteString localByteString = (ByteString)localObject;
      str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString))
        this.coor_ = str;
    }
    return str;
  }

  @Override
  public RouteProtoBuf$RouteItem getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public String getDire()
  {
    Object localObject = this.dire_;
    String str;
    if ((localObject instanceof String))
    {
      str = (String)localObject;
    }
    else
    {
      ByteString localByteString = (ByteString)localObject;
      str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString))
        this.dire_ = str;
    }
    return str;
  }

  @Override
  public String getDist()
  {
    Object localObject = this.dist_;
    String str;
    if ((localObject instanceof String))
    {
      str = (String)localObject;
    }
    else
    {
      ByteString localByteString = (ByteString)localObject;
      str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString))
        this.dist_ = str;
    }
    return str;
  }

  @Override
  public String getRoad()
  {
    Object localObject = this.road_;
    String str;
    if ((localObject instanceof String))
    {
      str = (String)localObject;
    }
    else
    {
      ByteString localByteString = (ByteString)localObject;
      str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString))
        this.road_ = str;
    }
    return str;
  }

  /**
   * Each present field adds its tag, its length prefix and its bytes. For example, turn = "L" adds
   * computeBytesSize(1, 1 byte) = 1 + 1 + 1 = 3 bytes, and an item with no presence bits set sizes
   * to just its unknown fields.
   */
  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    if ((0x1 & this.bitField0_) == 1)
      i += CodedOutputStream.computeBytesSize(1, getTurnBytes());
    if ((0x2 & this.bitField0_) == 2)
      i += CodedOutputStream.computeBytesSize(2, getRoadBytes());
    if ((0x4 & this.bitField0_) == 4)
      i += CodedOutputStream.computeBytesSize(3, getDireBytes());
    if ((0x8 & this.bitField0_) == 8)
      i += CodedOutputStream.computeBytesSize(4, getDistBytes());
    if ((0x10 & this.bitField0_) == 16)
      i += CodedOutputStream.computeBytesSize(5, getCoorBytes());
    // Unknown fields kept from parsing are counted here so that they round-trip on output.
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  public String getTurn()
  {
    Object localObject = this.turn_;
    String str;
    if ((localObject instanceof String))
    {
      str = (String)localObject;
    }
    else
    {
      ByteString localByteString = (ByteString)localObject;
      str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString))
        this.turn_ = str;
    }
    return str;
  }

  @Override
  public boolean hasCoor()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  @Override
  public boolean hasDire()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  public boolean hasDist()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  @Override
  public boolean hasRoad()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public boolean hasTurn()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_RouteItem_fieldAccessorTable;
  }

  /**
   * The message counts as initialized only when all five presence bits are set; the first field
   * found missing stores 0 and returns false. The default instance has no bits set, so it always
   * fails this check.
   */
  @Override
  public final boolean isInitialized()
  {
    byte i = this.memoizedIsInitialized;
    if (i != -1)
      return i == 1;
    if (!hasTurn())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    else if (!hasRoad())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    else if (!hasDire())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    else if (!hasDist())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    else if (!hasCoor())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    else
    {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public RouteProtoBuf$RouteItem$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected RouteProtoBuf$RouteItem$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // Creates a builder tied to a parent builder, so that changes can be reported up to an
    // enclosing message's builder.
    return new RouteProtoBuf$RouteItem$Builder(paramBuilderParent);
  }

  @Override
  public RouteProtoBuf$RouteItem$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Defers Java serialization to GeneratedMessage's replacement object instead of writing these
    // fields directly.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // This call is made for its side effect: sizing converts every present String field to a
    // cached ByteString, so each field is encoded only once across both passes.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeBytes(1, getTurnBytes());
    if ((0x2 & this.bitField0_) == 2)
      paramCodedOutputStream.writeBytes(2, getRoadBytes());
    if ((0x4 & this.bitField0_) == 4)
      paramCodedOutputStream.writeBytes(3, getDireBytes());
    if ((0x8 & this.bitField0_) == 8)
      paramCodedOutputStream.writeBytes(4, getDistBytes());
    if ((0x10 & this.bitField0_) == 16)
      paramCodedOutputStream.writeBytes(5, getCoorBytes());
    // Unknown fields are appended after all known fields, which keeps field-number order for the
    // known fields.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
}
