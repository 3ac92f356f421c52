package build;

public final class BuildFlags {

    public static int level;

    private BuildFlags() {
    }
}
