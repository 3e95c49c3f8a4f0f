/*
 * ImageView that clips its canvas to a rounded rectangle before the normal image drawing runs;
 * corners are radiusSize pixels, 10 by default, set through setRadiusSize.
 */
package cn.ralvefen.hengdehuishouyuan.utils.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图ImageView
 *
 */
public class RadiusImageView extends AppCompatImageView {

    // 圆角大小
    private int radiusSize = 10;

    public RadiusImageView(Context context) {
        super(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init(){
    }

    /**
     * Redraws so the new size applies; a size not below both width and height turns clipping off.
     */
    public void setRadiusSize(int radiusSize) {
        this.radiusSize = radiusSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 将要绘制的圆角矩形添加到path中，并按path裁剪画布
        if (getWidth() > radiusSize && getHeight() > radiusSize) {
            // Each corner is a quadratic curve with the view corner as control point. Example:
            // 100x60 view, radius 10: top edge (10,0) to (90,0), curve to (100,10), right edge to
            // (100,50), and so on around.
            Path path = new Path();
            path.moveTo(radiusSize, 0);
            path.lineTo(getWidth() - radiusSize, 0);
            path.quadTo(getWidth(), 0, getWidth(), radiusSize);
            path.lineTo(getWidth(), getHeight() - radiusSize);
            path.quadTo(getWidth(), getHeight(), getWidth() - radiusSize, getHeight());
            path.lineTo(radiusSize, getHeight());
            path.quadTo(0, getHeight(), 0, getHeight() - radiusSize);
            path.lineTo(0, radiusSize);
            path.quadTo(0, 0, radiusSize, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
