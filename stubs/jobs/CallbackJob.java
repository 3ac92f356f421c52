// Stands in for AndroidX's posted callback jobs. Kind 11 gives the font callback its typeface.
package jobs;

import android.graphics.Typeface;

import support.FontCallback;

public final class CallbackJob implements Runnable {

    public final Object target;
    public final int kind;
    public final Object value;
    public final boolean flag;

    public CallbackJob(final Object target, final int kind, final Object value, final boolean flag) {
        this.target = target;
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((FontCallback) target).onFontRetrieved((Typeface) value);
        }
    }
}
