package reinforcement;

import static org.junit.Assert.assertArrayEquals;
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
    public void participantSendsALineAndLeavesAtTheEndOfInput() throws Exception {
        printedBy(() -> InsultCoordinatorServer.main(new String[0]));
        InsultCoordinator coordinator = (InsultCoordinator)Naming.lookup("rmi://localhost/InsultCoordinator");
        String host = InetAddress.getLocalHost().getHostName();
        Naming.rebind("rmi://" + host + "/bob", new Participant());
        coordinator.register("bob", host);

        InputStream keyboard = System.in;
        System.setIn(new ByteArrayInputStream("0\nyou smell of elderberries\n".getBytes()));
        String printed;
        try {
            printed = printedBy(() -> {
                try {
                    Participant.main(new String[] {"alice"});
                } catch (NumberFormatException endOfInput) {
                    // the null that readLine returns at the end of input is not a number
                }
            });
        } finally {
            System.setIn(keyboard);
        }
        assertTrue(printed, printed.contains("Insult received: you smell of elderberries"));
        assertTrue(printed, printed.contains("Sent 'you smell of elderberries' to bob@" + host));
        assertArrayEquals(new String[] {"bob@" + host}, coordinator.getParticpants());
    }

    @Test
    public void coordinatorKeepsDuplicatesInOrderAndRemovesTheFirstEqualEntryOnly() throws Exception {
        InsultCoordinatorServer coordinator = new InsultCoordinatorServer();
        coordinator.register("bob", "h1");
        coordinator.register("alice", "h1");
        coordinator.register("bob", "h1");
        assertArrayEquals(new String[] {"bob@h1", "alice@h1", "bob@h1"}, coordinator.getParticpants());

        coordinator.remove("bob", "h1");
        assertArrayEquals(new String[] {"alice@h1", "bob@h1"}, coordinator.getParticpants());

        coordinator.remove("carol", "h1");
        coordinator.remove("alice", "h2");
        assertArrayEquals(new String[] {"alice@h1", "bob@h1"}, coordinator.getParticpants());
    }
}
