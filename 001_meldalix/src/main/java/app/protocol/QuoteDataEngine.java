/*
 * Routes quote requests and their replies for the app. Each send method encodes a request with
 * PacketBuilder, records a PendingPacket (callback, sequence number, bytes) in the shared
 * listeners vector, and passes the bytes to sendBytes. sendBytes goes over HTTP through
 * RequestSender or over the socket connection, depending on the static useHttp flag. Replies
 * arrive in onData, which splits a buffer that may hold several responses and hands each one to
 * dispatchPacket. There the response flag picks a parser object, and the parsed result goes to
 * every listener whose sequence equals the response's count. In HTTP mode, some requests are only
 * encoded and stored as a listener's payload; onReady later sends all of them together, while
 * markStale, resendAll and flushPending drop listeners and send a list of their sequence numbers.
 */
package app.protocol;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;

import meldalix.http.RequestSender;
import meldalix.quoteActivity.PacketItemList;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import app.quote.Block;
import app.quote.Block2;
import app.quote.BlockGroup;
import app.quote.BytePair;
import app.quote.Catalog;
import app.quote.ChunkTable;
import app.quote.CodedEntry;
import app.quote.EntryGroup;
import app.quote.EntryTable;
import app.quote.EntryTable2;
import app.quote.FrameHeader;
import app.quote.ItemSection;
import app.quote.NameRecord;
import app.quote.PointBlock;
import app.quote.RowTable;
import app.quote.SectionGroup;
import app.quote.SeriesBlock;
import app.quote.StockList;

import app.net.SocketConnection;
import app.net.SocketListener;

import app.util.ByteUtil;
import app.util.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/** 仅作做包转发用的  */
public final class QuoteDataEngine implements MessageListener, SocketListener {

	/**
	 * Created lazily by getInstance and cleared by reset, so a call to getInstance after reset
	 * builds a new engine and makes the transport choice again.
	 */
	private static QuoteDataEngine instance;
	/**
	 * Parser objects for the flag-specific replies are created on first use and then reused for
	 * every later reply with the same flag. A callback therefore receives the same object each
	 * time, and the next parse overwrites its contents.
	 */
	private EntryGroup rawQuote;
	private EntryGroup tickPacket;
	private CodedEntry klinePacket;
	private SeriesBlock indexPacket;
	private Block2 stockPacket;
	private ChunkTable fundPacket;
	private BlockGroup boardPacket;
	private ItemSection depthPacket;
	private ItemSection tradePacket;
	private Catalog tradeDetailPacket;

	private RowTable timeShareData;
	private EntryTable2 capitalFlowPacket;
	private Block reportPacket;
	private FrameHeader orderPacket;
	private EntryTable marketPacket;
	private StockList bidAskPacket;

	/**
	 * Only ever emptied, here in reset and in flushPending; no branch of dispatchPacket adds to
	 * it.
	 */
	private Vector pendingQuotes = new Vector();
	/**
	 * Each entry is an Object[] of {Short sequence, parsed object}. dispatchPacket finds the entry
	 * for a reply's sequence and parses into the same object, so consecutive 0x30 replies with one
	 * sequence build up one PointBlock until flushPending or reset clears the vector.
	 * pendingHeaders does the same for 0x54 replies with SectionGroup, and pendingSeries for 0x2c
	 * replies with NameRecord.
	 */
	private Vector pendingBlocks = new Vector(); // Object[]
	private Vector pendingHeaders = new Vector(); // Object[]
	private Vector pendingSeries = new Vector(); // Object[]
	/**
	 * Sequence of the last sendBytesRequest. markStale never queues this sequence, so that
	 * listener survives resendAll.
	 */
	private short currentStockId = 0;
	/**
	 * Set true when an HTTP request starts, and set back to false only when RequestSender.send
	 * throws.
	 */
	boolean requestInFlight = false;
	/**
	 * Zeroed on every send, and set to the current time after each tick-path reply is delivered
	 * (flags 0x2b, 0x28, 0x2a, 0x2d, 0x2e, and 0x20 when not compressed).
	 */
	private long lastSendTime = 0;
	/**
	 * Seed for nextId, so the first id it hands out is 1001.
	 */
	private short idCounter = 1000;

	/**
	 * Instance builder used only for the buildPost and buildSend packets; all other packets come
	 * from PacketBuilder's static methods. reset sets it to null.
	 */
	private PacketBuilder encoder = new PacketBuilder();
	/**
	 * Requests waiting for replies, in the order they were added. Entry 0 is never removed by
	 * removeListener, and its payload is the first one onReady sends.
	 */
	Vector<PendingPacket> listeners = new Vector<PendingPacket>();

	private Vector staleIds = new Vector(); // 需从监听队列中移除的流水号
	private Vector pendingIds = new Vector(); // 待重发的流水号

	/**
	 * Exists only in HTTP mode; the task runs every 30 seconds until reset cancels it.
	 */
	private TimerTask keepAliveTask;
	private Timer keepAliveTimer;

	/**
	 * Static, so it applies to every engine. The constructor turns it off when Wi-Fi is connected
	 * and nothing here turns it back on, so once an engine is built on Wi-Fi, every later engine
	 * also uses the socket.
	 */
	public static boolean useHttp = true;

	private QuoteDataEngine() {
		if (AppConfig.wifiConnected)
			useHttp = false;

		// Example: with AppConfig.wifiConnected false, a QueueFlushTask bound to this engine first
		// runs 30 000 ms after construction and then every 30 000 ms.
		if (useHttp) {
			Timer timer = new Timer();
			keepAliveTimer = timer;
			keepAliveTask = new QueueFlushTask(this);
			timer.scheduleAtFixedRate(keepAliveTask, 30 * 1000, 30 * 1000);
		}
	}

	public static QuoteDataEngine getInstance() {
		// The constructor chooses the transport, so AppConfig.wifiConnected must be set before the
		// first call.
		if (instance == null) {
			instance = new QuoteDataEngine();
		}
		return instance;
	}

	/**
	 * Handles one parsed response. Its flag picks a branch, which parses response.data from
	 * response.offset into a cached, per-sequence or new object and then calls onResult on each
	 * listener whose sequence equals response.count. Flags 0x01, 0x32, 0x3A and 0x39 also remove
	 * the matched listener, so those requests get a single reply. The other flags leave the
	 * listener registered for further replies, and a flag with no branch is ignored.
	 */
	private void dispatchPacket(ResponseParser response) {
		PendingPacket req;
		try {
			int offset;
			int index;
			ResultCallback listener;

			if (response.flag == 0x29) {
				// Trade details replace whatever the shared Catalog held from the previous 0x29
				// reply.
				if (null == tradeDetailPacket) {
					tradeDetailPacket = new Catalog();
				}

				offset = response.offset;
				tradeDetailPacket.parse(response.data, offset);

				for (int j = 0; j < listeners.size(); j++) {
					req = (PendingPacket) listeners.elementAt(j);
					if (req == null)
						continue;

					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, tradeDetailPacket);

					}
				}

			} else if (response.flag == 0x10) { // 错误信息

				// A 0x10 reply carries a UTF-8 message that starts one byte after response.offset
				// and runs to the end of data. For example, 20 bytes with offset 5 give 14 message
				// bytes starting at index 6.
				byte[] buff = response.data;

				buff = new byte[buff.length - response.offset - 1];
				buff = ByteUtil.copyRange(response.data, response.offset + 1, buff.length);

				String errorMessage = new String(buff, "UTF-8");

				for (int j = 0; j < listeners.size(); j++) {
					req = (PendingPacket) listeners.elementAt(j);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						req.session.onError(errorMessage);
					}
				}

				// After the error is reported the listener is dropped, but only in HTTP mode and
				// never at index 0, as removeListener requires.
				removeListener(response.count);

			} else if ((response.flag == 0x2b) || (response.flag == 0x20)
					|| (response.flag== 0x28) || (response.flag== 0x2a)
					|| (response.flag== 0x2d) || (response.flag== 0x2e)) {
				// compressed follows the last sendTableRequest or sendTableRequestDeferred call. A
				// 0x20 reply is parsed into rawQuote only after a table request asked for a
				// compressed payload; otherwise it takes the tick path below.
				if ((response.flag == 0x20) && (compressed == true)) {
					if (rawQuote == null)
						rawQuote = new EntryGroup();

					offset = response.offset;
					rawQuote.setFormatType(response.type);
					rawQuote.parse(response.data, offset);
					for (int j = 0; j < listeners.size(); j++) {
						req = (PendingPacket) listeners.elementAt(j);
						if (req == null)
							continue;
						if (req.sequence == response.count) {
							listener = req.session;
							listener.onResult(response.count, rawQuote);

						}
					}
				}

				else {
					if (tickPacket == null)
						tickPacket = new EntryGroup();

					offset = response.offset;
					// A 0x28 reply has an int item count 8 bytes past the offset. Parsing resumes
					// right after that count, 12 bytes past the start, and the format is forced to
					// 0x01.
					if (response.flag == 0x28) {
						offset += 8;
						tickPacket.size = ByteUtil.readIntAt(response.data, offset);
						offset += 4;

						tickPacket.setFormatType((byte) 0x01);

					} else if (response.flag== 0x2a) {
						// A 0x2a reply instead has a 2-byte count right at the offset, and parsing
						// resumes 2 bytes later.
						tickPacket.size = ByteUtil.readShortAt(response.data, offset);
						offset += 2;

						tickPacket.setFormatType((byte) 0x01);

					} else {
						tickPacket.setFormatType(response.type);
					}

					tickPacket.parse(response.data, offset);
					// A 0x2d reply has no count field, so the item count found by parse becomes
					// size.
					if (response.flag == 0x2d) {
						tickPacket.size = tickPacket.itemCount;
					}
					for (int j = 0; j < listeners.size(); j++) {
						req = (PendingPacket) listeners.elementAt(j);
						if (req == null)
							continue;
						if (req.sequence == response.count) {

							listener = req.session;
							listener.onResult(response.count, tickPacket);

						}
					}
					lastSendTime = System.currentTimeMillis();
				}
			}

			else if (response.flag == 0x01) {
				for (int j = 0; j < listeners.size(); j++) {
					req = (PendingPacket) listeners.elementAt(j);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						// The bytes and start offset go to the callback unparsed, as an Object[]
						// of {byte[], Integer}.
						listener.onResult(response.count, new Object[] { response.data, new Integer(response.offset) });

						// The listener is removed once served, so a second 0x01 reply with this
						// sequence reaches no one.
						listeners.removeElementAt(j);
					}
				}

			} else if (response.flag == 0x02) {

				if (timeShareData == null)
					timeShareData = new RowTable();
				offset = response.offset;

				timeShareData.parse(response.data, offset);

				for (int j = 0; j < listeners.size(); j++) {
					req = (PendingPacket) listeners.elementAt(j);
					if (req == null)
						continue;

					if (req.sequence == response.count) {

						listener = req.session;
						// Only the rows of the shared RowTable are passed on, not the table
						// itself.
						listener.onResult(response.count, timeShareData.rows);
					}
				}
			} else if (response.flag == 0x30) {

				// 按照流水号判断是否已经存在对应数据块, 没有就创建之
				PointBlock block = null;
				boolean found = false;
				for (index = 0; index < pendingBlocks.size(); ++index) {
					Object[] entry = (Object[]) pendingBlocks.elementAt(index);
					if (((Short) entry[0]).shortValue() == response.count) {
						block = (PointBlock) entry[1];
						found = true;
						break;
					}
				}
				if (!found) {
					block = new PointBlock();
					pendingBlocks.add(new Object[] { response.count, block });
				}

				offset = response.offset;
				block.setPackType(response.type);
				// Parsing into the object found above adds this reply's data to what earlier
				// replies with the same sequence left there.
				block.parse(response.data, offset);

				// 把数据交给监听器
				for (int i = 0;   i< listeners.size() ;i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, block);
					}
				}// ~for
			} else if (response.flag == 0x54) {
				SectionGroup header = null;
				boolean found = false;
				for (index = 0; index < pendingHeaders.size(); ++index) {
					Object[] entry = (Object[]) pendingHeaders.elementAt(index);
					if (((Short) entry[0]).shortValue() == response.count) {
						header = (SectionGroup) entry[1];
						found = true;
						break;
					}
				}
				if (!found) {
					header = new SectionGroup();
					pendingHeaders.add(new Object[] { response.count, header });
				}

				offset = response.offset;
				header.setFormatType(response.type);
				header.parse(response.data, offset);

				// 把数据交给监听器
				for (int i = 0;  i<listeners.size() ;i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, header);
					}
				}
			} else if (response.flag == 0x21) {
				if (klinePacket == null)
					klinePacket = new CodedEntry();

				offset = response.offset;

				klinePacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, klinePacket);

					}
				}
			} else if (response.flag == 0x32) {
				// Unlike 0x30, each 0x32 reply gets a new PointBlock that is marked complete
				// before parsing, and the listener is removed after delivery.
				PointBlock block = new PointBlock();
				block.markComplete();

				offset = response.offset;
				block.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, block);
						listeners.removeElementAt(i);
					}
				}
			} else if (response.flag== 0x26 || response.flag == 0x43) {
				if (depthPacket == null)
					depthPacket = new ItemSection(false);

				// 0x43 differs from 0x26 only in the blob flag set on the shared ItemSection
				// before parsing.
				if (response.flag == 0x43) {
					depthPacket.setHasBlob(true);
				} else {
					depthPacket.setHasBlob(false);
				}

				offset = response.offset;
				depthPacket.setFormatType(response.type);
				depthPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, depthPacket);

					}
				}
			} else if (response.flag == 0x50) {
				if (tradePacket == null)
					tradePacket = new ItemSection(true);

				offset = response.offset;
				tradePacket.setFormatType(response.type);
				tradePacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, tradePacket);

					}
				}
			} else if (response.flag == 0x51) {
				if (capitalFlowPacket == null)
					capitalFlowPacket = new EntryTable2();

				offset = response.offset;
				capitalFlowPacket.setVersion(response.type);
				capitalFlowPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, capitalFlowPacket);
					}
				}
			} else if (response.flag == 0x53) {
				if (reportPacket == null)
					reportPacket = new Block();

				offset = response.offset;
				reportPacket.setFormatType(response.type);
				reportPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, reportPacket);
					}
				}
			} else if (response.flag == 0x2c) {

				NameRecord meta = null;
				boolean found = false;
				for (index = 0; index < pendingSeries.size(); ++index) {
					Object[] entry = (Object[]) pendingSeries.elementAt(index);
					if (((Short) entry[0]).shortValue() == response.count) {
						meta = (NameRecord) entry[1];
						found = true;
						break;
					}
				}
				if (!found) {
					meta = new NameRecord();
					pendingSeries.add(new Object[] { response.count, meta });
				}

				offset = response.offset;
				meta.setVersion(response.type);
				meta.parse(response.data, offset);

				// 把数据交给监听器
				for (int i =0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, meta);
					}
				}
			} else if (response.flag == 0x5b) {
				if (stockPacket == null)
					stockPacket = new Block2();

				offset = response.offset;
				stockPacket.setVersion(response.type);
				// Stock replies, and fund replies below, use the SeriesBlock from the latest 0x31
				// reply as layout or meta. If no 0x31 reply has been parsed since construction or
				// reset, they parse without it.
				if (indexPacket != null)
					stockPacket.setLayout(indexPacket);

				stockPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, stockPacket);
					}
				}
			} else if (response.flag == 0x5c) {
				if (fundPacket == null)
					fundPacket = new ChunkTable();

				offset = response.offset;
				fundPacket.setVersion(response.type);
				if (indexPacket != null)
					fundPacket.setMeta(indexPacket);

				fundPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, fundPacket);
					}
				}
			} else if (response.flag == 0x5d) {
				if (boardPacket == null)
					boardPacket = new BlockGroup();

				offset = response.offset;
				boardPacket.setFormatType(response.type);
				boardPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, boardPacket);
					}
				}
			} else if (response.flag == 0x31) {

				// This SeriesBlock is the one that later 0x5b and 0x5c replies read, so its
				// contents change what those parses see.
				if (indexPacket == null)
					indexPacket = new SeriesBlock();

				offset = response.offset;
				indexPacket.setPackType(response.type);
				indexPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, indexPacket);

					}
				}
			} else if (response.flag == 0x5a) {
				if (orderPacket == null)
					orderPacket = new FrameHeader();

				offset = response.offset;
				orderPacket.setVersion(response.type);
				orderPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, orderPacket);

					}
				}
			} else if (response.flag == 0x70) {
				if (marketPacket == null)
					marketPacket = new EntryTable();

				offset = response.offset;
				marketPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, marketPacket);
					}
				}
			} else if (response.flag == 0x71) {
				if (bidAskPacket == null)
					bidAskPacket = new StockList();

				offset = response.offset;
				bidAskPacket.parse(response.data, offset);

				for (int i = 0; i < listeners.size(); i++) {
					req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						listener = req.session;
						listener.onResult(response.count, bidAskPacket);
					}
				}
			} else if (response.flag == 0x3A) {
				// This inner catch stops a parse failure from reaching the outer handler, so no
				// error callback is made for it.
				try {
					for (int j = 0; j < listeners.size(); j++) {
						req = (PendingPacket) listeners.elementAt(j);
						if (req == null)
							continue;
						if (req.sequence == response.count) {
							offset = response.offset;
							// A new PacketItemList is built for each matching listener and parsed
							// from the same bytes.
							PacketItemList oldStockList = new PacketItemList();

							oldStockList.parse(response.data, offset);

							req.session.onResult(response.count, oldStockList);

							listeners.removeElementAt(j);
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else if (response.flag == 0x39) {

				try {
					for (int j = 0; j < listeners.size(); j++) {
						req = (PendingPacket) listeners.elementAt(j);
						if (req == null)
							continue;
						if (req.sequence == response.count) {
							offset = response.offset;
							// The body is a 4-byte length followed by that many UTF-8 bytes. For
							// example, a length of 6 at offset 10 yields the text in bytes 14 to
							// 19.
							int strLen = ByteUtil.readIntAt(response.data, offset);
							req.session.onResult(response.count, TextUtil.bytesToUtf8(response.data, offset + 4, strLen));

							listeners.removeElementAt(j);
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		} catch (Exception ex) {
			// Only this response's listener gets the error; the rest of the buffer is still
			// dispatched.
			ex.printStackTrace();
			// Nothing is reported once HomeViewActivity.destroyed is set, or after reset has
			// nulled listeners.
			for (int j = 0; !HomeViewActivity.destroyed && listeners != null && j < listeners.size(); j++) {
				req = (PendingPacket) listeners.elementAt(j);
				if (req != null && req.sequence == response.count)
					req.session.onError(GtActivity.getResString(R.string.SelectStockModelActivity_dataerror));
			}
		}
	}

	/**
	 * Chooses the rawQuote path for flag 0x20 replies; only the two table request methods write
	 * it.
	 */
	private boolean compressed = false;

	/**
	 * Attaches an encoded packet to the first listener with the given sequence, for onReady to
	 * send later. If no listener has that sequence yet, the bytes are dropped, so the listener
	 * must be registered first.
	 */
	private synchronized void setPacketData(byte[] value, short seq) {
		if (listeners != null && listeners.size() > 0) {
			for (int i = 0; i < listeners.size(); i++) {
				if (seq == ((PendingPacket) listeners.elementAt(i)).sequence) {
					((PendingPacket) listeners.elementAt(i)).payload = value;
					break;
				}
			}
		}
	}

	/**
	 * Sends through the transport chosen by useHttp. On the socket path, nothing is sent and no
	 * error is raised when the connection is not up.
	 */
	void sendBytes(byte[] data) {
		lastSendTime = 0;
		if (useHttp) {
			try {
				requestInFlight = true;
				String baseUrl = AppConfig.serviceUrl;
				
				// Adds the user parameters with the right separator: "path/q" gets "?",
				// "path/q?a=1" gets "&", and "path/q?" gets none. A "?" at index 0 fails the
				// qIndex > 0 test and is treated as absent.
				int qIndex = baseUrl.indexOf("?");
				if (qIndex > 0) {
					if (baseUrl.endsWith("?")) {
						baseUrl += AppConfig.appendUserParams("");
					} else {
						baseUrl += AppConfig.appendUserParams("&");
					}
				} else {
					baseUrl += AppConfig.appendUserParams("?");
				}
				
				// A QuoteHandler bound to this engine receives the reply; the id returned by send
				// is kept in httpRequestId.
				httpRequestId = RequestSender.send(baseUrl, data, new QuoteHandler(this));
			} catch (Throwable e) {
				// Any Throwable from building the address or sending is swallowed; the only trace
				// left is requestInFlight going back to false.
				requestInFlight = false;
			}
		} else {
			if (SocketConnection.getInstance(this, this).isConnected()) {
				lastSendTime = 0;
				SocketConnection.getInstance(this, this).send(data);
			}
		}
	}

	/** 按时差换算后的本地时间是否处于 9:00 ~ 16:30 之间 */
	static boolean isTradingTime() {
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		// Minutes since midnight plus the AppConfig.layoutMode offset; adding 1440 keeps the sum
		// non-negative for offsets down to -1440 before the modulo. For example, 10:15 with offset
		// 0 gives 615, inside 540..990, so true; 16:31 gives 991, so false.
		int minutes = (now.get(Calendar.MINUTE) + hour * 60 + AppConfig.layoutMode + 1440) % 1440;
		return minutes > 539 && minutes < 991;
	}

	/**
	 * Does nothing unless markStale has queued something. It sends one list packet carrying every
	 * pending sequence, then removes the first listener matching each stale sequence. It also
	 * clears all per-sequence accumulators, so partly built 0x30, 0x54 and 0x2c results start
	 * over.
	 */
	private void flushPending() {
		try {
			if (staleIds.size() > 0) {
				short[] value = new short[pendingIds.size()];
				for (int i = 0; i < pendingIds.size(); ++i)
					value[i] = ((Short) pendingIds.elementAt(i)).shortValue();

				byte[] data = PacketBuilder.buildList(value);

				// The list packet goes out only when SocketConnection.instance exists, but the
				// listeners and queues are cleared either way.
				if (SocketConnection.instance != null)
					sendBytes(data);

				pendingIds.removeAllElements();

				for (int j = 0; j < staleIds.size(); j++) {

					for (int k = 0; k < listeners.size(); k++) {
						if (((Short) staleIds.elementAt(j)).shortValue() == ((PendingPacket) listeners.elementAt(k)).sequence) {
							listeners.removeElementAt(k);
							break;
						}
					}
				}
				staleIds = new Vector();

				pendingQuotes.removeAllElements();
				pendingBlocks.removeAllElements();
				pendingHeaders.removeAllElements();
				pendingSeries.removeAllElements();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Immediate send methods follow this order: build, register the PendingPacket, then send. That
	 * way a reply for this sequence already has a listener to match.
	 */
	public final synchronized void sendQuoteRequest(long market, int type, short startIndex, short endIndex, byte flag, short[] ids, ResultCallback listener, short sequence) {
		try {
			byte[] data = PacketBuilder.buildRecord(market, type, startIndex, endIndex, flag, ids, sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public final synchronized void sendRequest(ResultCallback listener, short sequence) {
		try {
			byte[] data = PacketBuilder.buildSimpleWithFlag(sequence, (byte)0x01);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {
		}
	}

	/**
	 * The close packet and the cancel packet go out in one send, in that order, each under its own
	 * sequence. Replies for either sequence reach the same callback.
	 */
	public final synchronized void sendRequestPair(ResultCallback listener, short tableId, short requestId) {
		try {
			byte[] bytes1 = PacketBuilder.buildClose(tableId);
			listeners.addElement(new PendingPacket(listener, tableId, bytes1, (byte) 0));

			byte[] bytes2 = PacketBuilder.buildCancelAll(requestId);
			listeners.addElement(new PendingPacket(listener, requestId, bytes2, (byte) 0));

			byte[] data = ByteUtil.concatBytes(bytes1, bytes2);
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendBatchRequest(ResultCallback listener, short[] stockIds, short sequence) {
		try {
			byte[] data = PacketBuilder.buildListRequest(stockIds, sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	@Override
	public final void showMessage(String err) {
		// Broadcasts the error to every registered listener regardless of sequence, unless the
		// home activity is destroyed or reset has nulled listeners.
		if (HomeViewActivity.destroyed || listeners == null)
			return;

		for (int i = 0; i < listeners.size(); i++) {
			ResultCallback listener = ((PendingPacket) listeners.elementAt(i)).session;
			listener.onError(err);
		}
	}

	public final synchronized void sendFormattedRequest(String baseKey, byte baseType, byte subKey, int cycle, short count, byte[] flag, BytePair[] statIds, short sequence) {
		// HTTP only and deferred: the packet is built with a trailing 2 instead of the 1 that
		// immediate sends use, and is stored as a listener payload for onReady. With the socket
		// transport this call does nothing.
		if (useHttp) {
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();

				// 类型编号+附加结果量
				for (int i = 0; i < statIds.length; ++i) {
					// Two bytes per pair; OutputStream.write keeps only the low 8 bits of each
					// value.
					outStream.write(statIds[i].first);
					outStream.write(statIds[i].second);
				}

				// The pair count is cast to byte, so more than 127 pairs wraps around; for
				// example, 130 becomes -126.
				byte[] data = PacketBuilder.buildAmend(baseKey, baseType, subKey, cycle, count, flag, (byte) statIds.length, outStream.toByteArray(), sequence,
						(byte) 2);
				setPacketData(data, sequence);
			} catch (IOException ex) {

			}
		}
	}

	public final synchronized void sendFieldsRequest(String baseKey, byte baseType, byte subKey, short count, byte[] flag, BytePair[] statIds, ResultCallback listener,
			short sequence) {
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			// 类型编号+附加结果量
			for (int i = 0; i < statIds.length; ++i) {
				outStream.write(statIds[i].first);
				outStream.write(statIds[i].second);
			}

			// Immediate counterpart of sendFormattedRequest, but encoded with buildOrder and a
			// cycle of -1 rather than with buildAmend.
			byte[] data = PacketBuilder.buildOrder(baseKey, baseType, subKey, -1, count, flag, (byte) statIds.length, outStream.toByteArray(), sequence, (byte) 1);

			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendIndexRequest(String baseKey, byte baseType, int skip, short limit, ResultCallback listener, short sequence,
			boolean detailed) {
		try {
			byte[] data = PacketBuilder.buildIndex(false, baseKey, baseType, skip, limit, sequence, detailed);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendPayloadRequest(String baseKey, byte baseType, int cycle, byte[] payload, Short sequence, ResultCallback listener) {
		try {
			// The sequence comes in boxed; a null Short throws NullPointerException here, before
			// anything is registered.
			byte[] data = PacketBuilder.buildSubscribe(baseKey, baseType, cycle, payload, sequence.shortValue());
			listeners.addElement(new PendingPacket(listener, sequence.shortValue(), data));

			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendSimpleRequest(String baseKey, byte baseType, ResultCallback listener, short sequence) {
		try {
			byte[] data = PacketBuilder.buildDelete(baseKey, baseType, sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendPairRequest(String baseKey, byte baseType, ResultCallback listener, short sequence, short sequence2) {
		try {
			// The two buildHello packets differ only in START_ROUND or END_ROUND and in their
			// sequence. Both are registered, then sent together in one request.
			byte[] data1 = PacketBuilder.buildHello(START_ROUND, baseKey, baseType, sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data1, (byte) 0));

			byte[] data2 = PacketBuilder.buildHello(END_ROUND, baseKey, baseType, sequence2);
			listeners.addElement(new PendingPacket(listener, sequence2, data2, (byte) 0));

			byte[] data = ByteUtil.concatBytes(data1, data2);
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	private static final byte START_ROUND = 0x01;
	private static final byte END_ROUND = 0x02;

	public final synchronized void sendTripleRequest(String baseKey, byte baseType, ResultCallback listener, short sequence1, short sequence2, short sequence3) {
		try {
			// Three packets go out in one send: an index packet with skip -1 and limit 20, a check
			// packet, and a remove packet. They are registered under sequence1, sequence2 and
			// sequence3 in that order.
			byte[] data1 = PacketBuilder.buildIndex(true, baseKey, baseType, -1, (short) 20, sequence1, false);
			listeners.addElement(new PendingPacket(listener, sequence1, data1, (byte) 0));

			byte[] data2 = PacketBuilder.buildCheck(baseKey, baseType, sequence2);
			listeners.addElement(new PendingPacket(listener, sequence2, data2, (byte) 0));

			byte[] data_pre = ByteUtil.concatBytes(data1, data2);

			byte[] data3 = PacketBuilder.buildRemove(baseKey, baseType, sequence3);
			listeners.addElement(new PendingPacket(listener, sequence3, data3, (byte) 0));

			byte[] data = ByteUtil.concatBytes(data_pre, data3);
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendDualRequest(String baseKey1, byte baseType1, String baseKey2, byte baseType2, byte[] flag, ResultCallback listener, short sequence1,
			short sequence2) {
		try {
			// Both posts use the shared encoder with count -1 and a trailing 1, the immediate
			// form; each has its own sequence.
			byte[] data1 = encoder.buildPost(baseKey1, baseType1, (short) -1, flag, sequence1, (byte) 1);
			listeners.addElement(new PendingPacket(listener, sequence1, data1, (byte) 0));

			byte[] data2 = encoder.buildPost(baseKey2, baseType2, (short) -1, flag, sequence2, (byte) 1);
			listeners.addElement(new PendingPacket(listener, sequence2, data2, (byte) 0));

			byte[] data = ByteUtil.concatBytes(data1, data2);
			sendBytes(data);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** HTTP延迟请求 */
	public final void sendDeferredRequest(String baseKey, byte baseType, short count, byte[] flag, short sequence) {
		// HTTP only; encodes a post with a trailing 2 and stores it on the listener for sequence,
		// to be sent by onReady.
		if (useHttp) {
			try {
				byte[] data = encoder.buildPost(baseKey, baseType, count, flag, sequence, (byte) 2);

				setPacketData(data, sequence);
			} catch (IOException ex) {
			}
		}
	}

	public final synchronized void sendDataRequest(String fieldFilter, byte flag2, byte[] flag5, ResultCallback listener, short sequence) {
		try {
			// The immediate form of sendDeferredRequestV2: buildSend with count -1 and a trailing
			// 0x01.
			byte[] data = encoder.buildSend(fieldFilter, flag2, (short) -1, flag5, sequence, (byte) 0x01);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendMultiRequest(String pageFields, byte flag2, byte[] pageData, short[] pageIds, ResultCallback listener, short sequence1,
			short sequence2, short sequence3, short sequence4) {
		try {
			// The packets are joined in the order batch (sequence2), query 1 (sequence4), post
			// (sequence1), query 3 (sequence3), which is not the order of the sequence parameters.
			byte[] data1 = PacketBuilder.buildBatch(pageFields, flag2, pageIds, sequence2);
			listeners.addElement(new PendingPacket(listener, sequence2, data1, (byte) 0));

			byte[] data2 = PacketBuilder.buildQuery(pageFields, flag2, (byte) 1, sequence4);
			listeners.addElement(new PendingPacket(listener, sequence4, data2, (byte) 0));

			byte[] data_pre = ByteUtil.concatBytes(data1, data2);

			byte[] data3 = encoder.buildPost(pageFields, flag2, (short) -1, pageData, sequence1, (byte) 1);
			listeners.addElement(new PendingPacket(listener, sequence1, data3, (byte) 0));

			data_pre = ByteUtil.concatBytes(data_pre, data3);

			byte[] data4 = PacketBuilder.buildQuery(pageFields, flag2, (byte) 3, sequence3);
			listeners.addElement(new PendingPacket(listener, sequence3, data4, (byte) 0));

			byte[] data = ByteUtil.concatBytes(data_pre, data4);
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendListRequest(String listFields, byte flag2, short[] stockIds, ResultCallback listener, short sequence) {
		try {
			byte[] data = PacketBuilder.buildBatch(listFields, flag2, stockIds, sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendCodeRequest(short sequence) {
		// Deferred form of sendRequest: the same simple packet with flag 0x02 instead of 0x01,
		// stored for onReady.
		if (useHttp) {
			try {
				byte[] value = PacketBuilder.buildSimpleWithFlag(sequence,(byte)0x02);
				setPacketData(value, sequence);
			} catch (IOException ex) {

			}
		}
	}

	public final synchronized void sendDetailRequest(short ntAdvType, int nbStkCode, short ndStartPos, short ncPageNum, byte ncSortType, ResultCallback listener,
			short sequence) {
		try {
			byte[] data = null;
			data = PacketBuilder.buildModify(ntAdvType, nbStkCode, ndStartPos, ncPageNum, ncSortType, sequence);

			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);
		} catch (IOException ex) {
		}
	}

	public final synchronized void sendIdRequest(short ntAdvType, ResultCallback listener, short sequence) {
		try {
			byte[] data = null;
			data = PacketBuilder.buildInfo(ntAdvType, sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);
		} catch (IOException ex) {
		}
	}

	public final synchronized void sendRangeRequest(short ntAdvType, short nidSubType, short nstkCount, short nStkReqType, byte flag, short[] value, ResultCallback listener,
			short sequence) {
		try {
			byte[] data = null;
			data = PacketBuilder.buildUpdate(ntAdvType, nidSubType, nstkCount, nStkReqType, flag, value, sequence);

			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** 发送封装好的数据包 */
	public final synchronized void sendBytesRequest(byte[] data, short id, ResultCallback listener) {
		try {
			// Recording this id stops markStale from queueing it, so this listener stays through
			// resendAll.
			currentStockId = id;
			byte[] value = PacketBuilder.buildRaw(data, id);
			// Uses the PendingPacket constructor without the trailing byte, as sendPayloadRequest
			// does.
			listeners.addElement(new PendingPacket(listener, id, value));
			sendBytes(value);
		} catch (IOException e) {
		}
	}

	public final synchronized void sendTableRequest(Object[][] meta, short[] stockIds, ResultCallback listener, short sequence, boolean payloadCompressed) {
		// Set before encoding, so later 0x20 replies follow the new setting even if encoding then
		// fails.
		this.compressed = payloadCompressed;

		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// Each meta row is a name followed by byte fields: element 0 must be a String and the
			// rest Byte, or a ClassCastException escapes, since only IOException is caught. For
			// example, {"a", (byte) 1, (byte) 2} writes encodeName("a") followed by 0x01 0x02.
			for (int i = 0; i < meta.length; ++i) {
				Object[] entry = meta[i];
				for (int j = 0; j < entry.length; ++j) {
					if (j == 0)
						outStream.write(PacketBuilder.encodeName((String) entry[j]));
					else
						outStream.write(((Byte) entry[j]).intValue());
				}
			}

			// The row count goes in as a short, and the packet ends with 0x01; the deferred
			// variant below uses 0x02.
			byte[] data = PacketBuilder.buildData((short) meta.length, outStream.toByteArray(), stockIds, sequence, (byte) 0x01);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);
		} catch (IOException ex) {
		}
	}

	/** 发送首包，与其它首包组合后一起在onReady中发出 */
	public final synchronized void sendTableRequestDeferred(Object[][] meta, short[] stockIds, short sequence) {
		if (useHttp) {
			// HTTP only. It also clears compressed, so later 0x20 replies take the tick path.
			this.compressed = false;

			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				for (int i = 0; i < meta.length; ++i) {
					Object[] entry = meta[i];
					for (int j = 0; j < entry.length; ++j) {
						if (j == 0)
							outStream.write(PacketBuilder.encodeName((String) entry[j]));
						else
							outStream.write(((Byte) entry[j]).intValue());
					}
				}

				byte[] data = PacketBuilder.buildData((short) meta.length, outStream.toByteArray(), stockIds, sequence, (byte) 0x02);

				setPacketData(data, sequence);
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Tears the engine down. It drops cached parse results and accumulators, stops the HTTP timer
	 * or closes the socket, then nulls encoder, listeners and the singleton. The old object must
	 * not be used afterwards, because its send methods use listeners, which is now null; callers
	 * must go through getInstance to get a new engine.
	 */
	public final void reset() {

		tickPacket = null;
		indexPacket = null;
		stockPacket = null;
		fundPacket = null;
		boardPacket = null;
		depthPacket = null;
		tradePacket = null;
		klinePacket = null;
		capitalFlowPacket = null;
		reportPacket = null;
		orderPacket = null;
		tradeDetailPacket = null;
		marketPacket = null;
		pendingQuotes.removeAllElements();

		pendingBlocks.removeAllElements();
		pendingHeaders.removeAllElements();
		pendingSeries.removeAllElements();

		bidAskPacket = null;

		if (useHttp) {
			if (keepAliveTask != null)
				keepAliveTask.cancel();
			if (keepAliveTimer != null)
				keepAliveTimer.cancel();
		} else {
			// Only an existing connection is closed. Clearing the static instance also makes
			// flushPending's check see no connection.
			if (SocketConnection.instance != null) {
				SocketConnection.getInstance(this, this).close();
				SocketConnection.getInstance(this, this).stopped = true;
				SocketConnection.getInstance(this, this);
				SocketConnection.instance = null;
			}
		}

		encoder = null;
		listeners = null;
		instance = null;
	}

	@Override
	public final void onMessage(int command, Object arg) {
		// Command 100 asks the home view to refresh; any other command is ignored.
		if (command == 100) {
			HomeViewActivity.instance9.notifyUpdate();
		}
	}

	/** 发送无附加数据的查询类包 */
	public final synchronized void sendOnce(ResultCallback listener, short sequence) {
		// Same pattern as sendRequest, but built with buildSimple and no flag byte.
		try {
			byte[] data = PacketBuilder.buildSimple(sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException ex) {

		}
	}

	public final synchronized void sendFormattedRequestV2(String pageFields, byte flag2, byte flag3, int skip, short maxItems, byte[] flag5, BytePair[] pairs, short sequence) {
		// HTTP only; a deferred buildReplace packet stored for onReady, while its immediate
		// counterpart, sendFieldsRequestV2, uses buildAmend.
		if (useHttp ) {
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();

				for (int i = 0; i < pairs.length; ++i) {
					outStream.write(pairs[i].first);
					outStream.write(pairs[i].second);
				}

				byte[] data = PacketBuilder.buildReplace(pageFields, flag2, flag3, skip, maxItems, flag5, (byte) pairs.length, outStream.toByteArray(), sequence, (byte) 2);
				setPacketData(data, sequence);
			} catch (IOException ex) {
			}
		}
	}

	public final synchronized void sendFieldsRequestV2(String pageFields, byte flag2, byte flag3, short maxItems, byte[] flag5, BytePair[] pairs, ResultCallback listener, short sequence) {
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			for (int i = 0; i < pairs.length; ++i) {
				outStream.write(pairs[i].first);
				outStream.write(pairs[i].second);
			}
			// Immediate form with skip -1 and a trailing 1.
			byte[] data = PacketBuilder.buildAmend(pageFields, flag2, flag3, -1, maxItems, flag5, (byte) pairs.length, outStream.toByteArray(), sequence, (byte) 1);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);
		} catch (IOException ex) {
		}
	}

	public final void sendDeferredRequestV2(String fieldFilter, byte flag2, short cycle, byte[] flag, short sequence) {
		// HTTP only; a buildSend packet with a trailing 2 stored on the listener for sequence, to
		// be sent by onReady.
		if (useHttp) {
			try {
							byte[] data = encoder.buildSend(fieldFilter, flag2, cycle, flag, sequence, (byte) 2);
			setPacketData(data, sequence);
			} catch (IOException ex) {
			}
		}
	}

	public final synchronized void sendIdRequestV2(short slot, ResultCallback listener, short sequence) {

		try {
			// Built with buildStop from the slot and sequence, then registered and sent like the
			// other immediate requests.
			byte[] data = PacketBuilder.buildStop(slot,sequence);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));
			sendBytes(data);
		} catch (IOException e) {
		}
	}

	public final void removeListener(short sequence) {
		// HTTP only. Removes the first listener after index 0 that has the sequence; a duplicate
		// further down the list stays.
		if (useHttp && listeners != null && listeners.size() > 0) {// 从第二个开始查找，首包保留
			for (int i = 1; i < listeners.size(); i++) {
				if (sequence == ((PendingPacket) listeners.elementAt(i)).sequence) {
					listeners.remove(i);
					break;
				}
			}
		}
	}

	/** 获取唯一流水号,且要求不和已存在的互动流水号发生冲突 */
	public final short nextId() {
		// The counter moves forward on every call, including calls that recurse after a collision.
		++idCounter;
		short seq = idCounter;
		// Fails with a RuntimeException once listeners holds Short.MAX_VALUE entries.
		if (listeners.size() >= Short.MAX_VALUE) {
			throw new RuntimeException("The IDs has overd the max index!");
		}

		// After 32767, the short increment wraps to -32768, and this clamp turns it into 1000, so
		// issued ids stay at 1000 or above.
		if (seq < 1000)
			seq = 1000;

		// 生成的流水号不能与目前已经的任何在使用的流水号重复
		boolean found = false;
		for (int i = 0; i < listeners.size(); ++i) {
			PendingPacket pp = (PendingPacket) listeners.elementAt(i);
			if (pp.sequence == seq) {
				found = true;
				break;
			}
		}

		// On a collision the method recurses and advances the counter again. With idCounter at
		// 1004 and a listener already on 1005, the inner call returns 1006 and the outer call
		// keeps it.
		idCounter = found ? nextId() : seq;
		return idCounter;
	}

	public final synchronized void sendFormattedRequestV3(String pageFields, byte flag2, byte flag3, int skip, short maxItems, byte[] flag5, BytePair[] pairs, short sequence) {
		if (useHttp ) {
			try {
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();

				for (int i = 0; i < pairs.length; ++i) {
					outStream.write(pairs[i].first);
					outStream.write(pairs[i].second);
				}

				byte[] data = PacketBuilder.buildOrder(pageFields, flag2, flag3, skip, maxItems, flag5, (byte) pairs.length, outStream.toByteArray(), sequence, (byte) 2);
				setPacketData(data, sequence);
			} catch (IOException ex) {
			}
		}
	}

	public final synchronized void sendFieldsRequestV3(String pageFields, byte flag2, byte flag3, short maxItems, byte[] flag5, BytePair[] pairs, ResultCallback listener, short sequence) {

		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			for (int i = 0; i < pairs.length; ++i) {
				outStream.write(pairs[i].first);
				outStream.write(pairs[i].second);
			}
			byte[] data = PacketBuilder.buildReplace(pageFields, flag2, flag3, -1, maxItems, flag5, (byte) pairs.length, outStream.toByteArray(), sequence, (byte) 1);
			listeners.addElement(new PendingPacket(listener, sequence, data, (byte) 0));

			sendBytes(data);

		} catch (IOException ex) {
		}
	}

	public final void resendAll() {
		// Every listener's sequence except currentStockId is queued without sending. The single
		// flushPending call then sends them all in one list packet and removes their listeners.
		for (int i = 0; i < listeners.size(); i++) {
			markStale(((PendingPacket) listeners.elementAt(i)).sequence, false);
		}
		flushPending();
	}

	@Override
	public final void onReady() {
		// Sends every listener's payload, joined in list order, as one request; this is how the
		// packets stored by the deferred HTTP methods actually go out.
		if (listeners != null && listeners.size() > 0) {
			byte[] value = ((PendingPacket) listeners.elementAt(0)).payload;
			for (int i = 1; i < listeners.size(); i++) {
				value = ByteUtil.concatBytes(value, ((PendingPacket) listeners.elementAt(i)).payload);
			}
			sendBytes(value);
		}

	}

	/**
	 * 将某个流水号加入到等待重发的清单，并且标记为换出
	 */
	public final void markStale(short sequence, boolean sendNow) {
		// The sequence is queued only if it is not currentStockId and some listener has it. It
		// goes into both staleIds (listeners to drop) and pendingIds (sequences to list in the
		// packet).
		boolean found = false;
		for (int i = 0; i < listeners.size(); ++i) {
			PendingPacket off = (PendingPacket) listeners.elementAt(i);
			if (sequence != currentStockId && sequence == off.sequence) {
				staleIds.addElement(new Short(sequence));
				found = true;
				break;
			}
		}

		if (found) {
			pendingIds.addElement(new Short(sequence));
			if (sendNow)
				flushPending();
		}
	}

	private int httpRequestId;

	/** 接收数据回调 */
	@Override
	public final void onData(byte[] data) {

		ResponseParser response = null;		
		try {
			if (data != null) {
				int offset1 = 0;
				int offset2 = 0;
				int demLen;
				response = new ResponseParser();
				response.parse(data);

				// Each response takes 5 + response.length bytes. For example, in a 40-byte buffer
				// whose first response has length 15, the second response starts at byte 20; if
				// that one also has length 15, offset1 reaches 40 and the loop ends.
				offset1 = 5 + response.length;

				dispatchPacket(response);

				while (data.length > offset1) {//处理多次应答结果放在一起返回的情况
					offset2 = offset1;
					response = new ResponseParser();
					demLen = data.length - offset1;
					// Each later response is copied into its own array starting at index 0, so
					// parse sees it the same way it saw the first.
					byte[] moreData = new byte[demLen];
					System.arraycopy(data, offset2, moreData, 0, moreData.length);

					response.parse(moreData);

					offset1 += 5 + response.length;

					dispatchPacket(response);

				}// ~while
			}
		} catch (Exception ex) {
			// dispatchPacket catches its own exceptions, so this handler sees only failures from
			// splitting and parsing the buffer. The error goes to listeners whose sequence equals
			// the count of the ResponseParser being handled when the failure happened.
			if (!HomeViewActivity.destroyed && listeners != null && response != null) {
				for (int i = 0; i < listeners.size(); i++) {
					PendingPacket req = (PendingPacket) listeners.elementAt(i);
					if (req == null)
						continue;
					if (req.sequence == response.count) {
						ResultCallback listener = req.session;
						listener.onError(GtActivity.getResString(R.string.SelectStockModelActivity_dataerror));
					}
				}
			}

			ex.printStackTrace();
			System.out.println("****QuoteDataEng Exception!!");
		}

	}
}
