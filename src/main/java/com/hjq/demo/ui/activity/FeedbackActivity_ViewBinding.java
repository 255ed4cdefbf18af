/*
 * Looks up the feedback screen's views by resource ID, stores them into FeedbackActivity's fields,
 * and wires fifteen clickable views to the activity's single onClick method; unbind later reverses
 * all of it. The constructor must run after the activity's layout is in place, because every
 * lookup is required and fails if its ID is absent from the source view tree. The clickable views
 * are also kept in this object's own fields, because unbind needs them to detach listeners after
 * the activity's fields have already been nulled. The expected call order is the constructor, then
 * unbind exactly once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private FeedbackActivity target;

  /**
   * Each of the fifteen view fields below mirrors one clickable view handed to the activity, so
   * its listener can still be removed in unbind after the activity's own field is cleared.
   */
  private View viewIvAfbCancel1;

  private View viewIvAfb1;

  private View viewRlAfbIv1;

  private View viewIvAfbCancel2;

  private View viewIvAfb2;

  private View viewRlAfbIv2;

  private View viewIvAfbCancel3;

  private View viewIvAfb3;

  private View viewRlAfbIv3;

  private View viewIvAfbCancel4;

  private View viewIvAfb4;

  private View viewRlAfbIv4;

  private View viewIvAfbCancel5;

  private View viewIvAfb5;

  private View viewRlAfbIv5;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the layout must already be set or the required lookups throw.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view: each required lookup throws IllegalStateException naming the
   * quoted field when the ID is missing, and castView throws when the view has another type, so a
   * layout edit that drops or retypes one of these IDs fails here at bind time.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity's field, remembered in
    // this object, then given a listener.
    View view;
    // Views without a click handler are found and cast in a single call.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'mEtContent'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_history_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAfbCurrentText = Utils.findRequiredViewAsType(source, R.id.tv_afb_current_text, "field 'mTvAfbCurrentText'", TextView.class);
    // findRequiredView returns a plain View so one reference can be both cast for the field and
    // given the listener; the description names the field and the method so a failure message
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.iv_afb_cancel_1, "field 'mIvAfbCancel1' and method 'onClick'");
    target.mIvAfbCancel1 = Utils.castView(view, R.id.iv_afb_cancel_1, "field 'mIvAfbCancel1'", ImageView.class);
    viewIvAfbCancel1 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced listener until a message
    // it posts to the main thread re-enables them, so a rapid double tap reaches onClick once; all
    // fifteen listeners call the same onClick, which must tell the views apart by the View it
    // receives, for example by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_1, "field 'mIvAfb1' and method 'onClick'");
    target.mIvAfb1 = Utils.castView(view, R.id.iv_afb_1, "field 'mIvAfb1'", ImageView.class);
    viewIvAfb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RelativeLayout for index 1 is clickable on its own, separate from its image, so a tap on
    // either reaches onClick with a different View.
    view = Utils.findRequiredView(source, R.id.rl_afb_iv_1, "field 'mRlAfbIv1' and method 'onClick'");
    target.mRlAfbIv1 = Utils.castView(view, R.id.rl_afb_iv_1, "field 'mRlAfbIv1'", RelativeLayout.class);
    viewRlAfbIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same three-view pattern of cancel icon, image and RelativeLayout repeats for indices 2
    // to 5; adding or removing an index means changing the field, the lookup and the matching
    // lines in unbind together.
    view = Utils.findRequiredView(source, R.id.iv_afb_cancel_2, "field 'mIvAfbCancel2' and method 'onClick'");
    target.mIvAfbCancel2 = Utils.castView(view, R.id.iv_afb_cancel_2, "field 'mIvAfbCancel2'", ImageView.class);
    viewIvAfbCancel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_2, "field 'mIvAfb2' and method 'onClick'");
    target.mIvAfb2 = Utils.castView(view, R.id.iv_afb_2, "field 'mIvAfb2'", ImageView.class);
    viewIvAfb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_afb_iv_2, "field 'mRlAfbIv2' and method 'onClick'");
    target.mRlAfbIv2 = Utils.castView(view, R.id.rl_afb_iv_2, "field 'mRlAfbIv2'", RelativeLayout.class);
    viewRlAfbIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_cancel_3, "field 'mIvAfbCancel3' and method 'onClick'");
    target.mIvAfbCancel3 = Utils.castView(view, R.id.iv_afb_cancel_3, "field 'mIvAfbCancel3'", ImageView.class);
    viewIvAfbCancel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_3, "field 'mIvAfb3' and method 'onClick'");
    target.mIvAfb3 = Utils.castView(view, R.id.iv_afb_3, "field 'mIvAfb3'", ImageView.class);
    viewIvAfb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_afb_iv_3, "field 'mRlAfbIv3' and method 'onClick'");
    target.mRlAfbIv3 = Utils.castView(view, R.id.rl_afb_iv_3, "field 'mRlAfbIv3'", RelativeLayout.class);
    viewRlAfbIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_cancel_4, "field 'mIvAfbCancel4' and method 'onClick'");
    target.mIvAfbCancel4 = Utils.castView(view, R.id.iv_afb_cancel_4, "field 'mIvAfbCancel4'", ImageView.class);
    viewIvAfbCancel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_4, "field 'mIvAfb4' and method 'onClick'");
    target.mIvAfb4 = Utils.castView(view, R.id.iv_afb_4, "field 'mIvAfb4'", ImageView.class);
    viewIvAfb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_afb_iv_4, "field 'mRlAfbIv4' and method 'onClick'");
    target.mRlAfbIv4 = Utils.castView(view, R.id.rl_afb_iv_4, "field 'mRlAfbIv4'", RelativeLayout.class);
    viewRlAfbIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_cancel_5, "field 'mIvAfbCancel5' and method 'onClick'");
    target.mIvAfbCancel5 = Utils.castView(view, R.id.iv_afb_cancel_5, "field 'mIvAfbCancel5'", ImageView.class);
    viewIvAfbCancel5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_afb_5, "field 'mIvAfb5' and method 'onClick'");
    target.mIvAfb5 = Utils.castView(view, R.id.iv_afb_5, "field 'mIvAfb5'", ImageView.class);
    viewIvAfb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_afb_iv_5, "field 'mRlAfbIv5' and method 'onClick'");
    target.mRlAfbIv5 = Utils.castView(view, R.id.rl_afb_iv_5, "field 'mRlAfbIv5'", RelativeLayout.class);
    viewRlAfbIv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The local copy lets the rest of the method use the target after the field is nulled; since the
   * first call clears the field, a second call throws.
   */
  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.mEtContent = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvAfbCurrentText = null;
    target.mIvAfbCancel1 = null;
    target.mIvAfb1 = null;
    target.mRlAfbIv1 = null;
    target.mIvAfbCancel2 = null;
    target.mIvAfb2 = null;
    target.mRlAfbIv2 = null;
    target.mIvAfbCancel3 = null;
    target.mIvAfb3 = null;
    target.mRlAfbIv3 = null;
    target.mIvAfbCancel4 = null;
    target.mIvAfb4 = null;
    target.mRlAfbIv4 = null;
    target.mIvAfbCancel5 = null;
    target.mIvAfb5 = null;
    target.mRlAfbIv5 = null;

    // Each anonymous listener captures the target activity, so the listeners are removed to keep
    // the views from holding the activity after unbind.
    viewIvAfbCancel1.setOnClickListener(null);
    viewIvAfbCancel1 = null;
    viewIvAfb1.setOnClickListener(null);
    viewIvAfb1 = null;
    viewRlAfbIv1.setOnClickListener(null);
    viewRlAfbIv1 = null;
    viewIvAfbCancel2.setOnClickListener(null);
    viewIvAfbCancel2 = null;
    viewIvAfb2.setOnClickListener(null);
    viewIvAfb2 = null;
    viewRlAfbIv2.setOnClickListener(null);
    viewRlAfbIv2 = null;
    viewIvAfbCancel3.setOnClickListener(null);
    viewIvAfbCancel3 = null;
    viewIvAfb3.setOnClickListener(null);
    viewIvAfb3 = null;
    viewRlAfbIv3.setOnClickListener(null);
    viewRlAfbIv3 = null;
    viewIvAfbCancel4.setOnClickListener(null);
    viewIvAfbCancel4 = null;
    viewIvAfb4.setOnClickListener(null);
    viewIvAfb4 = null;
    viewRlAfbIv4.setOnClickListener(null);
    viewRlAfbIv4 = null;
    viewIvAfbCancel5.setOnClickListener(null);
    viewIvAfbCancel5 = null;
    viewIvAfb5.setOnClickListener(null);
    viewIvAfb5 = null;
    viewRlAfbIv5.setOnClickListener(null);
    viewRlAfbIv5 = null;
  }
}
