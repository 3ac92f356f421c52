/*
 * Checks under Robolectric that PlatformThreadLocalRandom.getImpl() returns the calling thread's
 * own ThreadLocalRandom instance, compared by identity.
 */
package random;

import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RandomTest {

    @Test
    public void givesTheThreadsRandom() {
        assertSame(ThreadLocalRandom.current(), new PlatformThreadLocalRandom().getImpl());
    }
}
