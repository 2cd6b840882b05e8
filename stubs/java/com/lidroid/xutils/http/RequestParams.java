/*
 * Stand-in for xUtils 2's RequestParams, written from this app's calls: body parameters sent as
 * a UTF-8 urlencoded form (repeated names are all sent).
 */
package com.lidroid.xutils.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {
	private final StringBuilder form = new StringBuilder();

	/** A null value is sent as an empty one. */
	public void addBodyParameter(String name, String value) {
		if (form.length() > 0) {
			form.append('&');
		}
		form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
				.append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
	}

	public Entity getEntity() {
		return new Entity(form.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The form body. */
	public static class Entity {
		private final byte[] content;

		Entity(byte[] content) {
			this.content = content;
		}

		public InputStream getContent() throws IOException {
			return new ByteArrayInputStream(content);
		}
	}
}
