/*
 * Runs a TCP server for two kinds of clients: appliance channels keyed by module id and phone
 * channels keyed by user id, each held in a concurrent map. The constructor starts two threads.
 * One binds the port, retrying if needed, and hands every accepted socket to the subclass through
 * creatSocketThread. The other sweeps both maps every 10 seconds, drops channels that have stopped
 * or gone idle, and reports each drop to the listener. stop clears both loop flags, destroys every
 * channel and closes the server socket.
 */
package com.dorvadex.android.livehome.socket;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ISocketServerManager {
	private int serverPort = 8888;

	private ServerSocket serverSocket = null;

	public Map<String, SaSockeServerChannel> saClientList = new ConcurrentHashMap<String, SaSockeServerChannel>();
	public Map<String, PhoneSockeServerChannel> phoneClientList = new ConcurrentHashMap<String, PhoneSockeServerChannel>();

	/**
	 * Set by subclasses; the timeout sweep calls it for each channel it drops, with no null check.
	 */
	protected ISoketConnectListener socketListener = null;

	private boolean isThreadStart = false;
	private boolean isTimeThreadStart = false;
	private long nowTime = 0;

	/**
	 * Idle limits compared with each channel's getLastTime: the sweep closes an appliance silent
	 * for more than 30 s, or a phone silent for more than 5 minutes.
	 */
	private final long timeout = 30 * 1000;
	private final long phoneTimeout = 5 * 60 * 1000;

	public ISocketServerManager(int port) {
		serverPort = port;
		runSocketServerThread();
	}

	private void creatTimeOutThread() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				isTimeThreadStart = true;

				Log.d("ISocketServerManager", "start socketserver timeout thread .......");

				// Loops until stop clears the flag; the sleep comes first, so the first sweep runs
				// about 10 s after start.
				while (isTimeThreadStart) {
					try {
						Thread.sleep(10 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					nowTime = System.currentTimeMillis();

					if (saClientList != null && saClientList.size() > 0) {
						Set<String> saClients = saClientList.keySet();
						SaSockeServerChannel clientChannel;
						// Removing entries while walking the key set is allowed because
						// ConcurrentHashMap iterators are weakly consistent. Example: a lastTime
						// 40 s before nowTime gives 40000 > 30000, so the channel is destroyed,
						// reported and removed.
						for (String moduleId : saClients) {
							clientChannel = saClientList.get(moduleId);
							if (clientChannel == null) {
								continue;
							}

							if (clientChannel.isRun()) {
								long lastSaTime = clientChannel.getLastTime();

								if ((nowTime - lastSaTime) > timeout) {
									Log.e("ISocketServerManager", (moduleId + ": : connected socket is timeout!, isclosed!"));
									clientChannel.destroy();
									socketListener.saConnectError(moduleId);
									saClientList.remove(moduleId);
								}
							} else {
								// A channel that has already stopped is only reported and removed,
								// not destroyed again.
								socketListener.saConnectError(moduleId);
								saClientList.remove(moduleId);
							}
						}
					}

					if (phoneClientList != null && phoneClientList.size() > 0) {
						Set<String> phoneClients = phoneClientList.keySet();
						PhoneSockeServerChannel clientChannel;
						for (String userId : phoneClients) {
							clientChannel = phoneClientList.get(userId);
							if (clientChannel == null) {
								continue;
							}

							if (clientChannel.isRun()) {
								long lastSaTime = clientChannel.getLastTime();

								if ((nowTime - lastSaTime) > phoneTimeout) {
									Log.e("ISocketServerManager", (userId + ": connected socket is timeout!, isclosed!"));
									clientChannel.destroy();
									socketListener.phoneConnectError(userId);
									phoneClientList.remove(userId);
								}
							} else {
								socketListener.phoneConnectError(userId);
								phoneClientList.remove(userId);
							}
						}
					}

				}
			}

		}).start();
	}

	private void creatConncetThread() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				isThreadStart = true;
				Log.d("ISocketServerManager", "start socketserver accept thread .......");
				// Tries to bind up to 49 times, one second apart, because the pre-decrement takes
				// the count from 49 down to 1. Only when every attempt fails does reconnectCount
				// reach 0, which ends this thread without accepting.
				if (serverSocket == null) {
					int reconnectCount = 50;
					while (--reconnectCount > 0) {
						try {
							serverSocket = new ServerSocket(serverPort);
							break;
						} catch (IOException e) {
							e.printStackTrace();
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
					}

					if (reconnectCount == 0) {
						serverSocket = null;
						Log.e("ISocketServerManager", "socketserver create fail !!!!");
						return;
					}
				}

				// accept blocks until a client arrives. After stop closes the socket, accept
				// throws, the exception is logged, and the cleared flag ends the loop.
				while (isThreadStart) {
					try {
						if (serverSocket != null) {
							Socket client = serverSocket.accept();
							if (client != null) {
								creatSocketThread(client);
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}).start();
	}

	public boolean isRun() {
		// True only while the server socket exists and is open and both thread loops are flagged
		// as running.
		if (serverSocket != null && !serverSocket.isClosed() && isThreadStart && isTimeThreadStart) {
			return true;
		}
		return false;
	}

	/**
	 * Subclass hook, called on the accept thread once per accepted socket; the accept loop waits
	 * for it to return before accepting the next client.
	 */
	protected abstract void creatSocketThread(Socket client);

	public ServerSocket getSocket() {
		if (serverSocket != null) {
			return serverSocket;
		}
		return null;
	}

	public void runSocketServerThread() {
		creatTimeOutThread();
		creatConncetThread();
	}

	/**
	 * Destroys every channel in both maps, then empties them; unlike the sweep, it does not notify
	 * the listener.
	 */
	public void closeAllClient() {

		if (saClientList != null && saClientList.size() > 0) {
			Set<String> saClients = saClientList.keySet();
			SaSockeServerChannel clientChannel;
			for (String moduleId : saClients) {
				clientChannel = saClientList.get(moduleId);
				clientChannel.destroy();
			}
		}

		if (phoneClientList != null && phoneClientList.size() > 0) {
			Set<String> phoneClients = phoneClientList.keySet();
			PhoneSockeServerChannel clientChannel;
			for (String userId : phoneClients) {
				clientChannel = phoneClientList.get(userId);
				clientChannel.destroy();
			}
		}

		saClientList.clear();
		phoneClientList.clear();

		System.gc();
	}

	public void stop() {
		isThreadStart = false;
		isTimeThreadStart = false;
		closeAllClient();
		// The field is nulled before the close, so the accept loop stops calling accept on it.
		ServerSocket socket = serverSocket;
		serverSocket = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/********************** smart appliance device socket manager **********************/

	public int getSAClientCount() {
		return saClientList.size();
	}

	/**
	 * Destroys and removes the appliance channel only when one is registered; a null or unknown id
	 * does nothing.
	 */
	public void removeSAClientSocket(String clientId) {
		SaSockeServerChannel client = getSAClientSocket(clientId);
		if (client != null) {
			client.destroy();

			saClientList.remove(clientId);
		}
	}

	/**
	 * @param clientId module id of the appliance
	 * @return the connected channel, or null if there is none
	 */
	public SaSockeServerChannel getSAClientSocket(String clientId) {
		if (saClientList != null && getSAClientCount() > 0 && clientId != null && saClientList.containsKey(clientId)) {
			return saClientList.get(clientId);
		}
		return null;
	}

	/********************** app Phone socket manager **********************/

	public int getPhoneClientCount() {
		return phoneClientList.size();
	}

	/**
	 * Same as the appliance case, applied to phone channels keyed by user id.
	 */
	public void removePhoneClientSocket(String clientId) {
		PhoneSockeServerChannel client = getPhoneClientSocket(clientId);
		if (client != null) {
			client.destroy();

			phoneClientList.remove(clientId);
		}
	}

	/**
	 * @param clientId user id of the phone
	 * @return the connected channel, or null if there is none
	 */
	public PhoneSockeServerChannel getPhoneClientSocket(String clientId) {
		if (phoneClientList != null && getPhoneClientCount() > 0 && clientId != null && phoneClientList.containsKey(clientId)) {
			return phoneClientList.get(clientId);
		}
		return null;
	}
}
