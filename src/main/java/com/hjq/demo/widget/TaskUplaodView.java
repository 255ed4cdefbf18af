/*
 * A custom view that builds a task submission form from a list of form entries, splitting them
 * into text rows in a vertical list and image slots in a two-column grid. bindForm must run first:
 * it stores the host activity, which every dialog, toast, loading indicator and upload goes
 * through. Typed text is kept in FormField objects by text watchers, and image slots get their
 * URLs from a photo pick that the host must hand back through onActivityResult. The pick is then
 * uploaded to OSS, and the callback writes the URL into the slot that was tapped. getContent later
 * checks every field and slot and packs the values into a JSON string, setting the values read by
 * getCode and getPhone as it goes.
 */
package com.hjq.demo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.hjq.demo.other.EasyPhotosConfig;
import com.hjq.demo.other.PhotoItem;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.other.oss.UploadCallback;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.dialog.TakePhotoDialog;
import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskUplaodView extends FrameLayout implements TakePhotoDialog.TakePhotoListener {
    /**
     * Vertical list of text rows, one per FormField.
     */
    RecyclerView editRecyclerView;
    /**
     * Two-column grid of image slots; made visible only when the form has image entries.
     */
    RecyclerView uploadRecyclerView;


    TextView titleView;
    Context context;
    /**
     * Kept as a field because the delete click and the upload callback both refresh the grid after
     * changing a slot's URL.
     */
    private BaseQuickAdapter<UploadImage, BaseViewHolder> imageAdapter;
    /**
     * Rebuilt by each bindForm call, in form order, with a code field inserted right after any
     * phone field.
     */
    private ArrayList<FormField> inputFields;
    private ArrayList<UploadImage> imageItems;
    /**
     * Lives across getContent calls, so each call overwrites the keys of the previous one rather
     * than starting from an empty map.
     */
    private HashMap<String, String> formValues = new HashMap<>();
    /**
     * Set only inside getContent, so it stays null until a getContent call has reached the code
     * field.
     */
    private String code;
    private String phone;

    /**
     * Assigned in bindForm; every method after it dereferences it, so none of them may run before
     * bindForm.
     */
    private MyActivity activity;
    /**
     * Index of the image slot whose upload area was tapped last; the upload result is written to
     * whichever slot this holds when it arrives.
     */
    private int clickedPosition;
    /**
     * Created on first use and reused, so the listener is registered only once.
     */
    private TakePhotoDialog takePhotoDialog;

    public TaskUplaodView(Context context) {
        this(context, null);
    }

    public TaskUplaodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TaskUplaodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as the root attaches the layout's children to this FrameLayout,
        // so the lookups below search this view's own tree.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_task_bottom, this);
        editRecyclerView = v.findViewById(R.id.rv_task_bottom_edit);
        uploadRecyclerView = v.findViewById(R.id.rv_task_bottom_upload);
        titleView = v.findViewById(R.id.tv_task_bottom_upload_title);
    }

    /**
     * Example: entries name (text), phone (text) and shot (img) give text rows name, phone, code
     * and one image slot, shot. Each entry must have a non-null type and key, because equals is
     * called on both.
     */
    public void bindForm(MyActivity activity, List<TaskDetailHtml.TaskFormInfoBean> formInfos) {
        this.activity = activity;
        inputFields = new ArrayList<>();
        imageItems = new ArrayList<>();
        for (TaskDetailHtml.TaskFormInfoBean bean : formInfos) {
            if (bean.getType().equals("img")) {
                UploadImage uploadImage = new UploadImage();
                uploadImage.setFormInfo(bean);
                imageItems.add(uploadImage);
            } else {
                FormField formField = new FormField();
                formField.setFormInfo(bean);
                inputFields.add(formField);
                // A phone field is followed by a verification code field
                if (bean.getKey().equals("phone")) {
                    // The added entry has only a key, a type and a label; its key is what later
                    // gives the row a numeric keyboard and sends its text to the code field rather
                    // than to the form values.
                    TaskDetailHtml.TaskFormInfoBean codeFormInfo = new TaskDetailHtml.TaskFormInfoBean();
                    codeFormInfo.setKey("code");
                    codeFormInfo.setType("text");
                    codeFormInfo.setKeyName("验证码");
                    FormField codeField = new FormField();
                    codeField.setFormInfo(codeFormInfo);
                    inputFields.add(codeField);
                }
            }
        }
        // With no text entries the list gets no adapter and stays empty.
        if (inputFields.size() != 0) {
            editRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter<FormField, BaseViewHolder> adapter = new BaseQuickAdapter<FormField, BaseViewHolder>(R.layout.item_task_detail_bottom, inputFields) {
                @Override
                protected void convert(BaseViewHolder helper, FormField item) {
                    bindInputField(helper, item);
                }

                protected void bindInputField(BaseViewHolder helper, FormField item) {

                    helper.setText(R.id.tv_task_detail_bottom_name, item.getFormInfo().getKeyName());
                    // Only the phone row shows the get-code button, so a click on that button
                    // always comes from a phone row.
                    if (item.getFormInfo().getKey().equals("phone")) {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(VISIBLE);
                    } else {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(GONE);
                    }
                    EditText et = helper.getView(R.id.et_task_detail_bottom_name);
                    // A recycled row still carries the watcher of the field it showed before.
                    if (et.getTag() instanceof TextWatcher) {
                        et.removeTextChangedListener((TextWatcher) et.getTag());
                    }
                    // The hint is a format string filled with the entry's label.
                    et.setHint(context.getString(R.string.ac_task_detail_edittext_hint, item.getFormInfo().getKeyName()));
                    if (item.getFormInfo().getKey().equals("code")) {
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (item.getFormInfo().getKey().equals("phone")) {
                        et.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else {
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    // The typed text is kept in the field, so getContent reads it for rows that
                    // were never bound or whose view now shows another field. The get-code click
                    // reads the view of the row it was tapped in.
                    et.setText(item.getText());
                    // Added only after setText, so loading the stored text does not fire it; it
                    // captures this item, so later typing goes to the field this row shows now.
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.setText(s.toString());
                        }
                    };
                    et.addTextChangedListener(watcher);
                    // The tag lets the next bind of this row find and remove this watcher.
                    et.setTag(watcher);
                    // Records the view this field was last bound to; the get-code click reads the
                    // phone number from it.
                    item.setInput(et);
                }
            };
            // Clicks on a child view reach the listener only for ids registered here.
            adapter.addChildClickViewIds(R.id.tv_task_detail_bottom_getcode);
            editRecyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_task_detail_bottom_getcode) {
                        FormField formField = (FormField) adapter.getData().get(position);
                        // An empty or malformed number stops here with a toast, before any loading
                        // indicator or request.
                        if (TextUtils.isEmpty(formField.getInput().getText().toString()) || !PhoneUtils.isPhoneNumber(formField.getInput().getText().toString())) {
                            ToastUtils.show(context.getString(R.string.ac_login_phone_toast));
                            return;
                        }
                        // Hidden again in both onSuccess and onFail.
                        activity.showLoading();
                        SmsApi.sendVerifyCode(formField.getInput().getText().toString()).compose(RequestLifecycle.bind(activity)).subscribe(new HttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // The response data must be an Integer, or the cast throws.
                                onCodeSent((Integer) data);
                            }

                            public void onCodeSent(Integer countDownTime) {
                                // The tapped view is the get-code button itself, so the countdown
                                // runs on it; the 60-second length is fixed here and does not come
                                // from the response.
                                CountDownHelper.start(activity, (TextView) view, 60L, Color.GRAY);
                                activity.toast(activity.getString(R.string.ac_login_verifty_code_success));
                                activity.hideLoading();
                            }

                            @Override
                            public void onFail(String message) {
                                activity.hideLoading();
                                activity.toast(message);
                            }
                        });
                    }
                }
            });
        }
        if (imageItems.size() != 0) {
            uploadRecyclerView.setVisibility(VISIBLE);
            // Two columns per row, so four image entries fill two grid rows.
            uploadRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            imageAdapter = new BaseQuickAdapter<UploadImage, BaseViewHolder>(R.layout.rv_task_detail_item_upload, imageItems) {

                @Override
                protected void convert(BaseViewHolder helper, UploadImage item) {
                    bindImageItem(helper, item);
                }

                protected void bindImageItem(BaseViewHolder holder, UploadImage item) {
                    // The example image for this slot always comes from the form entry's image
                    // URL, whether or not the slot holds an upload yet.
                    ImageLoader.with(context)
                            .load(item.getFormInfo().getImgUrl())
                            .corner(10)
                            .into(((ImageView) holder.getView(R.id.iv_task_detail_item_upload_img)));
                    // An empty or null URL means nothing is uploaded: the slot shows the add icon
                    // and hides delete; otherwise it shows the uploaded image and the delete
                    // button.
                    if (TextUtils.isEmpty(item.getUrl())) {
                        holder.setImageResource(R.id.iv_task_detail_item_upload_upload, R.drawable.ic_tianjiatupian);
                        holder.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    } else {
                        ImageLoader.with(context)
                                .load(item.getUrl())
                                .corner(10)
                                .into(((ImageView) holder.getView(R.id.iv_task_detail_item_upload_upload)));
                        holder.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }

                    holder.setText(R.id.tv_task_detail_item_upload_title, item.getFormInfo().getImgInfo());
                }
            };
            // Three tappable areas per slot: the example cover, the upload area and the delete
            // button.
            imageAdapter.addChildClickViewIds(R.id.iv_task_detail_item_upload_cover, R.id.iv_task_detail_item_upload_upload, R.id.iv_task_detail_item_upload_upload_delete);
            uploadRecyclerView.setAdapter(imageAdapter);
            imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    UploadImage uploadImage = (UploadImage) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_task_detail_item_upload_cover:
                            // The example opens alone in the photo viewer, as a single item at
                            // index 0, with the entry's text as its remark.
                            ArrayList<PhotoItem> items = new ArrayList<>();
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setImageUrl(uploadImage.getFormInfo().getImgUrl());
                            photoItem.setRemark(uploadImage.getFormInfo().getImgInfo());
                            items.add(photoItem);
                            PhotoActivity.start(context, items, 0);
                            break;
                        case R.id.iv_task_detail_item_upload_upload:
                            // Stored before the dialog opens because the pick result and the
                            // upload callback carry no position of their own.
                            clickedPosition = position;
                            showTakePhotoDialog();
                            break;
                        case R.id.iv_task_detail_item_upload_upload_delete:
                            // Clearing the URL puts the slot back to the add icon, and getContent
                            // will refuse the form until a new upload fills it.
                            imageItems.get(position).setUrl("");
                            imageAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The dialog reports back through onTakePhoto and onGallery on this view.
     */
    private void showTakePhotoDialog() {
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(activity);
            takePhotoDialog.setListener(this);
        }
        takePhotoDialog.show(activity.getContentView());
    }

    @Override
    public void onTakePhoto() {
        // Camera and album both use request code 101, so onActivityResult handles them the same
        // way. The authority must match the app's FileProvider declaration for the camera to write
        // its file.
        EasyPhotos.createCamera(activity)
                .setFileProviderAuthority("com.shengjue.dqbh.provider")
                .start(101);
    }


    @Override
    public void onGallery() {
        EasyPhotos.createAlbum(activity, false,
                EasyPhotosConfig.getImageEngine())
                .start(101);
    }


    /**
     * The host activity must forward its own onActivityResult here, since a view does not receive
     * results itself. The loading indicator is shown first, and only the cancel branch and the
     * upload callback hide it.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        activity.showLoading("上传中");
        OssUploader.init(activity);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 101) {
                    // The EasyPhotos result extra is a list, and only its first photo is uploaded.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    OssUploader.upload(resultPhotos.get(0).path, resultPhotos.get(0).name, createUploadCallback());
                }
                break;
            case Activity.RESULT_CANCELED:
                activity.hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Both branches post to the main thread with runOnUiThread, because refreshing the grid and
     * hiding the loading indicator touch views.
     */
    private UploadCallback createUploadCallback() {
        return new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The URL goes to the slot saved in clickedPosition when the upload area
                        // was tapped.
                        imageItems.get(clickedPosition).setUrl(url);
                        imageAdapter.notifyDataSetChanged();
                        activity.hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Like the success result, the failure is shown on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                        activity.toast("上传失败");
                    }
                });
            }
        };
    }

    /**
     * Returns the code read by the last getContent call, or null if none has reached the code
     * field.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the phone read by the last getContent call that passed phone validation, or null
     * before then.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Returns null after a toast and hideLoading on the first empty field, bad phone or missing
     * upload; otherwise it returns the JSON. Example: name A, a valid phone P, code 1234 and slot
     * shot uploaded as U give the JSON object name A, phone P, shot U, and set code to 1234.
     */
    public String getContent() {
        for (FormField formField : inputFields) {
            // Reads the text kept by the watcher, not the EditText, so fields whose rows were
            // recycled or never bound still count; untyped fields have null text and fail here.
            if (TextUtils.isEmpty(formField.getText())) {
                activity.toast("请输入" + formField.getFormInfo().getKeyName());
                activity.hideLoading();
                return null;
            }

            if (formField.getFormInfo().getKey().equals("code")) {
                this.code = formField.getText();
                // The verification code is kept out of the form values
                continue;
            } else if (formField.getFormInfo().getKey().equals("phone")) {
                // Checks the number's format as well, so a non-empty but invalid phone also stops
                // the submission.
                if (TextUtils.isEmpty(formField.getText()) || !PhoneUtils.isPhoneNumber(formField.getText())) {
                    activity.toast(activity.getString(R.string.ac_login_phone_toast));
                    activity.hideLoading();
                    return null;
                }
                this.phone = formField.getText();
            }
            // The entry's key is the JSON key, so two entries with the same key keep only the
            // later value.
            formValues.put(formField.getFormInfo().getKey(), formField.getText());
        }
        if (imageItems.size() != 0) {
            // Every slot is checked before any URL is added, so one missing upload leaves all
            // image URLs out of this call.
            for (UploadImage imageItem : imageItems) {
                if (TextUtils.isEmpty(imageItem.getUrl())) {
                    activity.toast("请上传完整截图");
                    activity.hideLoading();
                    return null;
                }
            }
            for (UploadImage imageItem : imageItems) {
                formValues.put(imageItem.getFormInfo().getKey(), imageItem.getUrl());
            }
        }


        // The map is a HashMap, so the key order in the JSON string is not fixed.
        return new JSONObject(formValues).toString();
    }

    /**
     * Pairs a non-image form entry with the text typed for it and the EditText its row was last
     * bound to.
     */
    class FormField {
        private TaskDetailHtml.TaskFormInfoBean formInfo;

        /**
         * After recycling, this view may show a different field, so only the get-code click relies
         * on it.
         */
        private EditText input;

        /**
         * Null until the user types in this field's row, because only the watcher sets it.
         */
        private String text;

        public TaskDetailHtml.TaskFormInfoBean getFormInfo() {
            return formInfo;
        }

        public void setFormInfo(TaskDetailHtml.TaskFormInfoBean formInfo) {
            this.formInfo = formInfo;
        }

        public EditText getInput() {
            return input;
        }

        public void setInput(EditText input) {
            this.input = input;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


    /**
     * Pairs an image form entry with the URL of its uploaded photo; a null or empty URL means the
     * slot is still waiting for an upload.
     */
    class UploadImage {
        private TaskDetailHtml.TaskFormInfoBean formInfo;

        private String url;

        public TaskDetailHtml.TaskFormInfoBean getFormInfo() {
            return formInfo;
        }

        public void setFormInfo(TaskDetailHtml.TaskFormInfoBean formInfo) {
            this.formInfo = formInfo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
