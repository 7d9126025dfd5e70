// Part of the backend stand-in: customers, suppliers and advance-payment ledgers of each stall.
package backend;

public class Contacts {
    private final Backend backend;

    Contacts(Backend b) {
        backend = b;
    }
}
