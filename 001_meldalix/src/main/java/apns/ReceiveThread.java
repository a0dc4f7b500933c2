/*
 * Reads framed packets from a PushConnection's input on its own thread while connected and acts on
 * them according to the connection's step. Each frame is a 4-byte header giving the payload
 * length, one command byte and then the payload. Command 0 gets a reply queued on the SendThread,
 * and end of stream closes the link. Step 1 answers the login packet, step 2 checks the
 * verification result and step 3 hands each frame to the listener.
 */
package apns;

import app.AppConfig;
import app.util.ByteUtil;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

final class ReceiveThread implements Runnable {
	private PushConnection connection;

	public ReceiveThread(final PushConnection connection) {
		this.connection = connection;
		new Thread(this).start();
	}

	public final void run() {
		try {
			byte[] responseData = null;
			byte[] sendData = new byte[5];
			byte[] header = new byte[4];
			while (connection.connected) {
				synchronized (new byte[0]) {

					if (connection.input != null) {
						int headerOff = 0;
						// Reads until all four header bytes arrive; at end of stream it stops
						// early, and the command read below then returns -1.
						while (headerOff < header.length) {
							int n = connection.input.read(header, headerOff, header.length - headerOff);
							if (n == -1) {
								break;
							}
							headerOff += n;
						}
						connection.lastReceiveTime = System.currentTimeMillis();
						connection.packetLength = ByteUtil.readInt(header);
						final int command = connection.input.read();
						connection.totalBytes += connection.packetLength;

						if (command == 0) {
							// Answers command 0 with the five-byte sendData and moves straight to
							// the next header.
							connection.sender.enqueue(sendData);
							continue;
						}

						else if (command == -1) {
							connection.closeSocket();
							PushConnection.instance = null;
							break;
						}

						if (connection.packetLength > 0) {
							int off = 0;
							byte[] headerwithcommand = null;
							int remaining = 0;
							// Payloads are capped at 30000 bytes: a length of 45000 reads 30000
							// into responseData and skips the other 15000, so the next header
							// still lines up.
							if (connection.packetLength > 30000) {
								remaining = connection.packetLength - 30000;
								connection.packetLength = 30000;
							}

							headerwithcommand = ByteUtil.appendByte(header,(byte) command);
							responseData = new byte[connection.packetLength];

							while (true) {
								int bytesRead = connection.input.read(
										responseData, off,
										connection.packetLength - off);
								if (bytesRead == -1) {
									break;
								}
								off += bytesRead;
								if (off >= connection.packetLength) {
									break;
								}
							}
							while (remaining > 0) {
								long skipped = connection.input.skip(remaining);
								// skip may return 0 before end of stream, so one byte is read
								// instead, which either makes progress or detects the end.
								if (skipped <= 0) {
									if (connection.input.read() == -1) {
										break;
									}
									skipped = 1;
								}
								remaining -= skipped;
							}
							responseData = ByteUtil.concatBytes(headerwithcommand, responseData);
						} else {
							responseData = ByteUtil.appendByte(header, (byte) command);
						}

						switch (connection.step) {
						// === 登陆
						case 1:
							// loginresult starts at index 6 of the frame; its first 16 bytes are
							// multiplied pairwise, as unsigned values, with a 16-byte key built
							// from the key string followed by loginresult bytes from index 16.
							byte[] loginresult= ByteUtil.copyRange(responseData, 6,responseData.length - 6);
							byte[] firstCached= new byte[16];
							System.arraycopy(loginresult, 0, firstCached,0,16);
							byte[] loginkey= new byte[16];
							String loginKey = "SECRET_KEY";
					
				            byte[] imeibytes= loginKey.getBytes();
				            System.arraycopy(imeibytes, 0, loginkey,0, imeibytes.length);
							// Fills the key after the string's bytes: a 12-byte string adds 4 more
							// bytes, and a string of 8 bytes or fewer adds 8.
							System.arraycopy(loginresult, 16, loginkey,imeibytes.length, imeibytes.length>8 ? 16-imeibytes.length:8);
							ByteArrayOutputStream bytearray =new ByteArrayOutputStream();
							DataOutputStream writer = new DataOutputStream(bytearray);
							
							for(int i=0;i<firstCached.length;i++){
								// Each product fits in 16 bits (255 × 255 = 65025), so the 16
								// writeShort calls give the 32 bytes copied into sendBuffer.
								writer.writeShort(((int)(firstCached[i]&0xff))*((int)(loginkey[i]&0xff)));
							}
							byte[] response= bytearray.toByteArray();
							// end login verify
							connection.sendBuffer = new byte[62];
							byte[] header2= new byte[6];
							header2[3] = 57;
							header2[4] = 1;
							header2[5] = 50;

							System.arraycopy(header2, 0, connection.sendBuffer, 0, header2.length);
							System.arraycopy(response, 0, connection.sendBuffer,header2.length, 32);
							
							// An absent, empty or unparsable accountIdText leaves the id at 0.
							long accountid=0;
							try{
								if(AppConfig.accountIdText!=null&&AppConfig.accountIdText.length()>0){
									accountid=Long.parseLong(AppConfig.accountIdText);
								}
							}catch(Exception e){}

							connection.sendBuffer[38] = (byte)(accountid>>>56L); 
							connection.sendBuffer[39] = (byte)(accountid>>48L);
							connection.sendBuffer[40] = (byte)(accountid>>40L);
							connection.sendBuffer[41] = (byte)(accountid>>32L);
							connection.sendBuffer[42] = (byte) (accountid>>24L);
							connection.sendBuffer[43] = (byte) (accountid>>16L);
							connection.sendBuffer[44] = (byte) (accountid>>8L);
							connection.sendBuffer[45] = (byte) accountid;
							connection.step++;
							connection.sender.enqueue(connection.sendBuffer);
							break;

						// === 返回验证结果
						case 2:
							if (responseData != null) {
								if (responseData.length >= 10) {// 检查命令

									int pcmd = ByteUtil.readIntAt(responseData,6);
									// Any other value closes and stops the connection and passes
									// 100 and the value to progressCallback; on -1 the step moves
									// to 3 only when no reconnect is pending.
									if (pcmd == -1) {
										// 验证成功
										if(!connection.reconnectPending){
											connection.step++;
											connection.listener.onClosed();
											connection.failed = true;
										}
									} else {
										connection.connected = false;
										connection.reconnectPending = true;
										connection.closeSocket();
										connection.stop();
										if(connection.progressCallback!=null){
											connection.progressCallback.onMessage(100, pcmd);
										}
									}
								} else {
									// A frame shorter than 10 bytes ends the read loop by clearing
									// connected.
									connection.connected = false;
									connection.reconnectPending = true;
								}
							} else {
								connection.reconnectPending = true;
							}
							break;

						// === 成功接收推送下来的消息
						case 3:
							// The whole frame, header and command byte included, goes to the
							// listener, so the payload starts at index 5.
							connection.listener.onMessage(responseData);
							break;

						default:
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("receive: Exception :["+ ex.toString() + "]" + connection.connected);
			ex.printStackTrace();
			// Any read or handling error ends the thread; the socket is closed unless stop was
			// called.
			connection.connecting = false;
			if (!connection.stopped) {
				connection.closeSocket();
			}
		}
	}
}
