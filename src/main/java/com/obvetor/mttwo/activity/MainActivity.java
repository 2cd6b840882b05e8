/*
 * Runs the app's splash screen. On launch it first copies bundled asset files into a private data
 * folder wherever they are missing. When a network is available, it then starts background threads
 * that ask a server for newer versions of the card catalog, the card database, the strongest-card
 * list and the app itself. Catalog and database versions are kept as strings in preferences
 * through NetUtil, and each is saved only after its download succeeds. Worker threads pass results
 * back with runOnUiThread before showing dialogs or starting downloads. The splash fades into
 * TuZhuMainActivity once the app-version check finds no update, or when an update is declined or
 * fails.
 */
package com.obvetor.mttwo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetor.login.model.User;
import com.obvetor.login.utils.PreferencesService;
import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.Client_Version_model;
import com.obvetor.mttwo.bean.Nav_Version_model;
import com.obvetor.mttwo.bean.Sql_NeedUpdate_model;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.impl.NavEngine_Impl;
import com.obvetor.mttwo.utils.FileUtils;
import com.obvetor.mttwo.utils.NetUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MainActivity extends Activity {
	private RelativeLayout splashLayout;

	

	/**
	 * These annotated view fields stay null until ViewUtils.inject runs in onCreate, so nothing
	 * may read them before that call.
	 */
	@ViewInject(R.id.tv_splash_version)
	private TextView splash_version_id;
	@ViewInject(R.id.tz_splash_progressBar)
	private ProgressBar progressBar;
	@ViewInject(R.id.tv_splash_progress)
	private TextView tv_splash_progress;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Injection looks the views up in the layout just set, so it must come after
		// setContentView and before the version text and progress bar are configured below.
		ViewUtils.inject(this);
		//初始化控件

		splashLayout = (RelativeLayout) findViewById(R.id.tuzhu_splash_relative);

		splash_version_id.setText("版本号:" + getVersion());
		progressBar.setMax(100);
		progressBar.setProgress(0);

		// lookDate runs synchronously first so every local file exists before any update thread
		// may replace it. The update methods each start their own thread and finish in no fixed
		// order. Only updateVersion leads to leaving this screen, and changelogin runs on the UI
		// thread while those threads work.
		lookDate();
		updateNav();
		updateSql();
		updateVersion();
		updateStrong();
		changelogin();
	}
		



	//检测状态，实例化user单例
		
	public void changelogin() {
		// Copies each saved login field into the shared User singleton; when read returns null the
		// singleton keeps whatever it already held.
		User mUser = User.getInstance();
		PreferencesService ps = new PreferencesService(this);
		Map<String, String> data = ps.read(mUser);
		if (data != null) {
			mUser.setName(data.get("name"));
			mUser.setClient_id(data.get("client_id"));
			mUser.setTimestamp(data.get("timestamp"));
			mUser.setUuid(data.get("uuid"));
			mUser.setUnique(data.get("Unique"));
			// If the stored remember value is absent or not a whole number, Integer.valueOf throws
			// NumberFormatException and the fields after this line are not set.
			mUser.setRemember(Integer.valueOf(data.get("remember")));
			mUser.setPassword(data.get("password"));
			mUser.setUser_id(data.get("user_id"));
			mUser.setEmail(data.get("email"));
			mUser.setVcode(data.get("vcode"));
			mUser.setOldpassword(data.get("oldpassword"));
			mUser.setAvatar(data.get("avatar"));
			// Only the exact string "true" marks the user as logged in; a missing or any other
			// value counts as logged out.
			if ("true".equals(data.get("isLogin"))) {
				mUser.setIsLogin(true);
			} else {
				mUser.setIsLogin(false);
			}
		}
	}

	//检测是否存在本地文件
	private void lookDate() {

		// Creates the MtTwo folder if needed, then seeds each of the four files from the asset of
		// the same name only when it is absent. Files replaced by downloads on earlier launches
		// are therefore kept.
		File file = new File(getFilesDir() + "/MtTwo/");
		if (!file.exists()) {
			file.mkdirs();
		}
		if (!checkFileExists(getFilesDir() + "/MtTwo/nav.json")) {
			copyDb("nav.json", getFilesDir() + "/MtTwo/nav.json");
		}

		if (!checkFileExists(getFilesDir() + "/MtTwo/cards.sqlite")) {
			copyDb("cards.sqlite", getFilesDir() + "/MtTwo/cards.sqlite");
		}
		if (!checkFileExists(getFilesDir() + "/MtTwo/client_json.txt")) {
			copyDb("client_json.txt", getFilesDir() + "/MtTwo/client_json.txt");
		}
		if (!checkFileExists(getFilesDir() + "/MtTwo/strongest_card.txt")) {
			copyDb("strongest_card.txt", getFilesDir()
					+ "/MtTwo/strongest_card.txt");
		}

	}

	private void copyDb(String dbname, String topath) {
		File file = new File(topath);
		InputStream is = null;
		FileOutputStream fos = null;
		// Copies when the target is missing or empty, so a zero-length file left by an earlier
		// failed copy is filled again.
		if (!file.exists() || file.length() <= 0) {
			try {

				is = getAssets().open(dbname);
				fos = new FileOutputStream(file);
				int len = -1;
				// Streams the asset in 1024-byte chunks until read returns -1 at end of stream; an
				// IOException is only printed, so startup carries on.
				byte[] buffer = new byte[1024];
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.close();
				is.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 检查文件是否存在
	 * 
	 * @param name
	 * @return
	 */
	private boolean checkFileExists(String name) {
		boolean status;
		// An empty path short-circuits to false without touching the file system.
		if (!name.equals("")) {

			File newPath = new File(name);

			status = newPath.exists();

		} else {

			status = false;

		}
		return status;

	}

	/**
	 * // 渐变动画
	 */
	private void animtion() {
		// Plays the splash fade. Its end callback is the one route from this screen to the main
		// screen.
		Animation animation = AnimationUtils
				.loadAnimation(this.getApplicationContext(),
						R.anim.splash_alpha);
		splashLayout.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// skipActivity starts the main screen and finishes this one, so Back does not
				// return to the splash.
				skipActivity();
			}
		});

	}

	/**
	 * 跳转下个activity
	 */
	private void skipActivity() {
		Intent intent = new Intent(this, TuZhuMainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 获取应用的版本号名
	 */
	private String getVersion() {
		PackageManager manager = this.getPackageManager();
		String version = "";
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			// Returns versionName, or the empty string when the package lookup throws.
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 更新图鉴
	 */
	public void updateNav() {
		// Does nothing when offline. Otherwise the thread sends the stored catalog version to the
		// server and schedules up_Nav on the UI thread only when the returned number is strictly
		// greater. For example, stored "3" with server 4 downloads, while server 3 does nothing.
		if (NetUtil.checkNetWork(getApplicationContext())) {
			new Thread() {
				// Held in a field so the Runnable below can read the server result.
				public Nav_Version_model navversions;

				public void run() {
					NavEngine_Impl engine = new NavEngine_Impl(MainActivity.this);
					Nav_Version_model navversion = engine
							.getNav_Update(Integer.parseInt(get_nav_Version()));

					if (navversion != null) {
						navversions = navversion;
						if (navversions.getNav_version() > Integer
								.valueOf(get_nav_Version())) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									up_Nav(navversions);
								}
							});
						}

					}

				};
			}.start();
		}
	}

    /**
     * Sends a GET with a 20-second connect timeout and makes the body from a single read into a
     * 100 KB buffer. Any exception is printed and leaves the result as the empty string.
     */
    public String getInput(){
        String str = "";
        try {
            URL url = new URL("http://app.example/api/strongest_card");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.getResponseCode();
            conn.connect();
            InputStream is = conn.getInputStream();
            byte[] buf=new byte[100*1024];
            int len=is.read(buf);
            str=new String(buf, 0, len);
            conn.disconnect();
            System.out.println(str);
            is.close();
        } catch (Exception e) {
            System.out.print("ee:"+e.getMessage());
        }
        return str;
    }

    /**
     * 下载最强卡
     */
    public void updateStrong() {
        getInput();
        // When online, up_Strong runs on a new thread. No version is stored for this file, so it
        // is fetched again on every online launch.
        if (NetUtil.checkNetWork(getApplicationContext())) {
            new Thread() {
                public void run() {
                    up_Strong();
                }
            }.start();
        }
    }

    public void up_Strong() {

        // The 2000 passed here is the HttpUtils connection timeout in milliseconds.
        HttpUtils myHttpUtils = new HttpUtils(2000);

        String url = "http://app.example/api/strongest_card";
        //下载功能
        myHttpUtils.download(
                url,
                getFilesDir() + "/MtTwo/strongest_card.txt.tmp",
                false,// 是否断点续传
                new RequestCallBack<File>() {

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The download goes to a .tmp file and replaces strongest_card.txt only on
                        // success, so a failed download leaves the previous copy in use.
                        FileUtils.movefile(
                                getFilesDir() + "/MtTwo/strongest_card.txt.tmp",
                                getFilesDir() + "/MtTwo/strongest_card.txt");

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });

    }
	
	
	

	private String get_nav_Version() {
		// Falls back to "1" when no catalog version has been saved yet, which matches the bundled
		// nav.json.
		return NetUtil.getString(getApplicationContext(), "nav_Version", "1");
	}

	/**
	 * 保存图鉴version
	 * 
	 * @param myNavUpdate
	 */
	private void save_nav_Version(Nav_Version_model myNavUpdate) {
		NetUtil.saveString(getApplicationContext(), "nav_Version",
				String.valueOf(myNavUpdate.getNav_version()));
	}

	public void up_Nav(final Nav_Version_model myNavUpdate) {

		HttpUtils myHttpUtils = new HttpUtils(2000);

		String url = myNavUpdate.getNav_jsonurl();
		// Like the strongest-card download, this writes to a temporary file and moves it into
		// place only on success.
		myHttpUtils.download(url, getFilesDir() + "/MtTwo/nav.json.tmp", false,
				new RequestCallBack<File>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {

						FileUtils.movefile(getFilesDir() + "/MtTwo/nav.json.tmp",
								getFilesDir() + "/MtTwo/nav.json");

						// The version is saved after the file is replaced. A failed or interrupted
						// download therefore keeps the old number, and the update is asked for
						// again next launch.
						save_nav_Version(myNavUpdate);

					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});

	}

	/**
	 * 下载数据库
	 */
	public void updateSql() {
		// The stored database version is compared as a float. An update runs when the server sets
		// needupdate to 1 or reports a higher version, so stored 1.0 with server 1.2 updates even
		// when needupdate is 0.
		if (NetUtil.checkNetWork(getApplicationContext())) {
			new Thread() {
				public Sql_NeedUpdate_model daos;

				public void run() {

					// 获取服务器数据库版本号
					Sql_NeedUpdate_model dao = null;
					NavEngine_Impl engine = new NavEngine_Impl(MainActivity.this);
					dao = engine.getNeed_Update(Float.parseFloat(get_db_Version()));
					if (dao == null) {

					} else if (dao.getNeedupdate() == 1
							|| dao.getVersion() > Float.valueOf(get_db_Version())) {
						daos = dao;
						// Type 1 applies an SQL script to the existing database through up_Sql,
						// type 2 replaces the whole database file through up_Db, and any other
						// type is ignored.
						switch (Integer.valueOf(dao.getType())) {
						// 更新部分
						case 1:
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									up_Sql(daos);
								}
							});
							break;
						// 更新全部
						case 2:
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									up_Db(daos);
								}
							});
							break;

						default:
							break;
						}

					}

				};
			}.start();
		}
	}

	private String get_db_Version() {

		// Defaults to "1.0" so the first comparison has a number that parses as a float.
		return NetUtil.getString(getApplicationContext(), "database_Version",
				"1.0");

	}

	/**
	 * 保存数据库version
	 * 
	 * @param myDbUpdate
	 */
	private void save_db_Version(Sql_NeedUpdate_model myDbUpdate) {
		NetUtil.saveString(getApplicationContext(), "database_Version",
				String.valueOf(myDbUpdate.getVersion()));

	}

	public void up_Sql(final Sql_NeedUpdate_model myDbUpdate) {

		HttpUtils myHttpUtils = new HttpUtils(2000);

		// Downloads the update script beside the database as cards.sqlite.txt, where sql_updb
		// expects to find it.
		myHttpUtils.download(myDbUpdate.getFile(), getFilesDir()
				+ "/MtTwo/cards.sqlite.txt",false,
				new RequestCallBack<File>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {

						// The new version is saved before the script is applied, so an error while
						// running statements does not cause a retry on the next launch.
						save_db_Version(myDbUpdate);
						// 执行局部更新
						sql_updb();
						Toast.makeText(MainActivity.this, "本地数据库更新成功",
								Toast.LENGTH_SHORT).show();
						Log.i("update", "本地数据库更新成功");

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(getApplicationContext(), "本地数据库更新更新失败",
								Toast.LENGTH_SHORT).show();
						Log.i("update", "本地数据库更新更新失败");
					}
				});

	}

	/**
	 * Reads the whole script into memory, trims it and splits it on semicolons. Each piece longer
	 * than five characters runs as its own statement, and shorter leftovers such as line breaks
	 * between statements are skipped. For example, "DELETE FROM a;\n\nINSERT ..." yields two
	 * statements.
	 */
	public void sql_updb() {
		String filename = getFilesDir() + "/MtTwo/cards.sqlite.txt";

		try {

			InputStream is = new BufferedInputStream(new FileInputStream(
					filename));
			ByteArrayOutputStream bus = new ByteArrayOutputStream();

			int len = -1;
			byte[] buf = new byte[8192];
			while ((len = is.read(buf)) != -1) {
				bus.write(buf, 0, len);
			}
			is.close();
			// ByteArrayOutputStream.toString decodes with the platform default charset.
			String[] sqlList = bus.toString().trim().split(";");

			BaseData dao = BaseData.getInstance();
			// BaseData must be initialised with a Context before exe_Sql is called.
			dao.init(this);
			for (int i = 0; i < sqlList.length; i++) {
				if (sqlList[i].length() > 5) {
					
					dao.exe_Sql(sqlList[i]);
				}

			}

		} catch (FileNotFoundException e) {
			Log.i("sql0", e.toString());
			e.printStackTrace();
		} catch (IOException e) {
			Log.i("sql1", e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * 更新数据库全部
	 * 
	 * @param myDbUpdate
	 */
	public void up_Db(final Sql_NeedUpdate_model myDbUpdate) {

		// 下载数据库到本地
		HttpUtils myHttpUtils = new HttpUtils(2000);

		// Downloads the full database to cards.db and then moves it over cards.sqlite, so the live
		// file is replaced only by a complete download.
		myHttpUtils.download(myDbUpdate.getFile(), getFilesDir()
				+ "/MtTwo/cards.db", false, new RequestCallBack<File>() {

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {
				super.onLoading(total, current, isUploading);

			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {

				FileUtils.movefile(getFilesDir() + "/MtTwo/cards.db",
						getFilesDir() + "/MtTwo/cards.sqlite");

				save_db_Version(myDbUpdate);
				Toast.makeText(MainActivity.this, "数据库全部更新成功",
						Toast.LENGTH_SHORT).show();
				Log.i("update", "数据库全部更新成功");

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getApplicationContext(), "数据库更新失败", Toast.LENGTH_SHORT)
						.show();
				Log.i("update", "数据库更新失败");
			}

		});

	}

	/**
	 * 判断是否是最新版本app
	 */
	public void updateVersion() {
		// Offline, the splash fades straight into the main screen. Online, the thread sends the
		// current versionName to the server. Any non-null answer is saved as JSON in
		// client_json.txt before deciding what to show.
		if (NetUtil.checkNetWork(getApplicationContext())) {
			new Thread() {
				private Client_Version_model myversion;

				public void run() {

					NavEngine_Impl engine = new NavEngine_Impl(MainActivity.this);
					Client_Version_model version = engine
							.getClient_Version(getVersion());
					if (version != null) {
						Gson gson = new Gson();
						String json = gson.toJson(version);
						FileUtils.contentToTxt(getFilesDir()
								+ "/MtTwo/client_json.txt", json);
						myversion = version;
						Log.i("One", version + "");
						Log.i("One", json);
						// needupdate 1 with force 0 shows the optional dialog, and any other force
						// value shows the forced one. No update, or no answer at all, continues to
						// the main screen.
						if (version.getNeedupdate() == 1) {

							if (version.getForce() == 0) {
								// 不强制更新
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										showOptionalUpdateDialog(myversion);
									}
								});

							} else {
								// 强制更新
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										showForcedUpdateDialog(myversion);

									}
								});

							}

						} else {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// 自动跳转
									animtion();

								}
							});

						}

					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// 自动跳转
								animtion();

							}
						});
					}

				};
			}.start();

		} else {
			// 自动跳转
			animtion();

		}
	}

	public void showOptionalUpdateDialog(final Client_Version_model myVersion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed with Back or an outside touch, so one of its buttons must
		// decide whether to continue or update.
		builder.setCancelable(false);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {

			}
		});

		builder.setTitle("更新提醒");
		builder.setMessage("系统当前版本为" + getVersion() + "\n" + "最新版本为"
				+ myVersion.getVersion() + "\n" + myVersion.getChangelog());
		builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With external storage mounted, any old MTTwo.apk at its root is deleted and the
				// new one is downloaded there. Without it, the download URL is opened with
				// ACTION_VIEW and this screen closes.
				if (isSDCardExist()) {
					File fis = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/"
									+ "MTTwo.apk");
					if (fis.exists()) {
						fis.delete();
					}

					HttpUtils myHttpUtils = new HttpUtils(2000);
					myHttpUtils.download(
							myVersion.getValue(),
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/" + "MTTwo.apk",
							false,// 是否断点续传

							new RequestCallBack<File>() {

								@Override
								public void onLoading(long total,
										long current, boolean isUploading) {
									super.onLoading(total, current,
											isUploading);
									// Percent is computed in long arithmetic before the cast, so
									// large files do not overflow. For example, 512 of 2048 bytes
									// gives 25.
									int pro = (int) ((current * 100) / total);

									tv_splash_progress
											.setText("下载进度：" + pro + "%");

								}

								@Override
								public void onSuccess(
										ResponseInfo<File> responseInfo) {

									File fie = new File(
											Environment.getExternalStorageDirectory()
													.getAbsolutePath()
													+ "/" + "MTTwo.apk");
									Intent intent = new Intent();
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// 执行动作
									intent.setAction(Intent.ACTION_VIEW);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									// Opens the downloaded file with the package installer action.
									// The process is then killed so the app is not left running
									// during installation.
									intent.setDataAndType(
											Uri.parse("file://"
													+ fie.toString()),
											"application/vnd.android.package-archive");
									startActivity(intent);
									// 关闭应用
									android.os.Process.killProcess(android.os.Process
											.myPid());
									finish();

								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									Toast.makeText(
											getApplicationContext(),
											"下载失败，检查网络后下次更新",
											Toast.LENGTH_SHORT).show();

									// A failed download still lets the user in by continuing to
									// the main screen.
									animtion();
								}
							});

				} else {

					Intent intent = new Intent();

					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(myVersion.getValue());
					intent.setData(content_url);

					startActivity(intent);

					finish();

				}

			}
		});
		builder.setNegativeButton("下次更新",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// 自动跳转

						animtion();

					}
				});

		builder.show();

	}

	public boolean isSDCardExist() {
		// 判断是否存在SD卡
		String sdStatus = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts as available, so storage mounted read-only returns false.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	public void showForcedUpdateDialog(final Client_Version_model myVersion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {

			}
		});
		builder.setTitle("更新提醒");
		builder.setMessage("系统当前版本为" + getVersion() + "\n" + "最新版本为"
				+ myVersion.getVersion() + "\n" + myVersion.getChangelog());
		builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
			// Stored on the listener object so each onLoading callback can update it and the
			// progress bar shows the same value. For example, 3,000,000 of 12,000,000 bytes gives
			// 25.
			int progress = 0;

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (isSDCardExist()) {
					File fis = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/"
									+ "MTTwo.apk");
					if (fis.exists()) {
						fis.delete();
					}

					HttpUtils myHttpUtils = new HttpUtils(2000);
					myHttpUtils.download(
							myVersion.getValue(),
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/" + "MTTwo.apk",
							false,// 是否断点续传

							new RequestCallBack<File>() {

								@Override
								public void onLoading(long total,
										long current, boolean isUploading) {
									super.onLoading(total, current,
											isUploading);
									progress = (int) ((current * 100) / total);
									Log.i("progress", "total:" + total
											+ " current:" + current
											+ " isUploading:"
											+ isUploading);
									tv_splash_progress.setText("下载进度："
											+ progress + "%");
									// Unlike the optional dialog, the forced update also reveals
									// the progress bar, which was set up in onCreate with a
									// maximum of 100.
									progressBar.setVisibility(View.VISIBLE);
									progressBar.setProgress(progress);

								}

								@Override
								public void onSuccess(
										ResponseInfo<File> responseInfo) {

									Intent intent = new Intent();

									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// 执行动作
									intent.setAction(Intent.ACTION_VIEW);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									intent.setDataAndType(
											Uri.fromFile(new File(
													Environment
															.getExternalStorageDirectory()
															.getAbsolutePath()
															+ "/"
															+ "MTTwo.apk")),
											"application/vnd.android.package-archive");
									startActivity(intent);

									// 关闭应用
									android.os.Process.killProcess(android.os.Process
											.myPid());
									finish();
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									Toast.makeText(
											getApplicationContext(),
											"下载失败，检查网络后下次更新",
											Toast.LENGTH_SHORT).show();

									// 自动跳转

									animtion();
								}
							});

				}

				else {

					Intent intent = new Intent();

					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(myVersion.getValue());
					intent.setData(content_url);

					startActivity(intent);

					finish();

				}

			}
		});
		// This button calls finish instead of animtion, so declining a forced update closes the
		// splash without opening the main screen.
		builder.setNeutralButton("下次再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 强制更新: 不升级则关闭应用

				finish();
			}
		});

		builder.show();

	}

}
