/*
 * Holds flags and a timeout; profile 1 presets them to 128 and 1000, combined() ORs them, and
 * clear(1) zeroes flags, any other value the timeout.
 */
package unnamed;

public class Options {
    public int flags;
    public int timeout;

    public Options(int profile) {

        if (profile == 1) {
            this.flags = 128;
            timeout = 1000;
        }
    }

    public int combined() {

        return flags | timeout;
    }

    public void clear(int flag) {
        if (flag == 1)
            flags = 0;
        else
            timeout = 0;

    }
}
