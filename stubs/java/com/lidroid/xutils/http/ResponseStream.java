/*
 * Stand-in for xUtils 2's ResponseStream: the body of a sendSync request, read once when it
 * arrived, so readString() gives the same text every time.
 */
package com.lidroid.xutils.http;

import java.io.IOException;

public class ResponseStream {
	private final String body;

	public ResponseStream(String body) {
		this.body = body;
	}

	public String readString() throws IOException {
		return body;
	}
}
