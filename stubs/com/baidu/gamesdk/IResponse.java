/*
 * Generic answer callback.
 */
package com.baidu.gamesdk;

/** Stand-in for the Baidu SDK's answer callback. */
public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
