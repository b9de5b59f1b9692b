package com.welvitor.jining.util.http.resultobj;

/**
 * 服务器返回信息对于实体类
 */
public class ServerResultObj {
	/**
	 * timeout and success both default to false, so an object that was never filled reads as a
	 * failure without a timeout.
	 */
	private boolean timeout;
	public boolean gettimeout(){
		return timeout;
	}
	public void settimeout(boolean timeout){
		this.timeout = timeout;
	}
	// 非公有字段

	// 服务器返回信息
	private String message;

	// 判断返回结果0或1
	private boolean success;

	/**
	 * 设置返回的消息
	 * 
	 * @param msg
	 */
	public void setmessage(String msg) {
		message = msg;
	}

	/**
	 * 得到服务器返回类的消息
	 * 
	 * @return
	 */
	public String getmessage() {
		return message;
	}

	/**
	 * 设置返回状态
	 * 
	 * @param result
	 */
	public void setsuccess(boolean result) {
		success = result;
	}

	/**
	 * 获取 业务执行结果 成功or失败
	 * 
	 * @return
	 */
	public boolean getsuccess() {
		return success;
	}

}
