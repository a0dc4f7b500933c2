/*
 * Callback contract for POI search code: send messages, clear results, show dialogs and show one
 * POI, while inheriting the RequestCodes members.
 */
package com.sydedex.bc.activity;

import com.sydedex.bc.RequestCodes;
import com.sydedex.mapapi.core.PoiItem;

public interface PoiCallback extends RequestCodes{
    public void sendMessage(Object obj, int what);
    
    public void clearResults();
    
    public void showDialog(int flag);
    
    public void showPoiItem(PoiItem poiItem);
}
