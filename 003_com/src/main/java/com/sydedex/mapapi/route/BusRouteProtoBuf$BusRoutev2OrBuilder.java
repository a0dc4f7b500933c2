/*
 * Read accessors for the repeated Bus field, as full messages or OrBuilder views, by index or as a
 * list.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BusRouteProtoBuf$BusRoutev2OrBuilder extends MessageOrBuilder {
    BusRouteProtoBuf$Bus getBus(int i);

    int getBusCount();

    List<BusRouteProtoBuf$Bus> getBusList();

    BusRouteProtoBuf$BusOrBuilder getBusOrBuilder(int i);

    List<? extends BusRouteProtoBuf$BusOrBuilder> getBusOrBuilderList();
}
