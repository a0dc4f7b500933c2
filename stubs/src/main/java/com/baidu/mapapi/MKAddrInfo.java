/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members
 * that 004_bocmbca calls. A device/location service, so a plain stand-in that lets the code run.
 */
package com.baidu.mapapi;

public class MKAddrInfo {
    public MKGeocoderAddressComponent addressComponents;
}
