package app.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a button (the main view) only while every input given to it holds text and the
 * listener, if any, accepts the inputs.
 */
public final class InputTextManager implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;
    private OnInputTextListener mListener;

    private InputTextManager() {
    }

    public static InputTextManager with(Activity activity) {
        return new InputTextManager();
    }

    public InputTextManager addView(TextView view) {
        mViews.add(view);
        return this;
    }

    public InputTextManager setMain(View view) {
        mMainView = view;
        return this;
    }

    public InputTextManager setListener(OnInputTextListener listener) {
        mListener = listener;
        return this;
    }

    /** Watches the inputs and sets the main view's state at once. */
    public InputTextManager build() {
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    private void notifyChanged() {
        boolean enabled = true;
        for (TextView view : mViews) {
            enabled &= view.getText().length() > 0;
        }
        mMainView.setEnabled(enabled && (mListener == null || mListener.onInputChange(this)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public interface OnInputTextListener {

        /** True when the inputs may be sent. */
        boolean onInputChange(InputTextManager manager);
    }
}
