/*
 * Keeps app data in one SQLite database file through a lazily created singleton. It holds two
 * tables: recordstore, a settings row whose columns are named by callers, and downloadlist, one
 * row per download keyed by resource id. Each public method reopens the database if it is null, so
 * calls may follow close() without a new getInstance(). Settings go through saveField and
 * getField. Download rows are written by saveDownload and read back as DownloadTask objects
 * grouped by the numeric stateTab value, which the count and delete methods also filter on.
 */
package h;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import meldalix.download.app.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public final class RecordStore {
   /**
    * Shared instance; close() sets it to null so the next getInstance() builds a new store.
    */
   private static RecordStore instance;
   /**
    * Null when opening failed or after close(); each method checks it and reopens before use.
    */
   private SQLiteDatabase db;

   private RecordStore() {
      this.db = null;

      // A failed open is ignored here, leaving db null; the CREATE statements below then throw and
      // only print a trace.
      try {
         this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
      } catch (Exception e) {
         ;
      }

      try {
         this.db.execSQL("CREATE TABLE IF NOT EXISTS recordstore (ID INTEGER PRIMARY KEY,phoneTab VARCHAR,tradeTab VARCHAR,optionTab VARCHAR,systemTab VARCHAR,connTypeTab VARCHAR,certificateTab VARCHAR,virtualstocksTab  VARCHAR,virtualabTab VARCHAR,mobileTab VARCHAR,userTypeTab VARCHAR,QSuseridTab VARCHAR,fundOptionTab VARCHAR,quoteaddTab VARCHAR);");
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         this.db.execSQL("CREATE TABLE IF NOT EXISTS downloadlist( resourceid VARCHAR PRIMARY KEY,labelTab VARCHAR,ownerTab VARCHAR,timeTab VARCHAR,urlTab VARCHAR,stateTab INTEGER,sizeTab INTEGER,offsetTab INTEGER ,typeTab VARCHAR);");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static RecordStore getInstance() {
      if(instance == null) {
         instance = new RecordStore();
      }

      return instance;
   }

   /**
    * Writes one value into the settings table and returns true only if no exception occurred. An
    * unknown column makes the SELECT throw, so this returns false rather than adding the column as
    * getField does. String.valueOf turns a null value into the text "null".
    */
   public final boolean saveField(String column, String value) {
      boolean saved = false;

      try {
         if(this.db == null) {
            this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
         }

         Cursor cursor = this.db.rawQuery("SELECT " + column + " FROM recordstore", (String[])null);
         String sql;
         // An empty table gets a new row holding just this column; otherwise the UPDATE has no
         // WHERE and so sets this column on every existing row.
         if(cursor.getCount() == 0) {
            sql = "insert into recordstore(" + column + ") values (?)";
         } else {
            sql = "update recordstore set " + column + " = ?";
         }

         this.db.execSQL(sql, new Object[]{String.valueOf(value)});
         cursor.close();
         saved = true;
      } catch (Exception e) {
         ;
      }

      return saved;
   }

   /**
    * Reads a settings column, first adding it to the table if the query fails.
    */
   public final String getField(String column) {
      if(this.db == null) {
         this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
      }

      Cursor cursor;
      try {
         cursor = this.db.rawQuery("SELECT " + column + " FROM recordstore", (String[])null);
      } catch (Exception e) {
         // The column does not exist yet: add it and query again
         this.db.execSQL("ALTER TABLE recordstore ADD COLUMN " + column);
         cursor = this.db.rawQuery("SELECT " + column + " FROM recordstore", (String[])null);
      }

      int count = cursor.getCount();
      // With several rows, their values are joined with no separator; for example, rows "a" and
      // "b" give "ab".
      StringBuffer buffer = new StringBuffer();
      if(count != 0) {
         cursor.moveToFirst();

         while(!cursor.isAfterLast()) {
            buffer.append(cursor.getString(cursor.getColumnIndex(column)));
            cursor.moveToNext();
         }

         cursor.close();
         return buffer.toString();
      }

      cursor.close();
      // With no rows, optionTab yields the four-letter string "null" while any other column yields
      // an empty string.
      return "optionTab".equals(column) ? "null" : "";
   }

   /**
    * Also drops the singleton, so a later getInstance() opens a fresh store.
    */
   public final void close() {
      if(this.db != null) {
         this.db.close();
         this.db = null;
      }

      instance = null;
   }

   /**
    * Inserts or updates the download row for resourceId; a later call with the same id overwrites
    * every other field. String values pass through String.valueOf, so null arguments are stored as
    * "null".
    */
   public final boolean saveDownload(String resourceId, String label, String owner, String time, String url, int state, long size, long offset, String type) {
      Cursor cursor = null;

      try {
         if(this.db == null) {
            this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
         }

         cursor = this.db.rawQuery("SELECT resourceid FROM downloadlist WHERE resourceid= ?", new String[]{String.valueOf(resourceId)});
         if(cursor.getCount() == 0) {
            this.db.execSQL("insert into downloadlist(resourceid,labelTab,ownerTab,timeTab,urlTab,stateTab,sizeTab,offsetTab,typeTab) values (?,?,?,?,?,?,?,?,?)",
                  new Object[]{String.valueOf(resourceId), String.valueOf(label), String.valueOf(owner), String.valueOf(time), String.valueOf(url), state, size, offset, String.valueOf(type)});
         } else {
            this.db.execSQL("update downloadlist set labelTab = ?,ownerTab =?,timeTab=?,urlTab=?,stateTab=?,sizeTab=?,offsetTab=?,typeTab=? WHERE resourceid=?",
                  new Object[]{String.valueOf(label), String.valueOf(owner), String.valueOf(time), String.valueOf(url), state, size, offset, String.valueOf(type), String.valueOf(resourceId)});
         }
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }

      // Reached only when the insert or update ran without an exception.
      return true;
   }

   // Number of downloads whose stateTab is 0
   public final int countPending() {
      if(this.db == null) {
         this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
      }

      Cursor cursor = this.db.rawQuery("SELECT resourceid FROM downloadlist WHERE stateTab=" + 0, (String[])null);
      int count;
      if(cursor.getCount() > 0) {
         count = cursor.getCount();
         cursor.close();
      } else {
         cursor.close();
         count = 0;
      }

      return count;
   }

   /**
    * Removes every download row with this state; failures are printed and not reported to the
    * caller.
    */
   public final void deleteByState(int stateTab) {
      try {
         if(this.db == null) {
            this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
         }

         this.db.execSQL("DELETE FROM downloadlist WHERE stateTab=" + stateTab);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Removes the one row with this id, if it exists. A failure to open the database is not caught
    * here and reaches the caller.
    */
   public final void deleteByResourceId(String resourceid) {
      if(this.db == null) {
         this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
      }

      try {
         this.db.execSQL("DELETE FROM downloadlist WHERE resourceid = ?", new Object[]{String.valueOf(resourceid)});
      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   // Downloads in any of the given states, in state order
   public final List queryDownloadByState(byte[] stateTabs) {
      // Each byte is widened to int before the lookup, so {0, 3} returns all state-0 tasks
      // followed by all state-3 tasks.
      List list = new ArrayList();
      for (int i = 0; i < stateTabs.length; i++) {
         list.addAll(queryDownloadsByState(stateTabs[i]));
      }
      return list;
   }

   public final void deleteQueryDownloadByState(byte[] stateTabs) {
      for (int i = 0; i < stateTabs.length; i++) {
         deleteByState(stateTabs[i]);
      }
   }

   /**
    * Builds a DownloadTask for each row with the given state. Returns an empty list when there are
    * no rows or when any step throws.
    */
   public final List queryDownloadsByState(int stateTab) {
      Cursor cursor = null;

      try {
         if(this.db == null) {
            this.db = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/" + "record.db", null);
         }

         List list = new ArrayList();
         cursor = this.db.rawQuery("SELECT * FROM downloadlist WHERE  stateTab=" + stateTab, (String[])null);
         if(cursor.getCount() != 0) {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
               DownloadTask task = new DownloadTask();
               // Columns map to task fields by position in saveDownload's argument list:
               // resourceid becomes the URL, labelTab the save path, ownerTab the file name, and
               // so on.
               task.setUrl(cursor.getString(cursor.getColumnIndex("resourceid")));
               task.setSavePath(cursor.getString(cursor.getColumnIndex("labelTab")));
               task.setFileName(cursor.getString(cursor.getColumnIndex("ownerTab")));
               task.setSignature(cursor.getString(cursor.getColumnIndex("timeTab")));
               task.setVersion(cursor.getString(cursor.getColumnIndex("urlTab")));
               task.setTotalBytes(cursor.getLong(cursor.getColumnIndex("sizeTab")));
               task.setDoneBytes(cursor.getLong(cursor.getColumnIndex("offsetTab")));
               // Status is always 2 whatever stateTab holds, and stateTab itself is not read into
               // the task.
               task.setStatus(2);
               task.setChecksum(cursor.getString(cursor.getColumnIndex("typeTab")));
               // Inserting at index 0 reverses cursor order, so the last row read comes first in
               // the list.
               list.add(0, task);
               cursor.moveToNext();
            }

            cursor.close();
         } else {
            cursor.close();
         }

         return list;
      } catch (Throwable e) {
         e.printStackTrace();
         return new ArrayList();
      } finally {
         // Closes the cursor on the exception path; on the normal path it was already closed
         // above.
         if(cursor != null) {
            cursor.close();
         }
      }
   }
}
