/*
 * Holds one feedback submission: channel type, interface address, app code, feedback type, topic,
 * content and email. The four-argument constructor leaves topic and channelType null. The
 * six-argument one sets every field except the interface address. Accessors can change any field
 * afterwards.
 */
package com.welvitor.jining.util.http.requestobj;

public class FeedbackParameters {
	
	private String channelType;//渠道类型
	/**
	 * Defaults to a fixed relative path; only setInterfaceAddress changes it.
	 */
	private String interfaceAddress = "api/ideaBack/submit.json";//接口地址
	private String appCode;//应用编码
	private String qaType;//反馈类型
	private String topic;//主题
	private String content;//反馈内容
	private String email;//邮箱地址
	/**
	 * Topic and channelType stay null with this constructor.
	 */
	public FeedbackParameters(String appCode, String qaType, String content,
			String email) {
		super();
		this.appCode = appCode;
		this.qaType = qaType;
		this.content = content;
		this.email = email;
	}
	/**
	 * Parameter order differs from the fields' order: channelType comes last, after email.
	 */
	public FeedbackParameters(String appCode, String qaType, String topic, String content, String email,String channelType) {
		super();
		this.appCode = appCode;
		this.qaType = qaType;
		this.topic = topic;
		this.content = content;
		this.email = email;
		this.channelType = channelType;
	}
	
	public String getchannelType() {
		return channelType;
	}
	public void setchannelType(String type) {
		this.channelType = type;
	}
	public String getInterfaceAddress() {
		return interfaceAddress;
	}
	public void setInterfaceAddress(String interfaceAddress) {
		this.interfaceAddress = interfaceAddress;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public String getQaType() {
		return qaType;
	}
	public void setQaType(String qaType) {
		this.qaType = qaType;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * Lists every field except channelType.
	 */
	@Override
	public String toString() {
		return "FeedbackParameters [interfaceAddress=" + interfaceAddress
				+ ", appCode=" + appCode + ", qaType=" + qaType + ", topic="
				+ topic + ", content=" + content + ", email=" + email + "]";
	}
	
}
