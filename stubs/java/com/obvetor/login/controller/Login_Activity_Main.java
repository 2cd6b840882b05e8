/*
 * Stand-in for the outside sign-in service's sign-in screen, its views built in code. It checks no
 * account: any non-empty name signs in, with a user id derived from the name (the same name gives
 * the same id), and the user is saved for MainActivity.changelogin at the next start.
 */
package com.obvetor.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvetor.login.model.User;
import com.obvetor.login.utils.PreferencesService;
import com.obvetor.login.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Login_Activity_Main extends Activity implements View.OnClickListener {
	private EditText name;
	private EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 32, 32, 32);
		name = new EditText(this);
		name.setHint("用户名");
		password = new EditText(this);
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button login = new Button(this);
		login.setText("登录");
		login.setOnClickListener(this);
		layout.addView(name);
		layout.addView(password);
		layout.addView(login);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String userName = name.getText().toString().trim();
		if (StringUtils.isEmpty(userName)) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			return;
		}
		String unique = UUID.nameUUIDFromBytes(userName.getBytes(StandardCharsets.UTF_8)).toString();
		User user = User.getInstance();
		user.setName(userName);
		user.setPassword(password.getText().toString());
		user.setUser_id(String.valueOf(userName.hashCode() & Integer.MAX_VALUE));
		user.setUuid(unique);
		user.setUnique(unique);
		user.setIsLogin(true);
		new PreferencesService(this).save(user);
		finish();
	}
}
