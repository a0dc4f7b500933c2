/*
 * Holds one bus line record as forty-nine string fields, numbered 1 to 49, and converts it to and
 * from the protocol buffer wire format. The static parseFrom and parseDelimitedFrom methods fill a
 * fresh builder from bytes or a stream and finish it with buildParsed. writeTo and
 * getSerializedSize go through the present fields in field-number order. Each field is stored as
 * an Object that is either a String or a ByteString, and is converted lazily in whichever
 * direction a caller needs, with the result cached back into the field. Presence is tracked in two
 * bit words: bitField0_ covers fields 1 to 32 and bitField1_ covers fields 33 to 49, and
 * isInitialized, getSerializedSize and writeTo all test those bits.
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

/**
 * Extends GeneratedMessage, which provides equality, hashing, text output and descriptor-based
 * field access through the descriptor and accessor table returned below. This class adds the typed
 * getters, the presence checks and the field-by-field wire encoding.
 */
public final class BusLineProtoBuf$BusLine extends GeneratedMessage
  implements BusLineProtoBuf$BusLineOrBuilder
{
  /**
   * Shared empty message. It is built with the no-op constructor and gets its "" values only from
   * the static block below, so both bit words stay 0 and every has method on it returns false.
   */
  private static final BusLineProtoBuf$BusLine defaultInstance = new BusLineProtoBuf$BusLine(true);
  /**
   * Field numbers as they appear on the wire. Each constant equals the literal tag passed to
   * computeBytesSize and writeBytes for the matching field, so renumbering one here without
   * changing those calls would make the constants disagree with the encoding.
   */
  public static final int LENGTH_FIELD_NUMBER = 1;
  public static final int NAME_FIELD_NUMBER = 2;
  public static final int TYPE_FIELD_NUMBER = 3;
  public static final int STATUS_FIELD_NUMBER = 4;
  public static final int LINE_ID_FIELD_NUMBER = 5;
  public static final int KEY_NAME_FIELD_NUMBER = 6;
  public static final int FRONT_NAME_FIELD_NUMBER = 7;
  public static final int TERMINAL_NAME_FIELD_NUMBER = 8;
  public static final int START_TIME_FIELD_NUMBER = 9;
  public static final int END_TIME_FIELD_NUMBER = 10;
  public static final int COMPANY_FIELD_NUMBER = 11;
  public static final int BASIC_PRICE_FIELD_NUMBER = 12;
  public static final int TOTAL_PRICE_FIELD_NUMBER = 13;
  public static final int COMMUTATION_TICKET_FIELD_NUMBER = 14;
  public static final int AUTO_TICKET_FIELD_NUMBER = 15;
  public static final int IC_CARD_FIELD_NUMBER = 16;
  public static final int LOOP_FIELD_NUMBER = 17;
  public static final int DOUBLE_DECK_FIELD_NUMBER = 18;
  public static final int DATA_SOURCE_FIELD_NUMBER = 19;
  public static final int AIR_FIELD_NUMBER = 20;
  public static final int DESCRIPTION_FIELD_NUMBER = 21;
  public static final int SPEED_FIELD_NUMBER = 22;
  public static final int FRONT_SPELL_FIELD_NUMBER = 23;
  public static final int TERMINAL_SPELL_FIELD_NUMBER = 24;
  public static final int SERVICE_PERIOD_FIELD_NUMBER = 25;
  /**
   * The eight timeInterval/interval pairs fill fields 26 to 41: timeIntervalK is field 24+2K and
   * intervalK is field 25+2K. For example, pair 4 uses fields 32 and 33, so its two presence bits
   * fall in different bit words.
   */
  public static final int TIME_INTERVAL1_FIELD_NUMBER = 26;
  public static final int INTERVAL1_FIELD_NUMBER = 27;
  public static final int TIME_INTERVAL2_FIELD_NUMBER = 28;
  public static final int INTERVAL2_FIELD_NUMBER = 29;
  public static final int TIME_INTERVAL3_FIELD_NUMBER = 30;
  public static final int INTERVAL3_FIELD_NUMBER = 31;
  public static final int TIME_INTERVAL4_FIELD_NUMBER = 32;
  public static final int INTERVAL4_FIELD_NUMBER = 33;
  public static final int TIME_INTERVAL5_FIELD_NUMBER = 34;
  public static final int INTERVAL5_FIELD_NUMBER = 35;
  public static final int TIME_INTERVAL6_FIELD_NUMBER = 36;
  public static final int INTERVAL6_FIELD_NUMBER = 37;
  public static final int TIME_INTERVAL7_FIELD_NUMBER = 38;
  public static final int INTERVAL7_FIELD_NUMBER = 39;
  public static final int TIME_INTERVAL8_FIELD_NUMBER = 40;
  public static final int INTERVAL8_FIELD_NUMBER = 41;
  public static final int TIME_DESC_FIELD_NUMBER = 42;
  public static final int EXPRESS_WAY_FIELD_NUMBER = 43;
  public static final int GPSFILE_ID_FIELD_NUMBER = 44;
  public static final int PHOTO_ID_FIELD_NUMBER = 45;
  public static final int PHOTO_FOLDER_FIELD_NUMBER = 46;
  public static final int PAPER_TABLE_ID_FIELD_NUMBER = 47;
  public static final int STATIONDES_FIELD_NUMBER = 48;
  public static final int XYS_FIELD_NUMBER = 49;
  /**
   * Presence bits for fields 1 to 32, where field n is bit n-1. Field 1 is 0x1 and field 32 is
   * 0x80000000, which is negative as a Java int. This class only reads these bits and never
   * changes them.
   */
  int bitField0_;
  /**
   * Presence bits for fields 33 to 49, where field n is bit n-33. Field 33 is 0x1 and field 49 is
   * 0x10000; no higher bit is ever tested.
   */
  int bitField1_;
  /**
   * Each value field holds either a String or a ByteString of UTF-8. The getters convert lazily
   * and store the converted form back, so the stored type can change between calls while the
   * content stays the same.
   */
  Object length_;
  Object name_;
  Object type_;
  Object status_;
  Object lineId_;
  Object keyName_;
  Object frontName_;
  Object terminalName_;
  Object startTime_;
  Object endTime_;
  Object company_;
  Object basicPrice_;
  Object totalPrice_;
  Object commutationTicket_;
  Object autoTicket_;
  Object icCard_;
  Object loop_;
  Object doubleDeck_;
  Object dataSource_;
  Object air_;
  Object description_;
  Object speed_;
  Object frontSpell_;
  Object terminalSpell_;
  Object servicePeriod_;
  Object timeInterval1_;
  Object interval1_;
  Object timeInterval2_;
  Object interval2_;
  Object timeInterval3_;
  Object interval3_;
  Object timeInterval4_;
  Object interval4_;
  Object timeInterval5_;
  Object interval5_;
  Object timeInterval6_;
  Object interval6_;
  Object timeInterval7_;
  Object interval7_;
  Object timeInterval8_;
  Object interval8_;
  Object timeDesc_;
  Object expressWay_;
  Object gpsfileId_;
  Object photoId_;
  Object photoFolder_;
  Object paperTableId_;
  Object stationdes_;
  Object xys_;
  /**
   * -1 means not yet computed, 0 means a required field was missing at the first check, and 1
   * means all twenty required fields were present. isInitialized fills it once and nothing resets
   * it.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs; after that it holds the byte count, which later calls
   * return without looking at the bits again.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static
  {
    // Runs after defaultInstance is constructed, because static initializers execute in source
    // order. Without this call every field of the default instance would stay null, and its string
    // getters would throw a NullPointerException on the decode path.
    defaultInstance.initFields();
  }

  /**
   * Only passes the builder to the superclass; nothing in this constructor copies field values or
   * presence bits.
   */
  BusLineProtoBuf$BusLine(BusLineProtoBuf$BusLine$Builder builder)
  {
    super(builder);
  }

  /**
   * Leaves every field null and both bit words 0. The only caller is the defaultInstance
   * initializer, and the static block then fills in the fields.
   */
  private BusLineProtoBuf$BusLine(boolean noInit)
  {
  }

  /**
   * Returns the same shared instance on every call. No field is set on it, so isInitialized on it
   * returns false.
   */
  public static BusLineProtoBuf$BusLine getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public BusLineProtoBuf$BusLine getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * Schema descriptor held by the enclosing BusLineProtoBuf type, used together with the accessor
   * table for descriptor-based access.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return BusLineProtoBuf.internal_static_BusLine_descriptor;
  }

  /**
   * Sets every field to the empty string, which is what each getter returns for that field on the
   * default instance. It does not touch either bit word, so the has methods still report all
   * fields as absent.
   */
  private void initFields()
  {
    this.length_ = "";
    this.name_ = "";
    this.type_ = "";
    this.status_ = "";
    this.lineId_ = "";
    this.keyName_ = "";
    this.frontName_ = "";
    this.terminalName_ = "";
    this.startTime_ = "";
    this.endTime_ = "";
    this.company_ = "";
    this.basicPrice_ = "";
    this.totalPrice_ = "";
    this.commutationTicket_ = "";
    this.autoTicket_ = "";
    this.icCard_ = "";
    this.loop_ = "";
    this.doubleDeck_ = "";
    this.dataSource_ = "";
    this.air_ = "";
    this.description_ = "";
    this.speed_ = "";
    this.frontSpell_ = "";
    this.terminalSpell_ = "";
    this.servicePeriod_ = "";
    this.timeInterval1_ = "";
    this.interval1_ = "";
    this.timeInterval2_ = "";
    this.interval2_ = "";
    this.timeInterval3_ = "";
    this.interval3_ = "";
    this.timeInterval4_ = "";
    this.interval4_ = "";
    this.timeInterval5_ = "";
    this.interval5_ = "";
    this.timeInterval6_ = "";
    this.interval6_ = "";
    this.timeInterval7_ = "";
    this.interval7_ = "";
    this.timeInterval8_ = "";
    this.interval8_ = "";
    this.timeDesc_ = "";
    this.expressWay_ = "";
    this.gpsfileId_ = "";
    this.photoId_ = "";
    this.photoFolder_ = "";
    this.paperTableId_ = "";
    this.stationdes_ = "";
    this.xys_ = "";
  }

  /**
   * Each call returns a new empty builder from the builder's create factory; every parse method
   * below starts from one of these.
   */
  public static BusLineProtoBuf$BusLine$Builder newBuilder()
  {
    return BusLineProtoBuf$BusLine$Builder.create();
  }

  public static BusLineProtoBuf$BusLine$Builder newBuilder(BusLineProtoBuf$BusLine prototype)
  {
    // Starts from an empty builder and merges prototype into it; toBuilder calls this with the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads one length-prefixed message from input. When mergeDelimitedFrom returns false, which
   * happens at end of stream, this returns null instead of throwing. Callers reading a sequence of
   * messages must therefore treat null as the end.
   */
  public static BusLineProtoBuf$BusLine parseDelimitedFrom(InputStream input)
    throws IOException
  {
    BusLineProtoBuf$BusLine$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input))
      return builder.buildParsed();
    return null;
  }

  /**
   * Same as the one-argument form, but extensions are resolved through extensionRegistry; it also
   * returns null at end of stream.
   */
  public static BusLineProtoBuf$BusLine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    BusLineProtoBuf$BusLine$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return builder.buildParsed();
    return null;
  }

  /**
   * Each parseFrom variant fills a fresh builder from the whole input and finishes it with
   * buildParsed. The cast is needed because the inherited mergeFrom overload returns a more
   * general builder type.
   */
  public static BusLineProtoBuf$BusLine parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusLineProtoBuf$BusLine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static BusLineProtoBuf$BusLine parseFrom(CodedInputStream input)
    throws IOException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  /**
   * Needs no cast, because this mergeFrom overload already returns the concrete builder type on
   * which buildParsed is called.
   */
  public static BusLineProtoBuf$BusLine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  /**
   * Treats everything up to the end of input as one message, unlike parseDelimitedFrom, which
   * first reads a length prefix.
   */
  public static BusLineProtoBuf$BusLine parseFrom(InputStream input)
    throws IOException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static BusLineProtoBuf$BusLine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  /**
   * Parses an array that holds exactly one message with no length prefix.
   */
  public static BusLineProtoBuf$BusLine parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static BusLineProtoBuf$BusLine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return ((BusLineProtoBuf$BusLine$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  /**
   * Returns field 20 as UTF-8 bytes for getSerializedSize and writeTo. If the field still holds a
   * String, it is encoded once and the ByteString replaces it, so later calls skip the encoding.
   * For example, air_ holding "1" becomes a one-byte ByteString that getAir later decodes back to
   * "1".
   */
  private ByteString getAirBytes()
  {
    Object value = this.air_;
    if ((value instanceof String))
    {
      // Encoding a String as UTF-8 cannot fail, so unlike the string getters this direction is
      // always cached.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.air_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 15, encoded once and cached in autoTicket_.
   */
  private ByteString getAutoTicketBytes()
  {
    Object value = this.autoTicket_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.autoTicket_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 12, encoded once and cached in basicPrice_.
   */
  private ByteString getBasicPriceBytes()
  {
    Object value = this.basicPrice_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.basicPrice_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 14, encoded once and cached in commutationTicket_.
   */
  private ByteString getCommutationTicketBytes()
  {
    Object value = this.commutationTicket_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.commutationTicket_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 11, encoded once and cached in company_.
   */
  private ByteString getCompanyBytes()
  {
    Object value = this.company_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.company_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 19, encoded once and cached in dataSource_.
   */
  private ByteString getDataSourceBytes()
  {
    Object value = this.dataSource_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.dataSource_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 21, encoded once and cached in description_.
   */
  private ByteString getDescriptionBytes()
  {
    Object value = this.description_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.description_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 18, encoded once and cached in doubleDeck_.
   */
  private ByteString getDoubleDeckBytes()
  {
    Object value = this.doubleDeck_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.doubleDeck_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 10, encoded once and cached in endTime_.
   */
  private ByteString getEndTimeBytes()
  {
    Object value = this.endTime_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.endTime_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 43, encoded once and cached in expressWay_.
   */
  private ByteString getExpressWayBytes()
  {
    Object value = this.expressWay_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.expressWay_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 7, encoded once and cached in frontName_.
   */
  private ByteString getFrontNameBytes()
  {
    Object value = this.frontName_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.frontName_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 23, encoded once and cached in frontSpell_.
   */
  private ByteString getFrontSpellBytes()
  {
    Object value = this.frontSpell_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.frontSpell_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 44, encoded once and cached in gpsfileId_.
   */
  private ByteString getGpsfileIdBytes()
  {
    Object value = this.gpsfileId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.gpsfileId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 16, encoded once and cached in icCard_.
   */
  private ByteString getIcCardBytes()
  {
    Object value = this.icCard_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.icCard_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 27, encoded once and cached in interval1_.
   */
  private ByteString getInterval1Bytes()
  {
    Object value = this.interval1_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval1_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 29, encoded once and cached in interval2_.
   */
  private ByteString getInterval2Bytes()
  {
    Object value = this.interval2_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval2_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 31, encoded once and cached in interval3_.
   */
  private ByteString getInterval3Bytes()
  {
    Object value = this.interval3_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval3_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 33, encoded once and cached in interval4_.
   */
  private ByteString getInterval4Bytes()
  {
    Object value = this.interval4_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval4_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 35, encoded once and cached in interval5_.
   */
  private ByteString getInterval5Bytes()
  {
    Object value = this.interval5_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval5_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 37, encoded once and cached in interval6_.
   */
  private ByteString getInterval6Bytes()
  {
    Object value = this.interval6_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval6_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 39, encoded once and cached in interval7_.
   */
  private ByteString getInterval7Bytes()
  {
    Object value = this.interval7_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval7_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 41, encoded once and cached in interval8_.
   */
  private ByteString getInterval8Bytes()
  {
    Object value = this.interval8_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.interval8_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 6, encoded once and cached in keyName_.
   */
  private ByteString getKeyNameBytes()
  {
    Object value = this.keyName_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.keyName_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 1, encoded once and cached in length_.
   */
  private ByteString getLengthBytes()
  {
    Object value = this.length_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.length_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 5, encoded once and cached in lineId_.
   */
  private ByteString getLineIdBytes()
  {
    Object value = this.lineId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.lineId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 17, encoded once and cached in loop_.
   */
  private ByteString getLoopBytes()
  {
    Object value = this.loop_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.loop_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 2, encoded once and cached in name_.
   */
  private ByteString getNameBytes()
  {
    Object value = this.name_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.name_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 47, encoded once and cached in paperTableId_.
   */
  private ByteString getPaperTableIdBytes()
  {
    Object value = this.paperTableId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.paperTableId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 46, encoded once and cached in photoFolder_.
   */
  private ByteString getPhotoFolderBytes()
  {
    Object value = this.photoFolder_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.photoFolder_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 45, encoded once and cached in photoId_.
   */
  private ByteString getPhotoIdBytes()
  {
    Object value = this.photoId_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.photoId_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 25, encoded once and cached in servicePeriod_.
   */
  private ByteString getServicePeriodBytes()
  {
    Object value = this.servicePeriod_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.servicePeriod_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 22, encoded once and cached in speed_.
   */
  private ByteString getSpeedBytes()
  {
    Object value = this.speed_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.speed_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 9, encoded once and cached in startTime_.
   */
  private ByteString getStartTimeBytes()
  {
    Object value = this.startTime_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.startTime_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 48, encoded once and cached in stationdes_.
   */
  private ByteString getStationdesBytes()
  {
    Object value = this.stationdes_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.stationdes_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 4, encoded once and cached in status_.
   */
  private ByteString getStatusBytes()
  {
    Object value = this.status_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.status_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 8, encoded once and cached in terminalName_.
   */
  private ByteString getTerminalNameBytes()
  {
    Object value = this.terminalName_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.terminalName_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 24, encoded once and cached in terminalSpell_.
   */
  private ByteString getTerminalSpellBytes()
  {
    Object value = this.terminalSpell_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.terminalSpell_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 42, encoded once and cached in timeDesc_.
   */
  private ByteString getTimeDescBytes()
  {
    Object value = this.timeDesc_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeDesc_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 26, encoded once and cached in timeInterval1_.
   */
  private ByteString getTimeInterval1Bytes()
  {
    Object value = this.timeInterval1_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval1_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 28, encoded once and cached in timeInterval2_.
   */
  private ByteString getTimeInterval2Bytes()
  {
    Object value = this.timeInterval2_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval2_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 30, encoded once and cached in timeInterval3_.
   */
  private ByteString getTimeInterval3Bytes()
  {
    Object value = this.timeInterval3_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval3_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 32, encoded once and cached in timeInterval4_.
   */
  private ByteString getTimeInterval4Bytes()
  {
    Object value = this.timeInterval4_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval4_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 34, encoded once and cached in timeInterval5_.
   */
  private ByteString getTimeInterval5Bytes()
  {
    Object value = this.timeInterval5_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval5_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 36, encoded once and cached in timeInterval6_.
   */
  private ByteString getTimeInterval6Bytes()
  {
    Object value = this.timeInterval6_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval6_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 38, encoded once and cached in timeInterval7_.
   */
  private ByteString getTimeInterval7Bytes()
  {
    Object value = this.timeInterval7_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval7_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 40, encoded once and cached in timeInterval8_.
   */
  private ByteString getTimeInterval8Bytes()
  {
    Object value = this.timeInterval8_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.timeInterval8_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 13, encoded once and cached in totalPrice_.
   */
  private ByteString getTotalPriceBytes()
  {
    Object value = this.totalPrice_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.totalPrice_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 3, encoded once and cached in type_.
   */
  private ByteString getTypeBytes()
  {
    Object value = this.type_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.type_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * UTF-8 bytes of field 49, encoded once and cached in xys_.
   */
  private ByteString getXysBytes()
  {
    Object value = this.xys_;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.xys_ = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Returns field 20 as text. When the field holds bytes, they are decoded, and the resulting
   * String replaces them only if the bytes are valid UTF-8.
   */
  @Override
  public String getAir()
  {
    Object value = this.air_;
    if ((value instanceof String))
      return (String)value;
    // The cast assumes the field holds a ByteString whenever it is not a String.
    ByteString bytes = (ByteString)value;
    // toStringUtf8 substitutes the replacement character for malformed sequences, so even invalid
    // bytes yield a String.
    String str = bytes.toStringUtf8();
    // Invalid bytes are kept instead of the lossy decoded String, so writeTo still emits the
    // original bytes; the cost is that every later call decodes them again.
    if (Internal.isValidUtf8(bytes))
      this.air_ = str;
    return str;
  }

  /**
   * Field 15 as text, decoded and cached as in getAir.
   */
  @Override
  public String getAutoTicket()
  {
    Object value = this.autoTicket_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.autoTicket_ = str;
    return str;
  }

  /**
   * Field 12 as text, decoded and cached as in getAir.
   */
  @Override
  public String getBasicPrice()
  {
    Object value = this.basicPrice_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.basicPrice_ = str;
    return str;
  }

  /**
   * Field 14 as text, decoded and cached as in getAir.
   */
  @Override
  public String getCommutationTicket()
  {
    Object value = this.commutationTicket_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.commutationTicket_ = str;
    return str;
  }

  /**
   * Field 11 as text, decoded and cached as in getAir.
   */
  @Override
  public String getCompany()
  {
    Object value = this.company_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.company_ = str;
    return str;
  }

  /**
   * Field 19 as text, decoded and cached as in getAir.
   */
  @Override
  public String getDataSource()
  {
    Object value = this.dataSource_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.dataSource_ = str;
    return str;
  }

  /**
   * Field 21 as text, decoded and cached as in getAir.
   */
  @Override
  public String getDescription()
  {
    Object value = this.description_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.description_ = str;
    return str;
  }

  /**
   * Field 18 as text, decoded and cached as in getAir.
   */
  @Override
  public String getDoubleDeck()
  {
    Object value = this.doubleDeck_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.doubleDeck_ = str;
    return str;
  }

  /**
   * Field 10 as text, decoded and cached as in getAir.
   */
  @Override
  public String getEndTime()
  {
    Object value = this.endTime_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.endTime_ = str;
    return str;
  }

  /**
   * Field 43 as text, decoded and cached as in getAir.
   */
  @Override
  public String getExpressWay()
  {
    Object value = this.expressWay_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.expressWay_ = str;
    return str;
  }

  /**
   * Field 7 as text, decoded and cached as in getAir.
   */
  @Override
  public String getFrontName()
  {
    Object value = this.frontName_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.frontName_ = str;
    return str;
  }

  /**
   * Field 23 as text, decoded and cached as in getAir.
   */
  @Override
  public String getFrontSpell()
  {
    Object value = this.frontSpell_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.frontSpell_ = str;
    return str;
  }

  /**
   * Field 44 as text, decoded and cached as in getAir.
   */
  @Override
  public String getGpsfileId()
  {
    Object value = this.gpsfileId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.gpsfileId_ = str;
    return str;
  }

  /**
   * Field 16 as text, decoded and cached as in getAir.
   */
  @Override
  public String getIcCard()
  {
    Object value = this.icCard_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.icCard_ = str;
    return str;
  }

  /**
   * Field 27 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval1()
  {
    Object value = this.interval1_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval1_ = str;
    return str;
  }

  /**
   * Field 29 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval2()
  {
    Object value = this.interval2_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval2_ = str;
    return str;
  }

  /**
   * Field 31 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval3()
  {
    Object value = this.interval3_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval3_ = str;
    return str;
  }

  /**
   * Field 33 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval4()
  {
    Object value = this.interval4_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval4_ = str;
    return str;
  }

  /**
   * Field 35 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval5()
  {
    Object value = this.interval5_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval5_ = str;
    return str;
  }

  /**
   * Field 37 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval6()
  {
    Object value = this.interval6_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval6_ = str;
    return str;
  }

  /**
   * Field 39 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval7()
  {
    Object value = this.interval7_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval7_ = str;
    return str;
  }

  /**
   * Field 41 as text, decoded and cached as in getAir.
   */
  @Override
  public String getInterval8()
  {
    Object value = this.interval8_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.interval8_ = str;
    return str;
  }

  /**
   * Field 6 as text, decoded and cached as in getAir.
   */
  @Override
  public String getKeyName()
  {
    Object value = this.keyName_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.keyName_ = str;
    return str;
  }

  /**
   * Field 1 as text, decoded and cached as in getAir.
   */
  @Override
  public String getLength()
  {
    Object value = this.length_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.length_ = str;
    return str;
  }

  /**
   * Field 5 as text, decoded and cached as in getAir.
   */
  @Override
  public String getLineId()
  {
    Object value = this.lineId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.lineId_ = str;
    return str;
  }

  /**
   * Field 17 as text, decoded and cached as in getAir.
   */
  @Override
  public String getLoop()
  {
    Object value = this.loop_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.loop_ = str;
    return str;
  }

  /**
   * Field 2 as text, decoded and cached as in getAir.
   */
  @Override
  public String getName()
  {
    Object value = this.name_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.name_ = str;
    return str;
  }

  /**
   * Field 47 as text, decoded and cached as in getAir.
   */
  @Override
  public String getPaperTableId()
  {
    Object value = this.paperTableId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.paperTableId_ = str;
    return str;
  }

  /**
   * Field 46 as text, decoded and cached as in getAir.
   */
  @Override
  public String getPhotoFolder()
  {
    Object value = this.photoFolder_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.photoFolder_ = str;
    return str;
  }

  /**
   * Field 45 as text, decoded and cached as in getAir.
   */
  @Override
  public String getPhotoId()
  {
    Object value = this.photoId_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.photoId_ = str;
    return str;
  }

  /**
   * Adds up the encoded size of each present field plus the unknown fields, and caches the total.
   * computeBytesSize counts the tag, a length varint and the bytes themselves. Tags for fields 1
   * to 15 take one byte and tags for fields 16 to 49 take two. So name "abc" (field 2) costs 1+1+3
   * = 5 bytes, and icCard "1" (field 16) costs 2+1+1 = 4.
   */
  @Override
  public int getSerializedSize()
  {
    // Nothing in this class clears the cache, so every later call returns the first result.
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    // Present fields are visited in field-number order. Each get*Bytes call also caches the byte
    // form, which writeTo then reuses.
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeBytesSize(1, getLengthBytes());
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeBytesSize(2, getNameBytes());
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeBytesSize(3, getTypeBytes());
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeBytesSize(4, getStatusBytes());
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeBytesSize(5, getLineIdBytes());
    if ((0x20 & this.bitField0_) == 32)
      size += CodedOutputStream.computeBytesSize(6, getKeyNameBytes());
    if ((0x40 & this.bitField0_) == 64)
      size += CodedOutputStream.computeBytesSize(7, getFrontNameBytes());
    if ((0x80 & this.bitField0_) == 128)
      size += CodedOutputStream.computeBytesSize(8, getTerminalNameBytes());
    if ((0x100 & this.bitField0_) == 256)
      size += CodedOutputStream.computeBytesSize(9, getStartTimeBytes());
    if ((0x200 & this.bitField0_) == 512)
      size += CodedOutputStream.computeBytesSize(10, getEndTimeBytes());
    if ((0x400 & this.bitField0_) == 1024)
      size += CodedOutputStream.computeBytesSize(11, getCompanyBytes());
    if ((0x800 & this.bitField0_) == 2048)
      size += CodedOutputStream.computeBytesSize(12, getBasicPriceBytes());
    if ((0x1000 & this.bitField0_) == 4096)
      size += CodedOutputStream.computeBytesSize(13, getTotalPriceBytes());
    if ((0x2000 & this.bitField0_) == 8192)
      size += CodedOutputStream.computeBytesSize(14, getCommutationTicketBytes());
    if ((0x4000 & this.bitField0_) == 16384)
      size += CodedOutputStream.computeBytesSize(15, getAutoTicketBytes());
    if ((0x8000 & this.bitField0_) == 32768)
      size += CodedOutputStream.computeBytesSize(16, getIcCardBytes());
    if ((0x10000 & this.bitField0_) == 65536)
      size += CodedOutputStream.computeBytesSize(17, getLoopBytes());
    if ((0x20000 & this.bitField0_) == 131072)
      size += CodedOutputStream.computeBytesSize(18, getDoubleDeckBytes());
    if ((0x40000 & this.bitField0_) == 262144)
      size += CodedOutputStream.computeBytesSize(19, getDataSourceBytes());
    if ((0x80000 & this.bitField0_) == 524288)
      size += CodedOutputStream.computeBytesSize(20, getAirBytes());
    if ((0x100000 & this.bitField0_) == 1048576)
      size += CodedOutputStream.computeBytesSize(21, getDescriptionBytes());
    if ((0x200000 & this.bitField0_) == 2097152)
      size += CodedOutputStream.computeBytesSize(22, getSpeedBytes());
    if ((0x400000 & this.bitField0_) == 4194304)
      size += CodedOutputStream.computeBytesSize(23, getFrontSpellBytes());
    if ((0x800000 & this.bitField0_) == 8388608)
      size += CodedOutputStream.computeBytesSize(24, getTerminalSpellBytes());
    if ((0x1000000 & this.bitField0_) == 16777216)
      size += CodedOutputStream.computeBytesSize(25, getServicePeriodBytes());
    if ((0x2000000 & this.bitField0_) == 33554432)
      size += CodedOutputStream.computeBytesSize(26, getTimeInterval1Bytes());
    if ((0x4000000 & this.bitField0_) == 67108864)
      size += CodedOutputStream.computeBytesSize(27, getInterval1Bytes());
    if ((0x8000000 & this.bitField0_) == 134217728)
      size += CodedOutputStream.computeBytesSize(28, getTimeInterval2Bytes());
    if ((0x10000000 & this.bitField0_) == 268435456)
      size += CodedOutputStream.computeBytesSize(29, getInterval2Bytes());
    if ((0x20000000 & this.bitField0_) == 536870912)
      size += CodedOutputStream.computeBytesSize(30, getTimeInterval3Bytes());
    if ((0x40000000 & this.bitField0_) == 1073741824)
      size += CodedOutputStream.computeBytesSize(31, getInterval3Bytes());
    // Field 32 uses the sign bit, so the masked value is negative and is compared with -2147483648
    // rather than 2147483648.
    if ((0x80000000 & this.bitField0_) == -2147483648)
      size += CodedOutputStream.computeBytesSize(32, getTimeInterval4Bytes());
    // Fields 33 to 49 take their presence bits from bitField1_, starting again at 0x1.
    if ((0x1 & this.bitField1_) == 1)
      size += CodedOutputStream.computeBytesSize(33, getInterval4Bytes());
    if ((0x2 & this.bitField1_) == 2)
      size += CodedOutputStream.computeBytesSize(34, getTimeInterval5Bytes());
    if ((0x4 & this.bitField1_) == 4)
      size += CodedOutputStream.computeBytesSize(35, getInterval5Bytes());
    if ((0x8 & this.bitField1_) == 8)
      size += CodedOutputStream.computeBytesSize(36, getTimeInterval6Bytes());
    if ((0x10 & this.bitField1_) == 16)
      size += CodedOutputStream.computeBytesSize(37, getInterval6Bytes());
    if ((0x20 & this.bitField1_) == 32)
      size += CodedOutputStream.computeBytesSize(38, getTimeInterval7Bytes());
    if ((0x40 & this.bitField1_) == 64)
      size += CodedOutputStream.computeBytesSize(39, getInterval7Bytes());
    if ((0x80 & this.bitField1_) == 128)
      size += CodedOutputStream.computeBytesSize(40, getTimeInterval8Bytes());
    if ((0x100 & this.bitField1_) == 256)
      size += CodedOutputStream.computeBytesSize(41, getInterval8Bytes());
    if ((0x200 & this.bitField1_) == 512)
      size += CodedOutputStream.computeBytesSize(42, getTimeDescBytes());
    if ((0x400 & this.bitField1_) == 1024)
      size += CodedOutputStream.computeBytesSize(43, getExpressWayBytes());
    if ((0x800 & this.bitField1_) == 2048)
      size += CodedOutputStream.computeBytesSize(44, getGpsfileIdBytes());
    if ((0x1000 & this.bitField1_) == 4096)
      size += CodedOutputStream.computeBytesSize(45, getPhotoIdBytes());
    if ((0x2000 & this.bitField1_) == 8192)
      size += CodedOutputStream.computeBytesSize(46, getPhotoFolderBytes());
    if ((0x4000 & this.bitField1_) == 16384)
      size += CodedOutputStream.computeBytesSize(47, getPaperTableIdBytes());
    if ((0x8000 & this.bitField1_) == 32768)
      size += CodedOutputStream.computeBytesSize(48, getStationdesBytes());
    if ((0x10000 & this.bitField1_) == 65536)
      size += CodedOutputStream.computeBytesSize(49, getXysBytes());
    // Unknown fields kept from parsing are counted too, so the total matches what writeTo emits
    // after field 49.
    size += getUnknownFields().getSerializedSize();
    // Cached only after every field has been added, so a call that throws partway leaves -1 in
    // place.
    this.memoizedSerializedSize = size;
    return size;
  }

  /**
   * Field 25 as text, decoded and cached as in getAir.
   */
  @Override
  public String getServicePeriod()
  {
    Object value = this.servicePeriod_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.servicePeriod_ = str;
    return str;
  }

  /**
   * Field 22 as text, decoded and cached as in getAir.
   */
  @Override
  public String getSpeed()
  {
    Object value = this.speed_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.speed_ = str;
    return str;
  }

  /**
   * Field 9 as text, decoded and cached as in getAir.
   */
  @Override
  public String getStartTime()
  {
    Object value = this.startTime_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.startTime_ = str;
    return str;
  }

  /**
   * Field 48 as text, decoded and cached as in getAir.
   */
  @Override
  public String getStationdes()
  {
    Object value = this.stationdes_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.stationdes_ = str;
    return str;
  }

  /**
   * Field 4 as text, decoded and cached as in getAir.
   */
  @Override
  public String getStatus()
  {
    Object value = this.status_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.status_ = str;
    return str;
  }

  /**
   * Field 8 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTerminalName()
  {
    Object value = this.terminalName_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.terminalName_ = str;
    return str;
  }

  /**
   * Field 24 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTerminalSpell()
  {
    Object value = this.terminalSpell_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.terminalSpell_ = str;
    return str;
  }

  /**
   * Field 42 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeDesc()
  {
    Object value = this.timeDesc_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeDesc_ = str;
    return str;
  }

  /**
   * Field 26 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval1()
  {
    Object value = this.timeInterval1_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval1_ = str;
    return str;
  }

  /**
   * Field 28 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval2()
  {
    Object value = this.timeInterval2_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval2_ = str;
    return str;
  }

  /**
   * Field 30 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval3()
  {
    Object value = this.timeInterval3_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval3_ = str;
    return str;
  }

  /**
   * Field 32 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval4()
  {
    Object value = this.timeInterval4_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval4_ = str;
    return str;
  }

  /**
   * Field 34 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval5()
  {
    Object value = this.timeInterval5_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval5_ = str;
    return str;
  }

  /**
   * Field 36 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval6()
  {
    Object value = this.timeInterval6_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval6_ = str;
    return str;
  }

  /**
   * Field 38 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval7()
  {
    Object value = this.timeInterval7_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval7_ = str;
    return str;
  }

  /**
   * Field 40 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTimeInterval8()
  {
    Object value = this.timeInterval8_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.timeInterval8_ = str;
    return str;
  }

  /**
   * Field 13 as text, decoded and cached as in getAir.
   */
  @Override
  public String getTotalPrice()
  {
    Object value = this.totalPrice_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.totalPrice_ = str;
    return str;
  }

  /**
   * Field 3 as text, decoded and cached as in getAir.
   */
  @Override
  public String getType()
  {
    Object value = this.type_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.type_ = str;
    return str;
  }

  /**
   * Field 49 as text, decoded and cached as in getAir.
   */
  @Override
  public String getXys()
  {
    Object value = this.xys_;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.xys_ = str;
    return str;
  }

  /**
   * Required field 20, tested by bit 19 of bitField0_. Presence comes only from the bit; the
   * stored value is not inspected.
   */
  @Override
  public boolean hasAir()
  {
    return (0x80000 & this.bitField0_) == 524288;
  }

  /**
   * Required field 15, bit 14 of bitField0_.
   */
  @Override
  public boolean hasAutoTicket()
  {
    return (0x4000 & this.bitField0_) == 16384;
  }

  /**
   * Required field 12, bit 11 of bitField0_.
   */
  @Override
  public boolean hasBasicPrice()
  {
    return (0x800 & this.bitField0_) == 2048;
  }

  /**
   * Required field 14, bit 13 of bitField0_.
   */
  @Override
  public boolean hasCommutationTicket()
  {
    return (0x2000 & this.bitField0_) == 8192;
  }

  /**
   * Required field 11, bit 10 of bitField0_.
   */
  @Override
  public boolean hasCompany()
  {
    return (0x400 & this.bitField0_) == 1024;
  }

  /**
   * Required field 19, bit 18 of bitField0_.
   */
  @Override
  public boolean hasDataSource()
  {
    return (0x40000 & this.bitField0_) == 262144;
  }

  /**
   * Optional field 21, bit 20 of bitField0_; the first field that isInitialized ignores.
   */
  @Override
  public boolean hasDescription()
  {
    return (0x100000 & this.bitField0_) == 1048576;
  }

  /**
   * Required field 18, bit 17 of bitField0_.
   */
  @Override
  public boolean hasDoubleDeck()
  {
    return (0x20000 & this.bitField0_) == 131072;
  }

  /**
   * Required field 10, bit 9 of bitField0_.
   */
  @Override
  public boolean hasEndTime()
  {
    return (0x200 & this.bitField0_) == 512;
  }

  /**
   * Optional field 43, bit 10 of bitField1_.
   */
  @Override
  public boolean hasExpressWay()
  {
    return (0x400 & this.bitField1_) == 1024;
  }

  /**
   * Required field 7, bit 6 of bitField0_.
   */
  @Override
  public boolean hasFrontName()
  {
    return (0x40 & this.bitField0_) == 64;
  }

  /**
   * Optional field 23, bit 22 of bitField0_.
   */
  @Override
  public boolean hasFrontSpell()
  {
    return (0x400000 & this.bitField0_) == 4194304;
  }

  /**
   * Optional field 44, bit 11 of bitField1_.
   */
  @Override
  public boolean hasGpsfileId()
  {
    return (0x800 & this.bitField1_) == 2048;
  }

  /**
   * Required field 16, bit 15 of bitField0_.
   */
  @Override
  public boolean hasIcCard()
  {
    return (0x8000 & this.bitField0_) == 32768;
  }

  /**
   * Optional field 27, bit 26 of bitField0_.
   */
  @Override
  public boolean hasInterval1()
  {
    return (0x4000000 & this.bitField0_) == 67108864;
  }

  /**
   * Optional field 29, bit 28 of bitField0_.
   */
  @Override
  public boolean hasInterval2()
  {
    return (0x10000000 & this.bitField0_) == 268435456;
  }

  /**
   * Optional field 31, bit 30 of bitField0_.
   */
  @Override
  public boolean hasInterval3()
  {
    return (0x40000000 & this.bitField0_) == 1073741824;
  }

  /**
   * Optional field 33, bit 0 of bitField1_, the first field stored in the second word.
   */
  @Override
  public boolean hasInterval4()
  {
    return (0x1 & this.bitField1_) == 1;
  }

  /**
   * Optional field 35, bit 2 of bitField1_.
   */
  @Override
  public boolean hasInterval5()
  {
    return (0x4 & this.bitField1_) == 4;
  }

  /**
   * Optional field 37, bit 4 of bitField1_.
   */
  @Override
  public boolean hasInterval6()
  {
    return (0x10 & this.bitField1_) == 16;
  }

  /**
   * Optional field 39, bit 6 of bitField1_.
   */
  @Override
  public boolean hasInterval7()
  {
    return (0x40 & this.bitField1_) == 64;
  }

  /**
   * Optional field 41, bit 8 of bitField1_.
   */
  @Override
  public boolean hasInterval8()
  {
    return (0x100 & this.bitField1_) == 256;
  }

  /**
   * Required field 6, bit 5 of bitField0_.
   */
  @Override
  public boolean hasKeyName()
  {
    return (0x20 & this.bitField0_) == 32;
  }

  /**
   * Required field 1, bit 0 of bitField0_; the first check made by isInitialized.
   */
  @Override
  public boolean hasLength()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  /**
   * Required field 5, bit 4 of bitField0_.
   */
  @Override
  public boolean hasLineId()
  {
    return (0x10 & this.bitField0_) == 16;
  }

  /**
   * Required field 17, bit 16 of bitField0_.
   */
  @Override
  public boolean hasLoop()
  {
    return (0x10000 & this.bitField0_) == 65536;
  }

  /**
   * Required field 2, bit 1 of bitField0_.
   */
  @Override
  public boolean hasName()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  /**
   * Optional field 47, bit 14 of bitField1_.
   */
  @Override
  public boolean hasPaperTableId()
  {
    return (0x4000 & this.bitField1_) == 16384;
  }

  /**
   * Optional field 46, bit 13 of bitField1_.
   */
  @Override
  public boolean hasPhotoFolder()
  {
    return (0x2000 & this.bitField1_) == 8192;
  }

  /**
   * Optional field 45, bit 12 of bitField1_.
   */
  @Override
  public boolean hasPhotoId()
  {
    return (0x1000 & this.bitField1_) == 4096;
  }

  /**
   * Optional field 25, bit 24 of bitField0_.
   */
  @Override
  public boolean hasServicePeriod()
  {
    return (0x1000000 & this.bitField0_) == 16777216;
  }

  /**
   * Optional field 22, bit 21 of bitField0_.
   */
  @Override
  public boolean hasSpeed()
  {
    return (0x200000 & this.bitField0_) == 2097152;
  }

  /**
   * Required field 9, bit 8 of bitField0_.
   */
  @Override
  public boolean hasStartTime()
  {
    return (0x100 & this.bitField0_) == 256;
  }

  /**
   * Optional field 48, bit 15 of bitField1_.
   */
  @Override
  public boolean hasStationdes()
  {
    return (0x8000 & this.bitField1_) == 32768;
  }

  /**
   * Required field 4, bit 3 of bitField0_.
   */
  @Override
  public boolean hasStatus()
  {
    return (0x8 & this.bitField0_) == 8;
  }

  /**
   * Required field 8, bit 7 of bitField0_.
   */
  @Override
  public boolean hasTerminalName()
  {
    return (0x80 & this.bitField0_) == 128;
  }

  /**
   * Optional field 24, bit 23 of bitField0_.
   */
  @Override
  public boolean hasTerminalSpell()
  {
    return (0x800000 & this.bitField0_) == 8388608;
  }

  /**
   * Optional field 42, bit 9 of bitField1_.
   */
  @Override
  public boolean hasTimeDesc()
  {
    return (0x200 & this.bitField1_) == 512;
  }

  /**
   * Optional field 26, bit 25 of bitField0_.
   */
  @Override
  public boolean hasTimeInterval1()
  {
    return (0x2000000 & this.bitField0_) == 33554432;
  }

  /**
   * Optional field 28, bit 27 of bitField0_.
   */
  @Override
  public boolean hasTimeInterval2()
  {
    return (0x8000000 & this.bitField0_) == 134217728;
  }

  /**
   * Optional field 30, bit 29 of bitField0_.
   */
  @Override
  public boolean hasTimeInterval3()
  {
    return (0x20000000 & this.bitField0_) == 536870912;
  }

  /**
   * Optional field 32, the sign bit of bitField0_, so the masked value is negative when set.
   */
  @Override
  public boolean hasTimeInterval4()
  {
    return (0x80000000 & this.bitField0_) == -2147483648;
  }

  /**
   * Optional field 34, bit 1 of bitField1_.
   */
  @Override
  public boolean hasTimeInterval5()
  {
    return (0x2 & this.bitField1_) == 2;
  }

  /**
   * Optional field 36, bit 3 of bitField1_.
   */
  @Override
  public boolean hasTimeInterval6()
  {
    return (0x8 & this.bitField1_) == 8;
  }

  /**
   * Optional field 38, bit 5 of bitField1_.
   */
  @Override
  public boolean hasTimeInterval7()
  {
    return (0x20 & this.bitField1_) == 32;
  }

  /**
   * Optional field 40, bit 7 of bitField1_.
   */
  @Override
  public boolean hasTimeInterval8()
  {
    return (0x80 & this.bitField1_) == 128;
  }

  /**
   * Required field 13, bit 12 of bitField0_.
   */
  @Override
  public boolean hasTotalPrice()
  {
    return (0x1000 & this.bitField0_) == 4096;
  }

  /**
   * Required field 3, bit 2 of bitField0_.
   */
  @Override
  public boolean hasType()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  /**
   * Optional field 49, bit 16 of bitField1_, the highest bit this class tests.
   */
  @Override
  public boolean hasXys()
  {
    return (0x10000 & this.bitField1_) == 65536;
  }

  /**
   * Supplies the accessor table from the enclosing type, which GeneratedMessage uses to reach
   * fields by descriptor.
   */
  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return BusLineProtoBuf.internal_static_BusLine_fieldAccessorTable;
  }

  /**
   * Checks the required presence bits in field order and stops at the first missing one. The
   * answer is cached in memoizedIsInitialized, so later calls only compare the cached byte. For
   * example, a message lacking only field 5 passes hasLength through hasStatus, fails hasLineId,
   * stores 0 and returns false.
   */
  @Override
  public final boolean isInitialized()
  {
    // Stays false on every path that stores 0, so a missing required field makes the method return
    // false.
    boolean result = false;
    // Read into a local so that the cached path and the fresh path share the single return below.
    byte initialized = this.memoizedIsInitialized;
    // the first twenty fields are required
    if (initialized != -1)
      result = initialized == 1;
    else if (!hasLength())
      this.memoizedIsInitialized = 0;
    else if (!hasName())
      this.memoizedIsInitialized = 0;
    else if (!hasType())
      this.memoizedIsInitialized = 0;
    else if (!hasStatus())
      this.memoizedIsInitialized = 0;
    else if (!hasLineId())
      this.memoizedIsInitialized = 0;
    else if (!hasKeyName())
      this.memoizedIsInitialized = 0;
    else if (!hasFrontName())
      this.memoizedIsInitialized = 0;
    else if (!hasTerminalName())
      this.memoizedIsInitialized = 0;
    else if (!hasStartTime())
      this.memoizedIsInitialized = 0;
    else if (!hasEndTime())
      this.memoizedIsInitialized = 0;
    else if (!hasCompany())
      this.memoizedIsInitialized = 0;
    else if (!hasBasicPrice())
      this.memoizedIsInitialized = 0;
    else if (!hasTotalPrice())
      this.memoizedIsInitialized = 0;
    else if (!hasCommutationTicket())
      this.memoizedIsInitialized = 0;
    else if (!hasAutoTicket())
      this.memoizedIsInitialized = 0;
    else if (!hasIcCard())
      this.memoizedIsInitialized = 0;
    else if (!hasLoop())
      this.memoizedIsInitialized = 0;
    else if (!hasDoubleDeck())
      this.memoizedIsInitialized = 0;
    else if (!hasDataSource())
      this.memoizedIsInitialized = 0;
    else if (!hasAir())
      this.memoizedIsInitialized = 0;
    else
    {
      // Reached only when fields 1 to 20 are all present; fields 21 to 49 never affect the result.
      this.memoizedIsInitialized = 1;
      result = true;
    }
    return result;
  }

  /**
   * Returns an empty builder, not a copy of this message; toBuilder is the copying form.
   */
  @Override
  public BusLineProtoBuf$BusLine$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Builder attached to a parent builder, for when this message is edited as part of an enclosing
   * builder.
   */
  @Override
  protected BusLineProtoBuf$BusLine$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new BusLineProtoBuf$BusLine$Builder(parent);
  }

  /**
   * Builder preloaded with this message's contents through newBuilder(prototype); this message
   * itself is left as it is.
   */
  @Override
  public BusLineProtoBuf$BusLine$Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Java serialization uses the replacement object from the superclass instead of this class's
   * fields.
   */
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Writes each present field as a length-delimited value in field-number order, then the unknown
   * fields. This is the same order and the same set of fields that getSerializedSize counts, so
   * the bytes written equal that size.
   */
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Called first for its side effects: it fills memoizedSerializedSize and converts every
    // present String field to its cached ByteString, so the writes below reuse those bytes instead
    // of encoding again.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getLengthBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(2, getNameBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(3, getTypeBytes());
    if ((0x8 & this.bitField0_) == 8)
      output.writeBytes(4, getStatusBytes());
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(5, getLineIdBytes());
    if ((0x20 & this.bitField0_) == 32)
      output.writeBytes(6, getKeyNameBytes());
    if ((0x40 & this.bitField0_) == 64)
      output.writeBytes(7, getFrontNameBytes());
    if ((0x80 & this.bitField0_) == 128)
      output.writeBytes(8, getTerminalNameBytes());
    if ((0x100 & this.bitField0_) == 256)
      output.writeBytes(9, getStartTimeBytes());
    if ((0x200 & this.bitField0_) == 512)
      output.writeBytes(10, getEndTimeBytes());
    if ((0x400 & this.bitField0_) == 1024)
      output.writeBytes(11, getCompanyBytes());
    if ((0x800 & this.bitField0_) == 2048)
      output.writeBytes(12, getBasicPriceBytes());
    if ((0x1000 & this.bitField0_) == 4096)
      output.writeBytes(13, getTotalPriceBytes());
    if ((0x2000 & this.bitField0_) == 8192)
      output.writeBytes(14, getCommutationTicketBytes());
    if ((0x4000 & this.bitField0_) == 16384)
      output.writeBytes(15, getAutoTicketBytes());
    if ((0x8000 & this.bitField0_) == 32768)
      output.writeBytes(16, getIcCardBytes());
    if ((0x10000 & this.bitField0_) == 65536)
      output.writeBytes(17, getLoopBytes());
    if ((0x20000 & this.bitField0_) == 131072)
      output.writeBytes(18, getDoubleDeckBytes());
    if ((0x40000 & this.bitField0_) == 262144)
      output.writeBytes(19, getDataSourceBytes());
    if ((0x80000 & this.bitField0_) == 524288)
      output.writeBytes(20, getAirBytes());
    if ((0x100000 & this.bitField0_) == 1048576)
      output.writeBytes(21, getDescriptionBytes());
    if ((0x200000 & this.bitField0_) == 2097152)
      output.writeBytes(22, getSpeedBytes());
    if ((0x400000 & this.bitField0_) == 4194304)
      output.writeBytes(23, getFrontSpellBytes());
    if ((0x800000 & this.bitField0_) == 8388608)
      output.writeBytes(24, getTerminalSpellBytes());
    if ((0x1000000 & this.bitField0_) == 16777216)
      output.writeBytes(25, getServicePeriodBytes());
    if ((0x2000000 & this.bitField0_) == 33554432)
      output.writeBytes(26, getTimeInterval1Bytes());
    if ((0x4000000 & this.bitField0_) == 67108864)
      output.writeBytes(27, getInterval1Bytes());
    if ((0x8000000 & this.bitField0_) == 134217728)
      output.writeBytes(28, getTimeInterval2Bytes());
    if ((0x10000000 & this.bitField0_) == 268435456)
      output.writeBytes(29, getInterval2Bytes());
    if ((0x20000000 & this.bitField0_) == 536870912)
      output.writeBytes(30, getTimeInterval3Bytes());
    if ((0x40000000 & this.bitField0_) == 1073741824)
      output.writeBytes(31, getInterval3Bytes());
    // Field 32 sits in the sign bit of bitField0_, hence the negative comparison.
    if ((0x80000000 & this.bitField0_) == -2147483648)
      output.writeBytes(32, getTimeInterval4Bytes());
    // Fields 33 to 49 read their presence from bitField1_.
    if ((0x1 & this.bitField1_) == 1)
      output.writeBytes(33, getInterval4Bytes());
    if ((0x2 & this.bitField1_) == 2)
      output.writeBytes(34, getTimeInterval5Bytes());
    if ((0x4 & this.bitField1_) == 4)
      output.writeBytes(35, getInterval5Bytes());
    if ((0x8 & this.bitField1_) == 8)
      output.writeBytes(36, getTimeInterval6Bytes());
    if ((0x10 & this.bitField1_) == 16)
      output.writeBytes(37, getInterval6Bytes());
    if ((0x20 & this.bitField1_) == 32)
      output.writeBytes(38, getTimeInterval7Bytes());
    if ((0x40 & this.bitField1_) == 64)
      output.writeBytes(39, getInterval7Bytes());
    if ((0x80 & this.bitField1_) == 128)
      output.writeBytes(40, getTimeInterval8Bytes());
    if ((0x100 & this.bitField1_) == 256)
      output.writeBytes(41, getInterval8Bytes());
    if ((0x200 & this.bitField1_) == 512)
      output.writeBytes(42, getTimeDescBytes());
    if ((0x400 & this.bitField1_) == 1024)
      output.writeBytes(43, getExpressWayBytes());
    if ((0x800 & this.bitField1_) == 2048)
      output.writeBytes(44, getGpsfileIdBytes());
    if ((0x1000 & this.bitField1_) == 4096)
      output.writeBytes(45, getPhotoIdBytes());
    if ((0x2000 & this.bitField1_) == 8192)
      output.writeBytes(46, getPhotoFolderBytes());
    if ((0x4000 & this.bitField1_) == 16384)
      output.writeBytes(47, getPaperTableIdBytes());
    if ((0x8000 & this.bitField1_) == 32768)
      output.writeBytes(48, getStationdesBytes());
    if ((0x10000 & this.bitField1_) == 65536)
      output.writeBytes(49, getXysBytes());
    // Unknown fields go last, after field 49, in the same position their size was added in
    // getSerializedSize.
    getUnknownFields().writeTo(output);
  }
}
