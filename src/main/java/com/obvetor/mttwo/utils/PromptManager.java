package com.obvetor.mttwo.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.mian.playdialog.Effectstype;
import com.obvetor.mttwo.mian.playdialog.NiftyDialogBuilder;

public class PromptManager {

	/**
	 * 没有网络: "设置" opens the system settings, "取消" closes the dialog.
	 */
	public static void showNoNetWork(final Context context) {
		final NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(context,
				R.style.dialog_untran);
		dialogBuilder.withTitle("网络设置").withTitleColor("#FFFFFF")
				.withDividerColor("#11000000").withMessage("当前没有可用的网络，请设置网络")
				.withMessageColor("#FFFFFF")
				.withIcon(context.getResources().getDrawable(R.drawable.tz_app_icon))
				.isCancelableOnTouchOutside(false).withDuration(700)
				.withEffect(Effectstype.Fliph).withButton1Text("设置").withButton2Text("取消")
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The context may be the application's, so the screen needs its own task.
						Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

	// The same prompt, for screens that cannot load without the network.
	public static void showMyDialog(Context context) {
		showNoNetWork(context);
	}
}
