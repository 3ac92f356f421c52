/*
 * Checks ResultContract's inherited getSynchronousResult under Robolectric using a minimal
 * anonymous contract.
 */
package app.contract;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultContractTest {

    @Test
    public void defaultSynchronousResultRejectsANullContextElseIsNull() {
        // Only the two abstract methods are overridden, so getSynchronousResult runs the inherited
        // version.
        final ResultContract contract = new ResultContract() {
            @Override public Intent createIntent(ComponentActivity context, Object input) { return new Intent(); }
            @Override public Object parseResult(int resultCode, Intent intent) { return intent; }
        };
        assertNull(contract.getSynchronousResult(new ComponentActivity(), "input"));
        // With the same input, a null context throws NullPointerException instead of yielding
        // null.
        assertThrows(NullPointerException.class, () -> contract.getSynchronousResult(null, "input"));
    }
}
