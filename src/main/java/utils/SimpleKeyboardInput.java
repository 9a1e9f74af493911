/*
 * Reads lines typed on standard input. One reader is kept for every call, so lines typed in one
 * go are not lost between calls.
 */
package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class SimpleKeyboardInput {

    private static BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Returns the next line typed, without its line end, or null at the end of input.
     */
    public static String readLine() {
        try {
            return in.readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
