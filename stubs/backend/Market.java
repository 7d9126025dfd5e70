// Part of the backend stand-in: market offers and purchase ads, search keywords and call counts.
package backend;

public class Market {
    private final Backend backend;

    Market(Backend b) {
        backend = b;
    }
}
