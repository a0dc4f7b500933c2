/*
 * Runs the download queue as an Android service. Items arrive through onStart extras or are
 * reloaded from RecordStore in onCreate, and are kept in the shared tasks list. At most one item
 * is current at a time: setCurrentTask and pauseAndNext hand items to DownloadTaskManager, which
 * runs a DownloadTask worker for each started item. Workers call back through the static instance
 * to pause an item on failure or, once it is finished, to call completeTask. completeTask moves
 * the file from the downloading folder to the downloaded folder and starts the next waiting item.
 * onDestroy writes unfinished items back so a later onCreate can reload them.
 */
package meldalix.download.app;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.viewActivity.DownloadManagementActivity;
import h.RecordStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DownLoadService extends Service implements DownloadListener {
  /**
   * Set in onCreate; workers and completion code reach the service through it.
   */
  public static DownLoadService instance;

  private final IBinder binder = new DownLoadBinder(this);

  private DownloadTaskManager taskManager;
  private meldalix.download.app.task.DownloadTask currentTask;
  /**
   * Filled by onCreate and onStart and passed to DownloadManagementActivity.showDownloadingList;
   * the scanning loops check it for null.
   */
  public List tasks;

  // Status values: 0 waiting, 1 downloading, 2 paused, 3 completed, 4 error
  private meldalix.download.app.task.DownloadTask findWaitingTask() {
    // Returns the first item in list order whose status is 0 (waiting), or null when none waits or
    // the list is null.
    meldalix.download.app.task.DownloadTask waitingTask = null;
    for (int i = 0; tasks != null && i < tasks.size(); i++) {
      meldalix.download.app.task.DownloadTask dlt = (meldalix.download.app.task.DownloadTask) tasks.get(i);
      if (dlt.getStatus() == 0) {
        waitingTask = dlt;
        break;
      }
    }
    return waitingTask;
  }

  /**
   * Makes dt the single current item. Null is ignored and an item equal to the current one is left
   * running; otherwise the old item is stopped, which marks it paused, before the new one starts.
   */
  private synchronized void setCurrentTask(meldalix.download.app.task.DownloadTask dt) {
    if (dt == null) return;
    else if (currentTask != null && currentTask.equals(dt)) {
      return;
    } else {
      if (currentTask != null) {
        taskManager.stopTask(currentTask);
      }
      currentTask = dt;
      taskManager.startTask(dt);
    }
  }

  /**
   * Stops dt; when dt is not the current item, the current one keeps running. Otherwise, or when
   * dt is null, the current slot is cleared and the first waiting item, if any, is started.
   */
  private synchronized void pauseAndNext(meldalix.download.app.task.DownloadTask dt) {
    if (dt != null) {
      taskManager.stopTask(dt);
      if (currentTask != null && !currentTask.equals(dt)) return;
    }
    currentTask = null;
    setCurrentTask(findWaitingTask());
  }

  /**
   * Requeues paused (2) and failed (4) items as waiting, then starts the first waiting one if
   * nothing is running.
   */
  public final void resumeUnfinished() {
    for (int i = 0; tasks != null && i < tasks.size(); i++) {
      meldalix.download.app.task.DownloadTask dt = (meldalix.download.app.task.DownloadTask) tasks.get(i);
      if (dt.getStatus() == 2
          || dt.getStatus() == 4) {
        dt.setStatus(0);
      }
    }
    if (currentTask == null) {
      setCurrentTask(findWaitingTask());
    }
  }

  /**
   * Called once a worker reports completion; by then dt has status 3, so the stopTask below leaves
   * that status alone.
   */
  public final void completeTask(meldalix.download.app.task.DownloadTask dt) {
    try {
      File downloadingDir = new File("/sdcard/sample_dmg/downloading/");
      File downloadedDir = new File("/sdcard/sample_dmg/downloaded/");
      // Both paths use the name url.checksum; for example, url abcd and checksum zip give abcd.zip
      // in each folder.
      File file = new File(downloadingDir, dt.getUrl() + "." + dt.getChecksum());
      File newFile = new File(downloadedDir, dt.getUrl() + "." + dt.getChecksum());
      // Canonical paths reject names that resolve outside their folder, such as a url containing
      // ../; the IOException takes the error path below.
      if (!isInside(downloadingDir, file) || !isInside(downloadedDir, newFile)) {
        throw new IOException("Invalid download file name");
      }
      FileInputStream fis = new FileInputStream(file);
      FileOutputStream fos = null;
      try {
        // Any earlier copy is replaced; the loop copies in 10240-byte blocks until read returns
        // -1.
        newFile.delete();
        newFile.createNewFile();
        fos = new FileOutputStream(newFile);
        byte[] buf = new byte[10240];
        int offset;
        while ((offset = fis.read(buf)) != -1) {
          fos.write(buf, 0, offset);
        }
      } finally {
        fis.close();
        if (fos != null) {
          fos.close();
        }
      }
      // The partial file is removed and the item dropped from the queue only after the copy
      // succeeded; currentTask is cleared so the next setCurrentTask does not treat dt as still
      // running.
      file.delete();
      currentTask = null;
      tasks.remove(dt);
      taskManager.stopTask(dt);
      setCurrentTask(findWaitingTask());
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // pauseAndNext marks dt paused through stopTask, so the error status 4 is set afterwards to
      // take effect.
      pauseAndNext(dt);
      dt.setStatus(4);
    } catch (IOException e) {
      e.printStackTrace();
      pauseAndNext(dt);
      dt.setStatus(4);
    }
  }


  /**
   * True only when file's canonical path lies strictly below dir; the separator suffix stops a
   * sibling such as downloading2 from matching downloading.
   */
  private static boolean isInside(File dir, File file) throws IOException {
    return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
  }

  /**
   * Empties the queue and stops every worker; item statuses are left as they are.
   */
  public final void clearTasks() {
    tasks.clear();
    currentTask = null;
    taskManager.cancelAll();
  }

  public final void pauseTask(meldalix.download.app.task.DownloadTask dt) {
    pauseAndNext(dt);
  }

  /**
   * Starting an item stops whatever item is current.
   */
  public final void startTask(meldalix.download.app.task.DownloadTask dt) {
    setCurrentTask(dt);
  }


  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }


  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    taskManager = new DownloadTaskManager(this);
    RecordStore.getInstance().countPending();
    // The queue starts as the stored records of state 0, the state onDestroy writes for unfinished
    // items.
    tasks = RecordStore.getInstance().queryDownloadsByState(0);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Items downloading (1) or paused (2) are stored with their byte counts so a later onCreate
    // can resume them.
    for (int i = 0; tasks != null && i < tasks.size(); i++) {
      meldalix.download.app.task.DownloadTask task = (meldalix.download.app.task.DownloadTask) tasks.get(i);
      if (task.getStatus() == 1
          || task.getStatus() == 2) {
        RecordStore.getInstance().saveDownload(task.getUrl(), task.getSavePath(),
            task.getFileName(), task.getSignature(), task.getVersion(),
            0, task.getTotalBytes(), task.getDoneBytes(), task.getChecksum());
      }
    }
    // Workers stop at their next read; their partial files stay in the downloading folder.
    taskManager.cancelAll();
  }

  @Override
  public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
    // The intent can be null when the system restarts the service; then only the queue restart
    // below runs.
    Bundle bundle = intent != null ? intent.getExtras() : null;
    if (bundle != null && bundle.containsKey("downloadUrl")) {
      String downloadUrl = bundle.getString("downloadUrl");
      // url[0] is the download address, url[4] the total length
      String[] url = downloadUrl.split("\u2507");
      // Example: for .../abcd.zip, the name after the last slash minus its last four characters
      // gives abcd, and the text after the last dot gives zip, stored as the checksum; together
      // they name the file abcd.zip.
      int startPos = url[0].lastIndexOf('/');
      String urlSign = url[0].substring(startPos + 1, url[0].length() - 4);//urlSignature
      String savePath = url[1];
      String filePath = url[2];
      String signature = url[3];
      int posFileName = 0;
      posFileName = url[0].lastIndexOf('.');
      String fileName = url[0].substring(posFileName + 1);
      // A non-numeric length throws NumberFormatException out of onStart.
      int length = Integer.parseInt(url[4]);
      meldalix.download.app.task.DownloadTask dt = new meldalix.download.app.task.DownloadTask();
      dt.setUrl(urlSign);
      dt.setSavePath(savePath);
      dt.setFileName(filePath);
      dt.setSignature(signature);
      dt.setStatus(0);
      dt.setTotalBytes(length);
      dt.setDoneBytes(0L);
      // The full address is kept as the version; DownloadTask opens its connection with it.
      dt.setVersion(url[0]);
      dt.setChecksum(fileName);
      tasks.add(dt);
      // Recorded with state 0 and no bytes done, matching what onCreate reloads.
      RecordStore.getInstance().saveDownload(urlSign, url[1],
          url[2], url[3], url[0], 0, length, 0L, fileName);
    }
    // After a restart by the system the activity may not exist yet.
    if (DownloadManagementActivity.instance != null && DownloadManagementActivity.instance.showProgress) {
      DownloadManagementActivity.instance.showDownloadingList(tasks);
    }
    // The new item starts only when nothing is running; otherwise it waits its turn.
    if (currentTask == null) {
      setCurrentTask(findWaitingTask());
    }
  }
}
