/*
 * Hosts two main tabs, a task page and an account page, in a ViewPager kept in step with a bottom
 * navigation bar, and runs login and update checks at start. initView tags the push channel with
 * the user's phone and checks for a newer version. initData builds the pages and requests
 * phone-state permission, and login runs only once that permission is granted. onNewIntent repeats
 * these steps when the activity is relaunched with action 1, and back presses go through a
 * double-press exit.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.common.BaseFragment;
import com.hjq.demo.common.MyActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.hjq.demo.helper.ExitHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.api.SmsApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.CheckVersionData;
import com.hjq.demo.model.entity.LoginData;
import com.hjq.demo.model.params.LoginParams;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.dialog.update.UpdateDialog;
import com.hjq.demo.ui.fragment.AccountFragment;
import com.hjq.demo.ui.fragment.MainTaskFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.shengjue.dqbh.R;

import java.util.List;

public class MainActivity extends MyActivity
    implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {
  public static final String EXTRA_ACTION = "action";

  @BindView(R.id.vp_main_pager)
  ViewPager mViewPager;
  @BindView(R.id.bv_main_navigation)
  BottomNavigationView mBottomNavigationView;

  private BaseFragmentAdapter<BaseFragment> pagerAdapter;

  /**
   * Prefix for the push alias; the phone number held by UserManager is appended to it.
   */
  private String aliasPrefix = "jbh_alias_";

  public static void start(Context context, int action) {
    context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_ACTION, action));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected int getTitleBarId() {
    return 0;
  }

  @Override
  protected void initView() {
    JPushInterface.setAlias(this, 1, aliasPrefix + UserManager.getInstance().getPhone());
    mViewPager.addOnPageChangeListener(this);
    mBottomNavigationView.setItemIconTintList(null);
    mBottomNavigationView.setOnNavigationItemSelectedListener(this);
    checkVersion();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A missing action extra counts as 1, so a plain relaunch also resets the alias, returns to
    // the first tab and repeats the permission, login and version checks.
    if (intent.getIntExtra(EXTRA_ACTION, 1) == 1) {
      JPushInterface.setAlias(this, 1, aliasPrefix + UserManager.getInstance().getPhone());
      mViewPager.setCurrentItem(0);
      checkPhonePermission();
      checkVersion();
    }
  }

  @Override
  protected void initData() {
    pagerAdapter = new BaseFragmentAdapter<>(this);
    pagerAdapter.addFragment(MainTaskFragment.newInstance());
    pagerAdapter.addFragment(AccountFragment.newInstance());

    mViewPager.setAdapter(pagerAdapter);
    // A limit equal to the page count (2 here) keeps both fragments alive while switching tabs.
    mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

    checkPhonePermission();
  }

  /**
   * Login is reached only through this request, and only when every requested permission is
   * granted.
   */
  private void checkPhonePermission() {
    XXPermissions.with(this)
        .permission(Manifest.permission.READ_PHONE_STATE)
        .request(
            new OnPermission() {
              @Override
              public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                  login();
                }
              }

              @Override
              public void noPermission(List<String> denied, boolean never) {
                hideLoading();
                // A permanent denial opens the app's permission settings; an ordinary denial shows
                // a toast and shuts the app down.
                if (never) {
                  XXPermissions.gotoPermissionSettings(MainActivity.this);
                } else {
                  toast("获取权限失败");
                  exitApp();
                }
              }
            });
  }

  @SuppressLint("MissingPermission")
  private void login() {
    // Sends the stored phone with no code, together with the OS version, device brand and model,
    // and network type; a failure is ignored.
    SmsApi.login(
            new LoginParams(
                UserManager.getInstance().getPhone(),
                null,
                "android" + DeviceUtils.getSDKVersionName(),
                Build.BRAND,
                Build.MODEL,
                NetworkUtils.getNetworkType().name(),
                "1.1.7"))
        .compose(RequestLifecycle.bind(this))
        .subscribe(
            new HttpCallback<LoginData>() {
              @Override
              public void onSuccess(LoginData result) {
                onLoginResult(result.getToken());
              }

              @Override
              public void onFail(String msg) {}

              public void onLoginResult(String token) {}
            });
  }

  private void checkVersion() {
    ApiClient.checkVersion()
        .compose(RequestLifecycle.bind(this))
        .subscribe(
            new HttpCallback<CheckVersionData>() {
              @Override
              public void onSuccess(CheckVersionData result) {
                onCheckVersionResult(result);
              }

              @Override
              public void onFail(String msg) {

              }

              private void onCheckVersionResult(CheckVersionData data) {
                // force is true when isNeed is not 1 and is negated when passed on, so the dialog
                // is forced only when isNeed equals 1.
                boolean force = data.getIsNeed() != 1;
                // The dialog appears only when the server's version number is above 117, and its
                // download URL has surrounding whitespace trimmed.
                if (data.getVersionNum() > 117) {
                  new UpdateDialog(MainActivity.this)
                      .setVersionName(data.getVersion())
                      .setForceUpdate(!force)
                      .setDescription(data.getDescription())
                      .setDownloadUrl(data.getUrl().trim())
                      .show();
                }
              }
            });
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    // Keeps the bottom bar on the page the user swiped to; any other position leaves the bar
    // unchanged.
    switch (position) {
      case 0:
        mBottomNavigationView.setSelectedItemId(R.id.menu_home);
        break;
      case 1:
        mBottomNavigationView.setSelectedItemId(R.id.home_me);
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Animates only from a neighbouring page: tapping home while on page 1 scrolls smoothly, while
    // on page 0 it jumps. Unknown items return false, so the bar does not select them.
    switch (item.getItemId()) {
      case R.id.menu_home:
        mViewPager.setCurrentItem(0, mViewPager.getCurrentItem() == 1);
        return true;
      case R.id.home_me:
        mViewPager.setCurrentItem(
            1,
            mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 2);
        return true;
    }
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The current fragment gets the key first; only a key it does not consume reaches the
    // activity's default handling.
    if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // A single press only shows the exit hint; ExitHelper decides whether this press came soon
    // enough after the previous one to exit.
    if (ExitHelper.isDoubleBackPressed()) {
      exitApp();
    } else {
      toast(getResources().getString(R.string.home_exit_hint));
    }
  }

  private void exitApp() {
    // The task is sent to the background first, and 300 ms later all activities are finished and
    // the process ends.
    moveTaskToBack(false);
    postDelayed(
        new Runnable() {
          @Override
          public void run() {
            ActivityUtils.finishAllActivities();
            System.exit(0);
          }
        },
        300);
  }

  @Override
  protected void onDestroy() {
    // Listeners and adapter are detached before super, so the pager and bar hold no references
    // back to this activity.
    mViewPager.removeOnPageChangeListener(this);
    mViewPager.setAdapter(null);
    mBottomNavigationView.setOnNavigationItemSelectedListener(null);
    super.onDestroy();
  }
}
