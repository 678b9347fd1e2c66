package com.example.nanliang.http;

/**
 * Callback for a request's outcome; resultObj is untyped, so receivers must cast it.
 */
public interface IRequestListener {
	/**
	 * 接收通知
	 * @param requestCode 命令词
	 * @param ret 返回值
	 * @param msg 消息说明
	 * @param resultObj 网络链接返回的数据信息
	 */
	public void notify(String requestCode, String ret, String msg, Object resultObj);
}
