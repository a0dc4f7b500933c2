package com.sydedex.mapapi.core;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by Spellcorrect and its builder.
 */
public interface CommonProtoBuf$SpellcorrectOrBuilder extends MessageOrBuilder {
  List<String> getDataList();
  String getData(int index);
  int getDataCount();
}
