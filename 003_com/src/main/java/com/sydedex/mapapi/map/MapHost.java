package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.ByteUtil;
import com.sydedex.mapapi.map.TileUtil.TileRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The tiles kept on disk, one file "x-y-zoom" each in the cache folder; loaded tiles go into the
 * session.
 */
class MapHost {
	private final File folder;
	private MapSession session;

	MapHost(File folder) {
		this.folder = folder;
	}

	void setSession(MapSession session) {
		this.session = session;
	}

	/**
	 * The session index of the tile read from disk, or -1.
	 */
	int loadTile(TileRequest request) {
		String key = request.x + "-" + request.y + "-" + request.z;
		File file = new File(folder, key);
		if (session == null || !file.isFile()) {
			return -1;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] data = ByteUtil.readStream(in);
				return data == null ? -1 : session.putTile(data, null, key);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return -1;
		}
	}

	void saveTile(byte[] data, int x, int y, int zoom) {
		if (!folder.isDirectory() && !folder.mkdirs()) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, x + "-" + y + "-" + zoom));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// the tile is fetched again next time
		}
	}
}
