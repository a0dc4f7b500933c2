/*
 * Builds a tile URL from the configured reverse template by replacing "=zoom", "=x" and "=y" with
 * numbers, where the zoom is inverted as 17 minus zoom.
 */
package com.sydedex.mapapi.map;

class ReverseTemplateUrl extends UrlFormater {
	final TileLayer tileLayer;

	ReverseTemplateUrl(TileLayer tileLayer)
	{
		super();
		this.tileLayer = tileLayer;
	}

	@Override
	public String getUrl(int x, int y, int zoom) {
		StringBuilder tileUrl = new StringBuilder(
				this.tileLayer.host.mapConfig.urls.reverseTemplate.template);
		// Each key must occur in the template, because indexOf returns -1 otherwise and replace
		// then throws. Only the first match of each key is replaced.
		String keyToSearch = "=zoom";
		int startIndex = tileUrl.indexOf(keyToSearch);
		tileUrl = tileUrl.replace(startIndex, startIndex
				+ keyToSearch.length(), "=" + (17 - zoom));

		keyToSearch = "=x";
		startIndex = tileUrl.indexOf(keyToSearch);
		tileUrl = tileUrl.replace(startIndex, startIndex
				+ keyToSearch.length(), "=" + x);

		keyToSearch = "=y";
		startIndex = tileUrl.indexOf(keyToSearch);
		tileUrl = tileUrl.replace(startIndex, startIndex
				+ keyToSearch.length(), "=" + y);
		return tileUrl.toString();
	}
}
