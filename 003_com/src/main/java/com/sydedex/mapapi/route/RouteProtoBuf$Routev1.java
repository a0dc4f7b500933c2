/*
 * Protocol-buffer message holding one repeated field, number 1, of RouteItem entries. The static
 * parse methods all feed a fresh builder and return its buildParsed result, and a shared default
 * instance carries an empty list. The accessors read routeItem_ directly. getSerializedSize and
 * isInitialized compute their answer once and keep it in memo fields. writeTo runs the size pass
 * first, then writes each item under tag 1, followed by any unknown fields.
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

public final class RouteProtoBuf$Routev1 extends GeneratedMessage
  implements RouteProtoBuf$Routev1OrBuilder
{
  /**
   * Shared empty message built through the private constructor rather than a builder, so the
   * static block below must give it a list before anything reads it.
   */
  private static final RouteProtoBuf$Routev1 defaultInstance = new RouteProtoBuf$Routev1(true);
  public static final int ROUTEITEM_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Package-visible; the list accessors return this same reference rather than a copy.
   */
  List<RouteProtoBuf$RouteItem> routeItem_;
  /**
   * -1 means not yet computed, 0 means false and 1 means true, as read by isInitialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
   */
  private int memoizedSerializedSize = -1;

  static {
    // Without this the default instance's list would stay null, and every accessor on it would
    // throw NullPointerException.
    defaultInstance.initFields();
  }

  RouteProtoBuf$Routev1(RouteProtoBuf$Routev1$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  /**
   * Used only for defaultInstance; the flag is ignored.
   */
  private RouteProtoBuf$Routev1(boolean paramBoolean)
  {
  }

  public static RouteProtoBuf$Routev1 getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_Routev1_descriptor;
  }

  private void initFields()
  {
    this.routeItem_ = Collections.emptyList();
  }

  public static RouteProtoBuf$Routev1$Builder newBuilder()
  {
    return RouteProtoBuf$Routev1$Builder.create();
  }

  public static RouteProtoBuf$Routev1$Builder newBuilder(RouteProtoBuf$Routev1 paramRoutev1)
  {
    // Copies the given message's contents into a new builder; toBuilder goes through here.
    return newBuilder().mergeFrom(paramRoutev1);
  }

  public static RouteProtoBuf$Routev1 parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    RouteProtoBuf$Routev1$Builder localBuilder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so null means no
    // further message rather than a parse error.
    if (localBuilder.mergeDelimitedFrom(paramInputStream))
      return localBuilder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$Routev1 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    RouteProtoBuf$Routev1$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
      return localBuilder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$Routev1 parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramByteString)).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite)).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramCodedInputStream)).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramInputStream)).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite)).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramArrayOfByte)).buildParsed();
  }

  public static RouteProtoBuf$Routev1 parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$Routev1$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite)).buildParsed();
  }

  @Override
  public RouteProtoBuf$Routev1 getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public RouteProtoBuf$RouteItem getRouteItem(int paramInt)
  {
    return this.routeItem_.get(paramInt);
  }

  @Override
  public int getRouteItemCount()
  {
    return this.routeItem_.size();
  }

  @Override
  public List<RouteProtoBuf$RouteItem> getRouteItemList()
  {
    return this.routeItem_;
  }

  @Override
  public RouteProtoBuf$RouteItemOrBuilder getRouteItemOrBuilder(int paramInt)
  {
    return this.routeItem_.get(paramInt);
  }

  @Override
  public List<? extends RouteProtoBuf$RouteItemOrBuilder> getRouteItemOrBuilderList()
  {
    return this.routeItem_;
  }

  @Override
  public int getSerializedSize()
  {
    // The cached size is returned as is, which assumes routeItem_ does not change after the first
    // call.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    for (int k = 0; ; k++)
    {
      if (k >= this.routeItem_.size())
      {
        i = j + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
      }
      // Each item costs one tag byte for field 1, a varint length and the item's own bytes. Two
      // items of 10 bytes give 2 × (1 + 1 + 10) = 24, plus any unknown fields.
      j += CodedOutputStream.computeMessageSize(1, this.routeItem_.get(k));
    }
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_Routev1_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    // Every route item must itself be initialized
    for (int k = 0; k < getRouteItemCount(); k++)
    {
      if (!getRouteItem(k).isInitialized())
      {
        // The failure is cached, so later calls skip the walk over the items.
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    // An empty list reaches here directly and counts as initialized.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public RouteProtoBuf$Routev1$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected RouteProtoBuf$Routev1$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new RouteProtoBuf$Routev1$Builder(paramBuilderParent);
  }

  @Override
  public RouteProtoBuf$Routev1$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Delegates to GeneratedMessage, which substitutes a serialized form during Java
    // serialization.
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Called for its side effect: it walks every item and fills the size caches before the
    // length-prefixed writes begin.
    getSerializedSize();
    for (int i = 0; ; i++)
    {
      if (i >= this.routeItem_.size())
      {
        // Unknown fields kept from parsing go after the items, in the same order getSerializedSize
        // counts them.
        getUnknownFields().writeTo(paramCodedOutputStream);
        return;
      }
      paramCodedOutputStream.writeMessage(1, this.routeItem_.get(i));
    }
  }
}
