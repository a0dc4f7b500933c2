package com.sydedex.mapapi.route;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.sydedex.mapapi.core.CommonProtoBuf;

/**
 * Outer holder of route.proto (messages RouteRequest, RouteResponse, RouteResult, Routev1, RouteItem, Routev2, Route, RouteCityList, RouteCity): builds the file descriptor and the
 * reflective accessor tables of its messages in static initialisation.
 */
public final class RouteProtoBuf {
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  static Descriptors.Descriptor internal_static_RouteRequest_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_RouteRequest_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_RouteResponse_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_RouteResponse_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_RouteResult_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_RouteResult_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_Routev1_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Routev1_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_RouteItem_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_RouteItem_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_Routev2_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Routev2_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_Route_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Route_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_RouteCityList_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_RouteCityList_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_RouteCity_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_RouteCity_fieldAccessorTable;
  static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor of route.proto, split across string literals.
    String[] descriptorData = {
      "\n\013route.proto\032\014common.proto\"\265\002\n\014RouteReq" +
      "uest\022\037\n\006common\030\001 \002(\0132\007.CommonR\006common\022\016\n" +
      "\002x1\030\002 \002(\011R\002x1\022\016\n\002y1\030\003 \002(\011R\002y1\022\016\n\002x2\030\004 \002(" +
      "\011R\002x2\022\016\n\002y2\030\005 \002(\011R\002y2\022\020\n\003per\030\006 \001(\011R\003per\022" +
      "\016\n\002xs\030\007 \001(\011R\002xs\022\016\n\002ys\030\010 \001(\011R\002ys\022\034\n\011route" +
      "Type\030\011 \001(\011R\011routeType\022$\n\015avoidanceType\030\n" +
      " \001(\011R\015avoidanceType\022\026\n\006region\030\013 \001(\011R\006reg" +
      "ion\022\022\n\004name\030\014 \001(\011R\004name\022\020\n\003ext\030\015 \001(\011R\003ex" +
      "t\022\020\n\003ver\030\016 \001(\011R\003ver\"?\n\015RouteResponse\022.\n\013" +
      "routeResult\030\001 \003(\0132\014.RouteResultR\013routeRe" +
      "sult\"\207\002\n\013RouteResult\022\024\n\005count\030\001 \002(\005R\005cou" +
      "nt\022\026\n\006bounds\030\002 \002(\011R\006bounds\022\036\n\nsearchtime" +
      "\030\003 \002(\011R\nsearchtime\022\024\n\005coors\030\004 \002(\011R\005coors" +
      "\022\"\n\007routev1\030\005 \001(\0132\010.Routev1R\007routev1\022\"\n\007" +
      "routev2\030\006 \001(\0132\010.Routev2R\007routev2\022\026\n\006leng" +
      "th\030\007 \001(\011R\006length\0224\n\015routeCityList\030\010 \001(\0132" +
      "\016.RouteCityListR\015routeCityList\"3\n\007Routev" +
      "1\022(\n\011routeItem\030\001 \003(\0132\n.RouteItemR\011routeI" +
      "tem\"o\n\011RouteItem\022\022\n\004turn\030\001 \002(\011R\004turn\022\022\n\004" +
      "road\030\002 \002(\011R\004road\022\022\n\004dire\030\003 \002(\011R\004dire\022\022\n\004" +
      "dist\030\004 \002(\011R\004dist\022\022\n\004coor\030\005 \002(\011R\004coor\"'\n\007" +
      "Routev2\022\034\n\005route\030\001 \003(\0132\006.RouteR\005route\"\317\002" +
      "\n\005Route\022\032\n\010roadName\030\001 \001(\011R\010roadName\022\034\n\011d" +
      "irection\030\002 \001(\011R\011direction\022\036\n\nroadLength\030" +
      "\003 \001(\011R\nroadLength\022\026\n\006action\030\004 \001(\011R\006actio" +
      "n\022(\n\017accessorialInfo\030\005 \001(\011R\017accessorialI" +
      "nfo\022\034\n\011driveTime\030\006 \001(\011R\011driveTime\022\024\n\005gra" +
      "de\030\007 \001(\011R\005grade\022\022\n\004form\030\010 \001(\011R\004form\022\032\n\010t" +
      "extInfo\030\011 \001(\011R\010textInfo\022\022\n\004coor\030\n \001(\011R\004c" +
      "oor\022\030\n\007soundID\030\013 \001(\011R\007soundID\022\030\n\007videoID" +
      "\030\014 \001(\011R\007videoID\"9\n\015RouteCityList\022(\n\011rout" +
      "eCity\030\001 \003(\0132\n.RouteCityR\011routeCity\"}\n\011Ro" +
      "uteCity\022\022\n\004name\030\001 \001(\011R\004name\022\024\n\005ename\030\002 \001" +
      "(\011R\005ename\022\022\n\004code\030\003 \001(\011R\004code\022\026\n\006telnum\030" +
      "\004 \001(\011R\006telnum\022\032\n\010citycode\030\005 \001(\011R\010citycod" +
      "eB)\n\030com.sydedex.mapapi.routeB\015RouteProt" +
      "oBuf"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_RouteRequest_descriptor = getDescriptor().getMessageTypes().get(0);
            internal_static_RouteRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_RouteRequest_descriptor,
                new String[] { "Common", "X1", "Y1", "X2", "Y2", "Per", "Xs", "Ys", "RouteType", "AvoidanceType", "Region", "Name", "Ext", "Ver" },
                RouteProtoBuf$RouteRequest.class,
                RouteProtoBuf$RouteRequest$Builder.class);
            internal_static_RouteResponse_descriptor = getDescriptor().getMessageTypes().get(1);
            internal_static_RouteResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_RouteResponse_descriptor,
                new String[] { "RouteResult" },
                RouteProtoBuf$RouteResponse.class,
                RouteProtoBuf$RouteResponse$Builder.class);
            internal_static_RouteResult_descriptor = getDescriptor().getMessageTypes().get(2);
            internal_static_RouteResult_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_RouteResult_descriptor,
                new String[] { "Count", "Bounds", "Searchtime", "Coors", "Routev1", "Routev2", "Length", "RouteCityList" },
                RouteProtoBuf$RouteResult.class,
                RouteProtoBuf$RouteResult$Builder.class);
            internal_static_Routev1_descriptor = getDescriptor().getMessageTypes().get(3);
            internal_static_Routev1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Routev1_descriptor,
                new String[] { "RouteItem" },
                RouteProtoBuf$Routev1.class,
                RouteProtoBuf$Routev1$Builder.class);
            internal_static_RouteItem_descriptor = getDescriptor().getMessageTypes().get(4);
            internal_static_RouteItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_RouteItem_descriptor,
                new String[] { "Turn", "Road", "Dire", "Dist", "Coor" },
                RouteProtoBuf$RouteItem.class,
                RouteProtoBuf$RouteItem$Builder.class);
            internal_static_Routev2_descriptor = getDescriptor().getMessageTypes().get(5);
            internal_static_Routev2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Routev2_descriptor,
                new String[] { "Route" },
                RouteProtoBuf$Routev2.class,
                RouteProtoBuf$Routev2$Builder.class);
            internal_static_Route_descriptor = getDescriptor().getMessageTypes().get(6);
            internal_static_Route_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Route_descriptor,
                new String[] { "RoadName", "Direction", "RoadLength", "Action", "AccessorialInfo", "DriveTime", "Grade", "Form", "TextInfo", "Coor", "SoundID", "VideoID" },
                RouteProtoBuf$Route.class,
                RouteProtoBuf$Route$Builder.class);
            internal_static_RouteCityList_descriptor = getDescriptor().getMessageTypes().get(7);
            internal_static_RouteCityList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_RouteCityList_descriptor,
                new String[] { "RouteCity" },
                RouteProtoBuf$RouteCityList.class,
                RouteProtoBuf$RouteCityList$Builder.class);
            internal_static_RouteCity_descriptor = getDescriptor().getMessageTypes().get(8);
            internal_static_RouteCity_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_RouteCity_descriptor,
                new String[] { "Name", "Ename", "Code", "Telnum", "Citycode" },
                RouteProtoBuf$RouteCity.class,
                RouteProtoBuf$RouteCity$Builder.class);
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {CommonProtoBuf.getDescriptor()}, assigner);
  }

  private RouteProtoBuf() {
  }
}
