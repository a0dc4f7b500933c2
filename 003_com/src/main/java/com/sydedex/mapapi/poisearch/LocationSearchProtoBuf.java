package com.sydedex.mapapi.poisearch;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.sydedex.mapapi.core.CommonProtoBuf;

/**
 * Outer holder of locationsearch.proto (messages LocationSearchRequest, LocationSearchResponse): builds the file descriptor and the
 * reflective accessor tables of its messages in static initialisation.
 */
public final class LocationSearchProtoBuf {
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  static Descriptors.Descriptor internal_static_LocationSearchRequest_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_LocationSearchRequest_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_LocationSearchResponse_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_LocationSearchResponse_fieldAccessorTable;
  static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor of locationsearch.proto, split across string literals.
    String[] descriptorData = {
      "\n\024locationsearch.proto\032\014common.proto\032\016po" +
      "iingeo.proto\"\200\002\n\025LocationSearchRequest\022\037" +
      "\n\006common\030\001 \002(\0132\007.CommonR\006common\022\032\n\010cityC" +
      "ode\030\002 \001(\011R\010cityCode\022\036\n\nsearchName\030\003 \001(\011R" +
      "\nsearchName\022\036\n\nsearchType\030\004 \001(\011R\nsearchT" +
      "ype\022\026\n\006number\030\005 \001(\011R\006number\022\024\n\005batch\030\006 \001" +
      "(\011R\005batch\022\022\n\004cenX\030\007 \001(\011R\004cenX\022\022\n\004cenY\030\010 " +
      "\001(\011R\004cenY\022\024\n\005range\030\011 \001(\011R\005range\"\256\002\n\026Loca" +
      "tionSearchResponse\022\036\n\nsearchtime\030\001 \002(\011R\n" +
      "searchtime\022\024\n\005cache\030\002 \002(\011R\005cache\022\024\n\005coun" +
      "t\030\003 \001(\005R\005count\022\026\n\006record\030\004 \001(\005R\006record\022\026" +
      "\n\006bounds\030\005 \001(\011R\006bounds\022\024\n\005total\030\006 \001(\005R\005t" +
      "otal\022\034\n\006cenpoi\030\007 \001(\0132\004.POIR\006cenpoi\0221\n\014se" +
      "archResult\030\010 \001(\0132\015.SearchResultR\014searchR" +
      "esult\0221\n\014spellcorrect\030\011 \001(\0132\015.Spellcorre" +
      "ctR\014spellcorrectB6\n\034com.sydedex.mapapi.p" +
      "oisearchB\026LocationSearchProtoBuf"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_LocationSearchRequest_descriptor = getDescriptor().getMessageTypes().get(0);
            internal_static_LocationSearchRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_LocationSearchRequest_descriptor,
                new String[] { "Common", "CityCode", "SearchName", "SearchType", "Number", "Batch", "CenX", "CenY", "Range" },
                LocationSearchProtoBuf$LocationSearchRequest.class,
                LocationSearchProtoBuf$LocationSearchRequest$Builder.class);
            internal_static_LocationSearchResponse_descriptor = getDescriptor().getMessageTypes().get(1);
            internal_static_LocationSearchResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_LocationSearchResponse_descriptor,
                new String[] { "Searchtime", "Cache", "Count", "Record", "Bounds", "Total", "Cenpoi", "SearchResult", "Spellcorrect" },
                LocationSearchProtoBuf$LocationSearchResponse.class,
                LocationSearchProtoBuf$LocationSearchResponse$Builder.class);
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {CommonProtoBuf.getDescriptor(), SearchPoiInGeoObjectProtoBuf.getDescriptor()}, assigner);
  }

  private LocationSearchProtoBuf() {
  }
}
