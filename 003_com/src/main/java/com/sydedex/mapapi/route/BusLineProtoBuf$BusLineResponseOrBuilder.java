/*
 * Declares the read accessors shared by the response message and its builder, so callers can read
 * bus lines and the scalar fields from either one. Each has* method reports whether the matching
 * field was explicitly set, not whether it holds a nonzero value.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface BusLineProtoBuf$BusLineResponseOrBuilder extends MessageOrBuilder
{
  public abstract BusLineProtoBuf$BusLine getBusLine(int index);

  public abstract int getBusLineCount();

  public abstract List<BusLineProtoBuf$BusLine> getBusLineList();

  public abstract BusLineProtoBuf$BusLineOrBuilder getBusLineOrBuilder(int index);

  /**
   * The wildcard element type lets implementations return either built bus lines or their
   * builders.
   */
  public abstract List<? extends BusLineProtoBuf$BusLineOrBuilder> getBusLineOrBuilderList();

  public abstract String getCache();

  public abstract int getCount();

  public abstract int getRecord();

  public abstract String getSearchtime();

  public abstract int getTotal();

  public abstract boolean hasCache();

  public abstract boolean hasCount();

  public abstract boolean hasRecord();

  public abstract boolean hasSearchtime();

  public abstract boolean hasTotal();
}
