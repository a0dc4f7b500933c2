package com.sydedex.mapapi.core;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Common and its builder.
 */
public interface CommonProtoBuf$CommonOrBuilder extends MessageOrBuilder {
  boolean hasConfig();
  String getConfig();
  boolean hasAK();
  String getAK();
  boolean hasResType();
  String getResType();
  boolean hasEnc();
  String getEnc();
}
