/*
 * A frame layout that shows or hides its second child as a slide-out menu when swiped sideways.
 * onTouchEvent records where a press starts and judges the horizontal travel on release: left
 * opens, right closes, and a move within the touch slop is treated as a click. openMenu/closeMenu
 * animate the change, their no-animation variants do not, and all of them end by notifying the
 * optional OnSwipeSlideListener. At least two children are required, since every menu method works
 * on getChildAt(1).
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class SwipeLayout extends FrameLayout {
    //打开侧滑动画的时间
    public  static final int AnimationDuring=300;
    //定义开始的x与y坐标
    private float dx,dy;
    //是否打开
    private boolean isOpen=false;
    //滑动界限，超过这个界限则认为是滑动
    private int scaledTouchSlop=0;
    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取系统的滑动界限
        ViewConfiguration config=ViewConfiguration.get(getContext());
        // The slop is the platform's minimum travel in pixels, scaled for screen density, before a
        // movement counts as a swipe rather than a tap.
        scaledTouchSlop=config.getScaledTouchSlop();
    }

    /**
     * 代码记载时候调用的构造函数
     * @param context
     */
    public SwipeLayout(Context context) {
        this(context, null);
    }

    /**
     * 布局文件加载的时候调用的构造函数
     * @param context
     * @param attrs
     */
    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 打开菜单的方法
     */
    public void openMenu(){
            // isOpen is set before the listener runs, so onOpen already sees isOpen() as true.
            isOpen=true;
        //打开它
        getChildAt(1).setVisibility(VISIBLE);
        // The child must be made visible first, or the slide-in would play on a view that is not
        // shown.
        YoYo.with(Techniques.SlideInRight).duration(AnimationDuring).playOn(getChildAt(1));
        if (mOnSwipeSlideListener!=null){
            mOnSwipeSlideListener.onOpen(this);
        }
    }

    /**
     * 直接打开，无动画
     */
    public void openMenuWithOutAnt(){
        isOpen=true;
        //打开它
        getChildAt(1).setVisibility(VISIBLE);
        if (mOnSwipeSlideListener!=null){
            mOnSwipeSlideListener.onOpen(this);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 设置监听
     * @param mOnSwipeSlideListener
     */
    public void setOnSwipeSlideListener(OnSwipeSlideListener mOnSwipeSlideListener) {
        this.mOnSwipeSlideListener = mOnSwipeSlideListener;
    }

    /**
     * 获取监听
     * @return
     */
    public OnSwipeSlideListener getOnSwipeSlideListener() {
        return mOnSwipeSlideListener;
    }

    /**
     * 实现打开与关闭的接口进行回调
     */
    private OnSwipeSlideListener mOnSwipeSlideListener;
     /**
     * 关闭菜单的方法
      */
    public void closeMenu(){

        // isOpen stays true and the child stays visible while the slide-out plays; both change
        // only in onAnimationEnd, so a swipe within those 300 ms still treats the menu as open.
        YoYo.with(Techniques.SlideOutRight).duration(AnimationDuring).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                cloaseMenuWithOutAnt();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(getChildAt(1));

    }
    /**
     * 不带动画的关闭
      */
    public void cloaseMenuWithOutAnt(){
        isOpen=false;
        getChildAt(1).setVisibility(GONE);
        if (mOnSwipeSlideListener!=null){
            mOnSwipeSlideListener.onClose(this);
        }
    }

    /**
     *回调接口
     */
    public interface OnSwipeSlideListener{
        public void onOpen(SwipeLayout swipeLayout);
        public void onClose(SwipeLayout swipeLayout);
    }
    /**
     * 根据滑动距离判断是否打开或关闭菜单
     * @param mevent
     */
    private void canSlide(MotionEvent mevent) {
        //当前触摸坐标
        float rawX = mevent.getRawX();
        float rawY = mevent.getRawY();
        //当前滑动距离
        float movementX = (rawX - dx);
        float movementY = (rawY - dy);
        System.out.println("当前触摸x:"+rawX+"#挡墙触摸Y:"+rawY+"#当前触摸MX:"+movementX+"#当前触摸MY"+movementY+"#滑动系数:"+scaledTouchSlop);
        //当前滑动，如果水平方向大于界限
        if(Math.abs(movementX) > scaledTouchSlop && Math.abs(rawX) > Math.abs(movementY)) {
            //显示
            if(movementX < 0 && !isOpen) {
                this.openMenu();
            }else if(movementX > 0 && isOpen) { //关闭
                this.closeMenu();
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MOVE and other actions are ignored, so the open or close decision is made once,
        // on release.
        switch (event.getAction()){
            case  MotionEvent.ACTION_DOWN:
                //设置xy坐标
                dx=event.getRawX();
                dy=event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //当前触摸坐标
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                //当前滑动距离
                float movementX = (rawX - dx);
                float movementY = (rawY - dy);
                System.out.println("当前触摸x:"+rawX+"#挡墙触摸Y:"+rawY+"#当前触摸MX:"+movementX+"#当前触摸MY"+movementY+"#滑动系数:"+scaledTouchSlop);
                //如果滑动了
                if (Math.abs(movementX)> scaledTouchSlop){
                    //显示
                    if(movementX < 0 && !isOpen) {
                        this.openMenu();
                    }else if(movementX > 0 && isOpen) {
                        this.closeMenu();
                    }
                }else {
                    // Because the touch is consumed here, performClick is what fires any
                    // OnClickListener set on this layout.
                    this.performClick();
                }
                break;
        }
        // Returning true for every action, ACTION_DOWN included, claims the gesture so its
        // ACTION_UP is delivered here.
        return true;
    }

}
