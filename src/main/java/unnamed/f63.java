package unnamed;

import android.view.View;

/**
 * Measures children along a layout's orientation: a is the total space of the previous layout
 * (Integer.MIN_VALUE before the first), a(view)/d(view) the decorated end/start of a child,
 * b(view) its decorated size, f() the end and j() the start after padding, k() the total space.
 */
public abstract class f63 {
    public int a = Integer.MIN_VALUE;

    public abstract int a(View view);

    public abstract int b(View view);

    public abstract int d(View view);

    public abstract int f();

    public abstract int j();

    public abstract int k();
}
