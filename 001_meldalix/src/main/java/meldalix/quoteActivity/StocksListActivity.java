/*
 * Shows a paged, sortable quote table in an Android screen, with the kind of list chosen by
 * listType. The kinds are the user's own stock list, market and block ranges, futures and index
 * quotes from QuoteDataEngine, and fund, index and exchange-rate pages fetched as XML through
 * RequestSender. Engine requests carry an orderId that onResult checks, while HTTP lists reply
 * through helper callback classes. Replies reach the UI thread through Handler messages, and
 * refresh or renderFundGrid draws them into a SyncGridView inside listPane. Paging and header taps
 * change pageIndex, sortColumn and sortDescending, discard the grid and request again. The same
 * screen uploads and downloads the stock list to sync servers, tracking the flow in
 * pendingOperation and its stage in secPage.
 */
package meldalix.quoteActivity;

import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;
import app.baseclass.SymbolInfo;

import meldalix.control.ToolsBar;
import meldalix.control.list.movegrid.listeners.GridMarker;
import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.fundActivity.PageXmlParser;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;

import app.quote.EntryGroup;
import app.quote.TagRecord;

import h.RecordStore;

import app.util.ByteUtil;
import app.util.ColorUtil;
import app.util.StringUtil;
import app.util.TextUtil;
import app.util.ValueFormat;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Receives toolbar messages, engine results and errors, HTTP replies, grid taps and pull-to-page
 * gestures, and draws each result into the one grid held in the grid field. Static helpers such as
 * showListData or sendSaveStockRequest let the helper handler and listener classes reach the
 * private state.
 */
public class StocksListActivity extends GtActivity implements MessageListener,
		ResultCallback, NetworkCallback, MoveListener, GridMarker {

	/**
	 * Set to the most recently created instance in onCreate.
	 */
	private static StocksListActivity currentInstance = null;
	/**
	 * Id of the engine request whose result is wanted. onResult discards any result with another
	 * id, and setting it to -1 before an HTTP request makes every earlier engine reply stale.
	 */
	short orderId;
	PopupWindow menuPopup;
	private ViewFlipper menuFlipper;
	private GridView menuGrid;
	private LinearLayout menuContainer;
	private String[] toolbarMenuNames;
	private String[] currentMenuNames;
	private int[] currentMenuIcons;
	private String[] zixuanMenuNames;
	GridView toolbarGrid;
	private String[] listTitlesIF;
	private String[] listTitlesFuture;
	private int firstColumnWidth;
	/**
	 * Color code for each cell of the table built by refresh, with the same shape as its content.
	 * Row 0 holds the titles, and -1 marks a cell with no up/down comparison. It is only rebuilt
	 * when data is present.
	 */
	private int[][] numArr;
	private String[] blockMenuNames;
	private SQLiteDatabase db;
	SyncGridView grid;
	LinearLayout listPane;
	/**
	 * Base URL for list and fund requests. onPullNext and onPullPrevious replace it with url1 or
	 * url2 before asking for a neighbouring page.
	 */
	String url;
	String url1;
	/**
	 * Request body for the next page, cut from the nextpage URL by setNextPage. It stays null when
	 * the server gave no next page.
	 */
	byte[] nextParams;
	private String url2;
	private byte[] prevParams;
	/**
	 * Selects what paging reloads for listType 9: 0 calls requestIndexList, and any other value
	 * calls requestFutureList.
	 */
	int futureSubType;
	String futureUrl;
	ListView futureTypeList;
	String phoneTab;
	private String[] toolbarTitles;
	private String titleStr;
	private String[] listTitles;
	private String[] listTitlesPlate;
	ToolsBar toolsBar;
	EntryGroup listData;
	PageXmlParser xmlParse;
	String[] marketName;
	String[] fundMarket;
	String[] futureMarket;
	String[] tempValue;

	/**
	 * The listType used by the last request sent through loadCurrentList or sendFundRequest.
	 */
	private int previousKind = 0;
	private final byte initialSortFlag = 2;
	/**
	 * The range list (3, 4 or 5) that was open when a row was opened as a block (listType 100).
	 * The back key returns to it.
	 */
	int savedKind = -1;
	/**
	 * Field code sent to the engine as the sort key. It also picks the field for the local sort of
	 * the user's list in refresh, and resetSortState sets it to -1 for that list.
	 */
	private short sortColumn = 34;
	/**
	 * One-based header column last tapped, or -1 when no column is chosen. It drives the local
	 * sort and the sort arrow drawn by refresh.
	 */
	private int selectedColumn = -1;
	/**
	 * 0 means descending, both for the local sort (see refresh) and for the flag passed to the
	 * engine. onItemClick toggles it between 0 and 1.
	 */
	private byte sortDescending = 0;
	/**
	 * Rows requested per page. refresh, renderFundGrid and onWindowFocusChanged recompute it from
	 * the pane height, and a change forces a reload.
	 */
	short pageSize = 15;
	int pageIndex = 0;
	/**
	 * Number of pages, with -1 meaning not known yet. The pull handlers compare pageIndex against
	 * it.
	 */
	int pageCount = 0;
	private boolean needsRefresh = false;
	/**
	 * Picks the message shown by onResult, onResponse, onError and onTimeout for a pending sync
	 * request.
	 */
	int pendingOperation = 0;
	/**
	 * True once a header tap on the user's list found stocks. refresh sorts locally only while it
	 * is set, and switching to list 0 clears it.
	 */
	private boolean optionalLoaded = false;

	long moduleId = 1101L;
	private final long appId = 1813L;
	private int[] toolbarIcons = new int[] { R.drawable.home,
			R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.more };
	private int columns = 4;
	private final int[] menuIcons1 = new int[] { R.drawable.manager,
			R.drawable.upload, R.drawable.download,
			R.drawable.zonghexuangu, R.drawable.zhanghuzhenduan,
			R.drawable.service_center, R.drawable.my_space,
			R.drawable.set };
	private final int[] menuIcons2 = new int[] { R.drawable.zhanghuzhenduan,
			R.drawable.service_center, R.drawable.my_space,
			R.drawable.zonghexuangu, R.drawable.set };
	Object[][] selectStock = null;
	/**
	 * Current list kind. 0 is the user's list, 1 and 101 are engine lists, 2, 6, 7 and 100 are
	 * quotes by code, 3 to 5 are ranges, 8 is the fund list, 9 is futures, and 10 and 11 are the
	 * index and exchange-rate lists.
	 */
	int listType = 0;
	/**
	 * listType before the last toolbar change. onWindowFocusChanged restores it if a choice dialog
	 * closed without a selection.
	 */
	int tempListType = listType;
	/**
	 * False while a choice dialog opened from onMessage waits for the user.
	 */
	boolean selectionMade = true;
	/**
	 * Code sent with quote requests for lists 2, 6, 7, 100 and futures. onItemRelease sets it from
	 * a tapped range row.
	 */
	long currentCode = 0L;
	private int requestID = -1;
	String[] market = new String[] { "shangzheng", "shenzheng", "open",
			"close", "lof", "etf" };
	/**
	 * Values of listVariant. In refresh they choose the title array and the column layout: 0 for
	 * stocks, 1 for ranges, 2 for the index set and 3 for futures.
	 */
	private final int modeNormal = 0;
	private final int modeSelectMarket = 1;
	private final int modeSelectFund = 2;
	private final int modeSelectFuture = 3;
	private int listVariant = 0;
	/**
	 * Fields asked of the engine for the user's list and for quote-by-code lists.
	 */
	private final short[] ALL_FIELD_CODES = new short[] { 0, 4, 5, 6, 7, 8, 9,
			10, 40, 41, 37, 33, 34, 35, 38, 41, 11 };
	Handler uiHandler = new StocksListShowHandler(this);
	/**
	 * Receives message objects holding user-facing text: sync results and upload or download
	 * failures.
	 */
	private Handler handler2 = new StocksListToastHandler(this);
	/**
	 * Receives the error text passed to onError(String).
	 */
	private Handler errorHandler = new StocksListErrorHandler(this);
	Handler unusedHandler = new StocksListFutureHandler(this);
	private boolean operationPending = false;
	// Draws listData once a reply is in (the show handler); the upload's stages go to uploadHandler.
	Handler refreshHandler = new StocksListShowHandler(this);
	/**
	 * Text from the first upload reply, held until the last stage shows it.
	 */
	private String tipsStr = "";
	/**
	 * Receives an empty message when a request fails outside an upload or download.
	 */
	private Handler netError = new NetworkFaultHandler(this);
	// field codes shown in each column, per list variant
	private short[] stockColumnFields = new short[] { 34, 8, 34, 35, 9, 11, 5,
			4, 10, 6, 7, 40, 37, 41, 33, 38 };
	private short[] plateColumnFields = new short[] { 34, 8, 34, 35, 9, 11, 5,
			4, 10, 6, 7, 40, 41, 33 };
	private short[] indexColumnFields = new short[] { 34, 8, 34, 35, 704, 10,
			9, 701, 706, 707, 11, 703, 702 };
	private short[] futureColumnFields = new short[] { 34, 8, 34, 35, 10, 9,
			11, 13, 12, 15, 14, 701, 706, 707, 703, 702 };
	Handler pageHandler = new StocksListDataHandler(this);
	/**
	 * Upload reply stage in onResponse: 0, 1 or 2.
	 */
	int secPage = 0;
	// phase 1 posts the device info, phase 2 saves the list under the user id
	private Handler uploadHandler = new StocksListRefreshHandler(this);

	/**
	 * Asks the mobile sync server for the saved stock list. The phoneTab bytes are padded, then
	 * byte 1 and "load" follow. The reply arrives in onResponse, which reads it as a download when
	 * pendingOperation is 2.
	 */
	static void sendLoadStockRequest(StocksListActivity activity) {
		byte[] data = ByteUtil.concatBytes(new byte[0],
				StringUtil.toBytes(activity.phoneTab));
		// pad the account field to 16 bytes
		int length = data.length;
		// An 11-byte account gets 5 zero bytes. An account of 16 bytes or more gets none and is
		// not cut short.
		int padding = length < 16 ? 16 - length : 0;
		for (int i = 0; i < padding; i++) {
			data = ByteUtil.appendByte(data, (byte) 0);
		}
		activity.sendRequestWithUrl(
				ByteUtil.concatBytes(ByteUtil.appendByte(data, (byte) 1),
						StringUtil.toBytes("load")), AppConfig.mobileSyncUrl);
	}

	/**
	 * Records the page count and splits the server's previous and next page URLs at the index
	 * StringUtil.indexAfter gives for '?'. The text from that index on becomes the POST body
	 * bytes, and the text before index - 1 becomes the URL. A null or empty URL leaves both of its
	 * fields null.
	 */
	private void setNextPage(int count, String prevUrl, String nextUrl) {
		pageCount = count;
		url1 = nextUrl;
		nextParams = null;
		url1 = null;
		if (nextUrl != null && nextUrl.length() > 0) {
			int index = StringUtil.indexAfter(nextUrl, "?");
			nextParams = nextUrl.substring(index).getBytes();
			url1 = nextUrl.substring(0, index - 1);
		}
		prevParams = null;
		url2 = null;
		if (prevUrl != null && prevUrl.length() > 0) {
			int index = StringUtil.indexAfter(prevUrl, "?");
			prevParams = prevUrl.substring(index).getBytes();
			url2 = prevUrl.substring(0, index - 1);
		}
	}

	/**
	 * Turns an engine reply into the grid. It may sort the user's list locally, then builds the
	 * title row and one text row per record with a parallel color table. It creates the grid on
	 * first use or refills it, and sets page markers and row colors. Last, it checks that pageSize
	 * still fits the pane and reloads when it does not. It is synchronized with the other grid
	 * builders because replies arrive from handler and helper threads.
	 */
	private synchronized void refresh(EntryGroup data) {
		this.listData = data;
		// optional stocks are sorted locally by the selected column
		if (listType == 0 && optionalLoaded) {
			short column = sortColumn;
			// Runs only after a header tap. Each case is an in-place exchange sort over the first
			// itemCount records, comparing the field that matches sortColumn. Equal values never
			// swap, and an unknown code leaves the order unchanged. With prices 5, 9, 7 and
			// descending order, the first pass swaps 5 and 9 to give 9, 5, 7, and the second pass
			// gives 9, 7, 5.
			if (data != null && selectedColumn != -1) {
				boolean descending = sortDescending == 0;
				switch (column) {
				case 4:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].preClose < data.stockData[second].preClose) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].preClose > data.stockData[second].preClose) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 5:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].open < data.stockData[second].open) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].open > data.stockData[second].open) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 6:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].high < data.stockData[second].high) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].high > data.stockData[second].high) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 7:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].low < data.stockData[second].low) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].low > data.stockData[second].low) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 8:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].price < data.stockData[second].price) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].price > data.stockData[second].price) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 9:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].volume < data.stockData[second].volume) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].volume > data.stockData[second].volume) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 10:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].amount < data.stockData[second].amount) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].amount > data.stockData[second].amount) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 11:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].currentVolume < data.stockData[second].currentVolume) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].currentVolume > data.stockData[second].currentVolume) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 33:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].volumeRatio < data.stockData[second].volumeRatio) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].volumeRatio > data.stockData[second].volumeRatio) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 34:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].changeRate < data.stockData[second].changeRate) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].changeRate > data.stockData[second].changeRate) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 35:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].change < data.stockData[second].change) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].change > data.stockData[second].change) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 37:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].turnoverRate < data.stockData[second].turnoverRate) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].turnoverRate > data.stockData[second].turnoverRate) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 38:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].riseSpeed < data.stockData[second].riseSpeed) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].riseSpeed > data.stockData[second].riseSpeed) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 40:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].amplitude < data.stockData[second].amplitude) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].amplitude > data.stockData[second].amplitude) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				case 41:
					for (int first = 0; first < data.itemCount; first++) {
						for (int second = first + 1; second < data.itemCount; second++) {
							if (descending) {
								if (data.stockData[first].marketValue < data.stockData[second].marketValue) {
									TagRecord tmp = data.stockData[second];
									data.stockData[second] = data.stockData[first];
									data.stockData[first] = tmp;
								}
							} else if (data.stockData[first].marketValue > data.stockData[second].marketValue) {
								TagRecord tmp = data.stockData[second];
								data.stockData[second] = data.stockData[first];
								data.stockData[first] = tmp;
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
		String[][] content;
		// With no data, only a title row is drawn, chosen by listVariant the same way as below.
		if (data == null) {
			String[] titles = this.listTitles;
			if (listVariant != 0) {
				if (listVariant == 1) {
					titles = listTitlesPlate;
				} else if (listVariant == 2) {
					titles = listTitlesIF;
				} else if (listVariant == 3) {
					titles = listTitlesFuture;
				}
			}
			content = new String[1][titles.length];
			content[0] = titles;
		} else {
			// One header row plus one row per record. Each row is as wide as the chosen title
			// array, so that array must have enough entries for every column the loop below fills.
			int rows = data.stockData.length + 1;
			String[] titles = this.listTitles;
			if (listVariant != 0) {
				if (listVariant == 1) {
					titles = listTitlesPlate;
				} else if (listVariant == 2) {
					titles = listTitlesIF;
				} else if (listVariant == 3) {
					titles = listTitlesFuture;
				}
			}
			content = new String[rows][titles.length];
			numArr = new int[rows][titles.length];
			content[0] = titles;
			// Variants 0 and 1 share columns 0 to 11. Variant 0 then fills turnover in 12, market
			// value in 13, volume ratio in 14 and rise speed in 15. Variant 1 fills only market
			// value in 12 and volume ratio in 13.
			if (listVariant == 0 || listVariant == 1) {
				for (int i = 0; i < data.stockData.length; i++) {
					int row = i + 1;
					TagRecord record = data.stockData[i];
					// Price, open, high and low are colored against the previous close, while
					// change rate and change are colored against 0.
					int priceColor = ColorUtil.compareLongColor(record.price, record.preClose);
					// The first cell holds the name and the code joined by '|'.
					content[row][0] = record.stock.description + "|" + record.stock.signature;
					content[row][1] = ValueFormat.formatDecimal(record.price, record.stock.patchVersion);
					numArr[row][1] = priceColor;
					content[row][2] = ValueFormat.formatSignedPercent(record.changeRate, (byte) 2);
					numArr[row][2] = ColorUtil.compareLongColor(record.changeRate, 0);
					content[row][3] = ValueFormat.formatDecimal(record.change, record.stock.patchVersion);
					numArr[row][3] = ColorUtil.compareLongColor(record.change, 0);
					content[row][4] = ValueFormat.formatWithUnit(record.volume);
					numArr[row][4] = -1;
					content[row][5] = ValueFormat.formatWithUnit(record.currentVolume);
					numArr[row][5] = -1;
					content[row][6] = ValueFormat.formatDecimal(record.open, record.stock.patchVersion);
					numArr[row][6] = ColorUtil.compareLongColor(record.open, record.preClose);
					content[row][7] = ValueFormat.formatDecimal(record.preClose, record.stock.patchVersion);
					numArr[row][7] = -1;
					content[row][8] = ValueFormat.formatWithUnit(record.amount);
					numArr[row][8] = -1;
					content[row][9] = ValueFormat.formatDecimal(record.high, record.stock.patchVersion);
					numArr[row][9] = ColorUtil.compareLongColor(record.high, record.preClose);
					content[row][10] = ValueFormat.formatDecimal(record.low, record.stock.patchVersion);
					numArr[row][10] = ColorUtil.compareLongColor(record.low, record.preClose);
					int column = 11;
					content[row][11] = ValueFormat.formatDecimal(record.amplitude, (byte) 2);
					numArr[row][11] = -1;
					if (listVariant == 0) {
						column++;
						content[row][12] = ValueFormat.formatPercentOf(record.turnoverRate, (byte) 2);
						numArr[row][12] = -1;
					}
					column++;
					content[row][column] = ValueFormat.formatPercentOf(record.marketValue, (byte) 2);
					numArr[row][column] = -1;
					column++;
					content[row][column] = ValueFormat.formatDecimal(record.volumeRatio, (byte) 2);
					numArr[row][column] = ColorUtil.compareLongColor(record.volumeRatio, 10000);
					if (listVariant == 0) {
						column++;
						content[row][column] = ValueFormat.formatSignedPercent(record.riseSpeed, (byte) 2);
						numArr[row][column] = ColorUtil.compareLongColor(record.riseSpeed, 0);
					}
				}
			} else if (listVariant == 2) {
				for (int i = 0; i < data.stockData.length; i++) {
					int row = i + 1;
					TagRecord record = data.stockData[i];
					// Index rows compare prices with the previous settlement instead of the
					// previous close. A price of 0 is shown as "-" with no color.
					int priceColor = ColorUtil.compareLongColor(record.price, record.preSettle);
					content[row][0] = record.stock.description + "|" + record.stock.signature;
					content[row][1] = ValueFormat.formatDecimal(record.price, record.stock.patchVersion);
					numArr[row][1] = priceColor;
					if (record.price == 0) {
						content[row][1] = "-";
						numArr[row][1] = -1;
					}
					content[row][2] = ValueFormat.formatSignedPercent(record.changeRate, (byte) 2);
					numArr[row][2] = priceColor;
					content[row][3] = ValueFormat.formatDecimal(record.change, record.stock.patchVersion);
					numArr[row][3] = priceColor;
					content[row][4] = ValueFormat.formatDecimal(record.basis, record.stock.patchVersion);
					numArr[row][4] = ColorUtil.compareLongColor(record.basis, 0);
					content[row][5] = ValueFormat.formatWithUnit(record.amount);
					numArr[row][5] = -1;
					content[row][6] = ValueFormat.formatWithUnit(record.volume);
					numArr[row][6] = -1;
					content[row][7] = ValueFormat.formatWithUnit(record.openInterest);
					numArr[row][7] = -1;
					content[row][8] = ValueFormat.formatWithUnit(record.dailyPosition);
					numArr[row][8] = -1;
					content[row][9] = ValueFormat.formatWithUnit(record.positionChange);
					numArr[row][9] = -1;
					content[row][10] = ValueFormat.formatWithUnit(record.currentVolume);
					numArr[row][10] = -1;
					content[row][11] = ValueFormat.formatDecimal(record.preSettle, record.stock.patchVersion);
					numArr[row][11] = -1;
					// A settlement of 0 is shown as "-", and any other value is colored against
					// the previous settlement.
					if (record.settlement == 0) {
						content[row][12] = "-";
						numArr[row][12] = -1;
					} else {
						content[row][12] = ValueFormat.formatDecimal(record.settlement, record.stock.patchVersion);
						numArr[row][12] = ColorUtil.compareLongColor(record.settlement, record.preSettle);
					}
				}
			} else if (listVariant == 3) {
				// Futures rows have 16 columns: quote fields, bid and ask prices against the
				// previous settlement, volumes, open interest and the settlement.
				for (int i = 0; i < data.stockData.length; i++) {
					int row = i + 1;
					TagRecord record = data.stockData[i];
					int priceColor = ColorUtil.compareLongColor(record.price, record.preSettle);
					content[row][0] = record.stock.description + "|" + record.stock.signature;
					content[row][1] = ValueFormat.formatDecimal(record.price, record.stock.patchVersion);
					numArr[row][1] = priceColor;
					if (record.price == 0) {
						content[row][1] = "-";
						numArr[row][1] = -1;
					}
					content[row][2] = ValueFormat.formatSignedPercent(record.changeRate, (byte) 2);
					numArr[row][2] = priceColor;
					content[row][3] = ValueFormat.formatDecimal(record.change, record.stock.patchVersion);
					numArr[row][3] = priceColor;
					content[row][4] = ValueFormat.formatWithUnit(record.amount);
					numArr[row][4] = -1;
					content[row][5] = ValueFormat.formatWithUnit(record.volume);
					numArr[row][5] = -1;
					content[row][6] = ValueFormat.formatWithUnit(record.currentVolume);
					numArr[row][6] = -1;
					content[row][7] = ValueFormat.formatDecimal(record.buyPrice1, record.stock.patchVersion);
					numArr[row][7] = ColorUtil.compareLongColor(record.buyPrice1, record.preSettle);
					content[row][8] = ValueFormat.formatDecimal(record.sellPrice1, record.stock.patchVersion);
					numArr[row][8] = ColorUtil.compareLongColor(record.sellPrice1, record.preSettle);
					content[row][9] = ValueFormat.formatWithUnit(record.longVolume);
					numArr[row][9] = -1;
					content[row][10] = ValueFormat.formatWithUnit(record.sellVolume1);
					numArr[row][10] = -1;
					content[row][11] = ValueFormat.formatWithUnit(record.openInterest);
					numArr[row][11] = -1;
					content[row][12] = ValueFormat.formatWithUnit(record.dailyPosition);
					numArr[row][12] = -1;
					content[row][13] = ValueFormat.formatWithUnit(record.positionChange);
					numArr[row][13] = -1;
					content[row][14] = ValueFormat.formatDecimal(record.preSettle, record.stock.patchVersion);
					numArr[row][14] = -1;
					if (record.settlement == 0) {
						content[row][15] = "-";
						numArr[row][15] = -1;
					} else {
						content[row][15] = ValueFormat.formatDecimal(record.settlement, record.stock.patchVersion);
						numArr[row][15] = ColorUtil.compareLongColor(record.settlement, record.preSettle);
					}
				}
			}
		}
		// A new grid is built only when grid is null. That is the case after every page change,
		// list switch, server-sorted header tap and download, so most replies rebuild the view.
		// Otherwise the existing grid only gets new content.
		if (grid == null) {
			if (listPane.getChildCount() > 0) {
				listPane.removeAllViews();
			}
			try {
				grid = new SyncGridView(this, content.length,
						content[0].length, listPane.getHeight(), Color.BLACK,
						firstColumnWidth, content, this, this,
						1, R.drawable.stocklistrowdiverbg, R.layout.pull_to_refresh_header, R.layout.pull_to_refresh_bottom);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			// Size and color pairs for the two text lines of a name cell: the name line in yellow,
			// then the code line in white.
			int[] size = { AppConfig.subtitleSize, Color.YELLOW,
					AppConfig.titleSize, Color.WHITE };
			grid.setRowHeights(size);
			grid.setTopStyle(Color.WHITE, Color.WHITE,
					AppConfig.headerSize, false, 0x77001D2E);
			grid.setFixedStyle(Color.WHITE, Color.WHITE,
					AppConfig.headerSize, false, 0x77001D2E);
			grid.setLeftStyle(Color.BLUE, AppConfig.subtitleSize, 0, size);
			grid.setBodyStyle(Color.RED, AppConfig.subtitleSize, 0);

			Paint pnt = new Paint();
			pnt.setTextSize(AppConfig.subtitleSize);
			// The fixed name column starts at the grid's own width and widens to the longest name
			// measured at subtitleSize.
			int maxLeftColWidth = grid.getFixedWidth();
			// The first draw, before any reply, has no records (only the titles).
			for (int j = 0; data != null && j < data.itemCount; j++) {
				int maxTmp = (int) pnt.measureText(data.stockData[j].stock.description);
				if (maxTmp > maxLeftColWidth) {
					maxLeftColWidth = maxTmp;
				}
			}
			grid.setFixedWidth(maxLeftColWidth);
			grid.buildViews();
			int[] location = new int[2];
			// The pane's screen position and width are handed to the grid for scrolling and for
			// spreading the columns over the pane.
			listPane.getLocationOnScreen(location);
			grid.setScrollLocation(location);
			grid.setViewWidth(listPane.getWidth());
			grid.fitColumnsTo(listPane.getWidth());
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, listPane.getHeight());
			grid.setLayoutParams(lp);
			listPane.addView(grid);
		}

		else {
			grid.setViewWidth(listPane.getWidth());
			grid.fitColumnsTo(listPane.getWidth());
			grid.setData(content);
		}
		grid.setSelectedColor(0xFF3C3C3C);
		grid.setTotalPages(pageCount);
		// The grid numbers pages from 1, and pageIndex from 0.
		grid.updatePageState(pageIndex + 1);
		boolean hasColors = this.numArr != null;
		// row counts data records from 0, and content row row + 1 holds that record.
		for (int row = 0; row < content.length - 1; row++) { // 表格行数（页面显示股票的个数）
			grid.setLeftRowOffsets(row, new int[] { AppConfig.subtitleSize,
					Color.YELLOW, AppConfig.titleSize, Color.WHITE });
			// Stocks in the optional list with the same code and majorVersion get the name color
			// 0xFF0CD4F8 instead of yellow.
			for (int j = 0; j < AppConfig.optionalStocks.size(); j++) {
				SymbolInfo stockInfo = (SymbolInfo) AppConfig.optionalStocks
						.elementAt(j);
				if (data.stockData[row].stock.signature.equals(stockInfo.getName())
						&& data.stockData[row].stock.majorVersion == stockInfo
								.getKind()) {
					grid.setLeftRowOffsets(row, new int[] {
							AppConfig.subtitleSize, 0xFF0CD4F8,
							AppConfig.titleSize, Color.WHITE });
					break;
				}
			}
			if (hasColors) {
				// Body column col shows content column col + 1, because column 0 is the fixed name
				// column. So row 0, col 0 takes numArr[1][1], the price color of the first record.
				for (int col = 0; col < numArr[row].length - 1; col++) {
					grid.setBodyCellColor(row, col, numArr[row + 1][col + 1]);
				}
			}
		}
		// Two rows for each 70 pixels of pane height, so a 700-pixel pane gives 20. A new value
		// drops the grid and requests the list again at the new size. Otherwise the sort arrow
		// goes on the tapped column, converted to a zero-based body column.
		short newPageSize = (short) ((listPane.getHeight() / 70) * 2);
		if (newPageSize != pageSize) {
			pageSize = newPageSize;
			if (grid != null) {
				grid.removeViews();
				grid = null;
			}
			loadCurrentList();
		}

		else if (selectedColumn != -1) {
			grid.setTopIcon(selectedColumn - 1, sortDescending == 0,
					AppConfig.tabIndex == 0);
		}
	}

	/**
	 * Lets the handler classes draw a reply on the UI thread.
	 */
	static void showListData(StocksListActivity activity, EntryGroup data) {
		activity.refresh(data);
	}

	/**
	 * Save request: the 16-byte account field, byte 1, "save", the stock count as a short, then
	 * getBreyString's 7-byte records. byMobile selects phoneTab and mobileSyncUrl; otherwise
	 * userId and userSyncUrl.
	 */
	static void sendSaveStockRequest(StocksListActivity activity, boolean byMobile) {
		byte[] head = new byte[0];
		byte[] data;
		if (byMobile) {
			data = ByteUtil.concatBytes(head, StringUtil.toBytes(activity.phoneTab));
		} else {
			data = ByteUtil.concatBytes(head, StringUtil.toBytes(AppConfig.userId));
		}
		// pad the account field to 16 bytes
		int length = data.length;
		int padding = length < 16 ? 16 - length : 0;
		for (int i = 0; i < padding; i++) {
			data = ByteUtil.appendByte(data, (byte) 0);
		}
		// Layout as described above: account field, byte 1, the "save" bytes, the count from
		// shortToBytes, then the records.
		byte[] request = ByteUtil.concatBytes(ByteUtil.concatBytes(ByteUtil.concatBytes(
				ByteUtil.appendByte(data, (byte) 1), StringUtil.toBytes("save")),
				ByteUtil.shortToBytes((short) AppConfig.optionalStocks.size())),
				getBreyString());
		if (byMobile) {
			activity.sendRequestWithUrl(request, AppConfig.mobileSyncUrl);
			// secPage 0 makes onResponse start the reply at its first stage; 2 goes straight
			// to the final stage.
			activity.secPage = 0;
		} else {
			activity.sendRequestWithUrl(request, AppConfig.userSyncUrl);
			activity.secPage = 2;
		}
	}

	/**
	 * Lets helper classes start a fund page request with ready-made parameters.
	 */
	static void requestFund(StocksListActivity activity, byte[] params) {
		activity.sendFundRequest(params);
	}

	/**
	 * params[0] is the page size and params[1] the fund type, so {"20", "3"} gives
	 * "ctype=navlist&pagesize=20&fundtype=3".
	 */
	static byte[] buildNavListParams(String[] params) {
		return ("ctype=navlist&pagesize=" + params[0] + "&fundtype=" + params[1]).getBytes();
	}

	static void requestList(StocksListActivity activity, byte[] params) {
		activity.sendListRequest(params);
	}

	/**
	 * Sends a POST to url. The XML reply is handled by the callback, not by onResult.
	 */
	private void sendListRequest(byte[] params) {
		QuoteDataEngine.getInstance().resendAll();
		// orderId -1 makes onResult drop replies to any earlier engine request. This list comes
		// back through StocksListNetworkCallback.
		orderId = -1;
		RequestSender.send(url, params, new StocksListNetworkCallback(this));
	}

	static void showFutureTypes(StocksListActivity activity, byte[] data) {
		activity.handle(data);
	}

	/**
	 * The fund reply comes back through StocksListReplyCallback. orderId is left unchanged here.
	 */
	private void sendFundRequest(byte[] params) {
		QuoteDataEngine.getInstance().resendAll();
		RequestSender.send(url, params, new StocksListReplyCallback(this));
		previousKind = listType;
	}

	/**
	 * Exchange 1 gives "dalian", 2 "shanghai" and 3 "zhengzhou", so 2 gives
	 * "reskey=futures&shichang=shanghai". Any other value leaves shichang empty.
	 */
	static byte[] buildFuturesParams(int exchange) {
		String name = "";
		switch (exchange) {
		case 1:
			name = "dalian";
			break;
		case 2:
			name = "shanghai";
			break;
		case 3:
			name = "zhengzhou";
			break;
		default:
			break;
		}
		return ("reskey=futures&shichang=" + name).getBytes();
	}

	/**
	 * Null parameters send nothing. The reply goes to StocksListQuoteCallback, and a failure to
	 * send is only printed.
	 */
	static void sendFutureTypeRequest(StocksListActivity activity, byte[] params) {
		if (params != null) {
			QuoteDataEngine.getInstance().resendAll();
			activity.orderId = -1;
			try {
				RequestSender.send(activity.futureUrl, params,
						new StocksListQuoteCallback(activity));
			} catch (Exception e) {
				System.out.println("FundConnection run");
			}
		}
	}

	/**
	 * Parses an XML page of future types. It stores the paging URLs, sets the title from the first
	 * title text and lists each row's first text in futureTypeList. Clearing listData makes grid
	 * taps and releases return early while this list is shown. A missing or non-numeric page
	 * attribute throws from parseInt, so nothing after it runs and the exception is only printed.
	 */
	private synchronized void handle(byte[] data) {
		try {
			listData = null;
			xmlParse = new PageXmlParser();
			xmlParse.parseXml(data);
			String[] text = xmlParse.config.getRowTitleValues("text");
			xmlParse.config.getRowTitleInts("txtcolor");
			int count = Integer.parseInt(xmlParse.config.getPageAttr("pagecount"));
			int page_size_int = Integer.parseInt(xmlParse.config.getPageAttr("size"));
			// These values are parsed and dropped, but a bad value still aborts the method.
			Integer.parseInt(xmlParse.config.getPageAttr("curindex"));
			Integer.parseInt(xmlParse.config.getPageAttr("refresh"));
			String maxPage = xmlParse.config.getPageAttr("prevpage");
			String nextPage = xmlParse.config.getPageAttr("nextpage");

			setNextPage(count, AppConfig.addLangParam(maxPage),
					AppConfig.addLangParam(nextPage));

			((TextView) findViewById(R.id.futureTitle)).setText(text[0]);

			// One list item per row, up to the page's "size" attribute. The item text is the row's
			// first text cell.
			String[] actions = new String[page_size_int];
			String[] strArray = new String[page_size_int];
			for (int i = 0; i < page_size_int; i++) {
				String[] mark = xmlParse.config.getColumnValues(i, "text");
				actions[i] = xmlParse.config.getHeaderValue(i, "action");
				strArray[i] = mark[0];
			}

			ListView list = futureTypeList;
			ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < strArray.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("itemText", strArray[i]);
				items.add(map);
			}
			list.setAdapter(new SimpleAdapter(this, items,
					R.layout.future_item_list, new String[] { "itemText" },
					new int[] { R.id.item_text }));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as sendFutureTypeRequest, but the reply goes to StocksListSyncCallback.
	 */
	static void sendFutureListRequest(StocksListActivity activity, byte[] params) {
		if (params != null) {
			QuoteDataEngine.getInstance().resendAll();
			activity.orderId = -1;
			try {
				RequestSender.send(activity.futureUrl, params,
						new StocksListSyncCallback(activity));
			} catch (Exception e) {
				System.out.println("FundConnection run");
			}
		}
	}

	/**
	 * Reads a login reply with entity references left unexpanded. For each logininfo, the text
	 * children of userid are joined. A value that differs from AppConfig.userId is stored
	 * under "phoneTab" and becomes the phone number. The sessionid text becomes
	 * AppConfig.sessionId, empty when it has no children. With several logininfo elements the last
	 * one wins, and a missing userid or sessionid throws and is only printed.
	 */
	static private void parseLoginXml(byte[] bytes) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			Element root = factory.newDocumentBuilder().parse(bais)
					.getDocumentElement();

			NodeList loginList = root.getElementsByTagName("logininfo"); // 读取logininfo
			if (loginList != null && loginList.getLength() > 0) {
				String value = "";
				for (int i = 0; i < loginList.getLength(); i++) {
					Element login = (Element) loginList.item(i);
					Element phone = (Element) login
							.getElementsByTagName("userid").item(0);
					Element session = (Element) login.getElementsByTagName(
							"sessionid").item(0);
					NodeList twoLevelChilds = phone.getChildNodes();
					if (twoLevelChilds != null && twoLevelChilds.getLength() > 0) {
						for (int j = 0; j < twoLevelChilds.getLength(); j++) {
							Node node = twoLevelChilds.item(j);
							value = value + node.getNodeValue();
						}
					}
					if (!AppConfig.userId.equals(value)) {
						RecordStore.getInstance().saveField("phoneTab", value);// 保存用户Id
						AppConfig.userId = value;
					}
					value = "";
					NodeList twoLevelChildss = session.getChildNodes();
					if (twoLevelChildss != null
							&& twoLevelChildss.getLength() > 0) {
						value = "";
						for (int j = 0; j < twoLevelChildss.getLength(); j++) {
							Node node = twoLevelChildss.item(j);
							value = value + node.getNodeValue();
						}
					}
					AppConfig.sessionId = value;
				}
			}

			NodeList actionList = root.getElementsByTagName("action"); // 读取action
			if (actionList != null && actionList.getLength() > 0) {
				String actionValue = "";
				for (int j = 0; j < actionList.getLength(); j++) {
					Element action = (Element) actionList.item(j);
					NodeList actionNodes = action.getChildNodes();
					if (actionNodes != null && actionNodes.getLength() > 0) {
						for (int k = 0; k < actionNodes.getLength(); k++) {
							Node node = actionNodes.item(k);
							actionValue = actionValue + node.getNodeValue();
						}
					}
				}
				return;
			}
		} catch (Exception e) {
			System.out.println("parserXML-DOM Exception");
			e.printStackTrace();
		}
	}

	/**
	 * Drops the grid reference without removing its views. The next refresh clears listPane before
	 * it builds a new grid.
	 */
	static void clearGrid(StocksListActivity activity) {
		activity.grid = null;
	}

	// The resource lists (index, exchange rate) show in the list pane, not the future type pane
	static void hideNavigationBar(StocksListActivity activity) {
		activity.findViewById(R.id.futureTypelistpane).setVisibility(View.GONE);
		activity.listPane.setVisibility(View.VISIBLE);
	}

	// After the grid is reloaded its page marker is set back to the current page
	static void updateSelection(StocksListActivity activity) {
		activity.grid.updatePageState(activity.pageIndex + 1);
	}

	boolean closeRequested = false;

	static void requestClose(StocksListActivity activity) {
		activity.closeRequested = true;
	}

	/**
	 * The user's list starts with sort column -1, and every other list starts with 34, the
	 * change-rate field. A pageCount of -1 makes onPullNext refuse until a reply sets it, because
	 * 0 < -1 - 1 is false.
	 */
	final void resetSortState() {
		sortColumn = listType != 0 ? (short) 34 : (short) -1;
		sortDescending = 0;
		selectedColumn = -1;
		pageIndex = 0;
		pageCount = -1;
	}

	/**
	 * Sends the request for the current page of the list in listType. It draws a fresh orderId
	 * each time, so onResult ignores replies to earlier pages or lists. The offset is pageIndex *
	 * pageSize, so pageIndex 2 with pageSize 20 starts at record 40. Results come back to
	 * onResult.
	 */
	final void loadCurrentList() {
		QuoteDataEngine.getInstance().resendAll();
		orderId = QuoteDataEngine.getInstance().nextId();
		switch (listType) {
		case 0:
			collectOptionalStocks();
			// When the user's list is empty, nothing is requested. An alert says so, and its
			// confirm listener handles the rest.
			if (selectStock != null) {
				listVariant = modeNormal;
				QuoteDataEngine.getInstance().sendTableRequest(selectStock,
						ALL_FIELD_CODES, StocksListActivity.this, orderId,
						false);
				break;
			}
			hideProgress();
			listData = null;
			new AlertDialog.Builder(StocksListActivity.this)
					.setTitle(getResString(R.string.dialog_title))
					.setMessage(
							getResString(R.string.StockListActivity_no_optionalstock))
					.setPositiveButton(getResString(R.string.btn_confirm),
							new StocksListClearConfirmListener(this)).show();
			break;
		case 1:
			listVariant = modeNormal;
			QuoteDataEngine.getInstance().sendRequest(this, orderId);
			break;
		case 2:
		case 6:
		case 7:
		case 100:
			listVariant = modeNormal;
			// Only lists 2 and 7 move the toolbar highlight here. The other kinds in this group
			// keep the toolbar as it was.
			if ((listType == 2) || (listType == 7)) {
				toolsBar.selectedIndex = listType;
				toolsBar.invalidateAsync();
			}
			if (listType == 6) {
				currentCode = 99992009L;
			}
			QuoteDataEngine.getInstance().sendQuoteRequest(currentCode,
					pageIndex * pageSize, pageSize, sortColumn,
					sortDescending, ALL_FIELD_CODES, StocksListActivity.this,
					orderId);
			break;
		case 3:
		case 4:
		case 5:
			short[] sortFields = new short[] { 0, 4, 5, 6, 7, 8, 9, 10, 13, 40,
					41, 33, 34, 35, 41, 11, 1015 };
			// The market code depends on the range list: 4 gives 1010, 5 gives 1016, and 3 gives
			// 1011. The start offset is cast to short.
			int inmarket = listType == 4 ? 1010 : listType == 5 ? 1016 : 1011;
			listVariant = modeSelectMarket;
			QuoteDataEngine.getInstance().sendRangeRequest(
					(short) inmarket,
					(short) (pageIndex * pageSize),
					pageSize, sortColumn,
					sortDescending, sortFields, StocksListActivity.this,
					orderId);
			break;
		case 101:
			listVariant = modeNormal;
			toolsBar.selectedIndex = 7;
			toolsBar.invalidateAsync();
			QuoteDataEngine.getInstance().sendOnce(this, orderId);
			break;
		default:
			break;
		}
		previousKind = listType;
	}

	/**
	 * Draws an XML page held in xmlParse as a grid. The page's titles form row 0, each XML row's
	 * text values form the body, and the XML's txtcolor values color the cells. It always builds a
	 * new grid in an emptied listPane. After drawing, it checks the page size the same way refresh
	 * does and re-requests the list kind in listType. Any parse or layout exception is only
	 * printed.
	 */
	final synchronized void renderFundGrid() {
		try {
			String[] text = xmlParse.config.getRowTitleValues("text");
			int count = Integer.parseInt(xmlParse.config.getPageAttr("pagecount"));
			int page_size = Integer.parseInt(xmlParse.config.getPageAttr("size"));
			Integer.parseInt(xmlParse.config.getPageAttr("curindex"));
			Integer.parseInt(xmlParse.config.getPageAttr("refresh"));
			String maxPage = xmlParse.config.getPageAttr("prevpage");
			String nextPage = xmlParse.config.getPageAttr("nextpage");

			setNextPage(count, AppConfig.addLangParam(maxPage),
					AppConfig.addLangParam(nextPage));

			String[] names = xmlParse.config.getRowTitleValues("text");
			// One header row plus the number of XML rows given by the page's size attribute.
			int rows = Integer.parseInt(xmlParse.config.getPageAttr("size")) + 1;
			String[][] content = new String[rows][names.length];
			content[0] = names;
			for (int i = 1; i < rows; i++) {
				String[] tmp = xmlParse.config.getColumnValues(i - 1, "text");
				content[i] = xmlParse.config.getColumnValues(i - 1, "text");
				for (int j = 0; j < tmp.length; j++) {
					content[i][j] = tmp[j];
				}
			}

			if (listPane.getChildCount() > 0) {
				listPane.removeAllViews();
			}

			grid = new SyncGridView(this, content.length, content[0].length,
					listPane.getHeight(), Color.BLACK, firstColumnWidth,
					content, this, this, 2,
					R.drawable.stocklistrowdiverbg,
					R.layout.pull_to_refresh_header,
					R.layout.pull_to_refresh_bottom);

			// 设置行字体大小,第四个参数为行字体颜色
			int[] size = { AppConfig.subtitleSize, Color.YELLOW,
					AppConfig.titleSize, Color.WHITE };
			grid.setRowHeights(size);

			// 设置顶行颜色,样式
			grid.setTopStyle(Color.WHITE, Color.WHITE, AppConfig.headerSize,
					false, 0x77001D2E);
			grid.setFixedStyle(Color.WHITE, Color.WHITE, AppConfig.headerSize,
					false, 0x77001D2E);

			// 设置内容区颜色样式
			grid.setBodyStyle(Color.RED, AppConfig.subtitleSize, 0);
			Paint pnt = new Paint();

			pnt.setTextSize(AppConfig.subtitleSize);
			int maxLeftColWidth = grid.getFixedWidth();
			// The fixed column widens to the longest first-column text, header excluded.
			for (int j = 1; j < content.length; j++) {
				String tmp = content[j][0];
				int maxTmp = (int) pnt.measureText(tmp);
				if (maxTmp > maxLeftColWidth) {
					maxLeftColWidth = maxTmp;
				}
			}
			grid.setFixedWidth(maxLeftColWidth);

			grid.buildViews();
			int[] location = new int[2];
			listPane.getLocationOnScreen(location);
			grid.setScrollLocation(location);
			grid.setViewWidth(listPane.getWidth());
			grid.fitColumnsTo(listPane.getWidth());
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, listPane.getHeight());
			grid.setLayoutParams(lp);

			listPane.addView(grid);

			grid.setSelectedColor(0xFF3C3C3C);
			grid.setTotalPages(pageCount);
			grid.updatePageState(pageIndex + 1);

			// 设置表格的列背影色
			for (int i = 0; i < page_size; i++) {
				grid.setLeftRowOffsets(i, new int[] { AppConfig.subtitleSize,
						Color.YELLOW, AppConfig.titleSize, Color.YELLOW });
				int[] colors = xmlParse.config.getColumnInts(i, "txtcolor");
				// Colors start at index 1 of each row's txtcolor list, skipping the fixed column.
				// Each row must supply as many colors as there are titles.
				for (int col = 0; col < text.length - 1; col++) {
					grid.setBodyCellColor(i, col, colors[col + 1]);
				}
			}
			short newPageSize = (short) ((listPane.getHeight() / 70) * 2);
			if (newPageSize != pageSize) {
				pageSize = newPageSize;
				if (grid != null) {
					grid.removeViews();
					grid = null;
				}

				// A new page size is fetched the way each kind normally loads. Fund pages reuse
				// the next-page URL and body. Lists 10 and 11 restart at page 0 with their reskey,
				// and other kinds go through loadCurrentList.
				if (listType == 8) {
					url = url1;
					sendFundRequest(nextParams);
					return;
				}
				if (listType == 9) {
					if (futureSubType == 0) {
						requestIndexList();
						return;
					}
					requestFutureList();
					return;
				}
				if (listType == 10) {
					grid = null;
					resetSortState();
					sendListRequest("reskey=index".getBytes());
					return;
				}
				if (listType == 11) {
					grid = null;
					resetSortState();
					sendListRequest("reskey=exchangerate".getBytes());
					return;
				}
				loadCurrentList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the popup menu for the current list. The user's list gets 4 columns with its own
	 * names and the 8 icons of menuIcons1, and every other list gets 5 columns with the block
	 * names and the 5 icons of menuIcons2. The names array and the icons array must line up. The
	 * popup is focusable and is only built here, not shown.
	 */
	final void buildMenu() {

		columns = 4;
		switch (listType) {
		case 0:
			currentMenuNames = zixuanMenuNames;
			currentMenuIcons = menuIcons1;
			break;
		default:
			columns = 5;
			currentMenuNames = blockMenuNames;
			currentMenuIcons = menuIcons2;
			break;
		}

		menuFlipper = new ViewFlipper(this);
		menuContainer = new LinearLayout(this);
		menuContainer.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));// size
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(columns);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);// vspace
		menuGrid.setHorizontalSpacing(10);// hspace
		menuGrid.setPadding(10, 10, 10, 10);

		menuGrid.setGravity(Gravity.CENTER);
		menuGrid.setAdapter(createMenuAdapter(currentMenuNames,
				currentMenuIcons));
		menuGrid.setOnItemClickListener(new StocksListMenuClickListener(this));

		menuContainer.addView(menuGrid);

		menuFlipper.addView(menuContainer);
		menuFlipper.setFlipInterval(60000);
		this.menuPopup = new PopupWindow(menuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();
	}

	/**
	 * Fills selectStock with {code, kind} pairs for the current page of AppConfig.optionalStocks, or
	 * null when that list is empty. With 23 stocks, pageSize 10 and pageIndex 2, 30 > 23, so 23 -
	 * 20 = 3 entries are taken from indexes 20 to 22.
	 */
	private void collectOptionalStocks() {
		int aaaa = AppConfig.optionalStocks.size();
		selectStock = null;
		if (aaaa != 0) {
			int selectstocklen = Math.min(pageSize, aaaa);
			if (pageSize * (pageIndex + 1) > aaaa) {
				selectstocklen = aaaa - pageSize * pageIndex;
			}
			selectStock = new Object[selectstocklen][2];
			for (int i = 0; i < selectStock.length; i++) {
				selectStock[i][0] = ((SymbolInfo) AppConfig.optionalStocks
						.elementAt(pageSize * pageIndex + i)).getName();
				// The kind is boxed as a Byte, next to the code, for the engine's table request.
				selectStock[i][1] = new Byte(
						((SymbolInfo) AppConfig.optionalStocks
								.elementAt(pageSize * pageIndex + i)).getKind());
			}
		}
	}

	/**
	 * Each stock becomes a 7-byte record: 6 code bytes, then one kind byte. Records are joined in
	 * list order, the same layout onResponse reads back on download. An empty list returns
	 * null, and any exception is printed and also yields null.
	 */
	static byte[] getBreyString() {
		try {
			byte[] result = null;
			for (int a = 0; a < AppConfig.optionalStocks.size(); a++) {
				SymbolInfo stockInfo = (SymbolInfo) AppConfig.optionalStocks
						.elementAt(a);

				String code = stockInfo.getName();

				byte[] arr;
				// A 3-byte code such as "600" gets three zero bytes to reach 6. A code of 6 or
				// more characters is taken whole.
				if (code.length() < 6) {
					// short codes are padded with zero bytes
					arr = StringUtil.toBytes(code);
					switch (arr.length) {
					case 2:
						arr = ByteUtil.appendByte(arr, (byte) 0);
						arr = ByteUtil.appendByte(arr, (byte) 0);
						arr = ByteUtil.appendByte(arr, (byte) 0);
						arr = ByteUtil.appendByte(arr, (byte) 0);
						break;
					case 3:
						arr = ByteUtil.appendByte(arr, (byte) 0);
						arr = ByteUtil.appendByte(arr, (byte) 0);
						arr = ByteUtil.appendByte(arr, (byte) 0);
						break;
					case 4:
						arr = ByteUtil.appendByte(arr, (byte) 0);
						arr = ByteUtil.appendByte(arr, (byte) 0);
						break;
					case 5:
						arr = ByteUtil.appendByte(arr, (byte) 0);
						break;
					default:
						break;
					}
				} else {
					arr = code.getBytes();
				}
				byte[] m = new byte[] { stockInfo.getKind() };
				// an ASCII digit kind is sent as its numeric value
				m[0] = (m[0] > 0x0030 ? (m[0] - 0x30 == 1 ? (byte) 1
						: m[0] - 0x30 == 2 ? (byte) 2
								: m[0] - 0x30 == 6 ? (byte) 6 : (byte) (m[0] - 0x30))
						: m[0]);
				byte[] t = ByteUtil.appendByte(arr, m[0]);
				result = ByteUtil.concatBytes(result, t);
			}
			return result;
		} catch (Exception e) {
			System.out.println("************" + e.toString());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The id stays local and is not stored in orderId; results return through
	 * StocksListCallback, not onResult.
	 */
	final void requestIndexList() {
		// listVariant 2 makes refresh use the index titles and columns.
		listVariant = modeSelectFund;
		short[] indexFields = new short[] { 0, 8, 9, 10, 11, 34, 35, 704, 701,
				706, 707, 703, 702 };

		QuoteDataEngine.getInstance().resendAll();
		short orderid = QuoteDataEngine.getInstance().nextId();
		QuoteDataEngine.getInstance().sendBatchRequest(
				new StocksListCallback(this), indexFields, orderid);
	}

	/**
	 * Requests a page of futures for currentCode with the futures field list. The id is stored in
	 * orderId, so the result goes through onResult and refresh uses the futures layout.
	 */
	final void requestFutureList() {
		listVariant = modeSelectFuture;

		short[] futureFields = new short[] { 0, 8, 34, 35, 9, 10, 12, 13, 14,
				15, 701, 706, 707, 703, 702, 11 };
		QuoteDataEngine.getInstance().resendAll();
		orderId = QuoteDataEngine.getInstance().nextId();
		QuoteDataEngine.getInstance().sendQuoteRequest(this.currentCode,
				pageIndex * pageSize, pageSize, sortColumn, sortDescending,
				futureFields, StocksListActivity.this, orderId);
	}

	/**
	 * Builds a query string with the stored certificate, device id, model and manufacturer, OS
	 * release, screen size, network operator and user token. Reading MANUFACTURER by reflection
	 * leaves it empty if the field cannot be read.
	 */
	final String buildDeviceInfo() {
		String phoneModel = "";
		try {
			phoneModel = (String) Build.class.getField("MANUFACTURER").get(
					new Build());
		} catch (Exception e) {
		}
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String str = "certificate=" + RecordStore.getInstance().getField("certificateTab")
				+ "&deviceid=" + tm.getDeviceId() + "&devicetype="
				+ Build.MODEL + "_" + phoneModel
				+ "&clientversion=zy_android_zy01_1.0.0.1_003&os="
				+ "Android_" + Build.VERSION.RELEASE + "&resolution="
				+ screenWidth + "*" + screenHeight + "&operator="
				+ tm.getNetworkOperator() + "&qsuserid=" + AppConfig.userToken;
		return str;
	}

	static void resetPageIndex(StocksListActivity activity) {
		activity.pageIndex = 0;
	}

	static void resetPageCount(StocksListActivity activity) {
		activity.pageCount = -1;
	}

	/**
	 * Sets the saved list kind to 1.
	 */
	static void resetSavedKind(StocksListActivity activity) {
		activity.savedKind = 1;
	}

	/**
	 * Sets the title bar to 30 pixels high and the toolbar to 50.
	 */
	@Override
	protected final void onRefresh() {
		LinearLayout titleLayout = (LinearLayout) StocksListActivity.this
				.findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
		lp.height = 30;
		titleLayout.setLayoutParams(lp);
		lp = toolsBar.getLayoutParams();
		lp.height = 50;
		toolsBar.setLayoutParams(lp);
	}

	/**
	 * Handles a header tap at zero-based position, stored as column position + 1. Tapping the same
	 * column again flips the direction, and a new column maps to its field code, so position 0
	 * gives column 1 and sortColumn 8 (price). The user's list is sorted locally by refresh
	 * through refreshHandler. Other lists go back to page 0 and are fetched sorted by the server.
	 */
	@Override
	public final void onItemClick(int position) {
		if (listType == 1 || listType == 101) {
			return;
		}
		if (listData == null) {
			return;
		}
		Integer p = position;
		int positinon = p;
		positinon += 1;
		// Before the first local sort of the user's list, the direction and the column are reset,
		// so the first tap always sorts in descending order.
		if (listType == 0) {
			if (!optionalLoaded) {
				sortDescending = 0;
				selectedColumn = -1;
			}
		}
		if (selectedColumn == positinon) {
			if (sortDescending == 0) {
				sortDescending = 1;
			} else {
				sortDescending = 0;
			}
		} else {
			selectedColumn = positinon;
			switch (positinon) {
			case 1:
				sortColumn = 8;
				break;
			case 2:
				sortColumn = 34;
				break;
			case 3:
				sortColumn = 35;
				break;
			case 4:
				sortColumn = 9;
				break;
			case 5:
				sortColumn = 11;
				break;
			case 6:
				sortColumn = 5;
				break;
			case 7:
				sortColumn = 4;
				break;
			case 8:
				sortColumn = 10;
				break;
			case 9:
				sortColumn = 6;
				break;
			case 10:
				sortColumn = 7;
				break;
			case 11:
				sortColumn = 40;
				break;
			case 12:
				sortColumn = 37;
				break;
			case 13:
				sortColumn = 41;
				break;
			case 14:
				sortColumn = 33;
				break;
			case 15:
				sortColumn = 38;
				break;
			default:
				break;
			}
		}
		// The user's list keeps its page, because the local sort only reorders the rows already
		// shown.
		if (listType != 0) {
			pageIndex = 0;
		}
		needsRefresh = true;
		if (listType == 0) {
			collectOptionalStocks();
			if (selectStock != null) {
				optionalLoaded = true;
				refreshHandler.sendMessage(new Message());
			}
		} else {
			showProgress();
			if (listVariant == modeSelectFuture) {
				requestFutureList();
			} else {
				loadCurrentList();
			}
		}
	}

	/**
	 * Accepts only the result for the current orderId, and nothing while paused. It stores the
	 * reply as listData, works out pageCount, and posts a redraw to refreshHandler. After a
	 * download, the first matching result also shows the success message and ends the download
	 * flow.
	 */
	@Override
	public final void onResult(int orderId, Object result) {
		if (paused) {
			return;
		}
		if (this.orderId == orderId) {
			hideProgress();
			if (pendingOperation == 2 && operationPending) {
				Message m = new Message();
				m.obj = getResString(R.string.StockListActivity_download_optionalstock_success);
				handler2.sendMessage(m);
				pendingOperation = 0;
				operationPending = false;
			}
			listData = (EntryGroup) (result);
			// For the user's list, the same page is sent again through sendTableRequestDeferred
			// under the same id, so results it produces pass the id check above. List 1 stops
			// listening after its first result.
			if (listType == 0) {
				if (selectStock != null) {
					QuoteDataEngine.getInstance().sendTableRequestDeferred(
							selectStock, ALL_FIELD_CODES, (short) orderId);
				}
			} else if (listType == 1) {
				QuoteDataEngine.getInstance().removeListener(this.orderId);
			}

			if (listType == 0) {
				// The page count rounds up: 23 stocks at 10 per page give 3. Other lists except 1
				// use size with a minimum of one page; list 1 keeps its pageCount.
				pageCount = AppConfig.optionalStocks.size() / pageSize;
				if (AppConfig.optionalStocks.size() % pageSize != 0) {
					pageCount++;
				}
			} else if (listType != 1) {
				// Example: 45 records at 20 per page give 2 pages plus 1 for the rest, 3 in all.
				// No records still give 1 page.
				pageCount = listData.size / pageSize;
				if (listData.size % pageSize != 0) {
					pageCount++;
				}
				if (pageCount == 0) {
					pageCount = 1;
				}
			}
			refreshHandler.sendMessage(new Message());
		} else {
			System.out.println("requestView Error OrderID:" + orderId);
		}
	}

	/**
	 * Ignored once onPause has cleared showProgress.
	 */
	@Override
	public final void onError(String string) {
		if (showProgress) {
			Message msg = new Message();
			msg.obj = string;
			hideProgress();
			errorHandler.sendMessage(msg);
		}
	}

	/**
	 * Two-button dialog. The confirm and cancel actions belong to the listener classes.
	 */
	public final void showConfirmDialog(String title,
			String message) {
		new AlertDialog.Builder(this).setTitle(title)
				.setMessage(message)
				.setPositiveButton(getResString(R.string.btn_confirm),
						new StocksListConfirmListener(this))
				.setNegativeButton(getResString(R.string.btn_cancel),
						new StocksListCancelListener(this)).show();
	}

	/**
	 * Handles replies to sendRequestWithUrl. It does nothing once showProgress is off. For a
	 * download, first byte 1 means a stock list follows. Any other first byte, like the upload
	 * stages, is followed by a one-byte length and that many UTF-8 bytes of text starting at
	 * offset 2. With data[1] = 6, the text is bytes 2 to 7.
	 */
	@Override
	public final void onResponse(byte[] data) {
		if (showProgress) {
			byte formyByte = data[0];
			// pendingOperation 1 is the upload flow and 2 the download flow, matching the failure
			// texts in onError.
			if (pendingOperation == 1) {
				// upload runs in steps: save, login info, done
				Message message = new Message();
				if (secPage == 0) {
					byte size = data[1];
					try {
						tipsStr = new String(ByteUtil.copyRange(data, 2, size), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// With a user id already known, the login stage is skipped and the next reply
					// is treated as the last stage.
					if (AppConfig.userId != null
							&& AppConfig.userId.length() > 0) {
						secPage = 2;
					} else {
						secPage = 1;
					}
					uploadHandler.sendMessage(message);
				} else if (secPage == 1) {
					parseLoginXml(data);
					secPage = 2;
					uploadHandler.sendMessage(message);
				} else {
					hideProgress();
					Message m = new Message();
					m.obj = tipsStr;
					handler2.sendMessage(m);
					operationPending = false;
				}
			} else if (pendingOperation == 2) {
				if (formyByte == 1) {
					// Count at bytes 1 to 2, then count records of 7 bytes. A count of 3 means 21
					// record bytes from offset 3. The stored list is cleared first and rebuilt in
					// reply order.
					short a = ByteUtil.readShort(ByteUtil.copyRange(data, 1, 2));
					byte[] info = ByteUtil.copyRange(data, 3, data.length - 3);
					AppConfig.clearOptionalStocks();
					for (int i = 0; i < a; i++) {
						byte[] temp = ByteUtil.copyRange(info, 0, 7);
						info = ByteUtil.copyRange(info, 7, info.length - 7);
						String code = TextUtil.bytesToUtf8(temp, 0, 6);
						byte kind = temp[6];
						SymbolInfo stockInfo = new SymbolInfo();
						stockInfo.setKind(kind);
						stockInfo.setName(code);
						// The dictionary database is opened on first use, reused for later lookups
						// and closed in onDestroy.
						if (db == null || !db.isOpen()) {
							db = SQLiteDatabase.openOrCreateDatabase(
									"/data/data/gaotimezyjc.viewActivity/qdic.db",
									null);
						}
						// Matches the code as a prefix of either the stock code or the pinyin, in
						// stockType order, up to 50 rows. The last matching row's name is kept,
						// and "--" stays when nothing matches.
						String sql = "SELECT * FROM dicTab WHERE stockCode like ? OR StockPY like ? order by stockType limit 0,50";
						Cursor cursor = db.rawQuery(sql, new String[] {
								code + "%", code + "%" });
						String name = "--";
						cursor.moveToFirst();
						while (!cursor.isAfterLast()) {
							int col = cursor.getColumnIndex("stockName");
							if (col > 0) {
								name = cursor.getString(col);
							}
							cursor.moveToNext();
						}
						cursor.close();
						stockInfo.setCode(name);

						AppConfig.addOptionalStock(stockInfo);
					}

					// The new list is shown from the current page with a fresh grid. Its result in
					// onResult ends the download and shows the success text. An empty download
					// ends here at once.
					collectOptionalStocks();
					grid = null;
					if (selectStock != null) {
						orderId = QuoteDataEngine.getInstance().nextId();
						QuoteDataEngine.getInstance().sendTableRequest(
								selectStock, ALL_FIELD_CODES,
								StocksListActivity.this, orderId, false);
						return;
					}
					hideProgress();
					operationPending = false;
					Message m = new Message();
					m.obj = getResString(R.string.StockListActivity_download_optionalstock_success);
					handler2.sendMessage(m);
					return;
				}
				hideProgress();
				byte size = data[1];
				String a;
				try {
					a = new String(ByteUtil.copyRange(data, 2, size), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					a = "";
				}
				Message m = new Message();
				m.obj = a;
				handler2.sendMessage(m);
				operationPending = false;
			}
		}
	}

	/**
	 * Only one sync request runs at a time: the previous one is cancelled by id before sending.
	 * The reply comes back to this activity's onResponse, onError, onTimeout or onCancel.
	 */
	public final void sendRequestWithUrl(byte[] data, String url) {
		operationPending = true;
		RequestSender.cancel(requestID);
		requestID = RequestSender.send(url, data, this);
	}

	@Override
	public final void onCancel() {
		hideProgress();
		operationPending = false;
	}

	/**
	 * Handles a tap on a body row. In range lists 3 to 5 the row opens as a block: its stockId
	 * becomes currentCode under listType 100, with sort and page reset, and the range kind is
	 * saved for the back key. Other lists open StockActivity with the row's name, code, market id
	 * and type.
	 */
	@Override
	public final void onItemRelease(int position) {
		if (listType == 3 || listType == 4 || listType == 5) {
			this.savedKind = listType;
			this.currentCode = listData.stockData[position].stockId;
			titleView.setText(listData.stockData[position].stock.description);
			listType = 100;

			selectedColumn = -1;
			sortColumn = 34;
			sortDescending = 0;
			pageIndex = 0;
			if (grid != null) {
				grid.removeViews();
			}
			grid = null;
			buildMenu();
			showProgress();
			loadCurrentList();
			return;
		} else if (listData == null) {
			return;
		} else {
			String stockName = listData.stockData[position].stock.description;
			String stockCode = listData.stockData[position].stock.signature;
			byte marketID = listData.stockData[position].stock.majorVersion;
			byte stockType = listData.stockData[position].stock.minorVersion;

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", stockName);
			bundle.putString("stkCode", stockCode);

			bundle.putByte("stkMarketID", marketID);

			bundle.putByte("stkType", stockType);

			intent.putExtras(bundle);
			// CLEAR_TOP reuses a StockActivity already in the task and closes the activities above
			// it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, StockActivity.class);

			StocksListActivity.this.startActivity(intent);
		}
	}

	/**
	 * Source 1 carries the toolbar's new list kind as an Integer. Lists 0, 1, 6 and 3 to 5 load at
	 * once with a fresh grid, menu and sort state. Kinds 2, 7, 8 and 9 first open the choice
	 * dialog whose id is the kind. Lists 10 and 11 are fetched over HTTP from tableInfoUrl.
	 */
	@Override
	public final void onMessage(int source, Object message) {
		if (source == 1) {
			tempListType = listType;
			listType = (Integer) message;

			sortColumn = 34;
			if (grid != null) {
				grid.removeViews();
			}
			switch (listType) {
			case 0:
			case 1:
			case 6:
				toolsBar.selectedIndex = listType;

				if (listType == 1) {
					titleView.setText(titleStr + toolbarTitles[1]);
				} else if (listType == 6) {
					titleView.setText(titleStr + toolbarTitles[6]);
				} else {
					titleView.setText(titleStr + toolbarTitles[0]);
					// Switching to the user's list turns local sorting off until a header is
					// tapped.
					optionalLoaded = false;
				}

				grid = null;
				buildMenu();
				resetSortState();
				showProgress();
				loadCurrentList();
				break;
			case 2:
			case 7:
			case 8:
			case 9:
				selectionMade = false;
				showDialog(listType);
				break;
			case 3:
			case 4:
			case 5:
				grid = null;
				if (listType == 3) {
					titleView.setText(titleStr + toolbarTitles[3]);
				} else if (listType == 4) {
					titleView.setText(titleStr + toolbarTitles[4]);
				} else {
					titleView.setText(titleStr + toolbarTitles[5]);
				}
				toolsBar.selectedIndex = listType;
				buildMenu();
				resetSortState();
				showProgress();
				loadCurrentList();
				break;
			case 10:
				grid = null;
				titleView.setText(toolbarTitles[10]);
				toolsBar.selectedIndex = listType;
				url = AppConfig.addLangParam(AppConfig.tableInfoUrl);

				buildMenu();
				resetSortState();
				showProgress();
				sendListRequest("reskey=index".getBytes());
				break;
			case 11:
				grid = null;
				titleView.setText(toolbarTitles[11]);
				toolsBar.selectedIndex = listType;
				url = AppConfig.addLangParam(AppConfig.tableInfoUrl);

				buildMenu();
				resetSortState();
				showProgress();
				sendListRequest("reskey=exchangerate".getBytes());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Network failure of a RequestSender request. An upload or download shows its own failure
	 * text, and anything else goes to netError.
	 */
	@Override
	public final void onError() {
		hideProgress();
		operationPending = false;
		if (pendingOperation == 1) {
			Message m = new Message();
			m.obj = getResString(R.string.StockListActivity_failed_to_upload);
			handler2.sendMessage(m);
		} else if (pendingOperation == 2) {
			Message m = new Message();
			m.obj = getResString(R.string.StockListActivity_failed_to_download);
			handler2.sendMessage(m);
		} else {
			netError.sendEmptyMessage(0);
		}
	}

	/**
	 * Same choice of message as onError, but only while showProgress is on. The grid's panes are
	 * hidden first.
	 */
	@Override
	public final void onTimeout() {
		if (showProgress) {
			hideProgress();
			if (grid != null) {
				grid.hideAllPanes();
			}
			if (pendingOperation == 1) {
				Message m = new Message();
				m.obj = getResString(R.string.StockListActivity_failed_to_upload);
				handler2.sendMessage(m);
			} else if (pendingOperation == 2) {
				Message m = new Message();
				m.obj = getResString(R.string.StockListActivity_failed_to_download);
				handler2.sendMessage(m);
			} else {
				netError.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Pulling past the last page shows a toast. With pageCount 3, pages 0 to 2 load and a pull at
	 * page 2 stops. Fund, index and exchange-rate lists fetch the server's next-page URL and body,
	 * and list 9 reloads by futureSubType. Other kinds call loadCurrentList with the new
	 * pageIndex.
	 */
	@Override
	public final void onPullNext() {
		if (pageIndex < pageCount - 1) {
			if (grid != null) {
				grid.removeViews();
			}
			grid = null;
			pageIndex++;
			if (listType == 8) {
				url = url1;
				sendFundRequest(nextParams);
			} else if (listType == 9) {
				if (futureSubType == 0) {
					requestIndexList();
				} else {
					requestFutureList();
				}
			} else if (listType != 10 && listType != 11) {
				loadCurrentList();
			} else {
				url = url1;
				sendListRequest(nextParams);
			}
		} else {
			Toast.makeText(this, getResString(R.string.list_final_page), 2000).show();
		}
	}

	/**
	 * Mirror of onPullNext: page 0 shows a toast, and otherwise the previous page's URL and body
	 * or the list reload are used.
	 */
	@Override
	public final void onPullPrevious() {
		if (pageIndex > 0) {
			if (grid != null) {
				grid.removeViews();
			}
			grid = null;
			pageIndex--;
			if (listType == 8) {
				url = url2;
				sendFundRequest(prevParams);
			} else if (listType == 9) {
				if (futureSubType == 0) {
					requestIndexList();
				} else {
					requestFutureList();
				}
			} else if (listType != 10 && listType != 11) {
				loadCurrentList();
			} else {
				url = url2;
				sendListRequest(prevParams);
			}
		} else {
			Toast.makeText(this, getResString(R.string.list_frist_page), 2000).show();
		}
	}

	/**
	 * Starts the refresh thread once the grid reports it has loaded.
	 */
	@Override
	public final void onLoaded() {
		new StocksListRefreshThread(this).start();
	}

	@Override
	public final void onOrderChanged() {
	}

	/**
	 * Acts only when the display size really changed. The grid is dropped, pageSize becomes
	 * (height - 100) / 70, so 800 pixels give 10 rows, and the refresh thread redraws. The toolbar
	 * is narrowed or widened to the new width.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int newWidth = this.getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		int newHeight = this.getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		if (newWidth != screenWidth || newHeight != screenHeight) {
			screenWidth = newWidth;
			screenHeight = newHeight;

			if (listPane.getChildCount() > 0) {
				if (grid != null) {
					grid.removeViews();
					grid = null;
				}
				listPane.removeAllViews();
			}
			listPane.setBackgroundColor(Color.BLACK);
			pageSize = (short) ((screenHeight - 100) / 70);
			new StocksListRefreshThread(this).start();

			toolsBar.setWidthLimit(screenWidth);
			toolsBar.invalidateAsync();
		}
	}

	/**
	 * Loads the string arrays for menus, titles and dialogs and finds the views. It takes the list
	 * kind from the "index" extra, defaulting to 0, fills the toolbar and builds the menus. It
	 * does not send a list request itself.
	 */
	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		firstColumnWidth = (int) this.getResources().getDimension(
				R.dimen.LIST_FIRST_COLUMN_WIDTH);
		setContentView(R.layout.stocklist_layout);

		marketName = getResStringArray(R.array.StockListActivity_marketBlockName);
		fundMarket = getResStringArray(R.array.StockListActivity_fundMarket);
		futureMarket = getResStringArray(R.array.StockListActivity_futrueMarket);
		this.tempValue = getResStringArray(R.array.StockListActivity_HKType);
		toolbarMenuNames = getResStringArray(R.array.toolbar_menus);

		zixuanMenuNames = getResStringArray(R.array.StockListActivity_more_zixuan_name_array);
		blockMenuNames = getResStringArray(R.array.StockListActivity_more_block_name_array);

		toolbarTitles = getResStringArray(R.array.StockListActivity_toolsbar_title);
		titleStr = getResString(R.string.StockListActivity_title_prefix);
		listTitles = getResStringArray(R.array.StockListActivity_listTitleStrs);
		listTitlesPlate = getResStringArray(R.array.StockListActivity_listTitleStrs_PLATE);
		listTitlesIF = getResStringArray(R.array.StockListActivity_listTitleStrs_IF);
		listTitlesFuture = getResStringArray(R.array.StockListActivity_listTitleStrs_Future);
		listPane = (LinearLayout) findViewById(R.id.listpane);
		futureTypeList = (ListView) findViewById(R.id.futureTypelist);
		// Set on, so callbacks that arrive before a pause are accepted.
		showProgress = true;
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		secPage = 0;
		currentInstance = this;
		sortColumn = 34;
		savedKind = -1;
		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(titleStr + toolbarTitles[0]);
		toolsBar = (ToolsBar) findViewById(R.id.mytoolsbar);
		for (int i = 0; i < toolbarTitles.length; i++) {
			toolsBar.addItem(toolbarTitles[i]);
		}
		toolsBar.setListener(this);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			listType = b.getInt("index");
			toolsBar.selectedIndex = listType;
		} else {
			listType = 0;
		}

		// On HVGA screens a message goes to the inherited handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
		}
		// The account used by load and mobile save requests.
		phoneTab = RecordStore.getInstance().getField("mobileTab");
		buildMenu();
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenuNames, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new StocksListItemClickListener(this));
		resetSortState();
	}

	/**
	 * Dialog ids are the list kinds passed to showDialog in onMessage: 2 for markets, 7 for the
	 * choice from tempValue, 8 for fund markets and 9 for future markets. Android caches each
	 * dialog after it is first created. An unknown id gives null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog;
		switch (id) {
		case 2:
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							getResString(R.string.StockListActivity_selectmarket))
					.setOnCancelListener(
							new StocksListMarketCancelListener(this))
					.setItems(marketName,
							new StocksListPeriodSelectListener(this)).create();
			break;
		case 7:
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							getResString(R.string.StockListActivity_selectHKStock))
					.setOnCancelListener(
							new StocksListTypeCancelListener(this))
					.setItems(tempValue,
							new StocksListTypeSelectListener(this)).create();
			break;
		case 8:
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							getResString(R.string.StockListActivity_selectFund))
					.setOnCancelListener(
							new StocksListSortCancelListener(this))
					.setItems(fundMarket,
							new StocksListSortSelectListener(this)).create();
			break;
		case 9:
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							getResString(R.string.StockListActivity_selectFutrue))
					.setOnCancelListener(new StocksListCategoryCancelListener(this))
					.setItems(futureMarket,
							new StocksListCategorySelectListener(this)).create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * Closes the dictionary database opened during a download, if any.
	 */
	@Override
	protected void onDestroy() {
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}

	/**
	 * Back inside a block (listType 100) returns to the saved range list with the default sort,
	 * page 0 and a new request. This case does not pass the key on to super. Any other key, or
	 * back elsewhere, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (listType == 100 && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			listType = savedKind;
			sortColumn = 34;
			sortDescending = 0;
			if (listType == 3) {
				titleView.setText(titleStr + toolbarTitles[3]);
			} else if (listType == 4) {
				titleView.setText(titleStr + toolbarTitles[4]);
			} else {
				titleView.setText(titleStr + toolbarTitles[5]);
			}
			buildMenu();

			pageIndex = 0;
			if (grid != null) {
				grid.removeViews();
			}
			grid = null;
			showProgress();
			loadCurrentList();
			return false;
		}

		else

		{
			System.out.println("back*****");
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// After this, onResponse, onError and onTimeout ignore late callbacks because
		// showProgress is false.
		RequestSender.cancel(requestID);
		super.onPause();
		showProgress = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * On first focus after a pause, callbacks are accepted again and pageSize is recomputed from
	 * the pane, so a 700-pixel pane gives 20 rows. If a choice dialog was left without a
	 * selection, the previous list kind comes back. The refresh thread then reloads the screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && paused) {
			paused = false;
			needsRefresh = true;
			showProgress = true;
			if (!selectionMade) {
				listType = tempListType;
			}
			pageSize = (short) ((listPane.getHeight() / 70) * 2);
			new StocksListRefreshThread(this).start();
		}
	}

}
