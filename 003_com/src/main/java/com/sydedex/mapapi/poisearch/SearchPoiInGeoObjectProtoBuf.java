/*
 * Builds, once at class load, the descriptor for the three search messages and the reflection
 * tables they return from getDescriptor and internalGetFieldAccessorTable. The static block hands
 * an encoded descriptor to the library, together with the descriptor of the common types it
 * depends on. The library then calls back the assigner, which stores the root and derives each
 * message descriptor and accessor table. The message classes read these package-visible statics,
 * which are filled as a side effect of this class being initialized.
 */
package com.sydedex.mapapi.poisearch;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.sydedex.mapapi.core.CommonProtoBuf;

public final class SearchPoiInGeoObjectProtoBuf {
  public static Descriptors.FileDescriptor
    getDescriptor() {
    return descriptor;
  }
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Set only inside the assigner callback below, so it is null until this class's static block has
   * run.
   */
  static Descriptors.Descriptor
    internal_static_SearchPoiInGeoObjectRequest_descriptor;
  static
    GeneratedMessage.FieldAccessorTable
      internal_static_SearchPoiInGeoObjectRequest_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_SearchPoiInGeoObjectResponse_descriptor;
  static
    GeneratedMessage.FieldAccessorTable
      internal_static_SearchPoiInGeoObjectResponse_fieldAccessorTable;
  static Descriptors.Descriptor
    internal_static_SearchResult_descriptor;
  static
    GeneratedMessage.FieldAccessorTable
      internal_static_SearchResult_fieldAccessorTable;
  static Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded file descriptor split into string pieces that the library joins in order; pieces
    // must not be reordered or edited by hand.
    String[] descriptorData = {
      "\n\016poiingeo.proto\032\014common.proto\"J\n\033Search" +
      "PoiInGeoObjectRequest\022\027\n\006common\030\001 \002(\0132\007" +
      ".Common\022\022\n\nspatialXml\030\002 \002(\t\"\337\001\n\034SearchPo" +
      "iInGeoObjectResponse\022\022\n\nsearchtime\030\001 \002(\t" +
      "\022\r\n\005cache\030\002 \002(\t\022\r\n\005count\030\003 \001(\005\022\016\n\006record" +
      "\030\004 \001(\005\022\016\n\006bounds\030\005 \001(\t\022\r\n\005total\030\006 \001(\005\022\024\n" +
      "\006cenpoi\030\007 \001(\0132\004.POI\022#\n\014searchResult\030\010 \001(" +
      "\0132\r.SearchResult\022#\n\014spellcorrect\030\t \001(\0132\r" +
      ".Spellcorrect\"!\n\014SearchResult\022\021\n\003poi\030\001 \003" +
      "(\0132\004.POIB<\n\034com.sydedex.mapapi.poisearchB\034",
      "SearchPoiInGeoObjectProtoBuf"
    };
    // Callback run by the library once the file descriptor is built; each accessor table needs the
    // message descriptor looked up just before it.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message types are found by position, and 0, 1 and 2 must match the order of messages
          // in the encoded data, or a class would get another message's descriptor.
          internal_static_SearchPoiInGeoObjectRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Field names in the form used for accessor methods, listed in field order. For example,
          // "SpatialXml" leads reflection to hasSpatialXml and getSpatialXml, so renaming an
          // accessor breaks reflective access.
          internal_static_SearchPoiInGeoObjectRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_SearchPoiInGeoObjectRequest_descriptor,
              new String[] { "Common", "SpatialXml", },
              SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest.class,
              SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectRequest$Builder.class);
          internal_static_SearchPoiInGeoObjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_SearchPoiInGeoObjectResponse_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_SearchPoiInGeoObjectResponse_descriptor,
              new String[] { "Searchtime", "Cache", "Count", "Record", "Bounds", "Total", "Cenpoi", "SearchResult", "Spellcorrect", },
              SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse.class,
              SearchPoiInGeoObjectProtoBuf$SearchPoiInGeoObjectResponse$Builder.class);
          internal_static_SearchResult_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_SearchResult_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_SearchResult_descriptor,
              new String[] { "Poi", },
              SearchPoiInGeoObjectProtoBuf$SearchResult.class,
              SearchPoiInGeoObjectProtoBuf$SearchResult$Builder.class);
          // No extension registry is returned, since nothing here adds extensions.
          return null;
        }
      };
    // Parsing and linking happen here against CommonProtoBuf's descriptor, which these messages
    // need for their Common, POI and Spellcorrect fields.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CommonProtoBuf.getDescriptor(),
        }, assigner);
  }
  
  /**
   * Holds static descriptor state only and is not instantiated.
   */
  private SearchPoiInGeoObjectProtoBuf() {}
}
