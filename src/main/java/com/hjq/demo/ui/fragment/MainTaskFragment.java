/*
 * Runs the home task tab: it shows the stored user's head and name, loads the contact number once,
 * and refreshes the balance, friend count, announcement headline and exclusive-task figures on
 * each resume. Every request goes through RequestLifecycle.bind(this) and writes into views that
 * MainTaskFragment_ViewBinding assigned. Clicks on fourteen bound views reach OnClick, which opens
 * the matching activity or the chat link built from contactQq. On first use a three-step guide
 * runs try, then invite, then register, each step started by the previous one's dismissal, and
 * only the last step records completion in UserManager.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.image.ImageLoader;
import com.hjq.demo.common.BaseFragment;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.AnnouncementData;
import com.hjq.demo.model.entity.BalanceData;
import com.hjq.demo.model.entity.HelpData;
import com.hjq.demo.model.entity.TaskExclusiveData;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.model.entity.UserSummaryData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.UserUpdateEvent;
import com.hjq.demo.ui.activity.AnnouncementActivity;
import com.hjq.demo.ui.activity.BalanceActivity;
import com.hjq.demo.ui.activity.ExclusiveActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.MainActivity;
import com.hjq.demo.ui.activity.TaskRegisterActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.hjq.demo.ui.activity.TeamActivity;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.GuideTextComponent;
import com.shengjue.dqbh.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTaskFragment extends BaseFragment<MainActivity> {
    @BindView(R.id.iv_main_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_main_name)
    TextView mTvName;
    @BindView(R.id.tv_main_money)
    TextView mTvMoney;
    @BindView(R.id.tv_main_group)
    TextView mTvGroup;
    @BindView(R.id.ll_main_contact)
    LinearLayout mLlContact;
    @BindView(R.id.tv_main_contact)
    TextView mTvContact;
    @BindView(R.id.ll_main_announcement)
    LinearLayout mLlAnnouncement;
    @BindView(R.id.tv_main_announcement)
    TextView mTvAnnouncement;
    @BindView(R.id.ll_main_exclusive)
    LinearLayout mLlExclusive;
    @BindView(R.id.tv_main_exclusive_num)
    TextView mTvExclusiveNum;
    @BindView(R.id.tv_main_exclusive_amount)
    TextView mTvExclusiveAmount;
    @BindView(R.id.ll_main_task_try)
    LinearLayout mLlTaskTry;
    @BindView(R.id.ll_main_task_register)
    LinearLayout mLlTaskRegister;
    @BindView(R.id.ll_main_task_invite)
    LinearLayout mLlTaskInvite;

    /**
     * Only a successful initData response sets this. The contact click reads it to build
     * the chat link.
     */
    private String contactQq;

    /**
     * Takes no arguments and sets no arguments bundle, so the fragment gets all its data from
     * UserManager and the requests below.
     */
    public static MainTaskFragment newInstance() {
        return new MainTaskFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_task;
    }


    /**
     * ImmersionBar sizes the view_status_bar placeholder in the layout to the status bar height,
     * so the content below it is not drawn under the bar; the method then returns 0.
     */
    @Override
    protected int initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.view_status_bar))
                .init();
        return 0;
    }

    /**
     * Runs on load and again on every UserUpdateEvent. With no stored user detail, the head and name
     * keep whatever they already show.
     */
    @Override
    protected void initView() {
        // Reads the cached detail from UserManager without a network call, so the values are only
        // as fresh as the last time that cache was filled.
        UserDetailData userInfo = UserManager.getInstance().getUserDetail();
        if (userInfo != null) {
            // An empty or null head URL sets the default drawable explicitly, so a repeated call
            // replaces any picture loaded by an earlier pass.
            if (!TextUtils.isEmpty(userInfo.getHeadUrl())) {
                ImageLoader.with(getAttachActivity())
                        .load(userInfo.getHeadUrl())
                        .into(mIvHead);
            } else {
                mIvHead.setImageResource(R.drawable.ic_default_head);
            }
            mTvName.setText(userInfo.getUserName());
        }

        // The guide is shown only until it has been walked through once
        if (!UserManager.getInstance().isGuideShown()) {
            // The guide is posted on the target view's queue 1000 ms later, so it starts after
            // initView has returned rather than during view setup.
            mLlTaskTry.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTryGuide();

                }
            }, 1000);
        }
    }

    @Override
    protected void initData() {
        // Requested once per data load with the fixed argument "1"; on success the shown text and
        // contactQq both get the same returned value, and a failure leaves both as they were.
        ApiClient.getHelpInfo("1")
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<HelpData>() {
                    @Override
                    public void onSuccess(HelpData result) {
                        mTvContact.setText(result.getQq());
                        contactQq = result.getQq();
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });
    }

    @Override
    public boolean isNeedLazyLoad() {
        // Returns the opposite of the base class's answer, so this tab uses the other lazy-load
        // mode from the base default.
        return !super.isNeedLazyLoad();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Keeps the base class's setting; the override changes nothing.
        return super.isSwipeBackEnabled();
    }

    @Override
    public void onResume() {
        // Both loaders run on each resume, so the figures update again after the user comes back
        // from any activity that OnClick opened.
        super.onResume();
        loadBalanceAndSummary();
        loadExclusiveData();
    }

    private void loadBalanceAndSummary() {
        // The balance is shown as the String.valueOf form of whatever getBalance returns, with no
        // formatting or currency added.
        UserApi.getBalance(UserManager.getInstance().getUserId())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<BalanceData>() {
                    @Override
                    public void onSuccess(BalanceData result) {
                        // A null result or a failure leaves the previous text in place; nothing is
                        // cleared or reset.
                        if (result != null) {
                            mTvMoney.setText(String.valueOf(result.getBalance()));
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });


        // Fills the group text with the friend count from the summary, shown as its plain string
        // form.
        UserApi.getUserSummary(UserManager.getInstance().getUserId())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<UserSummaryData>() {
                    @Override
                    public void onSuccess(UserSummaryData result) {
                        if (result != null) {
                            mTvGroup.setText(String.valueOf(result.getFriendCnt()));
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });

        // Fetches page 1 with up to 20 items, but only the first item's title is shown; the rest
        // of the page is unused here.
        ApiClient.getAnnouncementList(1, 20)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<AnnouncementData>() {
                    @Override
                    public void onSuccess(AnnouncementData result) {
                        if (result != null) {
                            // The total decides visibility: with a total of 3 the row shows and
                            // takes the title at list index 0, and with a total of 0 the row is
                            // hidden.
                            if (result.getTotal() != 0) {
                                mLlAnnouncement.setVisibility(View.VISIBLE);
                                AnnouncementData.ListBean bean = result.getList().get(0);
                                mTvAnnouncement.setText(bean.getTitle());
                            } else {
                                mLlAnnouncement.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });
    }

    private void loadExclusiveData() {
        // Unlike the other requests on this tab, a failure here shows the server's error message
        // in a toast.
        TaskApi.getExclusiveTasks(UserManager.getInstance().getUserId())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<TaskExclusiveData>() {
                    @Override
                    public void onSuccess(TaskExclusiveData result) {
                        // A count of 0 hides the row. For example, a count of 2 shows the row with
                        // "2" and the returned amount in its string form.
                        if (result.getNum() != 0) {
                            mLlExclusive.setVisibility(View.VISIBLE);
                            mTvExclusiveNum.setText(String.valueOf(result.getNum()));
                            mTvExclusiveAmount.setText(String.valueOf(result.getAmount()));
                        } else {
                            mLlExclusive.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Lists fourteen ids. MainTaskFragment_ViewBinding attaches a debounced listener to each of
     * them, and every listener forwards to this method.
     */
    @OnClick({R.id.tv_main_money, R.id.tv_main_group, R.id.ll_main_contact, R.id.ll_main_announcement, R.id.ll_main_exclusive, R.id.ll_main_task_try, R.id.ll_main_task_register, R.id.ll_main_task_invite, R.id.iv_main_money_icon, R.id.tv_main_money_content, R.id.tv_main_money_desc, R.id.iv_main_group_icon, R.id.tv_main_group_content, R.id.tv_main_group_desc})
    protected void OnClick(View view) {
        switch (view.getId()) {
            // The icon, value, content and description views of the money block share one branch,
            // so a tap anywhere in the block opens the balance screen.
            case R.id.tv_main_money:
            case R.id.iv_main_money_icon:
            case R.id.tv_main_money_content:
            case R.id.tv_main_money_desc:
                BalanceActivity.start(getAttachActivity());
                break;
            // The same grouping applies to the four views of the group block, which all open the
            // team screen.
            case R.id.tv_main_group:
            case R.id.iv_main_group_icon:
            case R.id.tv_main_group_content:
            case R.id.tv_main_group_desc:
                TeamActivity.start(getAttachActivity());
                break;
            case R.id.ll_main_contact:
                // The chat link is only built when AppInstallHelper reports the client installed;
                // otherwise the user only gets a toast.
                if (AppInstallHelper.isQqInstalled(getAttachActivity())) {
                    // Opens a QQ chat with the contact number
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + contactQq + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case R.id.ll_main_announcement:
                AnnouncementActivity.start(getAttachActivity());
                break;
            case R.id.ll_main_exclusive:
                ExclusiveActivity.start(getAttachActivity());
                break;
            case R.id.ll_main_task_try:
                TaskTryActivity.start(getAttachActivity());
                break;
            case R.id.ll_main_task_register:
                TaskRegisterActivity.start(getAttachActivity());
                break;
            case R.id.ll_main_task_invite:
                InviteActivity.start(getAttachActivity());
                break;
        }

    }

    /**
     * Delivered on the main thread, so initView can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateEvent(UserUpdateEvent event) {
        initView();
    }

    public void showTryGuide() {
        // The target is highlighted with the same alpha and corner values that the other two steps
        // use.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mLlTaskTry)
                .setAlpha(150)
                .setTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Starting the next step from onDismiss keeps the overlays in sequence, so only
                // one is on screen at a time.
                showInviteGuide();
            }
        });
        builder.addComponent(new GuideTextComponent("试玩应用，赚零花"));
        builder.createGuide().show(getAttachActivity());
    }

    public void showInviteGuide() {
        GuideBuilder builder = new GuideBuilder();
        // This is the second step; it is reached only by dismissing the try step.
        builder.setTargetView(mLlTaskInvite)
                .setAlpha(150)
                .setTargetCorner(20);

        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Dismissing the invite step hands over to the register step.
                showRegisterGuide();
            }
        });
        builder.addComponent(new GuideTextComponent("邀请好友一起赚钱"));

        builder.createGuide().show(getAttachActivity());
    }

    public void showRegisterGuide() {
        GuideBuilder builder = new GuideBuilder();
        // This is the final step, reached only after the invite step is dismissed.
        builder.setTargetView(mLlTaskRegister)
                .setAlpha(150)
                .setTargetCorner(20);

        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The flag is set only here, so if the chain stops before the last dismissal, the
                // flag stays false and initView schedules the guide again on a later run.
                UserManager.getInstance().setGuideShown(true);
            }
        });
        builder.addComponent(new GuideTextComponent("注册赚钱，步骤简单"));
        builder.createGuide().show(getAttachActivity());
    }
}
