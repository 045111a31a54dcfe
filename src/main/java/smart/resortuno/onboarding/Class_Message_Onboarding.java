/*
 * Holds the data for one onboarding message: two container view ids, a type and a message string,
 * an integer onboarding kind, a callback interface, and four label strings for download, go, retry
 * and no-connection. The constructor fills every field, and each field has a plain getter and
 * setter with no validation, so nulls and any int ids are stored exactly as passed.
 */
package smart.resortuno.onboarding;

import smart.resortuno.interfaces.OnboardingInterface;

public class Class_Message_Onboarding {
	
	
	/**
	 * View ids of the outer and inner containers, kept as raw ints with no check that they resolve
	 * to views.
	 */
	private int id_container_total;
	private int id_container_item;

	private String Type;
	private String Message;
	
	/**
	 * Integer kind of onboarding, separate from the String Type field; both are stored
	 * independently.
	 */
	private int Type_Onboarding;
	
	
	/**
	 * Callback handed through to whoever shows the message; may be null, since nothing checks it.
	 */
	private OnboardingInterface InterfaceOnboarding;
	
	
	private String text_download;
	private String text_go;
	private String text_retry;
	private String no_connection;
	
	



	public String getNo_connection() {
		return no_connection;
	}




	public void setNo_connection(String no_connection) {
		this.no_connection = no_connection;
	}




	public String getText_retry() {
		return text_retry;
	}




	public void setText_retry(String text_retry) {
		this.text_retry = text_retry;
	}




	/**
	 * message comes before type in the parameters, the reverse of the field order, and both are
	 * Strings, so swapping them still compiles; ReturnText_download and ReturnText_go are stored
	 * in text_download and text_go.
	 */
	public Class_Message_Onboarding(int id_container_total,
			int id_container_item, String message, String type,
			int type_onboarding, OnboardingInterface InterfaceOnboarding ,String ReturnText_download,String ReturnText_go,String text_retry,String no_connection) {
		
		this.id_container_total = id_container_total;
		this.id_container_item = id_container_item;
		Type = type;
		Message = message;
		this.Type_Onboarding=type_onboarding;
		this.InterfaceOnboarding = InterfaceOnboarding;
		
		this.text_download=ReturnText_download;
		this.text_go=ReturnText_go;
		this.text_retry = text_retry;
		this.no_connection = no_connection;
		
		
	}




	public String getText_download() {
		return text_download;
	}




	public void setText_download(String text_download) {
		this.text_download = text_download;
	}




	public String getText_go() {
		return text_go;
	}




	public void setText_go(String text_go) {
		this.text_go = text_go;
	}




	public OnboardingInterface getInterfaceOnboarding() {
		return InterfaceOnboarding;
	}




	public void setInterfaceOnboarding(OnboardingInterface interfaceOnboarding) {
		InterfaceOnboarding = interfaceOnboarding;
	}




	public int getType_Onboarding() {
		return Type_Onboarding;
	}




	public void setType_Onboarding(int type_Onboarding) {
		Type_Onboarding = type_Onboarding;
	}




	public int getId_container_item() {
		return id_container_item;
	}




	public void setId_container_item(int id_container_item) {
		this.id_container_item = id_container_item;
	}




	public int getId_container_total() {
		return id_container_total;
	}




	public void setId_container_total(int id_container_total) {
		this.id_container_total = id_container_total;
	}




	public String getType() {
		return Type;
	}




	public void setType(String type) {
		Type = type;
	}




	public String getMessage() {
		return Message;
	}




	public void setMessage(String message) {
		Message = message;
	}

}
