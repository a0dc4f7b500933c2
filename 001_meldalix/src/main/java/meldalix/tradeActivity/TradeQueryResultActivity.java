/*
 * Shows one page at a time of a trade query result in a scrollable grid, and acts on a tapped row.
 * onCreate reads the query type, credentials, date range and extra parameters from the intent,
 * sets the title and builds the menus. The first query is sent when the window gains focus while
 * the paused flag is set. runQuery picks a CommandClient request by queryType, passing pageNo and
 * rowsPerPage, with this activity as listener. onResult checks the reply code, records header
 * column positions for some commands and posts the rows to resultHandler. Pull callbacks change
 * pageNo and query again, and showResultList builds or refreshes the grid in listPane.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.viewActivity.R;
import app.util.StringUtil;

import meldalix.control.list.movegrid.listeners.GridMarker;
import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.tradeActivity.QuoteTransfer.QuoteTransferBuySellActivity;
import meldalix.tradeActivity.fund.FundOptActivity;
import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;

public class TradeQueryResultActivity extends GtActivity implements MessageListener,
		ResponseListener, MoveListener, GridMarker
{
	/**
	 * End of the date range, read from the "to" extra and passed to the date-bounded requests
	 * (types 0 to 3, 15 and 16).
	 */
	private String toDate;
	int userType;
	String userName;
	String password;
	TradeQueryResultActivity activityRef;
	/**
	 * Read from the "index" extra; it selects the title in onCreate, the request in runQuery and
	 * the tap behaviour in onItemRelease.
	 */
	int queryType;
	/**
	 * Start of the date range, read from the "from" extra.
	 */
	private String fromDate;
	private final int defaultMode = 0;
	private final int altMode = 1;
	/**
	 * Page number, starting at 1; onPullPrevious never takes it below 1 and onPullNext raises it
	 * only while hasNextPage holds.
	 */
	int pageNo = 1;
	/**
	 * Set from request.ackFlag on each successful paged reply ("1" means more pages); onCreate
	 * resets it to false.
	 */
	boolean hasNextPage = true;
	/**
	 * Page size sent with every paged request; recomputed from the list height in
	 * onWindowFocusChanged and showResultList, and from the screen height in
	 * onConfigurationChanged.
	 */
	int rowsPerPage = 15;
	/**
	 * Full reply rows including the header at index 0, so grid position p maps to resultRows[p +
	 * 1]; assigned only for commands 4115, 4118, 4119 and 4137.
	 */
	String[][] resultRows;
	private String[] toolbarTitles;

	// Toolbar menu items
	GridView toolbarGrid;
	/**
	 * Paired by index with toolbarTitles when the toolbar adapter is built in onCreate.
	 */
	private int[] toolbarIcons = new int[] { R.drawable.home,
			R.drawable.zixuan, R.drawable.info, R.drawable.trade,
    		R.drawable.more };

	LinearLayout listPane;
	
	PopupWindow menuPopup;
	private ViewFlipper menuFlipper;
	private GridView menuGrid;
	private LinearLayout menuPage;

	/**
	 * Set only by the 4107 reply branch: true on success, false on failure.
	 */
	boolean resultShown = false;
	LinearLayout btnPane;
	/**
	 * A null grid makes the next showResultList build a new one; the pull handlers and the resize
	 * paths null it for that reason.
	 */
	SyncGridView resultGrid;
	CommandClient tradeService;
	/**
	 * Position of the last released row, without the header row.
	 */
	int selectedRow;
	int firstColumnWidth;
	/**
	 * Column positions in resultRows for the fields read on a tap, filled from header titles in
	 * onResult; slots stay -1 when allocated there and no title matches.
	 */
	int[] columnIndexes;
	
	/**
	 * Fund company and fund state are read only for query type 9 and sent with sendLastTrance.
	 */
	private String fundCompanyId = "";
	private int fundState = 0;
	
	/**
	 * Bank parameters are read only for query type 7 and sent with sendSettleQuery.
	 */
	private String bankId;
	private String bankCode;
	private String moneyType;

	
    private Handler messageHandler;
    
    /**
     * Posts the text as obj and the kind as arg1 to messageHandler; this class passes 0 for
     * informational text and -1 for errors.
     */
    private void showMessage(String msg, int type){
    	Message message = new Message();
    	message.obj = msg;
    	message.arg1 = type;
    	messageHandler.sendMessage(message);
    }

    /**
     * retryHandler receives what 0 from onError, refreshHandler what 1 from onCancel,
     * resultHandler the reply rows, and promptHideHandler a delayed what 0 that hides the button
     * pane.
     */
    private Handler retryHandler;
    private Handler refreshHandler; 
    private Handler resultHandler;
	private Handler promptHideHandler;
	/**
	 * Creates all five handlers, each bound to this activity, so they exist before any listener
	 * callback or onCreate step uses them.
	 */
	public TradeQueryResultActivity()
	{
		resultHandler = new QueryResultDataHandler(this);
		
		refreshHandler = new QueryResultMessageHandler(this);
		messageHandler = new QueryResultHandler(this);
		retryHandler = new QueryResultFailureHandler(this);
		promptHideHandler = new QueryResultHideProgressHandler(this);
	}

	/**
	 * Starts QuoteTransferBuySellActivity for one order row. The credentials come from
	 * TradeHomeActivity's static fields, not from this instance, and optIndex and title come from
	 * the caller.
	 */
	private void openTradeDetail(int optIndex,String title,String stkId,String seatNo,String appointNo)
	{
		Intent intent = new Intent();
		Bundle data = new Bundle();
		data.putInt("optIndex", optIndex);
		data.putInt("userType", TradeHomeActivity.userType);
		data.putString("userName", TradeHomeActivity.userName);
		data.putString("password", TradeHomeActivity.password);
		
		data.putString("stkID",stkId);
		data.putString("seatNo", seatNo);
		data.putString("appionNo",appointNo);
		data.putString("titleStr", title);
		
		intent.putExtras(data);
		intent.setClass(this, QuoteTransferBuySellActivity.class);
		startActivity(intent);  
	}

	/**
	 * Type 1 and type 0 each set a message; any other type shows a dialog with only the title and
	 * the two buttons.
	 */
	void showOrderResultDialog(int type)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResString(R.string.dialog_title));
		if (type == 1)
			builder.setMessage(getResString(R.string.TradeBuySellActivity_order_success));
		else if (type == 0)
			builder.setMessage(getResString(R.string.TradeBuySellActivity_order_success));
		builder.setPositiveButton(getResString(R.string.TradeBuySellActivity_btn_query),
				new ResultToQueryListener(this));
		builder.setNegativeButton(getResString(R.string.btn_cancel),
				new ResultCancelListener(this));
		builder.create().show();
	}

	/**
	 * Expects rows[0] to be the header row and at least that row to exist, since rows[0].length
	 * sizes the grid.
	 */
	void showResultList(String[][] rows)
	{
		if (resultGrid == null)
		{
			if (listPane.getChildCount() > 0)
				listPane.removeAllViews();
			// On first display the pane is cleared and a grid is built with one slot per reply row
			// and column, as tall as listPane.
			resultGrid = new SyncGridView(this, rows.length, rows[0].length,
					listPane.getHeight(), -1, firstColumnWidth, rows, this, this, 1,
					R.drawable.tradelistrowdiverbg,
					R.layout.trade_pull_to_refresh_header,
					R.layout.trade_pull_to_refresh_bottom);
			resultGrid.removeViews();
			int[] rowStyles = { AppConfig.mediumTextSize, -9934744, AppConfig.smallTextSize, -9934744 };
			resultGrid.setRowHeights(rowStyles);
			resultGrid.setTopStyle(-1, -6711144, AppConfig.titleSize, true, 1996496174);
			resultGrid.setFixedStyle(-1, -6711144, AppConfig.titleSize, true, 1996496174);
			resultGrid.setLeftStyle(-9934744, AppConfig.mediumTextSize, -1, new int[] {
					AppConfig.mediumTextSize, -9934744, AppConfig.smallTextSize, -9934744 });
			resultGrid.setBodyStyle(-9934744, (float) AppConfig.mediumTextSize, 0);
			// 按首列最长文字调整首列宽度
			Paint paint = new Paint();
			paint.setTextSize(AppConfig.mediumTextSize);
			// Starts from the grid's own fixed width, so the column only grows; the loop from 1
			// skips the header. For example, a fixed width of 120 and a widest first cell
			// measuring 150 gives 150.
			int columnWidth = resultGrid.getFixedWidth();
			for (int i = 1; i < rows.length; i++)
			{
				int textWidth = (int) paint.measureText(rows[i][0]);
				if (textWidth > columnWidth)
					columnWidth = textWidth;
			}
			resultGrid.setFixedWidth(columnWidth);
			resultGrid.buildViews();
			resultGrid.setBackgroundColor(Color.WHITE);
			// The pane's screen position is handed to the grid together with its width before it
			// is added to listPane.
			int[] location = new int[2];
			listPane.getLocationOnScreen(location);
			resultGrid.setScrollLocation(location);
			resultGrid.setViewWidth(listPane.getWidth());
			resultGrid.setViewWidth(listPane.getWidth());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, listPane.getHeight());
			resultGrid.setLayoutParams(params);
			listPane.addView(resultGrid);
		} else
		{
			resultGrid.setViewWidth(listPane.getWidth());
			resultGrid.setViewWidth(listPane.getWidth());
			resultGrid.setData(rows);
		}
		resultGrid.setSelectedColor(-402010);
		resultGrid.setSelectedColor(Color.WHITE);
		// Lets the grid know whether pulling up or down can load another page.
		resultGrid.setPageState(pageNo, hasNextPage);
		// Body cells are indexed from 0 without the header, hence i - 1.
		for (int i = 1; i < rows.length; i++)
		{
			String[] row = rows[i];
			for (int j = 0; j < row.length; j++)
				resultGrid.setBodyCellColor(i - 1, j, -9934744);
		}
		// 可见行数变化时重新查询
		short visibleRows = (short) (listPane.getHeight() / 70 * 2);
		if (visibleRows != rowsPerPage)
		{
			rowsPerPage = visibleRows;
			if (resultGrid != null)
			{
				resultGrid.removeViews();
				resultGrid = null;
			}
			runQuery(queryType);
		}
	}

	/**
	 * Confirm goes to QueryResultRefreshClickListener and cancel to ResultDismissListener; used
	 * for row details in onItemRelease.
	 */
	private void showAlert(String title, String msg)
	{
		new AlertDialog.Builder(this).setTitle(title)
				.setMessage(msg).setPositiveButton(getResString(R.string.btn_confirm),
						new QueryResultRefreshClickListener(this))
				.setNegativeButton(getResString(R.string.btn_cancel),
						new ResultDismissListener(this)).show();
	}
	
	/**
	 * Sends one request per query type, always with this activity as the response listener. Type 4
	 * sends no paging values. Types 10, 11, 13 and 14 share sendRefund. Types 12 and 15 both use
	 * sendExchange, with flag 1 and null dates, or flag 0 and the date range. Type 17 and any
	 * unlisted type send nothing.
	 */
	private void runQuery(int type)
	{
		switch (type)
        {
        case 0:
        	tradeService.sendBalanceQuery(userType, userName, password,
                    fromDate, toDate, pageNo, rowsPerPage, this);
            break;
            
        case 1:
        	tradeService.sendReceipt(userType, userName,
                    password, fromDate, toDate, pageNo, rowsPerPage, this);
            break;
            
	        case 2:
	        	tradeService.sendNoticeExt(userType, userName,
	                    password, fromDate, toDate, pageNo, rowsPerPage, this);
	        	break;
	        	
	        case 3:
	        	tradeService.sendReceiptExt(userType, userName,
	                    password, fromDate, toDate, pageNo, rowsPerPage, this);
	        	break;
	        	
	        case 4:
	        	tradeService.sendInquiry(userType, userName, password,
	                    this);
	        	break;
	        	
	        case 5:
	        	tradeService.sendOrder(userType, userName, password,
	                    pageNo, rowsPerPage, this);
	        	break;
	        	
	        case 6:
	        	tradeService.sendCommand21(userType, userName,
	                    password, pageNo, rowsPerPage, this);
	        	break;
	        	
	        case 7:
	        	tradeService.sendSettleQuery(userType, userName, password,
	        			bankId, bankCode, moneyType,
	                    pageNo, rowsPerPage, this);
	        	break;
	        	
	        case 8:
	        	tradeService.sendPrepay(userType, userName,
	                    password, pageNo, rowsPerPage, this);
	        	break;
	        	
	        case 9:
	        	tradeService.sendLastTrance(userType, userName, password, 
	        			fundCompanyId, fundState, "", pageNo, rowsPerPage, this);
	        	break;
                
        
        case 10:
        case 11:
        case 13:
        case 14:
        	tradeService.sendRefund(userType, userName,
                    password, pageNo, rowsPerPage, this);
        	break;
        	
        case 12:
        	tradeService.sendExchange(userType, userName, password,
        			1, null, null, pageNo, rowsPerPage, this);
        	break;
        	
        case 15:
        	tradeService.sendExchange(userType, userName, password,
        			0, fromDate, toDate, pageNo, rowsPerPage,
                    this);
        	break;
        	
        case 16:
        	tradeService.sendCredit(userType, userName,
                    password, fromDate, toDate, pageNo, rowsPerPage, this);
        	break;
        case 18:
        	tradeService.sendInfoQuery(userType, userName,
        			password, pageNo, rowsPerPage, this);
        	break;
        default:
        	break;
        }
	}

	/*
	 * 获取数据回调方法
	 */
	@Override
	public final void onResult(LoginPacket request,
			ReplyData response)
	{

		// Replies that arrive while paused are dropped; onWindowFocusChanged queries again when
		// focus returns.
		if (paused)
			return;

		String[] titles = getResStringArray(R.array.TradeQueryResultActivity_queryresult_titles);

		// The branch is chosen by the client's current command type, not by anything in the
		// request.
		int command = tradeService.getCommandType();

		String code = null;
		String msg = null;
		String[][] rows = null;
		if (response != null)
        {
            code = response.code;
            msg = response.text;
            rows = response.rows;
            // Without table rows the message text is split on NUL into a single row; a row with
            // fewer than two fields is treated as no rows.
            if (rows == null)
            {
                rows = new String[][] { StringUtil.splitString(msg, "\0") };
                if (rows[0] != null && rows[0].length < 2)
                    rows = null;
            }
        }

		switch (command)
        {
        // On success all cells are joined into one string and shown as type 0, or titles[13] is
        // shown when there are no rows; on failure the server text is shown as type -1.
        case 4107:
            hideProgress();
            if (code.equals("0000") || code.equals("0000"))
            {
                resultShown = true;
                if (rows != null)
                {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < rows.length; i++)
                    {
                        String[] row = rows[i];
                        for (int j = 0; j < row.length; j++)
                            buffer.append(row[j]);
                    }
                    showMessage(buffer.toString(), 0);
                } else
                    showMessage(titles[13], 0);
            } else
            {
                resultShown = false;
                showMessage(msg, -1);
            }
            break;
            
        // Plain paged results: on success the rows are posted to resultHandler and the next-page
        // flag is taken from request.ackFlag; otherwise the server text is shown as an error.
        case 4098:
        case 4099:
        case 4100:
        case 4101:
        case 4102:
        case 4128:
        case 4106:
        
        case 4113:
        
		if (code.equals("0000"))
        {
            hideProgress();
            try
            {   
            	Message message = new Message();
            	message.obj = rows;
                resultHandler.sendMessage(message);    
            }catch(Exception e)
            	{
            		e.printStackTrace();
            	}


            if (request.ackFlag.equals("1"))
                this.hasNextPage = true;
            else
                this.hasNextPage = false;
        } else
        {
            showMessage(msg, -1);
        }

        break;
		// Same as the group above, except that for 4115, 4118, 4119 and 4137 the rows are kept and
		// the header's column positions are recorded for onItemRelease; 4120 and 4160 only post
		// the rows.
		case 4115:
		case 4118:
		case 4119:
		case 4120:
		case 4137:
		case 4160:
		
			if (code.equals("0000"))
	        {
	            hideProgress();
	            String[] row;
	            try{
					if (command == 4115)
					{
						// Allocated only when null, so arrays preallocated in onCreate keep
						// whatever they hold for columns whose title is absent.
						if (columnIndexes == null)
		                {
		                    columnIndexes = new int[4];
		                    columnIndexes[0] = -1;
		                    columnIndexes[1] = -1;
		                    columnIndexes[2] = -1;
		                    columnIndexes[3] = -1;
		                }
		                resultRows = rows;
		                row = resultRows[0];// 获取标题行数据
						for (int i = 0; i < row.length; i++)
	                    {
	                        // Each trimmed header cell fills at most one slot, the first title it
	                        // equals in this chain; a later cell with the same title overwrites
	                        // the earlier position.
	                        if (row[i].trim().equals(titles[0]))
	                            columnIndexes[0] = i;
	                        else if (row[i].trim().equals(titles[1]))
	                            columnIndexes[1] = i;
	                        else if (row[i].trim().equals(titles[2]))
	                            columnIndexes[2] = i;
	                        else if (row[i].trim().equals(titles[3]))
	                            columnIndexes[3] = i;
	                    }
						
					}else if (command == 4118)
		            {
		                resultRows = rows;
		                if (columnIndexes == null)
		                {
		                    columnIndexes = new int[5];
		                    columnIndexes[0] = -1;
		                    columnIndexes[1] = -1;
		                    columnIndexes[2] = -1;
		                    columnIndexes[3] = -1;
		                    columnIndexes[4] = -1;
		                }
		                row = resultRows[0];
		                for (int i = 0; i < row.length; i++)
		                {
		                    // Maps titles 0, 4, 2, 5 and 6 into slots 0 to 4.
		                    if (row[i].trim().equals(titles[0]))
		                        columnIndexes[0] = i;
		                    else if (row[i].trim().equals(titles[4]))
		                        columnIndexes[1] = i;
		                    else if (row[i].trim().equals(titles[2]))
		                        columnIndexes[2] = i;
		                    else if (row[i].trim().equals(titles[5]))
		                        columnIndexes[3] = i;
		                    else if (row[i].trim().equals(titles[6]))
		                        columnIndexes[4] = i;
		                }
		            } else if (command == 4119)
		            {
		                resultRows = rows;
		                if (columnIndexes == null)
		                {
		                    columnIndexes = new int[5];
		                    columnIndexes[0] = -1;
		                    columnIndexes[1] = -1;
		                    columnIndexes[2] = -1;
		                    columnIndexes[3] = -1;
		                    columnIndexes[4] = -1;
		                }
		                row = resultRows[0];
		                for (int i = 0; i < row.length; i++)
		                {
		                    // Maps titles 0, 4, 2, 7 and 8 into slots 0 to 4.
		                    if (row[i].trim().equals(titles[0]))
		                        columnIndexes[0] = i;
		                    else if (row[i].trim().equals(titles[4]))
		                        columnIndexes[1] = i;
		                    else if (row[i].trim().equals(titles[2]))
		                        columnIndexes[2] = i;
		                    else if (row[i].trim().equals(titles[7]))
		                        columnIndexes[3] = i;
		                    else if (row[i].trim().equals(titles[8]))
		                        columnIndexes[4] = i;
		                }
		            }else if (command == 4137)
		            {
		                resultRows = rows;
		                if (columnIndexes == null)
		                {
		                    columnIndexes = new int[4];
		                    columnIndexes[0] = -1;
		                    columnIndexes[1] = -1;
		                    columnIndexes[2] = -1;
		                    columnIndexes[3] = -1;
		                }
		                row = resultRows[0];
		                for (int i = 0; i < row.length; i++)
		                {
		                    // Uses titles 9 to 12 for slots 0 to 3.
		                    if (row[i].trim().equals(titles[9]))
		                        columnIndexes[0] = i;
		                    else if (row[i].trim().equals(titles[10]))
		                        columnIndexes[1] = i;
		                    else if (row[i].trim().equals(titles[11]))
		                        columnIndexes[2] = i;
		                    else if (row[i].trim().equals(titles[12]))
		                        columnIndexes[3] = i;
		                }
		            }
		            // Rows are posted even when no header title matched; the grid still shows
		            // them.
		            try{
		            	Message message = new Message();
		            	message.obj = rows;
		            	resultHandler.sendMessage(message);
		            }catch(Exception e)
		        	{
		        		e.printStackTrace();
		        	}
	            }catch(Exception e)
	            	{
	            		// Any exception while mapping, for example null rows, shows titles[13] as
	            		// an error, but the page flag below is still updated.
	            		e.printStackTrace();
	            		showMessage(titles[13], -1);
	            	}

	            

	            // Only the exact string "1" means another page exists.
	            if (request.ackFlag.equals("1"))
	                this.hasNextPage = true;
	            else
	                this.hasNextPage = false;
	        } else
	        {
	        	showMessage(msg, -1);
	        }

	        break;
		}
	}

	@Override
	public final void showErrorDialog(String msg)
	{

		// Shows the text with a single confirm button handled by QueryResultConfirmClickListener.
		hideProgress();
		String title = getResString(R.string.dialog_title);
		new AlertDialog.Builder(this).setTitle(title)
				.setMessage(msg).setPositiveButton(getResString(R.string.btn_confirm),
						new QueryResultConfirmClickListener(this)).show();
	}

	@Override
	public final void onClose()
	{
		hideProgress();
	}

	@Override
	public final void onMessage(int type, Object obj)
	{
	}

	@Override
	public final void onCancel()
	{
		// After hiding progress, refreshHandler gets what 1 on cancel.
		hideProgress();
		refreshHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onError()
	{
		// After hiding progress, retryHandler gets what 0 on error.
		hideProgress();
		retryHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onPullNext()
	{
		// Nulling the grid makes the reply for the new page build a fresh grid.
		if (hasNextPage)
        {
            resultGrid = null;
            pageNo++;
            runQuery(queryType);
        } else
            Toast.makeText(this, getResString(R.string.list_final_page), 2000).show();
	}

	@Override
	public final void onPullPrevious()
	{
		// At page 1 a toast is shown instead of a request.
		if (pageNo > 1)
        {
            resultGrid = null;
            pageNo--;
            runQuery(queryType);
        } else
            Toast.makeText(this, getResString(R.string.list_frist_page), 2000).show();
	}

	@Override
	public final void onItemRelease(int position)
	{
		// position counts data rows only, so each lookup into resultRows below adds 1 for the
		// header.
		selectedRow = Integer.valueOf(position);

		String[] prompts = getResStringArray(R.array.TradeQueryResultActivity_prompt_messages);
		
		switch(queryType)
 		{
     	// For order rows the buy, sell and stock buttons are shown and bound to this position,
     	// replacing the listeners from any earlier tap.
     	case 5:
     		
     		// Cancels any pending hide so the 3000 ms window restarts on every tap.
     		promptHideHandler.removeMessages(0);
     		btnPane.setVisibility(View.VISIBLE);
     		View btnBuy = btnPane.findViewById(R.id.btnBuy);
     		btnBuy.setOnClickListener(new ResultBuyClickListener(this,
     				prompts, position));
     		View btnSell = btnPane.findViewById(R.id.btnSell);
     		btnSell.setOnClickListener(new ResultSellClickListener(this,
                     prompts, position));
     		View btnMin = btnPane.findViewById(R.id.btnMin);
     		btnMin.setOnClickListener(new ResultStockClickListener(this,position,prompts));
     		promptHideHandler.sendEmptyMessageDelayed(0, 3000);
     		break;
     		
     	// Builds a detail text from the left cell and four cells looked up by column title
     	// (prompts 1, 3, 5 and 7), labelled by prompts 0, 2, 4, 6 and 8; a missing cell shows
     	// "***".
     	case 6:
     		StringBuffer msg = new StringBuffer();
     		String code = resultGrid.getLeftCell(position);
         	if (code == null)
                 code = "***";
             msg.append(prompts[0] + code + "\n");
             code = resultGrid.getCell(prompts[1], position);
             if (code == null)
                 code = "***";
             msg.append(prompts[2] + code + "\n");

             code = resultGrid.getCell(prompts[3], position);
             if (code == null)
                 code = "***";
             msg.append(prompts[4] + code + "\n");

             code = resultGrid.getCell(prompts[5], position);
             if (code == null)
                 code = "***";
             msg.append(prompts[6] + code + "\n");

             code = resultGrid.getCell(prompts[7], position);
             if (code == null)
                 code = "***";
             msg.append(prompts[8] + code + "\n");
             
              showAlert(prompts[9], msg.toString());
     		break;
        // The direction text in entrustBS is matched against prompt fragments 15 to 24 to choose
        // opt index 5 or 4 and the screen title; text matching none opens nothing. Any exception,
        // such as an unset column index, shows prompts[25].
        case 8:
            try
            {
                String[] row = resultRows[selectedRow + 1];
                String stkID = row[columnIndexes[0]];
                String entrustBS = row[columnIndexes[1]];
                String seatNo = row[columnIndexes[2]];
                String appionNo = row[columnIndexes[3]];

                if (entrustBS != null)
                {
                	if(entrustBS.indexOf(prompts[15]) != -1)
                	{	
                        if(entrustBS.indexOf(prompts[16]) != -1)
                        {   
                        	openTradeDetail(5, prompts[17], stkID, seatNo, appionNo);
                        }else if(entrustBS.indexOf(prompts[18]) != -1)
                        {
                        	openTradeDetail(4, prompts[19], stkID, seatNo, appionNo);
                        }
                	}else if(entrustBS.indexOf(prompts[20]) != -1)
                	{
                		if(entrustBS.indexOf(prompts[21]) != -1)
                        {
                        	openTradeDetail(4, prompts[22], stkID, seatNo, appionNo);
                        }else if(entrustBS.indexOf(prompts[23]) != -1)
                        {
                        	openTradeDetail(5, prompts[24], stkID, seatNo, appionNo);
                        }
                	}
                }
            } catch (Exception e)
            {
                showMessage(prompts[25], -1);
            }
            break;
        // Uses slots 0, 2 and 3 of columnIndexes, which onCreate allocates for this type.
        case 9:
        	try
            {
                String[] row = resultRows[selectedRow+1];
                String stockCode = row[columnIndexes[0]];
                String seatNo = row[columnIndexes[2]];
                String appionNo = row[columnIndexes[3]];
                
                // Hands the chosen row back to FundOptActivity.current and closes this screen.
                // columnIndexes[1] is not used for this type.
                FundOptActivity.current.setFundSelection(stockCode,seatNo,appionNo);

				finish();
				
            }catch(Exception e)
            {
                e.printStackTrace();  
            }
        	break;
         // Passes all five mapped columns to FundOptActivity.current and closes; exceptions are
         // only printed.
         case 10:
     	case 11:
     	case 13:
    		try
    		{
 			 String[] row  = resultRows[selectedRow+1];
 			 
 			 String sCompany = row[columnIndexes[0]];
 			 String numStock = row[columnIndexes[1]];
 			 String seatNo = row[columnIndexes[2]];
 			 String appionNo = row[columnIndexes[3]];
 			 String Code = row[columnIndexes[4]];
 			 FundOptActivity.current.setFundDetail(sCompany, numStock, seatNo, appionNo, Code); 
 			 
 			 finish();
 			}catch(Exception e)
 			{
 				e.printStackTrace();
 			}
     		break;
     		
        // Unlike the other row cases this one has no exception handling; it reads three mapped
        // columns and shows them with prompts 26 to 29 under title prompts[30].
        case 12:
            String[] row = resultRows[selectedRow + 1];
            String seatNo = row[columnIndexes[2]];
            String appionNo = row[columnIndexes[3]];
            String telNo = row[columnIndexes[4]];
            StringBuffer buffer = new StringBuffer();
            buffer.append(prompts[26]);
            buffer.append(prompts[27] + seatNo + "\n");
            buffer.append(prompts[28] + telNo + "\n");
            buffer.append(prompts[29] + appionNo + "\n");

            showAlert(prompts[30], buffer.toString());
            break;
		}
	}

	/**
	 * Forces the title bar height to 30 pixels.
	 */
	@Override
	protected final void onRefresh()
	{
		LinearLayout titleBar = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lpParams = titleBar.getLayoutParams();
		lpParams.height = 30;
		titleBar.setLayoutParams(lpParams);
	}

	@Override
	final public void onOrderChanged()
	{
	}

	@Override
  	public void onConfigurationChanged(Configuration newConfig)
  	{
  		 super.onConfigurationChanged(newConfig);
  		 Display disp = getWindow().getWindowManager().getDefaultDisplay();
  		 int winWidth = disp.getWidth();
  		 int winHeight = disp.getHeight();
  		 // Only a real change of display size re-queries; an unchanged size returns early.
  		 if(winWidth == screenWidth && winHeight == screenHeight)
  			 return;
  		 screenWidth = winWidth;
  		 screenHeight = winHeight;
  		 if(listPane.getChildCount() > 0 ) listPane.removeAllViews();
  		 if(resultGrid != null)
  		 {
  			 resultGrid.removeViews();
  			 resultGrid = null;
  		 }
  		 // For example, a screen 800 high gives (800 - 100) / 70 = 10 rows.
  		 rowsPerPage = (short) ((screenHeight-100) / 70);
  		 showProgress();
  		 runQuery(queryType);
  	}

	@Override
	final public void onItemClick(int position)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// After super.onCreate, the layout is set before any view lookup below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_queryresult_layout);

		// Starting width for the grid's first column; showResultList may widen it.
		firstColumnWidth = (int) this.getResources().getDimension(R.dimen.LIST_FIRST_COLUMN_WIDTH);
		this.toolbarTitles = GtActivity.getResStringArray(R.array.toolbar_menus);
		this.listPane = (LinearLayout) findViewById(R.id.listpane);
		this.btnPane = (LinearLayout) findViewById(R.id.btn_pane);
		
		this.activityRef = this;

		// Uses the shared client from AppConfig for every request sent from this screen.
		tradeService = AppConfig.marketData;
		hasNextPage = false;
		resultShown = false;
		pageNo = 1;
		// On HVGA screens an empty message goes to the inherited handler.
		if (AppConfig.screenType.equals("HVGA"))
		{
            Message msg = new Message();
            handler.sendMessage(msg);
		}

		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);

		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);

		// The extras must be present: query type, user type and credentials are read without a
		// check.
		Bundle myBundle = getIntent().getExtras();

		queryType = myBundle.getInt("index");
		userType = myBundle.getInt("userType");
		userName = myBundle.getString("userName");
		password = myBundle.getString("password");
		String title = null;
		String[] titles = getResStringArray(R.array.TradeQueryResultActivity_titles);
		// Picks the title from the titles array; types 0 to 7 use index queryType + 1, the rest
		// use the indexes listed.
		switch (queryType)
		{
		case 0:
			title = titles[1];
			break;
		case 1:
			title = titles[2];
			break;
		case 2:
			title = titles[3];
			break;
		case 3:
			title = titles[4];
			break;
		case 4:
			title = titles[5];
			break;
		case 5:
			title = titles[6];
			break;
		case 6:
			title = titles[7];
			break;
		case 7:
			title = titles[8];
			bankId = myBundle.getString("bankID");
			bankCode = myBundle.getString("bankCode");
			moneyType = myBundle.getString("moneyType");
			break;
		case 8:
			title = titles[19];
			break;
		case 9:
			title = titles[9];
			// Fund state 4 switches to the alternate title. The array is preallocated with zeros,
			// so the -1 reset in onResult is skipped.
			fundState = myBundle.getInt("nFundStae");
			if (fundState == 4){
				title = titles[10];
			}
			fundCompanyId = myBundle.getString("sFundCompanyID");
			// Preallocated with zeros, unlike the -1 filling done in onResult.
			columnIndexes = new int[4];
			break;
		case 10:
		case 11:
		case 13:
			title = titles[11];
			if (queryType == 11){
				title = titles[12];
			} else if (queryType == 13){
				title = titles[13];
			}
			// Five slots, matching the five columns read for these types in onItemRelease.
			columnIndexes = new int[5];
			break;
		case 12:
			title = titles[14];
			columnIndexes = new int[5];
			break;
		case 14:
			title = titles[15];
			break;

		case 15:
			title = titles[16];
			break;
		case 16:
			title = titles[17];
			break;
		case 17:
			title = titles[0];
			break;
		case 18:
			title = titles[18];
			break;
		default:
			break;
		}
		fromDate = myBundle.getString("from");
		toDate = myBundle.getString("to");

		titleView = (TextView) this.findViewById(R.id.TitleText);
		titleView.setText(title);

		// The options popup holds a ViewFlipper with a single page containing a four-column grid
		// of four items.
		this.menuFlipper = new ViewFlipper(this);
		
		this.menuPage = new LinearLayout(this);
		this.menuPage.setOrientation(LinearLayout.VERTICAL);

		this.menuGrid = new GridView(this);
		this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
		this.menuGrid.setNumColumns(4);
		this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.menuGrid.setVerticalSpacing(10);
		this.menuGrid.setHorizontalSpacing(10);
		this.menuGrid.setPadding(10, 10, 10, 10);
		this.menuGrid.setGravity(Gravity.CENTER);
		this.menuGrid.setAdapter(createMenuAdapter(GtActivity.getResStringArray
				(R.array.Trade2BankActivity_GridView_menus), new int[] {
				R.drawable.zhanghuzhenduan, R.drawable.service_center,
				R.drawable.my_space, R.drawable.zonghexuangu }));
		this.menuGrid.setOnItemClickListener(new QueryResultMenuItemClickListener(this));

		this.menuPage.addView(this.menuGrid);
		this.menuFlipper.addView(this.menuPage);

		this.menuFlipper.setFlipInterval(60 * 1000);

		// Focusable so the popup receives touches and key events while shown.
		this.menuPopup = new PopupWindow(this.menuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.menuPopup.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.menu_bg));
		this.menuPopup.setFocusable(true);
		this.menuPopup.update();

		// The bottom toolbar lays out its five titles and icons in one row of five columns.
		this.toolbarGrid = (GridView) this.findViewById(R.id.GridView_toolbar);
		this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		this.toolbarGrid.setNumColumns(5);
		this.toolbarGrid.setGravity(Gravity.CENTER);
		this.toolbarGrid.setHorizontalSpacing(5);
		this.toolbarGrid.setAdapter(createMenuAdapter(this.toolbarTitles,
				this.toolbarIcons));
		this.toolbarGrid.setOnItemClickListener(new QueryResultToolbarItemClickListener(this));

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Queries only when focus is gained while the paused flag is set; clearing the flag keeps
		// later focus changes from querying again.
		if (!hasFocus || !this.paused)
			return;

		this.paused = false;
		showProgress = true;
		// For example, a pane 630 high gives 630 / 70 = 9, times 2 = 18 rows per page.
		rowsPerPage = (short) ((this.listPane.getHeight()/70)*2);
		showProgress();
		runQuery(this.queryType);

	}
}
