/*
 * Callback pair that delivers either a result object or an error object.
 */
package com.welvitor.jining.config;

public interface DataCallback {
	void onData(Object data);
	void onError(Object error);
}
