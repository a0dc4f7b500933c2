/*
 * Client for one TCP push link. connect builds a shared instance whose constructor starts a thread
 * that opens the socket, tunes it and starts the send, receive and watchdog threads, all of which
 * read and write this object's fields. The receiver moves a step counter through login,
 * verification and message delivery, and the watchdog reruns run when nothing has arrived for two
 * minutes. stop and failures clear the static instance, so the next connect builds a new one.
 */
package apns;

import app.GtActivity;
import app.baseclass.MessageListener;
import app.util.StringUtil;
import app.viewActivity.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class PushConnection implements Runnable {
	/**
	 * Cleared by stop, by a failed connect and by the receiver and watchdog on a closed or silent
	 * link; connect returns it unchanged while it is non-null.
	 */
	public static PushConnection instance;
	InputStream input;
	OutputStream output;
	Socket socket;
	ConnectionListener listener;
	volatile boolean connected;
	boolean connecting;
	/**
	 * 1 expects the login packet, 2 the verification result, 3 pushed messages; ReceiveThread
	 * advances it.
	 */
	int step;
	public SendThread sender;
	private ReceiveThread receiver;
	private WatchdogThread watchdog;
	boolean stopped;
	
	int packetLength;
	/**
	 * Time the last header arrived, 0 until the first one; WatchdogThread restarts the link only
	 * once it is non-zero.
	 */
	long lastReceiveTime;
	
	long totalBytes;
	byte[] sendBuffer;
	
	private final byte optNoDelay = 0;
    private final byte optLinger = 1;
    private final byte optKeepAlive = 2;
    private final byte optReceiveBuffer = 3;
    private final byte optSendBuffer = 4;
    
    private final int invalid=-1;
    
    private final int timeout = 120000;
    private final int pollInterval = 60000;
	boolean failed;
	boolean reconnectPending = false;
	
	MessageListener progressCallback;
	private int retries = 0;
	private String address ="";

	private PushConnection(final ConnectionListener listener,String address) {
		this.listener = listener;
		connecting = false;
		stopped = false;
		failed = false;
		retries = 0;
		this.address=address;
		startThread();
	}

	public static PushConnection connect(final ConnectionListener listener,String address) {
		if (instance == null) {
			instance = new PushConnection(listener,address); 
		}
		return instance;
	}
  
	// === 设置socket选项
    private void setSocketOption(final byte option, final int value) throws IOException {
		// Rejects an absent or closed socket with IOException and bad values with
		// IllegalArgumentException; a linger of 0 turns lingering off, and a positive one sets it
		// in seconds.
		if (this.socket == null || this.socket.isClosed()) {
			throw new IOException();
		}
		 switch (option) {
         case optNoDelay:
             final boolean trueFlag = (value == 0) ? false : true;
             this.socket.setTcpNoDelay(trueFlag);
             break;
         case optLinger:
             if (value < 0) {
                 throw new IllegalArgumentException();
             }
             final boolean enable = (value != 0);
             this.socket.setSoLinger(enable, value);
             break;
         case optKeepAlive:
        	 boolean enable_keepalive = (value == 0) ? false : true;
             this.socket.setKeepAlive(enable_keepalive);
             break;
         case optReceiveBuffer:
             if (value <= 0) {

                 throw new IllegalArgumentException();
             }
             this.socket.setReceiveBufferSize(value);
             break;
         case optSendBuffer:
             if (value <= 0) {
                 throw new IllegalArgumentException();
             }
             this.socket.setSendBufferSize(value);
             break;
         default:
             throw new IllegalArgumentException();
     }
	}

	final void startThread() {
		// connecting is true only while run is executing, so a call during a connect attempt
		// starts no second thread.
		if (!connecting) {
			new Thread(this).start();
		}
	}
	
	public final void stop() {
			this.stopped = true;
			PushConnection.instance = null;
	}
	
	public final void send(final byte[] data) {
		// Data passed before run has created the sender is dropped.
		if(sender!=null){
			sender.enqueue(data);
		}
	}

	public final boolean isConnected(){
		return connected;
	}
	
	public final void closeSocket(){
       try{
	           // Clearing connected first ends the send and receive loops, which test it on each
	           // pass.
	           this.connected = false;
   			   if(output!=null){
   			      output.close();
   			   }
			   if(input!=null){
   			      input.close();
			   }
   			   if(socket!=null){
   			      this.socket.close();
   			   }
			   input=null;
   			   output=null;
   			   socket=null;

       }catch(Exception ex){
    	   ex.printStackTrace();
       }
	}

	public final void run() {
		connecting = true;
		try {
			// The port is fixed at 9986; only the host is taken from address, through
			// substringBetween with "//" and ":".
			String addr=StringUtil.substringBetween(this.address,"//",":");
			System.out.println("=======>socketConn info address:"+addr);
			socket = new Socket(addr,9986);
			// Gives a 1024-byte send buffer, a 10240-byte receive buffer, no-delay off and a
			// 120-second linger on close.
			final int sendBufferSize=32<<5;
			final int receiveBufferSize=80<<7;
            final int timeout=120;		 
			setSocketOption(optSendBuffer, sendBufferSize);
            setSocketOption(optReceiveBuffer, receiveBufferSize);
            setSocketOption(optNoDelay, 0);
            setSocketOption(optLinger, timeout);
            input = socket.getInputStream();
			output = socket.getOutputStream();
			connected = true;
			step = 1;
			lastReceiveTime = 0;
			reconnectPending = false;
			sender = new SendThread(this);
			receiver = new ReceiveThread(this);
			// WatchdogThread reruns run on this same object, so keeping the existing watchdog
			// leaves one watchdog per instance.
			if (watchdog == null) {
				watchdog = new WatchdogThread(this);
			}
		} catch (Exception ex) {
			PushConnection.instance = null;
			ex.printStackTrace();
			this.closeSocket();
			try{
				if(this.socket!=null ){
					socket.close();
					socket = null;
				}
			}catch(IOException e){
				e.printStackTrace();
			}
			if(listener!=null && GtActivity.instance!=null){
				GtActivity.instance.getResources().getString(R.string.error_net_connect);
			}
		}
		connecting = false;
	}
}
