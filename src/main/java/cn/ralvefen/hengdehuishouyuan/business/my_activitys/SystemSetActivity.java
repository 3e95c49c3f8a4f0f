/*
 * Shows a settings screen with the cache size and app version, plus entries for changing the
 * password, legal and privacy text, language choice, cache clearing and logging out. onCreate
 * binds the views through ButterKnife, fills the labels and calls initViews, which attaches every
 * click handler. Logging out goes through a confirmation popup that is built on first use and dims
 * the window while it is shown. The language row opens a bottom dialog whose confirm button passes
 * a code to shiftLanguage, which updates App's languageall flag and the resource locale and then
 * reopens LoginActivity. onCreate reads the same languageall flag to label the current language.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_activitys;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.hengdehuishouyuan.App;
import cn.ralvefen.hengdehuishouyuan.R;
import cn.ralvefen.hengdehuishouyuan.business.forgetpwd.ForgetPwdActivity;
import cn.ralvefen.hengdehuishouyuan.business.login.LoginActivity;
import cn.ralvefen.hengdehuishouyuan.utils.ActivityManager;
import cn.ralvefen.hengdehuishouyuan.utils.CacheUtil;
import cn.ralvefen.hengdehuishouyuan.utils.DeviceUtil;
import cn.ralvefen.hengdehuishouyuan.utils.NoEablePopupWindow;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;
import cn.ralvefen.hengdehuishouyuan.utils.ToastUtil;

import java.util.Locale;

public class SystemSetActivity extends Activity {
	@BindView(R.id.top_backli)
	LinearLayout top_backli;
	@BindView(R.id.top_te)
	TextView top_te;

	@BindView(R.id.xiugaimmli)
	LinearLayout xiugaimmli;
	@BindView(R.id.falvyinsili)
	LinearLayout falvyinsili;
	@BindView(R.id.bbte)
	TextView bbte;
	@BindView(R.id.tuichubt)
	Button tuichubt;
	@BindView(R.id.clear_cache_linearlayout)
	RelativeLayout clear_cache_linearlayout;
	@BindView(R.id.current_version_textview)
	TextView current_version_textview;
	@BindView(R.id.language_setting_linearlayout)
	RelativeLayout language_setting_linearlayout;
	@BindView(R.id.language_setting_textview)
	TextView language_setting_textview;
	@BindView(R.id.clear_cache_textview)
	TextView clear_cache_textview;

	/**
	 * Built on the first logout tap and reused afterwards; null until then.
	 */
	private NoEablePopupWindow qingdwindow;
	private View activityPopup;
	TextView qd;
	/**
	 * Code picked in the language dialog, one of "en", "zh" or "TW"; null until a row is tapped,
	 * and because it is a field it keeps its value between dialog openings.
	 */
	String language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemset);

		// Must follow setContentView, since the bindings are looked up in the inflated layout;
		// every bound field used below depends on it.
		ButterKnife.bind(this);
		// If measuring the cache throws, setText is skipped and the label keeps its layout text
		// instead of stopping the screen from opening.
		try {
			clear_cache_textview.setText(CacheUtil.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		current_version_textview.setText("V" + DeviceUtil.getPackageVersion());
		initViews();
		// Maps App's language flag to the label: "1" shows English, "2" shows Simplified Chinese,
		// and any other value, including the "3" set by shiftLanguage, shows Traditional Chinese.
		if (App.getInstance().languageall.equals("1")) {
			language_setting_textview.setText("English");
		} else if (App.getInstance().languageall.equals("2")) {
			language_setting_textview.setText("简体中文");
		} else {
			language_setting_textview.setText("繁体中文");
		}
	}

	/**
	 * Label shown for the chosen language once confirm is tapped; only the Simplified Chinese and
	 * English rows assign it.
	 */
	String languagetext = "";

	protected void initViews() {
		// Anchor view for the logout popup, which is centered on it.
		activityPopup = findViewById(R.id.popupview);
		top_te.setText(getResources().getString(R.string.system_setting));
		bbte.setText(getVersionName(this));
		try {
			clear_cache_textview.setText(CacheUtil.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		xiugaimmli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SystemSetActivity.this, ForgetPwdActivity.class).putExtra("type", 2));
			}
		});

		language_setting_linearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseLanguage();
			}
		});

		clear_cache_linearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size is read again after clearing, so the label shows what is left rather
				// than the old total.
				CacheUtil.clearAllCache(SystemSetActivity.this);
				try {
					clear_cache_textview.setText(CacheUtil.getTotalCacheSize(SystemSetActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		falvyinsili.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SystemSetActivity.this, LawPrivacyActivity.class));
			}
		});

		tuichubt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// initPopupWindow only builds the popup on first use, so qingdwindow is non-null
				// by the time it is shown here. Window alpha 0.5 together with FLAG_DIM_BEHIND
				// greys the screen behind the popup; the dismiss listener set in initWindow undoes
				// this.
				initPopupWindow();
				qingdwindow.showAtLocation(activityPopup, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.5f;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
			}
		});

		top_backli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		current_version_textview.setText("V" + DeviceUtil.getPackageVersion());

	}

	/**
	 * Reads the screen size on every call but uses it only when the popup is first created: the
	 * popup is 70% of the screen width, for example 756 px on a 1080 px wide display, and wraps
	 * its content in height.
	 */
	private void initPopupWindow() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		if (qingdwindow == null) {
			qingdwindow = new NoEablePopupWindow(this, R.layout.ppwd_upname, (int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT) {
				@Override
				protected void initView() {
					View inflate = getContentView();
					qd = (TextView) inflate.findViewById(R.id.quedinte);
					TextView qx = (TextView) inflate.findViewById(R.id.quxiaote);
					qd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Saved user data is removed before LoginActivity starts; NEW_TASK
							// together with CLEAR_TASK empties the existing back stack, so Back
							// from the login screen cannot return here.
							SpUtils.removeUserInfo();
							Intent intent = new Intent(SystemSetActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							finish();
							qingdwindow.getPopupWindow().dismiss();
						}
					});
					qx.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							qingdwindow.getPopupWindow().dismiss();
						}
					});
				}

				@Override
				protected void initWindow() {
					super.initWindow();
					// Both buttons close the popup through dismiss, so this listener runs after
					// either one and resets alpha to 1 and clears the dim flag that was set when
					// the popup was shown.
					getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							WindowManager.LayoutParams lp = getWindow().getAttributes();
							lp.alpha = 1f;     // 0.0 - 1.0
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							getWindow().setAttributes(lp);
						}
					});
				}

				@Override
				protected void initEvent() {

				}
			};
		}
	}

	/**
	 * Returns the versionName, or an empty string if the package lookup fails.
	 */
	private String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;

	}

	/*
		选择语言类型
	* */
	public void chooseLanguage() {
		// Each call builds a new dialog and inflates a fresh layout, so the row colors start from
		// the layout's defaults every time the dialog opens.
		final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
		View contentView = LayoutInflater.from(this).inflate(R.layout.system_setting_language_layout, null);
		bottomDialog.setContentView(contentView);
		Window window = bottomDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		// Stretches the dialog across the full screen width, pinned to the bottom edge by the
		// gravity set above.
		params.width = (getResources().getDisplayMetrics().widthPixels);
		window.setAttributes(params);
		//取消按钮
		TextView cancle = (TextView) contentView.findViewById(R.id.language_cancle_type_dialog_textview);
		//确认按钮
		TextView sure = (TextView) contentView.findViewById(R.id.language_sure_choose_type_dialog_textview);
		//中文
		RelativeLayout chinese_language_relativelayout = (RelativeLayout) contentView.findViewById(R.id.chinese_language_relativelayout);
		//英文
		RelativeLayout language_english_relativelayout = (RelativeLayout) contentView.findViewById(R.id.language_english_relativelayout);
		//繁体中文
		RelativeLayout taiwan_language_relativelayout = (RelativeLayout) contentView.findViewById(R.id.taiwan_language_relativelayout);
		TextView chinese_language_textview = (TextView) contentView.findViewById(R.id.chinese_language_textview);
		final TextView english_lauguage_textview = (TextView) contentView.findViewById(R.id.english_lauguage_textview);
		final TextView taiwan_language_textview = (TextView) contentView.findViewById(R.id.taiwan_language_textview);
		bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
		bottomDialog.show();
		//选择中文
		chinese_language_relativelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping this row stores "en", which shiftLanguage turns into Locale.CHINESE with
				// languageall "2"; the color change marks this row as chosen and greys the other
				// two.
				languagetext = "简体中文";
				chinese_language_textview.setTextColor(getResources().getColor(R.color.title_top_color));
				english_lauguage_textview.setTextColor(getResources().getColor(R.color.gray_8));
				taiwan_language_textview.setTextColor(getResources().getColor(R.color.gray_8));
				language = "en";
			}
		});
		//选择英文
		language_english_relativelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				languagetext = "English";
				chinese_language_textview.setTextColor(getResources().getColor(R.color.gray_8));
				english_lauguage_textview.setTextColor(getResources().getColor(R.color.title_top_color));
				taiwan_language_textview.setTextColor(getResources().getColor(R.color.gray_8));
				// Stores "zh", which shiftLanguage turns into Locale.ENGLISH with languageall "1".
				language = "zh";
			}
		});
		//选择繁体中文
		taiwan_language_relativelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chinese_language_textview.setTextColor(getResources().getColor(R.color.gray_8));
				english_lauguage_textview.setTextColor(getResources().getColor(R.color.gray_8));
				taiwan_language_textview.setTextColor(getResources().getColor(R.color.title_top_color));
				// Stores "TW"; shiftLanguage sends any code other than "zh" or "en" to
				// Locale.TAIWAN with languageall "3".
				language = "TW";
			}
		});
		//取消
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomDialog.dismiss();
			}
		});
		//确认
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no language row tapped the dialog only closes, as cancel does.
				if (language == null) {
					bottomDialog.dismiss();
					return;
				}
				// shiftLanguage sets the label again from the code, so the final text always
				// matches the locale that is applied.
				language_setting_textview.setText(languagetext);
				bottomDialog.dismiss();
				shiftLanguage(language);
			}
		});
	}

	/**
	 * Each branch does the same steps with a different locale: set App's flag, relabel, change the
	 * JVM default locale and the base context's resource configuration, then reopen the login
	 * screen.
	 */
	public void shiftLanguage(String language) {
		if (language.equals("zh")) {
			App.getInstance().languageall = "1";
			language_setting_textview.setText("English");
			Locale locale = Locale.ENGLISH;
			// setDefault affects later locale-sensitive formatting in the process, while
			// updateConfiguration changes which string resources the base context resolves from
			// now on; text already on screen is not redrawn by these calls.
			Locale.setDefault(locale);
			Configuration config = getBaseContext().getResources().getConfiguration();
			config.locale = locale;
			DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
			getBaseContext().getResources().updateConfiguration(config, dm);
			refreshSelf();
		} else if (language.equals("en")) {
			App.getInstance().languageall = "2";
			language_setting_textview.setText("简体中文");
			Locale locale = Locale.CHINESE;
			Locale.setDefault(locale);
			Configuration config = getBaseContext().getResources().getConfiguration();
			config.locale = locale;
			DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
			getBaseContext().getResources().updateConfiguration(config, dm);
			refreshSelf();
		} else {
			App.getInstance().languageall = "3";
			language_setting_textview.setText("繁体中文");
			Locale locale = Locale.TAIWAN;
			Locale.setDefault(locale);
			Configuration config = getBaseContext().getResources().getConfiguration();
			config.locale = locale;
			DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
			getBaseContext().getResources().updateConfiguration(config, dm);
			refreshSelf();
		}
	}

	/**
	 * Starts LoginActivity with CLEAR_TOP, so if a login screen is already in the back stack the
	 * activities above it are finished; a toast then asks the user to log out and log in again.
	 */
	public void refreshSelf() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		ToastUtil.show(this, "切换语言后请退出重新登录");
	}

	/**
	 * Schedules LoginActivity through AlarmManager to start about 100 ms from now, then ends the
	 * process, so the app comes back in a new process. FLAG_CANCEL_CURRENT replaces any earlier
	 * pending intent with the same request code.
	 */
	public void reStart() {
		Context ctx = SystemSetActivity.this;
		PendingIntent intent = PendingIntent.getActivity(
				ctx,
				123456,
				new Intent(ctx, LoginActivity.class),
				PendingIntent.FLAG_CANCEL_CURRENT
		);
		AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);//100毫秒钟后重启应用
		//关闭当前应用
		System.exit(0);
	}

	/**
	 * Static, so it can be called without a SystemSetActivity instance.
	 */
	public static void exitApp() {
		//退出整个应用程序
		ActivityManager.finishAllAcvitity();
//退出JVM(java  虚拟机),释放所占内存资源,0表示正常退出(非0的都为异常退出)
		System.exit(0);
	}

}
