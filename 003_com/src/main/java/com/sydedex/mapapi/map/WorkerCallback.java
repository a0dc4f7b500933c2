/*
 * Called by a SemaphoreThreadPool worker each time it acquires a permit.
 */
package com.sydedex.mapapi.map;

interface WorkerCallback {
    void onReady();
}
