/*
 * Read-only accessor contract implemented by BusLineProtoBuf$BusLineRequest. It pairs a has*
 * presence test with a getter for Common and for each of the seven string fields, and
 * getCommonOrBuilder gives read access to Common.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$CommonOrBuilder;

public abstract interface BusLineProtoBuf$BusLineRequestOrBuilder
		extends
		MessageOrBuilder {
	boolean hasCommon();

	CommonProtoBuf$Common getCommon();

	CommonProtoBuf$CommonOrBuilder getCommonOrBuilder();

	boolean hasCityCode();

	String getCityCode();

	boolean hasIds();

	String getIds();

	boolean hasBusName();

	String getBusName();

	boolean hasStationName();

	String getStationName();

	boolean hasNumber();

	String getNumber();

	boolean hasBatch();

	String getBatch();

	boolean hasResData();

	String getResData();
}
