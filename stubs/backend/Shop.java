// Part of the backend stand-in: a stall's goods, cart, orders, open status and printer settings.
package backend;

public class Shop {
    private final Backend backend;

    Shop(Backend b) {
        backend = b;
    }
}
