package config;

public final class SensorSettings {

    public static int rate;

    private SensorSettings() {
    }
}
