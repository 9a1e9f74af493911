/*
 * Runs a Participant and the coordinator against one shared test registry, feeding typed lines
 * through a replaced standard input and reading what the mains print. Other tests call the
 * coordinator object directly to pin down its list rules: order, duplicates, removal, and keeping
 * every entry under concurrent calls.
 */
package reinforcement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static utils.RmiTestSupport.printedBy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.rmi.Naming;

import org.junit.BeforeClass;
import org.junit.Test;

import utils.RmiTestSupport;

public class ParticipantTest {

    @BeforeClass
    public static void startRegistry() throws Exception {
        RmiTestSupport.registry();
    }

    @Test
    public void participantAsksAgainAfterABadChoiceSendsALineAndLeavesAtTheEndOfInput() throws Exception {
        printedBy(() -> InsultCoordinatorServer.main(new String[0]));
        InsultCoordinator coordinator = (InsultCoordinator)Naming.lookup("rmi://localhost/InsultCoordinator");
        String host = InetAddress.getLocalHost().getHostName();
        // Bob is bound under his name on this host and also registered, so alice can find him in
        // the coordinator's list and reach his receiver by name.
        Naming.rebind("rmi://" + host + "/bob", new Participant());
        coordinator.register("bob", host);

        InputStream keyboard = System.in;
        // The lines "x" and "5" are rejected choices and "0" leads to one insult prompt. The line
        // after it is the insult, and the end of the stream then ends main.
        System.setIn(new ByteArrayInputStream("x\n5\n0\nyou smell of elderberries\n".getBytes()));
        String printed;
        try {
            printed = printedBy(() -> Participant.main(new String[] {"alice"}));
        } finally {
            System.setIn(keyboard);
        }
        // A limit of -1 keeps trailing empty pieces, so one "Enter insult: " splits into 2 pieces
        // and the count is 1.
        assertEquals(printed, 1, printed.split("Enter insult: ", -1).length - 1);
        assertTrue(printed, printed.contains("Invalid choice: x"));
        assertTrue(printed, printed.contains("Invalid choice: 5"));
        assertTrue(printed, printed.contains("Insult received: you smell of elderberries"));
        assertTrue(printed, printed.contains("Sent 'you smell of elderberries' to bob@" + host));
        // After main returns, the list holds only bob.
        assertArrayEquals(new String[] {"bob@" + host}, coordinator.getParticpants());
    }

    @Test
    public void coordinatorKeepsDuplicatesInOrderAndRemovesTheFirstEqualEntryOnly() throws Exception {
        InsultCoordinatorServer coordinator = new InsultCoordinatorServer();
        coordinator.register("bob", "h1");
        coordinator.register("alice", "h1");
        coordinator.register("bob", "h1");
        assertArrayEquals(new String[] {"bob@h1", "alice@h1", "bob@h1"}, coordinator.getParticpants());

        // Only the first "bob@h1" goes; the later duplicate stays in place.
        coordinator.remove("bob", "h1");
        assertArrayEquals(new String[] {"alice@h1", "bob@h1"}, coordinator.getParticpants());

        // An entry is removed only when both name and host match, so these calls change nothing.
        coordinator.remove("carol", "h1");
        coordinator.remove("alice", "h2");
        assertArrayEquals(new String[] {"alice@h1", "bob@h1"}, coordinator.getParticpants());
    }

    @Test
    public void coordinatorKeepsEveryEntryRegisteredByConcurrentCalls() throws Exception {
        InsultCoordinatorServer coordinator = new InsultCoordinatorServer();
        Thread[] callers = new Thread[4];
        for (int t = 0; t < callers.length; t++) {
            String host = "h" + t;
            callers[t] = new Thread(() -> {
                for (int i = 0; i < 20000; i++) {
                    try {
                        coordinator.register("p" + i, host);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            callers[t].start();
        }
        for (Thread caller : callers) {
            caller.join();
        }
        // Four threads each registering 20000 entries should give 80000. A lost update, or a
        // thread that returns early on an exception, leaves the list shorter.
        assertEquals(callers.length * 20000, coordinator.getParticpants().length);
    }
}
