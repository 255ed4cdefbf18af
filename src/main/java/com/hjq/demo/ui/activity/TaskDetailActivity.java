/*
 * Shows one accepted task and lets the user either submit it or give it up. initData reads the
 * task from the intent, fills the header and starts a countdown that cancels the task when it
 * ends. It then requests the detail, whose response renders the statement, builds the step gallery
 * and builds a form from the server's field list. Image fields go through TakePhotoDialog, then
 * EasyPhotos, then onActivityResult, then OssUploader, and the returned URL is stored in the slot
 * chosen by uploadPosition. submitTask validates the inputs and posts them as JSON in formValues.
 * The exit menu leads to the reason dialog, which sets selectedReasonIndex and needsReasonText for
 * cancelTask.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.BitmapSaver;
import com.hjq.demo.helper.CountDownHelper;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.api.SmsApi;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.CategoryData;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.other.PhotoItem;
import com.hjq.demo.other.event.CancelTaskEvent;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.other.event.TaskOfflineEvent;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.other.oss.UploadCallback;
import com.hjq.demo.other.EasyPhotosConfig;
import com.hjq.demo.ui.dialog.SavePhotoDialog;
import com.hjq.demo.ui.dialog.TakePhotoDialog;
import com.hjq.dialog.MenuDialog;
import com.hjq.dialog.MessageDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements TakePhotoListener so that the shared TakePhotoDialog reports the camera or album
 * choice back through onTakePhoto and onGallery.
 */
public final class TaskDetailActivity extends MyActivity implements TakePhotoDialog.TakePhotoListener {

    /**
     * Intent extra keys. EXTRA_TASK_DATA carries the Serializable TaskOngoingData read in
     * initData. EXTRA_IS_CANCEL is read only when the exit menu's back item is chosen.
     * EXTRA_IS_FROM_EXCLUSIVE hides the countdown and the abandon option.
     */
    private static final String EXTRA_TASK_DATA = "task_data";
    private static final String EXTRA_IS_CANCEL = "isCancel";
    private static final String EXTRA_IS_FROM_EXCLUSIVE = "isFromExclusive";

    public static final int REQUEST_CODE = 1;

    /**
     * Neither boolean extra is set here, so getBooleanExtra returns the default false for isCancel
     * and isFromExclusive.
     */
    public static void start(Context context, TaskOngoingData taskOngoingData) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_TASK_DATA, taskOngoingData);
        context.startActivity(intent);
    }

    /**
     * With isCancel true, choosing back in the exit menu posts a CancelTaskEvent before the screen
     * finishes.
     */
    public static void start(Context context, TaskOngoingData taskOngoingData, boolean isCancel) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_TASK_DATA, taskOngoingData);
        intent.putExtra(EXTRA_IS_CANCEL, isCancel);
        context.startActivity(intent);
    }

    /**
     * Launches for a result with request code 0. With isFromExclusive true, the countdown is
     * hidden and the task cannot be abandoned from this screen.
     */
    public static void startForResult(Activity activity, TaskOngoingData taskOngoingData, boolean isFromExclusive) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra(EXTRA_TASK_DATA, taskOngoingData);
        intent.putExtra(EXTRA_IS_FROM_EXCLUSIVE, isFromExclusive);
        activity.startActivityForResult(intent, 0);
    }

    @BindView(R.id.tv_task_detail_head_name)
    TextView mTvName;
    @BindView(R.id.iv_task_detail_head)
    ImageView mIvHead;
    @BindView(R.id.tv_task_detail_head_commision)
    TextView mTvCommision;
    @BindView(R.id.tv_task_detail_head_passrate)
    TextView mTvPassRate;
    /**
     * Runs for the task's duration unless the screen was opened from the exclusive list. Reaching
     * zero calls cancelTask without a reason.
     */
    @BindView(R.id.tv_task_detail_head_countdown)
    CountdownView mTvCountDown;
    @BindView(R.id.tv_task_detail_head_countdown_title)
    TextView mTvCountDownTitle;
    @BindView(R.id.tv_task_detail_html)
    TextView mTvHtml;
    @BindView(R.id.tv_task_detail_income_time)
    TextView mTvIncomeTime;
    @BindView(R.id.rv_task_detail_edit)
    RecyclerView mRvEdit;
    @BindView(R.id.rv_task_detail_upload)
    RecyclerView mRvUpload;
    @BindView(R.id.group_task_detail_bottom_image_upload)
    Group mGroupImageUpload;
    @BindView(R.id.ll_task_detail_gallery_title)
    LinearLayout mLlGalleryTitle;
    @BindView(R.id.tv_task_detail_gallery_title)
    TextView mTvGalleryTitle;
    @BindView(R.id.rv_task_detail_gallery)
    RecyclerView mRvGallery;
    @BindView(R.id.btn_task_detail_start)
    Button mBtnStart;
    @BindView(R.id.btn_task_detail_commit)
    Button mBtnCommit;
    /**
     * Full-screen cover that stays visible until one second after the detail response has been
     * rendered.
     */
    @BindView(R.id.ll_task_detail_cover)
    LinearLayout mLoadingView;

    /**
     * Created on the first upload tap in showTakePhotoDialog and reused after that.
     */
    private TakePhotoDialog takePhotoDialog;
    /**
     * Read once in initData. Every request here takes its order id from getId() and its task id
     * from getTaskInfo().getId().
     */
    private TaskOngoingData taskData;
    private BaseQuickAdapter<PhotoItem, BaseViewHolder> galleryAdapter;
    /**
     * Exists only when the form has at least one "img" field. The upload callback refreshes it
     * after storing a URL.
     */
    private BaseQuickAdapter<ImageItem, BaseViewHolder> uploadAdapter;
    /**
     * Both lists are built by initForm from the detail response. inputItems stays null until that
     * response succeeds, which is what submitTask checks.
     */
    private ArrayList<InputItem> inputItems;
    private ArrayList<ImageItem> imageItems;
    /**
     * Form key to submitted value. initForm seeds each server field with "", and submitTask
     * overwrites the entries and sends the map as JSON. The synthetic "code" key is never put
     * here.
     */
    private HashMap<String, String> formValues = new HashMap<>();
    /**
     * Set when the external start or commit link is opened. OnClick uses them to gate the submit
     * button.
     */
    private boolean isStarted;
    private boolean isCommitted;
    /**
     * Filled by the category request in initData. It stays empty if that request fails or hasn't
     * returned yet, and the reason dialog then has no radio buttons.
     */
    private ArrayList<CategoryData.categroyBean> cancelReasons = new ArrayList<>();
    private boolean isFromExclusive;
    /**
     * The last radio button added, which belongs to cancelReasons index 0. Selecting it shows the
     * free-text field.
     */
    private RadioButton otherReasonButton;
    /**
     * When true, the confirm button needs non-empty free text. Only the "other" button
     * (otherReasonButton) sets it true.
     */
    private boolean needsReasonText = true;
    /**
     * Child index of the checked radio button. Buttons are added in reverse list order, so
     * cancelTask converts this back to a list index.
     */
    private int selectedReasonIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Prepares RichText's cache before the statement HTML is rendered. onDestroy clears
        // RichText for this activity.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initData() {

        // The loading indicator appears before anything else so it covers both requests started
        // below.
        showLoading();
        taskData = (TaskOngoingData) getIntent().getSerializableExtra(EXTRA_TASK_DATA);
        if (taskData == null) return;
        mTvName.setText(taskData.getTaskName());
        ImageLoader.with(this).load(taskData.getTaskInfo().getHeadImgUrl()).into(mIvHead);
        mTvCommision.setText(String.valueOf(taskData.getTaskInfo().getCommision()));
        mTvPassRate.setText(String.valueOf(taskData.getTaskInfo().getPassRate()));
        // Exclusive tasks skip the countdown entirely, so they never expire here.
        isFromExclusive = getIntent().getBooleanExtra(EXTRA_IS_FROM_EXCLUSIVE, false);
        if (isFromExclusive) {
            mTvCountDown.setVisibility(View.GONE);
            mTvCountDownTitle.setVisibility(View.GONE);
        } else {
            // Duration is treated as seconds and converted to milliseconds. For example, 1800
            // becomes 1,800,000 ms, a 30-minute countdown.
            mTvCountDown.start(taskData.getDuration() * 1000);
            mTvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // Expiry gives up the task without a reason code or text, and the screen
                    // closes once the server confirms.
                    cancelTask(false, null);
                }
            });
        }

        // The start and commit buttons appear only when their URLs exist. OnClick applies the same
        // URL checks to decide whether submitting is allowed.
        if (!TextUtils.isEmpty(taskData.getTaskInfo().getExternalLinkUrl())) {
            mBtnStart.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(taskData.getTaskInfo().getExternalCommitUrl())) {
            mBtnCommit.setVisibility(View.VISIBLE);
        }

        mTvIncomeTime.setText(getString(R.string.ac_task_detail_income_time, taskData.getTaskInfo().getIncomeTimeStr()));

        // Loads the statement, steps and form for this task and order. The result drives
        // everything below the header.
        TaskApi.getTaskDetail(taskData.getTaskInfo().getId(), taskData.getId())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<TaskDetailHtml>() {

                    @Override
                    public void onSuccess(TaskDetailHtml result) {
                        // Renders the statement HTML into mTvHtml. Long-pressing one of its images
                        // passes the full image list and the pressed index to saveImage. Returning
                        // true marks the long-click as handled.
                        RichText.from(result.getTaskStatementInfo()).imageLongClick(new OnImageLongClickListener() {
                            @Override
                            public boolean imageLongClicked(List<String> list, int i) {
                                saveImage(list, i);
                                return true;
                            }
                        }).into(mTvHtml);
                        // The gallery and the form are built only here, so both stay empty if this
                        // request fails.
                        initGallery(result.getTaskSteps());
                        initForm(result.getTaskFormInfo());
                        hideLoading();

                        // The cover is hidden one second after hideLoading. The null check guards
                        // the bound field when the runnable fires.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingView != null)
                                    mLoadingView.setVisibility(View.GONE);
                            }
                        }, 1000);

                    }

                    @Override
                    public void onFail(String error) {
                        // After a failure inputItems remains null, so the submit button silently
                        // does nothing.
                        hideLoading();
                        toast(error);
                    }
                });

        // 获取取消任务原因
        ApiClient.getCategory("CANCEL_REASON")
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<CategoryData>() {
                    @Override
                    public void onSuccess(CategoryData result) {
                        // Appended rather than replaced. The reason dialog reads this list each
                        // time it opens.
                        cancelReasons.addAll(result.getCANCEL_REASON());
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });

    }

    /**
     * Offers to save a statement image. Saving asks for write-storage permission, then Glide loads
     * imagePaths[position] as a Bitmap and BitmapSaver writes it as JPEG. Cancelling the dialog
     * does nothing.
     */
    private void saveImage(List<String> imagePaths, int position) {

        SavePhotoDialog dialog = new SavePhotoDialog(TaskDetailActivity.this);
        dialog.setListener(new SavePhotoDialog.SavePhotoListener() {
            @Override
            public void onSave() {

                XXPermissions.with(TaskDetailActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {

                                // Only proceeds when every requested permission was granted. Here
                                // that is the single storage permission.
                                if (isAll) {
                                    Glide.with(TaskDetailActivity.this)
                                            .asBitmap()
                                            .load(imagePaths.get(position))
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    BitmapSaver.save(TaskDetailActivity.this, resource, Bitmap.CompressFormat.JPEG);
                                                }
                                            });
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // quick means the permission was permanently refused, so the user
                                // is sent to the app's permission settings instead of only seeing
                                // a toast.
                                if (quick) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                    XXPermissions.gotoPermissionSettings(TaskDetailActivity.this);
                                } else {
                                    toast("获取权限失败");

                                }
                            }
                        });

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(mTvName);

    }

    /**
     * Hides the gallery title and list for a null or empty step list. Otherwise it shows a
     * horizontal strip whose title includes the step count.
     */
    private void initGallery(ArrayList<PhotoItem> photos) {

        if (photos == null || photos.size() == 0) {
            mLlGalleryTitle.setVisibility(View.GONE);
            mRvGallery.setVisibility(View.GONE);
        } else {
            mTvGalleryTitle.setText(getString(R.string.ac_task_detail_gallery_title, photos.size()));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvGallery.setLayoutManager(layoutManager);
            galleryAdapter = new BaseQuickAdapter<PhotoItem, BaseViewHolder>(R.layout.rv_task_detail_item_gallery, photos) {

                @Override
                protected void convert(BaseViewHolder helper, PhotoItem item) {
                    ImageLoader.with(TaskDetailActivity.this)
                            .load(item.getImageUrl())
                            .corner(10)
                            .into(helper.getView(R.id.iv_task_detail_item_gallery_img));

                    // Labels are 1-based, so the first step shows "1" even though its adapter
                    // position is 0.
                    helper.setText(R.id.tv_task_detail_item_gallery_cover, String.valueOf(helper.getAdapterPosition() + 1));
                }
            };
            mRvGallery.setAdapter(galleryAdapter);

            galleryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the viewer on the full step list at the tapped position, so the user
                    // can swipe through the other steps.
                    PhotoActivity.start(TaskDetailActivity.this, photos, position);
                }
            });
        }
    }

    /**
     * Splits the server fields into image slots and text inputs. A "phone" field gets an extra
     * "code" input right after it. For example, fields [name, phone, shot(img)] give inputItems
     * [name, phone, code], imageItems [shot] and formValues {name:"", phone:"", shot:""}.
     */
    private void initForm(List<TaskDetailHtml.TaskFormInfoBean> list) {
        inputItems = new ArrayList<>();
        imageItems = new ArrayList<>();

        for (TaskDetailHtml.TaskFormInfoBean bean : list) {

            // Any type other than "img" is treated as a text input.
            if (bean.getType().equals("img")) {// 图片资料

                ImageItem imageItem = new ImageItem();
                imageItem.setBean(bean);
                imageItems.add(imageItem);
            } else {// 文本编辑

                InputItem inputItem = new InputItem();
                inputItem.setBean(bean);
                inputItems.add(inputItem);

                // 增加验证码输入框
                if (bean.getKey().equals("phone")) {
                    // The synthetic code bean is not part of the server list, so its key never
                    // reaches formValues. submitTask sends its text as the verify code instead.
                    TaskDetailHtml.TaskFormInfoBean codeBean = new TaskDetailHtml.TaskFormInfoBean();
                    codeBean.setKey("code");
                    codeBean.setType("text");
                    codeBean.setKeyName("验证码");

                    InputItem codeItem = new InputItem();
                    codeItem.setBean(codeBean);
                    inputItems.add(codeItem);
                }
            }

            // Runs for image and text fields alike, so every server key appears in the JSON even
            // before it has a value.
            formValues.put(bean.getKey(), "");// 初始化提交结果格式
        }

        // 封装编辑资料
        if (inputItems.size() != 0) {
            // The text-input list is configured only when there is at least one non-image field.
            mRvEdit.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter<InputItem, BaseViewHolder> inputAdapter = new BaseQuickAdapter<InputItem, BaseViewHolder>(R.layout.item_task_detail_bottom, inputItems) {

                @Override
                protected void convert(BaseViewHolder helper, InputItem item) {

                    helper.setText(R.id.tv_task_detail_bottom_name, item.getBean().getKeyName());

                    if (item.getBean().getKey().equals("phone")) {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);
                    }

                    EditText input = helper.getView(R.id.et_task_detail_bottom_name);
                    input.setHint(getString(R.string.ac_task_detail_edittext_hint, item.getBean().getKeyName()));

                    // Code fields get a numeric keyboard and phone fields get the phone keypad.
                    // Everything else is plain text.
                    if (item.getBean().getKey().equals("code")) {
                        input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (item.getBean().getKey().equals("phone")) {
                        input.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else {
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    item.setInput(input);
                }
            };
            // Registering the child id is what routes taps on the get-code button to the
            // child-click listener below.
            inputAdapter.addChildClickViewIds(R.id.tv_task_detail_bottom_getcode);
            mRvEdit.setAdapter(inputAdapter);
            inputAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    if (view.getId() == R.id.tv_task_detail_bottom_getcode) {
                        // The item at the tapped position is the phone row, since only that row
                        // shows the get-code button.
                        InputItem item = (InputItem) adapter.getData().get(position);
                        // A code is requested only for a non-empty number that passes
                        // PhoneUtils.isPhoneNumber.
                        if (TextUtils.isEmpty(item.getInput().getText().toString()) || !PhoneUtils.isPhoneNumber(item.getInput().getText().toString())) {
                            toast(getString(R.string.ac_login_phone_toast));
                        } else {
                            showLoading();
                            SmsApi.sendVerifyCode(item.getInput().getText().toString())
                                    .compose(RequestLifecycle.bind(TaskDetailActivity.this))
                                    .subscribe(new HttpCallback<Integer>() {

                                        @Override
                                        public void onSuccess(Integer result) {
                                            // After the code is sent, the tapped TextView runs a
                                            // 60-second countdown in gray, which CountDownHelper
                                            // drives.
                                            CountDownHelper.start(TaskDetailActivity.this, ((TextView) view), 60L, Color.GRAY);
                                            toast(getString(R.string.ac_login_verifty_code_success));
                                            hideLoading();
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            hideLoading();
                                            toast(error);
                                        }
                                    });
                        }
                    }
                }
            });
        }

        // 封装上传图片
        if (imageItems.size() != 0) {
            // The upload section is revealed only when image fields exist, and it lays them out in
            // a two-column grid.
            mGroupImageUpload.setVisibility(View.VISIBLE);
            mRvUpload.setLayoutManager(new GridLayoutManager(this, 2));
            uploadAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.rv_task_detail_item_upload, imageItems) {
                @Override
                protected void convert(BaseViewHolder helper, ImageItem item) {

                    ImageLoader.with(TaskDetailActivity.this)
                            .load(item.getBean().getImgUrl())
                            .corner(10)
                            .into(helper.getView(R.id.iv_task_detail_item_upload_img));

                    if (TextUtils.isEmpty(item.getImagePath())) {
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload, R.drawable.ic_tianjiatupian);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    } else {
                        ImageLoader.with(TaskDetailActivity.this)
                                .load(item.getImagePath())
                                .corner(10)
                                .into(helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }

                    helper.setText(R.id.tv_task_detail_item_upload_title, item.getBean().getImgInfo());
                }
            };
            // All three ids must be registered for the switch below to receive them: sample
            // preview, upload slot and delete.
            uploadAdapter.addChildClickViewIds(R.id.iv_task_detail_item_upload_cover, R.id.iv_task_detail_item_upload_upload, R.id.iv_task_detail_item_upload_upload_delete);
            mRvUpload.setAdapter(uploadAdapter);

            uploadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageItem item = (ImageItem) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_task_detail_item_upload_cover: {
                            // Wraps the sample URL and caption in a one-item list so that
                            // PhotoActivity can show it at index 0.
                            ArrayList<PhotoItem> bigPhotos = new ArrayList<>();
                            PhotoItem bigPhoto = new PhotoItem();
                            bigPhoto.setImageUrl(item.getBean().getImgUrl());
                            bigPhoto.setRemark(item.getBean().getImgInfo());
                            bigPhotos.add(bigPhoto);
                            PhotoActivity.start(TaskDetailActivity.this, bigPhotos, 0);
                        }
                        break;
                        case R.id.iv_task_detail_item_upload_upload: {
                            // Remembers the slot before the picker opens, because the upload
                            // callback writes its URL into imageItems[uploadPosition].
                            uploadPosition = position;
                            showTakePhotoDialog();
                        }
                        break;
                        case R.id.iv_task_detail_item_upload_upload_delete: {
                            // An empty path counts as missing both in convert and in submitTask's
                            // completeness check.
                            imageItems.get(position).setImagePath("");
                            uploadAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            });
        }

    }

    @OnClick({R.id.btn_task_detail_upload, R.id.btn_task_detail_start, R.id.btn_task_detail_commit})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_task_detail_upload:
                if (!TextUtils.isEmpty(taskData.getTaskInfo().getExternalLinkUrl()) && !isStarted) { // 需要点击开始按钮而且未开始
                    toast("请先开始任务");
                } else if (!TextUtils.isEmpty(taskData.getTaskInfo().getExternalCommitUrl()) && !isCommitted) { // 需要点击提交按钮而且未提交
                    toast("请先上传材料");
                } else {
                    submitTask();
                }
                break;
            case R.id.btn_task_detail_start:
                if (TextUtils.isEmpty(taskData.getTaskInfo().getExternalLinkUrl())) return;
                // The flag is set before the browser opens, so returning without acting on the
                // page still counts as started.
                isStarted = true;
                Uri uriStart = Uri.parse(taskData.getTaskInfo().getExternalLinkUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uriStart));
                break;
            case R.id.btn_task_detail_commit:
                if (TextUtils.isEmpty(taskData.getTaskInfo().getExternalCommitUrl())) return;
                // Commit needs a prior start only when a start link exists. Without one, commit
                // can be opened directly.
                if (!TextUtils.isEmpty(taskData.getTaskInfo().getExternalLinkUrl()) && !isStarted) { // 需要点击开始按钮而且未开始
                    toast("请先开始任务");
                    return;
                }

                isCommitted = true;
                Uri uriCommit = Uri.parse(taskData.getTaskInfo().getExternalCommitUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uriCommit));
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Both the title-bar back button and the system back button go through the menu instead of
        // finishing directly.
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The menu holds back, abandon and cancel. For exclusive tasks abandon is left out, so
     * position 1 is then the cancel item. That is why case 1 checks isFromExclusive again before
     * opening the reason dialog.
     */
    private void showExitDialog() {

        List<String> actionList = new ArrayList<>();
        actionList.add("返回上页");
        if (!isFromExclusive)
            actionList.add("放弃任务");
        actionList.add("取消");

        new MenuDialog.Builder(TaskDetailActivity.this)
                .setCancel(null)
                .setList(actionList)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        dialog.dismiss();
                        switch (position) {
                            case 0:
                                // 返回上页
                                if (getIntent().getBooleanExtra(EXTRA_IS_CANCEL, false)) {
                                    // Only when the screen was started with isCancel true.
                                    EventBus.getDefault().post(new CancelTaskEvent());
                                }
                                finish();
                                break;
                            case 1:
                                // 放弃任务
                                if (!isFromExclusive)
                                    showCancelReasonDialog();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        toast("取消了");
                    }
                })
                .setGravity(Gravity.CENTER)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .show();
    }

    /**
     * Builds a radio list of the loaded reasons plus a free-text field. For reasons [A, B, C] the
     * buttons are added as C, B, A at child indices 0, 1, 2. A is checked by default and is the
     * "other" button. Picking B stores index 1, which cancelTask maps back to 3 - 1 - 1 = 1.
     */
    private void showCancelReasonDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(TaskDetailActivity.this);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_cancel_reason, null);
        RadioGroup radioGroup = dialogView.findViewById(R.id.rg_dialog_cancel_reason);
        final EditText editText = dialogView.findViewById(R.id.tv_dialog_cancel_reason_message);
        TextView textView = dialogView.findViewById(R.id.tv_dialog_cancel_reason_confirm);

        for (int i = cancelReasons.size() - 1; i >= 0; i--) {
            CategoryData.categroyBean categroyBean = cancelReasons.get(i);
            RadioButton radioButton = new RadioButton(TaskDetailActivity.this);
            // Left padding only, in raw pixels.
            radioButton.setPadding(50, 0, 0, 0);
            radioButton.setText(categroyBean.getName());
            radioGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            otherReasonButton = radioButton;
            // The last button added (list index 0) is checked by default, and its child index is
            // size - 1. The change listener is attached after this, so needsReasonText is set here
            // to match this choice, also when an earlier dialog left another choice.
            if (i == 0) {
                selectedReasonIndex = cancelReasons.size() - 1;
                needsReasonText = true;
                radioButton.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int rid) {
                // Records the checked child's position. Only the "other" button shows the text
                // field and makes text required.
                selectedReasonIndex = radioGroup.indexOfChild(radioGroup.findViewById(rid));
                if (rid == otherReasonButton.getId()) {
                    editText.setVisibility(View.VISIBLE);
                    needsReasonText = true;
                } else {
                    editText.setVisibility(View.GONE);
                    needsReasonText = false;
                }
            }
        });

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preset reason can be confirmed with empty text. The field's text is sent
                // whatever it holds, even when a preset is chosen.
                if (needsReasonText && TextUtils.isEmpty(editText.getText().toString())) {
                    toast("请输入取消原因");
                    return;
                }
                cancelTask(true, editText.getText().toString());
                if (dialog != null) {
                    // The dialog closes as soon as the request is sent, before the server answers.
                    // A failure only shows a toast.
                    dialog.dismiss();
                }
            }
        });

        // Back presses and outside taps cannot close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void submitTask() {
        // Until the detail has loaded (or when it failed) there is no form to send.
        if (inputItems == null) return;
        showLoading();

        SubmitTaskParams submitTaskParams = new SubmitTaskParams();
        submitTaskParams.setTaskOrderId(taskData.getId());
        submitTaskParams.setTaskId(taskData.getTaskInfo().getId());
        for (InputItem inputItem : inputItems) {
            if (TextUtils.isEmpty(inputItem.getInput().getText().toString())) {
                toast("请输入" + inputItem.getBean().getKeyName());
                hideLoading();
                return;
            } else {
                if (inputItem.getBean().getKey().equals("code")) {
                    submitTaskParams.setVerifyCode(inputItem.getInput().getText().toString());
                    // Skipping the formValues write keeps the verification code out of the content
                    // JSON.
                    continue;
                } else if (inputItem.getBean().getKey().equals("phone")) {
                    // The phone must also pass PhoneUtils.isPhoneNumber. It is sent both as its own
                    // parameter and inside the content JSON.
                    if (TextUtils.isEmpty(inputItem.getInput().getText().toString()) || !PhoneUtils.isPhoneNumber(inputItem.getInput().getText().toString())) {
                        toast(getString(R.string.ac_login_phone_toast));
                        hideLoading();
                        return;
                    } else {
                        submitTaskParams.setPhone(inputItem.getInput().getText().toString());
                    }
                }
                formValues.put(inputItem.getBean().getKey(), inputItem.getInput().getText().toString());
            }
        }

        if (imageItems.size() != 0) {
            // All slots are checked before any URL is copied into formValues, so an incomplete set
            // never reaches the map.
            for (ImageItem imageItem : imageItems) {// 检查完整性
                if (TextUtils.isEmpty(imageItem.getImagePath())) {
                    toast("请上传完整截图");
                    hideLoading();
                    return;
                }
            }
            for (ImageItem imageItem : imageItems) {
                formValues.put(imageItem.getBean().getKey(), imageItem.getImagePath());
            }
        }

        // JSONObject built from the map gives one flat object, for example
        // {"name":"…","phone":"…","shot":"<uploaded url>"}.
        submitTaskParams.setContent(new JSONObject(formValues).toString());

        TaskApi.submitTask(submitTaskParams)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The change event is posted before either closing path. An empty result
                        // closes the screen after a one-second toast, and any other text is shown
                        // in a dialog first.
                        EventBus.getDefault().post(new TaskChangedEvent());
                        if (TextUtils.isEmpty(result)) {
                            mTvName.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    toast("提交成功");
                                    TaskDetailActivity.this.finish();
                                }
                            }, 1000);
                        } else {
                            showSuccessDialog(result);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        toast(error);
                    }
                });
    }

    private void showSuccessDialog(String result) {
        // Auto-dismiss is off and there is no cancel button, so confirming, which finishes the
        // screen, is the only action it offers.
        new MessageDialog.Builder(this)
                .setMessage(result)
                .setConfirm("确定")
                .setAutoDismiss(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        hideLoading();
                        toast("提交成功");
                        TaskDetailActivity.this.finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }


    /**
     * With hasReason false (countdown expiry) only the order and task ids are sent. With hasReason
     * true it adds the selected reason's code and name, when reasons exist, and the typed text.
     */
    private void cancelTask(boolean hasReason, String otherReasonContent) {
        showLoading();

        CancelTaskParams cancelTaskParams = new CancelTaskParams();
        cancelTaskParams.setId(taskData.getId());
        cancelTaskParams.setTaskId(taskData.getTaskInfo().getId());
        if (hasReason) {
            // 单选按钮是倒序添加的，需换算回原列表下标
            // Without loaded reasons (their request failed) only the typed text is sent.
            if (!cancelReasons.isEmpty()) {
                CategoryData.categroyBean categroyBean = cancelReasons.get(cancelReasons.size() - 1 - selectedReasonIndex);
                cancelTaskParams.setReasonCode(categroyBean.getCode());
                cancelTaskParams.setReasonName(categroyBean.getName());
            }
            cancelTaskParams.setReason(otherReasonContent);
        }


        TaskApi.cancelTask(cancelTaskParams)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // Listeners of TaskChangedEvent are notified before the screen closes.
                        EventBus.getDefault().post(new TaskChangedEvent());
                        hideLoading();
                        TaskDetailActivity.this.finish();
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        toast(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the RichText state tied to this activity before the base class tears the
        // activity down.
        RichText.clear(this);
        super.onDestroy();
    }

    /**
     * Pairs a text form field with the EditText last bound for it. input stays null until the
     * adapter binds that row.
     */
    class InputItem {
        private TaskDetailHtml.TaskFormInfoBean bean;
        private EditText input;

        public TaskDetailHtml.TaskFormInfoBean getBean() {
            return bean;
        }

        public void setBean(TaskDetailHtml.TaskFormInfoBean bean) {
            this.bean = bean;
        }

        public EditText getInput() {
            return input;
        }

        public void setInput(EditText input) {
            this.input = input;
        }
    }

    /**
     * Pairs an image form field with the URL returned by the upload. The path is null before any
     * upload and "" after a delete, and TextUtils.isEmpty treats both as missing.
     */
    class ImageItem {
        private TaskDetailHtml.TaskFormInfoBean bean;
        private String imagePath;

        public TaskDetailHtml.TaskFormInfoBean getBean() {
            return bean;
        }

        public void setBean(TaskDetailHtml.TaskFormInfoBean bean) {
            this.bean = bean;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    private void showTakePhotoDialog() {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
            takePhotoDialog.setListener(this);
        }
        takePhotoDialog.show(mTvCommision);
    }

    @Override
    public void onTakePhoto() {
        // Request code 101 is the one onActivityResult handles. The authority lets the camera
        // write into a FileProvider URI.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority("com.shengjue.dqbh.provider")
                .start(101);
    }

    @Override
    public void onGallery() {
        // Uses the same request code 101 as the camera, so both sources end up in one result
        // branch.
        EasyPhotos.createAlbum(this, false, EasyPhotosConfig.getImageEngine())
                .start(101);
    }

    private int uploadPosition;// 被点击的上传图片位置

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Loading is shown and the uploader initialised for every result, including results for
        // other request codes.
        showLoading("上传中");
        OssUploader.init(TaskDetailActivity.this);
        // Loading is shown before the result code is checked, and the cancel branch hides it again.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101: // 拍照或相册
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    // Only the first returned photo is uploaded, into the slot saved in
                    // uploadPosition.
                    Photo photo = resultPhotos.get(0);
                    OssUploader.upload(photo.path, photo.name, createUploadCallback());
                    break;

                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            hideLoading();
        }
    }

    /**
     * On success the work moves to the UI thread, stores the URL in imageItems[uploadPosition],
     * rebinds the grid and hides loading. On failure it only hides loading, and the slot keeps its
     * previous value.
     */
    private UploadCallback createUploadCallback() {
        return new UploadCallback() {

            @Override
            public void onSuccess(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageItems.get(uploadPosition).setImagePath(result);
                        uploadAdapter.notifyDataSetChanged();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskOfflineEvent(TaskOfflineEvent event) {
        if (taskData.getTaskInfo().getId() == Integer.parseInt(event.taskId)) {
            new MessageDialog.Builder(this)
                    .setTitle(event.title)
                    .setMessage(event.message)
                    .setConfirm("确定")
                    .setCancel(null)
                    .setAutoDismiss(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            finish();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    })
                    .show();
        }
    }
}
