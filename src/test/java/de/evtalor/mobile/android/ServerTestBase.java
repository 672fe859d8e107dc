package de.evtalor.mobile.android;

import fitnessserver.FitnessServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that run the app against the server replacement: one server per test class. */
public abstract class ServerTestBase {
    protected static FitnessServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer(server);
    }
}
