package com.sydedex.mapapi.route;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.sydedex.mapapi.core.CommonProtoBuf;

/**
 * Outer holder of busline.proto (messages BusLineRequest, BusLineResponse, BusLine): builds the file descriptor and the
 * reflective accessor tables of its messages in static initialisation.
 */
public final class BusLineProtoBuf {
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  static Descriptors.Descriptor internal_static_BusLineRequest_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusLineRequest_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_BusLineResponse_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusLineResponse_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_BusLine_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusLine_fieldAccessorTable;
  static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor of busline.proto, split across string literals.
    String[] descriptorData = {
      "\n\015busline.proto\032\014common.proto\"\343\001\n\016BusLin" +
      "eRequest\022\037\n\006common\030\001 \002(\0132\007.CommonR\006commo" +
      "n\022\032\n\010cityCode\030\002 \002(\011R\010cityCode\022\020\n\003ids\030\003 \001" +
      "(\011R\003ids\022\030\n\007busName\030\004 \001(\011R\007busName\022 \n\013sta" +
      "tionName\030\005 \001(\011R\013stationName\022\026\n\006number\030\006 " +
      "\001(\011R\006number\022\024\n\005batch\030\007 \001(\011R\005batch\022\030\n\007res" +
      "Data\030\010 \001(\011R\007resData\"\257\001\n\017BusLineResponse\022" +
      "\"\n\007busLine\030\001 \003(\0132\010.BusLineR\007busLine\022\024\n\005c" +
      "ount\030\002 \002(\005R\005count\022\036\n\nsearchtime\030\003 \002(\011R\ns" +
      "earchtime\022\026\n\006record\030\004 \002(\005R\006record\022\024\n\005tot" +
      "al\030\005 \002(\005R\005total\022\024\n\005cache\030\006 \002(\011R\005cache\"\343\013" +
      "\n\007BusLine\022\026\n\006length\030\001 \002(\011R\006length\022\022\n\004nam" +
      "e\030\002 \002(\011R\004name\022\022\n\004type\030\003 \002(\011R\004type\022\026\n\006sta" +
      "tus\030\004 \002(\011R\006status\022\026\n\006lineId\030\005 \002(\011R\006lineI" +
      "d\022\030\n\007keyName\030\006 \002(\011R\007keyName\022\034\n\011frontName" +
      "\030\007 \002(\011R\011frontName\022\"\n\014terminalName\030\010 \002(\011R" +
      "\014terminalName\022\034\n\011startTime\030\011 \002(\011R\011startT" +
      "ime\022\030\n\007endTime\030\n \002(\011R\007endTime\022\030\n\007company" +
      "\030\013 \002(\011R\007company\022\036\n\nbasicPrice\030\014 \002(\011R\nbas" +
      "icPrice\022\036\n\ntotalPrice\030\015 \002(\011R\ntotalPrice\022" +
      ",\n\021commutationTicket\030\016 \002(\011R\021commutationT" +
      "icket\022\036\n\nautoTicket\030\017 \002(\011R\nautoTicket\022\026\n" +
      "\006icCard\030\020 \002(\011R\006icCard\022\022\n\004loop\030\021 \002(\011R\004loo" +
      "p\022\036\n\ndoubleDeck\030\022 \002(\011R\ndoubleDeck\022\036\n\ndat" +
      "aSource\030\023 \002(\011R\ndataSource\022\020\n\003air\030\024 \002(\011R\003" +
      "air\022 \n\013description\030\025 \001(\011R\013description\022\024\n" +
      "\005speed\030\026 \001(\011R\005speed\022\036\n\nfrontSpell\030\027 \001(\011R" +
      "\nfrontSpell\022$\n\015terminalSpell\030\030 \001(\011R\015term" +
      "inalSpell\022$\n\015servicePeriod\030\031 \001(\011R\015servic" +
      "ePeriod\022$\n\015timeInterval1\030\032 \001(\011R\015timeInte" +
      "rval1\022\034\n\011interval1\030\033 \001(\011R\011interval1\022$\n\015t" +
      "imeInterval2\030\034 \001(\011R\015timeInterval2\022\034\n\011int" +
      "erval2\030\035 \001(\011R\011interval2\022$\n\015timeInterval3" +
      "\030\036 \001(\011R\015timeInterval3\022\034\n\011interval3\030\037 \001(\011" +
      "R\011interval3\022$\n\015timeInterval4\030  \001(\011R\015time" +
      "Interval4\022\034\n\011interval4\030! \001(\011R\011interval4\022" +
      "$\n\015timeInterval5\030\" \001(\011R\015timeInterval5\022\034\n" +
      "\011interval5\030# \001(\011R\011interval5\022$\n\015timeInter" +
      "val6\030$ \001(\011R\015timeInterval6\022\034\n\011interval6\030%" +
      " \001(\011R\011interval6\022$\n\015timeInterval7\030& \001(\011R\015" +
      "timeInterval7\022\034\n\011interval7\030' \001(\011R\011interv" +
      "al7\022$\n\015timeInterval8\030( \001(\011R\015timeInterval" +
      "8\022\034\n\011interval8\030) \001(\011R\011interval8\022\032\n\010timeD" +
      "esc\030* \001(\011R\010timeDesc\022\036\n\nexpressWay\030+ \001(\011R" +
      "\nexpressWay\022\034\n\011gpsfileId\030, \001(\011R\011gpsfileI" +
      "d\022\030\n\007photoId\030- \001(\011R\007photoId\022 \n\013photoFold" +
      "er\030. \001(\011R\013photoFolder\022\"\n\014paperTableId\030/ " +
      "\001(\011R\014paperTableId\022\036\n\nstationdes\0300 \001(\011R\ns" +
      "tationdes\022\020\n\003xys\0301 \001(\011R\003xysB+\n\030com.syded" +
      "ex.mapapi.routeB\017BusLineProtoBuf"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_BusLineRequest_descriptor = getDescriptor().getMessageTypes().get(0);
            internal_static_BusLineRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusLineRequest_descriptor,
                new String[] { "Common", "CityCode", "Ids", "BusName", "StationName", "Number", "Batch", "ResData" },
                BusLineProtoBuf$BusLineRequest.class,
                BusLineProtoBuf$BusLineRequest$Builder.class);
            internal_static_BusLineResponse_descriptor = getDescriptor().getMessageTypes().get(1);
            internal_static_BusLineResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusLineResponse_descriptor,
                new String[] { "BusLine", "Count", "Searchtime", "Record", "Total", "Cache" },
                BusLineProtoBuf$BusLineResponse.class,
                BusLineProtoBuf$BusLineResponse$Builder.class);
            internal_static_BusLine_descriptor = getDescriptor().getMessageTypes().get(2);
            internal_static_BusLine_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusLine_descriptor,
                new String[] { "Length", "Name", "Type", "Status", "LineId", "KeyName", "FrontName", "TerminalName", "StartTime", "EndTime", "Company", "BasicPrice", "TotalPrice", "CommutationTicket", "AutoTicket", "IcCard", "Loop", "DoubleDeck", "DataSource", "Air", "Description", "Speed", "FrontSpell", "TerminalSpell", "ServicePeriod", "TimeInterval1", "Interval1", "TimeInterval2", "Interval2", "TimeInterval3", "Interval3", "TimeInterval4", "Interval4", "TimeInterval5", "Interval5", "TimeInterval6", "Interval6", "TimeInterval7", "Interval7", "TimeInterval8", "Interval8", "TimeDesc", "ExpressWay", "GpsfileId", "PhotoId", "PhotoFolder", "PaperTableId", "Stationdes", "Xys" },
                BusLineProtoBuf$BusLine.class,
                BusLineProtoBuf$BusLine$Builder.class);
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {CommonProtoBuf.getDescriptor()}, assigner);
  }

  private BusLineProtoBuf() {
  }
}
