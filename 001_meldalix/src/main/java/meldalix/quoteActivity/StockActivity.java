/*
 * Shows one stock across four swipeable screens in a GTScrollLayout: 0 minute chart, 1 K-line, 2
 * price, 3 detail. The SymbolInfo is rebuilt from Intent extras in onCreate and onNewIntent,
 * reading the name from "stkCode" and the code from "stkName". Whenever the scroller reports a
 * screen, a fresh BasePage is built for it. A new page gets onPause right after construction, and
 * a page being dropped gets onResume; the activity's own onPause and onResume use the same
 * pairing. Orientation changes reload the portrait or landscape layout and rebuild the page for
 * the screen that was showing.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import app.GtActivity;
import app.baseclass.SymbolInfo;
import app.protocol.QuoteDataEngine;

import meldalix.control.GTScrollLayout;
import meldalix.control.ItemSelectListener;
import meldalix.control.detail.BasePage;
import meldalix.control.detail.DetailView;
import meldalix.control.detail.KLinePage;
import meldalix.control.detail.MinChartPage;
import meldalix.control.detail.ToolbarPricePage;

import app.viewActivity.R;

public class StockActivity extends GtActivity implements ItemSelectListener
{
    /**
     * 当前股票
     */
    private SymbolInfo stock;
    /**
     * 水平滚动控件
     */
    private GTScrollLayout scroller;
    /**
     * 当前选中的页面
     */
    private BasePage currentPage;

    /**
     * 屏幕切换时，创建对应的页面
     */
    @Override
    public final void onItemSelected(int index, int pageId)
    {
        // The page being left gets onResume and is dropped before a fresh page is built for the
        // new screen.
        if (this.currentPage != null)
        {
            this.currentPage.onResume();
            this.currentPage = null;
        }
        // A pageId outside 0 to 3 leaves currentPage null, and the following onPause call then
        // throws NullPointerException.
        switch (pageId)
        {
            case 0:
                this.currentPage = new MinChartPage(this, this.scroller, this.stock, pageId);
                break;
            case 1:
                this.currentPage = new KLinePage(this, this.scroller, this.stock, pageId);
                break;
            case 2:
                this.currentPage = new ToolbarPricePage(this, this.scroller, this.stock, pageId);
                break;
            case 3:
                this.currentPage = new DetailView(this, this.scroller, this.stock, pageId);
                break;
            default:
                break;
        }
        this.currentPage.onPause();
    }

    /**
     * 为当前屏幕创建页面
     */
    @Override
    public final void onLoaded()
    {

        // Builds the page for whichever screen the scroller starts on. Here the new page gets both
        // calls, onResume followed by onPause.
        int pageId = this.scroller.getCurrentScreen();
        switch (pageId)
        {
            case 0:
                this.currentPage = new MinChartPage(this, this.scroller, this.stock, pageId);
                break;
            case 1:
                this.currentPage = new KLinePage(this, this.scroller, this.stock, pageId);
                break;
            case 2:
                this.currentPage = new ToolbarPricePage(this, this.scroller, this.stock, pageId);
                break;
            case 3:
                this.currentPage = new DetailView(this, this.scroller, this.stock, pageId);
                break;
            default:
                break;
        }
        this.currentPage.onResume();
        this.currentPage.onPause();
    }
    /**
     * 当屏幕方向发生变化时，此方法会被调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The screen index is read before setContentView replaces the scroller.
        int pageId = this.scroller.getCurrentScreen();
        if (this.currentPage != null)
        {

            // The old page is discarded and QuoteDataEngine.resendAll is called before the new
            // layout is set.
            QuoteDataEngine.getInstance().resendAll();
            this.currentPage = null;
        }

        	super.onConfigurationChanged(newConfig);
    	if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            this.setContentView(R.layout.stock);
        }
        else
        {
            this.setContentView(R.layout.stock_land);
        }
    	leftLogo = (ImageView) this.findViewById(R.id.backLogo);
    	leftLogo.setOnTouchListener(this);
    	rightLogo = (ImageView) this.findViewById(R.id.queryLogo);
    	rightLogo.setOnTouchListener(this);
        this.scroller = ((GTScrollLayout) findViewById(R.id.scrollview));
        scroller.setOnScreenChangeListener(this);
        // If the new scroller is not already on the remembered screen, setCurrentScreen moves it
        // there. Only when it already is, the page is built directly below.
        if (pageId != this.scroller.getCurrentScreen())
        	scroller.setCurrentScreen(pageId);
        else
        {
	        switch (pageId)
	        {
	            case 0:
	                this.currentPage = new MinChartPage(this, this.scroller, this.stock, pageId);
	                break;
	            case 1:
	                this.currentPage = new KLinePage(this, this.scroller, this.stock, pageId);
	                break;
	            case 2:
	                this.currentPage = new ToolbarPricePage(this, this.scroller, this.stock, pageId);
	                break;
	            case 3:
	                this.currentPage = new DetailView(this, this.scroller, this.stock, pageId);
	                break;
	            default:
	                break;
	                }
	        this.currentPage.onPause();
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    /**
     * 当有新的intent传递进来时，此方法会被调用
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (this.currentPage != null)
        {
            this.currentPage.onResume();
            this.currentPage = null;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
            this.stock = new SymbolInfo();
            stock.setName(bundle.getString("stkCode"));
            // A missing or empty name falls back to "000001". The market kind defaults to 1 and
            // the level to 2.
            if (stock.getName() == null || stock.getName().length() == 0)
                stock.setName("000001");
            stock.setKind(bundle.getByte("stkMarketID",(byte)1));
            stock.setCode(bundle.getString("stkName"));
            stock.setLevel(bundle.getByte("stkType", (byte)2));
        }
    }

    /**
     * 初始化界面布局控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            this.setContentView(R.layout.stock);
        }
        else
        {
            this.setContentView(R.layout.stock_land);
        }
        leftLogo = (ImageView) this.findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);
        rightLogo = (ImageView) this.findViewById(R.id.queryLogo);
        rightLogo.setOnTouchListener(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            this.stock = new SymbolInfo();
            stock.setName(bundle.getString("stkCode"));
            if (stock.getName() == null || stock.getName().length() == 0)
                stock.setName("000001");
            stock.setKind(bundle.getByte("stkMarketID",(byte)1));
            stock.setCode(bundle.getString("stkName"));
            stock.setLevel(bundle.getByte("stkType", (byte)2));
        }
        this.scroller = ((GTScrollLayout) findViewById(R.id.scrollview));
        scroller.setOnScreenChangeListener(this);
    }

    @Override
    protected void onPause()
    {
        this.showProgress = false;
        // This assumes a page exists; pausing before any page was built throws
        // NullPointerException.
        this.currentPage.onResume();
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
    	this.showProgress = true;
        // paused is inherited from GtActivity. If no page exists yet, the scroller jumps to the
        // requested screen; otherwise the existing page gets onPause again.
        if (this.paused == true)
        {
            this.paused = false;
            if (this.currentPage == null)
            {
                // the screen the opener asks for (0 minute chart, 1 K-line, 2 price, 3 ticks)
                this.scroller.setCurrentScreen(getIntent().getIntExtra("screenid", 0));
            }
            else
            {
                this.currentPage.onPause();
            }
        }
        super.onResume();
    }
}
