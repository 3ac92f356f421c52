package threads;

public final class ThreadSettings {

    public static int priority;

    private ThreadSettings() {
    }
}
