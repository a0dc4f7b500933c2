/*
 * Reads length-prefixed frames from the connection's input stream on its own thread, drives the
 * login handshake through SocketConnection.step, and then hands each packet to the listener. Every
 * frame is a 4-byte length, one status byte and that many body bytes. The thread writes
 * lastActivity, readLength and totalBytes for the other threads and replies through
 * connection.sender. When the stream ends or a read throws, it counts a retry, pauses the watchdog
 * and closes the socket. It may then start a new connection thread, and it gives up and clears the
 * singleton once five retries are used.
 */
package app.net;

import app.AppConfig;
import app.GtActivity;
import app.util.ByteUtil;
import app.util.StringUtil;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.UUID;

/**
 * Created by SocketConnection.run for each new socket, and the constructor starts the loop at
 * once, so the connection's streams, sender and watchdog must already be set.
 */
final class ReceiveThread implements Runnable {
	private SocketConnection connection;

	public ReceiveThread(SocketConnection conn) {
		connection = conn;

		new Thread(this).start();
	}

	public final void run() {
		try {
			byte[] data_receive = null;
			byte[] tcpHeadLen = new byte[4];
			byte[] data = new byte[0];
			// Zero-filled five-byte frame that is never changed here; it is queued back after a
			// status-0 frame and after each data packet in step 3.
			byte[] datahead = new byte[5];

			// The loop ends once close() or a failed handshake sets connected to false, and each
			// continue comes back to this check.
			while (connection.connected) {
				synchronized (data) {

					// =====read head==============
					if (connection.input == null)
						continue;
					int headRead = 0;
					// Loops because read may return fewer bytes than asked; on end of stream it
					// stops short, readLength becomes 0, and the single-byte read below then
					// returns -1 and takes the disconnect path.
					while (headRead < tcpHeadLen.length) {
						int headNum = connection.input.read(tcpHeadLen, headRead,
								tcpHeadLen.length - headRead);
						if (headNum == -1)
							break;
						headRead += headNum;
					}
					// Stamped even when the header came up short; TimeoutWatchdog measures silence
					// from this value.
					connection.lastActivity = System.currentTimeMillis();
					connection.readLength = headRead < tcpHeadLen.length ? 0
							: ByteUtil.readInt(tcpHeadLen);
					// =============================

					if (connection.input == null)
						continue;
					// The status byte that follows the length; the values 0 and -1 (end of stream)
					// are handled before any body is read.
					int stat0 = connection.input.read();
					// ====activity============================
					connection.totalBytes += connection.readLength;

					// A status-0 frame is only answered with datahead, and nothing more is done
					// with it.
					if (stat0 == 0) {
						connection.sender.enqueue(datahead);
						continue;
					}

					if (stat0 == -1) { // disconnected
						// Allows up to five reconnect attempts. retryCount is reset only after a
						// successful handshake, so failures across reconnects add up.
						if (connection.retryCount < 5) {
							connection.retryCount += 1;
							// Keeps the old watchdog from reporting a timeout during the
							// reconnect; run() creates a fresh watchdog, whose paused starts
							// false.
							connection.watchdog.paused = true;
							if (connection.handshaked)
								connection.close();
							// Only one reconnect at a time: connecting stays true until the new
							// run() ends, and a connection marked handshaked (a refused or short
							// handshake result) is not retried here.
							if (!connection.connecting
									&& !connection.handshaked) {
								connection.connecting = true;
								// close() sets connected to false, which ends this loop as well as
								// the sender's and the watchdog's loops.
								connection.close();
								try {
									if (!connection.stopped) {
										{
											ConnectivityManager connectivityManager = (ConnectivityManager) HomeViewActivity.instance9
													.getSystemService(Context.CONNECTIVITY_SERVICE);
											NetworkInfo gprs = connectivityManager
													.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 获得状态信息
											NetworkInfo wifi = connectivityManager
													.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
											// The device counts as online when either the mobile
											// or the Wi-Fi network reports connected.
											boolean netWorkState = (gprs != null && gprs
													.isConnected())
													| wifi.isConnected();// 或操作判断是否连接
											if (netWorkState) {// 网路已连接
												// Runs SocketConnection.run on a new thread, which
												// opens a new socket with new sender, watchdog and
												// receiver threads.
												connection
														.startThread();
											} else {
												connection.listener
														.showMessage(GtActivity
																.getResString(R.string.connectfailed));
											}
										}
									}
									// Called whether or not a reconnect was started.
									connection.listener.onReady();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						} else {
							// With the retries used up, clearing the singleton makes the next
							// getInstance build a new connection.
							connection.instance = null;
							connection.listener
									.showMessage(GtActivity
											.getResString(R.string.connectfailed));
							connection.close();
						}
						continue;
					}

					// ==========packet data======================================
					if (connection.readLength > 0) {
						byte[] data1, data2;
						// Rebuilds the 5-byte frame head (length plus status byte), so
						// data_receive holds the whole frame as it was received.
						data1 = ByteUtil.appendByte(tcpHeadLen, (byte) stat0);

						ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
						byte[] chunk = new byte[Math.min(connection.readLength, 8192)];
						int bytesReadNum = 0;
						while (bytesReadNum < connection.readLength) {
							int readNum = connection.input.read(chunk, 0,
									Math.min(chunk.length, connection.readLength
											- bytesReadNum));
							if (readNum == -1)
								break;
							bodyStream.write(chunk, 0, readNum);
							bytesReadNum += readNum;
						}
						data2 = bodyStream.toByteArray();
						data_receive = ByteUtil.concatBytes(data1, data2);
					} else {
						data_receive = ByteUtil.appendByte(tcpHeadLen, (byte) stat0);
					}
					// ==========================================================

					switch (connection.step) {
					case 1: { // answering the handshake challenge
						// Step 1 skips the first six bytes (the 4-byte length, the status byte and
						// one more byte), and the first 16 bytes after them are the challenge.
						data = ByteUtil.copyRange(data_receive, 6,
								data_receive.length - 6);
						byte[] passRead = new byte[16];
						System.arraycopy(data, 0, passRead, 0, 16);

						// up holds the fixed key's bytes followed by challenge data from offset
						// 16; with a 9-byte key, 16 - 9 = 7 bytes are copied, filling all 16
						// slots.
						byte[] up = new byte[16];
						byte[] content = "samplekey".getBytes();
						System.arraycopy(content, 0, up, 0, content.length);
						System.arraycopy(data, 16, up, content.length,
								content.length > 8 ? 16 - content.length : 8);

						ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
						DataOutputStream dataStream = new DataOutputStream(
								byteStream);
						// Each challenge byte is multiplied, as an unsigned value, by the matching
						// byte of up and written as a big-endian 16-bit value, which gives 32
						// bytes. The largest product, 255*255 = 65025, fits in 16 bits, and 0x10
						// times 0x20 = 512 is written as 0x02 0x00.
						for (int j = 0; j < passRead.length; j++)
							dataStream.writeShort((passRead[j] & 255)
									* (up[j] & 255));

						data = byteStream.toByteArray();

						// The 62-byte reply holds a fixed head in bytes 0-5, the 32 product bytes
						// in 6-37, the user id in 38-45 and the account id in 46-61.
						connection.packet = new byte[62];

						byte[] guid = new byte[6];
						// Only bytes 3 to 5 of the head are set, so bytes 0 to 2 stay zero.
						guid[3] = 33;
						guid[4] = 1;
						guid[5] = 4;
						System.arraycopy(guid, 0, connection.packet, 0, 6);
						System.arraycopy(data, 0, connection.packet, 6, 32);
						long iGuantouID = 0;
						// The id comes from debugUserId in debug mode and from userToken
						// otherwise; a null, empty or non-numeric value leaves it 0.
						try {
							if (AppConfig.debugMode) {
								if (AppConfig.debugUserId!=null && AppConfig.debugUserId.length() > 0)
									iGuantouID = Long
											.parseLong(AppConfig.debugUserId);
							} else {
								if (AppConfig.userToken!=null && AppConfig.userToken
										.length() > 0)
									iGuantouID = Long
											.parseLong(AppConfig.userToken);
							}
						} catch (Exception ex) {
							iGuantouID = 0;
						}

						// Written big-endian, most significant byte first.
						connection.packet[38] = (byte) (iGuantouID >>> 56);
						connection.packet[39] = (byte) (iGuantouID >> 48);
						connection.packet[40] = (byte) (iGuantouID >> 40);
						connection.packet[41] = (byte) (iGuantouID >> 32);
						connection.packet[42] = (byte) (iGuantouID >> 24);
						connection.packet[43] = (byte) (iGuantouID >> 16);
						connection.packet[44] = (byte) (iGuantouID >> 8);
						connection.packet[45] = (byte) iGuantouID;

						String uuidStr = AppConfig.accountId;
						if (AppConfig.debugMode) {
							uuidStr = AppConfig.debugAccountId;
						}

						// Without a session (a fresh install) the id is zeros, which the server refuses.
						uuidStr = String.format("%32s", uuidStr).replace(' ', '0');
						// After the padding, the id is split into two 16-digit hex halves; "abc"
						// becomes 29 zeros followed by abc, so the high half is all zeros and the
						// low half is 0000000000000abc.
						String hexHalf = uuidStr.substring(0, 16);
						long mostSigBits = StringUtil.parseHexLong(hexHalf);
						hexHalf = uuidStr.substring(16);
						long leastSigBits = StringUtil.parseHexLong(hexHalf);
						UUID uuid = new UUID(mostSigBits, leastSigBits);

						// The UUID is built from the same two longs and read back into them, so
						// bytes 46-53 carry the high half and 54-61 the low half, each big-endian.
						long MostSigBits = uuid.getMostSignificantBits();
						connection.packet[46] = (byte) (MostSigBits >>> 56);
						connection.packet[47] = (byte) (MostSigBits >> 48);
						connection.packet[48] = (byte) (MostSigBits >> 40);
						connection.packet[49] = (byte) (MostSigBits >> 32);
						connection.packet[50] = (byte) (MostSigBits >> 24);
						connection.packet[51] = (byte) (MostSigBits >> 16);
						connection.packet[52] = (byte) (MostSigBits >> 8);
						connection.packet[53] = (byte) MostSigBits;

						long LestSigBits = uuid.getLeastSignificantBits();
						connection.packet[54] = (byte) (LestSigBits >>> 56);
						connection.packet[55] = (byte) (LestSigBits >> 48);
						connection.packet[56] = (byte) (LestSigBits >> 40);
						connection.packet[57] = (byte) (LestSigBits >> 32);
						connection.packet[58] = (byte) (LestSigBits >> 24);
						connection.packet[59] = (byte) (LestSigBits >> 16);
						connection.packet[60] = (byte) (LestSigBits >> 8);
						connection.packet[61] = (byte) LestSigBits;

						// Moving to step 2 before the reply is queued makes the server's next
						// frame count as the handshake result.
						connection.step++;

						connection.sender.enqueue(connection.packet);
						break;
					}

					case 2: { // handshake result
						if (data_receive == null) {
							connection.connected = false; // disconnect
							connection.handshaked = true;
							continue;
						}
						// A result needs at least 10 bytes, since its code is the int at offsets
						// 6-9; a shorter frame ends the connection with handshaked set, and the
						// loop then exits without a reconnect.
						if (data_receive.length >= 10) {
							int cmd = ByteUtil.readIntAt(data_receive, 6);
							// A code of -1 is success: retryCount is reset, step becomes 3, and
							// ready is set after the listener's onReady runs.
							if (cmd == -1) { // handshake complete!
								if (!connection.handshaked) {
									connection.retryCount = 0;
									connection.step++;
									connection.listener.onReady();
									connection.ready = true;
								}
								continue;
							} else { // error code when hand shaking
								// Any other code is a refusal: handshaked keeps the disconnect
								// paths from reconnecting, the singleton is cleared, and the code
								// goes to the static callback with message id 100.
								connection.handshaked = true;
								connection.close();
								connection.instance = null;
								if (connection.callback != null)
									connection.callback.onMessage(
											100, cmd);
								continue;
							}
						} else {
							connection.connected = false;
							connection.handshaked = true;
							continue;
						}
					}

					case 3: { // connected
						// In step 3 every data packet is answered with datahead and then passed
						// whole to the listener, including its 5-byte head.
						connection.sender.enqueue(datahead);
						connection.listener.onData(data_receive);
						break;
					}

					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// An I/O error takes the same retry path as end of stream, but only when the
			// connection was not stopped.
			if (!connection.stopped) {
				if (connection.retryCount < 5) {
					connection.retryCount += 1;
					connection.watchdog.paused = true;
					if (connection.handshaked)
						connection.close();
					if (!connection.connecting && !connection.handshaked) {
						connection.connecting = true;
						connection.close();
						try {
							if (!connection.stopped) {
								{
									ConnectivityManager connectivityManager = (ConnectivityManager) HomeViewActivity.instance9
											.getSystemService(Context.CONNECTIVITY_SERVICE);
									NetworkInfo gprs = connectivityManager
											.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 获得状态信息
									NetworkInfo wifi = connectivityManager
											.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
									boolean netWorkState = (gprs != null && gprs.isConnected())
											| wifi.isConnected();// 或操作判断是否连接
									if (netWorkState) {// 网路已连接
										connection.startThread();
									} else {
										connection.listener
												.showMessage(GtActivity
														.getResString(R.string.connectfailed));
									}
								}
							}
							connection.listener.onReady();
						} catch (Exception ex1) {
							ex1.printStackTrace();
						}
					}
				} else {
					connection.listener.showMessage(GtActivity
							.getResString(R.string.connectfailed));
					connection.instance = null;
					connection.close();
				}

			}
		}

	}
}
