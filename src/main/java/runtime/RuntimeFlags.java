package runtime;

public final class RuntimeFlags {

    public static int Testing;

    private RuntimeFlags() {
    }
}
