/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members
 * that 004_bocmbca calls. A device/location service, so a plain stand-in that lets the code run.
 * A result type named by MKSearchListener; this stand-in never produces one.
 */
package com.baidu.mapapi;

public class MKPoiResult {
}
