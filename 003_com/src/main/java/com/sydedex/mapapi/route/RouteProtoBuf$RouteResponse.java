/*
 * Holds a protobuf message whose content is a repeated field 1 of RouteResult messages, plus any
 * unknown fields kept from parsing. Every parseFrom and parseDelimitedFrom overload creates a
 * fresh builder, merges the input into it and returns buildParsed(). toBuilder and
 * newBuilder(prototype) go the other way, merging an existing message into a new builder.
 * getSerializedSize and isInitialized compute their answer once and cache it in instance fields,
 * and writeTo relies on that size pass running first. One shared default instance, filled by
 * initFields in the static block, stands for the empty message.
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

public final class RouteProtoBuf$RouteResponse extends GeneratedMessage
  implements RouteProtoBuf$RouteResponseOrBuilder
{
  /**
   * Built through the constructor that skips the builder, so its list stays null until the static
   * block below calls initFields; this field must stay declared above that block.
   */
  private static final RouteProtoBuf$RouteResponse defaultInstance = new RouteProtoBuf$RouteResponse(true);
  public static final int ROUTERESULT_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  List<RouteProtoBuf$RouteResult> routeResult_;
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means some result failed the check, 1
   * means every result passed.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Cache for getSerializedSize where -1 means not yet computed; once set, later calls return it
   * without walking the list again.
   */
  private int memoizedSerializedSize = -1;

  static
  {
    defaultInstance.initFields();
  }

  RouteProtoBuf$RouteResponse(RouteProtoBuf$RouteResponse$Builder builder)
  {
    super(builder);
  }

  private RouteProtoBuf$RouteResponse(boolean noInit)
  {
  }

  public static RouteProtoBuf$RouteResponse getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RouteProtoBuf.internal_static_RouteResponse_descriptor;
  }

  private void initFields()
  {
    // An empty immutable list, so the default message reports a count of zero instead of failing
    // on a null list.
    this.routeResult_ = Collections.emptyList();
  }

  public static RouteProtoBuf$RouteResponse$Builder newBuilder()
  {
    return RouteProtoBuf$RouteResponse$Builder.create();
  }

  public static RouteProtoBuf$RouteResponse$Builder newBuilder(RouteProtoBuf$RouteResponse prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static RouteProtoBuf$RouteResponse parseDelimitedFrom(InputStream input)
    throws IOException
  {
    RouteProtoBuf$RouteResponse$Builder builder = newBuilder();
    // When mergeDelimitedFrom returns false, no message was read, and this method returns null
    // instead of throwing.
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RouteProtoBuf$RouteResponse$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  public static RouteProtoBuf$RouteResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(InputStream input)
    throws IOException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static RouteProtoBuf$RouteResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((RouteProtoBuf$RouteResponse$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  @Override
  public RouteProtoBuf$RouteResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public RouteProtoBuf$RouteResult getRouteResult(int index)
  {
    return this.routeResult_.get(index);
  }

  @Override
  public int getRouteResultCount()
  {
    return this.routeResult_.size();
  }

  @Override
  public List<RouteProtoBuf$RouteResult> getRouteResultList()
  {
    // Returns the stored list itself rather than a copy.
    return this.routeResult_;
  }

  @Override
  public RouteProtoBuf$RouteResultOrBuilder getRouteResultOrBuilder(int index)
  {
    return this.routeResult_.get(index);
  }

  @Override
  public List<? extends RouteProtoBuf$RouteResultOrBuilder> getRouteResultOrBuilderList()
  {
    return this.routeResult_;
  }

  @Override
  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i == -1)
    {
      int k = 0;
      // Each result adds its tag, its length prefix and its own size. Example: two results of 10
      // bytes each cost 1 + 1 + 10 = 12 bytes apiece as field 1, so the loop gives 24 before
      // unknown fields are added.
      for (int j = 0; j < this.routeResult_.size(); j++)
        k += CodedOutputStream.computeMessageSize(1, this.routeResult_.get(j));
      i = k + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = i;
    }
    return i;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RouteProtoBuf.internal_static_RouteResponse_fieldAccessorTable;
  }

  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    // An empty list passes, so a response with no results counts as initialized.
    for (int i = 0; i < getRouteResultCount(); i++)
    {
      if (!getRouteResult(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public RouteProtoBuf$RouteResponse$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected RouteProtoBuf$RouteResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new RouteProtoBuf$RouteResponse$Builder(parent);
  }

  @Override
  public RouteProtoBuf$RouteResponse$Builder toBuilder()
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
    int i = 0;
    // Called for its side effect: it fills the size cache of this message and, through
    // computeMessageSize, of each result, which writeMessage then reuses for the length prefixes.
    getSerializedSize();
    while (i < this.routeResult_.size())
    {
      // Results are written in list order, each as a length-delimited field 1.
      output.writeMessage(1, this.routeResult_.get(i));
      i += 1;
    }
    // Unknown fields kept from parsing are written last so they survive a parse and rewrite.
    getUnknownFields().writeTo(output);
  }
}
