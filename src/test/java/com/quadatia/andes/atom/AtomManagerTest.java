/*
 * Checks that the analytics manager queues tracks, donations and start events in its own storage,
 * and removes them only once the server has accepted them. Two local HTTP servers are started once
 * for the class on free ports. Their addresses are passed through the atom.url and ipgeo.url
 * system properties, which the manager reads when it is built. Each test gets a fresh temporary
 * folder, so the queues start empty.
 */
package com.quadatia.andes.atom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.atom.storage.AtomStorage;
import com.quadatia.epic.atom.dto.AnalyticsEventStart;
import com.quadatia.epic.atom.dto.AtomMessage;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.InitTask;
import server.AtomServer;
import server.IpGeoServer;

@RunWith(RobolectricTestRunner.class)
public class AtomManagerTest {
    private static AtomServer atomServer;
    private static IpGeoServer geoServer;

    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    /** Points both settings at the stand-ins; after they stop, nothing answers on those ports. */
    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with port().
        atomServer = new AtomServer(0);
        geoServer = new IpGeoServer(0, new File(IpGeoServer.TABLE));
        System.setProperty("atom.url", "http://127.0.0.1:" + atomServer.port() + "/");
        System.setProperty("ipgeo.url", "http://127.0.0.1:" + geoServer.port() + "/");
    }

    @AfterClass
    public static void stopServers() {
        atomServer.stop();
        geoServer.stop();
    }

    @Test
    public void queuedEventsAreSentAndLeaveTheQueueOnOk() throws Exception {
        final AndesApplication app = (AndesApplication) RuntimeEnvironment.getApplication();
        // The manager is built on the temporary folder, so its queues start empty; assigning it to
        // app.atom routes app.track through it.
        final AtomManager atom = new AtomManager(app, dir.getRoot(), false);
        final AtomStorage storage = atom.handle.storage;
        app.atom = atom;
        app.track("Test", new IllegalStateException("boom"));
        atom.incTotalDonated(1.5);
        // Sending runs on the app executor, so waiting for an empty task submitted after the work
        // lets the sends complete first.
        drain(app);
        assertTrue(storage.tracks().isEmpty());
        assertTrue(storage.donates().isEmpty());
        // The server's latest track text starts with the name, ".throwable: " and the exception
        // message.
        assertTrue(atomServer.tracks.get(atomServer.tracks.size() - 1).text.startsWith("Test.throwable: boom"));

        // Running InitTask directly sends the start event and fetches the messages; the start
        // carries the package name and geo data of 127.0.0.1.
        new InitTask(atom.handle).run();
        assertTrue(storage.starts().isEmpty());
        final AnalyticsEventStart start = atomServer.starts.get(atomServer.starts.size() - 1);
        assertEquals(app.getPackageName(), start.appId);
        assertEquals("127.0.0.1", start.ipGeoData.ipGeo);
        final List<String> ids = new ArrayList<>();
        for (final AtomMessage message : atomServer.messages(start.deviceId)) ids.add(message.id);
        assertFalse(ids.isEmpty());
        // The stored message ids must equal those the server holds for this device, in the same
        // order.
        assertEquals(ids, new ArrayList<>(storage.messageIds()));
    }

    @Test
    public void eventsStayQueuedWhenTheServerIsDown() throws Exception {
        final AndesApplication app = (AndesApplication) RuntimeEnvironment.getApplication();
        final String url = System.getProperty("atom.url");
        final AtomManager atom;
        // Opening a socket on a free port and closing it at once gives an address where nothing
        // listens.
        try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            System.setProperty("atom.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            // The URL is read when the manager is built. The property is restored in finally
            // before any event is sent, yet sending still fails, and later tests see the working
            // server again.
            atom = new AtomManager(app, dir.getRoot(), false);
        } finally {
            System.setProperty("atom.url", url);
        }
        app.atom = atom;
        app.track("Test", new IllegalStateException("down"));
        drain(app);
        new InitTask(atom.handle).run();
        // After the failed sends, the track and the start stay queued and no message ids are
        // stored.
        assertEquals(1, atom.handle.storage.tracks().size());
        assertEquals(1, atom.handle.storage.starts().size());
        assertTrue(atom.handle.storage.messageIds().isEmpty());
    }

    private static void drain(final AndesApplication app) throws Exception {
        // The 20-second limit makes a stuck executor fail the test instead of blocking it.
        app.executor.submit(() -> null).get(20, TimeUnit.SECONDS);
    }
}
