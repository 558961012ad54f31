/*
 * Each test feeds console lines to org.bukkit.Server's main loop, captures everything it prints
 * and checks that text with a regex; the helper restores the real System.out afterward so failure
 * messages still show.
 */
package lifesteal.vnnightcoderzzz.lifesteal;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.Test;

public class LifestealPluginTest {
    /**
     * JUnit 4 builds a new instance per test method, so each test gets a fresh plugin folder,
     * while repeated run calls inside one test share it and read the config an earlier run saved.
     */
    private final String folder = "target/" + System.nanoTime();

    private String run(String lines, String expected) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
        System.setOut(new PrintStream(bytes));
        Server.main(new String[] {folder});
        System.setOut(out);
        String output = bytes.toString("UTF-8");
        // The expected text is itself a regex, placed between the enable line and a final disable
        // line; (?s) lets each .* span line breaks.
        assertTrue(output, output.matches("(?s).*enabled!\n.*" + expected + ".*disabled!\n"));
        return output;
    }

    @Test
    public void death() throws Exception {
        run("kill bob alice\nlist", "alice đã giết bob.*bob 18.0\nalice 22.0");
    }

    @Test
    public void lastHeart() throws Exception {
        // Nine kills take bob from 20.0 to 2.0, which list must show, and the tenth must ban and
        // then kick him.
        run("kill bob\n".repeat(9) + "list\nkill bob", "bob 2.0\n.*banned bob: Bạn đã mất hết tim!\nbob kicked");
    }

    @Test
    public void enableDisable() throws Exception {
        run("lifesteal disable\nkill bob\nlifesteal enable\nkill bob\nlist", "bob 18.0");
    }

    @Test
    public void globalNotification() throws Exception {
        run("lifesteal globalnotification disable", "");
        // The second run starts from the config the first run saved, so the disabled setting has
        // to survive the restart.
        assertFalse(run("kill bob alice", "").contains("bob,"));
    }

    @Test
    public void language() throws Exception {
        run("lifesteal language english", "");
        run("kill bob alice", "alice has killed bob");
    }

    @Test
    public void globalNotifyContent() throws Exception {
        run("lifesteal globalnotifycontent {victim} by {killer}\nkill bob alice\nlifesteal globalnotifycontent", "bob by alice\n.*content <");
    }

    @Test
    public void whoMay() throws Exception {
        run("as bob lifesteal\nop bob\nas bob lifesteal\nlifesteal x\nlifesteal language x", "này!\n.*bob. .eUsage.*Unknown.*language <");
    }

    @Test
    public void tabCompletion() throws Exception {
        // The trailing space yields an empty last argument because the server splits each line
        // with limit -1.
        run("tab lifesteal \ntab lifesteal globalnotification \ntab lifesteal language x", "globalnotifycontent.\n.enable, disable.\n.english, vietnamese");
    }
}
