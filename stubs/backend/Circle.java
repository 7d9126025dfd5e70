// Part of the backend stand-in: the farm circle: adverts, follows, search history, VIP purchases and auto-release.
package backend;

public class Circle {
    private final Backend backend;

    Circle(Backend b) {
        backend = b;
    }
}
