/*
 * Wraps a repeated list of RouteCity messages, field 1, as one protocol buffers message. Callers
 * read it through the whole-list, count and by-index getters. Serialization writes each element as
 * a nested length-delimited message and then appends the unknown fields. Parsing takes the same
 * builder, merge and buildParsed path as RouteCity, and the default instance holds an empty list.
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
import java.util.Collections;
import java.util.List;

public final class RouteProtoBuf$RouteCityList extends GeneratedMessage
  implements RouteProtoBuf$RouteCityListOrBuilder
{
  private static final long serialVersionUID = 0L;
  public static final int ROUTECITY_FIELD_NUMBER = 1;
  /**
   * Shared default whose list becomes Collections.emptyList only when the static block at the end
   * runs initFields.
   */
  private static final RouteProtoBuf$RouteCityList defaultInstance = new RouteProtoBuf$RouteCityList(true);
  /**
   * Both list getters return this field itself, with no copy.
   */
  List<RouteProtoBuf$RouteCity> routeCity_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

  /**
   * Hands the builder to GeneratedMessage; routeCity_ is not set here, so it stays null unless
   * assigned afterwards.
   */
  RouteProtoBuf$RouteCityList(RouteProtoBuf$RouteCityList$Builder builder)
  {
    super(builder);
  }

  private RouteProtoBuf$RouteCityList(boolean noInit)
  {
  }

  public static RouteProtoBuf$RouteCityList getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_RouteCityList_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_RouteCityList_fieldAccessorTable;
  }

  @Override
  public List<RouteProtoBuf$RouteCity> getRouteCityList()
  {
    return this.routeCity_;
  }

  @Override
  public List<? extends RouteProtoBuf$RouteCityOrBuilder> getRouteCityOrBuilderList()
  {
    return this.routeCity_;
  }

  @Override
  public int getRouteCityCount()
  {
    return this.routeCity_.size();
  }

  @Override
  public RouteProtoBuf$RouteCity getRouteCity(int index)
  {
    return this.routeCity_.get(index);
  }

  @Override
  public RouteProtoBuf$RouteCityOrBuilder getRouteCityOrBuilder(int index)
  {
    return this.routeCity_.get(index);
  }

  private void initFields()
  {
    this.routeCity_ = Collections.emptyList();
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
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size cache first; the elements are then written in list order under tag 1,
    // followed by the unknown fields.
    getSerializedSize();
    for (int i = 0; i < this.routeCity_.size(); i++)
      output.writeMessage(1, this.routeCity_.get(i));
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    // Each element costs 1 tag byte, a length prefix and its own serialized size. For example, two
    // cities of 6 bytes each give (1+1+6)*2 = 16, plus the unknown fields, and the result is
    // cached.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    for (int j = 0; j < this.routeCity_.size(); j++)
      i += CodedOutputStream.computeMessageSize(1, this.routeCity_.get(j));
    int k = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Each parse overload merges the input into a fresh builder and calls buildParsed; registry
   * overloads pass the registry through.
   */
  public static RouteProtoBuf$RouteCityList parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseFrom(InputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseDelimitedFrom(InputStream input)
    throws IOException
  {
    RouteProtoBuf$RouteCityList$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteCityList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RouteProtoBuf$RouteCityList$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteCityList parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteCityList$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static RouteProtoBuf$RouteCityList$Builder newBuilder()
  {
    return RouteProtoBuf$RouteCityList$Builder.create();
  }

  @Override
  public RouteProtoBuf$RouteCityList$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static RouteProtoBuf$RouteCityList$Builder newBuilder(RouteProtoBuf$RouteCityList prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public RouteProtoBuf$RouteCityList$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected RouteProtoBuf$RouteCityList$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    RouteProtoBuf$RouteCityList$Builder builder = new RouteProtoBuf$RouteCityList$Builder(parent);
    return builder;
  }

  @Override
  public RouteProtoBuf$RouteCityList getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  static
  {
    defaultInstance.initFields();
  }
}
