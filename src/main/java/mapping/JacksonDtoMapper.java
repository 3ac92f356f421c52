/*
 * Holds one shared Jackson ObjectMapper for JSON, configured once at class load; any later
 * configuration change through this field reaches every caller.
 */
package mapping;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The JSON mapper of the DTOs sent to and read from the servers. Keys a DTO does not have are
 * skipped, so a server may answer more than the client reads.
 */
public final class JacksonDtoMapper {

    public static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonDtoMapper() {
    }
}
