package app.viewActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import h.RecordStore;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import meldalix.download.app.DownLoadService;
import meldalix.download.app.task.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.meldalix.MeldalixServer;

/** Job 34: the download manager, opened by the download link of the my-space page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private static final File DOWNLOADED = new File("/sdcard/sample_dmg/downloaded/report.pdf");
    private static final File DOWNLOADING = new File("/sdcard/sample_dmg/downloading/report.pdf");

    @Test
    public void linkDownloadsTheFileThenItOpensAndIsDeleted() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            DOWNLOADED.delete();
            DownloadManagementActivity manager = follow(HomeScreen.open(server), server, null);
            assertEquals(View.GONE, manager.findViewById(R.id.downloadingList).getVisibility()); // from my space
            assertTrue(HomeScreen.until(() -> DOWNLOADED.exists() && DownLoadService.instance.tasks.isEmpty(), 10000));
            assertArrayEquals(fetch(server, "/files/report.pdf"), Files.readAllBytes(DOWNLOADED.toPath()));
            assertEquals("已下载(1)", ((TextView) manager.findViewById(R.id.downloadedtitle)).getText().toString());
            Field exitDeletes = Class.forName("java.io.DeleteOnExitHook").getDeclaredField("files");
            exitDeletes.setAccessible(true);
            assertFalse(((Set<?>) exitDeletes.get(null)).contains(DOWNLOADED.getPath())); // kept past the app's exit

            // the more tab, tapped first, lights up and opens its menu
            GridView toolbar = (GridView) manager.findViewById(R.id.GridView_toolbar);
            toolbar.performItemClick(toolbar.getChildAt(4), 4, 4);
            assertTrue(manager.menuPopup.isShowing());
            assertEquals(Color.WHITE, ((TextView) toolbar.getChildAt(4).findViewById(R.id.mainTabTitle)).getCurrentTextColor());
            manager.menuPopup.dismiss();

            // the header and footer rows of the downloaded list are no item
            ListView done = (ListView) manager.findViewById(R.id.downloadedList);
            manager.onItemClick(done, null, 0, 0);
            manager.onItemClick(done, null, 2, 2);

            // 查看 opens the downloaded PDF
            manager.onItemClick(done, null, 1, 1);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            assertEquals(DOWNLOADED.getPath(), view.getData().getPath());

            // 删除 deletes it
            manager.onItemClick(done, null, 1, 1);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertFalse(DOWNLOADED.exists());
            assertEquals("已下载(0)", ((TextView) manager.findViewById(R.id.downloadedtitle)).getText().toString());

            // leaving the manager stops its download service
            new Instrumentation().callActivityOnPause(manager);
            new Instrumentation().callActivityOnDestroy(manager);
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(new ComponentName(app, DownLoadService.class), shadowOf(app).getNextStoppedService().getComponent());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedDownloadWaitsAndAnInterruptedOneResumesFromItsOffset() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            // an address the server does not have: the item stays, marked failed
            HomeViewActivity home = HomeScreen.open(server);
            follow(home, server, "/files/missing.pdf┇缺失┇研究所┇2026-12-16┇0");
            DownloadTask missing = (DownloadTask) DownLoadService.instance.tasks.get(0);
            assertTrue(HomeScreen.until(() -> missing.getStatus() == 4, 10000));
            DownLoadService.instance.onStartCommand(null, 0, 2); // restarted by the system: no intent

            // a download cut off after 1000 bytes, kept from an earlier run: "start all" fetches the rest only
            DOWNLOADED.delete();
            DOWNLOADING.getParentFile().mkdirs();
            byte[] head = new byte[1000];
            Arrays.fill(head, (byte) 'x');
            Files.write(DOWNLOADING.toPath(), head);
            byte[] whole = fetch(server, "/files/report.pdf");
            RecordStore.getInstance().saveDownload("report", "/sdcard/sample_dmg/downloaded/", "report.", "2026-12-16",
                    server.serviceUrl().replace("/v2cnservice", "/files/report.pdf"), 0, whole.length, 1000, "pdf");
            DownloadManagementActivity manager = follow(home, server, "");
            manager.findViewById(R.id.btnStartAll).performClick();
            assertTrue(HomeScreen.until(DOWNLOADED::exists, 10000));
            byte[] got = Files.readAllBytes(DOWNLOADED.toPath());
            assertArrayEquals(head, Arrays.copyOf(got, 1000));
            assertArrayEquals(Arrays.copyOfRange(whole, 1000, whole.length), Arrays.copyOfRange(got, 1000, got.length));

            // delete all downloaded files
            manager.findViewById(R.id.delete_downloaded_btn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(HomeScreen.until(() -> !DOWNLOADED.exists(), 1000));
            assertEquals(Arrays.asList(missing), DownLoadService.instance.tasks); // the unfinished task stays
            assertEquals(1, RecordStore.getInstance().queryDownloadsByState(0).size());

            // 删除 on the unfinished task drops it, its record and its partial file
            assertTrue(HomeScreen.until(() -> ((DownloadTask) DownLoadService.instance.tasks.get(0)).getStatus() == 4, 10000));
            manager.onItemClick((ListView) manager.findViewById(R.id.downloadingList), null, 0, 0);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
            assertTrue(DownLoadService.instance.tasks.isEmpty());
            assertTrue(RecordStore.getInstance().queryDownloadsByState(0).isEmpty());
            assertFalse(new File("/sdcard/sample_dmg/downloading/missing.pdf").exists());

            // then delete all tasks
            manager.findViewById(R.id.delete_downloading_btn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TextView downloading = (TextView) manager.findViewById(R.id.downloadingtitle);
            assertTrue(HomeScreen.until(() -> downloading.getText().toString().equals("正在下载(0)"), 1000));

            // a new download then counts alone
            DownLoadService.instance.onStartCommand(new Intent().putExtra("downloadUrl", server.serviceUrl().replace("/v2cnservice",
                    "/files/report.pdf┇/sdcard/sample_dmg/downloaded/┇report.┇2026-12-16┇" + whole.length)), 0, 3);
            assertTrue(HomeScreen.until(DOWNLOADED::exists, 10000));
            assertEquals("已下载(1)", ((TextView) manager.findViewById(R.id.downloadedtitle)).getText().toString());

            // a download whose connection ends before its length fails, and the next one in line still runs
            File manual = new File("/sdcard/sample_dmg/downloaded/manual.pdf");
            manual.delete();
            DownLoadService.instance.onStartCommand(new Intent().putExtra("downloadUrl", server.serviceUrl().replace("/v2cnservice",
                    "/files/report.pdf┇/sdcard/sample_dmg/downloaded/┇report.┇2026-12-16┇" + (whole.length + 1))), 0, 4);
            DownLoadService.instance.onStartCommand(new Intent().putExtra("downloadUrl", server.serviceUrl().replace("/v2cnservice",
                    "/files/manual.pdf┇/sdcard/sample_dmg/downloaded/┇manual.┇2026-12-16┇0")), 0, 5);
            assertTrue(HomeScreen.until(manual::exists, 10000));
            assertEquals(4, ((DownloadTask) DownLoadService.instance.tasks.get(0)).getStatus());
        } finally {
            server.stop();
        }
    }

    /**
     * Home's "my zone" page, a download link (null: the page's own; else item path and fields, or
     * none), and the manager with its service.
     */
    private static DownloadManagementActivity follow(HomeViewActivity home, MeldalixServer server, String item)
            throws Exception {
        home.onMessage(1, 6);
        WebView page = (WebView) HomeScreen.next(5000).findViewById(R.id.infoWebkit);
        String link = "goto::download::" + (item == null || item.isEmpty() ? "" : server.serviceUrl().replace("/v2cnservice", "") + item);
        if (item == null) {
            try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
                Matcher href = Pattern.compile("href=\"(goto::download::[^\"]+)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
                assertTrue(href.find());
                link = href.group(1);
            }
        }
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        // the system creates the service the manager binds to and starts
        Application app = RuntimeEnvironment.getApplication();
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class), service.onBind(null));
        DownloadManagementActivity manager = (DownloadManagementActivity) HomeScreen.next(5000);
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.getComponent().getClassName().equals(DownLoadService.class.getName())) {
            start = shadowOf(app).getNextStartedService(); // the home screen's push service comes first
        }
        service.onStartCommand(start, 0, 1);
        shadowOf(app).clearStartedServices(); // its bindService is listed as well
        return manager;
    }

    private static byte[] fetch(MeldalixServer server, String path) throws Exception {
        try (InputStream in = new URL(server.serviceUrl().replace("/v2cnservice", path)).openStream()) {
            return in.readAllBytes();
        }
    }
}
