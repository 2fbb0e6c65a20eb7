package com.torrimex.view.activity.picutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 在图片上涂鸦的画板。绘制方式(setCurrentDraw)：0 不画，1 画线，2 文字，3 矩形，4 圆，5 椭圆，6 箭头。
 * 每一笔都画在 setmBitmap 给出的图片上，back() 撤销最后一笔，getmBitmap() 得到画好的图片。
 */
public class CameraSurfaceView extends SurfaceView {

    /** 一笔：绘制方式、画笔、起止点，线条的路径或文字 */
    private static class Mark {
        int type;
        Paint paint;
        Path path = new Path();
        float x0, y0, x1, y1;
        String text;
    }

    private final List<Mark> mMarks = new ArrayList<Mark>();
    private Bitmap mBitmap;
    private Bitmap mOriginal;
    private boolean mCanDraw;
    private int mCurrentDraw;
    private int mColor = Color.BLACK;
    private int mStrokeWidth = 5;
    private int mTextSize = 80;
    private Mark mCurrent;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // A copy of the untouched picture lets back() redraw without the last mark.
        mOriginal = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mMarks.clear();
        render();
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setCanDraw(boolean canDraw) {
        mCanDraw = canDraw;
        render();
    }

    public void setCurrentDraw(int currentDraw) {
        mCurrentDraw = currentDraw;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setStrokeWidths(int width) {
        mStrokeWidth = width;
    }

    public void setTextSize(int size) {
        mTextSize = size;
    }

    public void back() {
        if (!mMarks.isEmpty()) {
            mMarks.remove(mMarks.size() - 1);
            render();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCurrentDraw == 0) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mCurrentDraw == 2) {
                    askText(x, y);
                    return true;
                }
                mCurrent = newMark(mCurrentDraw, x, y);
                mCurrent.path.moveTo(x, y);
                mMarks.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    mCurrent.x1 = x;
                    mCurrent.y1 = y;
                    mCurrent.path.lineTo(x, y);
                    render();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mCurrent = null;
                }
                break;
        }
        return true;
    }

    private Mark newMark(int type, float x, float y) {
        Mark mark = new Mark();
        mark.type = type;
        mark.x0 = mark.x1 = x;
        mark.y0 = mark.y1 = y;
        mark.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mark.paint.setColor(mColor);
        mark.paint.setStrokeWidth(mStrokeWidth);
        mark.paint.setTextSize(mTextSize);
        mark.paint.setStyle(type == 2 ? Paint.Style.FILL : Paint.Style.STROKE);
        mark.paint.setStrokeCap(Paint.Cap.ROUND);
        mark.paint.setStrokeJoin(Paint.Join.ROUND);
        return mark;
    }

    /** 文字模式：输入文字后画在点击的位置 */
    private void askText(final float x, final float y) {
        final EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (input.getText().length() > 0) {
                            Mark mark = newMark(2, x, y);
                            mark.text = input.getText().toString();
                            mMarks.add(mark);
                            render();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void drawMark(Canvas canvas, Mark m) {
        switch (m.type) {
            case 1:
                canvas.drawPath(m.path, m.paint);
                break;
            case 2:
                canvas.drawText(m.text, m.x0, m.y0, m.paint);
                break;
            case 3:
                canvas.drawRect(Math.min(m.x0, m.x1), Math.min(m.y0, m.y1), Math.max(m.x0, m.x1), Math.max(m.y0, m.y1), m.paint);
                break;
            case 4:
                canvas.drawCircle(m.x0, m.y0, (float) Math.hypot(m.x1 - m.x0, m.y1 - m.y0), m.paint);
                break;
            case 5:
                canvas.drawOval(new RectF(Math.min(m.x0, m.x1), Math.min(m.y0, m.y1), Math.max(m.x0, m.x1), Math.max(m.y0, m.y1)), m.paint);
                break;
            case 6:
                canvas.drawLine(m.x0, m.y0, m.x1, m.y1, m.paint);
                // Two head strokes 30 degrees either side of the shaft, at the end point.
                double angle = Math.atan2(m.y1 - m.y0, m.x1 - m.x0);
                float head = m.paint.getStrokeWidth() * 3 + 20;
                for (int side = -1; side <= 1; side += 2) {
                    double a = angle + Math.PI - side * Math.PI / 6;
                    canvas.drawLine(m.x1, m.y1, (float) (m.x1 + head * Math.cos(a)), (float) (m.y1 + head * Math.sin(a)), m.paint);
                }
                break;
        }
    }

    /** 原图加上所有笔画重画到图片上，可绘制时再显示到画面 */
    private void render() {
        if (mBitmap == null || mOriginal == null) {
            return;
        }
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawBitmap(mOriginal, 0, 0, null);
        for (Mark mark : mMarks) {
            drawMark(canvas, mark);
        }
        if (!mCanDraw) {
            return;
        }
        SurfaceHolder holder = getHolder();
        Canvas surface = holder.lockCanvas();
        if (surface != null) {
            surface.drawColor(Color.WHITE);
            surface.drawBitmap(mBitmap, 0, 0, null);
            holder.unlockCanvasAndPost(surface);
        }
    }
}
