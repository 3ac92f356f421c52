/*
 * Holds one shared Jackson ObjectMapper backed by a YAML factory, so it reads and writes YAML
 * text; a configuration change through MAPPER reaches every caller.
 */
package mapping;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

/**
 * The YAML mapper of the stores; unknown keys in a stored file are skipped.
 */
public final class Mappers {

    public static final ObjectMapper MAPPER = new ObjectMapper(new YAMLFactory())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private Mappers() {
    }
}
