/*
 * ImageView for list rows that keeps its pressed look separate from the row. A press passed down
 * while the parent view is pressed is ignored. A press while the parent is not pressed, and any
 * release, still reach the normal handling, so the image can always clear its state.
 */
package com.obvetor.mttwo.mian_listview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FixedListImage extends ImageView
{

	public FixedListImage(Context context)
	{
		super(context);
	}

	public FixedListImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FixedListImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// Don't show the pressed state when it only comes from the pressed parent row
	@Override  
    public void setPressed(boolean pressed) {  
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {  
            return;  
        }  
        super.setPressed(pressed);  
    } 
}
