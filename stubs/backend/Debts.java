// Part of the backend stand-in: debts, repayments and receipts of each stall's customers.
package backend;

public class Debts {
    private final Backend backend;

    Debts(Backend b) {
        backend = b;
    }
}
