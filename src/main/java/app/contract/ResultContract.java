/*
 * Abstract contract that builds an Intent from an input to launch an activity, then turns the
 * returned result code and Intent into an output.
 */
package app.contract;

import result.SynchronousResult;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    /**
     * By default no synchronous result is offered, so this returns null; a null context throws
     * first.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
