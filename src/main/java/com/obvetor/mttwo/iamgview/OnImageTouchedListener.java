package com.obvetor.mttwo.iamgview;

/** The image touched Listener */
public interface OnImageTouchedListener {
	/** Override this method to close the parent activity or something else. */
	public void onImageTouched();
}
