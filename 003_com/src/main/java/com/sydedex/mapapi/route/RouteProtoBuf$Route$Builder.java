package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Route: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class RouteProtoBuf$Route$Builder extends GeneratedMessage.Builder<RouteProtoBuf$Route$Builder>
    implements RouteProtoBuf$RouteOrBuilder {
  private int bitField0_;
  private Object roadName_ = "";
  private Object direction_ = "";
  private Object roadLength_ = "";
  private Object action_ = "";
  private Object accessorialInfo_ = "";
  private Object driveTime_ = "";
  private Object grade_ = "";
  private Object form_ = "";
  private Object textInfo_ = "";
  private Object coor_ = "";
  private Object soundID_ = "";
  private Object videoID_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return RouteProtoBuf.internal_static_Route_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RouteProtoBuf.internal_static_Route_fieldAccessorTable;
  }

  RouteProtoBuf$Route$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  RouteProtoBuf$Route$Builder(Object parent) {
    this();
  }

  static RouteProtoBuf$Route$Builder create() {
    return new RouteProtoBuf$Route$Builder();
  }

  @Override
  public RouteProtoBuf$Route$Builder clear() {
    super.clear();
    clearRoadName();
    clearDirection();
    clearRoadLength();
    clearAction();
    clearAccessorialInfo();
    clearDriveTime();
    clearGrade();
    clearForm();
    clearTextInfo();
    clearCoor();
    clearSoundID();
    clearVideoID();
    return this;
  }

  @Override
  public RouteProtoBuf$Route$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RouteProtoBuf$Route.getDescriptor();
  }

  @Override
  public RouteProtoBuf$Route getDefaultInstanceForType() {
    return RouteProtoBuf$Route.getDefaultInstance();
  }

  @Override
  public RouteProtoBuf$Route build() {
    RouteProtoBuf$Route result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  RouteProtoBuf$Route buildParsed() throws InvalidProtocolBufferException {
    RouteProtoBuf$Route result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public RouteProtoBuf$Route buildPartial() {
    RouteProtoBuf$Route result = new RouteProtoBuf$Route(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.roadName_ = roadName_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.direction_ = direction_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.roadLength_ = roadLength_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.action_ = action_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.accessorialInfo_ = accessorialInfo_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.driveTime_ = driveTime_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.grade_ = grade_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.form_ = form_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.textInfo_ = textInfo_;
    if ((bitField0_ & 0x00000200) != 0) {
      result.bitField0_ |= 0x00000200;
    }
    result.coor_ = coor_;
    if ((bitField0_ & 0x00000400) != 0) {
      result.bitField0_ |= 0x00000400;
    }
    result.soundID_ = soundID_;
    if ((bitField0_ & 0x00000800) != 0) {
      result.bitField0_ |= 0x00000800;
    }
    result.videoID_ = videoID_;
    onBuilt();
    return result;
  }

  @Override
  public RouteProtoBuf$Route$Builder mergeFrom(Message other) {
    if (other instanceof RouteProtoBuf$Route) {
      return mergeFrom((RouteProtoBuf$Route) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RouteProtoBuf$Route$Builder mergeFrom(RouteProtoBuf$Route other) {
    if (other == RouteProtoBuf$Route.getDefaultInstance()) {
      return this;
    }
    if (other.hasRoadName()) {
      setRoadName(other.getRoadName());
    }
    if (other.hasDirection()) {
      setDirection(other.getDirection());
    }
    if (other.hasRoadLength()) {
      setRoadLength(other.getRoadLength());
    }
    if (other.hasAction()) {
      setAction(other.getAction());
    }
    if (other.hasAccessorialInfo()) {
      setAccessorialInfo(other.getAccessorialInfo());
    }
    if (other.hasDriveTime()) {
      setDriveTime(other.getDriveTime());
    }
    if (other.hasGrade()) {
      setGrade(other.getGrade());
    }
    if (other.hasForm()) {
      setForm(other.getForm());
    }
    if (other.hasTextInfo()) {
      setTextInfo(other.getTextInfo());
    }
    if (other.hasCoor()) {
      setCoor(other.getCoor());
    }
    if (other.hasSoundID()) {
      setSoundID(other.getSoundID());
    }
    if (other.hasVideoID()) {
      setVideoID(other.getVideoID());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public RouteProtoBuf$Route$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        case 10: {
          bitField0_ |= 0x00000001;
          roadName_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          direction_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          roadLength_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          action_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          accessorialInfo_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          driveTime_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          grade_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          form_ = input.readBytes();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          textInfo_ = input.readBytes();
          break;
        }
        case 82: {
          bitField0_ |= 0x00000200;
          coor_ = input.readBytes();
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          soundID_ = input.readBytes();
          break;
        }
        case 98: {
          bitField0_ |= 0x00000800;
          videoID_ = input.readBytes();
          break;
        }
        default:
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
      }
    }
  }

  public boolean hasRoadName() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getRoadName() {
    Object ref = roadName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    roadName_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setRoadName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    roadName_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearRoadName() {
    bitField0_ &= ~0x00000001;
    roadName_ = getDefaultInstanceForType().getRoadName();
    onChanged();
    return this;
  }

  public boolean hasDirection() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getDirection() {
    Object ref = direction_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    direction_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setDirection(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    direction_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearDirection() {
    bitField0_ &= ~0x00000002;
    direction_ = getDefaultInstanceForType().getDirection();
    onChanged();
    return this;
  }

  public boolean hasRoadLength() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getRoadLength() {
    Object ref = roadLength_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    roadLength_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setRoadLength(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    roadLength_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearRoadLength() {
    bitField0_ &= ~0x00000004;
    roadLength_ = getDefaultInstanceForType().getRoadLength();
    onChanged();
    return this;
  }

  public boolean hasAction() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getAction() {
    Object ref = action_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    action_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setAction(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    action_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearAction() {
    bitField0_ &= ~0x00000008;
    action_ = getDefaultInstanceForType().getAction();
    onChanged();
    return this;
  }

  public boolean hasAccessorialInfo() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getAccessorialInfo() {
    Object ref = accessorialInfo_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    accessorialInfo_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setAccessorialInfo(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    accessorialInfo_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearAccessorialInfo() {
    bitField0_ &= ~0x00000010;
    accessorialInfo_ = getDefaultInstanceForType().getAccessorialInfo();
    onChanged();
    return this;
  }

  public boolean hasDriveTime() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getDriveTime() {
    Object ref = driveTime_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    driveTime_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setDriveTime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    driveTime_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearDriveTime() {
    bitField0_ &= ~0x00000020;
    driveTime_ = getDefaultInstanceForType().getDriveTime();
    onChanged();
    return this;
  }

  public boolean hasGrade() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getGrade() {
    Object ref = grade_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    grade_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setGrade(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    grade_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearGrade() {
    bitField0_ &= ~0x00000040;
    grade_ = getDefaultInstanceForType().getGrade();
    onChanged();
    return this;
  }

  public boolean hasForm() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getForm() {
    Object ref = form_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    form_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setForm(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    form_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearForm() {
    bitField0_ &= ~0x00000080;
    form_ = getDefaultInstanceForType().getForm();
    onChanged();
    return this;
  }

  public boolean hasTextInfo() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getTextInfo() {
    Object ref = textInfo_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    textInfo_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setTextInfo(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    textInfo_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearTextInfo() {
    bitField0_ &= ~0x00000100;
    textInfo_ = getDefaultInstanceForType().getTextInfo();
    onChanged();
    return this;
  }

  public boolean hasCoor() {
    return (bitField0_ & 0x00000200) != 0;
  }

  public String getCoor() {
    Object ref = coor_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    coor_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setCoor(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    coor_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearCoor() {
    bitField0_ &= ~0x00000200;
    coor_ = getDefaultInstanceForType().getCoor();
    onChanged();
    return this;
  }

  public boolean hasSoundID() {
    return (bitField0_ & 0x00000400) != 0;
  }

  public String getSoundID() {
    Object ref = soundID_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    soundID_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setSoundID(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    soundID_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearSoundID() {
    bitField0_ &= ~0x00000400;
    soundID_ = getDefaultInstanceForType().getSoundID();
    onChanged();
    return this;
  }

  public boolean hasVideoID() {
    return (bitField0_ & 0x00000800) != 0;
  }

  public String getVideoID() {
    Object ref = videoID_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    videoID_ = s;
    return s;
  }

  public RouteProtoBuf$Route$Builder setVideoID(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    videoID_ = value;
    onChanged();
    return this;
  }

  public RouteProtoBuf$Route$Builder clearVideoID() {
    bitField0_ &= ~0x00000800;
    videoID_ = getDefaultInstanceForType().getVideoID();
    onChanged();
    return this;
  }
}
