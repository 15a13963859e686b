/*
 * Runs an Android bound service that keeps a CDN client channel, a phone server on 9988, an sa
 * server on 8899, and a table of SocketManager client connections keyed by box id. A bound caller
 * reaches the service through SocketServiceBinder.getServerInstance and has to set the listener
 * first, since every creation path is skipped while socketListener is null. With boxAndCdn true,
 * initSocketServiceConnect starts the CDN channel and both servers; with false it adds one per-box
 * manager for an sa or phone connection. Send methods route to the matching target and return
 * "ERROR" when none is found.
 */
package com.sd.android.livehome.net;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.dorvadex.android.livehome.socket.ISoketConnectListener;
import com.dorvadex.android.livehome.socket.PhoneSockeServerChannel;
import com.dorvadex.android.livehome.socket.PhoneSocketServer;
import com.dorvadex.android.livehome.socket.SaSockeServerChannel;
import com.dorvadex.android.livehome.socket.SaSocketServer;
import com.dorvadex.android.livehome.socket.SocketManager;
import com.dorvadex.android.livehome.socket.cdnSocketChannel;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

/**
 * service,快速连接
 * 
 */
public class SBoxSocketService extends Service
{

	private static final String TAG = "SBoxSocketService";

	/**
	 * Ports the two servers listen on once constructed; connecting clients depend on these values.
	 */
	public static final int PHONE_SOCKET_SERVER_PORT = 9988;
	public static final int SA_SOCKET_SERVER_PORT = 8899;

	private SocketServiceBinder socketServiceBinder = null;

	/**
	 * Callback handed to each created server, channel and manager; creation is skipped while it is
	 * null.
	 */
	private ISoketConnectListener socketListener = null;
	// 连接手机端的socket server
	private PhoneSocketServer phoneSocketServer = null;
	// 连接分线器、环境检测器的socket server
	private SaSocketServer saSocketServer = null;
	// 连接cdn的socket client
	private cdnSocketChannel cdnSocketClient = null;
	// 连接云端的Socket
	private Socket cdnSocket = null;

	/**
	 * Set from Build.SERIAL in onCreate and passed to the CDN channel to identify this box.
	 */
	private String BOXID = null;

	/**
	 * Per-box managers keyed by boxId; null before onCreate and after onDestroy, hence the null
	 * checks around each use.
	 */
	private Hashtable<String, SocketManager> socketList = null;

	@Override
	public void onCreate()
	{
		super.onCreate();

		BOXID = Build.SERIAL;
		socketList = new Hashtable<String, SocketManager>();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Here the servers and CDN channel are closed first and the per-box managers afterwards.
		closeAllSocket();
		disCDNSocketConnect();

		if (socketList != null)
		{
			for (SocketManager manager : socketList.values())
			{
				manager.disConnetSocket();
			}
			socketList.clear();
			// Once nulled, lookups return null and initSocketServiceConnect no longer stores new
			// managers.
			socketList = null;
		}
	}

	/**
	 * TCP连接，boxTOcdn && phoneTObox || sa也需要连接这个服务
	 * 
	 * @param serverIP 服务器地址
	 * @param serverPort 服务器端口
	 * @param connectTarget 连接目标类型
	 * @param boxAndCdn true: 连接cdn并启动sa/手机socket server
	 * @param boxId 连接的id
	 * @param clientId 连接的名称
	 * @return 是否连接成功
	 */
	public boolean initSocketServiceConnect(final String serverIP, final String serverPort, int connectTarget, boolean boxAndCdn,
			String boxId, String clientId)
	{
		// 连接cdn
		if (boxAndCdn)
		{
			// 连接CDN
			initCdnSocketClient(serverIP, serverPort);

			// 启动socketServer，等待分机连接
			initSaSocketServer();
			initPhoneSocketServer();

			// Both servers must exist for true; if the listener was null neither was built, any
			// partial server is stopped, and false is returned. The CDN channel is not checked.
			if (null != this.saSocketServer && null != this.phoneSocketServer)
			{
				return true;
			}
			else
			{
				closeAllSocket();
			}

		}
		else
		{// sa || 手机服务实例
			SocketManager TempSocketManage = getSocketManage(boxId);
			// 如果boxID对应的实例已经存在,返回false,如果不存在，创建实例
			if (null == TempSocketManage && null != this.socketListener)
			{
				TempSocketManage = new SocketManager(serverIP, serverPort, connectTarget, boxId, clientId, this.socketListener);
				// Only a manager whose creatSocketClient succeeded is stored, so a failure leaves
				// the boxId free for a retry.
				if (TempSocketManage.creatSocketClient())
				{
					if (null != this.socketList)
					{
						socketList.put(boxId, TempSocketManage);
					}
					return true;
				}
			}
		}

		return false;
	}

	public void reSocketConnect(String boxID)
	{
		// An unknown box id is ignored silently.
		SocketManager TempSocketManage = getSocketManage(boxID);
		if (null != TempSocketManage)
		{	
			TempSocketManage.reInitConnetSocket();
		}
	}

	public void disSocketConnect(String boxID)
	{
		SocketManager TempSocketManage = getSocketManage(boxID);
		if (null != TempSocketManage)
		{
			// Disconnecting before removal ensures the table never drops a still-open manager.
			TempSocketManage.disConnetSocket();

			if (null != this.socketList)
			{
				socketList.remove(boxID);
			}
		}
	}

	public void disCDNSocketConnect()
	{
		if (null != this.cdnSocketClient)
		{
			this.cdnSocketClient.destroy();
			// With the field nulled, repeat calls do nothing and CDN sends return ERROR until the
			// next initCdnSocketClient.
			cdnSocketClient = null;
		}
	}

	/**
	 * 检测通道是否连接
	 * 
	 * @param boxID
	 * @return
	 */
	public boolean checkScoket(String boxID)
	{
		SocketManager TempSocketManage = getSocketManage(boxID);
		if (null == TempSocketManage)
		{
			return false;
		}

		Socket tempSocket = TempSocketManage.getSocket();

		// A null or closed socket counts as not connected; Socket.isClosed tracks only local
		// closes, so a dropped peer may still read as connected.
		if (null == tempSocket || tempSocket.isClosed())
		{
			return false;
		}

		return true;
	}

	/**
	 * 发送指令方法
	 * 
	 * @param command
	 * @return
	 */
	public String socketServiceSendCommand(String boxID, String command)
	{
		SocketManager TempSocketManage = getSocketManage(boxID);

		if (null != TempSocketManage)
		{
			// The manager's own result string is returned; this method adds "ERROR" only for an
			// unregistered boxID.
			return TempSocketManage.sendCommand(command);
		}

		return "ERROR";

	}

	/**
	 * 发生二进制指令方法
	 * 
	 * @param commandBytes
	 * @return
	 */
	public String socketServiceSendCommand(String boxID, byte[] commandBytes)
	{
		SocketManager TempSocketManage = getSocketManage(boxID);

		if (null != TempSocketManage)
		{
			return TempSocketManage.sendCommand(commandBytes);
		}

		return "ERROR";

	}

	/**
	 * 向cdn发送指令
	 * 
	 * @param strCmd
	 * @return
	 */
	public String sendCommandToCdn(String strCmd)
	{
		// No CDN client (not initialised or disconnected) or an IOException from sendMessage
		// gives ERROR.
		if (null != cdnSocketClient)
		{
			try
			{
				cdnSocketClient.sendMessage(strCmd);
				// SUCCEED only means sendMessage did not throw IOException.
				return "SUCCEED";
			} catch (IOException e)
			{
				e.printStackTrace();
				return "ERROR";
			}
		}
		return "ERROR";
	}

	/**
	 * 向手机服务发送命令
	 * 
	 * @param userName
	 * @param strCmd
	 * @return
	 */
	public String sendCommandToPhone(String userName, String strCmd)
	{
		PhoneSockeServerChannel tempClientSocket = getPhoneSocket(userName);
		if (null != tempClientSocket)
		{
			// The channel's own result is returned; an unknown userName gives ERROR.
			return tempClientSocket.sendStrCommand(strCmd);
		}

		return "ERROR";
	}

	/**
	 * 向分线器、环境检测器发送指令
	 * 
	 * @param moduleID
	 * @param byCmd
	 * @return
	 */
	public String sendCommandToSa(String moduleID, byte[] byCmd)
	{
		SaSockeServerChannel tempClientSocket = getSaSocket(moduleID);
		if (null != tempClientSocket)
		{
			return tempClientSocket.sendByteCommand(byCmd);
		}
		return "ERROR";
	}

	// 连接CDN
	public void initCdnSocketClient(String netIP, String nePort)
	{
		if (null != this.socketListener)
		{
			// Destroying the old channel first keeps at most one CDN channel; every call
			// reconnects to the given address.
			disCDNSocketConnect();
			cdnSocketClient = new cdnSocketChannel(netIP, nePort, this.socketListener, BOXID);
		}
		else
		{
			Log.e(TAG, "CND socket client SocketConnectListen is null!");
		}
	}

	/**
	 * 启动socket server，接受分线器等sa设备连接
	 */
	public void initSaSocketServer()
	{
		if (null != this.socketListener)
		{
			// Built once; later calls only restart the accept thread when isRun is false, keeping
			// the original port.
			if (saSocketServer == null)
			{
				saSocketServer = new SaSocketServer(SA_SOCKET_SERVER_PORT, this.socketListener);
			}
			else if (!saSocketServer.isRun())
			{
				saSocketServer.runSocketServerThread();
			}
		}
		else
		{
			Log.e(TAG, "sa socket server SocketConnectListen is null!");
		}
	}

	/**
	 * 启动socket server，接受手机连接
	 */
	public void initPhoneSocketServer()
	{
		if (null != this.socketListener)
		{
			if (phoneSocketServer == null)
			{
				phoneSocketServer = new PhoneSocketServer(PHONE_SOCKET_SERVER_PORT, this.socketListener);
			}
			else if (!phoneSocketServer.isRun())
			{
				phoneSocketServer.runSocketServerThread();
			}
		}
		else
		{
			Log.e(TAG, "phone socket server SocketConnectListen is null!");
		}
	}

	/**
	 * Null for a null id, missing table or unknown key; a Throwable during lookup is printed and
	 * also gives null.
	 */
	private SocketManager getSocketManage(String boxID)
	{
		try
		{
			if (null != socketList && null != boxID)
			{
				if (socketList.containsKey(boxID))
				{
					return socketList.get(boxID);
				}

			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取sa的socket
	 * 
	 * @param modele
	 * @return
	 */
	public SaSockeServerChannel getSaSocket(String modele)
	{
		if (null != saSocketServer)
		{
			return saSocketServer.getSAClientSocket(modele);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 获取手机的socket
	 * 
	 * @param phoneID
	 * @return
	 */
	public PhoneSockeServerChannel getPhoneSocket(String phoneID)
	{
		if (null != phoneSocketServer)
		{
			return phoneSocketServer.getPhoneClientSocket(phoneID);
		}
		else
		{
			return null;
		}
	}

	public int getSaSockcetNum()
	{
		// Zero when no sa server exists, before init or after closeAllSocket.
		if (null != saSocketServer)
		{
			return saSocketServer.getSAClientCount();
		}
		else
		{
			return 0;
		}
	}

	public int getPhoneSockcetNum()
	{
		if (null != phoneSocketServer)
		{
			return phoneSocketServer.getPhoneClientCount();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * 移除sa客户端
	 * 
	 * @param modele
	 */
	public void removeSAClient(String modele)
	{
		if (null != saSocketServer)
		{
			saSocketServer.removeSAClientSocket(modele);
		}
	}

	/**
	 * 移除phone客户端
	 * 
	 * @param phoneModele
	 */
	public void removePhoneClient(String phoneModele)
	{
		if (null != phoneSocketServer)
		{
			phoneSocketServer.removePhoneClientSocket(phoneModele);
		}
	}

	/**
	 * 移除所有客户端链接
	 */
	public void removeAllSocketClient()
	{
		// Closes every client connection but keeps both servers accepting, unlike closeAllSocket.
		if (null != phoneSocketServer)
		{
			phoneSocketServer.closeAllClient();
		}
		if (null != saSocketServer)
		{
			saSocketServer.closeAllClient();
		}
	}

	/**
	 * 关闭所有socket连接
	 */
	public void closeAllSocket()
	{
		if (null != phoneSocketServer)
		{
			phoneSocketServer.closeAllClient();
			phoneSocketServer.stop();
			// Nulling the fields lets the next init build new servers and makes the getters return
			// null.
			phoneSocketServer = null;
		}
		if (null != saSocketServer)
		{
			saSocketServer.closeAllClient();
			saSocketServer.stop();
			saSocketServer = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// A single binder is created on first bind and reused afterwards.
		if (null == socketServiceBinder)
		{
			socketServiceBinder = new SocketServiceBinder();
		}
		return socketServiceBinder;
	}

	/**
	 * Hands a component bound in the same process a direct reference to the service.
	 */
	public class SocketServiceBinder extends Binder
	{
		public SBoxSocketService getServerInstance()
		{
			return SBoxSocketService.this;
		}
	}

	/**
	 * Call before any init method; objects already created keep the listener they received.
	 */
	public void setSocketListener(ISoketConnectListener listener)
	{
		this.socketListener = listener;
	}

	public PhoneSocketServer getPhoneSocketServer()
	{
		return this.phoneSocketServer;
	}

	public SaSocketServer getSaSocketServer()
	{
		// Null before initSaSocketServer succeeds or after closeAllSocket.
		return this.saSocketServer;
	}
}
