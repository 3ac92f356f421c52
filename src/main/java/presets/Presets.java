package presets;

public final class Presets {

    public static int ID;

    private Presets() {
    }
}
