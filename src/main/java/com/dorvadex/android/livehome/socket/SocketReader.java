/*
 * Polls one socket on a background thread and hands whatever arrives to an ISoketConnectListener.
 * Each constructor stores the stream or socket for one kind of connection and at once starts the
 * matching thread, so reading begins during construction. Every thread loops while its own boolean
 * flag is true: it checks whether input is pending, sleeps briefly if not, and otherwise sets a
 * 15-second socket timeout before the blocking read. The public setters clear those flags to end
 * the loops.
 */
package com.dorvadex.android.livehome.socket;

import android.util.Log;

import com.dorvadex.android.livehome.util.Util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Arrays;

/**
 * 
 * socket 读取数据
 */
public class SocketReader {
	private final String TAG = "SocketReader";
	/**
	 * Applied with setSoTimeout before every blocking read, so a read that gets nothing for 15000
	 * ms throws an IOException (SocketTimeoutException), which each loop handles.
	 */
	private final int READ_TIMEOUT = 15000;
	private String moduleId = null;
	private String userId = null;
	/**
	 * Chooses the ReadThread mode: 2 or 3 means raw bytes sent on as hex, and any other value,
	 * including the default -1, means text lines.
	 */
	private int connectTarget = -1;
	private String targetId = null;
	private DataInputStream IN=null;
	private BufferedReader READ=null;
	private BufferedReader CDN_READ=null;
	private SaReadThread saReadThread=null;
	private PhoneReadThread phoneReadThread=null;
	private CdnReadThread cdnReadThread=null;
	private ReadThread readThread=null;
	private boolean phoneReadThreadStart = false;
	private boolean saReadThreadStart = false;
	private boolean cdnReadThreadStart = false;
	/**
	 * Only this flag is volatile, so a false written from another thread is seen by ReadThread on
	 * its next loop check.
	 */
	private volatile boolean isReadThreadStart = false;
	private Socket saSocket=null;
	private Socket phoneSocket=null;
	private Socket cdnSocket=null;
	private Socket mSocket=null;
	private ISoketConnectListener socketListener=null;
	
	/**
	 * Used when the caller has only the socket; ReadThread opens its own streams from it, and
	 * targetId goes back with every callback.
	 */
	public SocketReader(Socket phoneSocket, ISoketConnectListener socketListener, int connectTarget, String targetId) {
		this.mSocket = phoneSocket;
		this.targetId = targetId;
		this.socketListener = socketListener;
		this.connectTarget = connectTarget;
		startReadThread();
	}

	/**
	 * Takes a reader that is already open; userId is passed back with each line read.
	 */
	public SocketReader(BufferedReader READ, String userId, Socket phoneSocket, ISoketConnectListener socketListener) {
		this.READ = READ;
		this.phoneSocket = phoneSocket;
		this.userId = userId;
		this.socketListener = socketListener;
		startPhoneReadThread();
	}
	
	public SocketReader(BufferedReader CDN_READ, Socket cdnSocket, ISoketConnectListener socketListener) {
		this.CDN_READ = CDN_READ;
		this.cdnSocket = cdnSocket;
		this.socketListener = socketListener;
		startCdnReadThread();
	}

	/**
	 * The ssid is kept as moduleId and passed back with each block of bytes.
	 */
	public SocketReader(DataInputStream IN, String ssid, Socket saSocket, ISoketConnectListener socketListener) {
		this.IN = IN;
		this.saSocket = saSocket;
		this.moduleId = ssid;
		this.socketListener = socketListener;
		startSaReadThread();
	}
	
	/**
	 * Raising the flag before start means the loop condition already holds on the thread's first
	 * check.
	 */
	private void startReadThread() {
		isReadThreadStart = true;
		readThread = new ReadThread();
		readThread.start();
	}

	public void startSaReadThread() {
		saReadThread = new SaReadThread();
		saReadThread.start();
	}

	public void startPhoneReadThread() {
		phoneReadThread = new PhoneReadThread();
		phoneReadThread.start();
	}
	
	public void startCdnReadThread() {
		cdnReadThread = new CdnReadThread();
		cdnReadThread.start();
	}
	
	public void setPhoneReadThreadStart(boolean phoneReadThreadStart) {
		this.phoneReadThreadStart = phoneReadThreadStart;
	}
	
	public void setSaReadThreadStart(boolean saReadThreadStart) {
		this.saReadThreadStart = saReadThreadStart;
	}
	
	public void setCdnReadThreadStart(boolean cdnReadThreadStart) {
		this.cdnReadThreadStart = cdnReadThreadStart;
	}

	public class ReadThread extends Thread {
		public void run() {
			int available = -1;
			// The flag is raised before the thread starts, so a stop request takes effect at any
			// time after that.
			byte[] buffer = null;
			String result = "";
			DataInputStream in = null;
			BufferedReader read = null;
			// Both wrappers sit on the same socket input stream; connectTarget below decides which
			// one is read.
			try {
				in = new DataInputStream(mSocket.getInputStream());
				read = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// If getInputStream failed, the error goes to the listener and the thread ends without
			// looping.
			if (read == null || in == null) {
				if (socketListener != null) {
					socketListener.onError("DataInputStream or BufferedReader if null socket create fail", targetId);
				}
				return;
			}
			boolean isSocketReady = false;
			while (isReadThreadStart) {
				// targets 2 and 3 deliver raw bytes, the rest deliver text lines
				if (connectTarget == 2 || connectTarget == 3) {
					try {
						available = in.available();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (available > 0) {
						// The buffer is sized to the pending count, e.g. 6 pending bytes give a
						// 6-byte buffer, and the whole buffer is hex-encoded.
						buffer= new byte[available];
						int len = -1;
						try {
							mSocket.setSoTimeout(READ_TIMEOUT);
							len = in.read(buffer);
							if (len > 0) {
								result = Util.Bytes2HexString(buffer);
							}
						} catch (IOException e) {
							e.printStackTrace();
							if (socketListener != null) {
								socketListener.onError("Read 4004module return value timeout", targetId);
							}
							// Continuing here skips onTextMessage, so a failed read produces only
							// onError.
							available = -1;
							continue;
						}
						if (socketListener != null) {
							socketListener.onTextMessage(result, targetId);
						}
					} else {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					try {
						// ready() only promises at least one character; readLine may still block
						// until a line ends, bounded by the timeout.
						isSocketReady = read.ready();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (isSocketReady) {// 判断是否有数据可读
						try {
							mSocket.setSoTimeout(READ_TIMEOUT);
							// At end of stream readLine returns null, and that null is still
							// passed to onTextMessage.
							result = read.readLine();//读取阻塞函数
							Log.d(TAG, "phone socket read  = "+result);
						} catch (IOException e) {
							e.printStackTrace();
							if (socketListener != null) {
								socketListener.onError("Read cdn or smartbox return vale timeout!", targetId);
							}
							continue;
						}
						if (socketListener != null) {
							socketListener.onTextMessage(result, targetId);
						}
					} else {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	public class SaReadThread extends Thread {
		public void run() {
			// The flag is raised on entry, so a false set with setSaReadThreadStart before run
			// begins is overwritten.
			saReadThreadStart = true;
			byte[] buffer = null;
			// With no stream or socket the thread ends at once and reports nothing, unlike
			// CdnReadThread, which reports code 4.
			if (IN != null && saSocket != null) {
				int available = -1;
				while (saReadThreadStart) {
					try {
						available = IN.available();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					if (available > 0) {
						buffer= new byte[available];
						int len = -1;
						try {
							saSocket.setSoTimeout(READ_TIMEOUT);
							len = IN.read(buffer);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (len > 0 && socketListener != null) {
							// The copy trims to the bytes actually read: 10 pending but 7 read
							// gives a 7-byte array; a full read passes the buffer itself.
							socketListener.saProcessResult(moduleId, len < buffer.length ? Arrays.copyOf(buffer, len) : buffer);
						}
					} else {
						try {
							// Idle polling here waits 500 ms, against 100 ms in ReadThread.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	public class PhoneReadThread extends Thread {
		public void run() {
			// As in SaReadThread, raising the flag here overrides a false set before run begins.
			phoneReadThreadStart = true;
			if (READ != null && phoneSocket != null) {
				boolean isStringSocketReady = false;
				while (phoneReadThreadStart) {
					try {
						isStringSocketReady = READ.ready();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (isStringSocketReady) {// 判断是否有数据可读
						String result = null;
						try {
							phoneSocket.setSoTimeout(READ_TIMEOUT);
							// If this read fails, result stays null and phoneProcessResult is
							// still called with userId and null.
							result = READ.readLine();//读取阻塞函数
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (socketListener != null) {
							socketListener.phoneProcessResult(userId, result);
						}
					} else {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	public class CdnReadThread extends Thread {
		
		public void run() {
			cdnReadThreadStart = true;
			if (CDN_READ != null && cdnSocket != null) {
				boolean isCdnSocketReady = false;
				while (cdnReadThreadStart) {
					try {
						isCdnSocketReady = CDN_READ.ready();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (isCdnSocketReady) {// 判断是否有数据可读
						String result = null;
						try {
							cdnSocket.setSoTimeout(READ_TIMEOUT);
							result = CDN_READ.readLine(); //读取阻塞函数
						} catch (IOException e) {
							e.printStackTrace();
							if (socketListener != null) {
								// Code 5 marks a failed read; cdnProcessResult below still runs,
								// with a null result.
								socketListener.cdnConnectError(5);
							}
						}
						if (socketListener != null) {
							socketListener.cdnProcessResult(result);
						}
					} else {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (socketListener != null) {
				// Code 4 marks a missing reader or socket, and the thread then ends.
				socketListener.cdnConnectError(4);
			}
		}
	}
	
	/**
	 * A false ends ReadThread after its current pass; a blocked readLine must first return or time
	 * out.
	 */
	public void setReadThreadStart(boolean isReadThreadStart) {
		this.isReadThreadStart = isReadThreadStart;
	}
}
