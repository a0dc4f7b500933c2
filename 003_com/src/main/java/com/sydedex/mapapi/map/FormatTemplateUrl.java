/*
 * Builds a tile URL by passing zoom, x and y, in that order, to String.format over the configured
 * format template.
 */
package com.sydedex.mapapi.map;

class FormatTemplateUrl extends UrlFormater {
	final TileLayer tileLayer;

	FormatTemplateUrl(TileLayer tileLayer)
	{
		super();
		this.tileLayer = tileLayer;
	}
	@Override
	public String getUrl(int x, int y, int zoom) {
		// Format specifiers take the arguments positionally, so a template "%d/%d/%d" with zoom 3,
		// x 5, y 7 gives "3/5/7".
		return String.format(this.tileLayer.host.mapConfig.urls.format.template, zoom, x, y);
	}
}
