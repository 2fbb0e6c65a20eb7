/*
 * Shows a two-row popup menu, each row an image and a label, and dims the host activity while it
 * is open. showPopupWindow toggles it and places it above a given y. Tapping a row closes it and
 * then calls creatOne or creatTow on the CreatPop listener, and every dismissal restores full
 * opacity and calls ondismiss. The context must be an Activity and the listener must be set before
 * any tap or dismissal, since both are used without checks.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.SystemUtils;

public class CreatePopwindow extends PopupWindow {
    private CreatPop lister;
    private Context mcontext;
    private View contentView1;
    private ImageView imageView1;
    private ImageView imageView2;
    private TextView textpop;
    private TextView ptxj;
    private LinearLayout ctxldr_ll;
    private LinearLayout ptxj_ll;

    public CreatePopwindow(Context context) {
        super();
        this.mcontext = context;
        LayoutInflater inflater1 = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView1 = inflater1.inflate(R.layout.create_pop, null);
        imageView1 = (ImageView) contentView1.findViewById(R.id.creat_pop_image1);
        imageView2 = (ImageView) contentView1.findViewById(R.id.creat_pop_image2);
        ctxldr_ll = (LinearLayout) contentView1.findViewById(R.id.ctxldr_ll);
        textpop = (TextView) contentView1.findViewById(R.id.textpop);
        ptxj = (TextView) contentView1.findViewById(R.id.ptxj);
        ptxj_ll = (LinearLayout) contentView1.findViewById(R.id.ptxj_ll);
        // Gives pressed feedback by recoloring the label on DOWN and UP only; returning false lets
        // the touch go on to the click listener below.
        ctxldr_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    textpop.setTextColor(mcontext.getResources().getColor(R.color.presss_colot_t));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    textpop.setTextColor(mcontext.getResources().getColor(R.color.lxrpop));
                }
                return false;
            }
        });

        ctxldr_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs the dismiss listener synchronously, so ondismiss is called before
                // creatOne.
                dismiss();
                lister.creatOne();
            }
        });

        ptxj_ll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptxj.setTextColor(mcontext.getResources().getColor(R.color.presss_colot_t));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptxj.setTextColor(mcontext.getResources().getColor(R.color.lxrpop));
                }
                return false;
            }
        });
        ptxj_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                lister.creatTow();
            }
        });

        setContentView(contentView1);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable, outside-touchable popup with a non-null background closes on an outside tap
        // or the back key; the empty BitmapDrawable supplies that background.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming from showPopupWindow, however the popup was closed.
                setBackgroundAlpha(1f);
                lister.ondismiss();

            }
        });


    }

    /**
     * 设置透明度
     *
     * @param f
     */
    public void setBackgroundAlpha(float f) {
        // The cast fails with ClassCastException for a non-Activity context.
        WindowManager.LayoutParams lp = ((Activity) mcontext).getWindow()
                .getAttributes();
        lp.alpha = f;
        ((Activity) mcontext).getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     *
     * @param parent 显示的父佈局
     */
    public void showPopupWindow(View parent, int x, int y2) {
        // A second call while the popup is open closes it instead, making this a toggle.
        if (!this.isShowing()) {
            setBackgroundAlpha(0.5f);
            // Subtracts the popup's height so its bottom sits at y2. Before the first layout that
            // height is 0, so 110 dp is used instead: with y2 = 800 and the fallback giving 220
            // px, y is 580.
            int y = y2 - (contentView1.getHeight() == 0 ? SystemUtils.dpToPx(110.0F, mcontext) : contentView1.getHeight());
            this.showAtLocation(parent, Gravity.TOP, x, y);
        } else {
            this.dismiss();
        }
    }

    public void setImageAndText(int image1, int image2, String text1, String text2) {
        imageView1.setImageResource(image1);
        imageView2.setImageResource(image2);
        textpop.setText(text1);
        ptxj.setText(text2);

    }

    public void setOnCreatPopListener(CreatPop lister) {
        this.lister = lister;

    }


    public interface CreatPop {
        void creatOne();

        void creatTow();

        void ondismiss();
    }


}
