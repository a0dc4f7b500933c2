package com.sydedex.mapapi.route;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.sydedex.mapapi.core.CommonProtoBuf;

/**
 * Outer holder of busroute.proto (messages BusRouteRequest, BusRouteResponse, BusRoutev1, BusItem, BusRoutev2, Bus, Segment): builds the file descriptor and the
 * reflective accessor tables of its messages in static initialisation.
 */
public final class BusRouteProtoBuf {
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  static Descriptors.Descriptor internal_static_BusRouteRequest_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusRouteRequest_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_BusRouteResponse_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusRouteResponse_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_BusRoutev1_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusRoutev1_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_BusItem_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusItem_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_BusRoutev2_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_BusRoutev2_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_Bus_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Bus_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_Segment_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Segment_fieldAccessorTable;
  static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor of busroute.proto, split across string literals.
    String[] descriptorData = {
      "\n\016busroute.proto\032\014common.proto\"\320\001\n\017BusRo" +
      "uteRequest\022\037\n\006common\030\001 \002(\0132\007.CommonR\006com" +
      "mon\022\032\n\010cityCode\030\002 \002(\011R\010cityCode\022\016\n\002x1\030\003 " +
      "\002(\011R\002x1\022\016\n\002y1\030\004 \002(\011R\002y1\022\016\n\002x2\030\005 \002(\011R\002x2\022" +
      "\016\n\002y2\030\006 \002(\011R\002y2\022\020\n\003per\030\007 \001(\011R\003per\022\034\n\011rou" +
      "teType\030\010 \001(\011R\011routeType\022\020\n\003ver\030\011 \001(\011R\003ve" +
      "r\"\244\001\n\020BusRouteResponse\022\024\n\005count\030\001 \002(\005R\005c" +
      "ount\022\036\n\nsearchtime\030\002 \002(\011R\nsearchtime\022\024\n\005" +
      "cache\030\003 \002(\011R\005cache\022!\n\005busv1\030\004 \001(\0132\013.BusR" +
      "outev1R\005busv1\022!\n\005busv2\030\005 \001(\0132\013.BusRoutev" +
      "2R\005busv2\"0\n\nBusRoutev1\022\"\n\007busItem\030\001 \003(\0132" +
      "\010.BusItemR\007busItem\"I\n\007BusItem\022\022\n\004text\030\001 " +
      "\002(\011R\004text\022\022\n\004coor\030\002 \002(\011R\004coor\022\026\n\006bounds\030" +
      "\003 \002(\011R\006bounds\"$\n\nBusRoutev2\022\026\n\003bus\030\001 \003(\013" +
      "2\004.BusR\003bus\"\201\001\n\003Bus\022\026\n\006bounds\030\001 \001(\011R\006bou" +
      "nds\022\030\n\007expense\030\002 \001(\011R\007expense\022$\n\015footEnd" +
      "Length\030\003 \001(\011R\015footEndLength\022\"\n\007segment\030\004" +
      " \003(\0132\010.SegmentR\007segment\"g\n\007Segment\022\022\n\004te" +
      "xt\030\001 \001(\011R\004text\022\022\n\004coor\030\002 \001(\011R\004coor\022\026\n\006le" +
      "ngth\030\003 \001(\011R\006length\022\034\n\011driveTime\030\004 \001(\011R\011d" +
      "riveTimeB,\n\030com.sydedex.mapapi.routeB\020Bu" +
      "sRouteProtoBuf"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_BusRouteRequest_descriptor = getDescriptor().getMessageTypes().get(0);
            internal_static_BusRouteRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusRouteRequest_descriptor,
                new String[] { "Common", "CityCode", "X1", "Y1", "X2", "Y2", "Per", "RouteType", "Ver" },
                BusRouteProtoBuf$BusRouteRequest.class,
                BusRouteProtoBuf$BusRouteRequest$Builder.class);
            internal_static_BusRouteResponse_descriptor = getDescriptor().getMessageTypes().get(1);
            internal_static_BusRouteResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusRouteResponse_descriptor,
                new String[] { "Count", "Searchtime", "Cache", "Busv1", "Busv2" },
                BusRouteProtoBuf$BusRouteResponse.class,
                BusRouteProtoBuf$BusRouteResponse$Builder.class);
            internal_static_BusRoutev1_descriptor = getDescriptor().getMessageTypes().get(2);
            internal_static_BusRoutev1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusRoutev1_descriptor,
                new String[] { "BusItem" },
                BusRouteProtoBuf$BusRoutev1.class,
                BusRouteProtoBuf$BusRoutev1$Builder.class);
            internal_static_BusItem_descriptor = getDescriptor().getMessageTypes().get(3);
            internal_static_BusItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusItem_descriptor,
                new String[] { "Text", "Coor", "Bounds" },
                BusRouteProtoBuf$BusItem.class,
                BusRouteProtoBuf$BusItem$Builder.class);
            internal_static_BusRoutev2_descriptor = getDescriptor().getMessageTypes().get(4);
            internal_static_BusRoutev2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_BusRoutev2_descriptor,
                new String[] { "Bus" },
                BusRouteProtoBuf$BusRoutev2.class,
                BusRouteProtoBuf$BusRoutev2$Builder.class);
            internal_static_Bus_descriptor = getDescriptor().getMessageTypes().get(5);
            internal_static_Bus_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Bus_descriptor,
                new String[] { "Bounds", "Expense", "FootEndLength", "Segment" },
                BusRouteProtoBuf$Bus.class,
                BusRouteProtoBuf$Bus$Builder.class);
            internal_static_Segment_descriptor = getDescriptor().getMessageTypes().get(6);
            internal_static_Segment_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Segment_descriptor,
                new String[] { "Text", "Coor", "Length", "DriveTime" },
                BusRouteProtoBuf$Segment.class,
                BusRouteProtoBuf$Segment$Builder.class);
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {CommonProtoBuf.getDescriptor()}, assigner);
  }

  private BusRouteProtoBuf() {
  }
}
