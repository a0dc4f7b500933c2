/*
 * Brings a bundled SQLite stock dictionary up to date from a server reply. run() first copies the
 * raw resource to disk if it is missing. It then reads the stored version hex from versionTab and
 * sends it as a bytes request, with this object as the ResultCallback. onResult parses the reply
 * into DicRecord entries, applies each one to dicTab as a delete or a replace, stores the new
 * version and closes the database. Progress goes to the listener as onMessage(3, 1) at the start,
 * (3, 0) at the end and (3, 3) on error.
 */
package app.viewActivity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;
import app.protocol.QuoteDataEngine;
import app.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DicUpdater extends Thread implements ResultCallback {
		private SQLiteDatabase db;
		private final String versionTable = "versionTab";
		private final String versionColumn = "codeListVerison";
		private Activity activity;
		/**
		 * True only while onResult is writing. onError reads it so it does not close the database
		 * in the middle of an update.
		 */
		private boolean updating = false;
		private MessageListener listener = null;
		
		/**
		 * Request id from nextId() for the last request run() sent.
		 */
		private Short serverCode = -1;
		/**
		 * Blocks a second entry into run(). It is reset at the end of run(), onResult and onError.
		 */
		private boolean running;
		
		public DicUpdater(Activity activity) {
			this.activity = activity;
			updating = false;
		}

		public void setListener(MessageListener li) {
			listener = li;
		}
	
		// Copies the bundled dictionary to the given path on first use, then opens it
		private SQLiteDatabase openDatabase(String pathname) {
			try {
				File file = new File(pathname);
				// The copy happens only when the file is missing, so an existing database is
				// opened as it is. The raw resource is read into memory 8 bytes at a time and
				// written out in a single call.
				if (!file.exists()) {
					InputStream is = activity.getResources().openRawResource(R.raw.quotedic);
					int len = -1;
					byte[] buf = new byte[8];
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					while ((len = is.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					byte[] dat = out.toByteArray();				
					FileOutputStream fout = new FileOutputStream(pathname);
					fout.write(dat);
					fout.flush();
					fout.close();
					is.close();
				}			
				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(pathname, null);
				return db;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// On an I/O failure this returns null. The next db call in run() or onResult then
			// throws, and their outer catch sends notifyResult(false).
			return null;
		}
		
		@Override
		public void onResult(int where, Object result) {
			// The reply is {byte[] buf, Integer offset}. From that offset it holds a short len,
			// then len version bytes, then a short count, then count records. With offset 0 and
			// len 4: the version is bytes 2 to 5, count sits at 6, and the first record starts at
			// 8.
			Object[] sr = (Object[])result;
			byte[] buf = (byte[])sr[0];
			int offset = (Integer)sr[1];
			short len = ByteUtil.readShortAt(buf, offset);
			offset += 2;
			byte[] bdata = ByteUtil.copyRange(buf, offset, len);
			offset += len;
			short count = ByteUtil.readShortAt(buf, offset);
			offset += 2;
			DicRecord[] records = new DicRecord[count];
			for (int i = 0; i < records.length; i++) {
				records[i] = new DicRecord(this);
				DicRecord r = records[i];
				r.offset = offset;
				r.action = ByteUtil.byteAtOrZero(buf, r.offset);
				r.offset++;
				r.marketId = ByteUtil.byteAtOrZero(buf, r.offset);
				r.offset++;
				r.stockType = ByteUtil.byteAtOrZero(buf, r.offset);
				r.offset++;
				// Each record is a fixed 39 bytes: 3 single bytes, then a 6-byte code, a 24-byte
				// name and a 6-byte pinyin. A record starting at 8 is followed by one at 47.
				byte[] maa = ByteUtil.copyRange(buf, r.offset, 6);
				// The bytes are decoded with the platform default charset, and trimming removes
				// the padding.
				r.stockCode = new String(maa).trim();
				r.offset += 6;
				byte[] name = ByteUtil.copyRange(buf, r.offset, 24);
				r.stockName = new String(name).trim();
				r.offset += 24;
				byte[] pinyin = ByteUtil.copyRange(buf, r.offset, 6);
				r.stockPinyin = new String(pinyin).trim();
				r.offset += 6;
				// Moves the shared cursor to the end of this record so the next record starts
				// there.
				offset = records[i].offset;
			}
	
			try {
				updating = true;
				if (db == null || !db.isOpen()) {
					final String pathname = "/data/data/gaotimezyjc.viewActivity/qdic.db";
					db = openDatabase(pathname);			
				}
				
				System.out.println("update qdic dispatch len:"+records.length);
				int sql_count;
				db.beginTransaction();
				for (int i=0;i<records.length;i++) {
					// Action 0x03 removes the entry. Any other action value inserts or overwrites
					// it through replace into.
					if (records[i].action == 0x03) {
						byte marketId = records[i].marketId;
						// Single quotes are doubled so the code can sit inside a quoted SQL
						// literal.
						String stockCode = records[i].stockCode.replace("'", "''");				
						try {			
							String sql_stock_exist = "SELECT * FROM " +"dicTab"+ " WHERE " 
							+ "marketId" + " = " + marketId		
							+ " AND " + "stockCode" + " = " + "'" + stockCode + "'";
							Cursor cursor = db.rawQuery(sql_stock_exist, null);
							sql_count = cursor.getCount();
							// The delete runs only when the select found a matching row.
							if (sql_count != 0) {
								String sql = "DELETE FROM " + "dicTab" + " WHERE " 
								+ "marketId" + " = " + marketId		
								+ " AND " + "stockCode" + " = " + "'" + stockCode + "'";
								db.execSQL(sql);
							}
							cursor.close();				
						} catch (Exception e) {
							e.printStackTrace();
						}				
										
					} else {
						byte marketId = records[i].marketId;
						byte stockType = records[i].stockType;
						String stockCode = records[i].stockCode;
						String stockName = records[i].stockName;
						String stockPinyin = records[i].stockPinyin;								
						try {
							String sql = "replace into " + "dicTab" + 
							"(" + 
							"marketId" +
							"," + 
							"stockType" +
							"," + 
							"stockCode" +
							"," + 
							"stockName" +
							"," + 
							"StockPY" +				
							") " + 				
							"values (" +				
							marketId + "," +
							stockType + "," + 
							"'" + stockCode.replace("'", "''") + "'" + "," +				
							"'" + stockName.replace("'", "''")  + "'" + "," +				
							"'" + stockPinyin.replace("'", "''")  + "'" +				
							")";				
							db.execSQL(sql);
						} catch (Throwable e) {
							e.printStackTrace();
						}				
					}
					// Commit in batches of 1000 records
					if (i%1000 == 0) {
						// Because 0 % 1000 is 0, the first commit comes right after record 0, then
						// after records 1000, 2000 and so on. With 2500 records, records 2001 to
						// 2499 commit in the final transaction together with the version write.
						db.setTransactionSuccessful();
						db.endTransaction();
						db.beginTransaction();
					}
				}			
	
				try {			
					String sql_Version = "SELECT " + versionColumn + " FROM " + versionTable;
					Cursor cursor = db.rawQuery(sql_Version, null);
					sql_count = cursor.getCount();
					
					String printString = ByteUtil.bytesToHex(bdata);
					String sql = "";
					// The new version is stored as hex text. It is inserted when the table is
					// empty; otherwise every row's version is updated.
					if (sql_count == 0) {
						String sqlInsert = "insert into " + versionTable +
								"(" +
								versionColumn +
								")" +
								" values " + "(" + "'" + printString + "'" + ")";
						sql = sqlInsert;
					} else {
						String sqlUpDate = "update " + versionTable +
						" set " + versionColumn + " = " + "'" + printString + "'";
								sql = sqlUpDate;							
					}
					db.execSQL(sql);
					cursor.close();				
				} catch (Exception e) {
					e.printStackTrace();
				}
					// This final commit covers the records after the last batch boundary and the
					// version write. Closing and nulling db lets the next onResult reopen it.
					db.setTransactionSuccessful();
					db.endTransaction();	
					if (db != null && db.isOpen()) {
						db.close();
						db = null;
					}
					updating = false;
					notifyResult(false);
			} catch (Exception e) {
				e.printStackTrace();	
				running = false;
				notifyResult(false);
			}
			running = false;
		}
		
		/**
		 * packaging true sends (3, 1) and false sends (3, 0). Nothing is sent when no listener is
		 * set.
		 */
		private void notifyResult(boolean packaging) {
			if (listener != null) {
				if (packaging) {
					listener.onMessage(3, 1);
				} else {
					listener.onMessage(3, 0);
				}
			}
		}
		
		@Override
		public void onError(String reason) {
			if (listener != null) {
				listener.onMessage(3, 3);
			}
			// The database is closed here only when no update is in progress.
			if (!updating) {
				if (db != null) {
					db.close();
					db = null;
				}
			}
			running = false;
		}
		
		@Override
		public void run() {
			// A second call while one is running returns at once.
			if (running) return;
			running = true;
			try {
				notifyResult(true);
				final String pathname = "/data/data/gaotimezyjc.viewActivity/qdic.db";
				db = openDatabase(pathname);		
				
				String sql_Data = "SELECT * FROM " + versionTable;
				// If versionTab does not exist, this query throws and the catch reports finish.
				db.rawQuery(sql_Data, null).close();
				
				String sql = "SELECT " + versionColumn + " FROM " + versionTable;
				Cursor cursor = db.rawQuery(sql, null);
				StringBuffer sb = new StringBuffer();
				// An empty table leaves the loop unrun and sb empty.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					sb.append(cursor.getString(cursor.getColumnIndex(versionColumn)));
					cursor.moveToNext();
				}
				byte[] vs = ByteUtil.hexToBytes(sb.toString());
				cursor.close();
				if (db != null && db.isOpen()) {
					db.close();
					db = null;
				}
				// The request is sent only while the home screen is alive. Otherwise run() ends
				// after (3, 1) with no closing message.
				if (!HomeViewActivity.destroyed) {
					serverCode = QuoteDataEngine.getInstance().nextId();
					QuoteDataEngine.getInstance().sendBytesRequest(vs, serverCode, this);
				}
			} catch (Exception e) {
				e.printStackTrace();
				notifyResult(false);
			}
			running = false;
		}
	}
