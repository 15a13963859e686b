/*
 * Opens and holds one TCP connection to a configured server, with an optional identity handshake.
 * Sends go through a SocketWriter and incoming data goes to a SocketReader, both built on the same
 * socket. creatSocketClient connects and reports failures to the listener's onError.
 * reInitConnetSocket tears the connection down with disConnetSocket and then connects again. Sends
 * return "ERROR" until a connect has succeeded.
 */
package com.dorvadex.android.livehome.socket;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.Socket;

public class SocketManager {

	private final String WHOAREYOU = "AT+WHO=?";
	private final String IAM = "+WHO:";

	private static final String TAG = "SocketManager";

	private static final int HEARTBEAT_TIMEOUT = 15000; // 15s

	private String targetId = null;
	private String serverIp = null;
	private String serverPort = null;
	private String userName = null;

	public int connectTarget = -1;

	private int reconnectCount = 5;

	private Socket mSocket = null;

	private SocketWriter soketWriter = null;
	private SocketReader soketReader = null;

	private BufferedReader READER = null;
	private PrintWriter WRITER = null;
	private ISoketConnectListener socketConnectListener = null;

	public SocketManager(String ip, String port, int connectTarget, String targetId, String userName, ISoketConnectListener ConnectListener) {
		super();
		this.connectTarget = connectTarget;
		this.targetId = targetId;
		this.userName = userName;
		serverIp = ip;
		serverPort = port;
		socketConnectListener = ConnectListener;
	}

	public boolean creatSocketClient() {
		try {
			// The port is stored as a string and parsed here on each connect.
			mSocket = new Socket(serverIp, Integer.valueOf(serverPort));
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			mSocket = null;
			if (socketConnectListener != null) {
				socketConnectListener.onError("socket create fail MalformedURLException", targetId);
			}
			return false;
		} catch (IOException e1) {
			e1.printStackTrace();
			mSocket = null;
			if (socketConnectListener != null) {
				socketConnectListener.onError("socket create fail IOException", targetId);
			}
			return false;
		}

		if (mSocket != null) {
			try {
				READER = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
				WRITER = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream())), true);

				// Reads on this socket block for at most 15 s. A silent server during the
				// handshake makes readLine throw, and that is reported through onError.
				mSocket.setSoTimeout(HEARTBEAT_TIMEOUT);

				// When connectTarget is 1, the server's first line must start with the who-are-you
				// query and is answered with "+WHO:mobile," plus userName and CRLF. Any other
				// first line, or none, closes the socket and returns false without calling
				// onError.
				if (connectTarget == 1) {
					String result = READER.readLine();
					Log.d("DevicesService", "recv : Id = " + targetId + " , result = " + result);
					if ((result != null) && (result.startsWith(WHOAREYOU))) {
						Log.v("DevicesService", "send : Id = " + targetId + " , Cmd = " + (IAM + "mobile," + userName + "\r\n"));
						mSocket.getOutputStream().write((IAM + "mobile," + userName + "\r\n").getBytes());
						mSocket.getOutputStream().flush();
					} else {
						mSocket.close();
						mSocket = null;
						return false;
					}
				}

				// The reader and writer are built only after the handshake has finished on this
				// socket.
				createReaderThread();
				createWriter();

				return true;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				if (socketConnectListener != null) {
					socketConnectListener.onError("socket create fail MalformedURLException", targetId);
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (socketConnectListener != null) {
					socketConnectListener.onError("socket create fail IOException", targetId);
				}
			}
		}
		return false;
	}

	public void reInitConnetSocket() {
		// Refuses to reconnect when the address or port is null or a single space, leaving the
		// current connection as it is.
		if ((serverIp == null) || (serverPort == null) || serverIp.equals(" ") || serverPort.equals(" ")) {
			Log.e(TAG, "the server IP or PORT is null!");
			return;
		}
		disConnetSocket();
		creatSocketClient();
	}

	/**
	 * Calls setReadThreadStart(false) on the reader before dropping it, then closes the socket.
	 * Every step checks for null, so calling this with no connection does nothing.
	 */
	public void disConnetSocket() {
		if (soketWriter != null) {
			soketWriter = null;
		}

		if (soketReader != null) {
			soketReader.setReadThreadStart(false);
			soketReader = null;
		}

		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mSocket = null;
		}
	}

	private void createReaderThread() {
		if ((mSocket != null) && (socketConnectListener != null)) {
			// No SocketReader is created when there is no listener.
			soketReader = new SocketReader(mSocket, socketConnectListener, connectTarget, targetId);
		}
	}

	private void createWriter() {
		if (mSocket != null) {
			soketWriter = new SocketWriter(mSocket, connectTarget);
		}
	}

	/**
	 * Returns "ERROR" when there is no connection or writer; otherwise it returns whatever
	 * SocketWriter.sendCommand returns. The byte-array overload below follows the same rule.
	 */
	public String sendCommand(String command) {
		if (mSocket == null || soketWriter == null) {
			return "ERROR";
		}

		return soketWriter.sendCommand(command);
	}

	public String sendCommand(byte[] command) {
		if (mSocket == null || soketWriter == null) {
			return "ERROR";
		}

		return soketWriter.sendCommand(command);
	}

	public Socket getSocket() {
		return mSocket;
	}

}
