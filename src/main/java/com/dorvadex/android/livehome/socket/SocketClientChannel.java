/*
 * Keeps one TCP client connection to a server alive and passes whatever it receives to the
 * listener, tagged with DEVID. startSocketListener runs a supervising loop that reconnects through
 * socketConnect whenever isRun is false. That loop sends a heartbeat after 10 s without sending,
 * and closes the socket after 30 s without receiving, so the next pass reconnects. Each successful
 * connect starts a read thread bound to that socket, which polls every 100 ms.
 */
package com.dorvadex.android.livehome.socket;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketClientChannel {
	private final String TAG = "SocketClientChannel";
	private final String WHOAREYOU = "AT+WHO=?";
	private final String IAM = "+WHO:";

	private Socket mSocket = null;
	private int PORT = 0;
	private String SERVERIP = null;
	private String USER = null;
	private int TARGET = -1;
	private String DEVID = null;
	private ISoketConnectListener socketListener = null;

	private InputStream IN = null;
	private OutputStream OUT = null;

	/**
	 * isListenThreadStart drives the supervising loop and only destroy clears it; isThreadStart
	 * drives the current read thread and every close clears it.
	 */
	private boolean isListenThreadStart = false;
	private boolean isThreadStart = false;

	private long lastSendTime;
	private long lastReceiveTime;

	private final long readIdleSecond = 30 * 1000;
	private final long writerIdleSecond = 10 * 1000;

	public SocketClientChannel(String serverIp, int serverPort, int connectTarget, String useName, String devId, ISoketConnectListener soketConnectListener) {
		PORT = serverPort;
		SERVERIP = serverIp;
		USER = useName;
		TARGET = connectTarget;
		DEVID = devId;
		socketListener = soketConnectListener;
	}

	protected void socketConnect() {
		try {
			mSocket = new Socket(SERVERIP, PORT);
			// The stream fields are reset so that the read thread and sendByteCommand reopen them
			// on the new socket.
			IN = null;
			OUT = null;
			BufferedReader READER = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
			PrintWriter WRITER = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream())), true);
			// When TARGET is 1, the server's first line is read. If it is exactly the who-are-you
			// query, the reply is IAM, "mobile", USER and "1" joined with no separators.
			if (TARGET == 1) {
				String who = READER.readLine();
				if ((who != null) && (who.equals(WHOAREYOU))) {
					WRITER.println(IAM + "mobile" + USER + "1");
				}
			}
			// The receive time is reset here; a stale value would trip the 30 s idle check and
			// close the new socket at once.
			lastReceiveTime = System.currentTimeMillis();
			startReadThread();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			closeSocketChannel();
		}
	}

	public void startSocketListener() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				isListenThreadStart = true;
				while (isListenThreadStart) {
					if (!isRun()) {
						socketConnect();
					}

					long now = System.currentTimeMillis();

					// Example: a last send 12 s ago gives 12000 > 10000, so the heartbeat goes out
					// and sendByteCommand refreshes lastSendTime.
					if ((now - lastSendTime) > writerIdleSecond) {
						sendStrCommand("AT+XMHB=1");
					}

					// Closing clears isThreadStart, so isRun turns false and the next pass
					// reconnects.
					if ((now - lastReceiveTime) > readIdleSecond) {
						closeSocketChannel();
					}
				}
			}

		}).start();
	}

	public void startReadThread() {
		isThreadStart = true;
		// The thread reads this socket only; after a reconnect the new socket has its own thread.
		final Socket socket = mSocket;

		new Thread(new Runnable() {

			@Override
			public void run() {

				while (isThreadStart) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ee) {
						ee.printStackTrace();
					}

					// Leaves the loop once the socket has been closed or replaced by a reconnect.
					if (mSocket == null || mSocket != socket || mSocket.isClosed()) {
						break;
					}

					if (IN == null) {
						try {
							IN = new DataInputStream(mSocket.getInputStream());
						} catch (IOException e) {
							e.printStackTrace();
							return;
						}
					}

					try {
						// Only bytes already buffered are read. An available() of 0 waits for the
						// next poll.
						int available = IN.available();
						if (available > 0) {
							byte[] buff = new byte[available];
							IN.read(buff);

							socketListener.processResult(DEVID, buff);

							lastReceiveTime = System.currentTimeMillis();
						} else {
							continue;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();
	}

	/**
	 * Returns "SUCCEED" only after the bytes are written, otherwise "ERROR", including when no
	 * socket is open. The output stream is fetched lazily and kept until the next connect.
	 */
	public String sendByteCommand(byte[] command) {
		String isSend = "ERROR";
		Log.v(TAG, "send str = " + command);
		if (mSocket != null && !mSocket.isClosed()) {
			if (OUT == null) {
				try {
					OUT = mSocket.getOutputStream();
				} catch (IOException e) {
					e.printStackTrace();
					return isSend;
				}
			}
			try {
				OUT.write(command);
				isSend = "SUCCEED";
				lastSendTime = System.currentTimeMillis();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isSend;
	}

	public String sendStrCommand(String command) {
		// make sure every command is terminated by CRLF
		if (!command.endsWith("\r\n")) {
			// Example: "AT+XMHB=1" is sent as "AT+XMHB=1\r\n"; a command that already ends in CRLF
			// is left unchanged.
			command += "\r\n";
		}
		Log.v(TAG, "send str = " + command);
		return sendByteCommand(command.getBytes());
	}

	public void closeSocketChannel() {
		// Clearing this flag also ends the read thread on its next poll.
		isThreadStart = false;
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket = null;
		}
	}

	/**
	 * Also stops the supervising loop, so no reconnect follows; closeSocketChannel alone leads to
	 * a reconnect while that loop runs.
	 */
	public void destroy() {
		isListenThreadStart = false;
		closeSocketChannel();
	}

	public boolean isRun() {
		if (mSocket != null && !mSocket.isClosed() && isThreadStart) {
			return true;
		}
		return false;
	}
}
