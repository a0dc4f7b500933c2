/*
 * Protocol-buffer message whose single repeated field, number 1, holds Route entries. Parsing
 * always goes through a fresh builder and its buildParsed, and a shared default instance starts
 * with an empty list. Size and initialization results are computed once and cached in memo fields.
 * writeTo depends on the size pass running before it emits each route under tag 1, followed by
 * unknown fields.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class RouteProtoBuf$Routev2 extends GeneratedMessage
  implements RouteProtoBuf$Routev2OrBuilder
{
  /**
   * Built without a builder, so it relies on the static block below to set route_ before use.
   */
  private static final RouteProtoBuf$Routev2 defaultInstance = new RouteProtoBuf$Routev2(true);
  public static final int ROUTE_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Package-visible; getRouteList and getRouteOrBuilderList hand out this same reference.
   */
  List<RouteProtoBuf$Route> route_;
  /**
   * Tri-state cache: -1 means unknown, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Holds -1 until the first size computation, then the cached byte count.
   */
  private int memoizedSerializedSize = -1;

  static {
    // Leaving route_ null here would make every accessor on the default instance throw
    // NullPointerException.
    defaultInstance.initFields();
  }

  RouteProtoBuf$Routev2(RouteProtoBuf$Routev2$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  /**
   * Reached only from the defaultInstance initializer; the flag has no effect.
   */
  private RouteProtoBuf$Routev2(boolean paramBoolean)
  {
  }

  public static RouteProtoBuf$Routev2 getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_Routev2_descriptor;
  }

  private void initFields()
  {
    this.route_ = Collections.emptyList();
  }

  public static RouteProtoBuf$Routev2$Builder newBuilder()
  {
    return RouteProtoBuf$Routev2$Builder.create();
  }

  public static RouteProtoBuf$Routev2$Builder newBuilder(RouteProtoBuf$Routev2 paramRoutev2)
  {
    // Starts an empty builder and merges the given message's contents into it, as toBuilder relies
    // on.
    return newBuilder().mergeFrom(paramRoutev2);
  }

  public static RouteProtoBuf$Routev2 parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    RouteProtoBuf$Routev2$Builder localBuilder = newBuilder();
    // A false result means the stream ended before any length prefix, which is reported as null.
    if (localBuilder.mergeDelimitedFrom(paramInputStream))
      return localBuilder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$Routev2 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    RouteProtoBuf$Routev2$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
      return localBuilder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$Routev2 parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramByteString)).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite)).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramCodedInputStream)).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramInputStream)).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite)).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramArrayOfByte)).buildParsed();
  }

  public static RouteProtoBuf$Routev2 parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev2$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite)).buildParsed();
  }

  @Override
  public RouteProtoBuf$Routev2 getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public RouteProtoBuf$Route getRoute(int paramInt)
  {
    return this.route_.get(paramInt);
  }

  @Override
  public int getRouteCount()
  {
    return this.route_.size();
  }

  @Override
  public List<RouteProtoBuf$Route> getRouteList()
  {
    return this.route_;
  }

  @Override
  public RouteProtoBuf$RouteOrBuilder getRouteOrBuilder(int paramInt)
  {
    return this.route_.get(paramInt);
  }

  @Override
  public List<? extends RouteProtoBuf$RouteOrBuilder> getRouteOrBuilderList()
  {
    return this.route_;
  }

  @Override
  public int getSerializedSize()
  {
    // The cached size is reused, so route_ must not change after the first call.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    for (int k = 0; ; k++)
    {
      if (k >= this.route_.size())
      {
        i = j + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
      }
      // Every route adds a one-byte tag, a varint length prefix and its encoded body. A route of
      // 200 bytes needs a two-byte length, so it adds 1 + 2 + 200 = 203.
      j += CodedOutputStream.computeMessageSize(1, this.route_.get(k));
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_Routev2_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    // Marks the message initialized on the first call without examining the route entries, unlike
    // Routev1, which checks each item.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public RouteProtoBuf$Routev2$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected RouteProtoBuf$Routev2$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new RouteProtoBuf$Routev2$Builder(paramBuilderParent);
  }

  @Override
  public RouteProtoBuf$Routev2$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Run before writing so every nested route's size is already cached when writeMessage emits
    // its length prefix.
    getSerializedSize();
    for (int i = 0; ; i++)
    {
      if (i >= this.route_.size())
      {
        // Unknown fields are appended last, matching how getSerializedSize counted them.
        getUnknownFields().writeTo(paramCodedOutputStream);
        return;
      }
      paramCodedOutputStream.writeMessage(1, this.route_.get(i));
    }
  }
}
