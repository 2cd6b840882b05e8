/*
 * Reads an InputStream to its end in memory and decodes the collected bytes as UTF-8 text.
 */
package com.obvetor.mttwo.getJson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class return_byte {
	public static String getCode(InputStream inStream) throws Exception{
		  byte[] buffer= new byte[64];
			int len = 0;
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			while((len = inStream.read(buffer) )!= -1){
				output.write(buffer, 0, len);
			}
			// Decoding only after all chunks are joined keeps intact a multi-byte character that
			// is split across two 64-byte reads.
			return new String(output.toByteArray() ,"utf-8");
	}
}
