/*
 * Keeps one layer of map tiles filled through two queues that background pools drain. refreshTiles
 * rebuilds tileCache for the current view and queues tiles missing from tileSource, either on
 * pendingLoads when boSaveCach is set or on pendingSaves. loadNext takes one pendingLoads entry
 * and asks tileLoader for it; a hit goes to visibleTiles and triggers a redraw, a miss moves to
 * pendingSaves. fetchNext takes one pendingSaves entry and fetches it from the server, putting
 * failures back. drawTiles claims indices from visibleTiles for tiles not yet found and draws each
 * bitmap, or an empty tile.
 */
package com.sydedex.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.core.SafeList;
import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;

class BitmapTileLayer extends LayerBase {

	/**
	 * Looked up by "x-y-z" key to get a tile index; getBitmap turns that index into the bitmap to
	 * draw.
	 */
	MapSession	tileSource	= null;
	/**
	 * loadTile returns a tile index, zero or more on success.
	 */
	MapHost		tileLoader	= null;
	/**
	 * Tiles to draw for the current view, rebuilt by refreshTiles and read by drawTiles.
	 */
	SafeList<TileRequest>	tileCache	= null;
	/**
	 * Filled by enqueueTiles, drained one at a time by pollLoad; set to null by release.
	 */
	private LinkedList<TileRequest> pendingLoads	= new LinkedList<TileRequest>();
	/**
	 * Filled by enqueueLoad and enqueueSaves, drained one at a time by pollSave; set to null by
	 * release.
	 */
	private LinkedList<TileRequest> pendingSaves	= new LinkedList<TileRequest>();

	/**
	 * Loaded tiles waiting for drawTiles to claim their index; accessed under this object's lock.
	 */
	LinkedList<TileRequest> visibleTiles = new LinkedList<TileRequest>();

	/**
	 * Becomes true once the background colour is set, so applyBackground sets it only once.
	 */
	boolean busy = false;

	/**
	 * Copies each non-null entry into tileCache with its tileSource index and a copy of its
	 * position, and returns new requests for those not found (index below zero); when urgent is
	 * true nothing is returned for fetching. Returns null for a null or empty list, an inactive
	 * layer, or a zoom outside iMinZoomLevel to iMaxZoomLevel.
	 */
	private ArrayList<TileRequest> filterTiles(ArrayList<TileRequest> mapList,
			int zoom, boolean urgent) {
		
		if ((mapList != null) && (boIsActive) && (zoom <= iMaxZoomLevel) && (zoom >= iMinZoomLevel)) {
			int length = mapList.size();
			ArrayList<TileRequest> buffer = null;
			
			if (0 < length) {
				buffer = new ArrayList<TileRequest>();
				TileRequest tile;
				TileRequest entry;
				for (int i = 0; i < length; i++) {
					entry = mapList.get(i);
					if (entry != null) {
						 int x=entry.x;
	                     int y=entry.y;
	                     int z=entry.z;
						// The key joins x, y and z with hyphens, e.g. tile 3,5 at zoom 12 gives
						// "3-5-12".
						int index = tileSource.indexOf(x + "-" + y + "-" + z);
						tile = new TileRequest(entry.x,entry.y,entry.z);
						tile.index = index;
						tile.position = new PointF();
						tile.position.x = entry.position.x;
						tile.position.y = entry.position.y;
						tileCache.add(tile);
						if (!urgent && tile.index < 0) {
 							buffer.add(new TileRequest(entry.x,entry.y,entry.z));
						}
					}
				}
			}
			return buffer;
		}
		return null;
	}

	/**
	 * Removes the first visibleTiles entry with the same x, y and z and returns its index; returns
	 * -1 when none matches, the list is empty or null, or a concurrent modification cuts the
	 * search short.
	 */
	private synchronized int takeCachedIndex(TileRequest request) {
		int result = -1;
		if (request != null && visibleTiles != null && visibleTiles.size() > 0) {
			Iterator<TileRequest> iterator = visibleTiles.iterator();
			try {
				TileRequest item = null;
				while (iterator.hasNext()) {
					item = iterator.next();
					if (item != null && item.x == request.x
							&& item.y == request.y && item.z == request.z) {
						result = item.index;
						iterator.remove();
						break;
					}
				}
			} catch (java.util.ConcurrentModificationException e) {
			}
		}
		return result;
	}
	
	@Override
	protected void destroy() {
		// Set first so loadNext and fetchNext ignore any later pool pass.
		released = true;
		tileLoader.setSession(null);
		tileSource.reset();
		tileCache.clear();
		release();
	}
	
	@Override
	protected void drawTiles(Canvas canvas) {
		if (tileCache != null) {
			// The canvas is turned by minus the rotation about the renderer's centre pixel; the
			// save is paired with the restore after the loop.
			if (host.viewHolder.rotation != 0) {
				canvas.save();
				Matrix matrix = canvas.getMatrix();
				matrix.preRotate(-host.viewHolder.rotation, host.renderer.centerPixel.x, host.renderer.centerPixel.y);
				canvas.setMatrix(matrix);
			} 
			
			int length = tileCache.size();
			Bitmap bitmap;
			PointF point = null;
			TileRequest tile;
			
			for (int i = 0; i < length; i++) {
				tile = tileCache.get(i);
				if (tile != null) {
					// A tile missing at refresh time may have loaded since; its index is claimed
					// from visibleTiles.
					if (tile.index < 0)
						tile.index = takeCachedIndex(tile);
					bitmap = null;
					if (tile.index < 0) {
						// Unfound tiles are skipped unless boBaseMapOrCoverMap is set, and then
						// the shared empty tile is drawn only while a map view exists.
						if (!boBaseMapOrCoverMap)
							continue;
						if (host.viewHolder.getMapView() != null) {
							bitmap = TileUtil.getEmptyTile();
						}
					} else {
						bitmap = tileSource.getBitmap(tile.index);
					}
					
					point = tile.position;
					if (bitmap != null && point != null)
						canvas.drawBitmap(bitmap, point.x, point.y, null);
				}
			}
			
			if (host.viewHolder.rotation != 0)
				canvas.restore();
		}
	}

	/**
	 * Adds one request to pendingSaves, not pendingLoads, and signals the fetch pool; relative
	 * clears the queue first, and a null request with relative true only clears.
	 */
	synchronized void enqueueLoad(TileRequest request, boolean relative) {
		if (pendingSaves != null) {
			if (relative)
			pendingSaves.clear();
			if (request != null) {
			pendingSaves.add(request);
			notifySave();
			}
		}
	}

	/**
	 * Appends to pendingLoads and signals the load pool; with relative true, earlier requests are
	 * dropped so the new view replaces the backlog.
	 */
	synchronized void enqueueTiles(ArrayList<TileRequest> mapList,
			boolean relative) {
		if (pendingLoads != null) {
			if (relative)
			pendingLoads.clear();
			if (mapList != null) {
			pendingLoads.addAll(mapList);
			notifyLoad();
			}
		}
	}

	/**
	 * Stores tileLoader's result in request.index; any index of zero or more counts as a hit.
	 */
	boolean loadFromCache(TileRequest request) {
		boolean loadOk = false;
		if (request != null) {
			
			request.index = tileLoader.loadTile(request);
			if (request.index >= 0) {
				loadOk = true;
			}
		}
		return loadOk;
	}

	@Override
	protected void loadNext() {
		if(!released){
			TileRequest entry = pollLoad();
			if (entry != null) {
				// Hits go to visibleTiles for drawTiles; misses go to pendingSaves for a server
				// fetch.
				if (loadFromCache(entry)) {
					addVisible(entry);
				} else
				enqueueLoad(entry,false);
			}
		}
	}

	/**
	 * Same as enqueueTiles but for pendingSaves; refreshTiles calls it with null and true just to
	 * empty that queue.
	 */
	synchronized void enqueueSaves(ArrayList<TileRequest> mapList,
			boolean relative) {
		if (pendingSaves != null) {
			if (relative)
			pendingSaves.clear();
			if (mapList != null) {
			pendingSaves.addAll(mapList);
			notifySave();
			}
		}
	}

	boolean fetchFromServer(TileRequest request) {
		boolean fetchOk = false;
		// CachedTileLoader is used when boGridOrVector is set and serverUrl is non-null, otherwise
		// VectorTileLoader; each gets this layer only for the call, and a SydeDexException is
		// printed and counts as failure.
		if (boGridOrVector && serverUrl != null) {
			CachedTileLoader cachedLoader = new CachedTileLoader(request,host.tileSource.getProxy(), 
					host.tileSource.getUrl(), host.tileSource.getKey(), host.tileSource.getKey());
			cachedLoader.setSettings(this);
			try {
				fetchOk = ((Boolean)cachedLoader.GetData()).booleanValue();
			} catch (SydeDexException e) {
				e.printStackTrace();
			}
			cachedLoader.setSettings(null);
		} else {
			VectorTileLoader vectorLoader = new VectorTileLoader(request, host.tileSource.getProxy(), 
					host.tileSource.getUrl(), host.tileSource.getKey(), host.tileSource.getContext());
			vectorLoader.setLayer(this);
			
			try {
				fetchOk = ((Boolean)vectorLoader.GetData()).booleanValue();
			} catch (SydeDexException e) {
				e.printStackTrace();
			}
			vectorLoader.setLayer(null);
		}
		return fetchOk;
	}

	@Override
	protected void fetchNext() {
		if(!released){
			TileRequest entry = pollSave();
			// A failed fetch goes back to the end of pendingSaves, so it is retried on later
			// passes.
			if (entry != null && !fetchFromServer(entry)) {
				enqueueLoad(entry,false);
			}
		}
	}

	/**
	 * Hands a loaded tile to drawTiles and asks the view to redraw.
	 */
	synchronized void addVisible(TileRequest request) {
		if (request != null && visibleTiles != null) {
			visibleTiles.add(request);
			notifyRefresh();
		}
	}

	@Override
	protected void refreshTiles(ArrayList<TileRequest> mapList, boolean request) {
		if (tileCache != null && mapList != null) {
			// An empty list asks for the tiles covering the renderer's current bounds, zoom and
			// centre.
			if (mapList.size() == 0) {
				mapList = host.renderer.getVisibleTiles(host.renderer.bounds,
						host.viewHolder.getZoomLevel(), host.viewHolder.getCenterX(),
						host.viewHolder.getCenterY());
			}
			
			// Tiles from the previous view and unclaimed loads are dropped; visibleTiles is
			// cleared under the same lock its other users take.
			tileCache.clear();
			synchronized (this) {
				visibleTiles.clear();
			}
			
			ArrayList<TileRequest> missing = filterTiles(mapList,
					host.viewHolder.getZoomLevel(), request);
			if (missing != null && missing.size() > 0) {
				// With boSaveCach, missing tiles try the local loader first and the fetch queue is
				// emptied; without it they go straight to the fetch queue. The chosen queue is
				// replaced, not appended.
				if (boSaveCach) {
					enqueueSaves(null, true);
					enqueueTiles(missing,true);
				} else {
					enqueueSaves(missing, true);
				}
			}
			if (missing != null)
				missing.clear();
		}
	}

	
	/**
	 * Takes the head of pendingLoads and signals again while more remain, so each pool pass
	 * handles one request; returns null when empty or released.
	 */
	synchronized TileRequest pollLoad() {
		TileRequest request = null;
		if (pendingLoads != null && pendingLoads.size() > 0) {
			request = pendingLoads.removeFirst();
			if (pendingLoads.size() > 0)
				notifyLoad();
		}
		return request;
	}
	

	/**
	 * Same as pollLoad for pendingSaves, re-signalling the fetch pool.
	 */
	synchronized TileRequest pollSave() {
		TileRequest request = null;
		if (pendingSaves != null && pendingSaves.size() > 0) {
			request = pendingSaves.removeFirst();
			if (pendingSaves.size() > 0)
				notifySave();
		}
		return request;
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o) {
            return true;
        }
		if(o instanceof  BitmapTileLayer) {
			BitmapTileLayer oa = (BitmapTileLayer) o;
			// Equality rests only on strLayerName, matching hashCode.
			return strLayerName.equals(oa.strLayerName);
		}
		return false;
	}

	void notifyLoad() {
		// Each link is checked because release clears host and the controller clears its pools on
		// release.
		if(host != null && host.tileSource != null && host.tileSource.layerController != null && host.tileSource.layerController.loadPool != null) {
			host.tileSource.layerController.loadPool.signal();
		}
	}

	void notifySave() {
		if(host != null && host.tileSource !=null && host.tileSource.layerController != null && host.tileSource.layerController.fetchPool !=null) {
			host.tileSource.layerController.fetchPool.signal();
		}
	}

	void notifyRefresh() {
		if (host != null && host.viewHolder != null) {
			host.viewHolder.refreshView();
		}
	}

	/*
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return strLayerName != null ? strLayerName.hashCode() : 0;
	}

	/**
	 * After this, the enqueue and poll methods see null queues and do nothing.
	 */
	synchronized void release() {
		host = null;
		visibleTiles.clear();
		visibleTiles = null;
		pendingSaves.clear();
		pendingSaves = null;
		pendingLoads.clear();
		pendingLoads = null;
	}
	@Override
	protected void applyBackground() {
		// Only base or cover layers colour the view, once, and only when a map view exists.
		if (boBaseMapOrCoverMap) {
			if (!busy && host.viewHolder.getMapView() != null) {
				host.viewHolder.getMapView().setBackgroundColor(TileUtil.getBackgroundColor());
				busy = true;
			}
		}
	}
	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return strLayerName;
	}

	
}
