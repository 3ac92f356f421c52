/*
 * Checks the DTOs' hand-written toString format and their JSON round trip through the shared
 * JacksonDtoMapper.mapper. toString must give ClassName { field: "value", ... }, with every value
 * quoted, a null written as "null", lists joined with ", " and byte arrays in Arrays.toString
 * form. The JSON checks show enum status written by name and byte[] written as Base64. They also
 * show both IpGeoData classes reading and writing the JSON property names (as, isp, lon, org,
 * query) although their Java fields are named differently.
 */
package com.quadatia.epic.dto;

import static org.junit.Assert.assertEquals;

import mapping.JacksonDtoMapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quadatia.epic.atom.dto.AnalyticsReqTrack;
import com.quadatia.epic.atom.dto.AtomMessage;
import com.quadatia.epic.atom.dto.AtomMessageResp;
import com.quadatia.epic.atom.dto.GeneralReq;
import com.quadatia.epic.dto.BasicDto.Status;
import com.quadatia.epic.geo.dto.IpGeoData;

import java.util.Arrays;

import org.junit.Test;

public class DtoTest {

    /**
     * The JSON has one value for each property of both IpGeoData classes, each value distinct, so
     * a swapped mapping shows up in the toString checks.
     */
    private static final String GEO = "{\"as\":\"a\",\"city\":\"c\",\"country\":\"g\",\"countryCode\":\"d\",\"isp\":\"i\","
            + "\"lat\":1.5,\"lon\":2.5,\"org\":\"o\",\"query\":\"q\",\"region\":\"r\",\"regionName\":\"n\","
            + "\"status\":\"s\",\"timezone\":\"t\",\"zip\":\"z\"}";

    private final ObjectMapper mapper = JacksonDtoMapper.mapper;

    @Test
    public void toStringWritesEachField() {
        assertEquals("BasicDto { status: \"ok\" }", new BasicDto(Status.ok).toString());
        // The bytes {1, 2} appear in Arrays.toString form inside the quotes.
        assertEquals("BytesDto { status: \"error\", data: \"[1, 2]\" }", new BytesDto(Status.error, new byte[] {1, 2}).toString());
        // A null status is printed as the quoted word null, not left out.
        assertEquals("StringDto { status: \"null\", data: \"x\" }", new StringDto(null, "x").toString());
        // Numbers are quoted too: version 3 and donatedTs 5L appear as "3" and "5".
        final AtomMessage message = new AtomMessage("m", AtomMessage.Type.Donated, "t", "x", 3, "p", 5L);
        assertEquals("AtomMessage { id: \"m\", type: \"Donated\", title: \"t\", text: \"x\", version: \"3\", "
                + "packageName: \"p\", donatedTs: \"5\" }", message.toString());
        // A list field shows its elements' own toString, joined by ", " inside one pair of quotes.
        assertEquals("AtomMessageResp { messages: \"" + message + ", " + message + "\" }",
                new AtomMessageResp(Status.ok, Arrays.asList(message, message)).toString());
        assertEquals("GeneralReq { deviceId: \"d\", appId: \"a\" }", new GeneralReq("d", "a").toString());
        // An empty list gives an empty quoted string.
        assertEquals("AnalyticsReqTrack { events: \"\" }", new AnalyticsReqTrack(Arrays.asList()).toString());
    }

    @Test
    public void jsonKeepsFieldAndPropertyNames() throws Exception {
        // Trees are compared, so the key order in the written JSON does not matter.
        assertEquals(mapper.readTree("{\"status\":\"error\"}"), json(new BasicDto(Status.error)));
        // Jackson writes byte[] as a Base64 string, so {1, 2} appears as the string in the
        // expected JSON.
        assertEquals(mapper.readTree("{\"status\":\"ok\",\"data\":\"AQI=\"}"), json(new BytesDto(Status.ok, new byte[] {1, 2})));

        // Both the dto and the geo IpGeoData read the same JSON, so each maps the same property
        // names.
        final IpGeoData geo = mapper.readValue(GEO, IpGeoData.class);
        final com.quadatia.epic.geo.IpGeoData other = mapper.readValue(GEO, com.quadatia.epic.geo.IpGeoData.class);
        assertEquals(mapper.readTree(GEO), json(geo));
        assertEquals(mapper.readTree(GEO), json(other));
        // The dto class prints its Java field names with every value quoted, lat and lng included.
        // Tracing the values shows that JSON as, country, isp, lon, org and query map to address,
        // countryGeo, ispName, lng, organization and ipGeo.
        assertEquals("IpGeoData { address: \"a\", city: \"c\", countryGeo: \"g\", countryCode: \"d\", ispName: \"i\", "
                + "lat: \"1.5\", lng: \"2.5\", organization: \"o\", ipGeo: \"q\", region: \"r\", regionName: \"n\", "
                + "status: \"s\", timezone: \"t\", zip: \"z\" }", geo.toString());
        // The geo class uses a different format: no space before the brace, and lat and lng
        // unquoted.
        assertEquals("IpGeoData{ address: \"a\", city: \"c\", countryGeo: \"g\", countryCode: \"d\", ispName: \"i\", "
                + "lat: 1.5, lng: 2.5, organization: \"o\", ipGeo: \"q\", region: \"r\", regionName: \"n\", "
                + "status: \"s\", timezone: \"t\", zip: \"z\" }", other.toString());
    }

    /**
     * Writes the DTO to a string and parses it back into a tree, so comparisons ignore key order.
     */
    private Object json(final Object dto) throws Exception {
        return mapper.readTree(mapper.writeValueAsString(dto));
    }
}
