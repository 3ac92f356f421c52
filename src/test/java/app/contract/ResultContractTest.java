package app.contract;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;

import androidx.activity.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultContractTest {

    @Test
    public void defaultSynchronousResultRejectsANullContextElseIsNull() {
        final ResultContract contract = new ResultContract() {
            @Override public Intent createIntent(h_2 context, Object input) { return new Intent(); }
            @Override public Object parseResult(int resultCode, Intent intent) { return intent; }
        };
        assertNull(contract.getSynchronousResult(new h_2(), "input"));
        assertThrows(NullPointerException.class, () -> contract.getSynchronousResult(null, "input"));
    }
}
