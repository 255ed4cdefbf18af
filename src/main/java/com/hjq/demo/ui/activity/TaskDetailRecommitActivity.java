/*
 * Shows a form for resubmitting a task order. initData reads the task and order ids from the
 * intent and fetches the form definition; initForm then splits its fields into text rows and image
 * rows, each with its own RecyclerView and adapter. Text rows keep a reference to their bound
 * EditText. Image rows hold an uploaded image address, filled when a photo picked through
 * TakePhotoDialog returns in onActivityResult and OssUploader stores it into the row recorded in
 * currentImagePosition. submit reads every input and image value into formValues, sends them as
 * JSON in SubmitTaskParams, and on success posts a TaskSubmitEvent and finishes; it returns early
 * while formItems is still null.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.demo.helper.CountDownHelper;
import com.hjq.demo.model.api.SmsApi;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskRecommitData;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.other.PhotoItem;
import com.hjq.demo.other.event.TaskSubmitEvent;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.other.oss.UploadCallback;
import com.hjq.demo.other.EasyPhotosConfig;
import com.hjq.demo.ui.dialog.TakePhotoDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements TakePhotoDialog.TakePhotoListener so the dialog's camera and gallery choices call
 * back into onTakePhoto and onGallery, which both start the picker with request code 101, the code
 * onActivityResult uploads.
 */
public final class TaskDetailRecommitActivity extends MyActivity implements TakePhotoDialog.TakePhotoListener {

    /**
     * Both ids come from the launching intent in initData and stay strings until submit parses
     * them to int.
     */
    private String taskId;
    private String taskOrderId;
    /**
     * Created on the first upload tap and reused for later taps, keeping the listener set once.
     */
    private TakePhotoDialog takePhotoDialog;
    //加载遮罩
    @BindView(R.id.ll_task_detail_recommit_cover)
    LinearLayout mLoadingView;
    // 组件
    @BindView(R.id.rv_task_detail_edit)
    RecyclerView mRvEdit;
    @BindView(R.id.rv_task_detail_upload)
    RecyclerView mRvUpload;
    /**
     * Stays hidden unless the form has at least one image field.
     */
    @BindView(R.id.group_task_detail_bottom_image_upload)
    Group mGroupImageUpload;
    /**
     * Hidden in initView but still used as the anchor view for the photo dialog and as the view
     * that posts the delayed success step in submit.
     */
    @BindView(R.id.tv_task_detail_bottom_title)
    TextView mTvTitle;
    // 当前图片位置
    private int currentImagePosition;
    //适配器
    private BaseQuickAdapter<ImageItem, BaseViewHolder> imageAdapter;
    //数据
    private ArrayList<FormItem> formItems;
    /**
     * Image rows; an empty or null value means nothing uploaded yet, and submit refuses to send
     * until every row has a value.
     */
    private ArrayList<ImageItem> imageItems;
    //提交的表单
    private HashMap<String, String> formValues = new HashMap<>();


    /**
     * Passes both ids as extras; if either is empty, initData toasts and sends no request.
     */
    public static void start(Activity activity, String taskId, String taskOrderId) {
        Intent intent = new Intent(activity, TaskDetailRecommitActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskOrderId", taskOrderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail_recommit;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        mTvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //获取参数
        taskId = getIntent().getStringExtra("taskId");
        taskOrderId = getIntent().getStringExtra("taskOrderId");
        // Returning here leaves formItems null and the loading cover shown, so a later submit tap
        // does nothing.
        if(TextUtils.isEmpty(taskId) || TextUtils.isEmpty(taskOrderId)) {
            toast("参数错误");
            return;
        }
        //请求接口
        TaskApi.getRecommitData(taskOrderId, taskId)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<TaskRecommitData>() {
                    @Override
                    public void onSuccess(TaskRecommitData data) {
                        onResult(data);
                    }

                    // The cover hides one second after the form is built; the null check covers
                    // mLoadingView having been cleared by unbind before the delay ends.
                    public void onResult(TaskRecommitData result) {
                        // 构建表单
                        initForm(result.getTaskFormInfo());
                        //显示界面
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if(mLoadingView != null) {
                                    mLoadingView.setVisibility(View.GONE);
                                }
                            }
                        }, 1000L);
                    }

                    @Override
                    public void onFail(String error) {
                        toast(error);
                    }
                });
    }

    /**
     * Each server field of type img becomes an ImageItem pre-filled with its current value, and
     * every other field becomes a FormItem. Example: fields [name, phone, img1] give formItems
     * [name, phone, code] and imageItems [img1], where code is a field created here right after
     * phone. formValues gets an entry per server key, and submit overwrites those entries as it
     * reads them.
     */
    private void initForm(List<TaskRecommitData.TaskFormInfoBean> formList) {
        formItems = new ArrayList<>();
        imageItems = new ArrayList<>();
        //收集数据
        for (TaskRecommitData.TaskFormInfoBean formInfo : formList) {
            if(formInfo.getType().equals("img")) {
                ImageItem item = new ImageItem();
                item.setInfo(formInfo);
                item.setValue(formInfo.getValue());
                imageItems.add(item);
            }else {
                FormItem item = new FormItem();
                item.setInfo(formInfo);
                formItems.add(item);
                //为电话号码添加验证码
                if(formInfo.getKey().equals("phone")) {
                    TaskRecommitData.TaskFormInfoBean codeForm = new TaskRecommitData.TaskFormInfoBean();
                    codeForm.setKey("code");
                    codeForm.setType("text");
                    codeForm.setKeyName("验证码");
                    FormItem codeItem = new FormItem();
                    codeItem.setInfo(codeForm);
                    formItems.add(codeItem);
                }
            }
            formValues.put(formInfo.getKey(), "");
        }
        //构建文字提交
        if(formItems.size() != 0) {
            mRvEdit.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter<FormItem, BaseViewHolder> adapter = new BaseQuickAdapter<FormItem, BaseViewHolder>(
                    R.layout.item_task_detail_bottom, formItems) {
                @Override
                protected void convert(BaseViewHolder helper, FormItem item) {
                    bindFormItem(helper, item);
                }

                // Stores the row's EditText in its item, which is how submit and the get-code
                // handler later read what was typed. Only the phone row shows the get-code button;
                // the keyboard is numeric for code, phone-style for phone, and plain text
                // otherwise.
                private void bindFormItem(BaseViewHolder helper, FormItem item) {
                    helper.setText(R.id.tv_task_detail_bottom_name, item.getInfo().getKeyName());
                    //为电话号码添加获取验证码按钮
                    if(item.getInfo().getKey().equals("phone")) {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);
                    }

                    EditText et = helper.getView(R.id.et_task_detail_bottom_name);
                    et.setText(item.getInfo().getValue());
                    // 设置键盘样式
                    if(item.getInfo().getKey().equals("code")) {
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }else if(item.getInfo().getKey().equals("phone")) {
                        et.setInputType(InputType.TYPE_CLASS_PHONE);
                    }else {
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    item.setInput(et);
                }
            };
            //绑定适配器
            adapter.addChildClickViewIds(R.id.tv_task_detail_bottom_getcode);
            mRvEdit.setAdapter(adapter);
            //绑定事件
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The get-code button is the only registered child view, so this branch is the
                    // only one that can fire.
                    if(view.getId() == R.id.tv_task_detail_bottom_getcode){
                        // Reads the phone row's own typed text; if it is empty or fails
                        // PhoneUtils.isPhoneNumber, a toast is shown and no request is sent.
                        FormItem item = (FormItem)adapter.getData().get(position);
                        //校验电话
                        if (TextUtils.isEmpty(item.getInput().getText().toString()) || (!PhoneUtils.isPhoneNumber(item.getInput().getText().toString()))) {
                            toast(getString(R.string.ac_login_phone_toast));
                            return;
                        }
                        //获取验证码
                        showLoading();
                        // On success the tapped button becomes a 60-second countdown in grey.
                        // Loading is hidden on both success and failure.
                        SmsApi.sendVerifyCode(item.getInput().getText().toString())
                                .compose(RequestLifecycle.bind(TaskDetailRecommitActivity.this))
                                .subscribe(new HttpCallback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer data) {
                                        onResult(data);
                                    }

                                    public void onResult(Integer result) {
                                        //开始倒计时
                                        CountDownHelper.start(TaskDetailRecommitActivity.this, (TextView) view, 60L, Color.GRAY);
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
            });
        }

        //构建图片提交
        if(imageItems.size() != 0) {
            // The image section becomes visible only when there are image fields, and its rows are
            // laid out in a two-column grid.
            mGroupImageUpload.setVisibility(View.VISIBLE);
            mRvUpload.setLayoutManager(new GridLayoutManager(this, 2));
            imageAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(
                    R.layout.rv_task_detail_item_upload, imageItems) {
                @Override
                protected void convert(BaseViewHolder helper, ImageItem item) {
                    bindImageItem(helper, item);
                }

                // Each row shows the reference image from getImgUrl. The upload slot shows the add
                // icon with delete hidden while the value is empty, and the uploaded image with
                // delete shown once it has one.
                protected void bindImageItem(BaseViewHolder helper, ImageItem item) {
                    //加载图片
                    ImageLoader.with(TaskDetailRecommitActivity.this).load(item.getInfo().getImgUrl())
                            .corner(10).into(helper.getView(R.id.iv_task_detail_item_upload_img));
                    //设置上传图标
                    if(TextUtils.isEmpty(item.getValue())) {
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload, R.drawable.ic_tianjiatupian);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    }else {
                        ImageLoader.with(TaskDetailRecommitActivity.this).load(item.getValue())
                                .corner(10).into(helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }

                    //设置描述信息
                    helper.setText(R.id.tv_task_detail_item_upload_title, item.getInfo().getImgInfo());
                }
            };
            // The three registered child views (cover, upload slot, delete) are exactly the ids
            // the click switch handles.
            imageAdapter.addChildClickViewIds(R.id.iv_task_detail_item_upload_cover
                    , R.id.iv_task_detail_item_upload_upload
                    , R.id.iv_task_detail_item_upload_upload_delete);
            mRvUpload.setAdapter(imageAdapter);
            //绑定事件
            imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageItem item = (ImageItem) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_task_detail_item_upload_upload:// 上传
                            // The position is remembered because the upload result arrives later
                            // in createUploadListener, which writes into whatever row this holds.
                            currentImagePosition = position;
                            showTakePhotoDialog();
                            break;
                        case R.id.iv_task_detail_item_upload_upload_delete:// 删除
                            // Clearing the value returns the row to the add-icon state on rebind
                            // and makes submit reject the form until a new image is uploaded.
                            imageItems.get(position).setValue("");
                            imageAdapter.notifyDataSetChanged();
                            break;
                        case R.id.iv_task_detail_item_upload_cover:// 放大
                            // Opens the reference image full-screen as a one-item list starting at
                            // index 0, with its description as the remark.
                            ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setImageUrl(item.getInfo().getImgUrl());
                            photoItem.setRemark(item.getInfo().getImgInfo());
                            photoItems.add(photoItem);
                            PhotoActivity.start(TaskDetailRecommitActivity.this, photoItems, 0);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 显示拍照对话框
     */
    private void showTakePhotoDialog() {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
            takePhotoDialog.setListener(this);
        }
        // The hidden title view serves as the anchor passed to show.
        takePhotoDialog.show(mTvTitle);
    }

    @Override
    public void onTakePhoto() {
        // Both picker paths use request code 101. The camera path also sets the FileProvider
        // authority that the picker needs to hand back the captured file.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority("com.shengjue.dqbh.provider")
                .start(101);
    }

    @Override
    public void onGallery() {
        EasyPhotos.createAlbum(this, false, EasyPhotosConfig.getImageEngine())
                .start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The uploading overlay is shown before the result code is checked. A cancelled picker
        // hides it again, and a picked photo keeps it up until the upload callback hides it.
        showLoading("上传中");
        OssUploader.init(this);
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) { //UI层取回从相册或相机选择的图片，去取上传路径
                // Only the first returned photo is uploaded, using its local path and file name.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                //只上传第一张
                Photo photo = resultPhotos.get(0);
                OssUploader.upload(photo.path, photo.name, createUploadListener());
            }
        }else if(resultCode == RESULT_CANCELED) {
            //“上传中”恢复
            hideLoading();
        }
    }

    /**
     * oss上传回调
     */
    private UploadCallback createUploadListener() {
        // Success switches to the UI thread with runOnUiThread, then writes the returned address
        // into the row at currentImagePosition and refreshes the grid. Failure only hides loading
        // and leaves the row unchanged.
        return new UploadCallback() {
            @Override
            public void onSuccess(String ossAddr) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageItems.get(currentImagePosition).setValue(ossAddr);
                        imageAdapter.notifyDataSetChanged();
                        hideLoading();
                    }
                });
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //“上传中”恢复
                hideLoading();
            }
        };
    }

    /**
     * The only bound button; the switch routes it to submit.
     */
    @OnClick(R.id.btn_task_detail_upload)
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_task_detail_upload:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Validation stops at the first problem with a toast: each text row must be non-empty, the
     * phone row must also pass PhoneUtils.isPhoneNumber, and every image row must hold an uploaded
     * address. Example: name=Ann, a valid phone, code=1234 and an uploaded img1 give JSON content
     * with the name, phone and img1 keys, while 1234 goes only into setVerifyCode.
     */
    private void submit() {
        // Without a loaded form (missing ids, or its request failed) there is nothing to send.
        if(formItems == null) {
            return;
        }
        showLoading();
        //生成请求参数
        SubmitTaskParams params = new SubmitTaskParams();
        params.setTaskOrderId(Integer.parseInt(taskOrderId));
        params.setTaskId(Integer.parseInt(taskId));
        //校验并生成
        for (FormItem item : formItems) {
            //校验
            if(TextUtils.isEmpty(item.getInput().getText().toString())) {
                toast("请输入" + item.getInfo().getKeyName());
                hideLoading();
                return;
            }
            //组装请求数据，验证码不放入表单内容
            if(item.getInfo().getKey().equals("code")) {
                params.setVerifyCode(item.getInput().getText().toString());
                continue;
            }else if(item.getInfo().getKey().equals("phone")) {
                if (TextUtils.isEmpty(item.getInput().getText().toString()) || (!PhoneUtils.isPhoneNumber(item.getInput().getText().toString()))) {
                    toast(getString(R.string.ac_login_phone_toast));
                    hideLoading();
                    return;
                }
                // The phone value goes into both the params field and the JSON content.
                params.setPhone(item.getInput().getText().toString());
            }
            formValues.put(item.getInfo().getKey(), item.getInput().getText().toString());
        }
        //校验并生成
        if(imageItems.size() != 0) {
            for (ImageItem item : imageItems) {
                //校验
                if(TextUtils.isEmpty(item.getValue())) {
                    toast("请上传完整截图");
                    hideLoading();
                    return;
                }
            }

            for (ImageItem item : imageItems) {
                //组装请求数据
                formValues.put(item.getInfo().getKey(), item.getValue());
            }
        }
        //组装请求数据
        params.setContent(new JSONObject(formValues).toString());
        //请求接口
        TaskApi.submitTask(params)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onResult(data);
                    }

                    public void onResult(String result) {
                        // One second after success, loading is hidden and a TaskSubmitEvent is
                        // posted on the default EventBus, so its subscribers are notified before
                        // this screen finishes.
                        mTvTitle.postDelayed(new Runnable() {
                            public void run() {
                                //“上传中”恢复
                                hideLoading();
                                org.greenrobot.eventbus.EventBus.getDefault().post(new TaskSubmitEvent());
                                toast("提交成功");
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        toast(error);
                    }
                });
    }

    /**
     * Pairs a server field with its image address. The value starts as the server's value, is
     * replaced by each upload and is cleared by delete.
     */
    class ImageItem {
        private TaskRecommitData.TaskFormInfoBean info;
        private String value;

        public TaskRecommitData.TaskFormInfoBean getInfo() {
            return info;
        }

        public void setInfo(TaskRecommitData.TaskFormInfoBean info) {
            this.info = info;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Pairs a field with the EditText last bound for its row. input stays null until that row has
     * been bound.
     */
    class FormItem {
        private TaskRecommitData.TaskFormInfoBean info;
        private EditText input;

        public TaskRecommitData.TaskFormInfoBean getInfo() {
            return info;
        }

        public void setInfo(TaskRecommitData.TaskFormInfoBean info) {
            this.info = info;
        }

        public EditText getInput() {
            return input;
        }

        public void setInput(EditText input) {
            this.input = input;
        }
    }
}
