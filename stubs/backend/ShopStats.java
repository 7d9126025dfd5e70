// Part of the backend stand-in: a stall's statistics, share poster and goods videos.
package backend;

public class ShopStats {
    private final Backend backend;

    ShopStats(Backend b) {
        backend = b;
    }
}
