/*
 * Holds a message whose only field is a repeated list of bus items under tag 1. Each static parse
 * overload merges its input into a fresh builder and calls buildParsed. The size and the
 * initialization result are memoized in two fields. writeTo computes the size first, then writes
 * each item as a length-delimited submessage in list order.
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

public final class BusRouteProtoBuf$BusRoutev1 extends GeneratedMessage
  implements BusRouteProtoBuf$BusRoutev1OrBuilder
{
  public static final int BUSITEM_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Has an empty busItem_ list once the static block runs initFields.
   */
  private static final BusRouteProtoBuf$BusRoutev1 defaultInstance = new BusRouteProtoBuf$BusRoutev1(true);
  /**
   * Package-private, so other code in this package can assign it. It defaults to an empty list, so
   * the default instance never exposes null, and an empty list encodes as zero bytes.
   */
  List<BusRouteProtoBuf$BusItem> busItem_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  BusRouteProtoBuf$BusRoutev1(BusRouteProtoBuf$BusRoutev1$Builder builder)
  {
    super(builder);
  }

  private BusRouteProtoBuf$BusRoutev1(boolean noInit)
  {
  }

  public static BusRouteProtoBuf$BusRoutev1 getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return BusRouteProtoBuf.internal_static_BusRoutev1_descriptor;
  }

  private void initFields()
  {
    this.busItem_ = Collections.emptyList();
  }

  public static BusRouteProtoBuf$BusRoutev1$Builder newBuilder()
  {
    return BusRouteProtoBuf$BusRoutev1$Builder.create();
  }

  public static BusRouteProtoBuf$BusRoutev1$Builder newBuilder(BusRouteProtoBuf$BusRoutev1 routev1)
  {
    return newBuilder().mergeFrom(routev1);
  }

  /**
   * Returns null instead of throwing when mergeDelimitedFrom reports that no further delimited
   * message was read.
   */
  public static BusRouteProtoBuf$BusRoutev1 parseDelimitedFrom(InputStream input)
    throws IOException
  {
    BusRouteProtoBuf$BusRoutev1$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
  }

  public static BusRouteProtoBuf$BusRoutev1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    BusRouteProtoBuf$BusRoutev1$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(CodedInputStream input)
    throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRoutev1$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRoutev1$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(InputStream input)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRoutev1$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((BusRouteProtoBuf$BusRoutev1$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRoutev1$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusRouteProtoBuf$BusRoutev1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusRouteProtoBuf$BusRoutev1$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  /**
   * index must lie between 0 and getBusItemCount() - 1; otherwise List.get throws
   * IndexOutOfBoundsException.
   */
  @Override
  public BusRouteProtoBuf$BusItem getBusItem(int index)
  {
    return this.busItem_.get(index);
  }

  @Override
  public int getBusItemCount()
  {
    return this.busItem_.size();
  }

  /**
   * Returns the stored list reference itself. The OrBuilder variant below returns the same list,
   * widened to the interface element type.
   */
  @Override
  public List<BusRouteProtoBuf$BusItem> getBusItemList()
  {
    return this.busItem_;
  }

  @Override
  public BusRouteProtoBuf$BusItemOrBuilder getBusItemOrBuilder(int index)
  {
    return this.busItem_.get(index);
  }

  @Override
  public List<? extends BusRouteProtoBuf$BusItemOrBuilder> getBusItemOrBuilderList()
  {
    return this.busItem_;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1 getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Each item adds its tag byte, a varint length and its body. For example, two items with 10-byte
   * bodies give (1 + 1 + 10) * 2 = 24 bytes, plus any unknown fields. An empty list adds only the
   * unknown-field size.
   */
  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    for (int k = 0; k < this.busItem_.size(); k++)
      size += CodedOutputStream.computeMessageSize(1, this.busItem_.get(k));
    size = getUnknownFields().getSerializedSize() + size;
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BusRouteProtoBuf.internal_static_BusRoutev1_fieldAccessorTable;
  }

  /**
   * Every item must be initialized. The first item that fails ends the loop and memoizes false. An
   * empty list counts as initialized, so the default instance passes.
   */
  @Override
  public final boolean isInitialized()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
    for (int j = 0; j < getBusItemCount(); j++)
    {
      if (!getBusItem(j).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected BusRouteProtoBuf$BusRoutev1$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new BusRouteProtoBuf$BusRoutev1$Builder(parent);
  }

  @Override
  public BusRouteProtoBuf$BusRoutev1$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Runs getSerializedSize first, so that writeMessage can reuse memoized sizes for the length
   * prefixes. Items go out in list order, each under tag 1, so the wire keeps their order.
   */
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    getSerializedSize();
    for (int i = 0; i < this.busItem_.size(); i++)
      output.writeMessage(1, this.busItem_.get(i));
    getUnknownFields().writeTo(output);
  }
}
