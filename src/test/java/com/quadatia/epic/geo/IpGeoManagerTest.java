/*
 * Runs IpGeoManager.get() against a local IpGeoServer that is created with port 0 and its table
 * file, with the port in use read from port(). The manager is pointed at the server through the
 * ipgeo.url system property. A good answer is parsed into IpGeoData fields, while a 404 or a
 * stopped server gives the shared IP_GEO_RESP_ERROR instance. The last test checks that both
 * IpGeoData classes serialize under the JSON property names.
 */
package com.quadatia.epic.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import mapping.JacksonDtoMapper;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;

import org.junit.Test;

import server.IpGeoServer;

public class IpGeoManagerTest {

    @Test
    public void getParsesTheAnswerForTheCallersAddress() throws Exception {
        final IpGeoServer server = new IpGeoServer(0, new File(IpGeoServer.TABLE));
        try {
            // The property is set before the manager is made, so that manager queries this server.
            System.setProperty("ipgeo.url", "http://127.0.0.1:" + server.port() + "/");
            final IpGeoData data = new IpGeoManager().get();
            assertEquals("success", data.status);
            // The answer is for the caller's own address, which is loopback here.
            assertEquals("127.0.0.1", data.ipGeo);
            assertEquals("Loopback", data.countryGeo);
            assertEquals("AS0 Loopback", data.address);
            assertEquals("This machine", data.organization);
            assertEquals(0.0, data.lng, 0.0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void getGivesTheSharedErrorValueWhenTheServerIsDownOrAnswersBadly() throws Exception {
        final IpGeoServer server = new IpGeoServer(0, new File(IpGeoServer.TABLE));
        try {
            // no /none/json there: 404
            System.setProperty("ipgeo.url", "http://127.0.0.1:" + server.port() + "/none/");
            // assertSame shows that a failure returns the one shared constant, not a fresh object.
            assertSame(IpGeoManager.IP_GEO_RESP_ERROR, new IpGeoManager().get());
            System.setProperty("ipgeo.url", "http://127.0.0.1:" + server.port() + "/");
        } finally {
            server.stop();
        }
        // With the server stopped, the same URL fails to connect and still gives the shared error
        // value.
        assertSame(IpGeoManager.IP_GEO_RESP_ERROR, new IpGeoManager().get());
    }

    @Test
    public void jsonNamesOfBothIpGeoDataClasses() {
        for (final Object data : new Object[]{new IpGeoData(), new com.quadatia.epic.geo.dto.IpGeoData()}) {
            // Default-constructed instances are serialized, and only the key names are checked,
            // not their values.
            final JsonNode tree = JacksonDtoMapper.mapper.valueToTree(data);
            for (final String key : new String[]{"as", "isp", "lon", "org", "query", "country"}) {
                assertTrue(key, tree.has(key));
            }
        }
    }
}
