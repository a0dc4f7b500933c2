package com.sydedex.mapapi.core;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Outer holder of common.proto (messages Common, POI, Spellcorrect): builds the file descriptor and the
 * reflective accessor tables of its messages in static initialisation.
 */
public final class CommonProtoBuf {
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
  }

  static Descriptors.Descriptor internal_static_Common_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Common_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_POI_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_POI_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_Spellcorrect_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_Spellcorrect_fieldAccessorTable;
  static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor of common.proto, split across string literals.
    String[] descriptorData = {
      "\n\014common.proto\"\\\n\006Common\022\026\n\006config\030\001 \001(\011" +
      "R\006config\022\016\n\002aK\030\002 \001(\011R\002aK\022\030\n\007resType\030\003 \001(" +
      "\011R\007resType\022\020\n\003enc\030\004 \001(\011R\003enc\"\361\001\n\003POI\022\016\n\002" +
      "id\030\001 \001(\011R\002id\022\014\n\001x\030\002 \001(\011R\001x\022\014\n\001y\030\003 \001(\011R\001y" +
      "\022\024\n\005title\030\004 \001(\011R\005title\022\030\n\007snippet\030\005 \001(\011R" +
      "\007snippet\022\026\n\006adCode\030\006 \001(\011R\006adCode\022\020\n\003tel\030" +
      "\007 \001(\011R\003tel\022\032\n\010typeCode\030\010 \001(\011R\010typeCode\022\022" +
      "\n\004type\030\011 \001(\011R\004type\022\030\n\007xmlNode\030\n \001(\011R\007xml" +
      "Node\022\032\n\010distance\030\013 \001(\011R\010distance\"\"\n\014Spel" +
      "lcorrect\022\022\n\004data\030\001 \003(\011R\004dataB)\n\027com.syde" +
      "dex.mapapi.coreB\016CommonProtoBuf"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_Common_descriptor = getDescriptor().getMessageTypes().get(0);
            internal_static_Common_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Common_descriptor,
                new String[] { "Config", "AK", "ResType", "Enc" },
                CommonProtoBuf$Common.class,
                CommonProtoBuf$Common$Builder.class);
            internal_static_POI_descriptor = getDescriptor().getMessageTypes().get(1);
            internal_static_POI_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_POI_descriptor,
                new String[] { "Id", "X", "Y", "Title", "Snippet", "AdCode", "Tel", "TypeCode", "Type", "XmlNode", "Distance" },
                CommonProtoBuf$POI.class,
                CommonProtoBuf$POI$Builder.class);
            internal_static_Spellcorrect_descriptor = getDescriptor().getMessageTypes().get(2);
            internal_static_Spellcorrect_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_Spellcorrect_descriptor,
                new String[] { "Data" },
                CommonProtoBuf$Spellcorrect.class,
                CommonProtoBuf$Spellcorrect$Builder.class);
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {}, assigner);
  }

  private CommonProtoBuf() {
  }
}
