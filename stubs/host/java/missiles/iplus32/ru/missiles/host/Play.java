package missiles.iplus32.ru.missiles.host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a script (file named by the system property play.script) against a Phone and prints
 * each command and its answer. Commands: wait MS, tap X Y, drag X1 Y1 X2 Y2, back, pause, resume,
 * dialog ok|cancel|neutral [TEXT], state. Lines starting with # are comments.
 */
public class Play {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Script.class);
        for (Failure f : result.getFailures())
            System.err.println(f.getTrace());
        // the game's threads do not end by themselves
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Script {
        @Test
        public void play() throws Exception {
            Phone phone = new Phone().start();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    System.out.println("> " + line);
                    System.out.println(run(phone, line));
                }
            } finally {
                phone.stop();
            }
        }
    }

    static String run(Phone phone, String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "wait": phone.wait_ms(Long.parseLong(w[1])); return "ok";
            case "tap": phone.tap(f(w[1]), f(w[2])); return "ok";
            case "drag": phone.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); return "ok";
            case "back": phone.back(); return "ok";
            case "pause": phone.pause(); return "ok";
            case "resume": phone.resume(); return "ok";
            case "dialog": return phone.dialog(w[1], w.length > 2 ? line.split("\\s+", 3)[2] : null);
            case "state": return phone.state();
            default: throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }
}
