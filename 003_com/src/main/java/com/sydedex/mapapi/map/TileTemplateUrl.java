/*
 * Fills the configured tile template by replacing the first "=zoom", "=x" and "=y" in that order
 * with the numbers given, for example turning "z=zoom&x=x&y=y" into "z=4&x=9&y=6".
 */
package com.sydedex.mapapi.map;

class TileTemplateUrl extends UrlFormater {
	final TileLayer tileLayer;

	TileTemplateUrl(TileLayer tileLayer) {
		super();
		this.tileLayer = tileLayer;
	}

	@Override
	public String getUrl(int x, int y, int zoom) {
		StringBuilder tileUrl = new StringBuilder(
				this.tileLayer.host.mapConfig.urls.tileTemplate.template);
		// "=zoom" must be replaced before "=x" and "=y" are searched, because those keys are
		// shorter. A template missing any key makes indexOf return -1, and replace then throws.
		String keyToSearch = "=zoom";
		int startIndex = tileUrl.indexOf(keyToSearch);
		tileUrl = tileUrl.replace(startIndex, startIndex + keyToSearch.length(), new StringBuilder().append("=").append(zoom).toString());

		keyToSearch = "=x";
		startIndex = tileUrl.indexOf(keyToSearch);
		tileUrl = tileUrl.replace(startIndex, startIndex + keyToSearch.length(), new StringBuilder().append("=").append(x).toString());

		keyToSearch = "=y";
		startIndex = tileUrl.indexOf(keyToSearch);
		tileUrl = tileUrl.replace(startIndex, startIndex + keyToSearch.length(), new StringBuilder().append("=").append(y).toString());
		return tileUrl.toString();
	}
}
