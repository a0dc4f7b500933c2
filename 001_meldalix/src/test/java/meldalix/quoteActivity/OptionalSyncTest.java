package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ListView;

import app.AppConfig;
import app.baseclass.SymbolInfo;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;
import app.viewActivity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The optional list's menu: upload the list, delete a stock in the manage screen, then download
 * the uploaded list back over the local one.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalSyncTest {

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void uploadManageAndDownload() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            home.onMessage(1, 2);
            StocksListActivity list = Phone.next(StocksListActivity.class, 5000);
            Launch.idle(1000);
            list.onMessage(1, 0);
            Launch.idle(3000);
            GridView menu = (GridView) Phone.field(list, "menuGrid");
            menu.performItemClick(null, 1, 1); // upload: under the mobile number, then the user id
            confirm();
            Launch.idle(3000);
            assertEquals("上传成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            menu.performItemClick(null, 0, 0); // manage
            ManageMyStocksActivity manage = Phone.next(ManageMyStocksActivity.class, 3000);
            ListView rows = manage.findViewById(R.id.ListView_catalog);
            rows.getAdapter().getView(0, null, rows).findViewById(R.id.deleteBt).performClick();
            manage.onPause();
            assertEquals(5, AppConfig.optionalStocks.size());
            assertEquals("399001", ((SymbolInfo) AppConfig.optionalStocks.elementAt(0)).getName());

            menu.performItemClick(null, 2, 2); // download: the uploaded list replaces the local one
            confirm();
            Launch.idle(5000);
            assertEquals(6, AppConfig.optionalStocks.size());
            assertEquals("1A0001", ((SymbolInfo) AppConfig.optionalStocks.elementAt(0)).getName());
            assertEquals("上证指数", ((SymbolInfo) AppConfig.optionalStocks.elementAt(0)).getCode());
            assertEquals(6, list.listData.itemCount);
        } finally {
            server.stop();
        }
    }
}
