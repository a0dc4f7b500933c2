/*
 * Queues network loads and lets callers drop them. load records a Request for the path and
 * callback in a shared list, asks the Configuration for a target File, and hands the ThreadManager
 * a Task holding that same list, the params, the file, the downloader and the configuration. The
 * cancel methods only edit that list, except the no-argument form, which also waits for the
 * ThreadManager and closes its pool.
 */
package com.zenrenor.network;

import android.content.Context;

import com.zenrenor.network.downloader.Downloader;
import com.zenrenor.network.internal.Configuration;
import com.zenrenor.network.internal.Request;
import com.zenrenor.network.internal.Task;
import com.zenrenor.network.internal.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class NetworkManager {

    private Configuration mConfiguration;
    private Downloader mDownloader;
    private ArrayList<Request> mRequestList;
    private ThreadManager mThreadManager;

    public NetworkManager(Context context,Configuration configuration) {
        // A null configuration is replaced by a default one built from the Context; the downloader
        // always comes from whichever configuration is kept.
        mConfiguration = configuration == null ? new Configuration(context) : configuration;
        mDownloader = mConfiguration.getDownloader();
        mRequestList = new ArrayList<Request>();
        mThreadManager = new ThreadManager(5);
    }

    public void cancel() {
        mRequestList.clear();
        mThreadManager.waitFinish();
        mThreadManager.closePool();
    }

    /**
     * Matches are gathered into a temporary list and removed afterwards, because removing from the
     * ArrayList while its iterator walks it would throw ConcurrentModificationException on the
     * next step.
     */
    public void cancel(Callback callback) {
        Iterator<Request> it = mRequestList.iterator();
        ArrayList<Request> temp = new ArrayList<Request>();
        while (it.hasNext()) {
            Request r = it.next();
            if (r.callback == callback || r.callback.equals(callback)) {
                temp.add(r);
            }
        }
        for (Request r : temp) {
            mRequestList.remove(r);
        }
    }

    /**
     * Paths match by identity or NetworkPath.equals, which compares url, post values and extra
     * data but not file pairs, so every request for an equal path is dropped.
     */
    public void cancel(NetworkPath path) {
        Iterator<Request> it = mRequestList.iterator();
        ArrayList<Request> temp = new ArrayList<Request>();
        while (it.hasNext()) {
            Request r = it.next();
            if (r.path == path || r.path.equals(path)) {
                temp.add(r);
            }
        }
        for (Request r : temp) {
            mRequestList.remove(r);
        }
    }

    public void load(NetworkParams params) {
        mRequestList.add(new Request(params.path,params.callback));
        File src = mConfiguration.generatorFile(params.path);
        // The Task receives the same list object that cancel edits, not a copy.
        Task task = new Task(mRequestList,params,src,mDownloader,mConfiguration);
        mThreadManager.execute(task);
    }
}
