/*
 * Base for detail pages shown inside a GTScrollLayout. The constructor binds the page to one child
 * layout of the scroll layout and copies the symbol fields from the SymbolInfo. The three listener
 * callbacks are empty defaults that subclasses override. onResume and onPause set and clear a pair
 * of flags, and buildMenuAdapter turns parallel title and icon arrays into a SimpleAdapter for
 * menu grids.
 */
package meldalix.control.detail;

import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;
import app.baseclass.SymbolInfo;

import app.viewActivity.R;

import meldalix.control.GTScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class BasePage
  implements MessageListener, ResultCallback
{
  protected boolean resumed;
  private boolean paused;
  protected String stockCode = "002134";
  protected byte stockType = 2;
  protected String stockName = "";
  protected byte priceMode = 2;
  protected GtActivity activity;
  protected GTScrollLayout scrollLayout;
  protected LinearLayout pageLayout;
  protected SymbolInfo dataSource;

  public BasePage(GtActivity activity, GTScrollLayout scrollLayout, SymbolInfo dataSource, int pageIndex)
  {
    this.activity = activity;
    this.scrollLayout = scrollLayout;
    // getChildAt yields null for an index outside the children, so pageIndex must name an existing
    // child, and that child must be a LinearLayout or the cast throws.
    this.pageLayout = ((LinearLayout)this.scrollLayout.getChildAt(pageIndex));
    this.dataSource = dataSource;
    // dataSource is dereferenced at once, so a null SymbolInfo throws here.
    this.stockCode = this.dataSource.getName();
    this.stockType = this.dataSource.getKind();
    this.stockName = this.dataSource.getCode();
    this.priceMode = this.dataSource.getLevel();
  }

  @Override
  public void onMessage(int id, Object data)
  {
  }

  @Override
  public void onResult(int id, Object data)
  {
  }

  @Override
  public void onError(String text)
  {
  }

  public void onResume()
  {
    this.resumed = true;
    this.paused = false;
  }

  /**
   * Each title is paired with the icon at the same index, so icons must be at least as long as
   * titles; extra icons are ignored. An empty titles array gives an adapter with no items.
   */
  protected final SimpleAdapter buildMenuAdapter(String[] titles, int[] icons)
  {
    ArrayList items = new ArrayList();
    for (int i = 0; i < titles.length; i++)
    {
      HashMap item = new HashMap();
      item.put("itemImage", Integer.valueOf(icons[i]));
      item.put("itemText", titles[i]);
      items.add(item);
    }
    int menuListItemLayout = R.layout.item_menu;
    // Only the exact string "HVGA" selects the smaller item layout; any other screenType keeps
    // item_menu.
    if (AppConfig.screenType.equals("HVGA"))
      menuListItemLayout = R.layout.item_menu_320x240;
    // The two map keys bind in order to item_image and item_text inside the chosen item layout.
    SimpleAdapter adapter = new SimpleAdapter(this.activity, items, menuListItemLayout, new String[] { "itemImage", "itemText" }, new int[] { R.id.item_image, R.id.item_text });
    return adapter;
  }

  public void onPause()
  {
    this.resumed = false;
    this.paused = true;
  }
}
