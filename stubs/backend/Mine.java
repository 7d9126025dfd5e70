// Part of the backend stand-in: a user's own ads, saved ads, phone viewers, followers and publishing texts.
package backend;

public class Mine {
    private final Backend backend;

    Mine(Backend b) {
        backend = b;
    }
}
