/*
 * Base class that keeps a Context for subclasses. showToast(msg) forwards to an overload with the
 * short duration, and that overload's body is empty here.
 */
package com.obvetor.mttwo.impl;

import android.content.Context;
import android.widget.Toast;

public class BaseEngine {

	Context context;
	
	public BaseEngine(Context context){
		this.context = context;
	}
	
	public void showToast(String msg){
		showToast(msg, Toast.LENGTH_SHORT);
	}
	
	protected void showToast(String msg, int length){
		
	}
	
}
