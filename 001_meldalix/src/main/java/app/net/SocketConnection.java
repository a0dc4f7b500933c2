/*
 * Holds one shared TCP connection to the server, along with the state that its sender, receiver
 * and watchdog threads share through package-private fields. getInstance creates it once. Its run
 * method is started on a new thread by the constructor and by reconnects; it opens the socket,
 * sets its options and starts the three worker threads. close() marks the connection disconnected,
 * which ends every worker loop, and releases the streams and socket.
 */
package app.net;

import app.AppConfig;
import app.baseclass.MessageListener;
import app.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class SocketConnection implements Runnable {
	public SendThread sender;
	private ReceiveThread receiver;
	TimeoutWatchdog watchdog;

	OutputStream output;
	Socket socket;
	InputStream input;

	int step; // 1=handshake challenge,2=handshake result,3=connected
	/**
	 * Every worker loop uses this as its run condition; it is volatile so that a close() on one
	 * thread is seen by the others.
	 */
	volatile boolean connected;
	private final int codeNone = -1;
	private final int codeRetry = -16;
	private final int codeFail = -15;
	private final int codeError = -14;
	private final int socketTimeout = 60000; 
	/**
	 * Set true when a handshake is refused or its result is too short; while it is true, the
	 * disconnect paths close without reconnecting, and run() resets it.
	 */
	boolean handshaked = false;
	/**
	 * Counts reconnect attempts by the worker threads, which give up at 5; it is reset only after
	 * a successful handshake.
	 */
	int retryCount = 0;
	
	private Object lock = new Object();

	long lastActivity; // čas poslednej prijatej hlavičky paketu

	SocketListener listener;
	static MessageListener callback;
	public boolean stopped;	
	/**
	 * Body length of the frame being read, taken from its 4-byte header.
	 */
	int readLength;
	private final int serverPort = 8110;
	private int timeoutMillis = 30000;
	private boolean retryEnabled = true;
	/**
	 * True while run() is opening the socket or a reconnect is pending, so that a second reconnect
	 * is not started.
	 */
	boolean connecting;
	boolean ready;
	byte[] packet;
	long totalBytes;
	private long baseTime;

	/**
	 * Vytvoriť nový objekt socketového pripojenia
	 * @param listener
	 */
	private SocketConnection(SocketListener listener) {
		this.listener = listener;

		connecting = false;
		stopped = false;
		ready = false;
		retryCount = 0;
		
		startThread();
	}

	public static SocketConnection instance;

	/**
	 * Získať singleton - inštanciu socketového objektu.
	 * 
	 * @param listener
	 *            Objekt ktorý dostáva dáta zo socketu.
	 * @param callbackParam
	 * @return Ukazovateľ do socketového objektu
	 */
	public static SocketConnection getInstance(SocketListener listener,
			MessageListener callbackParam) {
		// Listener and callback are taken only when a new instance is made; later calls return the
		// existing one and ignore both arguments.
		if (instance == null){
			instance = new SocketConnection(listener);
			callback = callbackParam;
		}
			
		return instance;
	}

	/**
	 * Option codes are 0 for TCP no-delay, 1 for linger seconds, 2 for keep-alive, 3 for receive
	 * buffer and 4 for send buffer. A missing or closed socket gives IOException, and a bad value
	 * or unknown code gives IllegalArgumentException.
	 */
	private void setSocketOption(byte option, int value)
            throws IOException {
        if(socket == null || socket.isClosed()) {
            throw new IOException();
        }
        switch(option){
            case 0:
                socket.setTcpNoDelay(value != 0);
                break;

            case 2:
                socket.setKeepAlive(value != 0);
                break;

            case 1:
                if (value < 0)
                    throw new IllegalArgumentException();
                socket.setSoLinger(value != 0, value);
                break;

            case 4:
                if (value <= 0)
                    throw new IllegalArgumentException();
                socket.setSendBufferSize(value);
                break;

            case 3:
                if (value <= 0)
                    throw new IllegalArgumentException();
                socket.setReceiveBufferSize(value);
                break;

            default:
                throw new IllegalArgumentException();
        }
    }
 	
	
	final void startThread() {
		new Thread(this).start();
	}

	/**
	 * Poslať dáta na server
	 * 
	 * @param data
	 *            data na zaslanie
	 */
	public final void send(byte[] data) {
		// Does nothing until run() has created a sender, so data sent before the first connect is
		// dropped.
		if (sender != null)
			sender.enqueue(data);
	}

	/**
	 * Je socket pripojený?
	 * 
	 * @return True ak pripojenie existuje.
	 */
	public final boolean isConnected() {
		return connected;
	}

	/**
	 * Zastaviť a zatvoriť socket.
	 */
	public final void close() {
		try {
			// Cleared first so all three worker loops stop at their next check.
			connected = false;
			if (output != null)
				output.close();
			if (input != null)
				input.close();
			if (socket != null)
				socket.close();
			input = null;
			output = null;
			socket = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void run() {
		
		connecting = true;
		try {
			// host part of the configured server address
			String serverHost = StringUtil.substringBetween(AppConfig.serviceUrl, "//", ":"); 
			socket = new Socket(serverHost, serverPort);
            
			socket.setReuseAddress(true);
			// Sets the send buffer to 1024 bytes and the receive buffer to 10240, leaves no-delay
			// off, and turns linger on with a 30-second timeout on close.
			setSocketOption((byte)4, 1024);
			setSocketOption((byte)3, 10240);
			setSocketOption((byte)0, 0);
			setSocketOption((byte)1, 30);
			
			input = socket.getInputStream();
			output = socket.getOutputStream();
			// connected must be true and step must be 1 before the workers start, since each loop
			// runs only while connected and the receiver handles each frame according to step.
			connected = true;

			step = 1;
			lastActivity=0;
			baseTime = 0;
			handshaked = false;
			// The sender and watchdog are made before the receiver, because the receiver queues
			// replies through sender and pauses watchdog on disconnect.
			sender = new SendThread(this);
			watchdog = new TimeoutWatchdog(this);
			receiver = new ReceiveThread(this);
				
			connecting = false;
		} catch (Exception ex) {
			connecting = false;
			ex.printStackTrace();
			// A failed connect clears the singleton so that the next getInstance starts over.
			instance = null;
			close();
		}catch(Throwable ex1){
			ex1.printStackTrace();
		}

	}
}
