/*
 * The constructor inflates the layout once, keeps its parts and registers the dialog as its own
 * show listener. The with... and set... calls change those views directly, so they work both
 * before and after show. At each show, onShow builds a new effect from the chosen type, gives it
 * mDuration and runs it on the main container; with no type set, the dialog appears with no
 * effect.
 */
package com.obvetor.mttwo.mian.playdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.mttwo.R;

/**
 * A dialog with icon, title, divider, message, a custom view and two buttons; the with... and
 * set... calls chain, and the chosen effect plays on the dialog's view when it shows.
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface.OnShowListener {

    private View mMain;
    private ImageView mIcon;
    private TextView mTitle;
    private View mDivider;
    private TextView mMessage;
    private FrameLayout mCustom;
    private Button mButton1;
    private Button mButton2;

    private Effectstype type;
    /**
     * Applied to the effect at each show; 700 unless withDuration changes it.
     */
    private int mDuration = 700;

    public NiftyDialogBuilder(Context context, int theme) {
        // theme is a style resource passed on to Dialog.
        super(context, theme);
        View view = View.inflate(context, R.layout.nifty_dialog_layout, null);
        mMain = view.findViewById(R.id.nifty_main);
        mIcon = (ImageView) view.findViewById(R.id.nifty_icon);
        mTitle = (TextView) view.findViewById(R.id.nifty_title);
        mDivider = view.findViewById(R.id.nifty_divider);
        mMessage = (TextView) view.findViewById(R.id.nifty_message);
        mCustom = (FrameLayout) view.findViewById(R.id.nifty_custom);
        mButton1 = (Button) view.findViewById(R.id.nifty_button1);
        mButton2 = (Button) view.findViewById(R.id.nifty_button2);
        // The inflated view becomes the whole window content, so the found parts are the ones
        // shown.
        setContentView(view);
        // A dialog keeps one show listener, so a later setOnShowListener call by a caller would
        // replace this one and the effect would no longer play.
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (type != null) {
            // Only the effect type is stored; the effect itself is created here each time the
            // dialog shows.
            BaseEffects effect = type.getAnimator();
            effect.setDuration(mDuration);
            effect.start(mMain);
        }
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // name it does not know.
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String colorString) {
        mDivider.setBackgroundColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder withIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        return this;
    }

    /** Length of the effect in milliseconds (700 when not set). */
    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        mButton2.setText(text);
        return this;
    }

    /**
     * The listener is only attached to the button and does not close the dialog, so it must call
     * dismiss itself if the dialog should close.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    /** Inflates the layout below the message, in place of any custom view before it. */
    public NiftyDialogBuilder setCustomView(int resId, Context context) {
        mCustom.removeAllViews();
        // Passing mCustom as the root attaches the inflated view to it.
        View.inflate(context, resId, mCustom);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Touches outside the dialog window cancel it only when this is true.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
