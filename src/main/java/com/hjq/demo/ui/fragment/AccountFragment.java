/*
 * Shows the signed-in user's account page and routes the taps made on it. initView fills the
 * avatar, name and invite code from the user detail cached in UserManager, and it runs again
 * whenever a UserUpdateEvent arrives on the main thread. onResume requests the unread message
 * count each time the fragment resumes and updates the badge from the result. OnClick opens the
 * screen that matches the tapped view, copies the invite code, or clears the stored user and then
 * opens the user-switch screen.
 */
package com.hjq.demo.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.image.ImageLoader;
import com.hjq.bar.TitleBar;
import com.hjq.demo.common.BaseFragment;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.UserUpdateEvent;
import com.hjq.demo.ui.activity.AboutActivity;
import com.hjq.demo.ui.activity.FeedbackActivity;
import com.hjq.demo.ui.activity.HelpActivity;
import com.hjq.demo.ui.activity.IncomeDetailActivity;
import com.hjq.demo.ui.activity.MainActivity;
import com.hjq.demo.ui.activity.MessageActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;
import com.hjq.demo.ui.activity.SwitchUserActivity;
import com.hjq.demo.ui.activity.WithdrawActivity;
import com.shengjue.dqbh.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desction: 个人账号界面
 */
public class AccountFragment extends BaseFragment<MainActivity> {

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_account_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_account_name)
    TextView mTvName;
    @BindView(R.id.tv_account_invitecode)
    TextView mTvInviteCode;
    @BindView(R.id.tv_account_message_count)
    TextView mTvMessageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected int initImmersionBar() {
        // The status bar is styled here against the layout's view_status_bar placeholder view,
        // rather than through the returned value.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.view_status_bar))
                .init();
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // If no user detail is cached, the views keep their current content and are not blanked.
        UserDetailData user = UserManager.getInstance().getUserDetail();
        if (user != null) {
            // A null or empty head URL shows the bundled default avatar instead of starting a
            // load.
            if (!TextUtils.isEmpty(user.getHeadUrl())) {
                ImageLoader.with(getAttachActivity())
                        .load(user.getHeadUrl())
                        .into(mIvHead);
            } else {
                mIvHead.setImageResource(R.drawable.ic_default_head);
            }

            mTvName.setText(user.getUserName());
            mTvInviteCode.setText(UserManager.getInstance().getInviteCode());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count is fetched again each time the user comes back to
        // this page.
        UserApi.getUnreadMessageCount(UserManager.getInstance().getToken())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The callback delivers an Object that is cast to Integer, so a payload of
                        // any other type throws ClassCastException here.
                        updateMessageCount((Integer) data);
                    }

                    // A failed request is ignored, and the badge keeps whatever it showed before.
                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Returns the opposite of the base class's setting.
        return !super.isSwipeBackEnabled();
    }

    @OnClick({R.id.iv_account_head, R.id.tv_account_name, R.id.ll_account_message,
            R.id.sb_account_income, R.id.sb_account_withdraw, R.id.sb_account_help, R.id.sb_account_costomer_service,
            R.id.sb_account_about_us, R.id.btn_account_copy, R.id.btn_account_logout})
    protected void OnClick(View view) {
        switch (view.getId()) {
            //头像,姓名
            case R.id.iv_account_head:
            // Falls through from the avatar case, so a tap on either the avatar or the name opens
            // the personal data screen.
            case R.id.tv_account_name:
                PersonalDataActivity.start(getAttachActivity());
                break;

            //消息
            case R.id.ll_account_message:
                MessageActivity.start(getAttachActivity());
                break;

            //复制
            case R.id.btn_account_copy:
                ClipboardHelper.copy(UserManager.getInstance().getInviteCode());
                toast("复制成功");
                break;

            //提现明细
            case R.id.sb_account_income:
                IncomeDetailActivity.start(getAttachActivity());
                break;

            //我要提现
            case R.id.sb_account_withdraw:
                WithdrawActivity.start(getAttachActivity());
                break;

            //帮助
            case R.id.sb_account_help:
                HelpActivity.start(getAttachActivity());
                break;

            //客服
            case R.id.sb_account_costomer_service:
                FeedbackActivity.start(getAttachActivity());
                break;

            //关于我们
            case R.id.sb_account_about_us:
                AboutActivity.start(getAttachActivity());
                break;

            //退出登录
            case R.id.btn_account_logout:
                // The stored user is cleared before the switch screen starts, so that screen never
                // sees the old user's data.
                logout();
                SwitchUserActivity.start(getAttachActivity());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateEvent(UserUpdateEvent event) {
        // Fills the views again from UserManager's current data.
        initView();
    }

    private void updateMessageCount(Integer count) {
        // Unboxing means a null count throws NullPointerException. For example, 0 hides the badge
        // with INVISIBLE, so it still takes up space, 7 shows "7", and 150 is capped to "99".
        if (count == 0) {
            mTvMessageCount.setVisibility(View.INVISIBLE);
        } else {
            if (count > 99) {
                mTvMessageCount.setText("99");
            } else {
                mTvMessageCount.setText(String.valueOf(count));
            }
            mTvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    private void logout() {
        // Logging out here only clears the UserManager state; no server call is made.
        UserManager.getInstance().clear();
    }

}
