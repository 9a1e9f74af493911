/*
 * Starts the meeting server and runs the client against the shared test registry, checking the
 * meeting details it prints. Also checks that, with no "Meeting" binding, the client prints the
 * lookup failure instead of throwing.
 */
package server;

import static org.junit.Assert.assertTrue;
import static utils.RmiTestSupport.printedBy;

import java.rmi.registry.Registry;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import client.MeetingClient;
import utils.RmiTestSupport;

public class MeetingTest {

    private static Registry registry;

    @BeforeClass
    public static void startRegistry() throws Exception {
        registry = RmiTestSupport.registry();
    }

    @Test
    public void clientPrintsTheMeetingThatTheServerPublishes() {
        String served = printedBy(() -> MeetingServer.main(new String[0]));
        assertTrue(served, served.contains("Ready for method requests"));

        String printed = printedBy(() -> MeetingClient.main(new String[0]));
        assertTrue(printed, printed.contains("Meeting time: 11 AM"));
        assertTrue(printed, printed.contains("Meeting date: 1/1/2007"));
    }

    @Test
    public void clientReportsAMissingMeetingInsteadOfThrowing() throws Exception {
        // The registry is shared and test order is not fixed, so "Meeting" is unbound only if a
        // server bound it. Unbinding an absent name throws NotBoundException.
        if (Arrays.asList(registry.list()).contains("Meeting")) {
            registry.unbind("Meeting");
        }
        String printed = printedBy(() -> MeetingClient.main(new String[0]));
        assertTrue(printed, printed.contains("Something went wrong: java.rmi.NotBoundException: Meeting"));
    }
}
