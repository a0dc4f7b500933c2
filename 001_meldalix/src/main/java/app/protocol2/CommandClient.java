/*
 * Builds request packets for numbered server commands, sends them through RequestSender, and
 * decodes the replies for a ResponseListener. Each public send method records a numeric
 * commandType and joins its fields with NUL separators. It then calls buildPacket, which appends
 * device data, fills the shared LoginPacket header and encrypts with the CatalogData cipher for
 * every command except 98 and 99. postBytes or sendBytes cancels the previous handle, stores the
 * caller's listener and registers this object as the network callback. onResponse strips the
 * prefix, decrypts, parses the header into the same LoginPacket and splits the body into a
 * ReplyData. Because the header, listener and handle are single shared fields, a reply is read
 * against whatever command was prepared last.
 */
package app.protocol2;

import android.text.TextUtils;

import app.AppConfig;
import app.DeviceInfo;
import app.util.ByteUtil;
import app.util.CatalogData;
import app.util.StringUtil;

import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import java.util.Calendar;
import java.util.Locale;

public final class CommandClient implements NetworkCallback {
	/**
	 * Handle returned by RequestSender.send for the request in flight; it is passed to cancel
	 * before each new send and in reset.
	 */
	private  int handle;
	/**
	 * Cleared by reset and by each of the error, cancel and timeout callbacks.
	 */
	private  boolean waiting;
	/**
	 * Receives the outcome of the most recent send; each send replaces it, so an earlier caller
	 * gets no callback once another command is sent.
	 */
	private app.protocol2.ResponseListener listener;
	/**
	 * Numeric id of the last command prepared, -1 until the first send; it is set before the
	 * packet is built, so getCommandType reports it while the reply is pending.
	 */
	private  int commandType = -1;
	
	/**
	 * Cancels the in-flight request and clears the flags; the listener and the shared header stay
	 * as they were.
	 */
	public final void reset()
	{
		this.waiting = false;
		this.active = false;
		RequestSender.cancel(this.handle);
	}

	public final int getCommandType() {
		return this.commandType;
	}

	private boolean active = false;
	private boolean firstCall = true;
	/**
	 * Header object reused by every command: buildPacket overwrites its statusCode, channel code
	 * and trailer, and onResponse parses the reply header into it.
	 */
	private  LoginPacket request = new LoginPacket();
	/**
	 * Keyed once in the constructor; it encrypts outgoing and decrypts incoming messages for all
	 * commands except 98 and 99.
	 */
	private  CatalogData cipher = new CatalogData();
	
	/**
	 * Used only by sendKeepAlive and sendPing; it works like postBytes but also clears firstCall.
	 */
	private final void sendBytes(byte[] paras, ResponseListener listener) {
		RequestSender.cancel(this.handle);
		this.listener = listener;
		firstCall = false;
		this.handle = RequestSender.send(AppConfig.selectedCode, paras, this);
	}

	public CommandClient() {
		this.cipher.init("012345678901234567890123".getBytes());
	}

	/**
	 * Frames a command as "||" followed by header plus payload, where payload is the body with
	 * buildExtraData appended. field1 and field2 go into the header through setChannelCode;
	 * callers use them for page index and size, or for quantity and price. The trailer carries the
	 * payload's byte length padded to width 4, so a 37-byte payload is recorded through padInt(37,
	 * 4).
	 */
	private final byte[] buildPacket(String command, String body,
			int field1, int field2) {
		request.statusCode = command;
		request.setChannelCode(field1, field2);
		String payload = body + buildExtraData();
		System.out.println(command);
		// getBytes uses the platform default charset here and in the concatenation below, so the
		// recorded length matches the bytes actually appended.
		request.trailer = StringUtil.padInt(payload.getBytes().length, 4);
		byte[] header = request.toBytes();
		byte[] message = ByteUtil.concatBytes(header, payload.getBytes());
		byte[] packet;

		// commands 98 and 99 are sent without encryption
		if ((!command.equals("98")) && (!command.equals("99"))) {
			// The header and payload are encrypted together; the "||" marker is added afterwards
			// and stays in plain form.
			byte[] encrypted = cipher.encrypt(message);
			packet = ByteUtil.concatBytes("||".getBytes(), encrypted);
		} else {
			packet = ByteUtil.concatBytes("||".getBytes(), message);
		}
		return packet;
	}
	
	/**
	 * The listener is replaced before sending, so any callback produced by this send goes to the
	 * new listener.
	 */
	private final void postBytes(byte[] packet, ResponseListener listener) {
		RequestSender.cancel(this.handle);
		this.listener = listener;
		this.handle = RequestSender.send(AppConfig.selectedCode,
				packet, this);
	}

	// true when the offset-adjusted time of day lies between 09:00 and 16:30
	private static boolean isWorkingHours() {
		Calendar calendar = Calendar.getInstance();
		// Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, giving minutes since midnight.
		int minutes = calendar.get(11) * 60 + calendar.get(12);
		// AppConfig.layoutMode is added as a minute offset; adding 1440 before the modulo keeps
		// the result in 0..1439 for offsets down to -1440. Example: 08:50 is 530, plus an offset
		// of 30 gives 560.
		minutes = (minutes + AppConfig.layoutMode + 1440) % 1440;
		// The bounds accept 540 (09:00) through 990 (16:30) inclusive, so 560 from the example
		// above returns true.
		return (minutes > 539) && (minutes < 991);
	}

	/**
	 * Quantity and price travel in the header channel fields, not in the body; the body's fourth
	 * field is empty.
	 */
	public final void sendOrder(int accountId, String orderRef, String symbol,
			int quantity, int price, ResponseListener listener) {
		this.commandType = 4128;
		String body = accountId + "\000" + orderRef + "\000" + symbol + "\000"
				+ "" + "\000";
		byte[] payload = buildPacket("03", body, quantity, price);
		postBytes(payload, listener);
	}

	/**
	 * Page and size go into the header; the body holds an empty field between currency and
	 * fromDate and another after toDate.
	 */
	public final void sendBalanceQuery(int accountId, String broker,
			String currency, String fromDate, String toDate, int page,
			int size, ResponseListener listener) {
		this.commandType = 4098;
		String body = accountId + "\000" + broker + "\000" + currency + "\000"
				+ "\000" + fromDate + "\000" + toDate
				+ "\000" + "\000";
		byte[] payload = buildPacket("05", body, page, size);
		postBytes(payload, listener);
	}

	public final void sendSecureCode(int accountId, String broker,
			String phone, String currency, ResponseListener listener) {
		this.commandType = 4108;
		String body = accountId + "\000" + broker + "\000" + phone + "\000"
				+ currency + "\000" + "" + "\000" + "" + "\000" + "" + "\000";
		byte[] packet = buildPacket("31", body, 0, 0);
		isWorkingHours();
		postBytes(packet, listener);
	}

	/**
	 * The type field is built from the query flag and currencyType: query=true with currencyType 2
	 * gives "JSGF_SZA", and any currencyType outside 1..4 leaves the bare prefix.
	 */
	public final void sendSignedQuery(int accountId, String username,
			String password, int currencyType, boolean query,
			ResponseListener listener) {
		this.commandType = (query ? 4163 : 4162);
		String type = query ? "JSGF" : "TSZLB";
		switch (currencyType) {
		case 1:
			type = type + "_SHA";
			break;
		case 2:
			type = type + "_SZA";
			break;
		case 3:
			type = type + "_SHB";
			break;
		case 4:
			type = type + "_SZB";
		}

		String body = accountId + "\000" + username + "\000" + password + "\000"
				+ "ZYZQ" + "\000" + type + "\000";
		byte[] payload = buildPacket("s2", body, 0, 0);
		postBytes(payload, listener);
	}

	public final void sendTransferConfirm(int accountId, String currency,
			String username, String password, String phone, String secureCode,
			String bankId, String action, String amount, String oldPassword,
			String newPassword, ResponseListener listener) {
		this.commandType = 4116;
		// A null bankId becomes an empty string, since string concatenation would otherwise insert
		// the text "null".
		bankId = bankId == null ? "" : bankId;
		String body = accountId + "\000" + currency + "\000" + username
				+ "\000" + password + "\000" + phone + "\000" + secureCode
				+ "\000" + bankId + "\000" + action + "\000" + ""
				+ "\000" + amount + "\000" + oldPassword + "\000"
				+ newPassword + "\000";
		byte[] payload = buildPacket("43", body, 0, 0);
		postBytes(payload, listener);
	}

	public final void sendExchange(int accountId, String currency, String exchangeRate,
			int amount, String fromCurrency, String toCurrency, int unit,int freq,
			ResponseListener listener) {
		
			this.commandType = 4119;
		// Null currency names become empty strings for the same reason; unit and freq go into the
		// header fields.
		fromCurrency = fromCurrency == null ? "" : fromCurrency;
		toCurrency = toCurrency == null ? "" : toCurrency;
		String body = accountId + "\000" + currency + "\000" + exchangeRate
				+ "\000" + amount + "\000" + fromCurrency + "\000"
				+ toCurrency + "\000";
		byte[] payload =  buildPacket("46", body, unit,freq ) ;
		postBytes(payload,  listener);
	}

	public final void sendQuote(String currency, String stockCode,
			String reserved1, String reserved2, String reserved3,
			ResponseListener listener) {
		this.commandType = 4135;
		// The first body field is the literal 5 rather than an account id.
		String body = 5 + "\000" + currency + "\000" + stockCode + "\000"
				+ reserved1 + "\000" + reserved2 + "\000" + reserved3 + "\000";
		byte[] payload = buildPacket("78", body, 0, 0);
		
			postBytes(payload, listener);
	}

	public final void sendInfoQuery(int accountId, String username,
			String password, int param1, int param2, ResponseListener listener) {
		this.commandType = 4160;
		String body = accountId + "\000" + username + "\000" + password + "\000";
		byte[] payload =  buildPacket("55", body, param1, param2) ;
		
			postBytes(payload,listener);
	}

	public final void sendAccountInfo(int accountId, String username,
			String password, String bankCode, String taskCode, String occCode,
			String stockCode, ResponseListener listener) {
		this.commandType = 4109;
		String body = accountId + "\000" + username + "\000" + password
				+ "\000" + bankCode + "\000" + taskCode + "\000" + occCode
				+ "\000" + stockCode + "\000";
		byte[] payload = buildPacket("32", body, 0, 0);
		isWorkingHours();
		
			postBytes(payload, listener);
		
	}

	/**
	 * Builds bankId with the same prefix and suffix scheme as sendSignedQuery: isIn chooses the
	 * prefix and action 1..4 chooses the suffix.
	 */
	public final void sendSignedTransfer(int accountId, String currency,
			String username, int action, boolean isIn, ResponseListener listener) {
		this.commandType = 4164;

		String bankId = isIn ? "JSGF" : "TSZLB";
		switch (action) {
		case 1:
			bankId = bankId + "_SHA";
			break;
		case 2:
			bankId = bankId + "_SZA";
			break;
		case 3:
			bankId = bankId + "_SHB";
			break;
		case 4:
			bankId = bankId + "_SZB";
		}

		String body = accountId + "\000" + currency + "\000" + username
				+ "\000" + "ZYZQ" + "\000" + bankId + "\000" + "QDDZXY" + "\000";

		byte[] payload =  buildPacket("s1", body, 0, 0) ;
		
		postBytes(payload, listener);
	}

	/**
	 * sendAck and sendSync both send command "49" but record different commandType values, 4158
	 * and 4159, so getCommandType tells the replies apart.
	 */
	public final void sendAck(int accountId, String accountType, String tradeId,
			ResponseListener listener) {
		String body = accountId + "\000" + accountType + "\000" + tradeId + "\000";
		this.commandType = 4158;
		byte[] payload =  buildPacket("49", body, 0, 0) ;
		postBytes(payload, listener);
	}

	public final void sendCardBind(int accountId, String arg1, String arg2,
			String arg3, String occupation, int arg5, String address,
			String company, int arg8, ResponseListener listener) {
		commandType = 4112;
		String body = accountId + "\000" + arg1 + "\000" + arg2
				+ "\000" + arg3 + "\000" + occupation + "\000" + arg5
				+ "\000" + address + "\000" + company + "\000"
				+ arg8 + "\000" + "" + "\000";
		byte[] pcks = buildPacket("13", body, 0, 0);
		postBytes(pcks, listener);
	}

	/**
	 * The body is "000" plus a NUL; command 98 is sent without encryption through sendBytes.
	 */
	public final void sendKeepAlive(ResponseListener listener) {
		this.commandType = 4129;
		
		byte[] st = buildPacket("98", "000" + "\000", 0, 0);
		sendBytes(st, listener);
	}
	/**
	 * Command 99 is sent without encryption; the body is the given number followed by a NUL.
	 */
	public final void sendPing(String number, ResponseListener listener) {
		this.commandType = 4130;
		String body = number + "\000";
		byte[] pcks = buildPacket("99", body, 0, 0);
		sendBytes(pcks, listener);
	}

	public final void sendLoginCheck(int accountId, String loginName,
			String password, String para1, String phone, String para3,
			String para4, String para5, String para6, String para7,
			ResponseListener listener) {
		this.commandType = 4110;
		String body = accountId + "\000" + loginName + "\000" + password
				+ "\000" + para1 + "\000" + phone + "\000" + para3 + "\000"
				+ para4 + "\000" + para5 + "\000" + para6 + "\000" + para7
				+ "\000";
		byte[] pcks = buildPacket("01", body, 0, 0);
		postBytes( pcks, listener);
	}

	public final void sendFundTransfer(int userType, String userName, String password,
			String fromAccount, String toAccount, String fromPassword, String een6, String een7,
			String amount, ResponseListener listener) {
		this.commandType = 4156;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fromAccount
				+ "\000" + toAccount + "\000" + fromPassword + "\000" + een6 + "\000"
				+ een7 + "\000" + amount + "\000" + 0 + "\000";
		byte[] pcks = buildPacket("50", body, 0, 0);
		postBytes(pcks, listener);
	}

	/**
	 * langCode is 936 when the default locale's country contains "cn" in any letter case, and 950
	 * otherwise. For example, country "CN" gives 936, while "TW" or an empty country gives 950.
	 */
	public final void sendLogin(int accountId, String loginName,
			String password, String para1, String phone, ResponseListener listener) {
		this.commandType = 4097;
		Locale localeObj = Locale.getDefault();
		String lang = localeObj.getCountry();
		int langCode = 0;
		if (lang.toLowerCase().contains("cn"))
			langCode =936;
		else
			langCode = 950;
		String body = accountId + "\000" + loginName + "\000" + password
				+ "\000" + para1 + "\000" + phone + "\000" + 1 + "\000"
				+ langCode + "\000" + "" + "\000" + "zy_android_zy01_1.0.0.1_003"
				+ "\000";
		byte[] pcks = buildPacket("07", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendInquiry(int userType, String userName, String password,
			ResponseListener listener) {
		commandType = 4100;
		String body = userType + "\000" + userName + "\000" + password + "\000";
		byte[] pcks = buildPacket("20", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendSettleQuery(int userType, String userName, String password,
			String bankCode, String account, String moneyType, int pageIndex, int pageSize,
			ResponseListener listener) {
		commandType = 4113;
		String body = userType + "\000" + userName + "\000" + password + "\000" + bankCode
				+ "\000" + account + "\000" + moneyType + "\000";
		byte[] pcks = buildPacket("33", body, pageIndex, pageSize);
		postBytes(pcks, listener);
	}

	public final void sendDividendSetting(int userType, String userName, String password,
			String fundCompanyId, String fundCode, int dividendType, ResponseListener listener) {
		commandType = 4121;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fundCompanyId
				+ "\000" + fundCode + "\000" + dividendType + "\000";
		byte[] pcks = buildPacket("48", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendCancel(int userType, String userName, String password,
			String een3, String een4, String moneyType, ResponseListener listener) {
		commandType = 4117;
		String body = userType + "\000" + userName + "\000" + password + "\000" + een3
				+ "\000" + een4 + "\000" + moneyType + "\000";
		byte[] pcks = buildPacket("44", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendCommand21(int userType, String userName, String password,
			int pageNo, int rowsPerPage, ResponseListener listener) {
		commandType = 4106;
		String body = userType + "\000" + userName + "\000" + password + "\000" + ""
				+ "\000";
		byte[] pcks = buildPacket("21", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	public final void sendFundQuery(int userType, String userName, String password,
			int pageIndex, int pageSize, ResponseListener listener) {
		commandType = 4114;
		// The fourth body field is the literal 0; page index and size go into the header.
		String body = userType + "\000" + userName + "\000" + password + "\000" + 0
				+ "\000";
		byte[] pcks = buildPacket("41", body, pageIndex, pageSize);
		postBytes(pcks, listener);
	}

	public final void sendReceipt(int userType, String userName, String password, String fromDate,String toDate,
			int pageNo, int rowsPerPage, ResponseListener listener) {
		commandType = 4099;
		String body = userType + "\000" + userName + "\000" + password + "\000" + ""
				+ "\000" + fromDate + "\000" + toDate + "\000" + "" + "\000";
		byte[] pcks = buildPacket("06", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	/**
	 * Sends command "11" with a fixed page size of 15 and an extra body field 2. sendNoticeExt
	 * uses the same command and commandType but takes the caller's page size and omits that field.
	 */
	public final void sendNotice(int userType, String userName, String password, String fromDate,
			String toDate, int pageIndex, ResponseListener listener) {
		commandType = 4101;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fromDate
				+ "\000" + toDate + "\000" + 2 + "\000";
		byte[] pcks = buildPacket("11", body, pageIndex, 15);
		postBytes(pcks, listener);
	}

	public final void sendReceiptExt(int userType, String userName, String password,
			String fromDate, String toDate, int pageNo, int rowsPerPage, ResponseListener listener) {
		commandType = 4102;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fromDate
				+ "\000" + toDate + "\000";
		byte[] pcks = buildPacket("09", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	public final void sendNoticeExt(int userType, String userName, String password,
			String fromDate, String toDate, int pageNo, int rowsPerPage, ResponseListener listener) {
		commandType = 4101;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fromDate
				+ "\000" + toDate + "\000";
		byte[] pcks = buildPacket("11", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	public final void sendLastTrance(int userType, String userName, String password,
			String fundCompanyId, int fundState, String een3, int pageNo, int rowsPerPage,
			ResponseListener listener) {
		commandType = 4115;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fundCompanyId
				+ "\000" + fundState + "\000" + een3 + "\000";
		byte[] pcks = buildPacket("42", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	public final void sendVerify(int providerCode, String account, String password, String moneyType,
			ResponseListener listener) {
		commandType = 4107;
		String body = providerCode + "\000" + account + "\000" + password + "\000" + moneyType
				+ "\000";
		byte[] pcks = buildPacket("02", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendStatus(int userType, String userName, String password, String een3,
			ResponseListener listener) {
		commandType = 4111;
		String body = userType + "\000" + userName + "\000" + password + "\000" + een3
				+ "\000";
		byte[] pcks = buildPacket("12", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendCheck(int userType, String userName, String password, String newPassword,
			ResponseListener listener) {
		commandType = 4103;
		String body = userType + "\000" + userName + "\000" + password + "\000" + newPassword
				+ "\000";
		byte[] pcks = buildPacket("08", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendPayment(int userType, String userName, String password,
			String newPassword, int a3, ResponseListener listener) {
		commandType = 4161;
		String body = userType + "\000" + userName + "\000" + password + "\000" + newPassword
				+ "\000" + a3 + "\000";
		byte[] pcks = buildPacket("15", body, 0, 0);
		postBytes(pcks, listener);
	}

	public final void sendCredit(int userType, String userName, String password, String fromDate,
			String toDate, int pageNo, int rowsPerPage, ResponseListener listener) {
		commandType = 4120;
		// Null dates are replaced by empty strings before the body is joined.
		fromDate = fromDate == null ? "" : fromDate;
		toDate = toDate == null ? "" : toDate;
		String body = userType + "\000" + userName + "\000" + password + "\000" + fromDate
				+ "\000" + toDate + "\000" + null + "\000" + null + "\000";
		byte[] pcks = buildPacket("47", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	public final void sendRefund(int userType, String userName, String password, int pageNo,
			int rowsPerPage, ResponseListener listener) {
		commandType = 4118;
		String body = userType + "\000" + userName + "\000" + password + "\000" + ""
				+ "\000" + "" + "\000";
		byte[] pcks = buildPacket("45", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}

	public final void sendPrepay(int userType, String userName, String password, int pageNo,
			int rowsPerPage, ResponseListener listener) {
		commandType = 4137;
		String body = userType + "\000" + userName + "\000" + password + "\000" + ""
				+ "\000";
		byte[] pcks = buildPacket("18", body, pageNo, rowsPerPage);
		postBytes(pcks, listener);
	}
	
	/**
	 * The body has an empty field after een4 and another after een5.
	 */
	public final void sendSettle(int userType, String userName, String password, String een3, String een4, String een5, ResponseListener listener) {
	    this.commandType = 4157;
	    String body=userType+"\000"+userName+"\000"+password+"\000"+een3+"\000"+een4+"\000"+"\000"+een5+"\000"+"\000";
	    byte[] pcks=buildPacket("51",body,0,0);
	    postBytes(pcks, listener); 
	}
	public final void sendSync(int userType, String userName,String password, ResponseListener listener)
	{
	  String body=userType+"\000"+userName+"\000"+password+"\000";
	  this.commandType=4159;
	  byte[] pcks=buildPacket("49",body, 0, 0);
	  postBytes(pcks, listener);
	}
	
	/**
	 * Forwards its four values to the first four positions of the full overload (accountId,
	 * username, password, bankCode), with empty task, occupation and stock codes.
	 */
	public final void sendAccountInfo(int bankCode,String password,String occCode,String offer, ResponseListener listener)
	{
	    sendAccountInfo(bankCode, password, occCode, offer, "", "", "", listener);
	}

	// the response starts with a 2-byte prefix, followed by an 80-byte header and the body
	@Override
	public final void onResponse(byte[] response) {
		try {
			// Drops the first two bytes of the reply, matching the "||" marker that buildPacket
			// puts in front of outgoing packets.
			byte[] send = ByteUtil.copyRange(response, 2,
					response.length - 2);

			// The decrypt decision reads statusCode before parse overwrites the header, so it
			// follows the command that was just sent.
			if ((!this.request.statusCode.equals("98"))
					&& (!this.request.statusCode.equals("99"))) {
				send = this.cipher.decrypt(send);
			}
			// Fills the shared header from the reply, including the trailer that gives the body
			// length.
			this.request.parse(send);
			// The body starts after the 80-byte header, and its length is the trailer read as a
			// decimal number. A trailer that is not numeric throws here, and the outer handler
			// turns that into onError.
			byte[] body = ByteUtil.copyRange(send, 80, Integer
					.valueOf(this.request.trailer).intValue());
			ReplyData data = new ReplyData();
			try {
				// A single 0x01 byte marks the end of the text field.
				byte[] gs = new byte[] { 1 };

				// The code is the first four bytes, byte 4 is skipped as a separator, and the text
				// runs from byte 5 up to the first 0x01. Example: "0000", NUL, "OK", 0x01, "a",
				// NUL, "b", 0x01 puts 0x01 at index 7, so len is 2, text is "OK" and rowsStart is
				// 8.
				data.code = new String(ByteUtil.copyRange(body, 0, 4),"UTF-8");
				int len = ByteUtil.indexOfBytes(body, gs) - 5;
				String js = new String(ByteUtil.copyRange(body, 5, len),"UTF-8");
				data.text = js;
				int rowsStart = 5 + len + 1;

				int bodyEnd = body.length - 1;
				// When at most one byte follows the text terminator, rows stays null, so listeners
				// must handle a null rows array.
				if (rowsStart < bodyEnd) {
					// This is a byte count rather than an end index: in the example, 12 - 8 = 4
					// bytes are passed on.
					int rowsEnd = body.length - rowsStart;
					String tmpStr = new String(ByteUtil.copyRange(body, rowsStart,
							rowsEnd),"UTF-8");
					// Rows are split with 0x01 and NUL as the two separators.
					data.rows = StringUtil.splitNested(tmpStr, "\001", "\000");
				}

			} catch (Exception e) {
				// A failure while parsing the fields reports onError and returns, so onResult is
				// not called with partial data.
				e.printStackTrace();
				onError();
				return;
			}
			// The listener receives the shared header, now holding the parsed reply values.
			this.listener.onResult(this.request, data);
		} catch (Throwable e) {
			// This handler also catches anything thrown by the listener's onResult, so such a
			// listener then receives onError as well.
			e.printStackTrace();
			System.out.println(e.getMessage());
			onError();
		}
	}

	@Override
	public final void onError() {
		// Clears both flags before forwarding, so they are already reset if the listener starts
		// another request.
		this.waiting = false;
		this.active = false;
		this.listener.onError();
	}

	@Override
	public final void onCancel() {
		this.waiting = false;
		this.active = false;
		this.listener.onCancel();
	}

	@Override
	public final void onTimeout() {
		this.waiting = false;
		this.active = false;
		// A timeout reaches the listener as onClose.
		this.listener.onClose();
	}
public final void resetRequest()
{
  // Clears the shared header that every command reuses.
  this.request.reset();
}

  /**
   * Appends the version tag, then a tag for each non-empty device value, ending with NUL and 0x01.
   * Example: model "X1" and OS "9" give "###VE=...#MO=X1#OS=9" followed by NUL and 0x01. If an
   * exception occurs, the text built so far is returned without the terminator.
   */
  private synchronized String buildExtraData()
{
  String extra = "";
  try
  {
    extra = "###VE=zy_android_zy01_1.0.0.1_003";
    if (!TextUtils.isEmpty(DeviceInfo.getDeviceModel())) {
      extra = extra + "#MO=" + DeviceInfo.getDeviceModel();
    }
    if (!TextUtils.isEmpty(DeviceInfo.getOsRelease())) {
      extra = extra + "#OS=" + DeviceInfo.getOsRelease();
    }
    if (!TextUtils.isEmpty(DeviceInfo.getDeviceId())) {
      extra = extra + "#EI=" + DeviceInfo.getDeviceId();
    }
    if (!TextUtils.isEmpty(DeviceInfo.getSubscriberId())) {
      extra = extra + "#SI=" + DeviceInfo.getSubscriberId();
    }
    extra = extra + "\000" + "\001";
  }
  catch (Throwable e)
  {
    System.out.println("formatExData:" + e.getMessage());
  }
  return extra;
}

}
