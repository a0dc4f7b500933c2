/*
 * Hook that refreshView calls after asking the map view to redraw.
 */
package com.sydedex.mapapi.map;

interface RefreshCallback {
	public void refresh();
	

}
