/*
 * Runs one trial-app task from start to payout: the screen receives the ongoing task through its
 * launch intent, fetches the task detail, then builds the form, screenshot, text-question and
 * choice-question lists from that detail. The user installs or opens the target app, and a bound
 * MyAppService reports elapsed usage seconds through progressListener into appUsedSeconds.
 * submitTask checks those seconds against the required minutes, sends any question answers, and
 * only then calls submitTaskForm. taskDetail and the four item lists stay null until the detail
 * request succeeds, so every later step depends on that callback having run. Cancelling,
 * completing or an end broadcast unbinds the service, posts TaskChangedEvent and closes the
 * screen.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.CountDownHelper;
import com.hjq.demo.helper.DownloadHelper;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.demo.helper.UsageAccessHelper;
import com.hjq.demo.model.api.SmsApi;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.model.params.TaskQuestionParams;
import com.hjq.demo.other.ChoiceQuestionItem;
import com.hjq.demo.other.EasyPhotosConfig;
import com.hjq.demo.other.FormItemHolder;
import com.hjq.demo.other.ImageItemHolder;
import com.hjq.demo.other.PhotoItem;
import com.hjq.demo.other.TextQuestionItem;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.other.oss.UploadCallback;
import com.hjq.demo.service.MyAppService;
import com.hjq.demo.ui.dialog.TakePhotoDialog;
import com.hjq.dialog.MessageDialog;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.DownloadProgressButton;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as the TakePhotoDialog listener, so the dialog's camera and album choices land in
 * onTakePhoto and onGallery, and both lead to onActivityResult with request code 101.
 */
public final class TryMarketActivity extends MyActivity
        implements TakePhotoDialog.TakePhotoListener {

    // 把任务数据传到试玩界面
    public static void start(Context context, TaskOngoingData data,boolean isFromExclusive) {
        // The extra keys "taskOngoingData" and "isFromExclusive" must match the ones initData
        // reads back, or the screen gets a null task and fails on first use.
        Intent intent = new Intent(context, TryMarketActivity.class);
        intent.putExtra("taskOngoingData", data);
        intent.putExtra("isFromExclusive", isFromExclusive);
        context.startActivity(intent);

    }

    @BindView(R.id.iv_try_market)
    ImageView mIvHead;
    @BindView(R.id.btn_try_market_open_market)
    DownloadProgressButton mBtnOpenMarket;
    @BindView(R.id.btn_try_market_open_app)
    Button mBtnOpenApp;
    @BindView(R.id.btn_try_market_upload)
    Button mBtnUpload;

    @BindView(R.id.iv_try_market_normal)
    ImageView mIvHeadNormal;

    @BindView(R.id.cl_try_market_normal)
    ConstraintLayout mClNormal;

    @BindView(R.id.cl_try_market_keyword)
    ConstraintLayout mClKeyword;

    @BindView(R.id.tv_try_market_name)
    TextView mTvMarketName;
    @BindView(R.id.tv_try_market_name_normal)
    TextView mTvMarketNameNormal;
    @BindView(R.id.tv_try_money)
    TextView mTvMoney;

    @BindView(R.id.iv_try_market_question)
    ImageView mIvQuestion;

    @BindView(R.id.cv_try_time)
    CountdownView mCvTime;

    @BindView(R.id.ll_try_market_cover)
    LinearLayout mLoadingView;

    @BindView(R.id.rv_try_market_edit)
    RecyclerView mRvEdit;
    @BindView(R.id.rv_try_market_upload)
    RecyclerView mRvUpload;

    @BindView(R.id.rv_try_market_question)
    RecyclerView mRvQuestion;

    @BindView(R.id.rv_try_market_choice)
    RecyclerView mRvChoice;

    @BindView(R.id.tv_try_title3)
    TextView mTvTime;
    @BindView(R.id.tv_try_market_step2)
    TextView mTvStep2;
    @BindView(R.id.tv_try_market_step3)
    TextView mTvStep3;

    @BindView(R.id.tv_try_market_desc_normal)
    TextView mTvDescNormal;

    @BindView(R.id.tv_try_market_richtext)
    TextView mTvRichText;

    @BindView(R.id.tv_try_market_keyword)
    TextView mTvKeyword;
    @BindView(R.id.tv_try_market_rank)
    TextView mTvRank;

    /**
     * Set once in initData from the launch intent and read by almost every method, so it must be
     * non-null before any click or callback runs.
     */
    TaskOngoingData taskOngoingData;


    /**
     * Collects form keys mapped to typed values and image keys mapped to uploaded URLs.
     * submitTaskForm serializes it as the JSON "content". Entries are overwritten by key on a
     * second submit rather than cleared.
     */
    private HashMap<String, String> answerMap = new HashMap<String, String>();
    /**
     * formItems, imageItems and their adapter are created only in buildTaskViews. Before the
     * detail request succeeds they are null.
     */
    private ArrayList<FormItemHolder> formItems;
    private ArrayList<ImageItemHolder> imageItems;
    private BaseQuickAdapter<ImageItemHolder, BaseViewHolder> imageAdapter;

    /**
     * Assigned in the detail success callback. The open-market branch, the install dialog, the
     * floating window and submitTask all dereference it.
     */
    private TaskDetailHtml taskDetail;

    /**
     * True when the detail carries a keyword. It chooses between the app-market flow and the
     * direct download flow in OnClick and in the download finish text.
     */
    private boolean keywordMode;

    // 服务
    private MyAppService appService;
    /**
     * Registered in initView and unregistered in onDestroy. It receives the broadcast that
     * sendEndBroadcast sends.
     */
    private EndBindReceiver endReceiver;

    private ArrayList<TextQuestionItem> questionItems;
    private ArrayList<ChoiceQuestionItem> choiceItems;
    /**
     * Only ever incremented, by both the text-question and the choice adapters, so a row's number
     * is the count of question binds so far across both lists. For example, two text rows bound
     * first show 1 and 2, and the next choice row shows 3.
     */
    private int questionNumber;

    /**
     * Exclusive tasks skip the countdown and leave without cancelling on the server.
     */
    private boolean fromExclusive; // 是否来自专属任务

    @Override
    protected void initView() {
        // The action string must equal the one in sendEndBroadcast. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        IntentFilter intentFilter = new IntentFilter("com.shengjue.TryMarketActivity.EndReceiver");
        endReceiver = new EndBindReceiver();
        ContextCompat.registerReceiver(this, endReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Ends the monitoring link when an end broadcast arrives. It unbinds only while appService is
     * set, then clears it so onDestroy does not unbind a second time.
     */
    public class EndBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // appService is non-null only between onServiceConnected and an unbind or disconnect,
            // which makes it the "currently bound" flag.
            if (appService != null) {

                if (appServiceConnection != null) {
                    unbindService(appServiceConnection);
                }

                appService = null;
            }

        }

    }

    @Override
    protected void initData() {
        // Only a launch through start() provides this extra. Any other launch leaves the field
        // null and the next line throws.
        taskOngoingData = (TaskOngoingData) getIntent().getSerializableExtra("taskOngoingData");
        fromExclusive = getIntent().getBooleanExtra("isFromExclusive", false);

        // Short-circuit evaluation means parseFloat only runs on a non-empty value. The "base +
        // extra" text and the detail icon appear when the extra is above zero.
        if (!TextUtils.isEmpty(taskOngoingData.getTaskInfo().getSubTaskCommision()) && Float.parseFloat(taskOngoingData.getTaskInfo().getSubTaskCommision()) > 0) {
            mIvQuestion.setVisibility(View.VISIBLE);
            mTvMoney.setText(taskOngoingData.getTaskInfo().getTaskCommision() + " + " + taskOngoingData.getTaskInfo().getSubTaskCommision());
        } else {
            mTvMoney.setText(taskOngoingData.getTaskInfo().getTaskCommision());
        }

        // Timed tasks show the countdown. CountdownView.start takes milliseconds, so a duration of
        // 1800 seconds becomes 1,800,000 ms, which is thirty minutes.
        if (!fromExclusive) {
            mTvTime.setVisibility(View.VISIBLE);
            mCvTime.setVisibility(View.VISIBLE);
            mCvTime.start(taskOngoingData.getDuration() * 1000);
            mCvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When time runs out, the task is cancelled on the server. The screen closes
                    // only if that call succeeds.
                    cancelTask();
                }
            });
        }

        TaskApi.getTaskDetail(taskOngoingData.getTaskInfo().getId(), taskOngoingData.getId())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<TaskDetailHtml>() {
                    @Override
                    public void onSuccess(TaskDetailHtml data) {
                        handleDetail(data);
                    }

                    public void handleDetail(TaskDetailHtml taskDetail) {
                        // The duration here is in minutes, as both the step text and submitTask's
                        // multiply-by-60 show. Zero leaves the layout's own step text.
                        if (taskDetail.getDuration() != 0) {
                            mTvStep2.setText("②打开应用，试玩" + taskDetail.getDuration() + "分钟");
                        }

                        // A keyword object switches the screen to the market flow. It shows the
                        // keyword, rank and market name, and labels the buttons for opening the
                        // market and submitting for review.
                        if (taskDetail.getKeyWord() != null) {
                            keywordMode = true;
                            mBtnOpenMarket.setCurrentText("打开应用市场");
                            mTvStep3.setText("③任务完成，上传审核");
                            mBtnUpload.setText("提交审核");

                            mClKeyword.setVisibility(View.VISIBLE);
                            mClNormal.setVisibility(View.GONE);

                            mTvKeyword.setText("关键字：" + taskDetail.getKeyWord().getKeyWord());
                            mTvRank.setText(taskDetail.getKeyWord().getRanking());
                            mTvMarketName.setText(taskDetail.getKeyWord().getAppMarket());

                            ImageLoader.with(TryMarketActivity.this)
                                    .load(taskOngoingData.getTaskInfo().getHeadImgUrl())
                                    .into(mIvHead);
                        } else {
                            keywordMode = false;
                            mBtnOpenMarket.setCurrentText("开始任务");
                            mTvStep3.setText("③任务完成，领取奖励");
                            mBtnUpload.setText("领取奖励");

                            mClKeyword.setVisibility(View.GONE);
                            mClNormal.setVisibility(View.VISIBLE);

                            mTvMarketNameNormal.setText(taskOngoingData.getTaskInfo().getName());
                            ImageLoader.with(TryMarketActivity.this)
                                    .load(taskOngoingData.getTaskInfo().getHeadImgUrl())
                                    .into(mIvHeadNormal);
                        }

                        // A non-empty question list overrides the step-three and button texts set
                        // by either branch above, so this check must run after them.
                        if (taskDetail.getTaskQuestion() != null && taskDetail.getTaskQuestion().size() != 0) {
                            mTvStep3.setText("③试玩答题领奖");
                            mBtnUpload.setText("提交答案");
                        }

                        // The cache directory is set before RichText renders the statement HTML
                        // into the text view.
                        RichText.initCacheDir(TryMarketActivity.this);
                        RichText.from(taskDetail.getTaskStatementInfo()).into(mTvRichText);

                        // The detail is stored before the lists are built, so click handlers that
                        // read taskDetail see the same object the adapters were built from.
                        TryMarketActivity.this.taskDetail = taskDetail;
                        buildTaskViews(taskDetail);

                        // Keeps the loading cover up for one more second after the views are
                        // filled. The null check covers the case where the view field is no longer
                        // set when the delayed run fires.
                        mTvMarketName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingView != null) {
                                    mLoadingView.setVisibility(View.GONE);
                                }

                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure only a toast is shown: the cover stays, taskDetail stays null
                        // and no lists are built.
                        toast(message);
                    }
                });
    }

    /**
     * Splits the detail into four lists and gives each non-empty list a visible RecyclerView and
     * adapter. Form entries of type "img" become screenshot slots and every other type becomes a
     * text field. Questions of type 1 are free text, type 2 are choices, and any other type is
     * dropped.
     */
    private void buildTaskViews(TaskDetailHtml taskDetail) {
        formItems = new ArrayList<>();
        imageItems = new ArrayList<>();
        questionItems = new ArrayList<>();
        choiceItems = new ArrayList<>();

        // 填写表单信息
        for (TaskDetailHtml.TaskFormInfoBean formInfo : taskDetail.getTaskFormInfo()) {
            // equals is called on the value from getType, so every form entry needs a non-null
            // type and, in the else branch, a non-null key.
            if (formInfo.getType().equals("img")) {
                ImageItemHolder imageItem = new ImageItemHolder();
                imageItem.setBean(formInfo);
                imageItems.add(imageItem);
            } else {
                FormItemHolder formItem = new FormItemHolder();
                formItem.setBean(formInfo);
                formItems.add(formItem);

                // A phone field gets a synthetic "code" field added right after it, so the
                // verification box renders below the phone box. submitTaskForm routes the "code"
                // key to setVerifyCode instead of the answer map.
                if (formInfo.getKey().equals("phone")) {
                    TaskDetailHtml.TaskFormInfoBean codeBean = new TaskDetailHtml.TaskFormInfoBean();
                    codeBean.setKey("code");
                    codeBean.setType("text");
                    codeBean.setKeyName("验证码");
                    FormItemHolder codeHolder = new FormItemHolder();
                    codeHolder.setBean(codeBean);
                    formItems.add(codeHolder);
                }
            }
        }

        // 填写题库信息
        for (TaskDetailHtml.QuestionBean questionInfo : taskDetail.getTaskQuestion()) {
            if (questionInfo.getType() == 1) {
                TextQuestionItem questionItem = new TextQuestionItem();
                questionItem.setBean(questionInfo);
                questionItems.add(questionItem);
            } else if (questionInfo.getType() == 2) {
                ChoiceQuestionItem choiceItem = new ChoiceQuestionItem();
                choiceItem.setBean(questionInfo);
                choiceItems.add(choiceItem);
            }
        }

        // 初始化表单信息
        if (formItems.size() != 0) {
            mRvEdit.setVisibility(View.VISIBLE);
            mRvEdit.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter<FormItemHolder, BaseViewHolder> formAdapter
                    = new BaseQuickAdapter<FormItemHolder, BaseViewHolder>(
                    R.layout.item_task_detail_bottom, formItems) {

                @Override
                protected void convert(BaseViewHolder helper, FormItemHolder item) {
                    bindFormItem(helper, item);
                }

                // Shows the get-code link only on the phone row and picks the keyboard by key:
                // digits for "code", phone pad for "phone", plain text otherwise. The bound
                // EditText is stored in the holder, and submitTaskForm and the get-code click read
                // the text through that reference.
                protected void bindFormItem(BaseViewHolder baseViewHolder, FormItemHolder formItem) {
                    baseViewHolder.setText(R.id.tv_task_detail_bottom_name, formItem.getBean().getKeyName());
                    if (formItem.getBean().getKey().equals("phone")) {
                        baseViewHolder.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);
                    }

                    EditText editText = baseViewHolder.getView(R.id.et_task_detail_bottom_name);
                    editText.setHint(getString(R.string.ac_task_detail_edittext_hint, formItem.getBean().getKeyName()));

                    if (formItem.getBean().getKey().equals("code")) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (formItem.getBean().getKey().equals("phone")) {
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    formItem.setEditText(editText);
                }
            };
            // The adapter reports clicks only for child ids registered here. Without this call the
            // get-code listener below would never fire.
            formAdapter.addChildClickViewIds(R.id.tv_task_detail_bottom_getcode);
            mRvEdit.setAdapter(formAdapter);

            formAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                    // The link only shows on the phone row, so the row's own EditText holds the
                    // phone number. An empty or invalid number stops with a toast before any
                    // request is sent.
                    if (view.getId() == R.id.tv_task_detail_bottom_getcode) {
                        FormItemHolder data = (FormItemHolder) baseQuickAdapter.getData().get(i);
                        if (TextUtils.isEmpty(data.getEditText().getText().toString())
                                || !PhoneUtils.isPhoneNumber(data.getEditText().getText().toString())) {
                            toast(getString(R.string.ac_login_phone_toast));
                            return;
                        }

                        showLoading();
                        SmsApi.sendVerifyCode(data.getEditText().getText().toString())
                                .compose(RequestLifecycle.bind(TryMarketActivity.this))
                                .subscribe(new HttpCallback<Integer>() {

                                    @Override
                                    public void onSuccess(Integer data) {
                                        handleSmsResult(data);
                                    }

                                    public void handleSmsResult(Integer data) {
                                        // After a successful send, the tapped text view runs a
                                        // 60-second countdown in gray before the success toast and
                                        // the loading are cleared.
                                        CountDownHelper.start(TryMarketActivity.this, (TextView) view, 60, Color.GRAY);
                                        toast(getString(R.string.ac_login_verifty_code_success));
                                        hideLoading();
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        hideLoading();
                                        toast(message);
                                    }
                                });
                    }
                }
            });
        }

        // 初始化截屏信息
        if (imageItems.size() != 0) {
            mRvUpload.setVisibility(View.VISIBLE);
            mRvUpload.setLayoutManager(new GridLayoutManager(this, 2));
            imageAdapter = new BaseQuickAdapter<ImageItemHolder, BaseViewHolder>(
                    R.layout.rv_task_detail_item_upload, imageItems) {

                @Override
                protected void convert(BaseViewHolder helper, ImageItemHolder item) {
                    bindImageItem(helper, item);
                }

                protected void bindImageItem(BaseViewHolder helper, ImageItemHolder item) {
                    ImageLoader.with(TryMarketActivity.this)
                            .load(item.getBean().getImgUrl())
                            .corner(10)
                            .into(helper.getView(R.id.iv_task_detail_item_upload_img));

                    // An empty upload URL shows the add-picture placeholder and hides the delete
                    // icon. A stored URL shows the uploaded image and shows the delete icon.
                    if (TextUtils.isEmpty(item.getUploadUrl())) {
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload,
                                R.drawable.ic_tianjiatupian);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    } else {
                        ImageLoader.with(TryMarketActivity.this)
                                .load(item.getUploadUrl())
                                .corner(10)
                                .into(helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }

                    helper.setText(R.id.tv_task_detail_item_upload_title, item.getBean().getImgInfo());
                }
            };

            // Three child ids are registered: the sample image, the upload slot and its delete
            // icon. Each maps to a case in the listener below.
            imageAdapter.addChildClickViewIds(
                    R.id.iv_task_detail_item_upload_cover,
                    R.id.iv_task_detail_item_upload_upload,
                    R.id.iv_task_detail_item_upload_upload_delete);
            mRvUpload.setAdapter(imageAdapter);
            imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageItemHolder data = (ImageItemHolder) adapter.getData().get(position);
                    switch (view.getId()) {
                        // Tapping the sample opens PhotoActivity with a one-item list at index 0,
                        // captioned with the slot's image info.
                        case R.id.iv_task_detail_item_upload_cover:
                            ArrayList<PhotoItem> itemList = new ArrayList<PhotoItem>();
                            PhotoItem item = new PhotoItem();
                            item.setImageUrl(data.getBean().getImgUrl());
                            item.setRemark(data.getBean().getImgInfo());
                            itemList.add(item);

                            PhotoActivity.start(TryMarketActivity.this, itemList, 0);
                            break;

                        case R.id.iv_task_detail_item_upload_upload:
                            // The tapped position is saved before the picker opens, because the
                            // upload callback later writes its URL to imageItems at this saved
                            // index.
                            clickedImageIndex = position;
                            showTakePhotoDialog();
                            break;

                        case R.id.iv_task_detail_item_upload_upload_delete:
                            // Clearing the URL returns the slot to its placeholder state after the
                            // rebind. submitTaskForm then refuses to submit until the slot is
                            // filled again.
                            imageItems.get(position).setUploadUrl("");
                            imageAdapter.notifyDataSetChanged();

                            break;
                    }

                }
            });
        }

        // 初始化问答题
        if (questionItems.size() != 0) {
            mRvQuestion.setVisibility(View.VISIBLE);
            mRvQuestion.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter<TextQuestionItem, BaseViewHolder> adapter
                    = new BaseQuickAdapter<TextQuestionItem, BaseViewHolder>(
                    R.layout.item_try_market_question, questionItems) {
                @Override
                protected void convert(BaseViewHolder helper, TextQuestionItem item) {
                    bindQuestionItem(helper, item);
                }

                protected void bindQuestionItem(BaseViewHolder helper, TextQuestionItem item) {
                    questionNumber++;
                    helper.setText(R.id.tv_item_try_market_title, questionNumber + "、" + item.getBean().getQuestion());
                    // The example-image area is made visible only when the question has an example
                    // URL. Tapping its cover opens that image full-screen.
                    if (!TextUtils.isEmpty(item.getBean().getExampleUrl())) {
                        helper.getView(R.id.cl_item_try_market).setVisibility(View.VISIBLE);
                        ImageLoader.with(TryMarketActivity.this)
                                .corner(10)
                                .load(item.getBean().getExampleUrl())
                                .into(helper.getView(R.id.iv_item_try_market));
                    }

                    EditText et = helper.getView(R.id.et_item_try_market_content);
                    item.setEditText(et);
                }
            };

            // The cover id is registered so the example image opens in PhotoActivity with the
            // caption "示例图片".
            adapter.addChildClickViewIds(R.id.iv_item_try_market_cover);
            mRvQuestion.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_item_try_market_cover) {
                        TextQuestionItem data = (TextQuestionItem) adapter.getData().get(position);
                        ArrayList<PhotoItem> itemList = new ArrayList<PhotoItem>();
                        PhotoItem item = new PhotoItem();
                        item.setImageUrl(data.getBean().getExampleUrl());
                        item.setRemark("示例图片");
                        itemList.add(item);

                        PhotoActivity.start(TryMarketActivity.this, itemList, 0);
                    }
                }
            });
        }

        // 初始化选择题
        if (choiceItems.size() != 0) {
            mRvChoice.setVisibility(View.VISIBLE);
            mRvChoice.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter<ChoiceQuestionItem, BaseViewHolder> choiceAdapter
                    = new BaseQuickAdapter<ChoiceQuestionItem, BaseViewHolder>(
                    R.layout.item_try_market_choice, choiceItems) {
                @Override
                protected void convert(BaseViewHolder helper, ChoiceQuestionItem item) {
                    bindChoiceItem(helper, item);
                }

                protected void bindChoiceItem(BaseViewHolder helper, ChoiceQuestionItem item) {
                    questionNumber++;
                    helper.setText(R.id.tv_item_try_market_title, questionNumber + "、" + item.getBean().getQuestion());

                    RadioGroup rg = helper.getView(R.id.rg_item_try_market_group);
                    // One button is added per option, 50 px from the left. The group's listener is
                    // replaced on every pass, and each pass installs the same logic.
                    for (TaskDetailHtml.QuestionBean.OptionsBean option : item.getBean().getOptions()) {
                        RadioButton rb = new RadioButton(TryMarketActivity.this);
                        rb.setPadding(50, 0, 0, 0);
                        rb.setText(option.getOptionLabel() + "、" + option.getOption());
                        rg.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // RadioGroup gives each added child without its own id a generated
                                // one, so the checkedId it reports finds the chosen button here.
                                RadioButton radioButton = group.findViewById(checkedId);
                                // The answer is the option text after the label. "A、Yes" splits to
                                // ["A", "Yes"] and sends "Yes". Only the first "、" splits, so an
                                // option text that itself holds a "、" is kept whole.
                                item.setAnswer(radioButton.getText().toString().split("、", 2)[1]);
                            }
                        });

                    }
                }
            };
            mRvChoice.setAdapter(choiceAdapter);
        }
    }

    /**
     * The dialog is created once and reused. This activity is its listener, and mTvMarketName is
     * the view passed to show.
     */
    private void showTakePhotoDialog() {
        if (mTakePhotoDialog == null) {
            mTakePhotoDialog = new TakePhotoDialog(this);
            mTakePhotoDialog.setListener(this);
        }

        mTakePhotoDialog.show(mTvMarketName);
    }

    /**
     * Created on first use by showTakePhotoDialog.
     */
    private TakePhotoDialog mTakePhotoDialog;
    /**
     * The grid position whose upload slot was tapped last. The upload success callback fills that
     * entry.
     */
    private int clickedImageIndex;

    @Override
    public void onTakePhoto() {
        // Request code 101 is the one onActivityResult handles. The file-provider authority string
        // has to match a provider declared for this app so the camera can write its file.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority("com.shengjue.dqbh.provider")
                .start(101);

    }

    @Override
    public void onGallery() {
        // Also uses request code 101, so album picks go through the same upload path as camera
        // shots.
        EasyPhotos.createAlbum(this, false, EasyPhotosConfig.getImageEngine())
                .start(101);

    }

    /**
     * Every result shows the "上传中" loading first, including results from the settings screens.
     * Only RESULT_OK with code 101 starts an upload, and RESULT_CANCELED hides the loading again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The usage-access and overlay settings screens also return here, and a cancel from them
        // hides the loading shown above.
        showLoading("上传中");
        OssUploader.init(this);
        if (RESULT_OK == resultCode) {
            //返回码Ok
            if (requestCode == 101) {
                //得到返回来的图片数组
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

                // Only the first returned photo is uploaded, using its file path and name. The
                // callback fills the slot at clickedImageIndex.
                Photo photo = resultPhotos.get(0);
                // 上传到阿里云，回调后填充并刷新列表
                OssUploader.upload(photo.path, photo.name, createUploadCallback());
            }

        } else if (resultCode == RESULT_CANCELED) {
            hideLoading();
        }
    }

    /**
     * On success the URL is written to the slot at clickedImageIndex on the UI thread, and the
     * grid is redrawn. On failure only the loading is hidden, and the slot keeps whatever URL it
     * had.
     */
    private UploadCallback createUploadCallback(){
        return new UploadCallback(){
            @Override
            public void onSuccess(String url) {
                // The upload result may arrive off the main thread, and adapter and view changes
                // need the UI thread, hence runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageItems.get(clickedImageIndex).setUploadUrl(url);
                        imageAdapter.notifyDataSetChanged();
                        hideLoading();
                    }
                });


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                hideLoading();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_market;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * One handler serves the close icon, the two main buttons, the submit button and the
     * reward-detail icon, and dispatches by view id.
     */
    @OnClick({R.id.iv_try_market_question, R.id.iv_try_close, R.id.btn_try_market_open_market, R.id.btn_try_market_open_app, R.id.btn_try_market_upload})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_try_close:
                confirmGiveUp();
                break;
            case R.id.btn_try_market_open_market:
                // On API 21 and up, missing usage access sends the user to the usage-access
                // settings and returns. If access cannot be requested, the flow continues without
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessHelper.hasUsageAccess(this)) {
                    if (UsageAccessHelper.canRequestUsageAccess(this)) {
                        Intent usageIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        // 需取查看手机app运行时间的权限
                        ToastUtils.show("需要取的查看手机app运行时间的权限");
                        startActivityForResult(usageIntent, USAGE_ACCESS_REQUEST_CODE);
                        return;
                    }
                }


                // The market flow needs overlay permission on API 23 and up. Without it the user
                // is sent to the overlay settings for this package and the click ends there.
                if (keywordMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            Toast.makeText(this, "需要取得权限以使用悬浮窗", Toast.LENGTH_SHORT).show();
                            startActivityForResult(i, OVERLAY_REQUEST_CODE);
                            return;
                        }
                    }

                    // If the market app is installed, the keyword is copied to the clipboard, the
                    // rank overlay is shown and the market is launched. Otherwise the install
                    // dialog offers to download it.
                    if (AppInstallHelper.isInstalled(taskDetail.getKeyWord().getAppPackage())) {
                        ClipboardHelper.copy(taskDetail.getKeyWord().getKeyWord());
                        showFloatWindow();
                        openApp(taskDetail.getKeyWord().getAppPackage());
                    } else {
                        showInstallDialog();
                    }

                } else {

                    // In the normal flow, the value from getAppName is passed as the identifier to
                    // isInstalled. A missing app is downloaded from getPkgUrl, and an installed
                    // one only gets a toast.
                    if (!AppInstallHelper.isInstalled(taskOngoingData.getTaskInfo().getAppName())) {
                        // 先下载安装
                        downloadApk(taskOngoingData.getTaskInfo().getPkgUrl());
                    } else {
                        // 这里可能还没开始 提示右边
                        toast("请打开应用试玩");
                    }
                }
                break;
            case R.id.btn_try_market_open_app:
                // 关闭悬浮窗
                if (windowManager != null && floatView != null) {
                    windowManager.removeView(floatView);
                    floatView = null;
                }

                // openApp checks installation and usage access again, registers the start on the
                // server, then binds monitoring and launches.
                openApp(taskOngoingData.getTaskInfo().getAppName());
                break;
            case R.id.btn_try_market_upload:
                submitTask();
                break;
            case R.id.iv_try_market_question:
                // The list comes from the task info passed in at launch, not from the fetched
                // detail.
                showMoneyDetailDialog(taskOngoingData.getTaskInfo().getSubTaskInfoAppVoList());
                break;
        }
    }

    /**
     * Shows each sub-task's date, amount as "+amount元" and status name in a dialog list. The close
     * image is the only control that dismisses it in code.
     */
    private void showMoneyDetailDialog(ArrayList<TaskData.subTaskInfoAppVoList> data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_money_detail, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_dialog_money);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<TaskData.subTaskInfoAppVoList, BaseViewHolder> adapter = new
                BaseQuickAdapter<TaskData.subTaskInfoAppVoList, BaseViewHolder>(R.layout.rv_item_money_detail,
                data) {
                    @Override
                    protected void convert(BaseViewHolder helper, TaskData.subTaskInfoAppVoList item) {
                        bindMoneyItem(helper, item);
                    }

                    protected void bindMoneyItem(BaseViewHolder helper,
                            final TaskData.subTaskInfoAppVoList item) {
                        helper.setText(R.id.tv_item_money_detail_date, item.getTaskDate());
                        helper.setText(R.id.tv_item_money_detail_amount, "+" + item.getCommision() + "元");
                        helper.setText(R.id.tv_item_money_detail_status, item.getStatusName());
                    }
                };

        recyclerView.setAdapter(adapter);

        ImageView btnClose = view.findViewById(R.id.btn_dialog_money_detail_ok);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Both windowManager and floatView are set by showFloatWindow. A non-null floatView means the
     * overlay is currently attached.
     */
    private WindowManager windowManager;
    private View floatView;
    // 构建悬浮窗
    private void showFloatWindow() {
        if (floatView != null) {
            return;
        }

        // The overlay layout is inflated from the application context and attached through the
        // application's WindowManager.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        floatView = inflater.inflate(R.layout.layout_window, null);
        ImageView imageView = floatView.findViewById(R.id.iv_window);
        TextView textView = floatView.findViewById(R.id.tv_window);

        ImageLoader.with(this)
                .load(taskOngoingData.getTaskInfo().getHeadImgUrl())
                .into(imageView);
        textView.setText("排名" + taskDetail.getKeyWord().getRanking());

        // 获取WindowManager
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // This params object is kept in a field because DragTouchListener changes its x and y and
        // passes the same object back to updateViewLayout.
        floatLayoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type for API 26 and up. Older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            floatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            floatLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        floatLayoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath, so the user can still
        // type the copied keyword into the market.
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatLayoutParams.gravity = Gravity.LEFT;
        floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        windowManager.addView(floatView, floatLayoutParams);
        floatView.setOnTouchListener(new DragTouchListener());
    }

    // 绑定服务 定时回调
    private ServiceConnection appServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            appService = ((MyAppService.LocalBinder) service).getService();
            appService.setListener(progressListener);

            appService.startMonitoring(taskOngoingData.getTaskInfo().getAppName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            appService = null;
        }
    };
    /**
     * Both codes are passed to startActivityForResult. onActivityResult does not branch on either;
     * it treats any non-OK result as a cancel.
     */
    private static final int USAGE_ACCESS_REQUEST_CODE = 1232;
    private static final int OVERLAY_REQUEST_CODE = 1234;

    /**
     * Each tick from the service overwrites appUsedSeconds with the total seconds reported, so the
     * latest tick is the value submitTask checks.
     */
    MyAppService.TickListener progressListener = new MyAppService.TickListener() {

        @Override
        public void onTick(int spendTime) {
            Log.e("=======", spendTime + "");
            appUsedSeconds = spendTime;
        }
    };
    /**
     * Zero until the first tick, so a submit before monitoring starts is always rejected as too
     * short.
     */
    private int appUsedSeconds;


    /**
     * Confirming copies the keyword and shows the overlay first, then downloads the market app
     * from the keyword's URL through downloadApk, which also registers the task start.
     */
    private void showInstallDialog() {
        new MessageDialog.Builder(this)
                .setMessage("检测到您没有安装" + taskDetail.getKeyWord().getAppMarket() + "，是否下载安装")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        ClipboardHelper.copy(taskDetail.getKeyWord().getKeyWord());
                        showFloatWindow();
                        downloadApk(taskDetail.getKeyWord().getUrl());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Exclusive tasks just close, with no server call. Other tasks ask first, then stop any
     * running download and cancel on the server.
     */
    private void confirmGiveUp() {
        if (fromExclusive) {
            finish();
        } else {
            new MessageDialog.Builder(this)
                    .setMessage("确认放弃任务")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // 取消下载
                            DownloadHelper.cancelDownload();

                            // 取消任务
                            cancelTask();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    /**
     * Cancels this order by order id and task id. On success it ends monitoring through the
     * broadcast, tells listeners the task list changed, and closes. On failure it only shows a
     * toast and stays open.
     */
    private void cancelTask() {
        CancelTaskParams cancelParams = new CancelTaskParams();
        cancelParams.setId(taskOngoingData.getId());
        cancelParams.setTaskId(taskOngoingData.getTaskInfo().getId());

        TaskApi.cancelTask(cancelParams)
                .compose(RequestLifecycle.bind(TryMarketActivity.this))
                .subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        handleCancel(data);
                    }

                    public void handleCancel(Integer data) {
                        sendEndBroadcast();
                        EventBus.getDefault().post(new TaskChangedEvent());
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    // 使用XXPermissions申请权限
    private void downloadApk(final String url) {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(
                new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            TaskApi.startTask(taskOngoingData.getId())
                                    .compose(RequestLifecycle.bind(TryMarketActivity.this))
                                    .subscribe(new HttpCallback<Integer>() {
                                        @Override
                                        public void onSuccess(Integer data) {
                                            handleResult(data);
                                        }

                                        public void handleResult(Integer data) {
                                            downloadMarketApp(url);
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            toast(message);
                                        }
                                    });

                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(TryMarketActivity.this);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Drives the progress button from download events. When the download finishes, the button text
     * is restored for the current mode, monitoring is bound, and the installer is opened with the
     * downloaded file.
     */
    private void downloadMarketApp(String url) {
        DownloadListener downloadListener = new DownloadListener(url) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {
                // State 1 switches the button to progress display. A fraction of 0.42 becomes 42 +
                // 0.5 = 42.5 passed as the progress.
                mBtnOpenMarket.setState(1);
                mBtnOpenMarket.setProgressText("下载中", progress.fraction * 100 + 0.5f);
            }

            @Override
            public void onError(Progress progress) {

            }

            @Override
            public void onFinish(File file, Progress progress) {
                mBtnOpenMarket.setState(0);
                if (keywordMode) {
                    mBtnOpenMarket.setCurrentText("打开应用市场");
                } else {
                    mBtnOpenMarket.setCurrentText("开始任务");
                }
                // Monitoring is bound before the installer opens, so the usage clock is already
                // attached when the user starts the installed app.
                bindAppService(taskOngoingData.getTaskInfo());
                AppInstallHelper.installApk(TryMarketActivity.this, file.getAbsoluteFile().toString());
            }

            @Override
            public void onRemove(Progress progress) {

            }
        };
        DownloadHelper.download(url, downloadListener);

    }

    /**
     * Launches the target after three gates in order: installed, usage access granted or not
     * requestable, and the server accepting the start. An exception from binding or launching
     * shows "请重新打开任务".
     */
    private void openApp(String appName) {
        if (!AppInstallHelper.isInstalled(appName)) {
            toast("未检测到安装，请确认安装后再次尝试");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessHelper.hasUsageAccess(this)) {
            if (UsageAccessHelper.canRequestUsageAccess(this)) {
                Intent usageIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // 需取查看手机app运行时间的权限
                ToastUtils.show("需要取的查看手机app运行时间的权限");
                startActivityForResult(usageIntent, USAGE_ACCESS_REQUEST_CODE);
                return;
            }
        }


        TaskApi.startTask(taskOngoingData.getId())
                .compose(RequestLifecycle.bind(TryMarketActivity.this))
                .subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        handleOpen(data);
                    }

                    public void handleOpen(Integer data) {
                        try {
                            bindAppService(taskOngoingData.getTaskInfo());
                            AppInstallHelper.launchApp(appName);
                        } catch (Exception e) {
                            toast("请重新打开任务");
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }


    // 绑定服务
    private void bindAppService(TaskData taskInfo) {
        Intent appServiceIntent = new Intent(this, MyAppService.class);
        appServiceIntent.putExtra("app_package_name", taskInfo.getAppName());
        this.bindService(appServiceIntent,
                appServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Checks install and play time first, then either submits the form directly or sends the
     * question answers first and submits the form after they are accepted. Each failed check hides
     * the loading and stops.
     */
    private void submitTask() {
        if (!AppInstallHelper.isInstalled(taskOngoingData.getTaskInfo().getAppName())) {
            toast("未检测到安装，请确认安装后再次尝试");
            return;
        }

        // The required time is duration in minutes times 60. For example, a 2-minute task needs
        // 120 seconds, and 100 seconds used leaves 20.
        if (appUsedSeconds < taskDetail.getDuration() * 60) {
            // 剩余试玩秒数按档位提示
            int leftSeconds = taskDetail.getDuration() * 60 - appUsedSeconds;
            int remain;

            // The toast rounds the remaining time up to a bracket. For example, 20 seconds left
            // shows 30, 45 shows 60, 90 shows 120, and 300 shows the whole duration in seconds.
            // Exactly 30, 60 or 120 falls to the else branch and shows that number.
            if(leftSeconds<30){
                remain = 30;
            }else if(leftSeconds>30 && leftSeconds < 60){
                remain =  60;
            }else if(leftSeconds>60 && leftSeconds<120){
                remain = 120;
            } else if(leftSeconds>120 ){
                remain = taskDetail.getDuration() * 60;
            }else {
                remain = leftSeconds;
            }
            toast("还需试玩" + remain + "秒才能领取奖励");
            return;
        }

        showLoading();


        // With no questions of either type, the answer round trip is skipped and the form goes
        // straight to submitTaskForm.
        if (questionItems!=null && questionItems.size() == 0 && choiceItems.size() == 0) {
            submitTaskForm();
        } else {
            TaskQuestionParams questionParams = new TaskQuestionParams();
            questionParams.setId(taskOngoingData.getId());
            questionParams.setTaskId(taskOngoingData.getTaskInfo().getId());
            if (questionItems.size() != 0 || choiceItems.size() != 0) {
                ArrayList<TaskQuestionParams.QuestionParamListBean> questionParamList
                        = new ArrayList<TaskQuestionParams.QuestionParamListBean>();

                for (TextQuestionItem questionItem : questionItems) {
                    // Every free-text answer must be non-empty. The first empty one stops the
                    // submit with a toast.
                    if (TextUtils.isEmpty(questionItem.getEditText().getText().toString())) {
                        toast("请输入正确答案");
                        this.hideLoading();
                        return;
                    }

                    TaskQuestionParams.QuestionParamListBean questionParam
                            = new TaskQuestionParams.QuestionParamListBean();
                    questionParam.setQuestionId(questionItem.getBean().getId());
                    questionParam.setQuestion(questionItem.getBean().getQuestion());
                    questionParam.setAnswer(questionItem.getEditText().getText().toString());

                    questionParamList.add(questionParam);
                }

                // A choice item's answer is set only by the radio listener, so an untouched
                // question stops the submit here.
                for (ChoiceQuestionItem choiceItem : choiceItems) {
                    if (TextUtils.isEmpty(choiceItem.getAnswer())) {
                        toast("请选择正确答案");
                        this.hideLoading();
                        return;
                    }

                    TaskQuestionParams.QuestionParamListBean questionParam
                            = new TaskQuestionParams.QuestionParamListBean();
                    questionParam.setQuestionId(choiceItem.getBean().getId());
                    questionParam.setQuestion(choiceItem.getBean().getQuestion());
                    questionParam.setAnswer(choiceItem.getAnswer());

                    questionParamList.add(questionParam);

                }
                // 选择题答案取选项内容
                questionParams.setQuestionParamList(questionParamList);
            }

            // The form is submitted only after the answers are accepted. A failure leaves the form
            // unsent and shows the server message.
            TaskApi.submitQuestion(questionParams)
                    .compose(RequestLifecycle.bind(TryMarketActivity.this))
                    .subscribe(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            handleSubmit(data);
                        }

                        public void handleSubmit(String data) {
                            hideLoading();
                            submitTaskForm();


                        }

                        @Override
                        public void onFail(String message) {
                            hideLoading();
                            toast(message);
                        }
                    });
        }


    }

    // 提交表单
    private void submitTaskForm() {
        SubmitTaskParams taskParams = new SubmitTaskParams();
        taskParams.setTaskOrderId(taskOngoingData.getId());
        taskParams.setTaskId(taskOngoingData.getTaskInfo().getId());

        for (FormItemHolder formItem : formItems) {
            // An empty field stops the submit and names the field in the toast.
            if (TextUtils.isEmpty(formItem.getEditText().getText().toString())) {
                toast("请输入" + formItem.getBean().getKeyName());
                this.hideLoading();
                return;
            }

            // The verification code goes in its own parameter, and continue keeps it out of the
            // JSON content.
            if (formItem.getBean().getKey().equals("code")) {
                taskParams.setVerifyCode(formItem.getEditText().getText().toString());
                continue;
            }

            // The phone number must pass PhoneUtils. It is sent both as its own parameter and as a
            // JSON entry.
            if (formItem.getBean().getKey().equals("phone")) {
                // 判断号码是否是正确的
                if (TextUtils.isEmpty(formItem.getEditText().getText().toString())
                        || !PhoneUtils.isPhoneNumber(formItem.getEditText().getText().toString())) {
                    toast(getString(R.string.ac_login_phone_toast));
                    this.hideLoading();
                    return;
                }

                taskParams.setPhone(formItem.getEditText().getText().toString());
            }

            answerMap.put(formItem.getBean().getKey(), formItem.getEditText().getText().toString());
        }

        // Every slot must hold an uploaded URL before any of them are added, so a half-filled grid
        // adds nothing to the map.
        if (imageItems.size() != 0) {
            for (ImageItemHolder imageItem : imageItems) {
                if (TextUtils.isEmpty(imageItem.getUploadUrl())) {
                    toast("请上传完整截图");
                    this.hideLoading();
                    return;
                }
            }

            for (ImageItemHolder imageItem : imageItems) {
                answerMap.put(imageItem.getBean().getKey(), imageItem.getUploadUrl());
            }
        }

        taskParams.setContent(new JSONObject(answerMap).toString());

        // On success, monitoring ends, listeners are told the task changed, and a non-empty server
        // text is shown in a dialog before closing. An empty text closes at once.
        TaskApi.submitTask(taskParams)
                .compose(RequestLifecycle.bind(TryMarketActivity.this))
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleSubmit(data);
                    }

                    public void handleSubmit(String data) {
                        sendEndBroadcast();
                        EventBus.getDefault().post(new TaskChangedEvent());
                        hideLoading();
                        if (!TextUtils.isEmpty(data)) {
                            showFinishDialog(data);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        // Exact text match on the server message: only this reply leads to the
                        // completed dialog, and any other failure just shows a toast.
                        if ("该任务已完成过，无法重复提交".equals(message)) {
                            showCompletedDialog(message);
                        } else {
                            toast(message);
                        }

                    }
                });

    }

    /**
     * Auto-dismiss is off and there is no cancel button, so confirm is the only exit. It runs the
     * same end steps as a successful submit.
     */
    private void showCompletedDialog(String data) {
        new MessageDialog.Builder(this)
                .setMessage(data)
                .setConfirm("确定")
                .setAutoDismiss(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        sendEndBroadcast();
                        EventBus.getDefault().post(new TaskChangedEvent());
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     * The end broadcast and change event were already sent before this dialog opens, so confirm
     * only closes the screen.
     */
    private void showFinishDialog(String data) {
        new MessageDialog.Builder(this)
                .setMessage(data)
                .setConfirm("确定")
                .setAutoDismiss(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     * The action matches the filter registered in initView. EndBindReceiver then unbinds the
     * monitoring service.
     */
    private void sendEndBroadcast() {
        Intent endIntent = new Intent();
        endIntent.setAction("com.shengjue.TryMarketActivity.EndReceiver");
        sendBroadcast(endIntent);
    }

    /**
     * Releases what the screen set up: the end receiver, the RichText state, an overlay still
     * attached, and a service still bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(endReceiver);
        RichText.clear(this);
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
        }

        if (appService != null) {

            if (appServiceConnection != null) {
                unbindService(appServiceConnection);
            }

            appService = null;
        }
    }

    /**
     * Back never closes a timed task directly. It goes through the same give-up confirmation as
     * the close icon.
     */
    @Override
    public void onBackPressed() {
        confirmGiveUp(); // 返回时确认放弃任务
    }

    /**
     * The title bar's left button leads to the same give-up path as Back.
     */
    @Override
    public void onLeftClick(View v) {
        confirmGiveUp();
    }

    /**
     * Shared by showFloatWindow and DragTouchListener. It is null until the overlay is first
     * built.
     */
    private WindowManager.LayoutParams floatLayoutParams;

    // 拖动悬浮窗
    class DragTouchListener implements View.OnTouchListener {
        private int lastRawX;
        private int lastRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    int newRawX = (int) event.getRawX();
                    int newRawY = (int) event.getRawY();
                    int dx = newRawX - lastRawX;
                    int dy = newRawY - lastRawY;

                    lastRawX = newRawX;
                    lastRawY = newRawY;
                    floatLayoutParams.x = floatLayoutParams.x + dx;
                    floatLayoutParams.y = floatLayoutParams.y + dy;

                    windowManager.updateViewLayout(floatView, floatLayoutParams);
                    break;
            }
            return false;
        }
    }

}
