/*
 * A dismissible hint bar. It inflates its own layout into itself and takes its background and text
 * from the ImageBtnWithText attributes of its XML tag. Tapping the delete icon hides it.
 * setTextTitle and setAllBg change the text and background after creation.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * 弱提醒文件
 */
public class WeakPromptToast extends RelativeLayout implements View.OnClickListener{
    private TextView textView;
    private ImageView imageView;
    public WeakPromptToast(Context context) {
        this(context, null);
    }

    public WeakPromptToast(Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.a_toast_showhint, this, true);
        textView=(TextView)findViewById(R.id.toastHintContent);
        imageView=(ImageView)findViewById(R.id.imgDeletes);
        //初始化获取
        TypedArray mTypedArray=context.obtainStyledAttributes(attrs,R.styleable.ImageBtnWithText);
        if (mTypedArray!=null){
            //设置背景
            setBackgroundResource(mTypedArray.getResourceId(0,R.drawable.toast_hint_beau));
            //获取标题并设置标题
            textView.setText(mTypedArray.getString(1));
            //图标的监听事件
            imageView.setOnClickListener(this);
            // Recycling returns the TypedArray to a shared pool, so every value must be read
            // before this line.
            mTypedArray.recycle();
        }
    }
    /**
     * 设置标题
     * @param title
     */
    public  void setTextTitle(String title){
        // Both constructors assign textView.
        textView.setText(title);
    }

    /**
     * 设置所有的背景
     * @param bgResId
     */
    public void setAllBg(int bgResId){
        setBackgroundResource(bgResId);
    }
    /**
     * 点击隐藏整个窗体
     * @param v
     */
    @Override
    public void onClick(View v) {
        setVisibility(GONE);
    }
}
