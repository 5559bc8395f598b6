/*
 * The phone launcher: starts the server stand-in, then the app under Robolectric, and reads
 * commands on standard input, printing the screen after each:
 *   screen | tap <id-name|text> | type <id-name> <text> | back | wait <ms> | restart | quit
 */
package phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        server.Server stub = server.Server.start(port, server.Server.SEED_FILE);
        try {
            JUnitCore.runClasses(Phone.class);
        } finally {
            stub.stop();
        }
        System.exit(0);
    }

    @Test
    public void session() throws Exception {
        Device device = new Device().launch();
        System.out.print(device.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "": case "screen": break;
                    case "tap": device.tap(line.trim().substring(4)); break;
                    case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": device.back(); break;
                    case "wait":
                        // The clock runs for the app's network threads too, not only on the main looper.
                        for (long left = Long.parseLong(words[1]); left > 0; left -= 50) {
                            Thread.sleep(Math.min(50, left));
                            device.waitMillis(Math.min(50, left));
                        }
                        break;
                    case "restart": device.relaunch(); break;
                    case "quit": return;
                    default: System.out.println("commands: screen, tap <id|text>, type <id> <text>, back, wait <ms>, restart, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
            System.out.print(device.describe());
        }
    }
}
