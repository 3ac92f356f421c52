package platform;

public final class Platform {

    public static int LEVEL;

    private Platform() {
    }
}
