/*
 * Server IP address and port, the port kept with its leading colon for appending to the IP.
 */
package com.example.nanliang.tool;

public class HttpUtil {
	public static String HttpIP  = "192.168.9.125";//服务器 IP
	public static String HttpHost = ":8080";// 服务器端口
}
