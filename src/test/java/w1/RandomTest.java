package w1;

import static org.junit.Assert.assertSame;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class RandomTest {

    @Test
    public void givesTheThreadsRandom() {
        assertSame(ThreadLocalRandom.current(), new a_2().a());
    }
}
