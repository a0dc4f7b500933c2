/*
 * Loads one map tile as a RequestHandler subclass: getUrl asks the layer's serverUrl for the
 * address of the task's x, y and zoom, and loadData passes the response stream to parseStream.
 * decodeAndCache reads the bytes, stores them in the layer's tileSource under an x-y-zoom key,
 * adds the request to the visible set and, when boSaveCach is set, saves the bytes through
 * tileLoader. The BitmapTileLayer given to setSettings is shared state that getUrl and
 * decodeAndCache both read, so it has to be set before the request runs.
 */
package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.core.RequestHandler;
import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;

class CachedTileLoader extends RequestHandler {
    public CachedTileLoader(TileRequest task, Proxy proxy, String specified,
                            String defaultUA, String apiKey) {
        super(task, proxy, specified, defaultUA, apiKey);
    }

    /**
     * Stays null until setSettings is called; until then decodeAndCache returns -1 without reading
     * the stream.
     */
    private BitmapTileLayer settings = null;

    /**
     * Returns the tileSource index of the stored tile, or -1 when the request, stream, layer, tile
     * source or bytes are missing or putTile gives a negative index; the do-while(false) lets each
     * check break straight to that -1.
     */
    public int decodeAndCache(InputStream inputStream, TileRequest request) {
        int result = -1;
        do {
            if (request == null || inputStream == null)
                break;
            StringBuilder sb = new StringBuilder();
            // Key for the tile, e.g. x=3, y=5, zoom=12 gives "3-5-12".
            sb.append(request.x).append("-").append(request.y).append("-")
                    .append(request.zoom);
            if (settings == null || settings.tileSource == null)
                break;
            byte[] ba = getBytes(inputStream);
            if (ba == null || ba.length <= 0)
                break;
            request.index = settings.tileSource.putTile(ba, null, sb.toString());

            if (request.index >= 0) {
                if (settings != null)
                    settings.addVisible(request);
                if (settings.boSaveCach && settings != null)
                    if (settings.tileLoader != null)
                        settings.tileLoader.saveTile(ba, request.x, request.y, request.zoom);
                result = request.index;
            }
        } while (false);
        return result;
    }

    //  解析输入流
    protected Boolean parseStream(InputStream inputStream) throws SydeDexException {

        Boolean b = null;

        if (task == null) {
            return b;
        }

        // The stream is closed here whatever the result; a close failure becomes SydeDexException.
        int result = decodeAndCache(inputStream, (TileRequest) task);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new SydeDexException("IO 操作异常 - IOException");
            }
        }

        // Any index from zero up counts as success, so an index of 0 still yields true.
        if (result < 0) {
            b = false;
        } else
            b = true;

        return b;
    }

    protected Boolean failureResult() {
        return false;
    }

    /**
     * 设置瓦片图层
     */
    public void setSettings(BitmapTileLayer settings) {
        this.settings = settings;
    }


    @Override
    protected String[] getRequestLines() {
        return null;
    }

    @Override
    protected boolean getRequestType() {
        return true;
    }

    @Override
    protected int getServiceCode() {
        return 4;
    }

    /**
     * Casts task to TileRequest and reads settings without checks, so both must already be set.
     */
    @Override
    protected String getUrl() {
        return settings.serverUrl.getUrl(((TileRequest) task).x, ((TileRequest) task).y, ((TileRequest) task).zoom);
    }

    @Override
    protected Object loadData(InputStream inputStream) throws SydeDexException {
        return parseStream(inputStream);
    }

    @Override
    protected Object onExceptionOccur() {
        return failureResult();
    }
}
