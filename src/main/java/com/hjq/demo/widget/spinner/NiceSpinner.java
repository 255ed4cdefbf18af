package com.hjq.demo.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.Collections;
import java.util.List;

/**
 * A drop-down chooser: shows the chosen entry and, when tapped, a list of all entries below it.
 * Choosing one shows it and tells the OnItemSelectedListener its position in the attached list.
 */
public class NiceSpinner extends AppCompatTextView {

    private final ListPopupWindow mPopup;
    private List<?> mItems = Collections.emptyList();
    private AdapterView.OnItemSelectedListener mListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            setTextInternal(String.valueOf(mItems.get(position)));
            mPopup.dismiss();
            if (mListener != null) {
                mListener.onItemSelected(parent, view, position, id);
            }
        });
        setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (!mItems.isEmpty()) {
            mPopup.show();
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** The entries, shown by their toString; the first is shown until one is chosen. */
    public <T> void attachDataSource(List<T> items) {
        mItems = items;
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        setTextInternal(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setTextInternal(String text) {
        setText(text);
    }
}
