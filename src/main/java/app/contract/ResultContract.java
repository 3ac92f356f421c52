package app.contract;

import result.SynchronousResult;

import android.content.Intent;

import androidx.activity.h_2;

import checks.NullChecks;

public abstract class ResultContract {
    /**
     * Builds the Intent used to launch the request for the given input.
     */
    public abstract Intent createIntent(h_2 context, Object input);

    /**
     * The default always returns null, and rejects a null context first.
     */
    public SynchronousResult getSynchronousResult(h_2 context, Object input) {
        NullChecks.checkParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
