package unnamed;

import android.graphics.PointF;

public final class NamedPointSet {
    public final String name;
    public final PointF[] points;
    public final float centerX;
    public final float centerY;

    public NamedPointSet(String str, PointF[] pointFArr) {
        this.name = str;
        this.points = pointFArr;
        float f = 0.0f;
        float f2 = 0.0f;
        for (int i = 0; i < pointFArr.length; i++) {
            PointF pointF = pointFArr[i];
            f += pointF.x;
            f2 += pointF.y;
        }
        float length = f / pointFArr.length;
        float length2 = f2 / pointFArr.length;
        this.centerX = length;
        this.centerY = length2;
    }
}
