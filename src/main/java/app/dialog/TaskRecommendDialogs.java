/*
 * Shows a centered, scale-animated dialog that recommends one task. bind fills the icon, title,
 * amount and reason from a TaskRecommendApi.Bean and sets the accept button's click handler.
 * onAcceptClicked picks a ThirdPartUtils call by matching the bean's channel name against
 * TaskPlatform names, then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.http.api.TaskRecommendApi;

import app.promo.platform.TaskPlatform;
import app.promo.ThirdPartUtils;
import app.mobile.client.image.loader.ImageLoader;

/**
 * 任务推荐弹框
 */
public final class TaskRecommendDialogs {

    public static final class TaskRecommendDialog
            extends BaseDialog.Builder<TaskRecommendDialog> {

        private ImageView icon;
        private TextView nameView;
        private TextView amountView;
        private TextView reasonView;
        private TextView acceptView;

        /**
         * Views are looked up once here; bind only fills them.
         */
        public TaskRecommendDialog(Context context) {
            super(context);

            setContentView(R.layout.task_recommend_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            icon = findViewById(R.id.iv_icon);
            nameView = findViewById(R.id.tv_name);
            amountView = findViewById(R.id.tv_amount);
            reasonView = findViewById(R.id.tv_reason);
            acceptView = findViewById(R.id.tv_accept);
        }

        /**
         * 任务接受点击
         */
        private void onAcceptClicked(TaskRecommendApi.Bean bean, View view) {
            // The channel name is compared against each TaskPlatform name with equals on the
            // constant side. A null or unknown channel opens nothing, but the dialog still closes.
            if(TaskPlatform.MOGU.getName().equals(bean.getUpChannelName())) {
                ThirdPartUtils.startMokuDetail(getActivity(), bean.getType(), bean.getThirdId());
            } else if(TaskPlatform.DUOYOU.getName().equals(bean.getUpChannelName())) {
                ThirdPartUtils.jumpDyAdDetail(getActivity(), bean.getThirdId());
            } else if(TaskPlatform.TAOJIN.getName().equals(bean.getUpChannelName())) {
                ThirdPartUtils.showTjDetail(getActivity(), bean.getThirdId());
            }
            dismiss();
        }

        /**
         * 任务信息绑定
         */
        public TaskRecommendDialog bind(TaskRecommendApi.Bean bean) {
            // A null bean leaves the views as inflated and attaches no accept handler, so the
            // accept button does nothing.
            if(bean != null) {
                ImageLoader.with(this.getActivity())
                        .load(bean.getHeadImgUrl())
                        .into(icon);

                // Name and task note are joined with no separator. Each is replaced by an empty
                // string when null or empty, so %s never prints "null"; e.g. name A with note B
                // gives AB.
                nameView.setText(String.format("%s%s",
                        TextUtils.isEmpty(bean.getName()) ? "" : bean.getName(),
                        !TextUtils.isEmpty(bean.getTaskNote()) ? bean.getTaskNote() : ""));

                // Prefixes a plus sign to the commission, e.g. 5 shows as +5.
                amountView.setText(String.format("+%s", bean.getCommision()));

                reasonView.setText(bean.getReferralsReason());

                // The lambda captures this bean, so a later bind replaces the handler with one for
                // the new bean.
                acceptView.setOnClickListener(view -> {
                    onAcceptClicked(bean, view);
                });
            }
            return this;
        }

    }

}
