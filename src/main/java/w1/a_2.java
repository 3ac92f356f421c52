package w1;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import u1.d_2;

public final class a_2 extends v1.a_2 {

    @Override
    public final Random a() {
        final ThreadLocalRandom current = ThreadLocalRandom.current();
        d_2.d(current, "current(...)");
        return current;
    }
}
