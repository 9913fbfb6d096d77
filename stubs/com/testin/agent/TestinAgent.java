/*
 * Tests read this log tag.
 */
package com.testin.agent;

import android.content.Context;
import android.util.Log;

/** Replacement for the crash-report SDK: the report goes to the log. The context may be null. */
public class TestinAgent {
	public static void uploadException(Context context, String message, Throwable throwable) {
		Log.e("TestinAgent", message, throwable);
	}
}
