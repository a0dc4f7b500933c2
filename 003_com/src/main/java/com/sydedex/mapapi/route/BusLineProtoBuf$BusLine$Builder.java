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
 * Builder of BusLine: holds field values and presence bits until build() hands them to a
 * new message.
 */
public final class BusLineProtoBuf$BusLine$Builder extends GeneratedMessage.Builder<BusLineProtoBuf$BusLine$Builder>
    implements BusLineProtoBuf$BusLineOrBuilder {
  private int bitField0_;
  private int bitField1_;
  private Object length_ = "";
  private Object name_ = "";
  private Object type_ = "";
  private Object status_ = "";
  private Object lineId_ = "";
  private Object keyName_ = "";
  private Object frontName_ = "";
  private Object terminalName_ = "";
  private Object startTime_ = "";
  private Object endTime_ = "";
  private Object company_ = "";
  private Object basicPrice_ = "";
  private Object totalPrice_ = "";
  private Object commutationTicket_ = "";
  private Object autoTicket_ = "";
  private Object icCard_ = "";
  private Object loop_ = "";
  private Object doubleDeck_ = "";
  private Object dataSource_ = "";
  private Object air_ = "";
  private Object description_ = "";
  private Object speed_ = "";
  private Object frontSpell_ = "";
  private Object terminalSpell_ = "";
  private Object servicePeriod_ = "";
  private Object timeInterval1_ = "";
  private Object interval1_ = "";
  private Object timeInterval2_ = "";
  private Object interval2_ = "";
  private Object timeInterval3_ = "";
  private Object interval3_ = "";
  private Object timeInterval4_ = "";
  private Object interval4_ = "";
  private Object timeInterval5_ = "";
  private Object interval5_ = "";
  private Object timeInterval6_ = "";
  private Object interval6_ = "";
  private Object timeInterval7_ = "";
  private Object interval7_ = "";
  private Object timeInterval8_ = "";
  private Object interval8_ = "";
  private Object timeDesc_ = "";
  private Object expressWay_ = "";
  private Object gpsfileId_ = "";
  private Object photoId_ = "";
  private Object photoFolder_ = "";
  private Object paperTableId_ = "";
  private Object stationdes_ = "";
  private Object xys_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return BusLineProtoBuf.internal_static_BusLine_descriptor;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BusLineProtoBuf.internal_static_BusLine_fieldAccessorTable;
  }

  BusLineProtoBuf$BusLine$Builder() {
  }

  /**
   * Called by the message's newBuilderForType(BuilderParent). That type is visible only to
   * GeneratedMessage subclasses, and this builder never hands out nested field builders that
   * would report changes to a parent, so the parent is not kept.
   */
  BusLineProtoBuf$BusLine$Builder(Object parent) {
    this();
  }

  static BusLineProtoBuf$BusLine$Builder create() {
    return new BusLineProtoBuf$BusLine$Builder();
  }

  @Override
  public BusLineProtoBuf$BusLine$Builder clear() {
    super.clear();
    clearLength();
    clearName();
    clearType();
    clearStatus();
    clearLineId();
    clearKeyName();
    clearFrontName();
    clearTerminalName();
    clearStartTime();
    clearEndTime();
    clearCompany();
    clearBasicPrice();
    clearTotalPrice();
    clearCommutationTicket();
    clearAutoTicket();
    clearIcCard();
    clearLoop();
    clearDoubleDeck();
    clearDataSource();
    clearAir();
    clearDescription();
    clearSpeed();
    clearFrontSpell();
    clearTerminalSpell();
    clearServicePeriod();
    clearTimeInterval1();
    clearInterval1();
    clearTimeInterval2();
    clearInterval2();
    clearTimeInterval3();
    clearInterval3();
    clearTimeInterval4();
    clearInterval4();
    clearTimeInterval5();
    clearInterval5();
    clearTimeInterval6();
    clearInterval6();
    clearTimeInterval7();
    clearInterval7();
    clearTimeInterval8();
    clearInterval8();
    clearTimeDesc();
    clearExpressWay();
    clearGpsfileId();
    clearPhotoId();
    clearPhotoFolder();
    clearPaperTableId();
    clearStationdes();
    clearXys();
    return this;
  }

  @Override
  public BusLineProtoBuf$BusLine$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return BusLineProtoBuf$BusLine.getDescriptor();
  }

  @Override
  public BusLineProtoBuf$BusLine getDefaultInstanceForType() {
    return BusLineProtoBuf$BusLine.getDefaultInstance();
  }

  @Override
  public BusLineProtoBuf$BusLine build() {
    BusLineProtoBuf$BusLine result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Like build(), but a message that lacks a required field is reported as a parse error.
   */
  BusLineProtoBuf$BusLine buildParsed() throws InvalidProtocolBufferException {
    BusLineProtoBuf$BusLine result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  @Override
  public BusLineProtoBuf$BusLine buildPartial() {
    BusLineProtoBuf$BusLine result = new BusLineProtoBuf$BusLine(this);
    if ((bitField0_ & 0x00000001) != 0) {
      result.bitField0_ |= 0x00000001;
    }
    result.length_ = length_;
    if ((bitField0_ & 0x00000002) != 0) {
      result.bitField0_ |= 0x00000002;
    }
    result.name_ = name_;
    if ((bitField0_ & 0x00000004) != 0) {
      result.bitField0_ |= 0x00000004;
    }
    result.type_ = type_;
    if ((bitField0_ & 0x00000008) != 0) {
      result.bitField0_ |= 0x00000008;
    }
    result.status_ = status_;
    if ((bitField0_ & 0x00000010) != 0) {
      result.bitField0_ |= 0x00000010;
    }
    result.lineId_ = lineId_;
    if ((bitField0_ & 0x00000020) != 0) {
      result.bitField0_ |= 0x00000020;
    }
    result.keyName_ = keyName_;
    if ((bitField0_ & 0x00000040) != 0) {
      result.bitField0_ |= 0x00000040;
    }
    result.frontName_ = frontName_;
    if ((bitField0_ & 0x00000080) != 0) {
      result.bitField0_ |= 0x00000080;
    }
    result.terminalName_ = terminalName_;
    if ((bitField0_ & 0x00000100) != 0) {
      result.bitField0_ |= 0x00000100;
    }
    result.startTime_ = startTime_;
    if ((bitField0_ & 0x00000200) != 0) {
      result.bitField0_ |= 0x00000200;
    }
    result.endTime_ = endTime_;
    if ((bitField0_ & 0x00000400) != 0) {
      result.bitField0_ |= 0x00000400;
    }
    result.company_ = company_;
    if ((bitField0_ & 0x00000800) != 0) {
      result.bitField0_ |= 0x00000800;
    }
    result.basicPrice_ = basicPrice_;
    if ((bitField0_ & 0x00001000) != 0) {
      result.bitField0_ |= 0x00001000;
    }
    result.totalPrice_ = totalPrice_;
    if ((bitField0_ & 0x00002000) != 0) {
      result.bitField0_ |= 0x00002000;
    }
    result.commutationTicket_ = commutationTicket_;
    if ((bitField0_ & 0x00004000) != 0) {
      result.bitField0_ |= 0x00004000;
    }
    result.autoTicket_ = autoTicket_;
    if ((bitField0_ & 0x00008000) != 0) {
      result.bitField0_ |= 0x00008000;
    }
    result.icCard_ = icCard_;
    if ((bitField0_ & 0x00010000) != 0) {
      result.bitField0_ |= 0x00010000;
    }
    result.loop_ = loop_;
    if ((bitField0_ & 0x00020000) != 0) {
      result.bitField0_ |= 0x00020000;
    }
    result.doubleDeck_ = doubleDeck_;
    if ((bitField0_ & 0x00040000) != 0) {
      result.bitField0_ |= 0x00040000;
    }
    result.dataSource_ = dataSource_;
    if ((bitField0_ & 0x00080000) != 0) {
      result.bitField0_ |= 0x00080000;
    }
    result.air_ = air_;
    if ((bitField0_ & 0x00100000) != 0) {
      result.bitField0_ |= 0x00100000;
    }
    result.description_ = description_;
    if ((bitField0_ & 0x00200000) != 0) {
      result.bitField0_ |= 0x00200000;
    }
    result.speed_ = speed_;
    if ((bitField0_ & 0x00400000) != 0) {
      result.bitField0_ |= 0x00400000;
    }
    result.frontSpell_ = frontSpell_;
    if ((bitField0_ & 0x00800000) != 0) {
      result.bitField0_ |= 0x00800000;
    }
    result.terminalSpell_ = terminalSpell_;
    if ((bitField0_ & 0x01000000) != 0) {
      result.bitField0_ |= 0x01000000;
    }
    result.servicePeriod_ = servicePeriod_;
    if ((bitField0_ & 0x02000000) != 0) {
      result.bitField0_ |= 0x02000000;
    }
    result.timeInterval1_ = timeInterval1_;
    if ((bitField0_ & 0x04000000) != 0) {
      result.bitField0_ |= 0x04000000;
    }
    result.interval1_ = interval1_;
    if ((bitField0_ & 0x08000000) != 0) {
      result.bitField0_ |= 0x08000000;
    }
    result.timeInterval2_ = timeInterval2_;
    if ((bitField0_ & 0x10000000) != 0) {
      result.bitField0_ |= 0x10000000;
    }
    result.interval2_ = interval2_;
    if ((bitField0_ & 0x20000000) != 0) {
      result.bitField0_ |= 0x20000000;
    }
    result.timeInterval3_ = timeInterval3_;
    if ((bitField0_ & 0x40000000) != 0) {
      result.bitField0_ |= 0x40000000;
    }
    result.interval3_ = interval3_;
    if ((bitField0_ & 0x80000000) != 0) {
      result.bitField0_ |= 0x80000000;
    }
    result.timeInterval4_ = timeInterval4_;
    if ((bitField1_ & 0x00000001) != 0) {
      result.bitField1_ |= 0x00000001;
    }
    result.interval4_ = interval4_;
    if ((bitField1_ & 0x00000002) != 0) {
      result.bitField1_ |= 0x00000002;
    }
    result.timeInterval5_ = timeInterval5_;
    if ((bitField1_ & 0x00000004) != 0) {
      result.bitField1_ |= 0x00000004;
    }
    result.interval5_ = interval5_;
    if ((bitField1_ & 0x00000008) != 0) {
      result.bitField1_ |= 0x00000008;
    }
    result.timeInterval6_ = timeInterval6_;
    if ((bitField1_ & 0x00000010) != 0) {
      result.bitField1_ |= 0x00000010;
    }
    result.interval6_ = interval6_;
    if ((bitField1_ & 0x00000020) != 0) {
      result.bitField1_ |= 0x00000020;
    }
    result.timeInterval7_ = timeInterval7_;
    if ((bitField1_ & 0x00000040) != 0) {
      result.bitField1_ |= 0x00000040;
    }
    result.interval7_ = interval7_;
    if ((bitField1_ & 0x00000080) != 0) {
      result.bitField1_ |= 0x00000080;
    }
    result.timeInterval8_ = timeInterval8_;
    if ((bitField1_ & 0x00000100) != 0) {
      result.bitField1_ |= 0x00000100;
    }
    result.interval8_ = interval8_;
    if ((bitField1_ & 0x00000200) != 0) {
      result.bitField1_ |= 0x00000200;
    }
    result.timeDesc_ = timeDesc_;
    if ((bitField1_ & 0x00000400) != 0) {
      result.bitField1_ |= 0x00000400;
    }
    result.expressWay_ = expressWay_;
    if ((bitField1_ & 0x00000800) != 0) {
      result.bitField1_ |= 0x00000800;
    }
    result.gpsfileId_ = gpsfileId_;
    if ((bitField1_ & 0x00001000) != 0) {
      result.bitField1_ |= 0x00001000;
    }
    result.photoId_ = photoId_;
    if ((bitField1_ & 0x00002000) != 0) {
      result.bitField1_ |= 0x00002000;
    }
    result.photoFolder_ = photoFolder_;
    if ((bitField1_ & 0x00004000) != 0) {
      result.bitField1_ |= 0x00004000;
    }
    result.paperTableId_ = paperTableId_;
    if ((bitField1_ & 0x00008000) != 0) {
      result.bitField1_ |= 0x00008000;
    }
    result.stationdes_ = stationdes_;
    if ((bitField1_ & 0x00010000) != 0) {
      result.bitField1_ |= 0x00010000;
    }
    result.xys_ = xys_;
    onBuilt();
    return result;
  }

  @Override
  public BusLineProtoBuf$BusLine$Builder mergeFrom(Message other) {
    if (other instanceof BusLineProtoBuf$BusLine) {
      return mergeFrom((BusLineProtoBuf$BusLine) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder mergeFrom(BusLineProtoBuf$BusLine other) {
    if (other == BusLineProtoBuf$BusLine.getDefaultInstance()) {
      return this;
    }
    if (other.hasLength()) {
      setLength(other.getLength());
    }
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasStatus()) {
      setStatus(other.getStatus());
    }
    if (other.hasLineId()) {
      setLineId(other.getLineId());
    }
    if (other.hasKeyName()) {
      setKeyName(other.getKeyName());
    }
    if (other.hasFrontName()) {
      setFrontName(other.getFrontName());
    }
    if (other.hasTerminalName()) {
      setTerminalName(other.getTerminalName());
    }
    if (other.hasStartTime()) {
      setStartTime(other.getStartTime());
    }
    if (other.hasEndTime()) {
      setEndTime(other.getEndTime());
    }
    if (other.hasCompany()) {
      setCompany(other.getCompany());
    }
    if (other.hasBasicPrice()) {
      setBasicPrice(other.getBasicPrice());
    }
    if (other.hasTotalPrice()) {
      setTotalPrice(other.getTotalPrice());
    }
    if (other.hasCommutationTicket()) {
      setCommutationTicket(other.getCommutationTicket());
    }
    if (other.hasAutoTicket()) {
      setAutoTicket(other.getAutoTicket());
    }
    if (other.hasIcCard()) {
      setIcCard(other.getIcCard());
    }
    if (other.hasLoop()) {
      setLoop(other.getLoop());
    }
    if (other.hasDoubleDeck()) {
      setDoubleDeck(other.getDoubleDeck());
    }
    if (other.hasDataSource()) {
      setDataSource(other.getDataSource());
    }
    if (other.hasAir()) {
      setAir(other.getAir());
    }
    if (other.hasDescription()) {
      setDescription(other.getDescription());
    }
    if (other.hasSpeed()) {
      setSpeed(other.getSpeed());
    }
    if (other.hasFrontSpell()) {
      setFrontSpell(other.getFrontSpell());
    }
    if (other.hasTerminalSpell()) {
      setTerminalSpell(other.getTerminalSpell());
    }
    if (other.hasServicePeriod()) {
      setServicePeriod(other.getServicePeriod());
    }
    if (other.hasTimeInterval1()) {
      setTimeInterval1(other.getTimeInterval1());
    }
    if (other.hasInterval1()) {
      setInterval1(other.getInterval1());
    }
    if (other.hasTimeInterval2()) {
      setTimeInterval2(other.getTimeInterval2());
    }
    if (other.hasInterval2()) {
      setInterval2(other.getInterval2());
    }
    if (other.hasTimeInterval3()) {
      setTimeInterval3(other.getTimeInterval3());
    }
    if (other.hasInterval3()) {
      setInterval3(other.getInterval3());
    }
    if (other.hasTimeInterval4()) {
      setTimeInterval4(other.getTimeInterval4());
    }
    if (other.hasInterval4()) {
      setInterval4(other.getInterval4());
    }
    if (other.hasTimeInterval5()) {
      setTimeInterval5(other.getTimeInterval5());
    }
    if (other.hasInterval5()) {
      setInterval5(other.getInterval5());
    }
    if (other.hasTimeInterval6()) {
      setTimeInterval6(other.getTimeInterval6());
    }
    if (other.hasInterval6()) {
      setInterval6(other.getInterval6());
    }
    if (other.hasTimeInterval7()) {
      setTimeInterval7(other.getTimeInterval7());
    }
    if (other.hasInterval7()) {
      setInterval7(other.getInterval7());
    }
    if (other.hasTimeInterval8()) {
      setTimeInterval8(other.getTimeInterval8());
    }
    if (other.hasInterval8()) {
      setInterval8(other.getInterval8());
    }
    if (other.hasTimeDesc()) {
      setTimeDesc(other.getTimeDesc());
    }
    if (other.hasExpressWay()) {
      setExpressWay(other.getExpressWay());
    }
    if (other.hasGpsfileId()) {
      setGpsfileId(other.getGpsfileId());
    }
    if (other.hasPhotoId()) {
      setPhotoId(other.getPhotoId());
    }
    if (other.hasPhotoFolder()) {
      setPhotoFolder(other.getPhotoFolder());
    }
    if (other.hasPaperTableId()) {
      setPaperTableId(other.getPaperTableId());
    }
    if (other.hasStationdes()) {
      setStationdes(other.getStationdes());
    }
    if (other.hasXys()) {
      setXys(other.getXys());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    if (!hasLength()) {
      return false;
    }
    if (!hasName()) {
      return false;
    }
    if (!hasType()) {
      return false;
    }
    if (!hasStatus()) {
      return false;
    }
    if (!hasLineId()) {
      return false;
    }
    if (!hasKeyName()) {
      return false;
    }
    if (!hasFrontName()) {
      return false;
    }
    if (!hasTerminalName()) {
      return false;
    }
    if (!hasStartTime()) {
      return false;
    }
    if (!hasEndTime()) {
      return false;
    }
    if (!hasCompany()) {
      return false;
    }
    if (!hasBasicPrice()) {
      return false;
    }
    if (!hasTotalPrice()) {
      return false;
    }
    if (!hasCommutationTicket()) {
      return false;
    }
    if (!hasAutoTicket()) {
      return false;
    }
    if (!hasIcCard()) {
      return false;
    }
    if (!hasLoop()) {
      return false;
    }
    if (!hasDoubleDeck()) {
      return false;
    }
    if (!hasDataSource()) {
      return false;
    }
    if (!hasAir()) {
      return false;
    }
    return true;
  }

  @Override
  public BusLineProtoBuf$BusLine$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
          length_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          name_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          type_ = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          status_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          lineId_ = input.readBytes();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          keyName_ = input.readBytes();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          frontName_ = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000080;
          terminalName_ = input.readBytes();
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          startTime_ = input.readBytes();
          break;
        }
        case 82: {
          bitField0_ |= 0x00000200;
          endTime_ = input.readBytes();
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          company_ = input.readBytes();
          break;
        }
        case 98: {
          bitField0_ |= 0x00000800;
          basicPrice_ = input.readBytes();
          break;
        }
        case 106: {
          bitField0_ |= 0x00001000;
          totalPrice_ = input.readBytes();
          break;
        }
        case 114: {
          bitField0_ |= 0x00002000;
          commutationTicket_ = input.readBytes();
          break;
        }
        case 122: {
          bitField0_ |= 0x00004000;
          autoTicket_ = input.readBytes();
          break;
        }
        case 130: {
          bitField0_ |= 0x00008000;
          icCard_ = input.readBytes();
          break;
        }
        case 138: {
          bitField0_ |= 0x00010000;
          loop_ = input.readBytes();
          break;
        }
        case 146: {
          bitField0_ |= 0x00020000;
          doubleDeck_ = input.readBytes();
          break;
        }
        case 154: {
          bitField0_ |= 0x00040000;
          dataSource_ = input.readBytes();
          break;
        }
        case 162: {
          bitField0_ |= 0x00080000;
          air_ = input.readBytes();
          break;
        }
        case 170: {
          bitField0_ |= 0x00100000;
          description_ = input.readBytes();
          break;
        }
        case 178: {
          bitField0_ |= 0x00200000;
          speed_ = input.readBytes();
          break;
        }
        case 186: {
          bitField0_ |= 0x00400000;
          frontSpell_ = input.readBytes();
          break;
        }
        case 194: {
          bitField0_ |= 0x00800000;
          terminalSpell_ = input.readBytes();
          break;
        }
        case 202: {
          bitField0_ |= 0x01000000;
          servicePeriod_ = input.readBytes();
          break;
        }
        case 210: {
          bitField0_ |= 0x02000000;
          timeInterval1_ = input.readBytes();
          break;
        }
        case 218: {
          bitField0_ |= 0x04000000;
          interval1_ = input.readBytes();
          break;
        }
        case 226: {
          bitField0_ |= 0x08000000;
          timeInterval2_ = input.readBytes();
          break;
        }
        case 234: {
          bitField0_ |= 0x10000000;
          interval2_ = input.readBytes();
          break;
        }
        case 242: {
          bitField0_ |= 0x20000000;
          timeInterval3_ = input.readBytes();
          break;
        }
        case 250: {
          bitField0_ |= 0x40000000;
          interval3_ = input.readBytes();
          break;
        }
        case 258: {
          bitField0_ |= 0x80000000;
          timeInterval4_ = input.readBytes();
          break;
        }
        case 266: {
          bitField1_ |= 0x00000001;
          interval4_ = input.readBytes();
          break;
        }
        case 274: {
          bitField1_ |= 0x00000002;
          timeInterval5_ = input.readBytes();
          break;
        }
        case 282: {
          bitField1_ |= 0x00000004;
          interval5_ = input.readBytes();
          break;
        }
        case 290: {
          bitField1_ |= 0x00000008;
          timeInterval6_ = input.readBytes();
          break;
        }
        case 298: {
          bitField1_ |= 0x00000010;
          interval6_ = input.readBytes();
          break;
        }
        case 306: {
          bitField1_ |= 0x00000020;
          timeInterval7_ = input.readBytes();
          break;
        }
        case 314: {
          bitField1_ |= 0x00000040;
          interval7_ = input.readBytes();
          break;
        }
        case 322: {
          bitField1_ |= 0x00000080;
          timeInterval8_ = input.readBytes();
          break;
        }
        case 330: {
          bitField1_ |= 0x00000100;
          interval8_ = input.readBytes();
          break;
        }
        case 338: {
          bitField1_ |= 0x00000200;
          timeDesc_ = input.readBytes();
          break;
        }
        case 346: {
          bitField1_ |= 0x00000400;
          expressWay_ = input.readBytes();
          break;
        }
        case 354: {
          bitField1_ |= 0x00000800;
          gpsfileId_ = input.readBytes();
          break;
        }
        case 362: {
          bitField1_ |= 0x00001000;
          photoId_ = input.readBytes();
          break;
        }
        case 370: {
          bitField1_ |= 0x00002000;
          photoFolder_ = input.readBytes();
          break;
        }
        case 378: {
          bitField1_ |= 0x00004000;
          paperTableId_ = input.readBytes();
          break;
        }
        case 386: {
          bitField1_ |= 0x00008000;
          stationdes_ = input.readBytes();
          break;
        }
        case 394: {
          bitField1_ |= 0x00010000;
          xys_ = input.readBytes();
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

  public boolean hasLength() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public String getLength() {
    Object ref = length_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    length_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setLength(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    length_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearLength() {
    bitField0_ &= ~0x00000001;
    length_ = getDefaultInstanceForType().getLength();
    onChanged();
    return this;
  }

  public boolean hasName() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    name_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearName() {
    bitField0_ &= ~0x00000002;
    name_ = getDefaultInstanceForType().getName();
    onChanged();
    return this;
  }

  public boolean hasType() {
    return (bitField0_ & 0x00000004) != 0;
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

  public BusLineProtoBuf$BusLine$Builder setType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    type_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearType() {
    bitField0_ &= ~0x00000004;
    type_ = getDefaultInstanceForType().getType();
    onChanged();
    return this;
  }

  public boolean hasStatus() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public String getStatus() {
    Object ref = status_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    status_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setStatus(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    status_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearStatus() {
    bitField0_ &= ~0x00000008;
    status_ = getDefaultInstanceForType().getStatus();
    onChanged();
    return this;
  }

  public boolean hasLineId() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public String getLineId() {
    Object ref = lineId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    lineId_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setLineId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    lineId_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearLineId() {
    bitField0_ &= ~0x00000010;
    lineId_ = getDefaultInstanceForType().getLineId();
    onChanged();
    return this;
  }

  public boolean hasKeyName() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public String getKeyName() {
    Object ref = keyName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    keyName_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setKeyName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    keyName_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearKeyName() {
    bitField0_ &= ~0x00000020;
    keyName_ = getDefaultInstanceForType().getKeyName();
    onChanged();
    return this;
  }

  public boolean hasFrontName() {
    return (bitField0_ & 0x00000040) != 0;
  }

  public String getFrontName() {
    Object ref = frontName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    frontName_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setFrontName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    frontName_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearFrontName() {
    bitField0_ &= ~0x00000040;
    frontName_ = getDefaultInstanceForType().getFrontName();
    onChanged();
    return this;
  }

  public boolean hasTerminalName() {
    return (bitField0_ & 0x00000080) != 0;
  }

  public String getTerminalName() {
    Object ref = terminalName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    terminalName_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTerminalName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    terminalName_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTerminalName() {
    bitField0_ &= ~0x00000080;
    terminalName_ = getDefaultInstanceForType().getTerminalName();
    onChanged();
    return this;
  }

  public boolean hasStartTime() {
    return (bitField0_ & 0x00000100) != 0;
  }

  public String getStartTime() {
    Object ref = startTime_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    startTime_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setStartTime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    startTime_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearStartTime() {
    bitField0_ &= ~0x00000100;
    startTime_ = getDefaultInstanceForType().getStartTime();
    onChanged();
    return this;
  }

  public boolean hasEndTime() {
    return (bitField0_ & 0x00000200) != 0;
  }

  public String getEndTime() {
    Object ref = endTime_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    endTime_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setEndTime(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    endTime_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearEndTime() {
    bitField0_ &= ~0x00000200;
    endTime_ = getDefaultInstanceForType().getEndTime();
    onChanged();
    return this;
  }

  public boolean hasCompany() {
    return (bitField0_ & 0x00000400) != 0;
  }

  public String getCompany() {
    Object ref = company_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    company_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setCompany(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    company_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearCompany() {
    bitField0_ &= ~0x00000400;
    company_ = getDefaultInstanceForType().getCompany();
    onChanged();
    return this;
  }

  public boolean hasBasicPrice() {
    return (bitField0_ & 0x00000800) != 0;
  }

  public String getBasicPrice() {
    Object ref = basicPrice_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    basicPrice_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setBasicPrice(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    basicPrice_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearBasicPrice() {
    bitField0_ &= ~0x00000800;
    basicPrice_ = getDefaultInstanceForType().getBasicPrice();
    onChanged();
    return this;
  }

  public boolean hasTotalPrice() {
    return (bitField0_ & 0x00001000) != 0;
  }

  public String getTotalPrice() {
    Object ref = totalPrice_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    totalPrice_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTotalPrice(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    totalPrice_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTotalPrice() {
    bitField0_ &= ~0x00001000;
    totalPrice_ = getDefaultInstanceForType().getTotalPrice();
    onChanged();
    return this;
  }

  public boolean hasCommutationTicket() {
    return (bitField0_ & 0x00002000) != 0;
  }

  public String getCommutationTicket() {
    Object ref = commutationTicket_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    commutationTicket_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setCommutationTicket(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00002000;
    commutationTicket_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearCommutationTicket() {
    bitField0_ &= ~0x00002000;
    commutationTicket_ = getDefaultInstanceForType().getCommutationTicket();
    onChanged();
    return this;
  }

  public boolean hasAutoTicket() {
    return (bitField0_ & 0x00004000) != 0;
  }

  public String getAutoTicket() {
    Object ref = autoTicket_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    autoTicket_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setAutoTicket(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00004000;
    autoTicket_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearAutoTicket() {
    bitField0_ &= ~0x00004000;
    autoTicket_ = getDefaultInstanceForType().getAutoTicket();
    onChanged();
    return this;
  }

  public boolean hasIcCard() {
    return (bitField0_ & 0x00008000) != 0;
  }

  public String getIcCard() {
    Object ref = icCard_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    icCard_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setIcCard(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00008000;
    icCard_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearIcCard() {
    bitField0_ &= ~0x00008000;
    icCard_ = getDefaultInstanceForType().getIcCard();
    onChanged();
    return this;
  }

  public boolean hasLoop() {
    return (bitField0_ & 0x00010000) != 0;
  }

  public String getLoop() {
    Object ref = loop_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    loop_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setLoop(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00010000;
    loop_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearLoop() {
    bitField0_ &= ~0x00010000;
    loop_ = getDefaultInstanceForType().getLoop();
    onChanged();
    return this;
  }

  public boolean hasDoubleDeck() {
    return (bitField0_ & 0x00020000) != 0;
  }

  public String getDoubleDeck() {
    Object ref = doubleDeck_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    doubleDeck_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setDoubleDeck(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00020000;
    doubleDeck_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearDoubleDeck() {
    bitField0_ &= ~0x00020000;
    doubleDeck_ = getDefaultInstanceForType().getDoubleDeck();
    onChanged();
    return this;
  }

  public boolean hasDataSource() {
    return (bitField0_ & 0x00040000) != 0;
  }

  public String getDataSource() {
    Object ref = dataSource_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    dataSource_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setDataSource(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00040000;
    dataSource_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearDataSource() {
    bitField0_ &= ~0x00040000;
    dataSource_ = getDefaultInstanceForType().getDataSource();
    onChanged();
    return this;
  }

  public boolean hasAir() {
    return (bitField0_ & 0x00080000) != 0;
  }

  public String getAir() {
    Object ref = air_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    air_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setAir(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00080000;
    air_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearAir() {
    bitField0_ &= ~0x00080000;
    air_ = getDefaultInstanceForType().getAir();
    onChanged();
    return this;
  }

  public boolean hasDescription() {
    return (bitField0_ & 0x00100000) != 0;
  }

  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    description_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00100000;
    description_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearDescription() {
    bitField0_ &= ~0x00100000;
    description_ = getDefaultInstanceForType().getDescription();
    onChanged();
    return this;
  }

  public boolean hasSpeed() {
    return (bitField0_ & 0x00200000) != 0;
  }

  public String getSpeed() {
    Object ref = speed_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    speed_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setSpeed(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00200000;
    speed_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearSpeed() {
    bitField0_ &= ~0x00200000;
    speed_ = getDefaultInstanceForType().getSpeed();
    onChanged();
    return this;
  }

  public boolean hasFrontSpell() {
    return (bitField0_ & 0x00400000) != 0;
  }

  public String getFrontSpell() {
    Object ref = frontSpell_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    frontSpell_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setFrontSpell(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00400000;
    frontSpell_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearFrontSpell() {
    bitField0_ &= ~0x00400000;
    frontSpell_ = getDefaultInstanceForType().getFrontSpell();
    onChanged();
    return this;
  }

  public boolean hasTerminalSpell() {
    return (bitField0_ & 0x00800000) != 0;
  }

  public String getTerminalSpell() {
    Object ref = terminalSpell_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    terminalSpell_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTerminalSpell(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00800000;
    terminalSpell_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTerminalSpell() {
    bitField0_ &= ~0x00800000;
    terminalSpell_ = getDefaultInstanceForType().getTerminalSpell();
    onChanged();
    return this;
  }

  public boolean hasServicePeriod() {
    return (bitField0_ & 0x01000000) != 0;
  }

  public String getServicePeriod() {
    Object ref = servicePeriod_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    servicePeriod_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setServicePeriod(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x01000000;
    servicePeriod_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearServicePeriod() {
    bitField0_ &= ~0x01000000;
    servicePeriod_ = getDefaultInstanceForType().getServicePeriod();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval1() {
    return (bitField0_ & 0x02000000) != 0;
  }

  public String getTimeInterval1() {
    Object ref = timeInterval1_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval1_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval1(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x02000000;
    timeInterval1_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval1() {
    bitField0_ &= ~0x02000000;
    timeInterval1_ = getDefaultInstanceForType().getTimeInterval1();
    onChanged();
    return this;
  }

  public boolean hasInterval1() {
    return (bitField0_ & 0x04000000) != 0;
  }

  public String getInterval1() {
    Object ref = interval1_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval1_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval1(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x04000000;
    interval1_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval1() {
    bitField0_ &= ~0x04000000;
    interval1_ = getDefaultInstanceForType().getInterval1();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval2() {
    return (bitField0_ & 0x08000000) != 0;
  }

  public String getTimeInterval2() {
    Object ref = timeInterval2_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval2_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval2(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x08000000;
    timeInterval2_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval2() {
    bitField0_ &= ~0x08000000;
    timeInterval2_ = getDefaultInstanceForType().getTimeInterval2();
    onChanged();
    return this;
  }

  public boolean hasInterval2() {
    return (bitField0_ & 0x10000000) != 0;
  }

  public String getInterval2() {
    Object ref = interval2_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval2_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval2(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x10000000;
    interval2_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval2() {
    bitField0_ &= ~0x10000000;
    interval2_ = getDefaultInstanceForType().getInterval2();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval3() {
    return (bitField0_ & 0x20000000) != 0;
  }

  public String getTimeInterval3() {
    Object ref = timeInterval3_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval3_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval3(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20000000;
    timeInterval3_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval3() {
    bitField0_ &= ~0x20000000;
    timeInterval3_ = getDefaultInstanceForType().getTimeInterval3();
    onChanged();
    return this;
  }

  public boolean hasInterval3() {
    return (bitField0_ & 0x40000000) != 0;
  }

  public String getInterval3() {
    Object ref = interval3_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval3_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval3(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x40000000;
    interval3_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval3() {
    bitField0_ &= ~0x40000000;
    interval3_ = getDefaultInstanceForType().getInterval3();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval4() {
    return (bitField0_ & 0x80000000) != 0;
  }

  public String getTimeInterval4() {
    Object ref = timeInterval4_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval4_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval4(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x80000000;
    timeInterval4_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval4() {
    bitField0_ &= ~0x80000000;
    timeInterval4_ = getDefaultInstanceForType().getTimeInterval4();
    onChanged();
    return this;
  }

  public boolean hasInterval4() {
    return (bitField1_ & 0x00000001) != 0;
  }

  public String getInterval4() {
    Object ref = interval4_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval4_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval4(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000001;
    interval4_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval4() {
    bitField1_ &= ~0x00000001;
    interval4_ = getDefaultInstanceForType().getInterval4();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval5() {
    return (bitField1_ & 0x00000002) != 0;
  }

  public String getTimeInterval5() {
    Object ref = timeInterval5_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval5_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval5(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000002;
    timeInterval5_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval5() {
    bitField1_ &= ~0x00000002;
    timeInterval5_ = getDefaultInstanceForType().getTimeInterval5();
    onChanged();
    return this;
  }

  public boolean hasInterval5() {
    return (bitField1_ & 0x00000004) != 0;
  }

  public String getInterval5() {
    Object ref = interval5_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval5_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval5(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000004;
    interval5_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval5() {
    bitField1_ &= ~0x00000004;
    interval5_ = getDefaultInstanceForType().getInterval5();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval6() {
    return (bitField1_ & 0x00000008) != 0;
  }

  public String getTimeInterval6() {
    Object ref = timeInterval6_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval6_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval6(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000008;
    timeInterval6_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval6() {
    bitField1_ &= ~0x00000008;
    timeInterval6_ = getDefaultInstanceForType().getTimeInterval6();
    onChanged();
    return this;
  }

  public boolean hasInterval6() {
    return (bitField1_ & 0x00000010) != 0;
  }

  public String getInterval6() {
    Object ref = interval6_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval6_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval6(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000010;
    interval6_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval6() {
    bitField1_ &= ~0x00000010;
    interval6_ = getDefaultInstanceForType().getInterval6();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval7() {
    return (bitField1_ & 0x00000020) != 0;
  }

  public String getTimeInterval7() {
    Object ref = timeInterval7_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval7_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval7(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000020;
    timeInterval7_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval7() {
    bitField1_ &= ~0x00000020;
    timeInterval7_ = getDefaultInstanceForType().getTimeInterval7();
    onChanged();
    return this;
  }

  public boolean hasInterval7() {
    return (bitField1_ & 0x00000040) != 0;
  }

  public String getInterval7() {
    Object ref = interval7_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval7_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval7(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000040;
    interval7_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval7() {
    bitField1_ &= ~0x00000040;
    interval7_ = getDefaultInstanceForType().getInterval7();
    onChanged();
    return this;
  }

  public boolean hasTimeInterval8() {
    return (bitField1_ & 0x00000080) != 0;
  }

  public String getTimeInterval8() {
    Object ref = timeInterval8_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeInterval8_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeInterval8(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000080;
    timeInterval8_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeInterval8() {
    bitField1_ &= ~0x00000080;
    timeInterval8_ = getDefaultInstanceForType().getTimeInterval8();
    onChanged();
    return this;
  }

  public boolean hasInterval8() {
    return (bitField1_ & 0x00000100) != 0;
  }

  public String getInterval8() {
    Object ref = interval8_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interval8_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setInterval8(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000100;
    interval8_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearInterval8() {
    bitField1_ &= ~0x00000100;
    interval8_ = getDefaultInstanceForType().getInterval8();
    onChanged();
    return this;
  }

  public boolean hasTimeDesc() {
    return (bitField1_ & 0x00000200) != 0;
  }

  public String getTimeDesc() {
    Object ref = timeDesc_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    timeDesc_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setTimeDesc(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000200;
    timeDesc_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearTimeDesc() {
    bitField1_ &= ~0x00000200;
    timeDesc_ = getDefaultInstanceForType().getTimeDesc();
    onChanged();
    return this;
  }

  public boolean hasExpressWay() {
    return (bitField1_ & 0x00000400) != 0;
  }

  public String getExpressWay() {
    Object ref = expressWay_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    expressWay_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setExpressWay(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000400;
    expressWay_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearExpressWay() {
    bitField1_ &= ~0x00000400;
    expressWay_ = getDefaultInstanceForType().getExpressWay();
    onChanged();
    return this;
  }

  public boolean hasGpsfileId() {
    return (bitField1_ & 0x00000800) != 0;
  }

  public String getGpsfileId() {
    Object ref = gpsfileId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    gpsfileId_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setGpsfileId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00000800;
    gpsfileId_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearGpsfileId() {
    bitField1_ &= ~0x00000800;
    gpsfileId_ = getDefaultInstanceForType().getGpsfileId();
    onChanged();
    return this;
  }

  public boolean hasPhotoId() {
    return (bitField1_ & 0x00001000) != 0;
  }

  public String getPhotoId() {
    Object ref = photoId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    photoId_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setPhotoId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00001000;
    photoId_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearPhotoId() {
    bitField1_ &= ~0x00001000;
    photoId_ = getDefaultInstanceForType().getPhotoId();
    onChanged();
    return this;
  }

  public boolean hasPhotoFolder() {
    return (bitField1_ & 0x00002000) != 0;
  }

  public String getPhotoFolder() {
    Object ref = photoFolder_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    photoFolder_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setPhotoFolder(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00002000;
    photoFolder_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearPhotoFolder() {
    bitField1_ &= ~0x00002000;
    photoFolder_ = getDefaultInstanceForType().getPhotoFolder();
    onChanged();
    return this;
  }

  public boolean hasPaperTableId() {
    return (bitField1_ & 0x00004000) != 0;
  }

  public String getPaperTableId() {
    Object ref = paperTableId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    paperTableId_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setPaperTableId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00004000;
    paperTableId_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearPaperTableId() {
    bitField1_ &= ~0x00004000;
    paperTableId_ = getDefaultInstanceForType().getPaperTableId();
    onChanged();
    return this;
  }

  public boolean hasStationdes() {
    return (bitField1_ & 0x00008000) != 0;
  }

  public String getStationdes() {
    Object ref = stationdes_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    stationdes_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setStationdes(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00008000;
    stationdes_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearStationdes() {
    bitField1_ &= ~0x00008000;
    stationdes_ = getDefaultInstanceForType().getStationdes();
    onChanged();
    return this;
  }

  public boolean hasXys() {
    return (bitField1_ & 0x00010000) != 0;
  }

  public String getXys() {
    Object ref = xys_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    xys_ = s;
    return s;
  }

  public BusLineProtoBuf$BusLine$Builder setXys(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x00010000;
    xys_ = value;
    onChanged();
    return this;
  }

  public BusLineProtoBuf$BusLine$Builder clearXys() {
    bitField1_ &= ~0x00010000;
    xys_ = getDefaultInstanceForType().getXys();
    onChanged();
    return this;
  }
}
