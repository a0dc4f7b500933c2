package com.sydedex.mapapi.core;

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
 * Builder of POI: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class CommonProtoBuf$POI$Builder extends GeneratedMessage.Builder<CommonProtoBuf$POI$Builder>
    implements CommonProtoBuf$POIOrBuilder {
  private int bitField0_;
  private Object id_ = "";
  private Object x_ = "";
  private Object y_ = "";
  private Object title_ = "";
  private Object snippet_ = "";
  private Object adCode_ = "";
  private Object tel_ = "";
  private Object typeCode_ = "";
  private Object type_ = "";
  private Object xmlNode_ = "";
  private Object distance_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.internal_static_POI_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoBuf.internal_static_POI_fieldAccessorTable;
  }

  CommonProtoBuf$POI$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  CommonProtoBuf$POI$Builder(Object parent) {
    this();
  }

  static CommonProtoBuf$POI$Builder create() {
    return new CommonProtoBuf$POI$Builder();
  }

  @Override
  public CommonProtoBuf$POI$Builder clear() {
    super.clear();
    clearId();
    clearX();
    clearY();
    clearTitle();
    clearSnippet();
    clearAdCode();
    clearTel();
    clearTypeCode();
    clearType();
    clearXmlNode();
    clearDistance();
    return this;
  }

  @Override
  public CommonProtoBuf$POI$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return CommonProtoBuf$POI.getDescriptor();
  }

  @Override
  public CommonProtoBuf$POI getDefaultInstanceForType() {
    return CommonProtoBuf$POI.getDefaultInstance();
  }

  @Override
  public CommonProtoBuf$POI build() {
    CommonProtoBuf$POI result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  CommonProtoBuf$POI buildParsed() throws InvalidProtocolBufferException {
    CommonProtoBuf$POI result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public CommonProtoBuf$POI buildPartial() {
    CommonProtoBuf$POI result = new CommonProtoBuf$POI(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.id_ = id_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.x_ = x_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.y_ = y_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.title_ = title_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.snippet_ = snippet_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.adCode_ = adCode_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.tel_ = tel_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.typeCode_ = typeCode_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.type_ = type_;
    if ((bitField0_ & 0x00000200) != 0) {
      result.bitField0_ |= 0x00000200;
    }
    result.xmlNode_ = xmlNode_;
    if ((bitField0_ & 0x00000400) != 0) {
      result.bitField0_ |= 0x00000400;
    }
    result.distance_ = distance_;
    onBuilt();
    return result;
  }

  @Override
  public CommonProtoBuf$POI$Builder mergeFrom(Message other) {
    if (other instanceof CommonProtoBuf$POI) {
      return mergeFrom((CommonProtoBuf$POI) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public CommonProtoBuf$POI$Builder mergeFrom(CommonProtoBuf$POI other) {
    if (other == CommonProtoBuf$POI.getDefaultInstance()) {
      return this;
    }
    if (other.hasId()) {
      setId(other.getId());
    }
    if (other.hasX()) {
      setX(other.getX());
    }
    if (other.hasY()) {
      setY(other.getY());
    }
    if (other.hasTitle()) {
      setTitle(other.getTitle());
    }
    if (other.hasSnippet()) {
      setSnippet(other.getSnippet());
    }
    if (other.hasAdCode()) {
      setAdCode(other.getAdCode());
    }
    if (other.hasTel()) {
      setTel(other.getTel());
    }
    if (other.hasTypeCode()) {
      setTypeCode(other.getTypeCode());
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasXmlNode()) {
      setXmlNode(other.getXmlNode());
    }
    if (other.hasDistance()) {
      setDistance(other.getDistance());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public CommonProtoBuf$POI$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          id_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          x_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          y_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          title_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          snippet_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          adCode_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          tel_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          typeCode_ = input.readBytes();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          type_ = input.readBytes();
          break;
        }
        case 82: {
          bitField0_ |= 0x00000200;
          xmlNode_ = input.readBytes();
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          distance_ = input.readBytes();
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

  public boolean hasId() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    id_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    id_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearId() {
    bitField0_ &= ~0x00000001;
    id_ = getDefaultInstanceForType().getId();
    onChanged();
    return this;
  }

  public boolean hasX() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getX() {
    Object ref = x_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    x_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setX(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    x_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearX() {
    bitField0_ &= ~0x00000002;
    x_ = getDefaultInstanceForType().getX();
    onChanged();
    return this;
  }

  public boolean hasY() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public String getY() {
    Object ref = y_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    y_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setY(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    y_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearY() {
    bitField0_ &= ~0x00000004;
    y_ = getDefaultInstanceForType().getY();
    onChanged();
    return this;
  }

  public boolean hasTitle() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    title_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    title_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearTitle() {
    bitField0_ &= ~0x00000008;
    title_ = getDefaultInstanceForType().getTitle();
    onChanged();
    return this;
  }

  public boolean hasSnippet() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getSnippet() {
    Object ref = snippet_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    snippet_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setSnippet(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    snippet_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearSnippet() {
    bitField0_ &= ~0x00000010;
    snippet_ = getDefaultInstanceForType().getSnippet();
    onChanged();
    return this;
  }

  public boolean hasAdCode() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getAdCode() {
    Object ref = adCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    adCode_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setAdCode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    adCode_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearAdCode() {
    bitField0_ &= ~0x00000020;
    adCode_ = getDefaultInstanceForType().getAdCode();
    onChanged();
    return this;
  }

  public boolean hasTel() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getTel() {
    Object ref = tel_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    tel_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setTel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    tel_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearTel() {
    bitField0_ &= ~0x00000040;
    tel_ = getDefaultInstanceForType().getTel();
    onChanged();
    return this;
  }

  public boolean hasTypeCode() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getTypeCode() {
    Object ref = typeCode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    typeCode_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setTypeCode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    typeCode_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearTypeCode() {
    bitField0_ &= ~0x00000080;
    typeCode_ = getDefaultInstanceForType().getTypeCode();
    onChanged();
    return this;
  }

  public boolean hasType() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getType() {
    Object ref = type_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    type_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    type_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearType() {
    bitField0_ &= ~0x00000100;
    type_ = getDefaultInstanceForType().getType();
    onChanged();
    return this;
  }

  public boolean hasXmlNode() {
    return (bitField0_ & 0x00000200) != 0;
  }

  public String getXmlNode() {
    Object ref = xmlNode_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    xmlNode_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setXmlNode(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    xmlNode_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearXmlNode() {
    bitField0_ &= ~0x00000200;
    xmlNode_ = getDefaultInstanceForType().getXmlNode();
    onChanged();
    return this;
  }

  public boolean hasDistance() {
    return (bitField0_ & 0x00000400) != 0;
  }

  public String getDistance() {
    Object ref = distance_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    distance_ = s;
    return s;
  }

  public CommonProtoBuf$POI$Builder setDistance(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    distance_ = value;
    onChanged();
    return this;
  }

  public CommonProtoBuf$POI$Builder clearDistance() {
    bitField0_ &= ~0x00000400;
    distance_ = getDefaultInstanceForType().getDistance();
    onChanged();
    return this;
  }
}
