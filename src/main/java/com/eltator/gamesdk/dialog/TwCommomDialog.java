package com.eltator.gamesdk.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框: 标题, 内容, 左按钮(取消), 右按钮(确定)
 */
public class TwCommomDialog extends DialogFragment {
    private static TwCommomDialog instance;
    private String mTitle;
    private String mContent;
    private int mTextSize = 14;
    private View.OnClickListener mLiftClickListener;
    private View.OnClickListener mRightClickListener;

    public static TwCommomDialog getDefault() {
        if (instance == null) {
            synchronized (TwCommomDialog.class) {
                instance = new TwCommomDialog();
            }
        }
        return instance;
    }

    public TwCommomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TwCommomDialog setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * 内容文字大小, 单位sp
     */
    public TwCommomDialog setTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    public TwCommomDialog setDiaCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public TwCommomDialog setLiftClickListener(View.OnClickListener listener) {
        mLiftClickListener = listener;
        return this;
    }

    public TwCommomDialog setRightClickListener(View.OnClickListener listener) {
        mRightClickListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(mTitle);
        root.addView(title);
        TextView content = new TextView(getActivity());
        content.setText(mContent);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(getActivity());
        Button lift = new Button(getActivity());
        lift.setText("取消");
        lift.setOnClickListener(mLiftClickListener);
        buttons.addView(lift);
        Button right = new Button(getActivity());
        right.setText("确定");
        right.setOnClickListener(mRightClickListener);
        buttons.addView(right);
        root.addView(buttons);
        return root;
    }
}
