/*
 * Gives a view a rounded-rectangle outline with radius cornerRidis, sized from the view's visible
 * area on screen unless fixed sizes override it.
 */
package app.pet.anim;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 自定义圆角outlineprovider
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    public float cornerRidis; //圆角值
    public int fixedWidth=0; //修改width大小
    public int fixedHeight=0;//修改height大小
    public RoundOutlineProvider(float roundAngle) {
        this.cornerRidis = roundAngle;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        // Only the width and height of this rect are used, since the outline always starts at 0,0.
        view.getGlobalVisibleRect(rect);
        // 未指定宽高时使用view的可见区域大小
        if (fixedHeight == 0) {
            outline.setRoundRect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0, cornerRidis);
        } else if (fixedWidth == 0) {
            outline.setRoundRect(0, 0, rect.right - rect.left - 0, fixedHeight - 0, cornerRidis);
        } else {
            outline.setRoundRect(0, 0, fixedWidth + 0, fixedHeight - 0, cornerRidis);
        }
    }

}
