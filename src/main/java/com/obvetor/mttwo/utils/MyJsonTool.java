/*
 * Reads local JSON files, decodes the bytes as GBK and parses them with Gson into FromAnv or
 * Nav_List. The instance methods share the fromJson field: redaJson stores its result there, and
 * both instance readers return that field when reading or parsing fails, so their results depend
 * on earlier calls. The static methods keep no state and return null on failure.
 */
package com.obvetor.mttwo.utils;

import com.obvetor.mttwo.nav.bean.FromAnv;
import com.obvetor.mttwo.nav.bean.Nav_List;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MyJsonTool {
	
	String mString;
	/**
	 * Last FromAnv parsed by redaJson; null until redaJson first parses a file.
	 */
	private Object fromJson;
	
	String surl;
	public MyJsonTool() {
		super();
	}

	public Object redaJson(String jsonPhath){
		try {
			InputStream is=new BufferedInputStream(new FileInputStream(jsonPhath));
			ByteArrayOutputStream bus = new ByteArrayOutputStream();
            byte []buf = new byte[8*1024];
            // An IOException mid-read is only logged, so the bytes read so far are still decoded
            // and parsed.
            try {
                int len = -1 ;
                while((len=is.read(buf))!=-1){
                    bus.write(buf,0,len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            is.close();
            String string= new String(bus.toByteArray(),"gbk");
			Gson gson=new Gson();
			// The result is stored before the first article's URL is read. If Articles is null or
			// empty, that read throws, the catch logs it, and the stored object is still returned.
			fromJson= gson.fromJson(string, FromAnv.class);
			((FromAnv) fromJson).getArticles().get(0).getUrl();
			return fromJson;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached only after an exception; returns the value now in fromJson, which may come from
		// this call or an earlier one, or be null.
		return fromJson;
	}
	public Object reda_NavListJson(String jsonPhath){
		try {
			InputStream is=new BufferedInputStream(new FileInputStream(jsonPhath));
			ByteArrayOutputStream bus = new ByteArrayOutputStream();
            byte []buf = new byte[8*1024];
            try {
                int len = -1 ;
                while((len=is.read(buf))!=-1){
                    bus.write(buf,0,len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            is.close();
            String string= new String(bus.toByteArray(),"gbk");
			Gson gson=new Gson();
			return gson.fromJson(string, Nav_List.class);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// On failure this returns the fromJson field, a FromAnv from redaJson or null, not a
		// Nav_List.
		return fromJson;
	}
	/**
	 * Reads the file at the given path as GBK text; returns null on failure.
	 * */
	public static String getString(String url){
		try {
			InputStream is=new BufferedInputStream(new FileInputStream(url));
			ByteArrayOutputStream bus = new ByteArrayOutputStream();
            byte []buf = new byte[8*1024];
            int len = -1 ;
    		while((len=is.read(buf))!=-1){
    			bus.write(buf,0,len);
            } 
            is.close();
            return new String(bus.toByteArray(),"gbk");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Reads the file at the given path as GBK text and parses it into a Nav_List; returns null on failure.
	 * */
	public static Nav_List getNavList(String url){
		try {
			InputStream is=new BufferedInputStream(new FileInputStream(url));
			ByteArrayOutputStream bus = new ByteArrayOutputStream();
            byte []buf = new byte[8*1024];
            int len = -1 ;
    		while((len=is.read(buf))!=-1){
    			bus.write(buf,0,len);
            } 
            is.close();
            String string= new String(bus.toByteArray(),"gbk");
			if(string!=null){
				Gson gson=new Gson();
				return gson.fromJson(string, Nav_List.class);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
