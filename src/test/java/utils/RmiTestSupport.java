package utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Shared by the test classes: one registry on the default port for the whole test JVM, with the
 * project's policy file set before any main installs its security manager, and a way to read
 * what a main prints.
 */
public class RmiTestSupport {

    private static Registry registry;

    public static synchronized Registry registry() throws RemoteException {
        if (registry == null) {
            System.setProperty("java.security.policy", "src/main/resources/rmi.policy");
            registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        }
        return registry;
    }

    public static String printedBy(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
