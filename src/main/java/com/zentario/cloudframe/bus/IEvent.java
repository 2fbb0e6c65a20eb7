package com.zentario.cloudframe.bus;

/**
 * isOk and isError are separate methods; neither is declared the negation of the other.
 */
public interface IEvent {
	void setMessage(String message);

	String getMessage();

	void setStatusCode(int statusCode);

	int getStatusCode();

	void setOk(boolean isOk);

	boolean isOk();

	boolean isError();
}
