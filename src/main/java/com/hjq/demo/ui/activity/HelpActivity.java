/*
 * Shows contact details and a list of expandable questions fetched from the server. initView
 * builds HelpAdapter over questionList, and the request's success callback appends to that same
 * list and then tells the adapter to redraw, so the list instance must never be replaced. The
 * contact TextViews and the RecyclerView are assigned through the @BindView IDs by
 * HelpActivity_ViewBinding.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.HelpData;
import com.hjq.demo.other.AnswerItem;
import com.hjq.demo.other.QuestionItem;
import com.hjq.demo.ui.adapter.HelpAdapter;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

public final class HelpActivity extends MyActivity {
    /**
     * Launches this screen with an explicit Intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @BindView(R.id.tv_help_qq)
    TextView mQQ;
    @BindView(R.id.tv_help_wechat)
    TextView mWechat;
    @BindView(R.id.tv_help_phone)
    TextView mPhone;
    @BindView(R.id.rv_help)
    RecyclerView mRv;

    /**
     * Shared with helpAdapter, which is built over this exact instance; new items show only after
     * notifyDataSetChanged.
     */
    private ArrayList<MultiItemEntity> questionList=new ArrayList<>();

    private HelpAdapter helpAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Without a layout manager the RecyclerView lays out nothing; LinearLayoutManager(this)
        // stacks items vertically.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        helpAdapter = new HelpAdapter(questionList);

        mRv.setAdapter(helpAdapter);
    }

    @Override
    protected void initData() {
        // Results arrive in onSuccess or onFail of this HttpCallback; bindData uses helpAdapter,
        // so it relies on initView having created the adapter before a response is handled.
        ApiClient.getHelpInfo("1").compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<HelpData>() {
            @Override
            public void onSuccess(HelpData result) {
                bindData(result);
            }

            private void bindData(HelpData data) {
                mQQ.setText(data.getQq());
                mWechat.setText(data.getWechat());
                mPhone.setText(data.getPhone());
                // Each question becomes an expandable item holding its answer
                List<List<HelpData.QuestionBean>> question = data.getQuestion();
                // The response groups questions into nested lists, which are flattened in order:
                // groups [[a, b], [c]] give three top-level items a, b, c, each holding one answer
                // sub-item.
                for (int i = 0; i < question.size(); i++) {
                    List<HelpData.QuestionBean> questionBeans = question.get(i);
                    for (int j = 0; j < questionBeans.size(); j++) {
                        HelpData.QuestionBean questionBean = questionBeans.get(j);
                      QuestionItem questionItem  = new QuestionItem(questionBean.getQuestion());
                        AnswerItem answerItem=new AnswerItem(questionBean.getAnswer());
                        questionItem.addSubItem(answerItem);
                        questionList.add(questionItem);
                    }
                }
                // A full refresh follows the bulk append; the list is not cleared first, so each
                // successful response adds to the items already there.
                helpAdapter.notifyDataSetChanged();
            }

            // Failure is ignored: the contact fields keep their layout text and the list stays
            // unchanged.
            @Override
            public void onFail(String error) {

            }
        });



    }
}
